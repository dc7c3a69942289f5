/*
 * Turns the app's raw text resources into in-memory word lists, with one resource per word length
 * and list kind. For each length from 2 to 15 there is a grid loader and two String loaders,
 * suffixed F and B. The grid loader copies lines into a char matrix whose row width is that
 * length, and the String loaders keep each line as a String. Every method opens its own stream
 * from the given Context, reads up to the line count held in the matching NumericConstants field,
 * closes the reader and returns a new array. The class has no fields, so the methods share no
 * state and can run in any order or more than once, each call reading its resource again.
 */
package com.fenvidor.anagram;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Loads the word lists for each word length (2 to 15) from the raw resources,
 * either as a matrix of characters or as an array of lines.
 */
public class DictionaryLoader {

    /**
     * Reads wordCount10 lines from twlb10 into an array, one line per slot, in file order. If the
     * resource has fewer lines, readLine returns null at end of stream and the remaining slots
     * stay null. Lines past the count are never read. A count of zero gives an empty array without
     * reading anything.
     */
    public String[] loadWordList10B(Context context) throws IOException {
        // The Context is used only to reach its Resources. It is not stored, so the returned array
        // is the only thing that outlives the call.
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb10);
        // No charset is given, so bytes are decoded with the platform default, which is UTF-8 on
        // Android.
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        // Buffering lets readLine take a whole line per call while the underlying stream is read
        // in larger blocks. Lines come back strictly in file order.
        BufferedReader buffreader = new BufferedReader(inputreader);

