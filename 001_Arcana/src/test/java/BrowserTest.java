/*
 * Sets up one running program with three level 1 spells filed from the editor, then opens the
 * browser by typing the shell command and polls until its frame shows. List rows and buttons are
 * clicked with the real mouse at screen points. Menu items are clicked on the event thread, with
 * any dialog answered from another thread. Each test starts from the book, current spell and saved
 * state the one before it left.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.ListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import Arcana.SpellBook;
import Arcana.SpellFile;
import Arcana.SpellRecord;

/**
 * The browser opened from the shell's viewBook, over a book of three level 1 spells filed from
 * the editor; later tests use the book the earlier ones left.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BrowserTest {
	/**
	 * Shared by all ordered tests, so the book and the current spell carry over from one test to
	 * the next.
	 */
	static SpellCompositor app;

	@BeforeAll
	static void start() throws Exception {
		// Gui.start removes the default book file first, so the book begins empty and holds only
		// the three spells filed here.
		app = Gui.start();
		for (String name : new String[] {"Alpha", "Beta", "Gamma"})
			Gui.saveFromEditor(app, name, 1, 0);
		Gui.type(app.hostFrame, "viewBook");
		// Polls at most 50 times, 100 ms apart, which is about five seconds. The loop ends either
		// way.
		for (int i = 0; i < 50 && !app.browserFrame.isShowing(); i++)
			Thread.sleep(100);
	}

	static List<String> listed() {
		// Reads the names in row order from the list's model, not from the book.
		ListModel model = app.browserFrame.getSpellsList().getModel();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++)
			names.add((String) model.getElementAt(i));
		return names;
	}

	static JMenuItem menu(String text) {
		return Gui.menuItem(app.browserFrame, text);
	}

	/** Clicks the spell list's row with the mouse. */
	static void clickSpell(int row) throws Exception {
		JList spells = app.browserFrame.getSpellsList();
		// indexToLocation gives the cell's top-left corner; the 5 px inset puts the click inside
		// that row.
		Point cell = spells.indexToLocation(row);
		Gui.mouseClick(spells, new Point(cell.x + 5, cell.y + 5));
	}

	static void clickButton(String text) throws Exception {
		Gui.mouseClick(Gui.button(app.browserFrame, text), new Point(10, 10));
	}

	@Test
	@Order(1)
	void fwdThenBackMoveThroughTheClickedListAndTheLevelListTellsItsLevel() throws Exception {
		// The three spells were filed in name order, and the list shows them that way.
		assertEquals(List.of("Alpha", "Beta", "Gamma"), listed());
		clickSpell(0);
		assertEquals("Alpha", app.currentSpell.getName());
		clickButton("Fwd");
		assertEquals("Beta", app.currentSpell.getName());
		clickButton("Back");
		assertEquals("Alpha", app.currentSpell.getName());

		JList levels = app.browserFrame.getLevelList();
		// Row index 2 of the level list is level 3. No spell is filed there, so the spell list
		// empties. Row 0 returns the list to level 1.
		Gui.mouseClick(levels, new Point(5, levels.indexToLocation(2).y + 5));
		assertEquals(3, app.browserFrame.getCurrentSpellsListLevel());
		assertEquals(List.of(), listed());
		Gui.mouseClick(levels, new Point(5, 5));
		assertEquals(1, app.browserFrame.getCurrentSpellsListLevel());
	}

	@Test
	@Order(2)
	void savesAndSavesAs() throws Exception {
		// Save writes to the default path. Reading that file back gives all three spells, and Save
		// is then disabled.
		Gui.click(menu("Save"));
		assertEquals(3, new SpellFile().load(SpellCompositor.DEFAULT_SPELLFILE_PATH).getNoOfSpellsInBook());
		assertFalse(menu("Save").isEnabled());

		File chosen = new File("chosen.spellbook").getAbsoluteFile();
		// Deleting the file first makes the count below read only what this Save As wrote.
		chosen.delete();
		// The answerer is started before the click, because the click does not return until the
		// dialog is closed. The future holds the dialog's title.
		var dialog = Gui.answer(Gui.choose(chosen));
		Gui.click(menu("Save As\u2026"));
		assertEquals("Save Spells", dialog.get());
		assertEquals(3, new SpellFile().load(chosen.getPath()).getNoOfSpellsInBook());

		File cancelled = new File("cancelled.spellbook").getAbsoluteFile();
		cancelled.delete();
		// Picks a file but then cancels. The check below proves a cancel writes nothing, even with
		// a file selected.
		Gui.answer(d -> {
			JFileChooser chooser = Gui.all(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(cancelled);
			chooser.cancelSelection();
		});
		Gui.click(menu("Save As\u2026"));
		assertFalse(cancelled.exists());
	}

	@Test
	@Order(3)
	void loadsAChosenBookIntoTheList() throws Exception {
		SpellBook other = new SpellBook();
		other.setName("Other");
		// A SpellRecord made with no arguments is listed as Untitled.
		other.addSpellRecord(new SpellRecord());
		File chosen = new File("other.spellbook").getAbsoluteFile();
		new SpellFile().save(chosen.getPath(), other);

		Gui.answer(Gui.choose(chosen));
		Gui.click(menu("Load\u2026"));
		assertEquals("Other", app.spellBook.getName());
		assertEquals(List.of("Untitled"), listed());
	}

	@Test
	@Order(4)
	void loadAsksFirstWhenTheBookIsUnsavedAndCancelKeepsIt() throws Exception {
		// Filing Omega changes the loaded book after it was last saved, so Load must ask before
		// replacing it.
		Gui.saveFromEditor(app, "Omega", 1, 0);
		SpellBook unsaved = app.spellBook;
		var dialog = Gui.answer(Gui.press("Cancel"));
		Gui.click(menu("Load\u2026"));
		assertEquals("Book Not Saved!", dialog.get());
		// Pressing Cancel keeps the very same book object, which holds the loaded Untitled record
		// plus Omega.
		assertSame(unsaved, app.spellBook);
		assertEquals(2, app.spellBook.getNoOfSpellsInBook());
	}

	@Test
	@Order(5)
	void deleteTakesTheNameOffTheList() throws Exception {
		Gui.type(app.hostFrame, "viewBook");
		// Waits a fixed 300 ms for the browser to reopen, since the shell command does not report
		// when it is done.
		Thread.sleep(300);
		clickSpell(0);
		// Omega is listed before Untitled, in name order.
		assertEquals(List.of("Omega", "Untitled"), listed());
		assertEquals("Omega", app.currentSpell.getName());
		clickButton("Delete");
		assertEquals(List.of("Untitled"), listed());
		assertEquals(1, app.spellBook.getNoOfSpellsInBook());
	}

	@Test
	@Order(6)
	void aboutInEachFramePrintsInTheShell() throws Exception {
		Gui.click(menu("About\u2026"));
		Gui.click(Gui.menuItem(app.viewFrame, "About\u2026"));
		Gui.click(Gui.menuItem(app.editFrame, "About\u2026"));
		String shown = app.hostFrame.textDisplayRegion.getText();
		// Splitting on the banner gives one more piece than there are copies of it: three About
		// items make four pieces. The text ends with other words, so no trailing piece is dropped.
		assertEquals(3, shown.split("Spell Compositor - Arcana SpellBook").length - 1);
		assertTrue(shown.endsWith("You never saw this fnord.\n>"));
	}
}
