/*
 * Drives the main activity with key events to check back navigation: back from each home-menu
 * panel returns to home, back from the marks list returns to the quiz and from the quiz to home, a
 * volume key only changes volume, and back on home finishes the activity.
 */
package com.fenvidor.anagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;

public class BackKeyTest extends AppTestBase {

	/**
	 * Sends only ACTION_DOWN, with no matching key-up, so whatever reacts on key down decides the
	 * outcome.
	 */
	void press(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle();
	}

	@Test
	public void backGoesHomeFromEachPanelToTheQuizFromTheMarksAndClosesOnHome() {
		start();
		// Pairs of the home button tapped and the panel it must reveal; back must then hide that
		// panel and show home again.
		int[][] panels = {{R.id.anagram, R.id.ana6}, {R.id.saved, R.id.save3}, {R.id.settings, R.id.selection}, {R.id.newlist, R.id.over7}};
		for (int[] panel : panels) {
			tap(panel[0]);
			assertTrue(shown(panel[1]));
			press(KeyEvent.KEYCODE_BACK);
			assertTrue(shown(R.id.home1));
			assertFalse(shown(panel[1]));
		}

		newQuiz("1", "5");
		tap(R.id.book_background);
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(shown(R.id.quiz5));
		assertFalse(shown(R.id.saved_list));
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(shown(R.id.home1));
		assertFalse(shown(R.id.quiz5));

		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Volume starts at 3 so that one volume-down press can be checked to land on 2, which
		// proves the key reaches the stream volume and does not close the activity.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		press(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(activity.isFinishing());

		press(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}
}
