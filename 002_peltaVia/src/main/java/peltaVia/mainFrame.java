/*
 * Runs an AWT window for viewing and changing ASCII art loaded from text files. Open reads lines
 * into artBuffer and records their number in countForOpenFileSave. The mirror, flip, replace and
 * horizontal line handlers then wrap artBuffer in a fresh asciiLibs, which edits the array in
 * place, and refresh rebuilds the text area from it. Write Out saves whatever the text area holds,
 * followed by the end marker that Open stops at. Add Layer reads a second file and overlays it on
 * the art in a separate grid that is only printed to the console; it and the horizontal line tool
 * need a prior Open, since artBuffer is null until then.
 */
package peltaVia;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class mainFrame extends Frame {

    /**
     * Number of layers loaded so far and index of the next slot in layerBuffer; it rises only
     * after a layer file opens, so a failed Add Layer leaves it unchanged.
     */
    int globalCount=0;

	/**
	 * Art merged with the latest layer, 200 by 200, rebuilt on each Add Layer and only printed.
	 */
	char[][]artBuffer2;
	int useLength, length1, length2;
	PrintWriter writeToFile;

	String bigString;
	/**
	 * countForOpenFile is the line counter of the latest read, whether Open or Add Layer;
	 * countForOpenFileSave holds the art's line count from the last Open.
	 */
	int i,j,k,countForOpenFile,countForOpenFileSave;
	FileDialog newFile;
	String pathToFile;
	String file;
	BufferedReader openFile;
	/**
	 * Up to 200 art lines from the last Open; every asciiLibs made by the handlers gets this same
	 * array and changes its entries.
	 */
	String[]artBuffer;
	/**
	 * One row of 200 lines per added layer, with the lines past the layer's end filled with "".
	 */
	String[][]layerBuffer;

	TextArea fileBuffer = new TextArea();
	List layers = new List();
	MenuBar menuBar1 = new MenuBar();
	Menu menuFile = new Menu();
	MenuItem menuFileOpen = new MenuItem();
	MenuItem menuFileWriteOut = new MenuItem();
	MenuItem menuFileQuit = new MenuItem();
	MenuItem menuFileRefreshArt = new MenuItem();
	MenuItem menuFileReplaceCharacters = new MenuItem();
	Menu menuLayers = new Menu();
	MenuItem menuLayersAddLayer = new MenuItem();
	MenuItem menuLayersRemoveLayer = new MenuItem();
	MenuItem menuLayersRedrawLayers = new MenuItem();
	Menu menumirror = new Menu();
	MenuItem menumirrorSideWays = new MenuItem();
	MenuItem menumirrorFlipVerticle = new MenuItem();
	Menu menuLineTools = new Menu();
	MenuItem menuLineToolsVerticleLine = new MenuItem();
	MenuItem menuLineToolsHorizantalLine = new MenuItem();
	private boolean mShown = false;

	public static void main(String[] args) throws Exception{
	    mainFrame frame = new mainFrame();
	    frame.initComponents();
	    frame.setVisible(true);
	}

	//Component creation and "init" method
	public void initComponents() throws Exception{

		// Positions are absolute because the layout is set to null below; addNotify later moves
		// each component down by the top inset.
		fileBuffer.setLocation(new Point(60, 70));
		fileBuffer.setVisible(true);
		fileBuffer.setSize(480, 360);
		layers.setLocation(new Point(570, 270));
		layers.setVisible(true);
		layers.setSize(130, 160);
		menuBar1.add(menuFile);
		menuBar1.add(menuLayers);
		menuBar1.add(menumirror);
		menuBar1.add(menuLineTools);
		menuFile.setLabel("File");
		menuFile.add(menuFileOpen);
		menuFile.add(menuFileWriteOut);
		menuFile.add(menuFileQuit);
		menuFile.add(menuFileRefreshArt);
		menuFile.add(menuFileReplaceCharacters);
		menuFileOpen.setLabel("Open");
		menuFileWriteOut.setLabel("Write Out");
		menuFileQuit.setLabel("Quit");
		menuFileRefreshArt.setLabel("Refresh Art");
		menuFileReplaceCharacters.setLabel("Replace Characters");
        	menuLayers.setLabel("Layers");
		menuLayers.add(menuLayersAddLayer);
		menuLayers.add(menuLayersRemoveLayer);
		menuLayers.add(menuLayersRedrawLayers);
		menuLayersAddLayer.setLabel("Add Layer");
		menuLayersRemoveLayer.setLabel("Remove Layer");
		menuLayersRedrawLayers.setLabel("Redraw Layers");
		menumirror.setLabel("mirror");
		menumirror.add(menumirrorSideWays);
		menumirror.add(menumirrorFlipVerticle);
		menumirrorSideWays.setLabel("invert");
		menumirrorFlipVerticle.setLabel("Flip Characters Verticle");
		menuLineTools.setLabel("Line Tools");
		menuLineTools.add(menuLineToolsVerticleLine);
		menuLineTools.add(menuLineToolsHorizantalLine);
		menuLineToolsVerticleLine.setLabel("Verticle Line");
		menuLineToolsHorizantalLine.setLabel("Horizantal Line");
		setLocation(new Point(5, 40));
		setTitle("peltaVia.mainFrame");
	        setLayout(null);
		setMenuBar(menuBar1);
        	setSize(new Dimension(736, 520));
		this.add(fileBuffer);
		this.add(layers);

		fileBuffer.addTextListener(new TextListener() {
			public void textValueChanged(TextEvent e) {
				fileBufferTextValueChanged(e);
			}
		});

		layers.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				layersItemStateChanged(e);
			}
		});

		menuFileOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileOpenActionPerformed(e);
			}
		});

		menuFileWriteOut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileWriteOutActionPerformed(e);
			}
		});

		menuFileQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileQuitActionPerformed(e);
			}
		});

		menuFileRefreshArt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileRefreshArtActionPerformed(e);
			}
		});

		menuFileReplaceCharacters.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				menuFileReplaceCharactersActionPerformed(e);
			}
		});

		menuLayersAddLayer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuLayersAddLayerActionPerformed(e);
			}
		});

		menumirrorSideWays.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menumirrorSideWaysActionPerformed(e);
			}
		});

		menumirrorFlipVerticle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menumirrorFlipVerticleActionPerformed(e);
			}
		});

		menuLineToolsHorizantalLine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuLineToolsHorizantalLineActionPerformed(e);
			}
		});

		this.addWindowListener(new WindowAdapter() {
			         public void windowClosing(WindowEvent w) {
			              thisWindowClosing(w);
			          }
			        });
    }

	//shifts the components down below the frame insets, once
    public void addNotify() {
        super.addNotify();
        // The flag stops a later addNotify call from pushing the components down a second time.
        if (mShown)
            return;
        Insets insets = getInsets();
        Component components[] = getComponents();
        for ( int i=0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.move(p.x, p.y + insets.top);
            components[i].setLocation(p);
        }
        mShown = true;
    }

	/**
	 * Frees the window and then ends the whole JVM, so nothing runs after a close; the event is
	 * not read, which is why the Quit handler can pass null.
	 */
	void thisWindowClosing(WindowEvent e){
            setVisible(false);
            dispose();
            System.exit(0);
    }

	//ends the program as closing the window does
	public void menuFileQuitActionPerformed(ActionEvent e) {
	    thisWindowClosing(null);
	}

	public void list1ItemStateChanged(ItemEvent e) {}

	/**
	 * Selecting an entry in the layer list does nothing.
	 */
	public void layersItemStateChanged(ItemEvent e) {}

	//handeles the text area
	public void fileBufferTextValueChanged(TextEvent e) {}

	/**
	 * Reads lines until one equals "***end***", the file ends or 200 lines are read. The marker is
	 * stored at index countForOpenFile but is not counted. A file that cannot be opened, as after a
	 * cancelled dialog, leaves the art as it was.
	 */
	public void menuFileOpenActionPerformed(ActionEvent e) {
	    bigString = new String("");
	    countForOpenFile = 0;

	    // FileDialog is modal, so setVisible returns only after a choice or a cancel, and the
	    // directory and file name can be read right after it.
	    newFile = new FileDialog(this, "Open File", FileDialog.LOAD);
	    newFile.setVisible(true);

	    pathToFile = newFile.getDirectory();
	    file = newFile.getFile();

	    try{
	        System.out.println(pathToFile+file);
	        openFile = new BufferedReader(new FileReader(pathToFile+file));
	    }catch (FileNotFoundException ouch){
	        System.out.println("The file could not be found... DAMN MICROSOFT!!!");
	        return;
	    }

	    // The new array is made only once the file has opened, so a failed open keeps the previous
	    // art and its saved count.
	    artBuffer = new String[200];

	    try{
	        // The bound check comes first, so readLine is not called once 200 lines are stored; a
	        // file of three lines followed by the marker ends with the count at 3.
	        while(countForOpenFile < artBuffer.length && (artBuffer[countForOpenFile] = openFile.readLine()) != null && !artBuffer[countForOpenFile].equals("***end***")){
	            countForOpenFile++;
	        }
	        openFile.close();
	    }catch (IOException ouch){
	        System.out.println("HOW THE HELL DiD YOU GET THIS ERROR!?");
	    }

	    System.out.println("How many lines in the art: "+countForOpenFile);

	    // Each line gets a trailing "\n", so lines "a", "b", "c" give "a\nb\nc\n" in the text
	    // area.
	    for ( i = 0; i < countForOpenFile; i++){
	        bigString = bigString + artBuffer[i] + "\n";
	    }

	    fileBuffer.setText(bigString);
	    // Everything after Open uses this saved count, because Add Layer overwrites
	    // countForOpenFile.
	    countForOpenFileSave = countForOpenFile;
	}

	/**
	 * Saves the text area contents, including typed edits that artBuffer does not hold, and adds a
	 * line with the end marker so Open stops there when the file is read back; the PrintWriter
	 * flushes on each println.
	 */
	public void menuFileWriteOutActionPerformed(ActionEvent e) {
	    newFile = new FileDialog(this, "Save File", FileDialog.SAVE);
	    newFile.setVisible(true);

	    pathToFile = newFile.getDirectory();
	    file = newFile.getFile();
	    // a cancelled dialog writes nothing
	    if(file == null)
	        return;

	    try{
	        writeToFile = new PrintWriter(new FileWriter(pathToFile+file),true);

	        System.out.println("Wrote to file: "+pathToFile+file);
	    }catch (IOException ouch){
	        System.out.println("GODDAMN HOW THE HELL DID YOU MANAGE TO GET THIS ERROR!?");
	        return;
	    }

	    bigString = fileBuffer.getText();
	    writeToFile.println(bigString+"\n***end***");
	    writeToFile.close();
	    System.out.println("Wrote out to file: "+pathToFile+file+"\n"+bigString+"***end***");
	}

	public void menuLayersAddLayerActionPerformed(ActionEvent e){

	    // Grows layerBuffer by one slot and carries the earlier layers over; on the first call
	    // layerBuffer is null, but globalCount is 0, so the copy loop does not touch it.
	    String[][]layerBuffer1 = layerBuffer;
	    layerBuffer = new String[globalCount+1][200];

	    for(int k=0;k<globalCount;k++){
	        layerBuffer[k]=layerBuffer1[k];
	    }

	    // Reusing this counter for the layer is why the art's own count is kept in
	    // countForOpenFileSave.
	    countForOpenFile = 0;

	    newFile = new FileDialog(this, "Add Layer", FileDialog.LOAD);
	    newFile.setVisible(true);

	    pathToFile = newFile.getDirectory();
	    file = newFile.getFile();

	    layerBuffer[globalCount] = new String[200];
	    System.out.println("Trying to apply layer: "+pathToFile+file);

	    try{
	        openFile = new BufferedReader(new FileReader(pathToFile+file));
	    }catch (IOException ouch){
	        System.out.println("HOW THE HELL DID YOU GET THIS ERROR!? - 3");
	        // After this return the grown array holds a null slot at globalCount, which the next
	        // Add Layer fills because globalCount did not rise.
	        return;
	    }

	    try{
	        while(countForOpenFile < 200 && (layerBuffer[globalCount][countForOpenFile] = openFile.readLine()) != null && !layerBuffer[globalCount][countForOpenFile].equals("***end***")){
	            countForOpenFile++;
	        }
	        openFile.close();
	    }catch (IOException ouch){
	        System.out.println("HOW THE HELL DID YOU GET THIS ERROR!? -2");
	    }

	    //the end line and the lines the layer lacks are blank
	    for(i=countForOpenFile;i<200;i++)
	        layerBuffer[globalCount][i] = "";

		//use the longer of the two first lines as the width
	    length1 = artBuffer[0].length();
	    length2 = layerBuffer[globalCount][0].length();
	    if(length1 < length2)
		useLength = length2;
	    else
		useLength = length1;

	    artBuffer2 = new char[200][200];

	    // Past the end of a shorter art or layer line, a cell counts as a space.
	    for(i=0;i<countForOpenFileSave;i++){
	        for(k=0;k<useLength;k++){
		    artBuffer2[i][k] = charOrSpace(artBuffer[i], k);
		}

		for(j=0;j<useLength;j++){
		    // A non-space layer character covers the art, while a layer space or a cell past the
		    // layer line's end shows the art cell below; art "ab" under layer " X" gives "aX".
		    // Only the art's row count is merged, so layer lines past it are dropped.
		    if(charOrSpace(layerBuffer[globalCount][i], j) != ' ')
	                artBuffer2[i][j] = charOrSpace(layerBuffer[globalCount][i], j);
	            else
	                artBuffer2[i][j] = charOrSpace(artBuffer[i], j);
		}
	    }

	    for(i=0;i<countForOpenFileSave;i++){
	        for(k=0;k<useLength;k++){
		    // Prints one cell per console line; the merge leaves artBuffer and the text area
		    // unchanged.
		    System.out.println(artBuffer2[i][k]);
	        }
	    }

	    for(i=0;i<countForOpenFileSave;i++)
	        System.out.println(artBuffer[i]);

	    globalCount++;
	}

	//the character at k of a line, or a space past the line's end
	static char charOrSpace(String line, int k){
	    // For example, ("ab", 3) gives ' ', so rows of unequal length can be merged cell by cell.
	    return k < line.length() ? line.charAt(k) : ' ';
	}

    	public void menumirrorSideWaysActionPerformed(ActionEvent e) {
	    // A new asciiLibs on each click, so its character counter starts at zero every time.
	    asciiLibs lib = new asciiLibs(artBuffer);
	    lib.invert(countForOpenFileSave);
	    refresh();
	}

	public void menuFileRefreshArtActionPerformed(ActionEvent e){
	    refresh();
	}

	public void refresh(){
	    bigString = "";

	    // Rebuilds the text from artBuffer alone, so anything typed into the text area since is
	    // replaced; before any Open the count is zero and the area is cleared.
	    for ( i = 0; i < countForOpenFileSave; i++){
	        bigString = bigString + artBuffer[i] + "\n";
	    }

	    fileBuffer.setText(bigString);
	}

	public void menumirrorFlipVerticleActionPerformed(ActionEvent e) {
	    asciiLibs lib = new asciiLibs(artBuffer);
	    lib.invertVert(countForOpenFileSave);
	    refresh();
	}

	public void menuLineToolsHorizantalLineActionPerformed(ActionEvent e){
	    asciiLibs lib = new asciiLibs(artBuffer);
	    // horizontalLine asks for the line number on the console and does not use this count.
	    lib.horizontalLine(countForOpenFile);
	    refresh();
	}

	public void menuFileReplaceCharactersActionPerformed(ActionEvent e){
	try{
	    asciiLibs lib = new asciiLibs(artBuffer);
	    // An IOException from reading the console skips refresh and is reported below.
	    lib.replaceChar(countForOpenFileSave);
	    refresh();
	}catch(IOException ouch){
		System.out.println("Bad stuff has occurred -1");
	}

	}

}
