/*
 * Reads newline-separated text resources bundled with the app into fixed-size String arrays. Each
 * public method opens one raw resource, reads exactly as many lines as a matching NumericConstants
 * count, closes the reader and returns the array. Nothing is cached, so every call reopens and
 * rereads its resource. Methods come in groups of four sharing a digit suffix from 4 to 9, and all
 * four in a group size their arrays with the same entryCount constant, so their results have equal
 * lengths. No state is shared between calls, and they can run in any order.
 */
package com.fenvidor.anagram;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds no fields, so one instance can serve any number of loads, and calls on it do not affect
 * each other.
 */
public class WordListLoader {
	
	/**
	 * Nothing to initialise; every input arrives as a method argument.
	 */
	public WordListLoader () {
		
	}
	
	/**
	 * The returned array's length is always NumericConstants.entryCount4, whatever the resource
	 * holds. The context must be non-null because its resources are fetched first. An IOException
	 * from reading or closing propagates to the caller; it is not handled here.
	 */
	public String[] loadAlphagrams4(Context context) throws IOException {
		// The resource ID is compiled in, so a file named twlalpprob4 must stay in the raw
		// resource folder or the build fails.
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlalpprob4);
		
		// No charset is passed, so bytes are decoded with the platform default charset, and the
		// resource text must use that encoding.
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		// The size comes from a constant rather than from counting lines, so the constant and the
		// resource's line count have to be kept in step by hand.
		String[] words = new String[NumericConstants.entryCount4];
		
		// Each readLine call returns one line without its terminator. If the resource runs out
		// early, the remaining calls return null. For example, with a count of 3 and a two-line
		// file, the result is {first, second, null}. Lines past the count are never read.
		for (int i = 0; i < NumericConstants.entryCount4; i++) {
			words[i] = buffreader.readLine();
		}
		// Closing the buffered reader also closes the wrapped stream reader and the resource
		// stream beneath it.
		buffreader.close();

