/*
 * Displays one search result handed over in intent extras: the newline-separated words go in the
 * answer view, tinted through WordLoader.colorFor by the COLOR index, and the front and back hook
 * lists go in their own views. Tapping the cancel area finishes the activity.
 */
package com.fenvidor.anagram;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AnswerActivity extends Activity {

	int color;

	String back;
	String front;
	String word;
	RelativeLayout cancelArea;
	TextView answerView;
	TextView frontView;
	TextView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.answer_activity);

		// A missing COLOR extra falls back to 6, which colorFor maps to the brown1 color.
		color = getIntent().getIntExtra("COLOR", 6);

		front = getIntent().getStringExtra("FRONT");
		back = getIntent().getStringExtra("BACK");
		word = getIntent().getStringExtra("WORD");

		frontView = (TextView) findViewById(R.id.front_hook);

		// drop the trailing line break left by the search results
		if (word.substring(word.length() - 1, word.length()).equals("\n")) {
			// The three strings are trimmed together because the adapter's builders append '\n'
			// after every entry of all three, so each one ends with a line break.
			word = word.substring(0, word.length() - 1);

			front = front.substring(0, front.length() - 1);

			back = back.substring(0, back.length() - 1);

		}

		backView = (TextView) findViewById(R.id.back_hook);

		answerView = (TextView) findViewById(R.id.answer);
		cancelArea = (RelativeLayout) findViewById(R.id.cancel_area);

		cancelArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		answerView.setTextColor(getResources().getColor(
				WordLoader.colorFor(color)));

		if (back != null) {
			backView.setText(back);
		}

		if (front != null) {
			frontView.setText(front);
		}

		answerView.setText(word);

	}

}
