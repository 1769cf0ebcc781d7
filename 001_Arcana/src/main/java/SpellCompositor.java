/*
 * Runs a spellbook editor that takes input two ways: a text command loop read from an
 * InteractionFrame, and three Swing windows (editor, viewer, browser) whose listeners are wired in
 * the constructors. Both paths share one SpellBook, a SpellFile that saves and loads it, and a
 * cursor of currentLevel (1-based) and currentIndexInLevel (0-based) that picks currentSpell from
 * the book's per-level register. Each change to the book goes through touch(), which sets
 * fileTouched and enables the browser's Save. Saving clears that flag, and loading is refused or
 * confirmed while it is set.
 */
import Arcana.SpellBook;
import Arcana.SpellDescription;
import Arcana.SpellFile;
import Arcana.SpellRecord;

import Nortevex.SpellBrowserFrame;
import Nortevex.SpellEditFrame;
import Nortevex.SpellViewFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Its fields are read and written both by mainline on the main thread and by Swing listeners on
 * the event dispatch thread, so the cursor and book can change between two commands of the text
 * loop.
 */
public class SpellCompositor {
	/**
	 * Path given to the SpellFile built in both constructors; the text-loop save() writes through
	 * that SpellFile.
	 */
	static final String DEFAULT_SPELLFILE_PATH = "untitled.spellbook";

	InteractionFrame hostFrame;
	SpellEditFrame editFrame;
	SpellViewFrame viewFrame;
	SpellBrowserFrame browserFrame;
	SpellFile spellFile;
	SpellBook spellBook;
	/**
	 * Set only when parseSpell or the editor's Save adds a record; displaySpell checks it for null
	 * but then shows currentSpell.
	 */
	SpellRecord lastSpell;
	SpellRecord currentSpell;
	/**
	 * Kept in 1..9 by prevLvl and fwdLvl; the browser's level list row is this value minus one.
	 */
	int currentLevel;
	/**
	 * Zero-based position inside the current level's register, matching the row selected in the
	 * browser's spells list.
	 */
	int currentIndexInLevel;
	
	// what was touched list:
	boolean fileTouched = false; // was this book changed at all...
	
	// for getting well-formed spells:
	FileReader fr;
	BufferedReader in;
	/**
	 * Reset to 4096 chars at the start of each parseSpell call and doubled when full; bufferIndex
	 * counts the chars stored, and bytesRead holds the last read() result, a char code or -1.
	 */
	char[] buffer;
	int bufferIndex = 0, bytesRead;
	
