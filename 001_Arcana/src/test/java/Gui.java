import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the shell window as a user does, and answers the modal dialogs the program
 * shows from another thread.
 */
class Gui {

	/**
	 * Starts the program as main does, with no book file in the working folder, and runs its
	 * shell loop on a thread of its own.
	 */
	static SpellCompositor start() {
		new File(SpellCompositor.DEFAULT_SPELLFILE_PATH).delete();
		SpellCompositor app = new SpellCompositor();
		Thread mainline = new Thread(app::mainline);
		mainline.setDaemon(true);
		mainline.start();
		return app;
	}

	/** Types line into the shell's entry field and presses Execute. */
	static void type(InteractionFrame shell, String line) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			shell.textEntryRegion.setText(line);
			shell.executeButton.doClick();
		});
	}

	/** Types line and returns what the shell printed until it waits at a prompt. */
	static String run(InteractionFrame shell, String line) throws Exception {
		int before = shell.textDisplayRegion.getText().length();
		type(shell, line);
		String last = "";
		for (int i = 0; i < 200; i++) {
			Thread.sleep(100);
			String text = shell.textDisplayRegion.getText();
			if (text.length() > before && text.endsWith(">") && text.equals(last))
				return text.substring(before);
			last = text;
		}
		throw new AssertionError("the shell did not answer " + line);
	}

	/** Files a spell through the editor's name, level and components fields and its Save button. */
	static void saveFromEditor(SpellCompositor app, String name, int level, int componentsItem) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			all(app.editFrame, JTextField.class).get(0).setText(name);
			all(app.editFrame, JTextField.class).get(1).setText("" + level);
			all(app.editFrame, JComboBox.class).get(1).setSelectedIndex(componentsItem);
		});
		click(button(app.editFrame, "Save"));
	}

	/** Clicks the mouse at a point of c, on the screen, as a user does. */
	static void mouseClick(Component c, Point at) throws Exception {
		Robot robot = new Robot();
		Point screen = c.getLocationOnScreen();
		robot.mouseMove(screen.x + at.x, screen.y + at.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		Thread.sleep(200);
	}

	/**
	 * Waits for a dialog to show, then lets act answer it on the event thread. The future gives
	 * the dialog's title.
	 */
	static CompletableFuture<String> answer(Consumer<JDialog> act) {
		return CompletableFuture.supplyAsync(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						SwingUtilities.invokeLater(() -> act.accept((JDialog) w));
						return ((JDialog) w).getTitle();
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					break;
				}
			}
			throw new IllegalStateException("no dialog showed");
		});
	}

	/** Presses the dialog's button labelled text. */
	static Consumer<JDialog> press(String text) {
		return d -> button(d, text).doClick();
	}

	/** The first button labelled text inside a window. */
	static AbstractButton button(Container in, String text) {
		return all(in, AbstractButton.class).stream().filter(b -> text.equals(b.getText()))
				.findFirst().get();
	}

	/** The item labelled text in a frame's menu bar. */
	static JMenuItem menuItem(JFrame frame, String text) {
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++)
			for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents())
				if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
		throw new AssertionError("no menu item " + text);
	}

	/** Clicks b on the event thread, as a user's click does. */
	static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	/** Picks file in the dialog's file chooser and approves it. */
	static Consumer<JDialog> choose(File file) {
		return d -> {
			JFileChooser chooser = all(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/** The components of a type inside a window, in the order they were added. */
	static <T> List<T> all(Container in, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : in.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}
}
