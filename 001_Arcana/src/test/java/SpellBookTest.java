/*
 * Adds spells one at a time to a fresh book and checks how it handles the same name twice. A
 * repeat on the same level is refused through a dialog, which is answered from another thread. The
 * same name on another level is accepted.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import Arcana.SpellBook;
import Arcana.SpellRecord;

class SpellBookTest {

	static SpellRecord spell(String name, int level) {
		SpellRecord spell = new SpellRecord();
		spell.setName(name);
		spell.setLevel(level);
		return spell;
	}

	@Test
	void refusesANameAlreadyOnItsLevelOnly() throws Exception {
		SpellBook book = new SpellBook();
		book.addSpellRecord(spell("Fireball", 3));
		// Armed before the duplicate add, since that add waits until the dialog's OK is pressed.
		var refusal = Gui.answer(Gui.press("OK"));
		book.addSpellRecord(spell("Fireball", 3));
		assertEquals("Error: Spell w/ Same Name", refusal.get());
		// The refused duplicate leaves level 3 with one record.
		assertEquals(1, book.getSpellRecordVector(3).size());
		// The same name on level 4 is accepted, so the book counts two spells across levels.
		book.addSpellRecord(spell("Fireball", 4));
		assertEquals(2, book.getNoOfSpellsInBook());
		assertEquals(1, book.getSpellRegisterVector(4).getSpellRegisterVector().size());
	}
}
