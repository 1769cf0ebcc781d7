/*
 * Keeps an ordered Vector of SpellRegister snapshots, built from SpellRecord arrays or from
 * existing register vectors. Adding or removing records re-sorts the whole vector by name through
 * SpellRegister's natural order. sortByField reorders it by school, level or components, with name
 * as the tie-break. Each sort copies the vector into an array, sorts that, and writes it back
 * through setSpellRegisterVector, so the same Vector object stays in use.
 */
package Arcana;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

public class SpellRegisterVector implements Serializable {
    /**
     * Codes passed to sortByField; any other value leaves the order as it is.
     */
    final static int BY_SCHOOL = 0;
    final static int BY_LEVEL = 1;
    final static int BY_COMPONENTS = 2;

    /**
     * Holds only SpellRegister objects, since every reader casts elements to that type.
     * getSpellRegisterVector returns this very Vector, not a copy.
     */
    Vector SpellRegisterVec;

    public SpellRegisterVector() {
        SpellRegisterVec = new Vector(50);
    }

	/**
	 * Keeps the array's order without sorting; each element must be non-null because
	 * getSpellRegister is called on it.
	 */
	public SpellRegisterVector(SpellRecord[] spellArray) {
		SpellRegisterVec = new Vector(spellArray.length);

		for (int i = 0; i < spellArray.length; i++) {
			SpellRegisterVec.addElement(spellArray[i].getSpellRegister());
		}
	}

	public SpellRegisterVector(Vector initSpellVector) {
		SpellRegisterVec = new Vector(initSpellVector.size());

		setSpellRegisterVector(initSpellVector);
	}

    public Vector getSpellRegisterVector() {
		return SpellRegisterVec;
	}

	/**
	 * Past the end, as on an empty level, this gives the register of a blank "Untitled" record.
	 */
	public SpellRegister getSpellRegister(int index)
	{
		// Only the upper bound is checked; a negative index reaches elementAt, which throws
		// ArrayIndexOutOfBoundsException.
		if (index >= SpellRegisterVec.size())
			return new SpellRecord().getSpellRegister();
		return (SpellRegister) SpellRegisterVec.elementAt(index);
	}

    public Vector getSpellNamesVector() {
		Vector vec = new Vector(SpellRegisterVec.size());

		for (Enumeration e = SpellRegisterVec.elements(); e.hasMoreElements(); ) {
		  SpellRegister register = (SpellRegister)e.nextElement();
		  vec.addElement(register.getName());
		}

		return vec;
	}

	/**
	 * Empties this vector and refills it in the order of the given one, keeping the same Vector
	 * object so holders of getSpellRegisterVector see the change.
	 */
	public void setSpellRegisterVector(Vector spellvector) {
		Enumeration e = spellvector.elements();

		if (SpellRegisterVec.size() > 0)
			SpellRegisterVec.removeAllElements();

		for ( ; e.hasMoreElements(); ) {
			SpellRegister register = (SpellRegister)e.nextElement();
			SpellRegisterVec.addElement(register);
		}
	}

    /**
     * Adds the given registers at the end without sorting, so name order holds only until the next
     * sort.
     */
    public void appendSpellVector(Vector spellvector) {
		Enumeration e = spellvector.elements();

		for ( ; e.hasMoreElements(); ) {
			SpellRegister register = (SpellRegister)e.nextElement();
			SpellRegisterVec.addElement(register);
		}
	}

    public void addSpell(SpellRecord spell) {
		SpellRegisterVec.addElement(spell.getSpellRegister());
		// Re-sorts every entry, not just the new one, so the vector ends in name order even if
		// sortByField last ordered it.
		SpellRegister[] sortingArray = new SpellRegister[SpellRegisterVec.size()];
		SpellRegisterVec.copyInto(sortingArray);
		Arrays.sort(sortingArray);
		setSpellRegisterVector(arrayToVector(sortingArray));
	}

	public void addSpells(SpellRecord[] spell) {
		SpellRegister[] sortingArray = new SpellRegister[SpellRegisterVec.size() + spell.length];
		SpellRegisterVec.copyInto(sortingArray);
		// Both bounds use the size before the vector is rewritten: for 3 held and 2 new, the copy
		// fills slots 0 to 2 and the loop fills 3 and 4 from spell[0] and spell[1].
		for (int i = SpellRegisterVec.size(), j = 0; i < (spell.length + SpellRegisterVec.size()); i++,j++) {
			sortingArray[i] = spell[j].getSpellRegister();
		}
		Arrays.sort(sortingArray);
		setSpellRegisterVector(arrayToVector(sortingArray));
	}

    public void removeSpell(SpellRecord spell) {
		// Removes only the first element equal, by the Object equality SpellRegister inherits, to
		// the register the record returns; if none matches, the vector is just re-sorted.
		SpellRegisterVec.removeElement(spell.getSpellRegister());
		sortSpells();
	}

	public Vector arrayToVector(Object[] objArray) {
		Vector newVec = new Vector(objArray.length);

		for (int i = 0; i < objArray.length; i++)
			newVec.addElement(objArray[i]);

		return newVec;
	}

    public void sortSpells() {
		SpellRegister[] sortingArray = new SpellRegister[SpellRegisterVec.size()];
		SpellRegisterVec.copyInto(sortingArray);
		Arrays.sort(sortingArray);
		setSpellRegisterVector(arrayToVector(sortingArray));
	}

    /**
     * For BY_LEVEL, registers Fog at 3, Zap at 1 and Bolt at 3 come out Zap, Bolt, Fog; ties on
     * the chosen field fall back to name.
     */
    public void sortByField(int field) {
		SpellRegister[] sortingArray = new SpellRegister[SpellRegisterVec.size()];
		SpellRegisterVec.copyInto(sortingArray);

		switch (field) {
			case SpellRegisterVector.BY_SCHOOL:
				Arrays.sort(sortingArray, new Comparator()
					{
						public int compare(Object first, Object second)
						{
							SpellRegister adin = (SpellRegister)first;
							SpellRegister dva = (SpellRegister)second;

							if (adin.getSchool().compareTo(dva.getSchool()) == 0) {
								return adin.getName().compareTo(dva.getName());
							} else {
								return adin.getSchool().compareTo(dva.getSchool());
							}
						}
					});
				break;
			case SpellRegisterVector.BY_LEVEL:
				Arrays.sort(sortingArray, new Comparator()
					{
						public int compare(Object first, Object second) {
							SpellRegister adin = (SpellRegister)first;
							SpellRegister dva = (SpellRegister)second;

							if (adin.getLevel() == dva.getLevel()) {
								return adin.getName().compareTo(dva.getName());
							} else {
								return adin.getLevel() - dva.getLevel();
							}
						}
					});
				break;
			case SpellRegisterVector.BY_COMPONENTS:
				Arrays.sort(sortingArray, new Comparator()
					{
						public int compare(Object first, Object second)	{
							SpellRegister adin = (SpellRegister)first;
							SpellRegister dva = (SpellRegister)second;

							if (adin.getComponents() == dva.getComponents()) {
								return adin.getName().compareTo(dva.getName());
							} else {
								return adin.getComponents() - dva.getComponents();
							}
						}
					});
				break;
		}
		// Runs even when field matches no case, rewriting the vector in its current order.
		setSpellRegisterVector(arrayToVector(sortingArray));
	}


}
