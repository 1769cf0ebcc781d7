/*
 * Builds a Swing window that shows one spell record as a column of labelled text fields, with a
 * grid of eight buttons above and a word-wrapped description area below. The constructor runs the
 * init methods to create every component and its default listeners, then puts the button panel
 * north, the record panel in the centre and the description scroll pane south. Callers fill the
 * fields with displaySpell and blank them with clearFields. The four set...Listener methods swap a
 * default listener for one the caller supplies, so outside logic can react to buttons and menu
 * items.
 */
package Nortevex;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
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

/**
 * Every component is held in a package-visible field so displaySpell, clearFields and the listener
 * setters can reach what the init methods created; all of them are null until the constructor has
 * run.
 */
public class SpellViewFrame extends JFrame
{
    /**
     * One Insets instance, 2 pixels on each side, handed to every cell of the record grid by
     * setGBConstraints.
     */
    Insets objectInsets;

    JPanel buttonPanel;
    JPanel recordPanel;

    JMenuBar menuBar;
    JMenu fileMenu;
    JMenuItem aboutBoxMenuItem;
    JMenuItem quitMenuItem;
    JMenu editMenu;
    JMenuItem undoMenuItem;
    JMenuItem cutMenuItem;
    JMenuItem copyMenuItem;
    JMenuItem pasteMenuItem;
    JMenu optionsMenu;
    JMenuItem optionsMenuItem;
    JMenu someMenu;
    JMenuItem someMenuItem;

    JButton backButton;
    JButton nextButton;
    JButton prevLvlButton;
    JButton fwdLvlButton;
    JButton editButton;
    JButton deleteButton;
    JButton findButton;
    JButton newButton;

    JLabel nameLabel;
    JLabel levelLabel;
    JLabel schoolLabel;
    JLabel componentsLabel;
    JLabel rangeLabel;
    JLabel durationLabel;
    JLabel castingTimeLabel;
    JLabel areaOfEffectLabel;
    JLabel savingThrowLabel;
    JLabel descriptionLabel;

    JTextField nameTextField;
    JTextField levelTextField;
    JTextField schoolTextField;

    JTextField componentsTextField;

    JTextField rangeTextField;
    JTextField durationTextField;
    JTextField castingTimeTextField;
    JTextField areaOfEffectTextField;
    JTextField savingThrowTextField;
    JScrollPane descriptionScrollPane;

    JTextArea descriptionTextArea;

    /**
     * The default listeners are kept so the setters can detach them later; removeActionListener
     * only removes the same object that was added.
     */
    ActionListener navigationActionListener;
    ActionListener manipulationActionListener;
    ActionListener aboutListener;
    ActionListener quitListener;

