/*
 * Checks the start-up home screen and the three search modes of the anagram panel. Anagram mode
 * lists words made of exactly the typed letters, build mode adds shorter words, and pattern mode
 * matches letters in place. A ? stands for any letter, spaces are dropped and input is
 * upper-cased. Results are three parallel newline-terminated columns (words, front hooks and back
 * hooks) plus a count line.
 */
package com.fenvidor.anagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class StartAndSearchTest extends AppTestBase {

	@Test
	public void startsOnHomeWithAdAreaThemeAndQuiz5Locked() {
		start();
		assertTrue(shown(R.id.home1));
		// At start every panel other than home is hidden.
		for (int panel : new int[] {R.id.over7, R.id.list2, R.id.save3, R.id.quiz5, R.id.ana6, R.id.saved_list, R.id.selection}) {
			assertFalse(shown(panel));
		}
		assertTrue(shown(R.id.ad_panel));
		ViewGroup adLayout = view(R.id.adview_layout);
		assertTrue(adLayout.isShown());
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		assertEquals(activity.getResources().getColor(R.color.orange),
				((ColorDrawable) view(R.id.settings).getBackground()).getColor());
		// Level 5 starts locked with the grey drawable, while level 4 wears the default orange
		// theme.
		assertEquals(R.drawable.round_grey, shadowOf(view(R.id.q5).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.round_orange, shadowOf(view(R.id.q4).getBackground()).getCreatedFromResId());
	}

	@Test
	public void anagramModeListsWordsOfTheLettersWithHooks() throws Exception {
		start();
		tap(R.id.anagram);
		assertTrue(shown(R.id.ana6));
		type("OPST");
		assertEquals("POST\nSPOT\nSTOP\n", text(R.id.answerA));
		assertEquals("\n\n\n", text(R.id.front));
		// Each word's hook ends in its own newline, so three words give three S lines and a front
		// column of three empty lines.
		assertEquals("S\nS\nS\n", text(R.id.back));
		assertEquals("3 results found", text(R.id.limit100));

		type("OPS?");
		assertEquals("POST\nSHOP\nSPOT\nSTOP\n", text(R.id.answerA));
		assertEquals("4 results found", text(R.id.limit100));

		type("?OOT");
		assertEquals("BOOT\nFOOT\nONTO\nROOT\nTOOK\n", text(R.id.answerA));
		assertEquals("5 results found", text(R.id.limit100));

		// Four wildcards match more words than the display limit, so the result is cut at 255
		// lines and the counter says so.
		type("????");
		assertEquals(255, text(R.id.answerA).split("\n").length);
		assertEquals("Limited to 255 results", text(R.id.limit100));
	}

	@Test
	public void buildModeAddsEveryShorterWordTheLettersMake() throws Exception {
		start();
		tap(R.id.anagram);
		tap(R.id.buildb);
		((EditText) view(R.id.type)).setText("OPST");
		awaitBackground();
		assertEquals("the shorter words are searched off the main thread", "POST\nSPOT\nSTOP\nTOP\nSO\nTO\n",
				activity.resultsText.toString());
		idle();
		assertEquals("POST\nSPOT\nSTOP\nTOP\nSO\nTO\n", text(R.id.answerA));
		// Back hooks line up with the six words: S for POST, SPOT and STOP, none for TOP, N for
		// SO, and OP for TO.
		assertEquals("S\nS\nS\n\nN\nOP\n", text(R.id.back));
		assertEquals("6 results found", text(R.id.limit100));

		type("OPS?");
		// Longer words come first, and each length is sorted alphabetically; in build mode the
		// wildcard also counts as any letter for the shorter words.
		assertEquals("POST\nSHOP\nSPOT\nSTOP\nPOP\nSON\nTOP\nAS\nCS\nDO\nGO\nIS\nNO\nOF\nOH\nON\nOR\nPI\nSO\nTO\nUP\nUS\n",
				text(R.id.answerA));
		assertEquals("22 results found", text(R.id.limit100));

		type("ROOT");
		assertEquals("ROOT\nTOO\nOR\nTO\n", text(R.id.answerA));
		type("OORT?");
		assertTrue(text(R.id.answerA).startsWith("BOOT\nDOOR\nFOOT\nONTO\nPOOR\nPORT\nROOM\nROOT\nSORT\nTOOK\nART\n"));
		assertEquals("36 results found", text(R.id.limit100));
	}

	@Test
	public void patternModeMatchesLettersAtTheirPlaces() throws Exception {
		start();
		tap(R.id.anagram);
		tap(R.id.patternb);
		type("S?OP");
		// Letters keep their positions and ? fills one place, so S?OP gives SHOP and STOP but not
		// SPOT or POST.
		assertEquals("SHOP\nSTOP\n", text(R.id.answerA));
		assertEquals("S\nS\n", text(R.id.back));
		assertEquals("2 results found", text(R.id.limit100));
	}

	@Test
	public void clearEmptiesInputAndResultsAndSpacesAreDropped() throws Exception {
		start();
		tap(R.id.anagram);
		type("op st");
		assertEquals("OPST", text(R.id.type));
		assertEquals("POST\nSPOT\nSTOP\n", text(R.id.answerA));

		tap(R.id.clear);
		awaitTasks();
		assertEquals("", text(R.id.type));
		assertEquals("", text(R.id.answerA));
		assertEquals("", text(R.id.limit100));

		// A one-letter input shows no results and leaves the counter empty.
		type("A");
		assertEquals("", text(R.id.answerA));
		assertEquals("", text(R.id.limit100));
	}
}
