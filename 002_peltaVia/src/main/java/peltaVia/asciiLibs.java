/*
 * Edits ASCII art held as an array of strings, one string per line, working directly on the array
 * handed to the constructor so the caller sees every change. The two mirror methods copy the lines
 * into a 200 by 200 char grid and print it. They then swap glyphs by comparing against the
 * untouched strings, print again, and rebuild each string from the grid. The other two methods
 * take their input from the console: one overwrites a span of a line with dashes, the other
 * replaces every copy of one character in the first max lines. The loop counters and the character
 * counter are fields, so they carry over between calls on one instance.
 */
package peltaVia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/*  Library of peltaVia  */

public class asciiLibs{

   /**
    * Working grid of 200 rows by 200 columns, refilled by each mirror call; more than 200 lines,
    * or a line longer than 200 characters, throws ArrayIndexOutOfBoundsException.
    */
   char[][]editChar;
   int i,j,countForVars;
   String[] artBuffer;
   /**
    * Running total of characters printed by the mirror methods; it is never reset, so it keeps
    * growing across calls on the same instance.
    */
   int count;
   String spaceCount = new String("");



   /**
    * Keeps the caller's array itself, so the assignments to artBuffer[i] below replace lines in
    * the caller's array.
    */
   asciiLibs(String[] buffArt){
      artBuffer = buffArt;
   }


   /*
    *  invert(), swaps each character for its left-to-right
    *  mirror image, in place
    */

   public void invert(int count2){

      // count2 is the number of lines to process; entries from index count2 on are left alone, and
      // every processed entry must be non-null.
      editChar = new char[200][200];
      for (  i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            editChar[i][j] = artBuffer[i].charAt(j);
         }
      }