    public SpellViewFrame()
    {
        super("Arcana Spell View");

        // Must be set before initRecordPanel runs, since setGBConstraints copies this field into
        // each cell's constraints; assigned later, every cell would get null insets.
        objectInsets = new Insets(2,2,2,2);

        // All the init calls must finish before setJMenuBar and the add calls below, which read
        // the fields these methods fill.
        initMenus();

        initButtons();

        initRecordPanel();

        initDescriptionArea();

        setJMenuBar(menuBar);

        Container progFrameContentPane = getContentPane();

        // BorderLayout gives the north and south regions their preferred heights and the centre
        // whatever is left, so only the record panel grows when the window is made taller.
        progFrameContentPane.add(buttonPanel, BorderLayout.NORTH);
        progFrameContentPane.add(recordPanel, BorderLayout.CENTER);
        progFrameContentPane.add(descriptionScrollPane, BorderLayout.SOUTH);

        // Starting size is 500 pixels wide by 600 high; the user can resize afterwards.
        setSize(new Dimension(500,600));

        // Routes the window's close button to thisWindowClosing.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                thisWindowClosing(e);
            }
        });

    }

    /**
     * Replaces the default navigation listener on Back, Next, FwdLvl and PrevLvl with nl. Only the
     * listener held in navigationActionListener is removed, and that field is not reassigned, so
     * after a second call the listener from the first call stays attached and both receive each
     * click. These buttons set no action command, so each click reports its label text as the
     * command.
     */
    public void setNavigationListener(ActionListener nl)
    {
        backButton.removeActionListener(navigationActionListener);
        backButton.addActionListener(nl);

        nextButton.removeActionListener(navigationActionListener);
        nextButton.addActionListener(nl);

        fwdLvlButton.removeActionListener(navigationActionListener);
        fwdLvlButton.addActionListener(nl);

        prevLvlButton.removeActionListener(navigationActionListener);
        prevLvlButton.addActionListener(nl);
    }

    /**
     * Works like setNavigationListener for the Edit, Delete, Find and New buttons. Only the
     * default listener is detached, so listeners passed in earlier calls stay attached.
     */
    public void setManipulationListener(ActionListener ml)
    {
        editButton.removeActionListener(manipulationActionListener);
        editButton.addActionListener(ml);

        deleteButton.removeActionListener(manipulationActionListener);
        deleteButton.addActionListener(ml);

        findButton.removeActionListener(manipulationActionListener);
        findButton.addActionListener(ml);

        newButton.removeActionListener(manipulationActionListener);
        newButton.addActionListener(ml);
    }

    /**
     * Detaches only the default about listener. A listener passed in an earlier call stays
     * attached beside al.
     */
    public void setAboutListener(ActionListener al)
    {
        aboutBoxMenuItem.removeActionListener(aboutListener);
        aboutBoxMenuItem.addActionListener(al);
    }

    /**
     * Detaches only the default quit listener. Any listener passed in an earlier call stays
     * attached.
     */
    public void setQuitListener(ActionListener ql)
    {
        quitMenuItem.removeActionListener(quitListener);
        quitMenuItem.addActionListener(ql);
    }

    /**
     * Blanks the nine text fields and the description area; labels, buttons and menus are left as
     * they are.
     */
    public void clearFields()
    {
        nameTextField.setText("");
        levelTextField.setText("");
        schoolTextField.setText("");
        componentsTextField.setText("");
        rangeTextField.setText("");
        durationTextField.setText("");
        castingTimeTextField.setText("");
        areaOfEffectTextField.setText("");
        savingThrowTextField.setText("");
        descriptionTextArea.setText("");
    }

    public void displaySpell(SpellRecord spell)
    {
        // Neither spell nor the object returned by getEffect() may be null, because both are
        // dereferenced without a check. The string getters go straight into setText.
        nameTextField.setText(spell.getName());
        // Concatenating with an empty string turns the level into text, so a level of 3 shows as
        // "3".
        levelTextField.setText(""+spell.getLevel());
        schoolTextField.setText(spell.getSchool());
        // Any other code matches no case, so the field keeps whatever text it already had.
        switch (spell.getComponents())
        {
            case SpellRecord.VERBAL:
                componentsTextField.setText("Verbal");
                break;

            case SpellRecord.SOMANTIC:
                componentsTextField.setText("Somantic");
                break;

            case SpellRecord.MATERIAL:
                componentsTextField.setText("Material");
                break;

            case SpellRecord.VERBAL_SOMANTIC:
                componentsTextField.setText("Verbal, Somantic");
                break;

            case SpellRecord.SOMANTIC_MATERIAL:
                componentsTextField.setText("Somantic, Material");
                break;

            case SpellRecord.VERBAL_MATERIAL:
                componentsTextField.setText("Verbal, Material");
                break;

            case SpellRecord.VERBAL_SOMANTIC_MATERIAL:
                componentsTextField.setText("Verbal, Somantic, Material");
                break;
        }
        rangeTextField.setText(spell.getRange());
        durationTextField.setText(spell.getDuration());
        castingTimeTextField.setText(spell.getCastingTime());
        areaOfEffectTextField.setText(spell.getAreaOfEffect());
        savingThrowTextField.setText(spell.getSavingThrow());
        // The description is read from the record's effect object, not from the record itself, and
        // goes into the text area below the grid.
        descriptionTextArea.setText(spell.getEffect().getDescription());
    }

    private void initMenus()
    {
        menuBar = new JMenuBar();
        // The raised bevel border sets the menu bar apart from the button grid below it.
        menuBar.setBorder(new BevelBorder(BevelBorder.RAISED));

        fileMenu = new JMenu("File");
        // Only the File menu is given a mnemonic.
        fileMenu.setMnemonic('F');
        aboutBoxMenuItem = new JMenuItem("About\u2026");
        fileMenu.add(aboutBoxMenuItem);
        // The default about action only writes a line to standard output; setAboutListener
        // replaces it.
        aboutListener = new ActionListener()
                        {
                            public void actionPerformed(ActionEvent ae)
                            {
                                System.out.println("About!");
                            };
                        };

        aboutBoxMenuItem.addActionListener(aboutListener);

        quitMenuItem = new JMenuItem("Quit");
        fileMenu.add(quitMenuItem);
        // The default quit action also only prints. It neither closes the window nor exits, so
        // quitting has to be wired in through setQuitListener.
        quitListener = new ActionListener()
                        {
                            public void actionPerformed(ActionEvent ae)
                            {
                                System.out.println("Quit!");
                            };
                        };

        quitMenuItem.addActionListener(quitListener);

        editMenu = new JMenu("Edit");
        undoMenuItem = new JMenuItem("Undo");
        editMenu.add(undoMenuItem);
        cutMenuItem = new JMenuItem("Cut");
        editMenu.add(cutMenuItem);
        copyMenuItem = new JMenuItem("Copy");
        editMenu.add(copyMenuItem);
        pasteMenuItem = new JMenuItem("Paste");
        editMenu.add(pasteMenuItem);

        optionsMenu = new JMenu("Options");
        optionsMenuItem = new JMenuItem("Options\u2026");
        optionsMenu.add(optionsMenuItem);

        someMenu = new JMenu("Something");
        someMenuItem = new JMenuItem("Something\u2026");
        someMenu.add(someMenuItem);

        // Menus appear left to right in the order they are added.
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(optionsMenu);
        menuBar.add(someMenu);
    }

    private void initButtons()
    {
        // Each check compares the click's action command with a button label; compareTo returning
        // 0 means exact, case-sensitive equality.
        navigationActionListener = new ActionListener()
                                    {
                                        public void actionPerformed(ActionEvent ae)
                                        {
                                            String com = ae.getActionCommand();
                                            if (com.compareTo("Back") == 0)
                                            {
                                            }

                                            if (com.compareTo("Next") == 0)
                                            {
                                            }

                                            if (com.compareTo("PrevLvl") == 0)
                                            {
                                            }

                                            if (com.compareTo("FwdLvl") == 0)
                                            {
                                            }
                                        };
                                    };

        // Uses the same command matching as the navigation listener, this time against the Edit,
        // Delete, Find and New labels.
        manipulationActionListener = new ActionListener()
                                    {
                                        public void actionPerformed(ActionEvent ae)
                                        {
                                            String com = ae.getActionCommand();
                                            if (com.compareTo("Edit") == 0)
                                            {
                                            }

                                            if (com.compareTo("Delete") == 0)
                                            {
                                            }

                                            if (com.compareTo("Find") == 0)
                                            {
                                            }

                                            if (com.compareTo("New") == 0)
                                            {
                                            }
                                        };
                                    };

        // Each label also serves as the button's action command, which the listeners compare
        // against, so renaming a button changes the command it sends.
        backButton = new JButton("Back");
        backButton.addActionListener(navigationActionListener);
        nextButton = new JButton("Next");
        nextButton.addActionListener(navigationActionListener);
        prevLvlButton = new JButton("PrevLvl");
        prevLvlButton.addActionListener(navigationActionListener);
        fwdLvlButton = new JButton("FwdLvl");
        fwdLvlButton.addActionListener(navigationActionListener);
        editButton = new JButton("Edit");
        editButton.addActionListener(manipulationActionListener);
        deleteButton = new JButton("Delete");
        deleteButton.addActionListener(manipulationActionListener);
        findButton = new JButton("Find");
        findButton.addActionListener(manipulationActionListener);
        newButton = new JButton("New");
        newButton.addActionListener(manipulationActionListener);

        buttonPanel = new JPanel();

        // Two rows of four cells with 5-pixel gaps. Cells fill row by row in add order, so the top
        // row is Back, Next, Edit, Delete and the bottom row is PrevLvl, FwdLvl, Find, New.
        buttonPanel.setLayout(new GridLayout(2,4,5,5));

        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(editButton);
        buttonPanel.add(deleteButton);
        buttonPanel.add(prevLvlButton);
        buttonPanel.add(fwdLvlButton);
        buttonPanel.add(findButton);
        buttonPanel.add(newButton);
    }

    private void initRecordPanel()
    {
        recordPanel = new JPanel();

        recordPanel.setLayout(new GridBagLayout());

        // One constraints object is reused for every add. GridBagLayout stores a copy each time,
        // so changing c afterwards does not move components already placed.
        GridBagConstraints c = new GridBagConstraints();

        nameLabel = new JLabel("Name:");
        nameTextField = new JTextField();

        levelLabel = new JLabel("Level:");
        levelTextField = new JTextField();

        schoolLabel = new JLabel("School:");
        schoolTextField = new JTextField();

        componentsLabel = new JLabel("Components:");
        componentsTextField = new JTextField();

        rangeLabel = new JLabel("Range:");
        rangeTextField = new JTextField();

        durationLabel = new JLabel("Duration:");
        durationTextField = new JTextField();

        castingTimeLabel = new JLabel("Casting Time:");
        castingTimeTextField = new JTextField();

        areaOfEffectLabel = new JLabel("Area Of Effect:");
        areaOfEffectTextField = new JTextField();

        savingThrowLabel = new JLabel("Saving Throw:");
        savingThrowTextField = new JTextField();

        // Description gets a label but no field in this panel; its text area sits in the frame's
        // south region.
        descriptionLabel = new JLabel("Description:");

        setGBConstraints(c,0,0,true);
        recordPanel.add(nameLabel, c);
        setGBConstraints(c,1,0,false);
        recordPanel.add(nameTextField, c);

        setGBConstraints(c,0,1,true);
        recordPanel.add(levelLabel, c);
        setGBConstraints(c,1,1,false);
        recordPanel.add(levelTextField, c);

        setGBConstraints(c,0,2,true);
        recordPanel.add(schoolLabel, c);
        setGBConstraints(c,1,2,false);
        recordPanel.add(schoolTextField, c);

        setGBConstraints(c,0,3,true);
        recordPanel.add(componentsLabel, c);
        setGBConstraints(c,1,3,false);
        recordPanel.add(componentsTextField, c);

        setGBConstraints(c,0,4,true);
        recordPanel.add(rangeLabel, c);
        setGBConstraints(c,1,4,false);
        recordPanel.add(rangeTextField, c);

        setGBConstraints(c,0,5,true);
        recordPanel.add(durationLabel, c);
        setGBConstraints(c,1,5,false);
        recordPanel.add(durationTextField, c);

        setGBConstraints(c,0,6,true);
        recordPanel.add(castingTimeLabel, c);
        setGBConstraints(c,1,6,false);
        recordPanel.add(castingTimeTextField, c);

        // Saving Throw goes in row 7 and Area Of Effect in row 8, the reverse of the order in
        // which their fields are created and filled.
        setGBConstraints(c,0,7,true);
        recordPanel.add(savingThrowLabel, c);
        setGBConstraints(c,1,7,false);
        recordPanel.add(savingThrowTextField, c);

        setGBConstraints(c,0,8,true);
        recordPanel.add(areaOfEffectLabel, c);
        setGBConstraints(c,1,8,false);
        recordPanel.add(areaOfEffectTextField, c);

        // Row 9, the last row, holds only the description label, with nothing in column 1.
        setGBConstraints(c,0,9,true);
        recordPanel.add(descriptionLabel, c);
    }

    /**
     * lbl_field is true for the label column and false for the field column; every cell spans one
     * row and one column.
     */
    private void setGBConstraints(GridBagConstraints gbc,
                                  int x, int y, boolean lbl_field)
    {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        // Extra width is split 20 to 80 between the two columns. If the panel widens by 100
        // pixels, the label column gets about 20 of them and the field column about 80.
        gbc.weightx = lbl_field ? 20.0 : 80.0;
        // Every row has the same weight, so spare height is shared equally among the ten rows.
        gbc.weighty = 11.0;
        // Labels keep their preferred size and sit against the left edge of their cell, while
        // fields stretch to fill their cell in both directions.
        gbc.fill = lbl_field ? GridBagConstraints.NONE :
                               GridBagConstraints.BOTH;
        gbc.anchor = lbl_field ? GridBagConstraints.WEST :
                                 GridBagConstraints.CENTER;
        // The same Insets object is shared by all cells, so a change to objectInsets reaches every
        // cell added afterwards.
        gbc.insets = objectInsets;
    }

    private void initDescriptionArea()
    {
        descriptionScrollPane = new JScrollPane();
        descriptionTextArea = new JTextArea();
        // Fifteen rows set the area's preferred height, which the south region of BorderLayout
        // keeps.
        descriptionTextArea.setRows(15);
        // Lines wrap at word boundaries, so long descriptions grow downward and scroll vertically
        // rather than sideways.
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setWrapStyleWord(true);

        // Adding to the viewport makes the text area the scroll pane's view.
        descriptionScrollPane.getViewport().add(descriptionTextArea);
    }

    /* Called when this frame is closing. */
    void thisWindowClosing(WindowEvent e)
    {
        // Only hides the frame. It is not disposed and the program keeps running, so the frame can
        // be shown again with its current contents.
        setVisible(false);
    }
}
