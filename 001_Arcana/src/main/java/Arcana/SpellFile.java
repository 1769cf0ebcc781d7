package Arcana;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * Describes an Arcana spellbooks file. This allows a user to load or
 * save a series of spell records.
 */
public class SpellFile
{


    static final String     DEFAULT_FILENAME = "untitled.spellbook";

    File            spellFile;
    String          currentPath;
    SpellBook       storedBook;


    /**
     * Creates a spell file for the default file name, holding an empty
     * SpellBook.
     */

    public SpellFile()
    {
        // currentPath stays null here, so load and save use the default file name.
        spellFile = new File(DEFAULT_FILENAME);
        storedBook = new SpellBook();
    }
    public SpellFile(String path)
    {
        spellFile = new File(path);
        currentPath = path;
        storedBook = new SpellBook();
    }

    /**
     * Sets the path to the current spell file
     * <P>
     *
     * @param path    The current path to the spell file.
     *
     */

    public void setPath(String path)
    {
        currentPath = path;
    }

    /**
     * Fetches the path to the current spell file
     * <P>
     *
     * @return String    The current path to the spell file.
     *
     */

    public String getPath()
    {
        return currentPath;
    }

    /**
     * Loads a file of spells as designated by currentPath.
     * If no file is designated, the default file name is used.
     * <P>
     *
     * @return    The SpellBook loaded.
     *
     */
    public SpellBook load()
    {
        // A null or empty path falls back to "untitled.spellbook", resolved against the working
        // directory.
        return load(currentPath == null || currentPath.compareTo("")==0?DEFAULT_FILENAME:currentPath);
    } 
    /**
     * The file holds one serialized Vector whose first element is the SpellBook, as written by
     * save. storedBook is replaced on every call; a null filename or any read failure gives a new
     * empty book.
     */
    public SpellBook load(String filename)
    {
        Vector readVector = new Vector();

        if  (filename != null)
            {
            try (FileInputStream fis = new FileInputStream(filename))
                {
                ObjectInputStream in = new ObjectInputStream(fis);
                // Must be set before the first readObject. Only classes in the Arcana, java.util
                // and java.lang packages may be deserialized. Any other class is rejected with an
                // IOException, which leads to an empty book.
                in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "Arcana.*;java.util.*;java.lang.*;!*"));
                // A top object that is not a Vector, or a first element that is not a SpellBook,
                // throws ClassCastException out of this method. An empty Vector throws
                // ArrayIndexOutOfBoundsException.
                readVector = (Vector)in.readObject();
                storedBook = (SpellBook)readVector.elementAt(0);
                in.close();
                return storedBook; 
                }
            catch (IOException ie)
                {
                 System.out.println("Error -- " + ie.toString());
                 return storedBook = new SpellBook();
                }
            catch (ClassNotFoundException cnfe)
               {
                 return storedBook = new SpellBook();
               }
            }
         return storedBook = new SpellBook();
    }

    /**
     * Saves a spellbook file.
     * <P>
     *
     * @param  spellBook  The file to save to the destination currentPath.
     */
    public void save(SpellBook spellBook)
    {
       if (currentPath == null || currentPath.compareTo("") == 0)
       save(DEFAULT_FILENAME, spellBook);
       else
       save(currentPath, spellBook);
    }

    /**
     * Saves a spellbook file as a particular filename.
     * <P>
     *
     * @param  filename  The spellBook destination path.
     * @param  spellBook  The file to save to the destination filename.
     */
   public void save(String filename, SpellBook spellBook)
    {

        // The book is wrapped in a one-element Vector to match load, which reads element 0.
        Vector writeVector = new Vector();

        if  (filename != null)
            {
            try (FileOutputStream fos = new FileOutputStream(filename))
                {
                // An existing file is truncated, so a failure part way can leave it incomplete.
                // Errors are only printed.
                ObjectOutputStream out = new ObjectOutputStream(fos);
		writeVector.addElement(spellBook);
                out.writeObject(writeVector);
                out.flush();
                out.close();
                }
            catch (IOException ie)
                {
                 System.out.println("Error -- " + ie.toString());
                }
            }
    }

    /**
     * Loads a spellBook file as per a filechooser.
     * <P>
     *
     * @param  parent  The parent component of the file chooser
     * @return The SpellBook loaded.
    */
    public SpellBook loadFrom(Component parent)
    {
         JFileChooser f = new JFileChooser();
         int option = f.showOpenDialog(parent);
         File selected = f.getSelectedFile();
         // A dialog closed without approving a file gives null, so load returns a new empty book.
         String filename = selected == null || option != JFileChooser.APPROVE_OPTION ? null : selected.getPath();
         return load(filename);
    }

    /**
     * Saves a spellBook file as per a filechooser.
     * <P>
     *
     * @param  spellBook     The file to save to the chosen destination.
     * @param  parent  The parent component of the file chooser
    */
    public void saveAs(SpellBook spellBook, Component parent)
    {
        JFileChooser f = new JFileChooser();
        f.setDialogType(JFileChooser.SAVE_DIALOG);
        f.setDialogTitle("Save Spells");
        int option = f.showSaveDialog(parent);
        File selected = f.getSelectedFile();
        // Nothing is written unless a file was chosen and approved.
        if (selected != null && option == JFileChooser.APPROVE_OPTION)
            save(selected.getPath(), spellBook);
    }
}