      for( i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            System.out.print(editChar[i][j]);
            count++;
         }
         System.out.println("");
      }
      System.out.println(("" + count + " " + 1105));

      /*
       *  swap characters in the char array, checking against the
       *  original lines, then pass it back to the string array
       */

      for (i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            // Each test reads the original string rather than editChar, so a '/' already turned
            // into '\\' is not turned back by the next test; with this, "(/b" becomes ")\\d".
            if(artBuffer[i].charAt(j) == '/')
               editChar[i][j] = '\\';
            if(artBuffer[i].charAt(j) == '\\')
               editChar[i][j] = '/';

            if(artBuffer[i].charAt(j) == '(')
               editChar[i][j] = ')';
            if(artBuffer[i].charAt(j) == ')')
               editChar[i][j] = '(';

            if(artBuffer[i].charAt(j) == ']')
               editChar[i][j] = '[';
            if(artBuffer[i].charAt(j) == '[')
               editChar[i][j] = ']';

            if(artBuffer[i].charAt(j) == '{')
               editChar[i][j] = '}';
            if(artBuffer[i].charAt(j) == '}')
               editChar[i][j] = '{';

            if(artBuffer[i].charAt(j) == '<')
               editChar[i][j] = '>';
            if(artBuffer[i].charAt(j) == '>')
               editChar[i][j] = '<';

            // Letters and digits change only in the listed pairs; every other character, spaces
            // included, keeps its value and its position in the line.
            if(artBuffer[i].charAt(j) == '3')
               editChar[i][j] = 'E';
            if(artBuffer[i].charAt(j) == 'E')
               editChar[i][j] = '3';
            if(artBuffer[i].charAt(j) == 'b')
               editChar[i][j] = 'd';
            if(artBuffer[i].charAt(j) == 'd')
               editChar[i][j] = 'b';
         }
      }

      for(i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            System.out.print(editChar[i][j]);
            count++;
         }
         System.out.println("");
      }

      for ( i = 0; i < count2; i++){
         // Copies back only the first length() cells of the row, so the zero cells past the line's
         // end in the 200-wide grid never enter the string.
         StringBuffer buff = new StringBuffer(artBuffer[i].length());
         for( j = 0; j < artBuffer[i].length(); j++)
            buff.append(editChar[i][j]);
         artBuffer[i] = buff.toString();
      }

   }

   //method for flipping characters vertically
   public void invertVert(int count2){
      editChar = new char[200][200];
      for (  i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            editChar[i][j] = artBuffer[i].charAt(j);
         }
      }

      for( i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            System.out.print(editChar[i][j]);
            count++;
         }
         System.out.println("");
      }
      System.out.println(("" + count + " " + 1105));

      /*
       *  swap characters in the char array, checking against the
       *  original lines, then pass it back to the string array
       */

      for (i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            // As in invert, the tests read the original line, so each pair swaps both ways; 'q'
            // and 'd' pair up just as 'p' and 'b' do, so "pq" becomes "bd" and "bd" becomes "pq".
            if(artBuffer[i].charAt(j) == '/')
               editChar[i][j] = '\\';
            if(artBuffer[i].charAt(j) == '\\')
               editChar[i][j] = '/';
            if(artBuffer[i].charAt(j) == 'Z')
               editChar[i][j] = 'S';
            if(artBuffer[i].charAt(j) == 'S')
               editChar[i][j] = 'Z';
            if(artBuffer[i].charAt(j) == 'p')
               editChar[i][j] = 'b';
            if(artBuffer[i].charAt(j) == 'b')
               editChar[i][j] = 'p';
            if(artBuffer[i].charAt(j) == 'q')
               editChar[i][j] = 'd';
            if(artBuffer[i].charAt(j) == 'v')
               editChar[i][j] = '^';
            if(artBuffer[i].charAt(j) == '^')
               editChar[i][j] = 'v';
            if(artBuffer[i].charAt(j) == 'd')
               editChar[i][j] = 'q';
            if(artBuffer[i].charAt(j) == 'm')
               editChar[i][j] = 'w';
            if(artBuffer[i].charAt(j) == 'w')
               editChar[i][j] = 'm';
            if(artBuffer[i].charAt(j) == 'M')
               editChar[i][j] = 'W';
            if(artBuffer[i].charAt(j) == 'W')
               editChar[i][j] = 'M';
            if(artBuffer[i].charAt(j) == 'n')
               editChar[i][j] = 'u';
            if(artBuffer[i].charAt(j) == 'u')
               editChar[i][j] = 'n';
            if(artBuffer[i].charAt(j) == 'J')
               editChar[i][j] = '7';
            if(artBuffer[i].charAt(j) == '7')
               editChar[i][j] = 'J';
         }
      }

      for(i = 0; i < count2; i++){
         for( j = 0; j < artBuffer[i].length(); j++){
            System.out.print(editChar[i][j]);
            count++;
         }
         System.out.println("");
      }


      for ( i = 0; i < count2; i++){
         StringBuffer buff = new StringBuffer(artBuffer[i].length());
         for( j = 0; j < artBuffer[i].length(); j++)
            buff.append(editChar[i][j]);
         artBuffer[i] = buff.toString();
      }
   }


   /**
    * Asks on the console which line to change and turns its characters from start to end (zero-based,
    * end included) into '-'; the rest of the line and its length stay. The line number is a zero-based
    * index into artBuffer. Text that is not a number throws NumberFormatException, which the
    * IOException handler below does not catch.
    */
   public void horizontalLine(int count2){

      int line,start,end;

      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

      try{

         System.out.println("Which line(number) do you wish to change to a line?: ");
         line = Integer.parseInt(in.readLine());
         System.out.println("What character(number) would you like to start the conversion from?: ");
         start = Integer.parseInt(in.readLine());
         System.out.println("What character would you like to end the line at?: ");
         end = Integer.parseInt(in.readLine());

         // For example, start 2 and end 4 turn "( o.o )" into "( --- )".
         char[] updateChar = artBuffer[line].toCharArray();
         // An end past the last index of the line throws ArrayIndexOutOfBoundsException, which is
         // not caught here; a start greater than end leaves the line as it was.
         for(int k = start; k <= end; k++)
            updateChar[k] = '-';
         artBuffer[line] = new String(updateChar);

      }catch(IOException ouch){
         System.out.println("Bad stuff has occured -2");
      }

   }

   /**
    * Asks for two characters and replaces each occurrence of the first with the second in entries
    * 0 to max-1, keeping every line's length. Only the first character of each answer counts, and
    * an empty answer makes charAt(0) throw StringIndexOutOfBoundsException. For example, 'o' and
    * '*' turn "( o.o )" into "( *.* )".
    */
   public void replaceChar(int max) throws IOException{

      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

      System.out.println("What character would you like to replace: ");
      char oldChar = in.readLine().charAt(0);

      System.out.println("Wha character would you like to replace it with: ");
      char newChar = in.readLine().charAt(0);



      for(int k=0;k<max;k++){
         char[] ch = artBuffer[k].toCharArray();
         for(j=0;j<ch.length;j++){
            if(ch[j] == oldChar)
               ch[j] = newChar;
         }
         artBuffer[k] = new String(ch);
      }

   }

}