		return words;
	}

	/**
	 * Follows the same reading steps as loadAlphagrams4, applied to twlprob4, and returns an array
	 * with entryCount4 slots.
	 */
	public String[] loadWords4(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprob4);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		// Shares entryCount4 with the other three suffix-4 loaders, so their four arrays always
		// have equal lengths.
		String[] words = new String[NumericConstants.entryCount4];
		
		for (int i = 0; i < NumericConstants.entryCount4; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Reads twlprobf4 line by line into an entryCount4-sized array, leaving null in any slot the
	 * file has no line for.
	 */
	public String[] loadFrontHooks4(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobf4);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount4];
		
		for (int i = 0; i < NumericConstants.entryCount4; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Reads twlprobb4 the same way. Blank lines in the file become empty strings, not nulls,
	 * because only the end of the stream yields null.
	 */
	public String[] loadBackHooks4(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobb4);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount4];
		
		for (int i = 0; i < NumericConstants.entryCount4; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * First of the suffix-5 group. The array is sized by entryCount5, so changing this resource's
	 * line count means updating that constant.
	 */
	public String[] loadAlphagrams5(Context context) throws IOException {
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlalpprob5);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		// The size here and the loop bound must name the same constant. If they differed, the loop
		// would either leave slots unset or step past the array end with an
		// ArrayIndexOutOfBoundsException.
		String[] words = new String[NumericConstants.entryCount5];
		
		for (int i = 0; i < NumericConstants.entryCount5; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();

		return words;
	}

	/**
	 * Loads twlprob5 into an array of entryCount5 lines.
	 */
	public String[] loadWords5(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprob5);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount5];
		
		for (int i = 0; i < NumericConstants.entryCount5; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobf5 into entryCount5 slots in file order, so index i holds the file's line i+1.
	 */
	public String[] loadFrontHooks5(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobf5);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount5];
		
		for (int i = 0; i < NumericConstants.entryCount5; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobb5 the same way. The stream is opened fresh on each call, so repeated calls
	 * each pay the full read cost.
	 */
	public String[] loadBackHooks5(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobb5);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount5];
		
		for (int i = 0; i < NumericConstants.entryCount5; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Start of the suffix-6 group. Every loader from here through loadBackHooks6 sizes its result
	 * with entryCount6.
	 */
	public String[] loadAlphagrams6(Context context) throws IOException {
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlalpprob6);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount6];
		
		for (int i = 0; i < NumericConstants.entryCount6; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();

		return words;
	}

	/**
	 * Loads twlprob6. As in every loader, a missing raw resource makes openRawResource throw
	 * Resources.NotFoundException, an unchecked exception not covered by the declared IOException.
	 */
	public String[] loadWords6(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprob6);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount6];
		
		for (int i = 0; i < NumericConstants.entryCount6; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobf6 into entryCount6 slots and stops after that many lines, even if the file
	 * continues.
	 */
	public String[] loadFrontHooks6(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobf6);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount6];
		
		for (int i = 0; i < NumericConstants.entryCount6; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobb6 into entryCount6 slots.
	 */
	public String[] loadBackHooks6(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobb6);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount6];
		
		for (int i = 0; i < NumericConstants.entryCount6; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Start of the suffix-7 group, sized by entryCount7. Each of the four loaders in it rereads
	 * its own resource independently.
	 */
	public String[] loadAlphagrams7(Context context) throws IOException {
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlalpprob7);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount7];
		
		for (int i = 0; i < NumericConstants.entryCount7; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();

		return words;
	}

	/**
	 * Loads twlprob7. Its result has the same length as loadAlphagrams7's because both use
	 * entryCount7.
	 */
	public String[] loadWords7(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprob7);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount7];
		
		for (int i = 0; i < NumericConstants.entryCount7; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobf7 into entryCount7 slots.
	 */
	public String[] loadFrontHooks7(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobf7);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount7];
		
		for (int i = 0; i < NumericConstants.entryCount7; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobb7 into entryCount7 slots.
	 */
	public String[] loadBackHooks7(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobb7);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount7];
		
		for (int i = 0; i < NumericConstants.entryCount7; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Start of the suffix-8 group, sized by entryCount8.
	 */
	public String[] loadAlphagrams8(Context context) throws IOException {
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlalpprob8);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount8];
		
		for (int i = 0; i < NumericConstants.entryCount8; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();

		return words;
	}

	/**
	 * Loads twlprob8 into entryCount8 slots.
	 */
	public String[] loadWords8(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprob8);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount8];
		
		for (int i = 0; i < NumericConstants.entryCount8; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobf8 into entryCount8 slots.
	 */
	public String[] loadFrontHooks8(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobf8);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount8];
		
		for (int i = 0; i < NumericConstants.entryCount8; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobb8 into entryCount8 slots.
	 */
	public String[] loadBackHooks8(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobb8);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount8];
		
		for (int i = 0; i < NumericConstants.entryCount8; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Start of the last group, suffix 9, sized by entryCount9. Adding another group takes a new
	 * raw resource, a new count constant and four more methods in this pattern.
	 */
	public String[] loadAlphagrams9(Context context) throws IOException {
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlalpprob9);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount9];
		
		for (int i = 0; i < NumericConstants.entryCount9; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();

		return words;
	}

	/**
	 * Loads twlprob9 into entryCount9 slots.
	 */
	public String[] loadWords9(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprob9);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount9];
		
		for (int i = 0; i < NumericConstants.entryCount9; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobf9 into entryCount9 slots.
	 */
	public String[] loadFrontHooks9(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobf9);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount9];
		
		for (int i = 0; i < NumericConstants.entryCount9; i++) {
			words[i] = buffreader.readLine();
		}
		buffreader.close();
		return words;
	}
	
	/**
	 * Loads twlprobb9 into entryCount9 slots.
	 */
	public String[] loadBackHooks9(Context context) throws IOException
	{
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.twlprobb9);
		
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputStreamReader);
		String[] words = new String[NumericConstants.entryCount9];
		
		// The loop bound and the array size are both entryCount9, so index i always stays within
		// range.
		for (int i = 0; i < NumericConstants.entryCount9; i++) {
			words[i] = buffreader.readLine();
		}
		// The close runs only after every slot has been filled.
		buffreader.close();
		return words;
	}
}
