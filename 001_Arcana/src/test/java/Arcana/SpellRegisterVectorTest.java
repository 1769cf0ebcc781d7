/*
 * Checks a spell register's name order and its re-sorting by school, level and components, using
 * four records built by one helper. The expected lists show that records tied on the sort field
 * come out in name order.
 */
package Arcana;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SpellRegisterVectorTest {

	/**
	 * Passes level, name and school into the record's constructor in that order and fixes every
	 * other field, so only these three values and the components differ between spells.
	 */
	static SpellRecord spell(String name, String school, int level, int components) {
		return new SpellRecord(level, name, school, "0", components, "1 Round", "1", "Caster", "None");
	}

	@Test
	void keepsNamesSortedAndSortsByField() {
		SpellRegisterVector vec = new SpellRegisterVector();
		vec.addSpell(spell("Sleep", "Enchantment/Charm", 1, SpellRecord.VERBAL_SOMANTIC_MATERIAL));
		vec.addSpell(spell("Fireball", "Invocation/Evocation", 3, SpellRecord.VERBAL_SOMANTIC_MATERIAL));
		vec.addSpell(spell("Light", "Alteration", 1, SpellRecord.VERBAL));
		vec.addSpell(spell("Charm Person", "Enchantment/Charm", 1, SpellRecord.VERBAL_SOMANTIC));
		// The four spells were added out of order, but the names come back alphabetical.
		assertEquals(List.of("Charm Person", "Fireball", "Light", "Sleep"), vec.getSpellNamesVector());

		vec.sortByField(SpellRegisterVector.BY_SCHOOL);
		// Alteration sorts before Enchantment/Charm, which sorts before Invocation/Evocation. The
		// two Enchantment/Charm spells keep name order, Charm Person then Sleep.
		assertEquals(List.of("Light", "Charm Person", "Sleep", "Fireball"), vec.getSpellNamesVector());
		vec.sortByField(SpellRegisterVector.BY_LEVEL);
		// Three spells tie at level 1 and come out by name. Fireball, at level 3, is last.
		assertEquals(List.of("Charm Person", "Light", "Sleep", "Fireball"), vec.getSpellNamesVector());
		vec.sortByField(SpellRegisterVector.BY_COMPONENTS);
		// VERBAL ranks first, then VERBAL_SOMANTIC, then VERBAL_SOMANTIC_MATERIAL. Fireball and
		// Sleep tie on components and stay in name order.
		assertEquals(List.of("Light", "Charm Person", "Fireball", "Sleep"), vec.getSpellNamesVector());
	}
}
