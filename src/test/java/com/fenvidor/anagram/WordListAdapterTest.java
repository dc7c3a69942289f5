/*
 * Calls WordListAdapter.search directly and reads the intent it starts for the answer screen. The
 * cases are wildcard matching, repeated letters, and an eleven-letter word.
 */
package com.fenvidor.anagram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;

public class WordListAdapterTest extends AppTestBase {

	/** Searches as a tapped word does and returns the words, front and back hooks sent to the answer. */
	String[] search(String letters) {
		// The adapter is built with an empty list only to reach search; the colour 5 given here
		// must come back in the intent.
		new WordListAdapter(activity, R.layout.view_saved, new ArrayList<Integer>(), null, 0, 0, null, 5)
				.search(letters);
		Intent answer = shadowOf(activity).getNextStartedActivity();
		assertEquals(5, answer.getIntExtra("COLOR", 0));
		return new String[] {answer.getStringExtra("WORD"), answer.getStringExtra("FRONT"),
				answer.getStringExtra("BACK")};
	}

	@Test
	public void wildcardsStandForAnyLetterAndRepeatedLettersMustAllOccur() {
		start();
		assertEquals("POST\nSHOP\nSPOT\nSTOP\n", search("?OPS")[0]);
		// Both Os of ?OOT must occur, so every result holds two Os.
		assertEquals("BOOT\nFOOT\nONTO\nROOT\nTOOK\n", search("?OOT")[0]);
	}

	@Test
	public void wordsOfMoreThanTenLettersAreSearchedInTheirOwnList() {
		start();
		String[] answer = search("AAEEILNRTTV");
		assertEquals("ALTERNATIVE\n", answer[0]);
		assertEquals("S\n", answer[2]);
	}
}
