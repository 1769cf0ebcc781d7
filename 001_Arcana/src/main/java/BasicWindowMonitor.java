import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The shell window's monitor: closing the window ends the program, as File-->Quit does.
 */
public class BasicWindowMonitor extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
