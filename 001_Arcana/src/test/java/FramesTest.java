/*
 * Builds the editor, viewer and browser frames without starting the shell loop, and works them
 * through Gui. The editor's second combo box is taken as the components list, the same one
 * Gui.saveFromEditor sets. The viewer's text fields are checked by position, and the viewer's Edit
 * button sends the shown record back to the editor for a round trip.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The editor, viewer and browser as SpellCompositor joins them, driven through their buttons and
 * menus.
 */
class FramesTest {
	static SpellCompositor app;

	@BeforeAll
	static void start() {
		// Only the constructor runs; no mainline thread starts, so no shell command is read here.
		app = new SpellCompositor();
	}

	static List<JTextField> fields(javax.swing.JFrame frame) {
		return Gui.all(frame, JTextField.class);
	}

	@Test
	void editorAndViewerShowEachSpellsOwnComponents() throws Exception {
		JComboBox components = Gui.all(app.editFrame, JComboBox.class).get(1);
		// Files one level 5 spell for each components item, so every item goes through the editor,
		// the viewer and back.
		for (int item = 0; item < components.getItemCount(); item++) {
			Gui.saveFromEditor(app, "Spell " + item, 5, item);
			String shown = (String) components.getItemAt(item);
			// The viewer's fourth text field must show the same label the editor's combo box
			// offers for that item.
			assertEquals(shown, fields(app.viewFrame).get(3).getText());
			Gui.click(Gui.button(app.viewFrame, "Edit"));
			// After Edit, the editor's combo box must select the item that was filed again.
			assertEquals(shown, components.getSelectedItem());
		}
	}

	@Test
	void editorShowsTheSchoolInvocationEvocationAgain() throws Exception {
		JComboBox school = Gui.all(app.editFrame, JComboBox.class).get(0);
		// Swing components are changed on the event thread. Gui.saveFromEditor does not touch the
		// school box, so this choice is the one filed.
		javax.swing.SwingUtilities.invokeAndWait(() -> school.setSelectedItem("Invocation/Evocation"));
		Gui.saveFromEditor(app, "Fireball", 3, 0);
		assertEquals("Invocation/Evocation", fields(app.viewFrame).get(2).getText());
		// Resetting the box to index 0 first means the check below passes only if Edit puts the
		// record's school back.
		javax.swing.SwingUtilities.invokeAndWait(() -> school.setSelectedIndex(0));
		Gui.click(Gui.button(app.viewFrame, "Edit"));
		assertEquals("Invocation/Evocation", school.getSelectedItem());
	}

	@Test
	void fwdLvlOntoAnEmptyLevelShowsTheBlankRecord() throws Exception {
		// Level 2 holds no spell, so both frames fall back to the blank record, named Untitled.
		Gui.click(Gui.button(app.viewFrame, "FwdLvl"));
		assertEquals(2, app.currentLevel);
		assertEquals("Untitled", fields(app.viewFrame).get(0).getText());
		assertEquals("Untitled", fields(app.editFrame).get(0).getText());
	}
}
