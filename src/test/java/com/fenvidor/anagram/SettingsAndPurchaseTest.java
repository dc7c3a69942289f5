/*
 * Checks the settings panel and the purchase paths. The sound setting must survive a restart, and
 * an unlocked colour theme must too. Every purchase button must end in the store's error without
 * unlocking anything. The billing helper on the test classpath answers every purchase with a
 * failure, so unlocking is done by calling the activity's unlock methods directly.
 */
package com.fenvidor.anagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class SettingsAndPurchaseTest extends AppTestBase {

	/**
	 * Checks that one theme reaches all four places: the colour of the results counter text and of
	 * the settings background, the round drawable on the level-4 button and the gradient on the
	 * quiz bar.
	 */
	void assertThemed(int color, int round, int gradient) {
		int rgb = activity.getResources().getColor(color);
		assertEquals(rgb, ((TextView) view(R.id.limit100)).getCurrentTextColor());
		assertEquals(rgb, ((ColorDrawable) view(R.id.settings).getBackground()).getColor());
		assertEquals(round, shadowOf(view(R.id.q4).getBackground()).getCreatedFromResId());
		assertEquals(gradient, shadowOf(view(R.id.barq).getBackground()).getCreatedFromResId());
	}

	/** Taps a view that starts a purchase and returns the error that the store answers. */
	AlertDialog purchaseError(int id) {
		AlertDialog before = latestDialog();
		tap(id);
		AlertDialog error = latestDialog();
		assertNotSame(before, error);
		// Every purchase error message must start with this prefix; the rest comes from the
		// store's response.
		assertTrue(shadowOf(error).getMessage().toString().startsWith("Error: Error purchasing: "));
		return error;
	}

	@Test
	public void soundToggleSilencesTheQuizAlsoAfterRestart() {
		start();
		tap(R.id.settings);
		tap(R.id.sound);
		assertEquals("Sound: Off", text(R.id.sound));
		tap(R.id.sound);
		assertEquals("Sound: On", text(R.id.sound));
		// The third tap leaves sound off before the restart, so none of the sounds checked after
		// it may have played.
		tap(R.id.sound);
		restart();

		newQuiz("1", "5");
		tap(R.id.nextq);
		tap(R.id.verifyq);
		assertFalse(shadowOf(activity.enterSound).wasResourcePlayed(R.raw.enter));
		assertFalse(shadowOf(activity.nextSound).wasResourcePlayed(R.raw.next_1));
		assertFalse(shadowOf(activity.tickSound).wasResourcePlayed(R.raw.tick));
	}

	@Test
	public void boughtSettingsKeepTheChosenColourAfterRestart() {
		start();
		activity.unlockSettings();
		tap(R.id.settings);
		assertFalse(shown(R.id.lock_settings));
		((ViewGroup) view(R.id.color_line_2)).getChildAt(0).performClick();
		assertThemed(R.color.purple, R.drawable.round_purple, R.drawable.grad_7);

		restart();
		assertThemed(R.color.purple, R.drawable.round_purple, R.drawable.grad_7);
		assertEquals(View.GONE, view(R.id.lock_settings).getVisibility());
	}

	@Test
	public void purchasesEndInTheStoreErrorAndUnlockNothing() {
		start();
		restart();
		tap(R.id.settings);
		assertTrue(shown(R.id.lock_settings));
		purchaseError(R.id.lock_settings);
		assertTrue(shown(R.id.lock_settings));
		purchaseError(R.id.ad_panel);
		// The ad layout must still show after the ad-removal purchase fails.
		assertTrue(view(R.id.adview_layout).isShown());
		purchaseError(R.id.unlock_all);
		assertTrue(shown(R.id.unlock_all));

		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		tap(R.id.newlist);
		tap(R.id.o1);
		// Quiz levels 5 to 9 are locked: each tap asks the store, and the button keeps its grey
		// locked drawable.
		for (int quiz : new int[] {R.id.q5, R.id.q6, R.id.q7, R.id.q8, R.id.q9}) {
			purchaseError(quiz);
			assertEquals(R.drawable.round_grey, shadowOf(view(quiz).getBackground()).getCreatedFromResId());
		}

		// Unlocking level 5 directly lets q5 open the range dialog, now bounded by the five-letter
		// maximum.
		activity.unlockQuizLevel(5);
		tap(R.id.q5);
		assertEquals("Enter a probability range (between 1-" + NumericConstants.maxProbability5 + ")",
				shadowOf(latestDialog()).getMessage().toString());
	}
}
