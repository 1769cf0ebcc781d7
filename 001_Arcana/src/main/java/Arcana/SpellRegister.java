package Arcana;

import java.io.Serializable;

/**
 * Snapshot of a SpellRecord's sortable fields plus a link back to that record. The natural order,
 * used by Arrays.sort, is by Name alone.
 */
public class SpellRegister implements Comparable, Serializable {
    String Name;
    String School;
    int Level;
    int Components;
    SpellRecord SourceSpell;
    // serial version of the books saved so far, so they still load
    private static final long serialVersionUID = -1282091415240000L;

    public SpellRegister() {}

	public SpellRegister(SpellRecord spell)	{
		// The constructor copies the name and school strings, while setRegister shares the
		// record's own.
		Name = new String(spell.getName());
		School = new String(spell.getSchool());
		Level = spell.getLevel();
		Components = spell.getComponents();
		SourceSpell = spell;
	}

	public String getName() {
		return Name;
	}
	public String getSchool() {
		return School;
	}
	public int getLevel() {
		return Level;
	}
	public int getComponents() {
		return Components;
	}
	public	SpellRecord getSourceSpell() {
		return SourceSpell;
	}

	public void setLevel(int lvl) { Level = lvl; }
	public void setName(String name) { Name = name; }
	public void setSchool(String school) { School = school; }
	public void setComponents(int comps) { Components = comps; }
	public void setSourceSpell(SpellRecord spRec) { SourceSpell = spRec; }
	public void setRegister(SpellRecord spell) {
		Name = spell.getName();
		School = spell.getSchool();
		Level = spell.getLevel();
		Components = spell.getComponents();
		SourceSpell = spell;
	}


	/**
	 * other must be a SpellRegister, or the cast throws. Equal names compare as 0 whatever their
	 * level or school.
	 */
	public int compareTo(Object other)  {
	  return (Name.compareTo (((SpellRegister)other).getName ()));
	}

}
