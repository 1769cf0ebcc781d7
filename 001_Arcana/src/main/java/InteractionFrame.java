import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Describes a Main Interaction Frame, containing a scrolling
 * textDisplayRegion for the computer to display text, a textEntryRegion for
 * the user to enter text, and an executeButton; contains a menubar with File,
 * Edit and Options menus; the File-->About item prints information about the
 * program; the Options menu has the Use System Prompt check box (default:
 * false); the Edit menu items are not yet implemented.
 * <P>
 * There are two modes in which to use the InteractionFrame: one is where
 * commands come through the user typing at the terminal and hitting RETURN, and
 * the other is that the commands are coming from a scriptfile. When the
 * InteractionFrame is started, an initSession method places a text in the
 * display area which shows that the InteractionFrame is active.
 * <P>
 * A JFileChooser lets the user pick the file to use as a script.
 * <P>
 * 
 */
public class InteractionFrame extends JFrame {

	public static final String DEFAULT_SYS_PROMPT = "Sys: ";

	JScrollPane scrollingRegion;

	JTextArea textDisplayRegion;

	JTextField textEntryRegion;

	JButton executeButton;

	JPanel commandPanel;

	JRootPane root;

	JFileChooser scriptChooser;

	JFrame frame;

	JMenuBar menuBar;

	JMenu fileMenu;

	JMenuItem aboutBoxMenuItem;

	JMenuItem quitMenuItem;

	JMenuItem runScriptMenuItem;

	JMenu editMenu;

	JMenuItem undoMenuItem;

	JMenuItem cutMenuItem;

	JMenuItem copyMenuItem;

	JMenuItem pasteMenuItem;

	JMenu optionsMenu;

	JCheckBoxMenuItem promptCBMenuItem;

	File scriptFile;

	volatile boolean scriptMode;

	Vector scriptVector;

	volatile Enumeration scriptEnumeration;

	Font systemFont;

	Font inputFont;

	String commandString;

	volatile boolean validString;

	String sysPrompt;

	boolean sysPromptSwitch;

	JScrollBar jsb;

	BoundedRangeModel scrollModel;

	int oldMax;

