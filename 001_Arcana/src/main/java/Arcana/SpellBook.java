package Arcana;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Describes a spellbook, containing a series of spells.
 */
public class SpellBook implements Serializable
{


    String          Name;
    String          Creator;
    String          Owner;
    /**
     * One slot per spell level: level n lives at index n - 1, so levels 1 to 9 map to indexes 0 to
     * 8. The level methods subtract 1; the ByIndex methods take the index directly. Any level
     * outside 1 to 9 throws ArrayIndexOutOfBoundsException.
     */
    Vector[]        SpellRecordArray =
        new Vector[9];
    /**
     * Parallel to SpellRecordArray. addSpellRecord and removeSpellRecord update the record vector
     * and the register vector of the same level together.
     */
    SpellRegisterVector[] SpellRegisterArray =
        new SpellRegisterVector[9];
    int             noOfSpellsInBook;
    int             maxNoOfSpells;

    /**
     * Creates an empty spell book.
     */
    public SpellBook()
    {
        Name            = "";
        Creator         = "";
        Owner           = "";
        for (int i = 0; i < 9; i++)
        {
            // This is only the initial capacity; the vector grows past 50.
            SpellRecordArray[i] = new Vector(50);
            SpellRegisterArray[i] = new SpellRegisterVector();
        }
        noOfSpellsInBook    = 0;
        // Combined with the check in addSpellRecord, this default lets the book hold at most 1023
        // spells.
        maxNoOfSpells   = 1024;
    }

    /**
     * Creates a SpellBook from another one; the spell vectors of the
     * given book are shared, not copied.
     */
    public SpellBook(SpellBook spellBook)
    {
        // The record and register vectors are shared with the given book, so spells added through
        // one book appear in both. The counts are copied once and then kept apart.
        Name            = spellBook.getName();
        Creator         = spellBook.getCreator();
        Owner           = spellBook.getOwner();
        for (int i = 0; i < 9; i++)
        {
            SpellRecordArray[i] = spellBook.getSpellRecordVectorByIndex(i);
            SpellRegisterArray[i] = spellBook.getSpellRegisterVectorByIndex(i);
        }
        noOfSpellsInBook    = spellBook.getNoOfSpellsInBook();
        maxNoOfSpells   = spellBook.getMaxNoOfSpells();
    }

    /**
     * Sets the name of the spell book
     * <P>
     *
     * @param name  The new name of the spell book
     */
    public void setName(String name)
    {
        Name = name;
    }

    /**
     * Sets the creator of the spell book
     * <P>
     *
     * @param create    The new creator of the spell book
     */
    public void setCreator(String create)
    {
        Creator = create;
    }

    /**
     * Sets the owner of the spell book
     * <P>
     *
     * @param owner The new owner of the spell book
     */
    public void setOwner(String owner)
    {
        Owner = owner;
    }

    /**
     * Sets the SpellRecordVector
     * <P>
     *
     * @param newRecordVec The new SpellRecordVector
     * @param level  The level of the SpellRecordVector
     */

    public void setSpellRecordVector(Vector newRecordVec, int level)
    {
        SpellRecordArray[level - 1] = newRecordVec;
    }

    /**
     * Sets the SpellRecordVector
     * <P>
     *
     * @param newRecordVec The new SpellRecordVector
     * @param index  The index of the SpellRecordVector
     */
    public void setSpellRecordVectorByIndex(Vector newRecordVec, int index)
    {
        SpellRecordArray[index] = newRecordVec;
    }

    /**
     * Sets the SpellRecordArray
     * <P>
     *
     * @param spellVecArray  The SpellRecordArray
     */

    public void setSpellRecordArray(Vector[] spellVecArray)
    {
        // Copies the first nine references into this book's own array. A shorter array throws
        // ArrayIndexOutOfBoundsException, and entries past nine are ignored.
        for (int i = 0; i < 9; i++)
        {
            SpellRecordArray[i] = spellVecArray[i];
        }
    }

    /**
     * Sets the SpellRegisterVector
     * <P>
     *
     * @param newRegisterVec The new SpellRegisterVector
     * @param level  The level of the SpellRegisterVector
     */

