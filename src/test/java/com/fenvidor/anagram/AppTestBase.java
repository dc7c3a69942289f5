package com.fenvidor.anagram;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives MainActivity as a user would: touch mode, taps on its views, text typed in its input. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	ActivityController<MainActivity> controller;

	MainActivity activity;

	@Before
	public void touchMode() {
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
	}

	MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	MainActivity restart() {
		controller.pause().stop().destroy();
		return start();
	}

	<T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	void tap(int id) {
		view(id).performClick();
		idle();
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	/** New list, slot 1, 4 letters, and the range typed into the range dialog. */
	AlertDialog newQuiz(String min, String max) {
		tap(R.id.newlist);
		tap(R.id.o1);
		tap(R.id.q4);
		AlertDialog dialog = latestDialog();
		View form = shadowOf(dialog).getView();
		((EditText) form.findViewById(R.id.min4)).setText(min);
		((EditText) form.findViewById(R.id.max4)).setText(max);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return dialog;
	}

	/** Types into the search input and waits for the search task that the typing starts. */
	void type(String letters) throws Exception {
		((EditText) view(R.id.type)).setText(letters);
		awaitTasks();
	}

	static void awaitTasks() throws Exception {
		awaitBackground();
		idle();
	}

	/** Waits for the search tasks' background work only: nothing posted to the main thread has run. */
	static void awaitBackground() throws Exception {
		FutureTask<Void> done = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get();
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}
}