	/**
	 * Builds the menus, the display and the command panel, then shows the frame, focuses the entry
	 * field and prints the banner. Focus is requested after setVisible because a component that is
	 * not yet displayed cannot take focus.
	 */
	public InteractionFrame() {
		super("Spell Compositor - Arcana SpellBook");
		setSize(500, 500);
		addWindowListener(new BasicWindowMonitor());
		frame = this;
		Insets objectInsets = new Insets(2, 2, 2, 2);
		// No command is pending at start, and the prompt switch starts off to match the unchecked
		// Use System Prompt box.
		setValidString(false);
		setSysPromptSwitch(false);
		setSysPrompt(DEFAULT_SYS_PROMPT);
		scriptChooser = new JFileChooser();
		scriptVector = new Vector();
		menuBar = new JMenuBar();
		menuBar.setBorder(new BevelBorder(BevelBorder.RAISED));
		fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		aboutBoxMenuItem = new JMenuItem("About\u2026");
		fileMenu.add(aboutBoxMenuItem);
		aboutBoxMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				printEndLine("\nNortevex Interaction System \n"
						+ "Written by Alex Morgan \n" + "\u00a2 Examplesoft 1999");
			}
		});
		runScriptMenuItem = new JMenuItem("Run Script\u2026");
		runScriptMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				int option = scriptChooser.showOpenDialog(frame);
				if (option == JFileChooser.APPROVE_OPTION) {
					// scriptMode must be true before runScript, which reads nothing otherwise. A
					// cancelled dialog leaves the mode unchanged.
					scriptMode = true;
					scriptFile = scriptChooser.getSelectedFile();
					runScript();
				}
			}
		});
		fileMenu.add(runScriptMenuItem);
		quitMenuItem = new JMenuItem("Quit");
		fileMenu.add(quitMenuItem);
		quitMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				System.exit(0);
			}
		});
		editMenu = new JMenu("Edit");
		undoMenuItem = new JMenuItem("Undo");
		editMenu.add(undoMenuItem);
		cutMenuItem = new JMenuItem("Cut");
		editMenu.add(cutMenuItem);
		cutMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
			}
		});
		copyMenuItem = new JMenuItem("Copy");
		editMenu.add(copyMenuItem);
		copyMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
			}
		});
		pasteMenuItem = new JMenuItem("Paste");
		editMenu.add(pasteMenuItem);
		pasteMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
			}
		});
		optionsMenu = new JMenu("Options");
		promptCBMenuItem = new JCheckBoxMenuItem("Use System Prompt", false);
		optionsMenu.add(promptCBMenuItem);
		promptCBMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Keeps sysPromptSwitch equal to the check box state on every toggle.
				setSysPromptSwitch(promptCBMenuItem.getState());
			}
		});
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(optionsMenu);
		systemFont = new Font("Courier", Font.PLAIN, 10);
		inputFont = new Font("Monaco", Font.PLAIN, 9);
		textDisplayRegion = new JTextArea();
		textDisplayRegion.setEditable(false);
		textDisplayRegion.setLineWrap(true);
		textDisplayRegion.setWrapStyleWord(true);
		textDisplayRegion.setFont(systemFont);
		scrollingRegion = new JScrollPane(textDisplayRegion);
		scrollingRegion
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jsb = scrollingRegion.getVerticalScrollBar();
		scrollModel = jsb.getModel();
		oldMax = 0;
		// Scrolls to the bottom only when the scroll range grows, which happens as text is
		// appended. A user dragging the bar changes the value, not the maximum, so manual
		// scrolling is not undone. oldMax keeps the largest maximum seen, so a shrinking range
		// never scrolls. The setValue call fires this listener again, but the maximum is unchanged
		// then, so it does nothing.
		scrollModel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				BoundedRangeModel sourceModel = (BoundedRangeModel) ce
						.getSource();
				int newMax = sourceModel.getMaximum();
				if (newMax > oldMax) {
					scrollModel.setValue(newMax);
					oldMax = newMax;
				}
			}
		});
		commandPanel = new JPanel();
		commandPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		executeButton = new JButton("Execute");
		executeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The field text is stored before displayText clears it. validString is set last
				// so that a thread waiting in getLine reads the new command string, not the
				// previous one. An empty field still counts as a command and yields "".
				setCommandString(getCommandText());
				displayText();
				setValidString(true);
			}
		});
		textEntryRegion = new JTextField();
		textEntryRegion.setFont(inputFont);
		textEntryRegion.setColumns(66);
		textEntryRegion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Return in the entry field takes the same path as the Execute button; 55 is the
				// time in milliseconds the button is shown pressed.
				executeButton.doClick(55);
			}
		});
		// The entry field takes all spare width (weightx 1.0, horizontal fill); the button in
		// column 1 keeps its preferred size.
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weighty = 1.0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.CENTER;
		c.insets = objectInsets;
		commandPanel.add(textEntryRegion, c);
		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weighty = 0.0;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		c.insets = objectInsets;
		commandPanel.add(executeButton, c);
		setJMenuBar(menuBar);
		Container progFrameContentPane = getContentPane();
		// The content pane's default BorderLayout puts the command panel along the bottom and
		// gives the display the remaining space.
		progFrameContentPane.add(commandPanel, "South");
		progFrameContentPane.add(scrollingRegion, "Center");
		setVisible(true);
		textEntryRegion.requestFocus();
		initSession();
	}

	public String getCommandString() {
		return commandString;
	}

	public void setCommandString(String s) {
		commandString = s;
	}

	public String getSysPrompt() {
		return sysPrompt;
	}

	public void setValidString(boolean b) {
		validString = b;
	}

	public void setSysPromptSwitch(boolean b) {
		sysPromptSwitch = b;
	}

	public void setSysPrompt(String s) {
		sysPrompt = s;
	}

	public boolean isValidString() {
		return validString;
	}

	public boolean isSysPromptSwitch() {
		return sysPromptSwitch;
	}

	/**
	 * Returns a line of text from the command line. If in script mode, then the
	 * line returned will be the next line in the script.
	 * <P>
	 * If the script has run out of lines, then the next line will come from the
	 * keyboard. This pauses the program until the current line is entered.
	 * <P>
	 * 
	 * @return Returns a String object of the current line of text
	 */
	public String getLine() {
		// In script mode the next script line is returned as soon as runScript has built
		// scriptEnumeration. Otherwise this loops until Execute sets validString or a script is
		// loaded, so it must be called off the event dispatch thread; on that thread the Execute
		// action could never run.
		while (!(scriptMode && scriptEnumeration != null) && !isValidString()) // Waits until a line is entered or a script is loaded
			;
		if (scriptMode && scriptEnumeration != null) // Grabs a line from the file
			return getScriptLine();
		String gottenString = getCommandString();
		// Clearing the flag means each entered line is returned exactly once, and the next call
		// waits for a new entry.
		setValidString(false);
		return gottenString;
	}

	/**
	 * Returns the next line from the script. If there are no more lines in the
	 * script, a new line will be taken from the user at the keyboard.
	 * 
	 * @return Returns a string of text for the next line in the script
	 */
	private String getScriptLine() {
		// Requires scriptEnumeration from runScript. When the script is used up, script mode ends
		// and scriptVector and scriptEnumeration are emptied so a later script does not replay
		// these lines. Input then continues from the keyboard.
		if (scriptEnumeration.hasMoreElements()) {
			return (String) scriptEnumeration.nextElement();
		} else {
			scriptMode = false;
			scriptEnumeration = null;
			scriptVector.removeAllElements();
			return getLine();
		}
	}

	/**
	 * Places a string of line of text into the scrolling display region,
	 * followed by a newline character. If the SysPromptSwitch is on, then the
	 * System Prompt will be displayed first.
	 * <P>
	 * 
	 * @param s
	 *            A String object that is the text to be printed
	 */
	public void printLine(String s) {
		// Unlike printEndLine, no ">" prompt follows the newline.
		if (isSysPromptSwitch())
			textDisplayRegion.append(getSysPrompt());
		textDisplayRegion.append(s);
		newLine();
		textEntryRegion.requestFocus();
	}

	/**
	 * Places a string object s into the scrolling display region, followed by a
	 * End Line, which is defined as a newline character and a new promt.
	 * <P>
	 * 
	 * @param s
	 *            A String object that is the text to be printed
	 */
	public void printEndLine(String s) {
		if (isSysPromptSwitch())
			textDisplayRegion.append(getSysPrompt());
		textDisplayRegion.append(s);
		newLine();
		newPrompt();
		textEntryRegion.requestFocus();
	}

	/**
	 * Prints out a raw string s to the InteractionFrame.
	 * <P>
	 * 
	 * @param s
	 *            A String object of text to be printed
	 */
	public void print(String s) {
		// No prompt, newline or focus change; the text joins whatever is on the current line.
		textDisplayRegion.append(s);
	}

	/**
	 * Prints out an End Line.
	 */
	public void endLine() {
		newLine();
		newPrompt();
		textEntryRegion.requestFocus();
	}

	/**
	 * Returns the contents of the editing regions as a String.
	 * <P>
	 * 
	 * @return Returns a String containing the text of the editing region
	 */
	private String getCommandText() {
		String s = textEntryRegion.getText();
		if (s.length() != 0)
			return s;
		else
			return "";
	}

	/**
	 * Initializes the session by putting up a logo for the program. This banner
	 * is a bit of information about the program.
	 */
	private void initSession() {
		textDisplayRegion.append("Nortevex Interaction System \n");
		textDisplayRegion.append("Written by Alex Morgan \n");
		textDisplayRegion.append("\u00a2 Examplesoft 1999 \n");
		textDisplayRegion.append("System Ready.");
		newLine();
		newPrompt();
		textEntryRegion.requestFocus();
	}

	/**
	 * Displays the text from the TextField region on the TextArea region.
	 */
	private void displayText() {
		String fieldText = getCommandText();
		// An empty entry echoes nothing and adds no blank line.
		if (fieldText.length() != 0) {
			textDisplayRegion.append(fieldText);
			clearText();
			newLine();
		}
		textEntryRegion.requestFocus();
	}

	/**
	 * Clears the editing region.
	 */
	private void clearText() {
		textEntryRegion.setText("");
	}

	/**
	 * Adds a > prompt to the end of the current line in the
	 * scrollingRegion's textDisplayRegion.
	 */
	private void newPrompt() {
		textDisplayRegion.append(">");
	}

	/**
	 * Adds a newline character to the end of the current text in the
	 * scrollPane's textDisplayRegion.
	 */
	public void newLine() {
		textDisplayRegion.append("\n");
	}

	/**
	 * Opens up the file pointed to by scriptFile and stores its lines, up to
	 * an "<End>" line, in the scriptVector vector. An enumeration class is
	 * used for stepping through the vector line by line.
	 */
	private void runScript() {
		if (scriptMode) {
			// A new script replaces whatever an earlier one left unread.
			scriptVector.removeAllElements();
			try (FileReader fr = new FileReader(scriptFile)) {
				BufferedReader in = new BufferedReader(fr);
				String statement = in.readLine();
				// Reading stops at the first line exactly equal to "<End>", where case and spaces
				// count. That line and any after it are dropped, and a file without it is read to
				// the end. An empty file yields no lines, so the first getLine falls straight back
				// to the keyboard.
				while (statement != null && statement.compareTo("<End>") != 0) {
					scriptVector.addElement(statement);
					statement = in.readLine();
				}
				in.close();
				// The enumeration is taken after all lines are added, so it walks the whole
				// script.
				scriptEnumeration = scriptVector.elements();
			} catch (IOException ioe) {
				// Read errors are only printed to standard output; nothing appears in the frame, and
				// input goes on from the keyboard.
				System.out.println("Error: " + "IO Error! " + ioe.toString());
				scriptMode = false;
			}
		}
	}
}
