/*
 * Checks the anagram quiz from start to resume. It covers building a list from a probability range
 * and rejecting bad ranges. It steps next and back and verifies answers with their hooks. It marks
 * alphagrams into the book list, opens a marked entry in AnswerActivity and resumes a saved slot
 * after a restart. The expected alphagrams, words and hooks come from the bundled word data, so
 * changing that data changes these strings.
 */
package com.fenvidor.anagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuizTest extends AppTestBase {

	/**
	 * Opens the marks list from the book button and lays it out so its row views exist for the
	 * asserts.
	 */
	ListView openBook() {
		tap(R.id.book_background);
		return layOut(view(R.id.list_view));
	}

	/**
	 * A ListView creates no child rows until it is measured and laid out. This gives it a fixed
	 * 480x800 pixel frame, enough for the few rows these tests mark, so getChildCount and
	 * getChildAt reflect the adapter.
	 */
	static ListView layOut(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	@Test
	public void newListOpensTheQuizOnTheMostProbableAlphagram() {
		start();
		AlertDialog dialog = newQuiz("1", "5");
		assertEquals("Enter a probability range (between 1-" + NumericConstants.maxProbability4 + ")",
				shadowOf(dialog).getMessage().toString());
		assertTrue(shown(R.id.quiz5));
		assertEquals("ADEI", text(R.id.tvq));
		assertEquals("No. 1/5       Prob. 1-5", text(R.id.barq));
	}

	@Test
	public void wrongRangesShowInvalidRangeAndStartNothing() {
		// Each pair must be refused: an upper bound one past the largest probability, a start
		// above the end, a non-numeric start, and two empty fields.
		String[][] ranges = {{"1", String.valueOf(NumericConstants.maxProbability4 + 1)}, {"5", "1"}, {"a", "5"}, {"", ""}};
		for (String[] range : ranges) {
			start();
			newQuiz(range[0], range[1]);
			assertEquals("Invalid range!", shadowOf(latestDialog()).getMessage().toString());
			assertFalse(shown(R.id.quiz5));
		}
	}

	@Test
	public void nextAndBackStayInTheRangeAndVerifyShowsWordsWithHooks() {
		start();
		newQuiz("4", "6");
		assertEquals("ENOT", text(R.id.tvq));
		tap(R.id.verifyq);
		assertEquals("NOTE", text(R.id.answerq));
		assertEquals("DS", text(R.id.rightq));
		assertTrue(shadowOf(activity.tickSound).wasResourcePlayed(R.raw.tick));

		tap(R.id.nextq);
		assertEquals("", text(R.id.answerq));
		assertTrue(shadowOf(activity.nextSound).wasResourcePlayed(R.raw.next_1));
		tap(R.id.nextq);
		tap(R.id.nextq);
		// Range 4-6 holds three alphagrams. Three next taps from No. 1 go to 2, then 3, then stay
		// on 3, so next does not move past the end.
		assertEquals("No. 3/3       Prob. 4-6", text(R.id.barq));
		assertEquals("ADER", text(R.id.tvq));
		tap(R.id.verifyq);
		assertEquals("DARE\nDEAR\nREAD", text(R.id.answerq));
		// Each hook column has one line per word: all front hooks are empty, and the back hooks SY
		// belong only to the third word, READ.
		assertEquals("\n\n", text(R.id.leftq));
		assertEquals("\n\nSY", text(R.id.rightq));

		// Three back taps from No. 3 go to 2, then 1, then stay on 1, so back stops at the first
		// alphagram.
		for (int i = 0; i < 3; i++) {
			tap(R.id.backq);
		}
		assertEquals("No. 1/3       Prob. 4-6", text(R.id.barq));
		assertEquals("ENOT", text(R.id.tvq));
	}

	@Test
	public void marksListTheirAlphagramsAndOpenTheirAnswers() {
		start();
		newQuiz("5", "6");
		ListView list = openBook();
		assertTrue(shown(R.id.no_mark));
		assertTrue(shown(R.id.learn_panel));
		tap(R.id.got_it);
		assertFalse(shown(R.id.learn_panel));
		// Back with a null event leaves the marks list for the quiz, where the mark and next
		// buttons are used.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);

		// Marks the first alphagram of range 5-6 (AINR), then the second (ADER); the list must
		// show them in that order.
		tap(R.id.mark);
		tap(R.id.nextq);
		tap(R.id.mark);
		list = openBook();
		assertFalse(shown(R.id.no_mark));
		assertEquals(2, list.getChildCount());
		assertEquals("AINR", ((TextView) list.getChildAt(0).findViewById(R.id.word)).getText().toString());
		assertEquals("ADER", ((TextView) list.getChildAt(1).findViewById(R.id.word)).getText().toString());

		// After the delete, the list must be laid out again before its child count shows the
		// change.
		list.getChildAt(0).findViewById(R.id.delete).performClick();
		layOut(list);
		assertEquals(1, list.getChildCount());
		list.getChildAt(0).findViewById(R.id.word).performClick();

		// Tapping the remaining word starts AnswerActivity by intent. Building that activity from
		// the intent checks the words, the back hooks and the orange theme colour it receives.
		Intent answer = shadowOf(activity).getNextStartedActivity();
		AnswerActivity answerActivity = Robolectric.buildActivity(AnswerActivity.class, answer).setup().get();
		TextView words = answerActivity.findViewById(R.id.answer);
		assertEquals("DARE\nDEAR\nREAD", words.getText().toString());
		assertEquals("\n\nSY", ((TextView) answerActivity.findViewById(R.id.back_hook)).getText().toString());
		assertEquals(activity.getResources().getColor(R.color.orange), words.getCurrentTextColor());
		answerActivity.findViewById(R.id.cancel_area).performClick();
		assertTrue(answerActivity.isFinishing());

		// After a restart the learn panel stays hidden, so dismissing it once is remembered.
		restart();
		newQuiz("1", "5");
		openBook();
		assertFalse(shown(R.id.learn_panel));
	}

	@Test
	public void savedSlotResumesTheQuizWhereItWasLeftWithItsMarks() {
		start();
		newQuiz("1", "5");
		tap(R.id.nextq);
		tap(R.id.nextq);
		tap(R.id.mark);
		// Range 1-5 advanced twice sits on No. 3 with one mark. After the restart, slot 1 must
		// hold this quiz, while slot 2 reads 0-0 and opens nothing.
		restart();

		tap(R.id.saved);
		assertEquals("4-Letter", text(R.id.s1a));
		assertEquals("1-5", text(R.id.s1b));
		assertEquals("0-0", text(R.id.s2b));
		tap(R.id.s2);
		assertFalse(shown(R.id.quiz5));
		tap(R.id.s1);
		assertTrue(shown(R.id.quiz5));
		assertEquals("AERT", text(R.id.tvq));
		assertEquals("No. 3/5       Prob. 1-5", text(R.id.barq));
		assertEquals(1, openBook().getChildCount());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Twice leaving to home and reopening slot 1 must land on AERT again, so resuming neither
		// advances nor resets the position.
		for (int again = 0; again < 2; again++) {
			tap(R.id.qtoh);
			tap(R.id.saved);
			tap(R.id.s1);
			assertEquals("AERT", text(R.id.tvq));
		}
	}
}