        // The array size comes from the constant, not from the file, so the constant must change
        // whenever the resource's line count changes.
        int numOfWords = NumericConstants.wordCount10;
        // A new String array starts with every element null, which is why slots the loop cannot
        // fill stay null rather than becoming empty strings.
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            // readLine strips a trailing "\n", "\r" or "\r\n", so stored words carry no line
            // terminator whichever line ending the resource uses.
            String line = buffreader.readLine();
            // A blank line in the resource is stored as "" while end of stream gives null, so a
            // caller can tell an empty line from a missing one.
            words[i] = line;
        }

        // Closing the outermost reader also closes the InputStreamReader and the resource stream
        // beneath it.
        buffreader.close();
        // Each call builds a new array, so a caller that changes its copy does not affect what a
        // later call returns.
        return words;
    }

    /**
     * Reads wordCount11 lines from twl11 into fixed rows of 11 chars, with row i holding line i.
     * The row width equals the word length, so every line must have at most 11 characters.
     */
    public char[][] loadWordGrid11(Context context) throws IOException {
        // Same open, wrap and read sequence as loadWordList10B. Nothing is cached between calls,
        // so each call reads twl11 again from its first line.
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl11);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount11][11];

        for (int i = 0; i < wordMatrix.length; i++) {
            // If the resource has fewer lines than wordCount11, readLine returns null here and
            // toCharArray throws NullPointerException. Unlike the String[] loaders, this one
            // cannot tolerate a short file.
            char[] line = buffreader.readLine().toCharArray();

            // The loop is bounded by the line length, not by 11. A 12-character line throws
            // ArrayIndexOutOfBoundsException on its last char.
            for (int j = 0; j < line.length; j++) {
                // Row i, cell j holds the j-th character of line i. Column j across all rows
                // therefore holds the j-th letter of every word.
                wordMatrix[i][j] = line[j];
            }
        }

        // Lines after the first wordCount11 are left unread.
        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf11 the same way as loadWordList10B. It shares wordCount11 with loadWordGrid11 and
     * loadWordList11B, so a twlf11 shorter than that count ends in null entries.
     */
    public String[] loadWordList11F(Context context) throws IOException {
        // twlf11, twlb11 and twl11 are read independently, each from its own start. Row or slot i
        // of the three results share only an index, and nothing here checks how their contents
        // relate.
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf11);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount11;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            // readLine removes only the line terminator, so spaces or other characters before the
            // terminator stay in the stored String.
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb11 as in loadWordList11F, sized by the same wordCount11. A short file yields
     * trailing nulls, not an exception.
     */
    public String[] loadWordList11B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb11);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount11;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    public char[][] loadWordGrid12(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl12);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        // The literal 12 sets the widest line this method accepts. It is tied to the word length
        // only because it is written out here.
        char[][] wordMatrix = new char[NumericConstants.wordCount12][12];

        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf12 into wordCount12 slots. Missing lines become null.
     */
    public String[] loadWordList12F(Context context) throws IOException {
        // This opens a stream separate from the ones loadWordGrid12 and loadWordList12B use, so
        // loading all three length-12 lists reads three files.
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf12);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount12;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            // Each line is stored exactly as read, with no trimming or case change, so the strings
            // match the file's text apart from the removed terminator.
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb12 into wordCount12 slots. Missing lines become null.
     */
    public String[] loadWordList12B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb12);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount12;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl13 into rows 13 chars wide, using the same loop as loadWordGrid11. The full
     * wordCount13 × 13 matrix is allocated before any line is read, whatever the file holds.
     */
    public char[][] loadWordGrid13(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl13);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount13][13];

        // The bound is the row count, so lines after the first wordCount13 are never reached.
        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf13 into wordCount13 slots. Missing lines become null.
     */
    public String[] loadWordList13F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf13);
        // Each call wraps the raw stream anew, so the readers in different methods never share a
        // position in a file.
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount13;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb13 into wordCount13 slots. Missing lines become null.
     */
    public String[] loadWordList13B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb13);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount13;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    public char[][] loadWordGrid14(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl14);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        // With a zero wordCount14 this creates an empty outer array. The loop below then never
        // runs, and no line is read.
        char[][] wordMatrix = new char[NumericConstants.wordCount14][14];

        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf14 into wordCount14 slots. Missing lines become null.
     */
    public String[] loadWordList14F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf14);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        // Both twlf14 and twlb14 are sized by this one constant, so the two String lists always
        // have the same length even if their files differ.
        int numOfWords = NumericConstants.wordCount14;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb14 into wordCount14 slots. Missing lines become null.
     */
    public String[] loadWordList14B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb14);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount14;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl15 into rows 15 chars wide, the widest grid the class builds.
     */
    public char[][] loadWordGrid15(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl15);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        // No row is trimmed or shared, so memory grows as wordCount15 × 15 chars. Doubling the
        // count doubles the matrix.
        char[][] wordMatrix = new char[NumericConstants.wordCount15][15];

        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf15 into wordCount15 slots. Missing lines become null.
     */
    public String[] loadWordList15F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf15);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount15;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb15 into wordCount15 slots. Missing lines become null.
     */
    public String[] loadWordList15B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb15);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        // The reader is rebuilt on every call, so repeated calls return arrays that are equal in
        // content but are separate objects.
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount15;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl2 into 2-wide rows, the narrowest grid. A 3-character line already throws
     * ArrayIndexOutOfBoundsException, and a file shorter than wordCount2 throws
     * NullPointerException.
     */
    public char[][] loadWordGrid2(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl2);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount2][2];

        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf2 into wordCount2 slots. Missing lines become null.
     */
    public String[] loadWordList2F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf2);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount2;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            // End of stream returns null again on every later readLine call, so once the file runs
            // out, all remaining slots get null.
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb2 into wordCount2 slots. Missing lines become null.
     */
    public String[] loadWordList2B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb2);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount2;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    public char[][] loadWordGrid3(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl3);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount3][3];

        for (int i = 0; i < wordMatrix.length; i++) {
            // toCharArray returns a new array of the line's chars. The String is then dropped, and
            // only the matrix keeps the word.
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf3 into wordCount3 slots. Missing lines become null.
     */
    public String[] loadWordList3F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf3);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount3;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb3 into wordCount3 slots. Missing lines become null.
     */
    public String[] loadWordList3B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb3);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount3;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl4 into rows 4 chars wide, using the same loop as loadWordGrid11.
     */
    public char[][] loadWordGrid4(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl4);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        // The row count comes from NumericConstants and the row width from this literal. Changing
        // one does not change the other.
        char[][] wordMatrix = new char[NumericConstants.wordCount4][4];

        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf4 into wordCount4 slots. Missing lines become null.
     */
    public String[] loadWordList4F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf4);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount4;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb4 into wordCount4 slots. Missing lines become null.
     */
    public String[] loadWordList4B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb4);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount4;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl5 into rows 5 chars wide, using the same loop as loadWordGrid11.
     */
    public char[][] loadWordGrid5(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl5);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount5][5];

        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            // The inner loop stops at the line's own length, so a row gets only chars from its own
            // line, never from the next one.
            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf5 into wordCount5 slots. Missing lines become null.
     */
    public String[] loadWordList5F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf5);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount5;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb5 into wordCount5 slots. Missing lines become null.
     */
    public String[] loadWordList5B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb5);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount5;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl6 into rows 6 chars wide, using the same loop as loadWordGrid11.
     */
    public char[][] loadWordGrid6(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl6);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount6][6];

        // If wordCount6 is zero, the loop body never runs and an empty matrix is returned without
        // any line being read.
        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf6 into wordCount6 slots. Missing lines become null.
     */
    public String[] loadWordList6F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf6);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount6;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb6 into wordCount6 slots. Missing lines become null.
     */
    public String[] loadWordList6B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb6);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount6;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl7 into rows 7 chars wide, using the same loop as loadWordGrid11.
     */
    public char[][] loadWordGrid7(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl7);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount7][7];

        for (int i = 0; i < wordMatrix.length; i++) {
            // readLine has already removed a "\r\n" ending. A 7-letter word therefore stays 7
            // chars and does not gain a stray '\r' that would overflow the row at cell 7.
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf7 into wordCount7 slots. Missing lines become null.
     */
    public String[] loadWordList7F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf7);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount7;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb7 into wordCount7 slots. Missing lines become null.
     */
    public String[] loadWordList7B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb7);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount7;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl8 into rows 8 chars wide, using the same loop as loadWordGrid11.
     */
    public char[][] loadWordGrid8(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl8);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount8][8];

        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                // Each char is stored unchanged, so spaces, or letters of either case, reach the
                // matrix exactly as they appear in the file.
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf8 into wordCount8 slots. Missing lines become null.
     */
    public String[] loadWordList8F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf8);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount8;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb8 into wordCount8 slots. Missing lines become null.
     */
    public String[] loadWordList8B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb8);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount8;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl9 into rows 9 chars wide, using the same loop as loadWordGrid11.
     */
    public char[][] loadWordGrid9(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl9);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount9][9];

        // An exception from readLine or from the copy ends the method at once, and nothing is
        // returned.
        for (int i = 0; i < wordMatrix.length; i++) {
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        return wordMatrix;
    }

    /**
     * Reads twlf9 into wordCount9 slots. Missing lines become null.
     */
    public String[] loadWordList9F(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf9);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount9;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twlb9 into wordCount9 slots. Missing lines become null.
     */
    public String[] loadWordList9B(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlb9);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount9;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

    /**
     * Reads twl10 into rows 10 chars wide. The grid and the two length-10 String lists all take
     * their size from wordCount10, so each holds one entry per counted line.
     */
    public char[][] loadWordGrid10(Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(R.raw.twl10);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        char[][] wordMatrix = new char[NumericConstants.wordCount10][10];

        for (int i = 0; i < wordMatrix.length; i++) {
            // If a line has fewer than 10 characters, toCharArray gives a shorter array and only
            // that many cells are written, for example 6 cells for a 6-letter line.
            char[] line = buffreader.readLine().toCharArray();

            for (int j = 0; j < line.length; j++) {
                wordMatrix[i][j] = line[j];
            }
        }

        buffreader.close();
        // The same matrix object is returned to the caller, who then owns it. Nothing in this
        // class refers to it afterwards.
        return wordMatrix;
    }

    /**
     * Reads twlf10 into wordCount10 slots. Missing lines become null.
     */
    public String[] loadWordList10F(Context context) throws IOException {
        // This is the same String loader as loadWordList10B, pointed at twlf10. The two results
        // share wordCount10 and so always have the same length.
        InputStream inputStream = context.getResources().openRawResource(R.raw.twlf10);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);

        int numOfWords = NumericConstants.wordCount10;
        String[] words = new String[numOfWords];

        for (int i = 0; i < words.length; i++) {
            String line = buffreader.readLine();
            // A missing line is stored as null here, just as in the other String loaders, so the
            // array holds a String or null in each slot.
            words[i] = line;
        }

        buffreader.close();
        return words;
    }

}