    public void setSpellRegisterVector(SpellRegisterVector newRegisterVec,
        int level)
    {
        SpellRegisterArray[level - 1] = newRegisterVec;
    }

    /**
     * Sets the SpellRegisterVector
     * <P>
     *
     * @param newRegisterVec The new SpellRegisterVector
     * @param index  The index of the SpellRegisterVector
     */
    public void setSpellRegisterVectorByIndex(SpellRegisterVector
        newRegisterVec, int index)
    {
        SpellRegisterArray[index] = newRegisterVec;
    }

    /**
     * Sets the SpellRegisterArray
     * <P>
     *
     * @param spellVecArray  The SpellRegisterArray
     */

    public void setSpellRegisterArray(SpellRegisterVector[] spellVecArray)
    {
        // Same rule as setSpellRecordArray: exactly the first nine entries are copied.
        for (int i = 0; i < 9; i++)
        {
            SpellRegisterArray[i] = spellVecArray[i];
        }
    }

    /**
     * Sets the number of spells in the book
     * <P>
     *
     * @param noInBook   The new number of spells in the book
     */
    protected void setNoOfSpellsInBook(int noInBook)
    {
        noOfSpellsInBook = noInBook;
    }

    /**
     * Sets the maximum number of spells in the book
     * <P>
     *
     * @param maxNoSpells    The new maximum number of spells in the book
     */
    public void setMaxNoOfSpells(int maxNoSpells)
    {
        maxNoOfSpells = maxNoSpells;
    }

    /**
     * Returns the spell book's name
     * <P>
     *
     * @return String    The spell book's name
     */
    public String getName()
    {
        return Name;
    }

    /**
     * Returns the spell book's creator
     * <P>
     *
     * @return String    The spell book's creator
     */
    public String getCreator()
    {
        return Creator;
    }

    /**
     * Returns the spell book's owner
     * <P>
     *
     * @return String    The spell book's owner
     */
    public String getOwner()
    {
        return Owner;
    }

    /**
     * Returns the SpellRecordVector by requesting it by spell level
     * <P>
     *
     * @return SpellRecordVector All the spell records by the spell's level
     */
    public Vector getSpellRecordVector(int level)
    {
        return SpellRecordArray[level - 1];
    }

    /**
     * Returns the SpellRecordVector by requesting it by its index
     * <P>
     *
     * @return SpellRecordVector All the spell records by the spell's level
     */
    public Vector getSpellRecordVectorByIndex(int index)
    {
        return SpellRecordArray[index];
    }

    /**
     * Returns the SpellRegisterVector by requesting it by spell level
     * <P>
     *
     * @return SpellRegisterVector All the spell records by the spell's level
     */
    public SpellRegisterVector getSpellRegisterVector(int level)
    {
        return SpellRegisterArray[level - 1];
    }

    /**
     * Returns the SpellRegisterVector by requesting it by its index
     * <P>
     *
     * @return SpellRegisterVector All the spell records by the spell's level
     */
    public SpellRegisterVector getSpellRegisterVectorByIndex(int index)
    {
        return SpellRegisterArray[index];
    }

    /**
     * Returns the SpellRecordArray
     * <P>
     *
     * @return SpellRecordVector   The SpellRecordArray
     */
    public Vector[] getSpellRecordArray()
    {
        return SpellRecordArray;
    }

    /**
     * Returns the SpellRegisterArray
     * <P>
     *
     * @return SpellRegisterVector  The SpellRegisterArray
     */
    public SpellRegisterVector[] getSpellRegisterArray()
    {
        return SpellRegisterArray;
    }

    /**
     * Returns the number of spells in the book
     * <P>
     *
     * @return int   The number of spells in the book
     */
    public int getNoOfSpellsInBook()
    {
        return noOfSpellsInBook;
    }

    /**
     * Returns the maximum number of spells in the book
     * <P>
     *
     * @return int   The maximum number of spells in the book
     */
    public int getMaxNoOfSpells()
    {
        return maxNoOfSpells;
    }

