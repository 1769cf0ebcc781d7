package Arcana;

import java.io.Serializable;

/**
 * Describes a spellRecord.
 */
public class SpellRecord implements Comparable, Serializable
{

    /**
     * SpellBook indexes by level - 1, so a record stored in a book needs a level from 1 to 9.
     */
    int             Level; /* current max level is 9 */
    String          Name;
    String          School;
    String          Range;
    int             Components;
    String          Duration;
    String          CastingTime;
    String          AreaOfEffect;
    String          SavingThrow;
    SpellDescription effect;

    /* Components full names */
    public static final int VERBAL            = 1;
    public static final int SOMANTIC          = 2;
    public static final int MATERIAL          = 4;
    /**
     * The component values are bit flags: VERBAL 1, SOMANTIC 2, MATERIAL 4. Each combination is
     * their sum, e.g. VERBAL_MATERIAL = 1 + 4 = 5 and all three = 7.
     */
    public static final int VERBAL_SOMANTIC   = 3;
    public static final int SOMANTIC_MATERIAL = 6;
    public static final int VERBAL_MATERIAL   = 5;
    public static final int VERBAL_SOMANTIC_MATERIAL = 7;

    /* register entry for this spell */
    SpellRegister   register;

    /* serial version of the books saved so far, so they still load */
    private static final long serialVersionUID = -1905057415598742407L;

    /**
     * Create a spell entry.
     */
    public SpellRecord(int lvl, String name, String school, String range,
                       int components, String duration, String castTime,
                       String aoe, String save)
    {
        /* initialize spell elements */
        Level           = lvl;
        // All fields are assigned before the register is built from this, so the register is given
        // a fully set record. Every new record gets the placeholder description "Bang!\n".
        Name            = name;
        School          = school;
        Range           = range;
        Components      = components;
        Duration        = duration;
        CastingTime     = castTime;
        AreaOfEffect    = aoe;
        SavingThrow     = save;

        /* create the spell register */
        register = new SpellRegister(this);

        /* set the effects to default noop */
        effect = new SpellDescription("Bang!\n");
    }

    /**
     * Create a spell entry.
     */
    public SpellRecord()
    {
        /* initialize spell elements */
        Level           = 1;
        // "Untitled" is the name of the blank result from SpellBook's find methods, and
        // addSpellRecord reads it as "not found".
        Name            = "Untitled";
        School          = "Abjuration";
        Range           = "0";
        Components      = VERBAL_SOMANTIC_MATERIAL;
        Duration        = "1 Round";
        CastingTime     = "1";
        AreaOfEffect    = "Caster";
        SavingThrow     = "Negates";

        /* create the spell register */
        register = new SpellRegister(this);

        /* set the effects to default noop */
        effect = new SpellDescription("Bang!\n");
    }

    /**
     * Sets the level of the spell
     * <P>
     *
     * @param lvl    The new level of the spell
     */
    public void setLevel(int lvl)
    {
        // Level, name, school and components are mirrored into the register; range, duration,
        // casting time, area of effect and saving throw are not. Changing the level does not move
        // the record between a SpellBook's level vectors.
        Level = lvl;
        /* set level of spell register */
        register.setLevel(lvl); 
    }

    /**
     * Sets the name of the spell
     * <P>
     *
     * @param name   The new name of the spell
     */
    public void setName(String name)
    {
        Name = name;
        /* set name of spell register */
        register.setName(name); 
    }

    /**
     * Sets the school of the spell
     * <P>
     *
     * @param school The new school of the spell
     */
    public void setSchool(String school)
    {
        School = school;
        /* set school of spell register */
        register.setSchool(school); 
    }

    /**
     * Sets the range of the spell
     * <P>
     *
     * @param range  The new range of the spell
     */
    public void setRange(String range)
    {
        Range = range;
    }

    /**
     * Sets the components of the spell using an integer representation.<br>
     * <ul><li>VERBAL            = 1
     * <li>SOMANTIC          = 2
     * <li>MATERIAL          = 4
     * <li>VERBAL_SOMANTIC   = 3
     * <li>SOMANTIC_MATERIAL = 6
     * <li>VERBAL_MATERIAL   = 5
     * <li>VERBAL_SOMANTIC_MATERIAL = 7
     * </ul>
     * <P>
     *
     * @param components    The new components of the spell in an int
     */
    public void setComponents(int components)
    {
        Components = components;
        /* set components of spell register */
        register.setComponents(components); 
    }