	// The frames' File-->About and File-->Quit do what the shell's about and Quit do.
	ActionListener aboutListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				about();
			}
		};
	/**
	 * Exits the JVM at once from any frame's Quit item, without checking fileTouched.
	 */
	ActionListener quitListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				System.exit(0);
			}
		};
	
	/**
	 * Builds its own InteractionFrame. Each frame must exist before its init method runs, because
	 * those methods register listeners on it. The book and file are created afterwards, which
	 * works because the listeners only dereference spellBook when an event fires.
	 */
	public SpellCompositor()
	{
		currentLevel = 1;
		currentIndexInLevel = 0;
		hostFrame = new InteractionFrame();
		editFrame = new SpellEditFrame();
		initEditor();
		viewFrame = new SpellViewFrame();
		initViewer();
		browserFrame = new SpellBrowserFrame();
		initBrowser();
		spellFile = new SpellFile(DEFAULT_SPELLFILE_PATH);
		spellBook = new SpellBook();
		lastSpell = new SpellRecord();
		currentSpell = new SpellRecord();		
	}
	
	/**
	 * Same setup as the no-argument constructor, but prints to and reads from the caller's
	 * InteractionFrame.
	 */
	public SpellCompositor( InteractionFrame hFrame )
	{
		currentLevel = 1;
		currentIndexInLevel = 0;
		hostFrame = hFrame;
		editFrame = new SpellEditFrame();
		initEditor();
		viewFrame = new SpellViewFrame();
		initViewer();
		browserFrame = new SpellBrowserFrame();
		initBrowser();
		spellFile = new SpellFile(DEFAULT_SPELLFILE_PATH);
		spellBook = new SpellBook();
		lastSpell = new SpellRecord();
		currentSpell = new SpellRecord();		
	}

	/**
	 * Reads one command per line and matches it exactly and case-sensitively. An empty line and an
	 * unknown word print a message and loop again. Only "Quit" leaves the loop, after which
	 * System.exit ends the program along with any open Swing windows.
	 */
	public void mainline()
	{
		while( true )
		{
			String selector = hostFrame.getLine();
			if( selector.compareTo("") == 0 )
			{
				hostFrame.printEndLine("You didn't enter anything!");
			} 
			else if( selector.compareTo("test?") == 0 )
			{
				hostFrame.printEndLine("SpellCompositor mainline");
			} 
			else if( (selector.compareTo("Commands?") == 0) || (selector.compareTo("?") == 0) )
			{
				hostFrame.printEndLine("?, about, createSpell, parseSpell, removeSpell, save, load, displaySpell, findSpell, viewBook, noOfSpells, showBookInfo, registerBook, Quit");
			}
			else if( selector.compareTo("about") == 0 )
			{
				about();
			} 
			else if( selector.compareTo("createSpell") == 0 )
			{
				createSpell();
			} 
			else if( selector.compareTo("parseSpell") == 0 )
			{
				parseSpell();
			} 
			else if( selector.compareTo("removeSpell") == 0 )
			{
				removeSpell();
			} 
			else if( selector.compareTo("save") == 0 )
			{
				save();
			} 
			else if( selector.compareTo("load") == 0 )
			{
				load();
			} 
			else if( selector.compareTo("displaySpell") == 0 )
			{
				displaySpell();
			} 
			else if( selector.compareTo("findSpell") == 0 )
			{
				findSpellInBook();
			} 
			else if( selector.compareTo("viewBook") == 0 )
			{
				showBrowser();
			} 
			else if( selector.compareTo("noOfSpells") == 0 )
			{
				// Reports the book's own count, so spells added from the Swing editor are
				// included.
				hostFrame.printEndLine("# of Spells: " + spellBook.getNoOfSpellsInBook());
			} 
			else if( selector.compareTo("showBookInfo") == 0 )
			{
				hostFrame.printEndLine("Spellbook " + spellBook.getName() + ", created by " + spellBook.getCreator() + 
				" and owned by " + spellBook.getOwner() + ".");
			} 
			else if( selector.compareTo("registerBook") == 0 )
			{
				registerBook();
			} 
			else if( selector.compareTo("fuckTouch") == 0 )
			{
				// Drops the unsaved-changes flag without writing anything, so a following load
				// replaces the book and its edits are discarded.
				fileTouched = false;
				hostFrame.printEndLine("Touch is fucked.  Go ahead and load!");			
			} 
			else if( selector.compareTo("Quit") == 0 )
			{
				hostFrame.printLine("Exiting Shell... Quiessence.");
				break;
			} 
			else
			{
				hostFrame.printEndLine("The command \"" + selector + "\" was not recognized!");
			} 
		}
		// Reached only through the Quit branch, since the loop has no other exit.
		System.exit(0);
	}
	
	/**
	 * Prints fixed credit text to the host frame; shared with every frame's About menu item
	 * through aboutListener.
	 */
	public void about()
	{
		hostFrame.printLine("Spell Compositor - Arcana SpellBook");
		hostFrame.printLine("written by Alex Sample, 2000-2001");
		hostFrame.printLine("presented at MacHack 2001 on MacOS X");
		hostFrame.printLine("     This small application was developed during experimentations with the Java " + 
			"programming language and its Java Foundation Classes, including Swing.  Meant as an \"in-house\"" +
			" editing program, this app flourished into an ALMOST useful spellbook archiving program.  This app" +
			" is dedicated to my friends from days of old when magick filled the aire, and to those who have ever" +
			" felt the age-smoothed edges of a polyhedron as it decided the fate of some hapless character.");
		hostFrame.printEndLine("You never saw this fnord.");
	}
	
	/**
	 * showEditor first loads currentSpell into the editor's fields, so clearFields has to come
	 * after it for the editor to open blank.
	 */
	private void createSpell() {
		showEditor();
		editFrame.clearFields();
	}
	
	/**
	 * Reads a spell from a text file: line 1 is the level as an integer, then name, school, range,
	 * components, duration, casting time, area of effect and saving throw, one per line;
	 * everything after that is the effect text. Only an empty filename or a missing file
	 * re-prompts; other read or number errors, a file that ends before its components line and a
	 * level outside 1..9 are reported and the method returns.
	 */
	private void parseSpell()
	{
		// A fresh buffer and counters each call keep text from an earlier parse out of this effect
		// description.
		buffer = new char[4096];
		bufferIndex = 0;
		bytesRead = 0;
		// Created once outside the prompt loop. A missing file fails in the FileReader constructor
		// before any setter runs, so a re-prompt reuses an untouched record.
		SpellRecord spellRec = new SpellRecord();
		String selector;
		while(true)
		{
			hostFrame.printEndLine("Enter filename of text file to parse as a spell:");
			selector = hostFrame.getLine();			
			if( selector.compareTo("") == 0 )
			{
				hostFrame.printEndLine("That is an invalid filename!");
			} else {
				try
				{				
					// Throws FileNotFoundException here, before anything is read.
					fr = new FileReader(selector);
					in = new BufferedReader(fr);
			
					// get all of data in correct order...
					spellRec.setLevel(Integer.parseInt(in.readLine()));
					// readLine returns null once the file runs out, so a short file passes null to
					// the remaining setters; only the level line turns a null into a
					// NumberFormatException.
					spellRec.setName(in.readLine());
					hostFrame.printLine("Name: " + spellRec.getName());
					spellRec.setSchool(in.readLine());
					spellRec.setRange(in.readLine());
					spellRec.setComponentsByString(in.readLine());
					spellRec.setDuration(in.readLine());
					spellRec.setCastingTime(in.readLine());
					spellRec.setAreaOfEffect(in.readLine());
					spellRec.setSavingThrow(in.readLine());
					// the rest of the file is the effect description
					while((bytesRead=in.read()) != -1) {
						if( bufferIndex == buffer.length ) buffer = Arrays.copyOf(buffer, buffer.length * 2);
						buffer[bufferIndex] = (char)bytesRead;
						bufferIndex++;
					}
			
					// Only the first bufferIndex chars are used; with 10 chars read, the string
					// has length 10 even though the buffer holds 4096.
					spellRec.setEffect(new SpellDescription(new String(buffer, 0, bufferIndex)));
					hostFrame.printLine("File parsed...");
				
					// The parsed record becomes lastSpell but not currentSpell, so the browser and
					// viewer cursor stays where it was.
					lastSpell = spellRec;
					spellBook.addSpellRecord(spellRec);
					touch();
					// Confirms the add by looking the record up in the vector for its own level.
					if( spellBook.getSpellRecordVector(spellRec.getLevel()).contains(spellRec) )
					{
						hostFrame.printEndLine("Spell Added to Book...");
					} else {
						hostFrame.printEndLine("Spell Not Added!  FUCK! A BUG!");
					} 
			
				} catch( FileNotFoundException fnfe ) {
					hostFrame.printLine("Error -- " + fnfe.toString());
					hostFrame.printEndLine("Cannot Find the file you requested");					
					// continue skips the close and break below, so the user is asked for another
					// filename.
					continue;
				} catch( IOException ie ) {
					hostFrame.printEndLine("Error -- " + ie.toString());
				} catch( NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException nfe ) {
					hostFrame.printEndLine("Error -- " + nfe.toString());
				}
				
				// Closing the BufferedReader also closes the FileReader under it. It runs after
				// both a successful parse and a caught read or number error.
				try { in.close(); } catch( IOException ie ) {} // closed whatever happened above
				// Every outcome except a missing file or an empty name ends the prompt loop here.
				break;  // repeat only on filename error
			}
		}
	}
	
	/**
	 * Removes currentSpell, then moves the cursor within currentLevel. If the level is now empty,
	 * a blank record is used. If the index was above 0, the spell just before it is shown. At
	 * index 0, the record now at 0, the former second spell, is shown. Example: removing index 2
	 * shows what sits at index 1; currentIndexInLevel itself is not changed.
	 */
	private void removeSpell()
	{
		spellBook.removeSpellRecord(currentSpell);
		touch();
		if( spellBook.getSpellRecordVector(currentLevel).isEmpty() )
		{
			currentSpell = new SpellRecord();	
		} else if( currentIndexInLevel > 0 ) {
			currentSpell = 
				spellBook.getSpellRegisterVector(currentLevel).getSpellRegister(currentIndexInLevel-1).getSourceSpell();  
		} else {
			currentSpell = 
				spellBook.getSpellRegisterVector(currentLevel).getSpellRegister(currentIndexInLevel).getSourceSpell();  
		}		
	}
	
	/**
	 * Writes only when something changed, but clears the flag either way. Unlike menuSave, it
	 * leaves the browser's Save item enabled.
	 */
	private void save()
	{
		if( fileTouched )
		{
			spellFile.save(spellBook);
			hostFrame.printLine("Saved");	
			hostFrame.printEndLine("No. of Spells in Book:" + spellBook.getNoOfSpellsInBook());
		} 
		fileTouched = false;
	}
	
	/**
	 * Refuses while changes are unsaved. After loading, the old level and index are applied to the
	 * new book to pick currentSpell.
	 */
	private void load()
	{
		if( ! fileTouched ) // just to be sure
		{
			spellBook = spellFile.load();
			currentSpell = spellBook.getSpellRegisterVector(currentLevel).getSpellRegister(currentIndexInLevel).getSourceSpell();  
			hostFrame.printLine("Loaded.");
			hostFrame.printEndLine("No. of Spells in Book:" + spellBook.getNoOfSpellsInBook());							
		} else {
			hostFrame.printEndLine("Cannot load till changes are saved!");
		}
	}
	
	/**
	 * Shows currentSpell in the viewer; lastSpell only takes part in the null check.
	 */
	private void displaySpell()
	{
		if( (lastSpell == null) || (currentSpell == null) )
		{
			hostFrame.printEndLine("There isn't a spell yet!");
		} else {	
			
			viewFrame.displaySpell(currentSpell);
			showViewer();
		}
	}
		
	/**
	 * "!" searches the whole book by name. An integer from 1 to 9 searches that level only. Any
	 * other integer, for example 12, ends the loop without changing currentSpell or showing
	 * anything. Text that is not an integer repeats both prompts.
	 */
	private void findSpellInBook()
	{
		String name;
		String levelStr;
		int level;
		while(true)
		{
			hostFrame.printEndLine("Enter the name of the spell (exactly).");
			name = hostFrame.getLine();
			hostFrame.printEndLine("Enter the level of the spell or \"!\" if unknown.");
			levelStr = hostFrame.getLine();
			if( levelStr.compareTo("!") == 0 )
			{
				currentSpell = spellBook.findSpellByName(name);
				showViewer();
				break;
			}
			try
			{
				level = Integer.parseInt(levelStr);
				if((level>0) && (level<=9)) 
				{
					currentSpell = spellBook.findSpell(name, level);
					showViewer();
				}
				break; // press-on with the show
			} catch( NumberFormatException nfx )
			{
				hostFrame.printEndLine("Shit Happens when you enter invalid ints.");				
			}
		}
	}
		
	/**
	 * Uses local cursor variables that shadow the fields, so moving around here never changes the
	 * shared cursor, the browser or the viewer. A NoSuchElementException from any register lookup
	 * is caught below and ends the whole routine.
	 */
	private void viewBook()
	{
		SpellRecord currentSpell = new SpellRecord();
		int currentLevel = 1;
		int currentIndexInLevel = 0;
		try
		{
			hostFrame.printLine("Viewing SpellBook... (help is \"?\")");
			// Opens on the first spell of level 1, whatever the shared cursor points at.
			currentSpell = spellBook.getSpellRegisterVector(currentLevel).getSpellRegister(0).getSourceSpell();
					
			while( true )
			{
				String selector = hostFrame.getLine();
				// Commands that match no branch are ignored without a message.
				if( selector.compareTo("") == 0 )
				{
					hostFrame.printEndLine("You didn't enter anything!");
				} 
				else if( selector.compareTo("test?") == 0 )
				{
					hostFrame.printEndLine("ViewBook");
				} 
				else if( (selector.compareTo("Commands?") == 0) || (selector.compareTo("?") == 0) )
				{
					hostFrame.printEndLine("?, displaySpell, nextLevel, prevLevel, levelList, nextSpell, prevSpell, End");
				}
				else if( selector.compareTo("displaySpell") == 0 )
				{
					if( currentSpell != null )
					{
						hostFrame.printLine("Spell Record: ");
						hostFrame.printLine("Level: " + currentSpell.getLevel());
						hostFrame.printLine("Name: " + currentSpell.getName());		
						hostFrame.printLine("School: " + currentSpell.getSchool());					
						hostFrame.printLine("Range: " + currentSpell.getRange());					
						hostFrame.printLine("Components: " + currentSpell.getComponentsString());					
						hostFrame.printLine("Duration: " + currentSpell.getDuration());					
						hostFrame.printLine("Casting Time: " + currentSpell.getCastingTime());					
						hostFrame.printLine("AreaOfEffect: " + currentSpell.getAreaOfEffect());					
						hostFrame.printLine("SavingThrow: " + currentSpell.getSavingThrow());										
						hostFrame.printEndLine("Description: " + currentSpell.getEffect().getDescription());											
					} else {
						hostFrame.printEndLine("There is no spell currently.");
					}
				} 
				else if( selector.compareTo("nextLevel") == 0 )
				{
					if( (currentLevel+1) < 9 )
					{
						currentLevel++;
						currentIndexInLevel = 0;
						currentSpell = spellBook.getSpellRegisterVector(currentLevel)
							.getSpellRegister(currentIndexInLevel).getSourceSpell();
						hostFrame.printEndLine("Now On Level: " + currentLevel);
					} else {
						hostFrame.printEndLine("Maximum Level!");					
					}
				}
				else if( selector.compareTo("prevLevel") == 0 )
				{
					if( (currentLevel-1) < 1 )
					{
						currentLevel--;
						currentIndexInLevel = 0;
						currentSpell = spellBook.getSpellRegisterVector(currentLevel)
							.getSpellRegister(currentIndexInLevel).getSourceSpell();
						hostFrame.printEndLine("Now On Level: " + currentLevel);
					} else {
						hostFrame.printEndLine("Minimum Level!");					
					}
				}
				else if( selector.compareTo("levelList") == 0 )
				{
					// Lists the names of every spell on this routine's local level, ending with an
					// "<End>" marker.
					Vector vec = spellBook.getSpellRegisterVector(currentLevel).getSpellNamesVector();
					for(Enumeration e = vec.elements(); e.hasMoreElements(); )
					{
						hostFrame.printLine((String)e.nextElement());
					}
					hostFrame.printEndLine("<End>");
				}
				else if( selector.compareTo("nextSpell") == 0 )
				{
					if( currentIndexInLevel <= spellBook.getSpellRegisterVector(currentLevel).getSpellRegisterVector().size() )
					{
						currentIndexInLevel++;
						currentSpell = spellBook.getSpellRegisterVector(currentLevel)
							.getSpellRegister(currentIndexInLevel).getSourceSpell();
						hostFrame.printEndLine("Currently At: " + currentSpell.getName());
					} else {
						hostFrame.printEndLine("No More Spells!");
					}
				}
				else if( selector.compareTo("prevSpell") == 0 )
				{
					if( currentIndexInLevel >= 0 )
					{
						currentIndexInLevel--;
						currentSpell = spellBook.getSpellRegisterVector(currentLevel)
							.getSpellRegister(currentIndexInLevel).getSourceSpell();
						hostFrame.printEndLine("Currently At: "+currentSpell.getName());
					} else {
						hostFrame.printEndLine("Already at first spell");
					}
				}
				else if( selector.compareTo("End") == 0 )
				{
					hostFrame.printEndLine("Ending ViewBook Routine.");
					break;
				} 
			}
		} catch( NoSuchElementException nsee )
		{
			hostFrame.printEndLine("That spell does not exist!");
		}
	}
	
	/**
	 * Each of the three prompts repeats until a non-empty line is entered, and the value is stored
	 * only after that. touch() then marks the book unsaved so the new name, creator and owner get
	 * written.
	 */
	private void registerBook()
	{
		String name;
		String creator;
		String owner;
		while(true)
		{
			hostFrame.printEndLine("Enter the Name of the Spellbook:");
			name = hostFrame.getLine();
			if( name.compareTo("") == 0 )
			{
				hostFrame.printEndLine("That is an invalid Name!");
			} else {
				break; 
			}
		}
		spellBook.setName(name);
		
		while(true)
		{
			hostFrame.printEndLine("Enter the Creator of the Spellbook:");
			creator = hostFrame.getLine();
			if( creator.compareTo("") == 0 )
			{
				hostFrame.printEndLine("That is an invalid Creator!");
			} else {
				break; 
			}
		}
		spellBook.setCreator(creator);
		
		while(true)
		{
			hostFrame.printEndLine("Enter the Owner of the Spellbook:");
			owner = hostFrame.getLine();
			if( owner.compareTo("") == 0 )
			{
				hostFrame.printEndLine("That is an invalid Owner!");
			} else {
				break; 
			}
		}
		spellBook.setOwner(owner);
		hostFrame.printEndLine("Spellbook " + spellBook.getName() + ", created by " + spellBook.getCreator() + 
			" and owned by " + spellBook.getOwner() + ".");
		touch();
	}
	
	/**
	 * Listener commands are matched against fixed action-command strings, and unmatched commands
	 * do nothing. Navigation is shared with the viewer through the same four cursor methods.
	 */
	private void initEditor() 
	{
		editFrame.setAboutListener(aboutListener);
		editFrame.setQuitListener(quitListener);
		editFrame.setNavigationListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					String com = ae.getActionCommand();
					if(com.compareTo("Back") == 0)	   backSpell();
					else if(com.compareTo("Next") == 0)   nextSpell();
					else if(com.compareTo("PrevLvl") == 0) prevLvl();
					else if(com.compareTo("FwdLvl") == 0)  fwdLvl();
				}
			});
		editFrame.setManipulationListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					String com = ae.getActionCommand();
					if(com.compareTo("View") == 0)
					{
						showViewer();
						viewFrame.displaySpell(currentSpell);	
					}
					else if(com.compareTo("Save") == 0)
					{
						// The record read from the fields becomes both lastSpell and currentSpell.
						// The fields are cleared for the next entry, and the viewer takes over
						// showing the saved spell.
						SpellRecord spellRec = editFrame.getSpell();
						spellBook.addSpellRecord(spellRec);
						touch();
						lastSpell = spellRec;
						currentSpell = spellRec;
						if( spellBook.getSpellRecordVector(spellRec.getLevel()).contains(spellRec) )
						{
							hostFrame.printEndLine("Spell Added to Book...");
						} else {
							hostFrame.printEndLine("Spell Not Added!  FUCK! A BUG!");
						}
						editFrame.clearFields();
						viewFrame.displaySpell(currentSpell);
						showViewer();
					}
					else if(com.compareTo("Clear") == 0) editFrame.clearFields();
					else if(com.compareTo("New") == 0)   editFrame.clearFields();
				}
			});		
	}
	
	/**
	 * Besides the shared navigation, the viewer's buttons open the editor, delete, search by name
	 * or start a new spell.
	 */
	private void initViewer() 
	{
		viewFrame.setAboutListener(aboutListener);
		viewFrame.setQuitListener(quitListener);
		viewFrame.setNavigationListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					String com = ae.getActionCommand();
					if(com.compareTo("Back") == 0)	   backSpell();
					else if(com.compareTo("Next") == 0)   nextSpell();
					else if(com.compareTo("PrevLvl") == 0) prevLvl();
					else if(com.compareTo("FwdLvl") == 0)  fwdLvl();
				}
			});
		viewFrame.setManipulationListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					String com = ae.getActionCommand();
					if(com.compareTo("Edit") == 0)	editSpell();
					else if(com.compareTo("Delete") == 0) deleteSpell();
					else if(com.compareTo("Find") == 0)   find();
					else if(com.compareTo("New") == 0)    newSpell();
				}
			});
	}
	
	/**
	 * Back and Fwd act on whichever list has focus: the level list changes level and the spells
	 * list changes spell. The two checks are independent, so a single press runs at most the
	 * branch for the focused list.
	 */
	private void initBrowser() 
	{
		browserFrame.setAboutListener(aboutListener);
		browserFrame.setQuitListener(quitListener);
		browserFrame.setBackListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					if(browserFrame.getLevelList().hasFocus())  prevLvl();
					if(browserFrame.getSpellsList().hasFocus()) backSpell();
				}
			});
		browserFrame.setFwdListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					if(browserFrame.getLevelList().hasFocus())  fwdLvl();
					if(browserFrame.getSpellsList().hasFocus()) nextSpell();
				}
			});
		browserFrame.setViewListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					viewSpell();
				}
			});
		browserFrame.setEditListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{				
					editSpell();
				}
			});
		browserFrame.setDeleteListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					deleteSpell();
				}
			});
		browserFrame.setLoadListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					menuLoad();
				}
			});
		browserFrame.setSaveListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					menuSave();
				}
			});
		browserFrame.setSaveAsListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					menuSaveAs();
				}
			});
		browserFrame.setLevelListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent lse)
				{
					// List rows start at 0 and levels at 1, so selecting the third row sets level
					// 3. The spells list is then refilled with that level's names.
					currentLevel = ((JList)lse.getSource()).getSelectedIndex() + 1;
					browserFrame.changeSpellsModel(spellBook.getSpellRegisterVector(currentLevel).getSpellNamesVector());
				}
			});
		browserFrame.setSpellsListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent lse)
				{
					currentIndexInLevel = ((JList)lse.getSource()).getSelectedIndex();
					// getSelectedIndex returns -1 when no row is selected; that case falls back to
					// the first spell of the level.
					if(currentIndexInLevel < 0) currentIndexInLevel = 0;
					currentSpell = spellBook.getSpellRegisterVector(currentLevel)
							.getSpellRegister(currentIndexInLevel).getSourceSpell();
				}
			});
		browserFrame.setSpellsListMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent me)
				{
					if(me.getID() == MouseEvent.MOUSE_CLICKED)
					{
						// Two or more clicks count as a double-click and open the viewer on the
						// spell that the selection listener already made current.
						if(me.getClickCount() >= 2)
						{
							// Doubleclick
							viewSpell();
						}
					}
				}
			});
	}

	/**
	 * Hides the viewer and refreshes the editor from currentSpell, so the editor and viewer are
	 * not both shown by these switches.
	 */
	private void showEditor() {
		viewFrame.setVisible(false);
		editFrame.displaySpell(currentSpell);
		editFrame.setVisible(true);
	}
	
	/**
	 * Mirror of showEditor: hides the editor and shows the viewer with currentSpell.
	 */
	private void showViewer() {
		editFrame.setVisible(false);
		viewFrame.displaySpell(currentSpell);
		viewFrame.setVisible(true);
	}
	
	/**
	 * Refills the spells list for currentLevel before showing the window, so the list matches the
	 * book after loads or edits.
	 */
	private void showBrowser() {
		browserFrame.changeSpellsModel(spellBook.getSpellRegisterVector(currentLevel).getSpellNamesVector());
		browserFrame.setVisible(true);
	}
	
	/**
	 * Every change to the book goes through here, keeping the browser's Save item and fileTouched
	 * in step.
	 */
	private void touch()
	{
		browserFrame.undimSave();
		fileTouched = true;		
	}
	
	/**
	 * Does nothing when there are no changes; otherwise it writes, disables Save and clears the
	 * flag.
	 */
	private void menuSave()
	{
		if( fileTouched )
		{
			spellFile.save(spellBook);
			browserFrame.dimSave();
			fileTouched = false;
		}
	}
	
	/**
	 * Loads straight away when nothing is unsaved; otherwise it asks first.
	 */
	private void menuLoad()
	{
		int choice = JOptionPane.OK_OPTION;
		if( fileTouched )
		{
			choice = JOptionPane.showConfirmDialog(browserFrame,
				"This book is not saved! Load anyways? (i.e. data loss)", "Book Not Saved!", 
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		}
		switch(choice) {
		// Cancelling or closing the dialog lands in default and leaves the book unchanged.
		case JOptionPane.OK_OPTION:
			// The SpellFile asks for the file with the browser as parent window. The old cursor is
			// then applied to the new book, and showBrowser refreshes the spells list.
			spellBook = spellFile.loadFrom( browserFrame );
			currentSpell = spellBook.getSpellRegisterVector(currentLevel).getSpellRegister(currentIndexInLevel).getSourceSpell();
			showBrowser();
			break;
		default: // any other interrupting event
			break;
		}
	}

	/**
	 * Writes through SpellFile's save-as with the browser as parent; fileTouched and the Save item
	 * are left unchanged.
	 */
	private void menuSaveAs()
	{
		spellFile.saveAs(spellBook, browserFrame);
	}
	
	/**
	 * Stops at level 1. It resets to the first spell, then moves both browser selections and
	 * refreshes the viewer and editor so every window shows the same spell.
	 */
	private void prevLvl() {
		if( currentLevel - 1 >= 1 )
		{
			currentLevel--;
			currentIndexInLevel = 0;
			currentSpell = spellBook.getSpellRegisterVector(currentLevel)
				.getSpellRegister(currentIndexInLevel).getSourceSpell();
			browserFrame.changeSpellsModel(spellBook.getSpellRegisterVector(currentLevel).getSpellNamesVector());
			browserFrame.getSpellsList().setSelectedIndex(currentIndexInLevel);
			// Level rows are zero-based: level 4 selects row 3.
			browserFrame.getLevelList().setSelectedIndex(currentLevel-1);
			viewFrame.displaySpell(currentSpell);
			editFrame.displaySpell(currentSpell);
		}
	}
	/**
	 * Same steps as prevLvl going upward, stopping at level 9.
	 */
	private void fwdLvl() {
		if( currentLevel + 1 <= 9 )
		{
			currentLevel++;
			currentIndexInLevel = 0;
			currentSpell = spellBook.getSpellRegisterVector(currentLevel)
				.getSpellRegister(currentIndexInLevel).getSourceSpell();
			browserFrame.changeSpellsModel(spellBook.getSpellRegisterVector(currentLevel).getSpellNamesVector());
			browserFrame.getSpellsList().setSelectedIndex(currentIndexInLevel);
			browserFrame.getLevelList().setSelectedIndex(currentLevel-1);
			viewFrame.displaySpell(currentSpell);
			editFrame.displaySpell(currentSpell);
		}
	}
	/**
	 * The upper bound is size - 1: with 5 spells, index 4 is the last, and a further Next changes
	 * nothing.
	 */
	private void nextSpell() {
		if( currentIndexInLevel < 
			spellBook.getSpellRegisterVector(currentLevel).getSpellRegisterVector().size() - 1 )
		{
			currentIndexInLevel++;
			currentSpell = spellBook.getSpellRegisterVector(currentLevel)
				.getSpellRegister(currentIndexInLevel).getSourceSpell();
			browserFrame.getSpellsList().setSelectedIndex(currentIndexInLevel);
			viewFrame.displaySpell(currentSpell);
			editFrame.displaySpell(currentSpell);

		}
	}
	/**
	 * Stops at index 0; otherwise it moves back one spell and updates the spells list, viewer and
	 * editor.
	 */
	private void backSpell() {
		if( currentIndexInLevel>0 )
		{
			currentIndexInLevel--;
			currentSpell = spellBook.getSpellRegisterVector(currentLevel)
				.getSpellRegister(currentIndexInLevel).getSourceSpell();
			browserFrame.getSpellsList().setSelectedIndex(currentIndexInLevel);
			viewFrame.displaySpell(currentSpell);
			editFrame.displaySpell(currentSpell);
		}
	}
	
	/**
	 * Same steps as createSpell: open the editor on currentSpell, then blank its fields.
	 */
	private void newSpell() {
		showEditor();
		editFrame.clearFields();
	}
	
	/**
	 * Opens the editor filled with currentSpell.
	 */
	private void editSpell() {
		showEditor();	
	}
	
	/**
	 * Opens the viewer on currentSpell.
	 */
	final void viewSpell() {
		showViewer();
	}
	
	/**
	 * The browser's spell list and the viewer are refreshed after the cursor moves; the editor
	 * keeps showing the previous record until the next navigation.
	 */
	private void deleteSpell() {
		removeSpell();
		// The list is rebuilt from the book so the removed name disappears.
		browserFrame.changeSpellsModel(spellBook.getSpellRegisterVector(currentLevel).getSpellNamesVector());
		viewFrame.displaySpell(currentSpell);
	}
		
	/**
	 * showInputDialog returns null when the dialog is cancelled, and nothing changes then. A
	 * result named "Untitled" is treated as not found, though currentSpell has already been
	 * replaced by it.
	 */
	private void find() {
		String searchStr = JOptionPane.showInputDialog(browserFrame, "Enter the spell's name:", "Find…", JOptionPane.QUESTION_MESSAGE);
		if(searchStr != null)
		{
			currentSpell = spellBook.findSpellByName(searchStr);
			if(currentSpell.getName().compareTo("Untitled") == 0)
				JOptionPane.showMessageDialog(browserFrame, "That spell was not found!", "Error: Spell Not Found", JOptionPane.ERROR_MESSAGE);
			else showViewer();
		}
	}
		
	/**
	 * Starts with its own host frame and hands control to the text loop, which blocks the main
	 * thread until Quit.
	 */
	public static void main(String args[])
	{
		SpellCompositor spellCompApp = new SpellCompositor();
		spellCompApp.mainline();
	}
	
}