    /**
     * Adds a new spell to a book
     * <P>
     *
     * @param newSpell   The new spell to add to the book
     */
    public void addSpellRecord(SpellRecord newSpell)
    {
        // The count must stay below maxNoOfSpells after adding. With the default 1024, a book
        // holding 1022 spells accepts one more (1023 < 1024) and then refuses the next (1024 <
        // 1024 fails).
        if (noOfSpellsInBook + 1 < maxNoOfSpells)
        {
            String spName = newSpell.getName();
            int levelOfSpell = newSpell.getLevel();
            // findSpell returns a blank record named "Untitled" when nothing matches, so that name
            // means the spell is new. Names only clash within one level; the same name on another
            // level is accepted.
            if ((findSpell(spName, levelOfSpell)).getName().
                compareTo("Untitled") == 0)
            {
                Vector spellVector = getSpellRecordVector(levelOfSpell);
                spellVector.addElement(newSpell);
                SpellRegisterVector spellRegVec = 
                    getSpellRegisterVector(levelOfSpell);
                spellRegVec.addSpell(newSpell);
                // The count rises only after the record has gone into both vectors.
                noOfSpellsInBook++;
            }
            else
            {
                // Both refusals only show a modal error dialog. Nothing is thrown or returned, so
                // callers cannot tell success from refusal.
                JOptionPane.showMessageDialog(null, "That spell already "
                    + "exists!", "Error: Spell w/ Same Name",
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Maximum number of spells "
                + "already in book!", "Error: Max No. Spells Reached",
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Removes the specified spell from the book
     * <P>
     *
     * @param rmSpell   The spell to be removed
     */
    public void removeSpellRecord(SpellRecord rmSpell)
    {
        int levelOfSpell = rmSpell.getLevel();
        Vector spellVector = this.getSpellRecordVector(levelOfSpell);
        // Vector.removeElement matches with equals, which SpellRecord does not override. Only the
        // same record object is removed, and only its first occurrence.
        boolean deleted = spellVector.removeElement(rmSpell);

        if (deleted == false)
        {
            JOptionPane.showMessageDialog(null, "The spell was not deleted!",
                "Error: Spell Not Deleted", JOptionPane.ERROR_MESSAGE);
        }
        SpellRegisterVector spellRegVec = getSpellRegisterVector(levelOfSpell);
        spellRegVec.removeSpell(rmSpell);
        if (deleted)
            noOfSpellsInBook--;
    }

    /**
     * Finds a spell by it's name
     * <P>
     *
     * @param name  The name of the spell to find
     * @return SpellRecord   The spell found or a blank entry
     */
    public SpellRecord findSpellByName(String name)
    {
        int i = 0;
        SpellRecord spellRec;

        // Levels are searched from 1 upward, and the first exact, case-sensitive name match is
        // returned. With no match a new blank SpellRecord named "Untitled" is returned, never
        // null. A null name throws NullPointerException once any record is compared.
        for (i = 0; i < 9; i++)
        {
            Enumeration e = this.getSpellRecordVectorByIndex(i).elements();
            spellRec = new SpellRecord();
            while (e.hasMoreElements())
            {
                spellRec = (SpellRecord)e.nextElement();
                if (name.compareTo(spellRec.getName()) == 0)
                {
                    return spellRec;
                }
            }
        }
        spellRec = new SpellRecord();
        return spellRec;
    }

    /**
     * Finds a spell
     * <P>
     *
     * @param name  The name of the spell to find
     * @param level   The level of the spell
     * @return SpellRecord   The spell found or a blank entry
     */
    public SpellRecord findSpell(String name, int level)
    {
        SpellRecord spellRec;

        // Searches only the vector for the given level, 1 to 9, with the same match and
        // blank-record rules as findSpellByName.
        Enumeration e = this.getSpellRecordVectorByIndex(level - 1).elements();
        spellRec = new SpellRecord();
        while (e.hasMoreElements())
        {
            spellRec = (SpellRecord)e.nextElement();
            if (name.compareTo(spellRec.getName()) == 0)
            {
                return spellRec;
            }
        }
        spellRec = new SpellRecord();
        return spellRec;
    }
}
