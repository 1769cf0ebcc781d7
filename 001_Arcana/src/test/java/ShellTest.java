/*
 * Runs one shell session on its own daemon thread and drives it line by line through Gui.run.
 * Gui.run returns the text printed since the command, once the output stops changing and ends with
 * a prompt. The tests run in order over one book: registering it, parsing spell text files into
 * it, finding, saving, reloading and removing spells, and finally running a script chosen from the
 * File menu. Files are written to the working folder, and the default book file is deleted at
 * start and again before the empty-load test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import Arcana.SpellBook;

/**
 * One shell session, as SpellCompositor.main starts it, driven through the entry field and the
 * Execute button; later tests use the book the earlier ones built.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ShellTest {
	/**
	 * Shared across the ordered tests; each one goes on from the book and shell state the last one
	 * left.
	 */
	static SpellCompositor app;
	static InteractionFrame shell;

	@BeforeAll
	static void start() {
		// Gui.start deletes the default book file and starts the shell loop, so the first load or
		// save sees no earlier book.
		app = Gui.start();
		shell = app.hostFrame;
	}

	static String run(String line) throws Exception {
		return Gui.run(shell, line);
	}

	/** Writes a spell text file; returns its path. */
	static String spellFile(String name, String text) throws Exception {
		File spell = new File(name).getAbsoluteFile();
		Files.writeString(spell.toPath(), text);
		return spell.getPath();
	}

	/** Answers findSpell's two questions; the shell then shows the viewer without a prompt. */
	static void find(String name, String level) throws Exception {
		// findSpell asks for a name, then a level. After the level the shell opens the viewer and
		// prints no prompt, so Gui.run would never return. The level is typed instead, followed by
		// a fixed 500 ms wait.
		run("findSpell");
		run(name);
		Gui.type(shell, level);
		Thread.sleep(500);
	}

	/** The viewer's name field, the first field of its record panel. */
	static String viewerName() {
		return Gui.all(app.viewFrame, JTextField.class).get(0).getText();
	}

	@Test
	@Order(1)
	void answersItsCommands() throws Exception {
		// Each reply starts by echoing the typed line and ends with the ">" prompt.
		assertEquals("test?\nSpellCompositor mainline\n>", run("test?"));
		assertTrue(run("?").contains("parseSpell, removeSpell, save, load"));
		assertEquals("You didn't enter anything!\n>", run(""));
		assertEquals("frob\nThe command \"frob\" was not recognized!\n>", run("frob"));
	}

	@Test
	@Order(2)
	void registersTheBook() throws Exception {
		assertTrue(run("registerBook").endsWith("Enter the Name of the Spellbook:\n>"));
		// An empty name is refused and the question is asked again, so the next line typed still
		// answers the name.
		assertEquals("That is an invalid Name!\n>Enter the Name of the Spellbook:\n>", run(""));
		run("Grimoire");
		run("Alex");
		// The three answers fill name, creator and owner in that order, and showBookInfo prints
		// the same line again.
		String done = "Spellbook Grimoire, created by Alex and owned by Tam.\n>";
		assertTrue(run("Tam").endsWith(done));
		assertTrue(run("showBookInfo").endsWith(done));
	}

	@Test
	@Order(3)
	void parsesASpellFile() throws Exception {
		run("parseSpell");
		// A missing file makes the shell ask for a filename again, so the next run answers that
		// repeated question rather than a new command.
		assertTrue(run("no-such-file.txt").endsWith(
				"Cannot Find the file you requested\n>Enter filename of text file to parse as a spell:\n>"));
		// A file that ends early, and a level outside 1..9, are reported and the shell goes on.
		assertTrue(run(spellFile("short.txt", "1\nStub\n")).contains("Error -- "));
		run("parseSpell");
		assertTrue(run(spellFile("cantrip.txt", "0\nLight\nAlteration\nTouch\nV,M\n1 hour\n1\n1 object\n"
				+ "None\nIt glows.\n")).contains("Error -- "));
		run("parseSpell");
		// The description is 4,800 characters (16 × 300) plus a newline, to show that a long last
		// field is kept whole.
		String description = "Darts of force. ".repeat(300) + "\n";
		// The text file's lines run level, name, school, range, components, duration and four more
		// fields, with the description last.
		String parsed = run(spellFile("missile.txt", "1\nMagic Missile\nInvocation/Evocation\n60 yards\n"
				+ "V,S\nInstantaneous\n1\n1 creature\nNone\n" + description));
		assertTrue(parsed.contains("Name: Magic Missile\nFile parsed...\nSpell Added to Book...\n>"));
		assertEquals("noOfSpells\n# of Spells: 1\n>", run("noOfSpells"));
		// The book keeps the components text as written, while the level 1 register stores it as
		// the number 3.
		assertEquals("V,S", app.spellBook.findSpell("Magic Missile", 1).getComponentsString());
		assertEquals(3, app.spellBook.getSpellRegisterVector(1).getSpellRegister(0).getComponents());
		assertEquals(description, app.spellBook.findSpell("Magic Missile", 1).getEffect().getDescription());
	}

	@Test
	@Order(4)
	void findsASpellByNameAndLevel() throws Exception {
		find("Magic Missile", "1");
		assertTrue(app.viewFrame.isVisible());
		assertEquals("Magic Missile", viewerName());

		// Hiding the viewer first means the visibility check below proves the second find showed
		// it again.
		app.viewFrame.setVisible(false);
		// A level answer of "!" still brings up Magic Missile in the viewer.
		find("Magic Missile", "!");
		assertTrue(app.viewFrame.isVisible());
		assertEquals("Magic Missile", viewerName());
	}

	@Test
	@Order(5)
	void savesAndLoadsTheBook() throws Exception {
		assertEquals("save\nSaved\nNo. of Spells in Book:1\n>", run("save"));
		assertTrue(new File(SpellCompositor.DEFAULT_SPELLFILE_PATH).length() > 0);
		SpellBook saved = app.spellBook;
		assertEquals("load\nLoaded.\nNo. of Spells in Book:1\n>", run("load"));
		// Load replaces the book with a new object read from the file, and sets the current spell
		// to the spell it holds.
		assertNotSame(saved, app.spellBook);
		assertEquals("Grimoire", app.spellBook.getName());
		assertEquals("Magic Missile", app.currentSpell.getName());
	}

	@Test
	@Order(6)
	void removingTheFirstOfTwoSpellsMovesToTheSecondAndIsSaved() throws Exception {
		run("parseSpell");
		run(spellFile("sleep.txt", "1\nSleep\nEnchantment/Charm\n30 yards\nV,S,M\n5 rounds\n1\n30 ft\n"
				+ "None\nThey sleep.\n"));
		run("save");
		// Makes Magic Missile current, so removeSpell acts on the first of the two spells.
		find("Magic Missile", "1");
		// Typed without waiting; the test? run below is what confirms the shell is back at its
		// prompt.
		Gui.type(shell, "removeSpell");
		assertEquals("test?\nSpellCompositor mainline\n>", run("test?"));
		assertEquals("Sleep", app.currentSpell.getName());
		assertEquals("noOfSpells\n# of Spells: 1\n>", run("noOfSpells"));
		assertEquals("save\nSaved\nNo. of Spells in Book:1\n>", run("save"));
	}

	@Test
	@Order(7)
	void loadsAnEmptyBookWhenThereIsNoBookFile() throws Exception {
		// With no book file, load still reports success and gives an empty book whose current
		// spell is the blank record.
		new File(SpellCompositor.DEFAULT_SPELLFILE_PATH).delete();
		assertEquals("load\nLoaded.\nNo. of Spells in Book:0\n>", run("load"));
		assertEquals(0, app.spellBook.getNoOfSpellsInBook());
		assertEquals("Untitled", app.currentSpell.getName());
	}

	@Test
	@Order(8)
	void runsAScriptFromTheFileMenu() throws Exception {
		File script = new File("script.txt");
		// The lines after <End> must not run, so frob prints nothing here.
		Files.writeString(script.toPath(), "test?\nnoOfSpells\n<End>\nfrob\n");
		int before = shell.textDisplayRegion.getText().length();
		Gui.answer(Gui.choose(script.getAbsoluteFile()));
		Gui.click(shell.runScriptMenuItem);
		String printed = "";
		// Polls for up to five seconds, until the noOfSpells reply appears.
		for (int i = 0; i < 50 && !printed.endsWith("# of Spells: 0\n>"); i++) {
			Thread.sleep(100);
			printed = shell.textDisplayRegion.getText().substring(before);
		}
		// Script commands are not echoed. Each reply is followed by its own prompt, and the shell
		// answers typed lines again afterward.
		assertEquals("SpellCompositor mainline\n>" + "# of Spells: 0\n>", printed);
		assertEquals("test?\nSpellCompositor mainline\n>", run("test?"));
	}
}