    /**
     * Sets the components of the spell using an string of components.<br>
     * Format: [V,S,M][,]*
     * <P>
     *
     * @param str The new components of the spell in a String
     */
    public void setComponentsByString(String str)
    {
        // Letters may appear anywhere and in any order. Separators are ignored, matching is
        // case-sensitive, and repeats count once. "V,M" gives 1 + 4 = 5, "S M" gives 6, and a
        // string with none of V, S or M gives 0. A null string throws NullPointerException.
        Components = 0;

        if (str.indexOf("V") != -1)
        {
            Components += VERBAL;
        }
        if (str.indexOf("S") != -1)
        {
            Components += SOMANTIC;
        }
        if (str.indexOf("M") != -1)
        {
            Components += MATERIAL;
        }
        /* set components of spell register */
        register.setComponents(Components);
    }

    /**
     * Sets the duration of the spell
     * <P>
     *
     * @param duration   The new duration of the spell
     */
    public void setDuration(String duration)
    {
        Duration = duration;
    }

    /**
     * Sets the casting time of the spell
     * <P>
     *
     * @param castingTime    The new casting of the spell
     */
    public void setCastingTime(String castingTime)
    {
        CastingTime = castingTime;
    }

    /**
     * Sets the area of effect of the spell
     * <P>
     *
     * @param areaOfEffect   The new area of effect of the spell
     */
    public void setAreaOfEffect(String areaOfEffect)
    {
        AreaOfEffect = areaOfEffect;
    }

    /**
     * Sets the saving throw of the spell
     * <P>
     *
     * @param savingThrow    The new saving throw of the spell
     */
    public void setSavingThrow(String savingThrow)
    {
        SavingThrow = savingThrow;
    }

    /**
     * Sets the effect description of the spell
     * <P>
     *
     * @param desc The new effect description of the spell
     */
    public void setEffect(SpellDescription desc)
    {
        effect = desc;
    }

    /**
     * Sets the spell register
     * <P>
     *
     * @param spReg    The new spell register
     */
    public void setSpellRegister(SpellRegister spReg)
    {
        // Replaces the register without copying this record's fields into it.
        register = spReg;
    }

    /**
     * Returns the spell level
     * <P>
     *
     * @return int   The level of the spell
     */
    public int getLevel()
    {
        return Level;
    }

    /**
     * Returns the spell's name
     * <P>
     *
     * @return String   The spell's name
     */
    public String getName()
    {
        return Name;
    }

    /**
     * Returns the spell's school
     * <P>
     *
     * @return String   The spell's school
     */
    public String getSchool()
    {
        return School;
    }

    /**
     * Returns the spell's range
     * <P>
     *
     * @return String   The spell's range
     */
    public String getRange()
    {
        return Range;
    }

    /**
     * Returns the spell components in an integer representation
     * <P>
     *
     * @return int The spell's components in an integer representation
     */
    public int getComponents()
    {
        return Components;
    }

    /**
     * Returns the spell components in a string representation
     * <P>
     *
     * @return String The spell's components in a string representation
     */
    public String getComponentsString()
    {
        // Any value outside 1 to 7, including 0 from setComponentsByString, is shown as "V".
        switch (Components)
        {
            case VERBAL:
                return "V";
            case SOMANTIC:
                return "S";
            case VERBAL_SOMANTIC:
                return "V,S";
            case MATERIAL:
                return "M";
            case VERBAL_MATERIAL:
                return "V,M";
            case SOMANTIC_MATERIAL:
                return "S,M";
            case VERBAL_SOMANTIC_MATERIAL:
                return "V,S,M";
        }
        return "V";
    }

    /**
     * Returns the spell duration
     * <P>
     *
     * @return String The spell's duration
     */
    public String getDuration()
    {
        return Duration;
    }

    /**
     * Returns the spell's casting time
     * <P>
     *
     * @return String The spell's casting time
     */
    public String getCastingTime()
    {
        return CastingTime;
    }

    /**
     * Returns the spell's area of effect
     * <P>
     *
     * @return String The spell's area of effect
     */
    public String getAreaOfEffect()
    {
        return AreaOfEffect;
    }

    /**
     * Returns the spell's saving throw
     * <P>
     *
     * @return String The spell's saving throw
     */
    public String getSavingThrow()
    {
        return SavingThrow;
    }

    /**
     * Returns the spell's effect description
     * <P>
     *
     * @return SpellDescription The spell's effect description
     */
    public SpellDescription getEffect()
    {
        return effect;
    }

    /**
     * Returns the spell's register
     * <P>
     *
     * @return SpellRegister   The spell's register
     */
    public SpellRegister getSpellRegister()
    {
        return register;
    }

    /**
     * Orders by name only, lexicographically and case-sensitively; level is ignored. other must be
     * a SpellRecord or ClassCastException is thrown, and a null Name throws NullPointerException.
     */
    public int compareTo(Object other) 
    {
        return Name.compareTo(((SpellRecord)other).getName());
    }
}
