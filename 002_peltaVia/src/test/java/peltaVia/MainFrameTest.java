/*
 * Opens a fresh editor for each test and disposes of it afterward. Menu choices are made by
 * dispatching action events on the event thread. File dialogs are answered by a polling thread
 * started just before the choice, console questions read answers placed on standard input, and
 * printed output is caught by swapping standard output. The checks compare the editor's text
 * buffer, its art buffer and its layer count after each tool runs.
 */
package peltaVia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The editor as main starts it, driven through its menu items; the file dialogs are answered from
 * another thread and the console questions on standard input.
 */
class MainFrameTest {
	/**
	 * Replaced in every test by start, so no art or layer count carries over.
	 */
	mainFrame frame;

	@BeforeEach
	void start() throws Exception {
		frame = new mainFrame();
		// initComponents is called here, before the frame is shown, so the menu items exist when
		// the tests use them.
		frame.initComponents();
		frame.setVisible(true);
	}

	@AfterEach
	void close() {
		frame.dispose();
	}

	/** Chooses item from the menu, on the event thread. */
	static void choose(MenuItem item) throws Exception {
		// invokeAndWait returns only after the item's handler has finished, including any file
		// dialog that handler shows.
		EventQueue.invokeAndWait(() -> item.dispatchEvent(
				new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel())));
	}

	/** Picks file in the next file dialog that shows, or cancels it where file is null. */
	static void answerFileDialog(File file) {
		// Must be started before the menu choice, which blocks while the dialog is open. The
		// thread polls 200 times, 50 ms apart, for about ten seconds.
		new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof FileDialog && w.isShowing()) {
						FileDialog dialog = (FileDialog) w;
						EventQueue.invokeLater(() -> {
							if (file != null) {
								// The directory gets a trailing separator, so joining it with the
								// file name forms a full path.
								dialog.setDirectory(file.getParent() + File.separator);
								dialog.setFile(file.getName());
							}
							// With file null, nothing is picked before the dialog closes, which
							// the tests treat as a cancel.
							dialog.setVisible(false);
						});
						return;
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}

	static File write(String name, String text) throws Exception {
		File file = new File(name).getAbsoluteFile();
		Files.writeString(file.toPath(), text);
		return file;
	}

	/** Opens an art file of the given lines through File-->Open. */
	void open(String... lines) throws Exception {
		// Adds the ***end*** line and one more line after it, so each test also shows that reading
		// stops at the end line.
		answerFileDialog(write("art.txt", String.join("\n", lines) + "\n***end***\nnot art\n"));
		choose(frame.menuFileOpen);
	}

	/** Chooses item and returns what it printed on the console. */
	static String printedBy(MenuItem item) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The capture stream flushes on each println, and the finally block puts the console back
		// even if the choice fails.
		System.setOut(new PrintStream(printed, true));
		try {
			choose(item);
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}

	/** Runs a tool that asks on the console, with answers as its input. */
	void answering(String answers, MenuItem item) throws Exception {
		// Set before the choice, because the tool reads its answers from standard input while it
		// runs.
		System.setIn(new ByteArrayInputStream(answers.getBytes()));
		choose(item);
	}

	@Test
	void opensTheArtUpToTheEndLine() throws Exception {
		open("/\\_/\\", "( o.o )");
		assertEquals("/\\_/\\\n( o.o )\n", frame.fileBuffer.getText());
	}

	@Test
	void opensAFileWithNoEndLineAndACancelKeepsTheArt() throws Exception {
		answerFileDialog(write("plain.txt", "ab\ncd\n"));
		choose(frame.menuFileOpen);
		// Without an end line, every line of the file is read.
		assertEquals("ab\ncd\n", frame.fileBuffer.getText());
		answerFileDialog(null);
		choose(frame.menuFileOpen);
		// The cancelled Open leaves the art in place; rebuilding the text from the art gives the
		// first file's lines again.
		choose(frame.menuFileRefreshArt);
		assertEquals("ab\ncd\n", frame.fileBuffer.getText());
	}

	@Test
	void writesOutTheTextThatOpenReadsBack() throws Exception {
		open("ab");
		frame.fileBuffer.setText("xy\nzw");
		File out = new File("out.txt").getAbsoluteFile();
		answerFileDialog(out);
		choose(frame.menuFileWriteOut);
		// Writing out adds a newline to the last line and then the ***end*** line, which is the
		// form Open reads back.
		assertEquals("xy\nzw\n***end***\n", Files.readString(out.toPath()));
		answerFileDialog(out);
		choose(frame.menuFileOpen);
		assertEquals("xy\nzw\n", frame.fileBuffer.getText());

		// A cancelled write must leave no file behind. Joining a null directory and a null file
		// name as strings in Java gives nullnull, so that is the name checked.
		File unnamed = new File("nullnull");
		unnamed.delete();
		answerFileDialog(null);
		choose(frame.menuFileWriteOut);
		assertFalse(unnamed.exists());
	}

	@Test
	void refreshArtRebuildsTheTextFromTheArt() throws Exception {
		open("ab", "cd");
		// The edit changes only the text buffer. Refresh rebuilds the text from the art, so the
		// scribble is lost.
		frame.fileBuffer.setText("scribble");
		choose(frame.menuFileRefreshArt);
		assertEquals("ab\ncd\n", frame.fileBuffer.getText());
	}

	@Test
	void invertSwapsEachMirroredPair() throws Exception {
		open("/\\()[]{}<>3Ebd x", "ox");
		choose(frame.menumirrorSideWays);
		// Each mirrored pair swaps in place: / and \, ( and ), [ and ], { and }, < and >, 3 and E,
		// b and d. The space, x and the line ox stay as they are.
		assertEquals("\\/)(][}{><E3db x\nox\n", frame.fileBuffer.getText());
	}

	@Test
	void flipVerticleSwapsEachFlippedPair() throws Exception {
		open("/\\ZSpbqd^vmwnuJ7 M", "ox");
		choose(frame.menumirrorFlipVerticle);
		// Each flipped pair swaps in place: / and \, Z and S, p and b, q and d, ^ and v, m and w,
		// n and u, J and 7. M becomes W, and the space stays.
		assertEquals("\\/SZbpdqv^wmun7J W\nox\n", frame.fileBuffer.getText());
	}

	@Test
	void replaceCharactersReplacesEveryMatch() throws Exception {
		open("o.o", "(o)");
		// The first answer is the character to find and the second its replacement. Every o on
		// every line becomes *.
		answering("o\n*\n", frame.menuFileReplaceCharacters);
		assertEquals("*.*\n(*)\n", frame.fileBuffer.getText());
	}

	@Test
	void horizantalLineTurnsItsSpanIntoDashes() throws Exception {
		open("ab", "( o.o )", "cd");
		answering("1\n2\n4\n", frame.menuLineToolsHorizantalLine);
		assertEquals("ab\n( --- )\ncd\n", frame.fileBuffer.getText());
	}

	@Test
	void addLayerPrintsTheMergedArtAndKeepsTheArt() throws Exception {
		open("ab", "cd");
		answerFileDialog(write("layer.txt", "x \n y\n***end***\n"));
		String printed = printedBy(frame.menuLayersAddLayer);
		// The merge is printed one character per line. The layer's x and y replace a and d, its
		// spaces let b and c show through, and the art's own lines follow.
		assertTrue(printed.endsWith("x\nb\nc\ny\nab\ncd\n"), printed);
		assertEquals("ab\ncd\n", frame.fileBuffer.getText());
		// Adding a layer only prints the merge; the text and the art stay unchanged.
		assertEquals("ab", frame.artBuffer[0]);
	}

	@Test
	void addLayerTakesShortLinesAsSpacesAndACancelAddsNoLayer() throws Exception {
		open("abc", "d", "ef");
		answerFileDialog(null);
		choose(frame.menuLayersAddLayer);
		// Over art three wide, the layer's missing characters and the art's short line d count as
		// spaces. So row 1 prints as d and two spaces, and row 2 as e, f and a space.
		answerFileDialog(write("short-layer.txt", "x\n***end***\n"));
		String printed = printedBy(frame.menuLayersAddLayer);
		assertTrue(printed.endsWith("x\nb\nc\nd\n \n \ne\nf\n \nabc\nd\nef\n"), printed);
		// The cancelled dialog added no layer, so only the approved one is counted.
		assertEquals(1, frame.globalCount);
		choose(frame.menuFileRefreshArt);
		assertEquals("abc\nd\nef\n", frame.fileBuffer.getText());
	}
}
