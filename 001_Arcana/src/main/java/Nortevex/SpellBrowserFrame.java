/*
 * Builds the spell browser window: a split pane with a fixed list of nine levels on the left and a
 * spells list on the right, a row of five buttons below, and a menu bar. Each button, File item
 * and list gets a placeholder listener that only prints to the console. The set...Listener methods
 * let a caller swap each placeholder for real behaviour after construction. Selecting a level
 * updates currentSpellsListLevel, which callers can read before filling the spells list through
 * changeSpellsModel or clearSpellsModel.
 */
package Nortevex;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SpellBrowserFrame extends JFrame {

	/**
	 * One-based level of the selected row; it starts at 1 to match the first row selected in
	 * initLists.
	 */
	private int currentSpellsListLevel = 1;
	/**
	 * setSpellsListModel and setLevelListModel only replace these fields; the lists keep the
	 * models they already show.
	 */
	private DefaultListModel spellsModel, levelModel;

	/**
	 * Each holds the placeholder listener built in initMenus or initButtons so the matching setter
	 * can detach it; the setters do not update these fields.
	 */
	ActionListener editListener, viewListener, deleteListener,
				   aboutListener, loadListener, saveListener, saveAsListener, quitListener,
				   fwdListener, backListener;
	ListSelectionListener levelSelectionListener, spellsSelectionListener;
	MouseAdapter mouseAdapter;

	JMenuBar menuBar;
	JMenu    fileMenu, editMenu, optionsMenu, someMenu;
	JMenuItem aboutBoxMenuItem,
		  loadMenuItem, saveMenuItem, saveAsMenuItem, quitMenuItem,
		  undoMenuItem, cutMenuItem, copyMenuItem, pasteMenuItem,
		  optionsMenuItem, someMenuItem;
	JButton backButton, fwdButton, viewButton, editButton, deleteButton;
	JPanel  buttonPanel;
	JSplitPane splitPane;
	JScrollPane levelScrollPane, spellsScrollPane;
	JList levelList, spellsList;


    /**
     * The init calls must come first. setJMenuBar and the content pane additions use menuBar,
     * splitPane and buttonPanel, which are null until then, and initBrowserPane needs the lists
     * that initLists creates.
     */
    public SpellBrowserFrame()
    {
	    super ("Arcana Spell Browser");
	    initMenus ();
	    initButtons ();
	    initLists ();
	    initBrowserPane ();

	    setJMenuBar (menuBar);
	    
	    Container progFrameContentPane = getContentPane ();
	    
	    progFrameContentPane.add (splitPane, BorderLayout.CENTER);
	    progFrameContentPane.add (buttonPanel, BorderLayout.SOUTH);
	    
	    setSize (new Dimension (640, 480));
    }

	public int getCurrentSpellsListLevel() { return currentSpellsListLevel; }
	public JList getSpellsList() { return spellsList; }
	public JList getLevelList() { return levelList; }


	/**
	 * Only the Save item is dimmed or restored; Save As stays enabled.
	 */
	public void dimSave() { saveMenuItem.setEnabled(false); }
	public void undimSave() { saveMenuItem.setEnabled(true); }

	
	public void setSpellsListModel(DefaultListModel dlm) {
		spellsModel = dlm;
	}
	public void setLevelListModel(DefaultListModel dlm) {
		levelModel = dlm;
	}
	
	/**
	 * Detaches the placeholder and attaches vl. Because the field still holds the placeholder, a
	 * second call removes nothing and leaves the earlier vl attached as well; the other setters
	 * work the same way.
	 */
	public void setViewListener(ActionListener vl) {
		viewButton.removeActionListener(viewListener);
		viewButton.addActionListener(vl);
	}
	public void setEditListener(ActionListener el) {
		editButton.removeActionListener(editListener);
		editButton.addActionListener(el);
	}
	public void setDeleteListener(ActionListener dl) {
		deleteButton.removeActionListener(deleteListener);
		deleteButton.addActionListener(dl);
	}

	public void setAboutListener(ActionListener al) {
		aboutBoxMenuItem.removeActionListener(aboutListener);
		aboutBoxMenuItem.addActionListener(al);
	}
	public void setLoadListener(ActionListener ll) {
		loadMenuItem.removeActionListener(loadListener);
		loadMenuItem.addActionListener(ll);
	}
	public void setSaveListener(ActionListener sl) {
		saveMenuItem.removeActionListener(saveListener);
		saveMenuItem.addActionListener(sl);
	}
	public void setSaveAsListener(ActionListener sal) {
		saveAsMenuItem.removeActionListener(saveAsListener);
		saveAsMenuItem.addActionListener(sal);
	}
	public void setQuitListener(ActionListener ql) {
		quitMenuItem.removeActionListener(quitListener);
		quitMenuItem.addActionListener(ql);
	}
	
	public void setFwdListener(ActionListener fl) {
		fwdButton.removeActionListener(fwdListener);
		fwdButton.addActionListener(fl);
	}
	public void setBackListener(ActionListener bl) {
		backButton.removeActionListener(backListener);
		backButton.addActionListener(bl);
	}

	/**
	 * Only the printing listener is swapped; the listener that tracks currentSpellsListLevel stays
	 * attached.
	 */
	public void setLevelListSelectionListener(ListSelectionListener lsl) {
		levelList.removeListSelectionListener(levelSelectionListener);
		levelList.addListSelectionListener(lsl);
	}

	public void setSpellsListSelectionListener(ListSelectionListener lsl) {
		spellsList.removeListSelectionListener(spellsSelectionListener);
		spellsList.addListSelectionListener(lsl);
	}

	/**
	 * Replaces the SpellBrowserMouseAdapter, whose click handler does nothing.
	 */
	public void setSpellsListMouseListener(MouseListener ml) {
		spellsList.removeMouseListener(mouseAdapter);
		spellsList.addMouseListener(ml);
	}		


    /**
     * Only the File items get listeners; the Edit, Options and Something items are added without
     * any, so choosing them does nothing.
     */
    private void initMenus()
    {
	    menuBar = new JMenuBar ();
	    menuBar.setBorder (new BevelBorder (BevelBorder.RAISED));
	    fileMenu = new JMenu ("File");
	    fileMenu.setMnemonic ('F');
	    // about
	    aboutBoxMenuItem = new JMenuItem ("About…");
	    fileMenu.add (aboutBoxMenuItem);
	    aboutListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("About!");
			}
		};
	    aboutBoxMenuItem.addActionListener (aboutListener);
	    // load
	    loadMenuItem = new JMenuItem ("Load…");
	    fileMenu.add (loadMenuItem);
	    loadListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("load!");
			}
		};
	    loadMenuItem.addActionListener (loadListener);
		// save
	    saveMenuItem = new JMenuItem ("Save");
	    fileMenu.add (saveMenuItem);
	    saveListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("save!");
			}
		};
	    saveMenuItem.addActionListener (saveListener);
		// save as
	    saveAsMenuItem = new JMenuItem ("Save As…");
	    fileMenu.add (saveAsMenuItem);
	    saveAsListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("SaveAs!");
			}
		};
	    saveAsMenuItem.addActionListener (saveAsListener);
		// quit
	    quitMenuItem = new JMenuItem ("Quit");
	    fileMenu.add (quitMenuItem);
	    quitListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("Quit!");
			}
		};
	    quitMenuItem.addActionListener (quitListener);

	    editMenu = new JMenu ("Edit");
	    editMenu.setMnemonic ('E');
	    // undo
	    undoMenuItem = new JMenuItem ("Undo");
	    editMenu.add (undoMenuItem);
	    // cut
	    cutMenuItem = new JMenuItem ("Cut");
	    editMenu.add (cutMenuItem);
	    // copy
	    copyMenuItem = new JMenuItem ("Copy");
	    editMenu.add (copyMenuItem);
	    // paste
	    pasteMenuItem = new JMenuItem ("Paste");
	    editMenu.add (pasteMenuItem);

	    optionsMenu = new JMenu ("Options");
	    optionsMenuItem = new JMenuItem ("Options…");
	    optionsMenu.add (optionsMenuItem);

	    someMenu = new JMenu ("Something");
	    someMenuItem = new JMenuItem ("Something…");
	    someMenu.add (someMenuItem);

	    menuBar.add (fileMenu);
	    menuBar.add (editMenu);
	    menuBar.add (optionsMenu);
	    menuBar.add (someMenu);
    }

    private void initButtons()
    {
	    backButton = new JButton ("Back");
	    // Back and Fwd act on the list that has focus, so a click leaves the focus where it is.
	    backButton.setRequestFocusEnabled (false);
	    backListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("Back!");
			}
		};
	    backButton.addActionListener (backListener);

	    fwdButton = new JButton ("Fwd");
	    fwdButton.setRequestFocusEnabled (false);
	    fwdListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("Fwd!");
			}
		};
	    fwdButton.addActionListener (fwdListener);

	    viewButton = new JButton ("View");
	    viewListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("View!");
			}
		};
	    viewButton.addActionListener (viewListener);

	    editButton = new JButton ("Edit");
	    editListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("Edit!");
			}
		};
	    editButton.addActionListener (editListener);

	    
	    deleteButton = new JButton ("Delete");
	    deleteListener = new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
                System.out.println ("Delete!");
			}
		};
	    deleteButton.addActionListener (deleteListener);

	    buttonPanel = new JPanel ();
	    // One row of five equal cells with 5-pixel gaps. Buttons fill them left to right in the
	    // order added, so Edit sits before View.
	    buttonPanel.setLayout (new GridLayout (1, 5, 5, 5));
	    
	    buttonPanel.add (backButton);
	    buttonPanel.add (fwdButton);
	    buttonPanel.add (editButton);
	    buttonPanel.add (viewButton);
	    buttonPanel.add (deleteButton);	    
	    
    }

    private void initLists()
    {
	    spellsModel = new DefaultListModel ();
	    levelModel = new DefaultListModel ();

	    levelList = new JList ();
	    spellsList = new JList ();

	    spellsList.setModel (spellsModel);
	    levelList.setModel (levelModel);

	    levelList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
	    spellsList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);

	    Vector vec = new Vector (9);
	    vec.addElement ("Level 1");
	    vec.addElement ("Level 2");
	    vec.addElement ("Level 3");
	    vec.addElement ("Level 4");
	    vec.addElement ("Level 5");
	    vec.addElement ("Level 6");
	    vec.addElement ("Level 7");
	    vec.addElement ("Level 8");
	    vec.addElement ("Level 9");
	    
	    // setListData installs a new model built from this vector, so levelList no longer shows
	    // levelModel.
	    levelList.setListData (vec);
	    // The first row is selected before any listener is added, so no event fires for it and
	    // currentSpellsListLevel relies on its initial value of 1.
	    levelList.setSelectionInterval (0,0);

	    levelSelectionListener = new ListSelectionListener() {
		    public void valueChanged (ListSelectionEvent lse) {
			    System.out.println (lse.toString ());
		    }
	    };
	    levelList.addListSelectionListener (levelSelectionListener);
	    // Follows the selected row; setLevelListSelectionListener leaves this listener in place.
	    levelList.addListSelectionListener (new ListSelectionListener() {
		    public void valueChanged (ListSelectionEvent lse) {
			    // getSelectedIndex is zero-based, so the third row, Level 3, gives 3; with no
			    // selection it returns -1 and the level becomes 0.
			    currentSpellsListLevel = levelList.getSelectedIndex () + 1;
		    }
	    });
	    
	    spellsSelectionListener = new ListSelectionListener() {
		    public void valueChanged (ListSelectionEvent lse) {
			    System.out.println (lse.toString ());
		    }
	    };
	    spellsList.addListSelectionListener (spellsSelectionListener);
	    
	    // The adapter keeps a reference to this frame.
	    mouseAdapter = new SpellBrowserMouseAdapter (this);

	    spellsList.addMouseListener (mouseAdapter);

    }

    private void initBrowserPane()
    {
	    levelScrollPane = new JScrollPane ();
	    spellsScrollPane = new JScrollPane ();
	    // Each list sits in a scroll pane's viewport so long lists scroll.
	    levelScrollPane.getViewport ().add (levelList);
	    spellsScrollPane.getViewport ().add (spellsList);
	    splitPane = new JSplitPane ();
	    // Levels on the left and spells on the right, with a divider the user can drag to resize
	    // them.
	    splitPane.add (levelScrollPane, JSplitPane.LEFT);
	    splitPane.add (spellsScrollPane, JSplitPane.RIGHT);
    }

	/**
	 * Swaps in a fresh empty model rather than clearing one in place, so spellsModel is left
	 * untouched.
	 */
	public void clearSpellsModel() {
		spellsList.setListData(new Vector());
	}
	
	/**
	 * setListData wraps the given Vector in a new model and shows each element through toString,
	 * so a Vector from getSpellNamesVector shows plain names.
	 */
	public void changeSpellsModel(Vector spellsVector) {
		spellsList.setListData(spellsVector);
	}


	/**
	 * Hides the frame without disposing it, so setVisible(true) can show it again.
	 */
	void thisWindowClosing(WindowEvent e) {
		setVisible(false);
	}
}
