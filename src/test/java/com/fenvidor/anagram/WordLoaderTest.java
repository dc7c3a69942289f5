/*
 * Checks WordLoader.loadWords, which returns one row per alphagram in a probability range. Each
 * row holds the alphagram, its words, and the front and back hook columns, each joined by newlines
 * and aligned with the words. The tests pass the word length times ten as the first argument.
 */
package com.fenvidor.anagram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordLoaderTest {

	WordLoader loader = new WordLoader();

	@Test
	public void mergesEachAlphagramGroupIntoOneRowAndSlicesOneBasedInclusive() {
		// Range 5-6 is one-based and inclusive, so it yields exactly two rows, the fifth and sixth
		// alphagrams.
		String[][] rows = loader.loadWords(40, 5, 6, RuntimeEnvironment.getApplication());
		assertEquals(2, rows.length);
		assertArrayEquals(new String[] {"AINR", "RAIN", "T", ""}, rows[0]);
		assertArrayEquals(new String[] {"ADER", "DARE\nDEAR\nREAD", "\n\n", "\n\nSY"}, rows[1]);

		// The last two alphagrams, ending at the maximum, show that the range reaches the final
		// row.
		rows = loader.loadWords(40, NumericConstants.maxProbability4 - 1, NumericConstants.maxProbability4,
				RuntimeEnvironment.getApplication());
		assertArrayEquals(new String[] {"CHMU", "MUCH", "", ""}, rows[0]);
		assertArrayEquals(new String[] {"JMPU", "JUMP", "", "S"}, rows[1]);
	}

	@Test
	public void everyQuizLengthGivesOneRowPerAlphagramHoldingAllItsWords() {
		int[] alphagrams = {NumericConstants.maxProbability4, NumericConstants.maxProbability5,
				NumericConstants.maxProbability6, NumericConstants.maxProbability7,
				NumericConstants.maxProbability8, NumericConstants.maxProbability9};
		int[] entries = {NumericConstants.entryCount4, NumericConstants.entryCount5, NumericConstants.entryCount6,
				NumericConstants.entryCount7, NumericConstants.entryCount8, NumericConstants.entryCount9};
		for (int length = 4; length <= 9; length++) {
			String[][] rows = loader.loadWords(length * 10, 1, alphagrams[length - 4],
					RuntimeEnvironment.getApplication());
			Set<String> seen = new HashSet<String>();
			int words = 0;
			for (String[] row : rows) {
				// No alphagram may appear in two rows, so all anagrams of one alphagram are merged
				// into its row.
				assertTrue(seen.add(row[0]));
				String[] anagrams = row[1].split("\n");
				// Split with limit -1 keeps trailing empty strings, so an all-empty hook column
				// such as "\n\n" counts as three lines, not zero.
				assertEquals(anagrams.length, row[2].split("\n", -1).length);
				assertEquals(anagrams.length, row[3].split("\n", -1).length);
				for (String word : anagrams) {
					char[] letters = word.toCharArray();
					Arrays.sort(letters);
					assertEquals(row[0], new String(letters));
				}
				words += anagrams.length;
			}
			// Words summed over all rows from 1 to the maximum must equal the entry count for that
			// length, so no word is lost.
			assertEquals(entries[length - 4], words);
		}
	}
}
