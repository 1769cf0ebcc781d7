/*
 * Edits one spell in a Swing window: a menu bar, an eight-button panel, a grid of labelled fields
 * and a scrolling description area, placed north, centre and south of the content pane.
 * displaySpell copies a SpellRecord into the widgets, and getSpell builds a new SpellRecord from
 * their current contents. The init methods register default listeners and keep them in fields, so
 * the public setters can swap in a caller's listener for each group of buttons or menu items.
 * Closing the window hides it and clears the fields rather than ending the program; only the Quit
 * item exits.
 */
package Nortevex;

import Arcana.SpellDescription;
import Arcana.SpellRecord;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class SpellEditFrame extends JFrame{
	/**
	 * One Insets object shared by every grid cell through setGBConstraints, giving each component
	 * a 2-pixel margin on all sides.
	 */
	Insets objectInsets = new Insets(2,2,2,2);

    JPanel buttonPanel, recordPanel;
    JMenuBar menuBar;
    JMenu fileMenu, editMenu, optionsMenu, someMenu;
    JMenuItem aboutBoxMenuItem, quitMenuItem, undoMenuItem, cutMenuItem, copyMenuItem, pasteMenuItem, optionsMenuItem, someMenuItem;
    JButton backButton, nextButton, prevLvlButton, fwdLvlButton, viewButton, saveButton, clearButton, newButton;
    JLabel nameLabel, levelLabel, schoolLabel, componentsLabel, rangeLabel, durationLabel, castingTimeLabel, areaOfEffectLabel, savingThrowLabel, descriptionLabel;
    JTextField nameTextField, levelTextField;
    JComboBox schoolComboBox;/*these objects are placed in a drop down form*/
    JComboBox componentsComboBox;
    JTextField rangeTextField, durationTextField, castingTimeTextField, areaOfEffectTextField, savingThrowTextField;
    JScrollPane descriptionScrollPane;
    JTextArea descriptionTextArea;

    /**
     * Each listener field holds the default that the init methods registered, so the matching
     * setter can remove exactly that instance before adding its replacement.
     */
    ActionListener navigationListener;
    ActionListener manipulationListener;
    ActionListener aboutListener;
    ActionListener quitListener;

    /**
     * The init methods must run before setJMenuBar and the content-pane adds, because they create
     * menuBar, buttonPanel, recordPanel and descriptionScrollPane; adding them earlier would pass
     * null components.
     */
    public SpellEditFrame() {
		super("Arcana Spell Edit");

	    /**Initialize menus.*/
	    initMenus();

	    /**Initialize buttons.*/
	    initButtons();

	    initRecordPanel();

	    initDescriptionArea();

	    /**Register the menuBar.*/
		setJMenuBar(menuBar);

		/**Layout main frame's content pane.*/
		Container progFrameContentPane = getContentPane();/*Get the current content pane*/

		// In BorderLayout the centre takes all leftover space, so resizing the window stretches
		// the record grid while the buttons and description keep their preferred heights.
		progFrameContentPane.add(buttonPanel, BorderLayout.NORTH);
		progFrameContentPane.add(recordPanel,BorderLayout.CENTER);
		progFrameContentPane.add(descriptionScrollPane,BorderLayout.SOUTH);

		setSize(new Dimension(500,600));

		/**Add listeners.*/
		this.addWindowListener(new WindowAdapter() {
									//Invoked when the user attempts to close the window from the window's system menu.
		    						public void windowClosing(WindowEvent e) {
		        						// Delegates to thisWindowClosing, which hides the window
		        						// and clears the fields instead of disposing of the frame.
		        						thisWindowClosing(e);
		    						}
								} );
    }


    /**Returns a spell from the editor.*/
    public SpellRecord getSpell() {
	    // Always returns a new record built from the widgets as they are now, so later edits in
	    // the window do not change a record already returned.
	    SpellRecord spell = new SpellRecord();

	    // Integer.parseInt throws NumberFormatException for an empty or non-numeric level, for
	    // example right after clearFields sets it to "", so callers must expect that failure.
	    spell.setLevel( Integer.parseInt( levelTextField.getText() ) );
	    spell.setName(nameTextField.getText());
	    // The casts hold because initRecordPanel loads both combo boxes with Strings only.
	    spell.setSchool( (String)(schoolComboBox.getSelectedItem()) );
	    spell.setRange(rangeTextField.getText());
	    spell.setComponentsByString( (String)(componentsComboBox.getSelectedItem()) );
	    spell.setDuration(durationTextField.getText());
	    spell.setCastingTime(castingTimeTextField.getText());
	    spell.setAreaOfEffect(areaOfEffectTextField.getText());
	    spell.setSavingThrow(savingThrowTextField.getText());
	    spell.setEffect( new SpellDescription( descriptionTextArea.getText() ) );

	    return spell;
    }


    /**
     * Removes the default navigation listener from each of the four navigation buttons and adds l
     * in its place.
     */
    public void setNavigationListener(ActionListener l) {
		backButton.removeActionListener(navigationListener);
		backButton.addActionListener(l);

		nextButton.removeActionListener(navigationListener);
		nextButton.addActionListener(l);

		fwdLvlButton.removeActionListener(navigationListener);
		fwdLvlButton.addActionListener(l);

		prevLvlButton.removeActionListener(navigationListener);
		prevLvlButton.addActionListener(l);
    }

    /**
     * Same swap as setNavigationListener, applied to the View, Save, Clear and New buttons.
     */
    public void setManipulationListener(ActionListener l) {
		viewButton.removeActionListener(manipulationListener);
		viewButton.addActionListener(l);

		saveButton.removeActionListener(manipulationListener);
		saveButton.addActionListener(l);

		clearButton.removeActionListener(manipulationListener);
		clearButton.addActionListener(l);

		newButton.removeActionListener(manipulationListener);
		newButton.addActionListener(l);
    }

    /**
     * Replaces the default About handler with l.
     */
    public void setAboutListener(ActionListener l) {
		aboutBoxMenuItem.removeActionListener(aboutListener);
		aboutBoxMenuItem.addActionListener(l);
    }

    /**
     * Replaces the default Quit handler, which calls System.exit, with l.
     */
    public void setQuitListener(ActionListener l) {
		quitMenuItem.removeActionListener(quitListener);
		quitMenuItem.addActionListener(l);
    }

    private void initMenus() {
	    /**Set up menu bar.*/
	    menuBar = new JMenuBar();
	    menuBar.setBorder( new BevelBorder(BevelBorder.RAISED) );

	    /**Set up file menu.*/
	    fileMenu = new JMenu("File");
	    fileMenu.setMnemonic(KeyEvent.VK_F);
	    aboutBoxMenuItem = new JMenuItem("About\u2026");
	    fileMenu.add(aboutBoxMenuItem);

	    /**Respond to about dialog box.*/
	    aboutListener = new ActionListener() {
	                                    	 public void actionPerformed(ActionEvent event) {
	                              		}
	                             	} ;
	    aboutBoxMenuItem.addActionListener(aboutListener);

	    quitMenuItem = new JMenuItem("Quit");
	    fileMenu.add(quitMenuItem);

	    /**Respond to quit selection.*/
	    quitListener = new ActionListener() {
	                                    	public void actionPerformed(ActionEvent event) {
									    		// Ends the whole JVM with status 0, unlike closing
									    		// the window, which only hides it.
									    		System.exit(0);
	                              			}
	                             	} ;
	    quitMenuItem.addActionListener(quitListener);

	    /**Set up edit menu.*/
	    editMenu = new JMenu("Edit");
	    undoMenuItem = new JMenuItem("Undo");
	    editMenu.add(undoMenuItem);
	    cutMenuItem = new JMenuItem("Cut");
	    editMenu.add(cutMenuItem);
	    copyMenuItem = new JMenuItem("Copy");
	    editMenu.add(copyMenuItem);
	    pasteMenuItem = new JMenuItem("Paste");
	    editMenu.add(pasteMenuItem);

	    /**Set up options menu.*/
	    optionsMenu = new JMenu("Options");
	    optionsMenuItem = new JMenuItem("Options\u2026");
	    optionsMenu.add(optionsMenuItem);

	    /**Set up some menu.*/
	    someMenu = new JMenu("Something");
	    someMenuItem = new JMenuItem("Something\u2026");
	    someMenu.add(someMenuItem);

	    /**Add all menus.*/
	    menuBar.add(fileMenu);
	    menuBar.add(editMenu);
	    menuBar.add(optionsMenu);
	    menuBar.add(someMenu);
    }


    private void initButtons() {
	    /**Respond to next/back buttons.*/
	    navigationListener = new ActionListener() {
	                            	public void actionPerformed(ActionEvent event) {
										// A JButton's action command defaults to its label text,
										// so these comparisons match the labels given below;
										// renaming a button's label changes the command it sends.
										String command = event.getActionCommand();
									    if ( command.compareTo("Back") == 0)
									    	{
									    		;
									    	}
									    else if ( command.compareTo("Next") == 0 )
									    	{
									    		;
									    	}
									    else if ( command.compareTo("PrevLvl") == 0 )
									    	{
									    		;
									    	}
									    else if ( command.compareTo("FwdLvl") == 0 )
									    	{
									    		;
									    	}
	                              	}
	                             } ;

	    manipulationListener = new ActionListener() {
	    								public void actionPerformed(ActionEvent event) {
	    									String command = event.getActionCommand();
								    		if ( command.compareTo("View") == 0 )
									    	{
									    		;
									    	}
									    	else if ( command.compareTo("Save") == 0 )
									    	{
									    		;
									    	}
									    	else if ( command.compareTo("Clear") == 0 )
									    	{
									    		;
									    	}
									    	else if ( command.compareTo("New") == 0 )
									    	{
									    		;
									    	}
	                              		}
	                     } ;

	    /**Set up Buttons.*/
	    backButton = new JButton("Back");
	    backButton.addActionListener(navigationListener);

	    nextButton = new JButton("Next");
	    nextButton.addActionListener(navigationListener);

	    prevLvlButton = new JButton("PrevLvl");
	    prevLvlButton.addActionListener(navigationListener);

	    fwdLvlButton = new JButton("FwdLvl");
	    fwdLvlButton.addActionListener(navigationListener);

	    viewButton = new JButton("View");
	    viewButton.addActionListener(manipulationListener);

	    saveButton = new JButton("Save");
	    saveButton.addActionListener(manipulationListener);

	    clearButton = new JButton("Clear");
	    clearButton.addActionListener(manipulationListener);

	    newButton = new JButton("New");
	    newButton.addActionListener(manipulationListener);

	    /**Add Buttons to buttonPanel.*/
	    buttonPanel = new JPanel();
	    // Two rows of four, filled row by row in add order: Back, Next, View, Clear on top and
	    // PrevLvl, FwdLvl, Save, New below, with 5-pixel gaps.
	    buttonPanel.setLayout(new GridLayout(2,4,5,5));
	    buttonPanel.add(backButton);
	    buttonPanel.add(nextButton);
	    buttonPanel.add(viewButton);
	    buttonPanel.add(clearButton);
	    buttonPanel.add(prevLvlButton);
	    buttonPanel.add(fwdLvlButton);
	    buttonPanel.add(saveButton);
	    buttonPanel.add(newButton);
    }


    private void initRecordPanel() {
	    /**Set up grid bag layout for record details.*/
	    recordPanel = new JPanel();
	    recordPanel.setLayout( new GridBagLayout() );
	    // One constraints object serves every add, because GridBagLayout copies the constraints
	    // when a component is added; each setGBConstraints call overwrites every field it uses.
	    GridBagConstraints c = new GridBagConstraints();

	    nameLabel = new JLabel("Name:");
	    nameTextField = new JTextField();

	    levelLabel = new JLabel("Level:");
	    levelTextField = new JTextField();

	    schoolLabel = new JLabel("School:");
	    schoolComboBox = new JComboBox();

	    componentsLabel = new JLabel("Components:");
	    componentsComboBox = new JComboBox();

	    rangeLabel = new JLabel("Range:");
	    rangeTextField = new JTextField();

	    durationLabel = new JLabel("Duration");
	    durationTextField = new JTextField();

	    castingTimeLabel = new JLabel("Casting Time:");
	    castingTimeTextField = new JTextField();

	    areaOfEffectLabel = new JLabel("Area Of Effect");
	    areaOfEffectTextField = new JTextField();

	    savingThrowLabel = new JLabel("Saving Throw:");
	    savingThrowTextField = new JTextField();

	    descriptionLabel = new JLabel("Description:");

	    /**Load school drop down list.*/
	    schoolComboBox.addItem("Abjuration");
	    schoolComboBox.addItem("Alteration");
	    schoolComboBox.addItem("Conjuration/Summoning");
	    schoolComboBox.addItem("Enchantment/Charm");
	    schoolComboBox.addItem("Illusion/Phantasm");
	    schoolComboBox.addItem("Invocation/Evocation");
	    schoolComboBox.addItem("Divination");
	    schoolComboBox.addItem("Necromancy");
	    schoolComboBox.addItem("Wild Magic");

	    /**Load components drop down list.*/
	    componentsComboBox.addItem("Verbal");
	    componentsComboBox.addItem("Somantic");
	    componentsComboBox.addItem("Material");

	    componentsComboBox.addItem("Verbal, Somantic");
	    componentsComboBox.addItem("Somantic, Material");
	    componentsComboBox.addItem("Verbal, Material");

	    componentsComboBox.addItem("Verbal, Somantic, Material");

	    /**Add our components to the panel.*/
	    setGBConstraints(c, 0, 0, true);
	    recordPanel.add(nameLabel,c);

	    setGBConstraints(c, 1, 0, false);
	    recordPanel.add(nameTextField,c);

	    setGBConstraints(c, 0, 1, true);
	    recordPanel.add(levelLabel,c);

	    setGBConstraints(c, 1, 1, false);
	    recordPanel.add(levelTextField,c);

	    setGBConstraints(c, 0, 2, true);
	    recordPanel.add(schoolLabel,c);

	    setGBConstraints(c, 1, 2, false);
	    recordPanel.add(schoolComboBox,c);

	    setGBConstraints(c, 0, 3, true);
	    recordPanel.add(componentsLabel,c);

	    setGBConstraints(c, 1, 3, false);
	    recordPanel.add(componentsComboBox,c);

	    setGBConstraints(c, 0, 4, true);
	    recordPanel.add(rangeLabel,c);

	    setGBConstraints(c, 1, 4, false);
	    recordPanel.add(rangeTextField,c);

	    setGBConstraints(c, 0, 5, true);
	    recordPanel.add(durationLabel,c);

	    setGBConstraints(c, 1, 5, false);
	    recordPanel.add(durationTextField,c);

	    setGBConstraints(c, 0, 6, true);
	    recordPanel.add(castingTimeLabel,c);

	    setGBConstraints(c, 1, 6, false);
	    recordPanel.add(castingTimeTextField,c);

	    setGBConstraints(c, 0, 7, true);
	    recordPanel.add(areaOfEffectLabel,c);

	    setGBConstraints(c, 1, 7, false);
	    recordPanel.add(areaOfEffectTextField,c);

	    setGBConstraints(c, 0, 8, true);
	    recordPanel.add(savingThrowLabel,c);

	    setGBConstraints(c, 1, 8, false);
	    recordPanel.add(savingThrowTextField,c);

	    // Only the label goes in row 9 of the grid; the text area it names lives in
	    // descriptionScrollPane, placed separately at the frame's south edge.
	    setGBConstraints(c, 0, 9, true);
	    recordPanel.add(descriptionLabel,c);
    }


    /**
     * Sets constraints for one single-cell grid position; lbl_field true gives label style (no
     * stretch, anchored west), false gives field style (fills the cell in both directions).
     */
    private void setGBConstraints(GridBagConstraints gbc, int x, int y, boolean lbl_field){
    	gbc.gridx = x;
	    gbc.gridy = y;
	    gbc.gridheight = 1;
	    gbc.gridwidth = 1;
	    // Extra width is shared 20 to 80 between the label and field columns, so for 100 spare
	    // pixels labels get about 20 and fields about 80.
	    gbc.weightx = lbl_field?20:80;
	    // Every row gets the same vertical weight, so extra height is spread evenly over all ten
	    // rows.
	    gbc.weighty = 11;
	    gbc.fill = lbl_field?GridBagConstraints.NONE:GridBagConstraints.BOTH;
	    gbc.anchor = lbl_field?GridBagConstraints.WEST:GridBagConstraints.CENTER;
	    gbc.insets = objectInsets;
    }


    private void initDescriptionArea() {
	    /**Initialize the description area.*/
	    descriptionScrollPane = new JScrollPane();
	    descriptionTextArea = new JTextArea();

	    // Fifteen rows sets the text area's preferred height, which decides how tall the south
	    // region is.
	    descriptionTextArea.setRows(15);
	    descriptionTextArea.setLineWrap(true); /*Line wrapping.*/
	    descriptionTextArea.setWrapStyleWord(true); /*Break the line at a word boundary.*/

	    // Adding to the viewport makes the text area the scroll pane's view, so long descriptions
	    // scroll instead of growing the frame.
	    descriptionScrollPane.getViewport().add(descriptionTextArea);
    }

    /** Hides the window and clears the fields when it is closed.
    */
    void thisWindowClosing(WindowEvent e) {
		// Hiding first and then clearing means the window reopens with empty fields.
		setVisible(false);
		clearFields();
   }


   /**
    * Text fields become empty, but combo boxes cannot be blank, so they reset to index 0,
    * Abjuration and Verbal.
    */
   public void clearFields() {
	    nameTextField.setText("");
	    levelTextField.setText("");
	    rangeTextField.setText("");
	    durationTextField.setText("");
	    castingTimeTextField.setText("");
	    areaOfEffectTextField.setText("");
	    savingThrowTextField.setText("");
	    descriptionTextArea.setText("");
	    schoolComboBox.setSelectedIndex(0);
	    componentsComboBox.setSelectedIndex(0);
   }


   /**
    * Fills every widget from spell; the school is chosen by matching its name and the components
    * value through a lookup table, and both depend on the item order set in initRecordPanel.
    */
   public void displaySpell(SpellRecord spell) {
	    nameTextField.setText( spell.getName() );
	    // Builds the level's decimal text, for example 3 becomes "3", so getSpell can parse it
	    // back.
	    levelTextField.setText( new StringBuffer("").append( spell.getLevel() ).toString() );

	    /**Setup school combo box.*/
	    if ( spell.getSchool().compareTo("Abjuration") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(0);
	    	}
	    else if ( spell.getSchool().compareTo("Alteration") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(1);
	    	}
	    else if ( spell.getSchool().compareTo("Conjuration/Summoning") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(2);
	    	}
	    else if ( spell.getSchool().compareTo("Enchantment/Charm") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(3);
	    	}
	    else if ( spell.getSchool().compareTo("Illusion/Phantasm") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(4);
	    	}
	    else if ( spell.getSchool().compareTo("Invocation/Evocation") == 0 || spell.getSchool().compareTo("Invocation") == 0 || spell.getSchool().compareTo("Evocation") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(5);
	    	}
	    else if ( spell.getSchool().compareTo("Divination") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(6);
	    	}
	    else if ( spell.getSchool().compareTo("Necromancy") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(7);
	    	}
	    else if ( spell.getSchool().compareTo("Wild Magic") == 0 )
	    	{
	    		schoolComboBox.setSelectedIndex(8);
	    	}

	    /**Setup components combo box.*/
	    componentsComboBox.setSelectedIndex( new int[] {-1, 0, 1, 3, 2, 5, 4, 6}[spell.getComponents()] ); /*The item of each component value, 1 to 7.*/

	    rangeTextField.setText( spell.getRange() );
	    durationTextField.setText( spell.getDuration() );
	    castingTimeTextField.setText( spell.getCastingTime() );
	    areaOfEffectTextField.setText( spell.getAreaOfEffect() );
	    savingThrowTextField.setText( spell.getSavingThrow() );

	    // The description text comes from the spell's SpellDescription object, mirroring getSpell,
	    // which wraps the text area's contents in a new one.
	    descriptionTextArea.setText( spell.getEffect().getDescription() );
   }
}
