/*
 * Runs a single-screen word game that swaps between panels: an anagram finder with three search
 * modes, a probability-range quiz with five resumable save slots, a colour theme picker, and
 * in-app purchases that unlock quiz levels, settings and ad removal. Typing in the input box or
 * switching mode cancels the running task and starts a new AnagramTask or PatternTask. That task
 * loads the word table for the needed length into shared fields, fills the shared result
 * StringBuilders off the UI thread and shows them in onPostExecute. Quiz state (type, range,
 * current index, marked indexes) lives in fields and is written to SharedPreferences under
 * per-slot keys by saveSlots, the next and back buttons and onPause, and is read back when a slot
 * row is tapped. Purchases go through IabHelper: setupBilling queries owned items,
 * onActivityResult unlocks by product id and restarts setup, and each unlock is persisted so
 * onCreate can restore it.
 */
package com.fenvidor.anagram;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.billing.store.inapp.purchase.iab.util.helper.IabHelper;
import com.billing.store.inapp.purchase.iab.util.helper.IabResult;
import com.billing.store.inapp.purchase.iab.util.helper.Inventory;
import com.billing.store.inapp.purchase.iab.util.helper.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements OnClickListener{

	static String zaxToken = "ZAX";

	/**
	 * Created by setupBilling and set to null in onDestroy and before each re-setup; the billing
	 * callbacks check for null so they do nothing once the helper is disposed.
	 */
	IabHelper billingHelper;
	private AdView adView;
	Button anagramButton, resetButton, settingsButton, quiz4Button, quiz5Button, quiz6Button, quiz7Button, quiz8Button, quiz9Button;
	Button savedButton, nextButton, backButton, verifyButton;
	Button newListButton;
	Button anagramModeButton, buildModeButton, patternModeButton;
	LinearLayout adPanel, selectionPanel, anagramPanel, overPanel, savedListPanel, learnPanel;

	/**
	 * Each sound has its own SoundPool and a matching id field below; play calls pass the id
	 * loaded into the pool they are called on, and onDestroy releases every pool.
	 */
	SoundPool introSound, enterSound, nextSound, tickSound, clearSound, clickPlaySound, successSound, errorSound;
	SoundPool useOwlSound, wakeOwlSound;
	int introSoundId, enterSoundId, nextSoundId, tickSoundId, clearSoundId, clickPlaySoundId, successSoundId, errorSoundId;
	
	int useOwlSoundId, wakeOwlSoundId;
	
	ProgressBar progressBar;
	
	/**
	 * Exactly one of anagramMode, buildMode and patternMode is true at a time, because each mode
	 * button clears the other two when it switches. validRange is reset to true by each OK press
	 * in the range dialog and cleared by showInvalidRange.
	 */
	boolean anagramMode = true, buildMode, patternMode, validRange = true, anagramRequested;
	/**
	 * activeList selects save slot 1 to 5 and stays 0 until a list row is tapped; while it is 0,
	 * saveSlots, clearSavedSlots and the slot part of onPause write nothing. currentIndex is the
	 * zero-based quiz position, so it runs from 0 to rangeMax - rangeMin.
	 */
	int activeList, rangeMin, rangeMax, currentIndex, quizType, highScore, maxProbabilityLimit, settingsMode;
	int defaultLength = 5;
	/**
	 * resultCount is shared by every search pass of one run and caps output near 255;
	 * duplicateCount and wildcardCount describe the sorted input and pick the branch taken in the
	 * search methods.
	 */
	int searchOffset, resultCount, duplicateCount, wildcardCount, savedNum1, savedNum2, savedNum3, savedNum4, savedNum5;
	/**
	 * Per-slot copies of quiz type, probability range, position and mark count, loaded from the
	 * typeN, minN, maxN and numN preference keys; a saved minimum of 0 marks an empty slot,
	 * because a valid range starts at 1.
	 */
	int savedType1, savedType2, savedType3, savedType4, savedType5;
	int savedMin1, savedMin2, savedMin3, savedMin4, savedMin5, savedMax1, savedMax2, savedMax3, savedMax4, savedMax5;
	int savedCount1, savedCount2, savedCount3, savedCount4, savedCount5;
	
	Activity activity;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	String publicKey = "YOUR_BASE64_PUBLIC_KEY";
	/**
	 * Ownership flags set by the inventory query; only a true flag triggers an unlock, so a false
	 * flag does not undo an unlock stored earlier.
	 */
	boolean allUnlocked = false;
	boolean adsRemoved = false;
	boolean settingsUnlocked = false;
	boolean quiz4Bought = false;
	boolean quiz5Bought = false;
	boolean quiz6Bought = false;
	boolean quiz7Bought = false;
	boolean quiz8Bought = false;
	boolean quiz9Bought = false;
	/**
	 * payloadKey is sent as the developer payload with every purchase flow; removeAdsKey is the
	 * preference that records ad removal.
	 */
	String payloadKey = "ZAX_PAYLOAD";
	String removeAdsKey = "REMOVE_ADS";
	boolean debugMode = false;

	/**
	 * Background task for pattern mode: runPatternSearch fills the shared result builders on a
	 * worker thread, and onPostExecute, on the UI thread, hides the spinner and shows them.
	 * AsyncTask does not call onPostExecute for a task cancelled before it finishes, so a
	 * superseded search does not redraw the panel this way.
	 */
	public class PatternTask extends AsyncTask<Void, Void, Void>{
			@Override
	    	protected Void doInBackground(Void... info) {
	        	runPatternSearch();
	        	return null;
	          } 

			@Override
			protected void onPreExecute() {
				// Runs on the UI thread before the search starts, hiding the old results while the
				// spinner shows.
				progressBar.setVisibility(View.VISIBLE);
		        resultPanel.setVisibility(View.GONE);
				}
		 
			@Override
			protected void onPostExecute(Void result) {
				progressBar.setVisibility(View.GONE);
				resultPanel.setVisibility(View.VISIBLE);
				showPatternResults();
				}
		}
	
	/**
	 * Background task for anagram and build modes. It always runs the same-length search first; in
	 * build mode it then adds shorter words. With no wildcards each shorter word must be made only
	 * of input letters; with wildcards each '?' or '.' may stand in for a letter the input lacks.
	 */
	public class AnagramTask extends AsyncTask<Void, Void, Void>{
		@Override
    	protected Void doInBackground(Void... info) {
       		runAnagramSearch();
			if(buildMode){
		    	// The accumulate and chunk builders are cleared here because searchExact and
		    	// searchByLetters only append to them, one chunk per length.
		    	accumulatedResults.setLength(0);
		    	accumulatedFronts.setLength(0);
		    	accumulatedBacks.setLength(0);
				chunkResults.setLength(0);
				chunkFronts.setLength(0);
				chunkBacks.setLength(0);

				// Shorter-length results go after the full-length results already in resultsText,
				// longest first, since both search-all loops count down.
				if(wildcardCount == 0){
					searchAllExact();
					resultsText = resultsText.append(accumulatedResults);
					frontsText = frontsText.append(accumulatedFronts);
					backsText = backsText.append(accumulatedBacks);
				}else if(wildcardCount > 0){
					// wildcardCount is passed as the offset: the first wildcardCount sorted
					// characters are the wildcards and are skipped when matching.
					searchAllLengths(wildcardCount);
					resultsText = resultsText.append(accumulatedResults);
					frontsText = frontsText.append(accumulatedFronts);
					backsText = backsText.append(accumulatedBacks);
					}
				}
        	return null;
          } 

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
	        resultPanel.setVisibility(View.GONE);
			}
	 
		/**
		 * Runs on the UI thread after the background search, so the shared builders are complete
		 * when they are shown.
		 */
		@Override
		protected void onPostExecute(Void result) {
			progressBar.setVisibility(View.GONE);
			resultPanel.setVisibility(View.VISIBLE);
			showAnagramResults();
			}
	} 
	
	/**
	 * Persists the choice before hiding the banner, so the next onCreate skips loading ads;
	 * destroying the AdView stops it while the activity lives on. Called from the inventory
	 * listener, from a finished purchase and from unlockAll.
	 */
	private void removeAds(){
		Log.d("currentpos", "removeAds" + adsRemoved);
		prefsEditor.putBoolean(removeAdsKey, true);
	  	prefsEditor.apply();
		adLayout.setVisibility(View.GONE);
		adPanel.setVisibility(View.GONE);
		if(adView != null){
			adView.destroy();
			}
		}
	
	/**
	 * Grants everything the all-in-one product covers: ads removed, settings unlocked and quiz
	 * levels 5 to 9. Level 4 needs no unlock because onCreate treats it as unlocked. The helpers
	 * apply their own edits, and the final apply flushes anything still pending, including
	 * allUnlockKey.
	 */
	private void unlockAll(){
		prefsEditor.putBoolean(allUnlockKey, true);
		unlockAllText.setVisibility(View.GONE);
		removeAds();
		unlockSettings();
		unlockQuizLevel(5);
		unlockQuizLevel(6);
		unlockQuizLevel(7);
		unlockQuizLevel(8);
		unlockQuizLevel(9);
		prefsEditor.apply();
		}
	
	/**
	 * Plays only when sound is on; the arguments are full left and right volume, lowest priority,
	 * no loop and normal rate.
	 */
	public void playEnterSound(){
		if(soundOn){
			enterSound.play(enterSoundId, 1, 1, 0, 0, 1);
			}
		}
	
	/**
	 * Asks for a probability range for a quiz of the given word length, then on a valid OK resets
	 * the active slot and shows the first question. Only types 4 to 9 set the limit. The dialog
	 * does not block, so everything after the range check runs in the button callback after show
	 * has returned.
	 */
	public void startQuiz(final int type){
		clearResults();
		AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
		// The upper bound offered and enforced depends on the quiz type and is read from
		// NumericConstants.
		if(type == 4){
			builder3.setMessage("Enter a probability range (between 1-" + NumericConstants.maxProbability4 + ")");
			maxProbabilityLimit = NumericConstants.maxProbability4;
		}else if(type == 5){
			builder3.setMessage("Enter a probability range (between 1-" + NumericConstants.maxProbability5 + ")");
			maxProbabilityLimit = NumericConstants.maxProbability5;
		}else if(type == 6){
			builder3.setMessage("Enter a probability range (between 1-" + NumericConstants.maxProbability6 + ")");
			maxProbabilityLimit = NumericConstants.maxProbability6;
		}else if(type == 7){
			builder3.setMessage("Enter a probability range (between 1-" + NumericConstants.maxProbability7 + ")");
			maxProbabilityLimit = NumericConstants.maxProbability7;
		}else if(type == 8){
			builder3.setMessage("Enter a probability range (between 1-" + NumericConstants.maxProbability8 + ")");
			maxProbabilityLimit = NumericConstants.maxProbability8;
		}else if(type == 9){
			builder3.setMessage("Enter a probability range (between 1-" + NumericConstants.maxProbability9 + ")");
			maxProbabilityLimit = NumericConstants.maxProbability9;
		}
	
		LayoutInflater inflater = getLayoutInflater();
		final View dialogView3 = inflater.inflate(R.layout.quiz_dialog, null);
		builder3.setView(dialogView3)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int id) {
					// Reset on each OK press so an earlier bad entry does not block later ones.
					validRange = true;
					EditText min = (EditText) dialogView3.findViewById(R.id.min4);
					EditText max = (EditText) dialogView3.findViewById(R.id.max4);
					String minValue = min.getText().toString();
					String maxValue = max.getText().toString();
					
					// Empty or non-numeric text throws here; showInvalidRange then clears
					// validRange and both bounds, so the next check is skipped.
					try {
						rangeMin = Integer.parseInt(minValue);
						rangeMax = Integer.parseInt(maxValue);
						}catch(Exception e){
							showInvalidRange();
							}
					// A valid range needs 1 <= rangeMin <= rangeMax <= maxProbabilityLimit; for
					// example 20 to 10 fails because min exceeds max, and 0 to 10 fails because
					// ranges start at 1.
					if(validRange && (rangeMin <= 0 || rangeMax <= 0 || rangeMin > rangeMax || rangeMax > maxProbabilityLimit)){
						showInvalidRange();
						}
					if(validRange){
						// On success the quiz starts at index 0 and the quiz panel is the only one
						// of these panels left visible.
						quizType = type;
						currentIndex = 0;
						updateLevelLabels();
						homePanel.setVisibility(View.GONE);
						listPanel.setVisibility(View.GONE);
						savedPanel.setVisibility(View.GONE);
						quizPanel.setVisibility(View.VISIBLE);
						anagramPanel.setVisibility(View.GONE);
						overPanel.setVisibility(View.GONE);
						savedListPanel.setVisibility(View.GONE);
						updateProgressText();
						// Items are loaded for the chosen range with the type scaled by ten, 50
						// for a five-letter quiz; each row holds the question in column 0 and the
						// revealed texts in columns 1 to 3.
						quizItems = quizHelper.loadWords(type * 10, rangeMin, rangeMax, MainActivity.this);
						playEnterSound();
						questionText.setText(quizItems[currentIndex][0]);
						// Starting a new quiz replaces the active slot: its marked items are
						// removed from preferences first, then saveSlots writes the new type,
						// range, index 0 and a mark count of 0. With no slot active both calls do
						// nothing.
						clearSavedSlots();
						saveSlots();
						}
			    	}
				})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int id) {}
			});
		builder3.show();
		}
	
	/**
	 * Recolours the themed views. color is a colour resource id used as text or background colour,
	 * and colorIndex picks the matching drawables through WordLoader. Quiz buttons 5 to 9 are
	 * repainted only when unlocked or in debug mode, so locked levels keep their grey background;
	 * quiz 4 is always repainted.
	 */
	public void applyTheme(int color, int colorIndex){
		lengthLabel.setTextColor(getResources().getColor(color));
		
		probLabel.setBackgroundDrawable(getResources().getDrawable(WordLoader.gradientFor(colorIndex)));
		answerText.setTextColor(getResources().getColor(color));
		commandText.setTextColor(getResources().getColor(color));

		limitLabel.setTextColor(getResources().getColor(color));

		settingsButton.setBackgroundColor(getResources().getColor(color));
		
	    savedRow1.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		savedRow2.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		savedRow3.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		savedRow4.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		savedRow5.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		
		listRow1.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		listRow2.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		listRow3.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		listRow4.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		listRow5.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		
		soundToggle.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		
		backButton.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		verifyButton.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		nextButton.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		
		anagramModeButton.setTextColor(getResources().getColor(color));
		buildModeButton.setTextColor(getResources().getColor(color));
		patternModeButton.setTextColor(getResources().getColor(color));
		
		answerAllText.setTextColor(getResources().getColor(color));
		
		applyBackground(quiz4Button, colorIndex);
		applyBackground(bookBackground, colorIndex);
		applyBackground(markButton, colorIndex);
		
		if(quiz5Unlocked || debugMode){
			applyBackground(quiz5Button, colorIndex);
			}
		
		if(quiz6Unlocked || debugMode){
			applyBackground(quiz6Button, colorIndex);
			}
		
		if(quiz7Unlocked || debugMode){
			applyBackground(quiz7Button, colorIndex);
			}
		
		if(quiz8Unlocked || debugMode){
			applyBackground(quiz8Button, colorIndex);
			}
		
		if(quiz9Unlocked || debugMode){
			applyBackground(quiz9Button, colorIndex);
			}
		}
	
	/**
	 * Gives a view the rounded background drawable for the given theme index.
	 */
	public void applyBackground(View view, int colorIndex){
		view.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(colorIndex)));
		}
	
    /**
     * Logs the message and shows it in an alert; the purchase listener uses it to report failures.
     */
    void reportError(String message) {
        Log.d("currentpos", "complain");
        Log.e("currentpos", "**** TrivialDrive Error: " + message);
        showAlert("Error: " + message);
    	}

    boolean verifyPurchase(Purchase purchase) {
    	purchase.getDeveloperPayload();
        Log.d("currentpos", "verifypayload");
        return true;
    	}
	
	/**
	 * Shows the dialog and marks the range invalid at once, without waiting for the user, so the
	 * caller's later validRange checks see false. Both bounds are reset to 0.
	 */
	public void showInvalidRange(){
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setMessage("Invalid range!");
			builder3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int id) {}
			    	});

			builder3.show();

			validRange = false;
			rangeMin = 0;
			rangeMax = 0;
			}
	
	/**
	 * Runs searchByLetters for every length from one below the input length down to 2, longest
	 * first; the if-chain maps each i to the same length. Input is capped at 15 characters, so i
	 * is at most 14. For input '??AB' (4 characters) it searches lengths 3 and 2 with offset 2.
	 */
	public void searchAllLengths(int offset){
		for(int i = sortedLetters.length - 1; i > 1; i--){
			if(i == 15){
				searchByLetters(15, offset);
				}else if(i == 14){
					searchByLetters(14, offset);
					}else if(i == 13){
						searchByLetters(13, offset);
						}else if(i == 12){
							searchByLetters(12, offset);
							}else if(i == 11){
								searchByLetters(11, offset);
								}else if(i == 10){
									searchByLetters(10, offset);
									}else if(i == 9){
										searchByLetters(9, offset);
										}else if(i == 8){
											searchByLetters(8, offset);
											}else if(i == 7){
												searchByLetters(7, offset);
												}else if(i == 6){
													searchByLetters(6, offset);
													}else if(i == 5){
														searchByLetters(5, offset);
														}else if(i == 4){
															searchByLetters(4, offset);
															}else if(i == 3){
																searchByLetters(3, offset);
																}else if(i == 2){
																	searchByLetters(2, offset);
																	}
			}
		}

	/**
	 * Finds words of the given length that can be spelled from the input's real letters plus up to
	 * offset wildcards, and appends them to the accumulated builders. Each real letter found in
	 * the word counts as a match, and a word is kept when matches reach length - offset, so the
	 * wildcards fill the remaining places.
	 */
	public void searchByLetters(int length, int offset){
		int match = 0, missing = 0;
		// Replaces the shared tables with those for this length; they are dropped again at the
		// end.
		loadWordList(length);
		chunkResults.setLength(0);
		chunkFronts.setLength(0);
		chunkBacks.setLength(0);
		if(duplicateCount == 0){
			for (int d = 0; d < wordTable.length; d++) {
				match = 0;
				missing = 0;
				String checkWord = new String(wordTable[d]);
				// Walks only the real letters, which sit after the offset wildcards in sorted
				// order.
				for(int c = 0; c < sortedLetters.length - offset; c++){
					if(checkWord.indexOf(sortedLetters[c+offset]) == -1){
						missing++;
						}
					// Stops early once too many input characters are absent for the word to be
					// filled: with 4 input characters and length 3, a second absent letter leaves
					// 2 < 3.
					if(sortedLetters.length - missing < length){
						break;
						}
					if(checkWord.indexOf(sortedLetters[c+offset]) >= 0){
						match++;
						}
					}
				// Example: input '?AB', length 2, offset 1: the word 'AX' matches only A, and
				// match 1 >= 2 - 1, so it is kept.
				if(match >= length - offset){
					resultCount++;
					// The shared counter caps output: the 256th hit stops this length without
					// being appended, and each later length still counts one more hit before it
					// stops.
					if(resultCount > 255){
						break;
						}
					chunkResults = chunkResults.append(new String(wordTable[d])).append('\n');
					chunkFronts = chunkFronts.append(frontHooks[d]).append('\n');
					chunkBacks = chunkBacks.append(backHooks[d]).append('\n');
					}
				}
			}else if(duplicateCount != 0 && offset != sortedLetters.length){
				for (int d = 0; d < wordTable.length; d++) {
					match = 0;
					missing = 0;
					String checkWord = new String(wordTable[d]);
					for(int c = 0; c < sortedLetters.length - offset; c++){
						if(checkWord.indexOf(sortedLetters[c+offset]) == -1){
							missing++;
							}
						if(sortedLetters.length - missing < length){
							break;
							}
						if(checkWord.indexOf(sortedLetters[c+offset]) >= 0){
							match++;
							// Lower-case the matched letter so a repeated letter has to match another position
							char[] chars = checkWord.toCharArray();
							// A lowered letter no longer equals the upper-case input letter: for
							// letters 'AAB' against 'ABX', the first A lowers position 0 to give
							// 'aBX', and the second A is then not found.
							chars[checkWord.indexOf(sortedLetters[c + offset])] = Character.toLowerCase(chars[checkWord.indexOf(sortedLetters[c + offset])]);
							checkWord = new String(chars);
							}
						}
					if(match >= length - offset){
						resultCount++;
						if(resultCount > 255){
							break;
							}
						chunkResults = chunkResults.append(new String(wordTable[d])).append('\n');
						chunkFronts = chunkFronts.append(frontHooks[d]).append('\n');
						chunkBacks = chunkBacks.append(backHooks[d]).append('\n');
						}
					}
				}
		// Appends this length's chunk; the caller cleared the accumulators once, so the chunks of
		// all lengths build up in order.
		accumulatedResults = accumulatedResults.append(chunkResults);
		accumulatedFronts = accumulatedFronts.append(chunkFronts);
		accumulatedBacks = accumulatedBacks.append(chunkBacks);
		// Drops the tables so they can be garbage-collected and the next call loads its own
		// length.
		wordTable = null;
		frontHooks = null;
		backHooks = null;
	}
	
    /**
     * Posts the dialog to the UI thread, so it can be called from any thread, such as the billing
     * callbacks.
     */
    void showAlert(final String message) {
    	activity.runOnUiThread(new Runnable(){
           	 @Override
           	 public void run(){
                Log.d("currentpos", "alert");
                AlertDialog.Builder bld = new AlertDialog.Builder(activity);
                bld.setMessage(message);
                bld.setNeutralButton("OK", null);
                Log.d("currentpos", "Showing alert dialog: " + message);
                bld.create().show();
           	 }});

    	}

	/**
	 * Drops the loaded quiz data, including the loader's entries, and blanks the answer views, so
	 * a new quiz or slot starts with nothing revealed.
	 */
	public void clearResults(){
		quizItems = null;
		quizHelper.entries = null;
		answerText.setText("");
		leftText.setText("");
		rightText.setText("");
		}
	
	/**
	 * Finds words of the given length made only of input letters, with no wildcards, and appends
	 * them to the accumulated builders; build mode reaches it through searchAllExact. A word is
	 * kept when exactly length input letters are found in it, so unused input letters are allowed:
	 * input 'ABT' at length 2 keeps 'AT' because A and T match and B is skipped.
	 */
	public void searchExact(int length){
		int missing = 0, match = 0;
		loadWordList(length);
		chunkResults.setLength(0);
		chunkFronts.setLength(0);
		chunkBacks.setLength(0);
		// Counts adjacent equal letters in the sorted input; any nonzero count selects the
		// duplicate-aware loop below.
		for(int b = 1; b < sortedLetters.length; b++){
			if(sortedLetters[b] == sortedLetters[b-1]){
				duplicateCount++;
				}
			}
		if(duplicateCount == 0){
			for (int a = 0; a < wordTable.length; a++) {
				String checkWord = new String(wordTable[a]);
				missing = 0;
				match = 0;
				for(int j = 0; j < sortedLetters.length; j++){
					if(checkWord.indexOf(sortedLetters[j]) == -1){
						missing++;
						}
					// Once fewer input letters remain than the word needs, the word cannot match,
					// so the scan stops.
					if(sortedLetters.length - missing < length){
						break;
						}
					if(checkWord.indexOf(sortedLetters[j]) >= 0){
						match++;
						}
					}
				// For input 'ABT' at length 2, 'AB' matches A and B and is kept, while 'AX'
				// matches only A and is not.
				if(match == length){
					resultCount++;
					if(resultCount > 255){
						break;
						}
					chunkResults = chunkResults.append(new String(wordTable[a])).append('\n');
					chunkFronts = chunkFronts.append(frontHooks[a]).append('\n');
					chunkBacks = chunkBacks.append(backHooks[a]).append('\n');
					}
				}
			}else if(duplicateCount != 0){
				for (int a = 0; a < wordTable.length; a++) {
					String checkWord = new String(wordTable[a]);
					missing = 0;
					match = 0;
					for(int j = 0; j < sortedLetters.length; j++){
						if(checkWord.indexOf(sortedLetters[j]) == -1){
							missing++;
							}
						if(sortedLetters.length - missing < length){
							break;
							}
						if(checkWord.indexOf(sortedLetters[j]) >= 0){
							match++;
							char[] chars = checkWord.toCharArray();
							// searchAllExact is only called when wildcardCount is 0, so this index
							// equals j and lowers the letter just matched.
							chars[checkWord.indexOf(sortedLetters[wildcardCount + j])] = Character.toLowerCase(chars[checkWord.indexOf(sortedLetters[wildcardCount + j])]);
							checkWord = new String(chars);
							}
						}
					if(match == length){
						resultCount++;
						if(resultCount > 255){
							break;
							}
						chunkResults = chunkResults.append(new String(wordTable[a])).append('\n');
						chunkFronts = chunkFronts.append(frontHooks[a]).append('\n');
						chunkBacks = chunkBacks.append(backHooks[a]).append('\n');
						}
					}
				}
		accumulatedResults = accumulatedResults.append(chunkResults);
		accumulatedFronts = accumulatedFronts.append(chunkFronts);
		accumulatedBacks = accumulatedBacks.append(chunkBacks);
		wordTable = null;
		frontHooks = null;
		backHooks = null;
		}
	
	/**
	 * Runs searchExact for each length from one below the input length down to 2, longest first;
	 * the if-chain maps each i to the same length. For 'CATS' it searches length 3, then length 2.
	 */
	public void searchAllExact(){
		for(int i = sortedLetters.length - 1; i > 1; i--){
			if(i == 15){
				searchExact(15);
				}else if(i == 14){
					searchExact(14);
					}else if(i == 13){
						searchExact(13);
						}
						else if(i == 12){
							searchExact(12);
							}
							else if(i == 11){
								searchExact(11);
								}
								else if(i == 10){
									searchExact(10);
									}
									else if(i == 9){
										searchExact(9);
										}
										else if(i == 8){
											searchExact(8);
											}
											else if(i == 7){
												searchExact(7);
												}
												else if(i == 6){
													searchExact(6);
													}
													else if(i == 5){
														searchExact(5);
														}
														else if(i == 4){
															searchExact(4);
															}else if(i == 3){
																searchExact(3);
																}else if(i == 2){
																	searchExact(2);
																	}
			}
		}
	
	/**
	 * Reopens a saved quiz at currentIndex, which the caller sets from the slot beforehand. Items
	 * are reloaded for rangeMin..rangeMax, so the index must lie within 0..rangeMax - rangeMin.
	 */
	public void showQuizItems(int type){
		clearResults();
		quizItems = quizHelper.loadWords(type * 10, rangeMin, rangeMax, this);
		savedPanel.setVisibility(View.GONE);
		quizPanel.setVisibility(View.VISIBLE);
		listPanel.setVisibility(View.GONE);
		questionText.setText(quizItems[currentIndex][0]);
		updateProgressText();
		}
	
	/**
	 * Fills resultsText and the hook builders with words of the input's own length. Without
	 * wildcards a word is kept when its sorted letters equal the sorted input. With wildcards
	 * every real letter must appear in the word and the wildcards take the remaining places. Input
	 * of 0 or 1 characters loads nothing and yields no results.
	 */
	public void runAnagramSearch(){
		// All counters and builders are reset here because build mode appends further passes to
		// this run's results.
		searchOffset = 0;
		duplicateCount = 0;
		resultCount = 0;
		wildcardCount = 0;
		searchKey = "";
		resultsText.setLength(0);
		frontsText.setLength(0);
		backsText.setLength(0);
		resultScroll.fullScroll(ScrollView.FOCUS_UP);
		typedWord = wordInput.getText().toString();
		// Sorting puts equal letters next to each other, which the duplicate counts rely on, and
		// lets the no-wildcard case compare with Arrays.equals.
		sortedLetters = typedWord.toCharArray();
		Arrays.sort(sortedLetters);
		loadWordsForLength();
		if(sortedLetters.length > 1){
			// The wildcards '?' and '.' sort before the capital letters
			if(sortedLetters[0] == '?' || sortedLetters[0] == '.'){
				// Counts every wildcard; after sorting they form the leading run of the array.
				for(int z = 0; z < sortedLetters.length; z++){
					if(sortedLetters[z] == '?' || sortedLetters[z] == '.'){
					wildcardCount++;
					}
					}
				
				// All-wildcard input lists every word of this length, up to the cap.
				if(wildcardCount == sortedLetters.length){
					for (int d = 0; d < wordTable.length; d++) {
						resultCount++;
						if(resultCount > 255){
							break;
							}
						resultsText = resultsText.append(new String(wordTable[d])).append('\n');
						frontsText = frontsText.append(frontHooks[d]).append('\n');
						backsText = backsText.append(backHooks[d]).append('\n');
						}
					}
				
				// Starts one past the first real letter, so only real letters are compared: for
				// '?AAB' it compares index 2 with 1 and index 3 with 2, finding one duplicate.
				for(int k = wildcardCount + 1; k < sortedLetters.length; k++){
					if(sortedLetters[k] == sortedLetters[k-1]){
						duplicateCount++;
						}
					}
				
				// Each real letter must occur in the word, and the first one not found ends the
				// check. For '?AT', 'CAT' matches A and T, so match 2 equals 3 - 1 and the word is
				// kept.
				if(duplicateCount == 0 && wildcardCount != sortedLetters.length){
					for (int d = 0; d < wordTable.length; d++) {
						String checkWord = new String(wordTable[d]);
						int match = 0;
						for(int c = 0; c < sortedLetters.length - wildcardCount; c++){
							if(checkWord.indexOf(sortedLetters[c + wildcardCount]) == -1){
								break;
								}
							if(checkWord.indexOf(sortedLetters[c+wildcardCount]) >= 0){
									match++;
									}
							}
						if(match == sortedLetters.length - wildcardCount){
							resultCount++;
							if(resultCount > 255){
								break;
								}
							resultsText = resultsText.append(new String(wordTable[d])).append('\n');
							frontsText = frontsText.append(frontHooks[d]).append('\n');
							backsText = backsText.append(backHooks[d]).append('\n');
							}
						}
					}else if(duplicateCount != 0 && wildcardCount != sortedLetters.length){
						// Same test, but each match lowers that letter in the working copy, so
						// '?AAT' needs two separate A's: 'TAPA' is kept, while 'TACO' fails at the
						// second A.
						for (int d = 0; d < wordTable.length; d++) {
							String checkWord = new String(wordTable[d]);
							int match = 0;
							for(int c = 0; c < sortedLetters.length - wildcardCount; c++){
								if(checkWord.indexOf(sortedLetters[c + wildcardCount]) == -1){
									break;
									}
								if(checkWord.indexOf(sortedLetters[c+wildcardCount]) >= 0){
										match++;
										char[] chars = checkWord.toCharArray();
										chars[checkWord.indexOf(sortedLetters[c + wildcardCount])] = Character.toLowerCase(chars[checkWord.indexOf(sortedLetters[c + wildcardCount])]);
										checkWord = new String(chars);
										}
								}
							if(match == sortedLetters.length - wildcardCount){
								resultCount++;
								if(resultCount > 255){
									break;
									}
								resultsText = resultsText.append(new String(wordTable[d])).append('\n');
								frontsText = frontsText.append(frontHooks[d]).append('\n');
								backsText = backsText.append(backHooks[d]).append('\n');
								}
							}
						}
				}else{
					// With no wildcards, the first sortedLetters.length letters of each word are
					// copied into one reused array, sorted and compared to the sorted input; for
					// 'TAC' the word 'CAT' sorts to 'ACT' and matches.
					char[] word = new char[sortedLetters.length];
					for (int d = 0; d < wordTable.length; d++) {
						for(int f = 0; f < sortedLetters.length; f++){
							word[f] = wordTable[d][f];
							}
						Arrays.sort(word);
						if (Arrays.equals(sortedLetters, word)) {
							resultCount++;
							if(resultCount > 255){
								break;
								}
							resultsText = resultsText.append(new String(wordTable[d])).append('\n');
							frontsText = frontsText.append(frontHooks[d]).append('\n');
							backsText = backsText.append(backHooks[d]).append('\n');
							}
						}
				}
			}
		// Drops the tables for garbage collection; build-mode passes reload the lengths they need.
		wordTable = null;
		frontHooks = null;
		backHooks = null;
		}
	
	/**
	 * Points wordTable, frontHooks and backHooks at the DictionaryLoader data for a word length
	 * from 2 to 15; the three arrays are parallel, so index d in each describes the same word.
	 * Other lengths, or input under 2 characters, leave the fields unchanged. An IOException is
	 * ignored and leaves the fields as they were when it was thrown.
	 */
	public void loadWordList(int length){
		if(sortedLetters.length > 1){
			if(length == 15){
				try {
					wordTable = wordStore.loadWordGrid15(this);
					frontHooks = wordStore.loadWordList15F(this);
					backHooks = wordStore.loadWordList15B(this);
					} catch (IOException e) {
						}
				}else if(length == 14){
					try {
						wordTable = wordStore.loadWordGrid14(this);
						frontHooks = wordStore.loadWordList14F(this);
						backHooks = wordStore.loadWordList14B(this);
						} catch (IOException e) {
							}
					}else if(length == 13){
						try {
							wordTable = wordStore.loadWordGrid13(this);
							frontHooks = wordStore.loadWordList13F(this);
							backHooks = wordStore.loadWordList13B(this);
							} catch (IOException e) {
								}
						}else if(length == 12){
							try {
								wordTable = wordStore.loadWordGrid12(this);
								frontHooks = wordStore.loadWordList12F(this);
								backHooks = wordStore.loadWordList12B(this);
								} catch (IOException e) {
									}
							}else if(length == 11){
								try {
									wordTable = wordStore.loadWordGrid11(this);
									frontHooks = wordStore.loadWordList11F(this);
									backHooks = wordStore.loadWordList11B(this);
									} catch (IOException e) {
										}
								}else if(length == 10){
									try {
										wordTable = wordStore.loadWordGrid10(this);
										frontHooks = wordStore.loadWordList10F(this);
										backHooks = wordStore.loadWordList10B(this);
										} catch (IOException e) {
											}
									}else if(length == 9){
										try {
											wordTable = wordStore.loadWordGrid9(this);
											frontHooks = wordStore.loadWordList9F(this);
											backHooks = wordStore.loadWordList9B(this);
											} catch (IOException e) {
												}
										}else if(length == 8){
											try {
												wordTable = wordStore.loadWordGrid8(this);
												frontHooks = wordStore.loadWordList8F(this);
												backHooks = wordStore.loadWordList8B(this);
												} catch (IOException e) {
													}
											}else if(length == 7){
												try {
													wordTable = wordStore.loadWordGrid7(this);
													frontHooks = wordStore.loadWordList7F(this);
													backHooks = wordStore.loadWordList7B(this);
													} catch (IOException e) {
														}
												}else if(length == 6){
													try {
														wordTable = wordStore.loadWordGrid6(this);
														frontHooks = wordStore.loadWordList6F(this);
														backHooks = wordStore.loadWordList6B(this);
														} catch (IOException e) {
															}
													}else if(length == 5){
														try {
															wordTable = wordStore.loadWordGrid5(this);
															frontHooks = wordStore.loadWordList5F(this);
															backHooks = wordStore.loadWordList5B(this);
															} catch (IOException e) {
																}
														}else if(length == 4){
															try {
																wordTable = wordStore.loadWordGrid4(this);
																frontHooks = wordStore.loadWordList4F(this);
																backHooks = wordStore.loadWordList4B(this);
																} catch (IOException e) {
																	}
															}else if(length == 3){
																try {
																	wordTable = wordStore.loadWordGrid3(this);
																	frontHooks = wordStore.loadWordList3F(this);
																	backHooks = wordStore.loadWordList3B(this);
																	} catch (IOException e) {
																	}
																}else if(length == 2){
																	try {
																		wordTable = wordStore.loadWordGrid2(this);
																		frontHooks = wordStore.loadWordList2F(this);
																		backHooks = wordStore.loadWordList2B(this);
																		} catch (IOException e) {
																			}
																	}
			}
		}
	
	/**
	 * Writes each slot's type and range into the saved-quiz labels, such as '5-Letter' and
	 * '101-150'; an empty slot shows '0-Letter' and '0-0'.
	 */
	public void updateLevelLabels(){
		savedType1Label.setText(savedType1 + "-Letter");
		savedRange1Label.setText(savedMin1 + "-" + savedMax1);
		
		savedType2Label.setText(savedType2 + "-Letter");
		savedRange2Label.setText(savedMin2 + "-" + savedMax2);
		
		savedType3Label.setText(savedType3 + "-Letter");
		savedRange3Label.setText(savedMin3 + "-" + savedMax3);
		
		savedType4Label.setText(savedType4 + "-Letter");
		savedRange4Label.setText(savedMin4 + "-" + savedMax4);
		
		savedType5Label.setText(savedType5 + "-Letter");
		savedRange5Label.setText(savedMin5 + "-" + savedMax5);
		}
	
	/**
	 * Marks a quiz level unlocked in memory and in preferences and repaints its button with the
	 * current theme. Level 4 only records the flag because onCreate themes its button
	 * unconditionally. Any other level number still applies the pending edits.
	 */
	public void unlockQuizLevel(int level){
		if(level == 4){
			quiz4Unlocked = true;
			prefsEditor.putBoolean(quiz4UnlockKey, (boolean) true);
		}else if(level == 5){
			quiz5Unlocked = true;
			prefsEditor.putBoolean(quiz5UnlockKey, (boolean) true);
			quiz5Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
		}else if(level == 6){
			quiz6Unlocked = true;
			prefsEditor.putBoolean(quiz6UnlockKey, (boolean) true);
			quiz6Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
		}else if(level == 7){
			quiz7Unlocked = true;
			prefsEditor.putBoolean(quiz7UnlockKey, (boolean) true);
			quiz7Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
		}else if(level == 8){
			quiz8Unlocked = true;
			prefsEditor.putBoolean(quiz8UnlockKey, (boolean) true);
			quiz8Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
		}else if(level == 9){
			quiz9Unlocked = true;
			prefsEditor.putBoolean(quiz9UnlockKey, (boolean) true);
			quiz9Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
			}
		prefsEditor.apply();
		}
	
	/**
	 * Removes the stored marked indexes of the active slot, one key per list entry, and empties
	 * the in-memory list. The amount key is left as it is; startQuiz overwrites it through
	 * saveSlots straight after.
	 */
	public void clearSavedSlots(){
		if(activeList == 1){
			for(int i = 0; i < savedList1.size(); i++){
				prefsEditor.remove(savedSlotPrefix1 + i);
				prefsEditor.apply();
				}
			savedList1.clear();
			savedCount1 = 0;
		}else if(activeList == 2){
			for(int i = 0; i < savedList2.size(); i++){
				prefsEditor.remove(savedSlotPrefix2 + i);
				prefsEditor.apply();
				}
			savedList2.clear();
			savedCount2 = 0;
		}else if(activeList == 3){
			for(int i = 0; i < savedList3.size(); i++){
				prefsEditor.remove(savedSlotPrefix3 + i);
				prefsEditor.apply();
				}
			savedList3.clear();
			savedCount3 = 0;
		}else if(activeList == 4){
			for(int i = 0; i < savedList4.size(); i++){
				prefsEditor.remove(savedSlotPrefix4 + i);
				prefsEditor.apply();
				}
			savedList4.clear();
			savedCount4 = 0;
		}else if(activeList == 5){
			for(int i = 0; i < savedList5.size(); i++){
				prefsEditor.remove(savedSlotPrefix5 + i);
				prefsEditor.apply();
				} 
			savedList5.clear();
			savedCount5 = 0;
			}
		}
	
	/**
	 * Writes the active slot: each marked index under its prefix plus position (SAVE_SLOT_2_0,
	 * SAVE_SLOT_2_1 and so on), the mark count, and the quiz type, range and position under typeN,
	 * minN, maxN and numN. The slot-row taps in onClick read them back in the same layout.
	 */
	public void saveSlots(){
		if(activeList == 1){
			for(int i = 0; i < savedList1.size(); i++){
				prefsEditor.putInt(savedSlotPrefix1 + i, savedList1.get(i));
				}
			prefsEditor.putInt(savedAmountKey1, savedList1.size());
			prefsEditor.putInt("type1", quizType);
			prefsEditor.putInt("min1", rangeMin);
			prefsEditor.putInt("max1", rangeMax);
			prefsEditor.putInt("num1", currentIndex);
			prefsEditor.apply();
			}
		if(activeList == 2){
			for(int i = 0; i < savedList2.size(); i++){
				prefsEditor.putInt(savedSlotPrefix2 + i, savedList2.get(i));
				}
			prefsEditor.putInt(savedAmountKey2, savedList2.size());
			prefsEditor.putInt("type2", quizType);
			prefsEditor.putInt("min2", rangeMin);
			prefsEditor.putInt("max2", rangeMax);
			prefsEditor.putInt("num2", currentIndex);
			prefsEditor.apply();
			}
		if(activeList == 3){
			for(int i = 0; i < savedList3.size(); i++){
				prefsEditor.putInt(savedSlotPrefix3 + i, savedList3.get(i));
				}
			prefsEditor.putInt(savedAmountKey3, savedList3.size());
			prefsEditor.putInt("type3", quizType);
			prefsEditor.putInt("min3", rangeMin);
			prefsEditor.putInt("max3", rangeMax);
			prefsEditor.putInt("num3", currentIndex);
			prefsEditor.apply();
			}
		if(activeList == 4){
			for(int i = 0; i < savedList4.size(); i++){
				prefsEditor.putInt(savedSlotPrefix4 + i, savedList4.get(i));
				}
			prefsEditor.putInt(savedAmountKey4, savedList4.size());
			prefsEditor.putInt("type4", quizType);
			prefsEditor.putInt("min4", rangeMin);
			prefsEditor.putInt("max4", rangeMax);
			prefsEditor.putInt("num4", currentIndex);
			prefsEditor.apply();
			}
		if(activeList == 5){
			for(int i = 0; i < savedList5.size(); i++){
				prefsEditor.putInt(savedSlotPrefix5 + i, savedList5.get(i));
				}
			prefsEditor.putInt(savedAmountKey5, savedList5.size());
			prefsEditor.putInt("type5", quizType);
			prefsEditor.putInt("min5", rangeMin);
			prefsEditor.putInt("max5", rangeMax);
			prefsEditor.putInt("num5", currentIndex);
			prefsEditor.apply();
			}
		}
	
	/**
	 * Shows the one-based position over the range size: with range 101-150 and currentIndex 0 the
	 * label reads 'No. 1/50' followed by the range.
	 */
	public void updateProgressText(){
		probLabel.setText("No. " + (currentIndex + 1) + "/" + (rangeMax - rangeMin + 1) + "       Prob. " + rangeMin + "-" + rangeMax);
		}
	
	/**
	 * Called from onPostExecute on the UI thread. A count of 255 or more shows the cap message;
	 * below that, input of 2 or more characters shows the count, with the singular wording for 0
	 * and 1. Shorter input leaves the label as the text watcher blanked it.
	 */
	public void showAnagramResults(){
		answerAllText.setText(resultsText);
		frontText.setText(frontsText);
		backText.setText(backsText);
		if(resultCount >= 255){
			limitLabel.setText("Limited to 255 results");
		}else if(resultCount < 255){
			if(sortedLetters.length > 1){
				if(resultCount <= 1){
					limitLabel.setText(resultCount + " result found");
				}else{
					limitLabel.setText(resultCount + " results found");
					}
				}
			}
		}
	
	/**
	 * Loads the tables for the input's own length, 2 to 15 characters, through the same
	 * DictionaryLoader calls as loadWordList.
	 */
	public void loadWordsForLength(){
		if(sortedLetters.length > 1){
			if(sortedLetters.length == 15){
				try {
					wordTable = wordStore.loadWordGrid15(this);
					frontHooks = wordStore.loadWordList15F(this);
					backHooks = wordStore.loadWordList15B(this);
					} catch (IOException e) {
						}
				}else if(sortedLetters.length == 14){
					try {
						wordTable = wordStore.loadWordGrid14(this);
						frontHooks = wordStore.loadWordList14F(this);
						backHooks = wordStore.loadWordList14B(this);
						} catch (IOException e) {
							}
					}else if(sortedLetters.length == 13){
						try {
							wordTable = wordStore.loadWordGrid13(this);
							frontHooks = wordStore.loadWordList13F(this);
							backHooks = wordStore.loadWordList13B(this);
							} catch (IOException e) {
								}
						}else if(sortedLetters.length == 12){
							try {
								wordTable = wordStore.loadWordGrid12(this);
								frontHooks = wordStore.loadWordList12F(this);
								backHooks = wordStore.loadWordList12B(this);
								} catch (IOException e) {
									}
							}else if(sortedLetters.length == 11){
								try {
									wordTable = wordStore.loadWordGrid11(this);
									frontHooks = wordStore.loadWordList11F(this);
									backHooks = wordStore.loadWordList11B(this);
									} catch (IOException e) {
										}
								}else if(sortedLetters.length == 10){
									try {
										wordTable = wordStore.loadWordGrid10(this);
										frontHooks = wordStore.loadWordList10F(this);
										backHooks = wordStore.loadWordList10B(this);
										} catch (IOException e) {
											}
									}else if(sortedLetters.length == 9){
										try {
											wordTable = wordStore.loadWordGrid9(this);
											frontHooks = wordStore.loadWordList9F(this);
											backHooks = wordStore.loadWordList9B(this);
											} catch (IOException e) {
												}
										}else if(sortedLetters.length == 8){
											try {
												wordTable = wordStore.loadWordGrid8(this);
												frontHooks = wordStore.loadWordList8F(this);
												backHooks = wordStore.loadWordList8B(this);
												} catch (IOException e) {
													}
											}else if(sortedLetters.length == 7){
												try {
													wordTable = wordStore.loadWordGrid7(this);
													frontHooks = wordStore.loadWordList7F(this);
													backHooks = wordStore.loadWordList7B(this);
													} catch (IOException e) {
														}
												}else if(sortedLetters.length == 6){
													try {
														wordTable = wordStore.loadWordGrid6(this);
														frontHooks = wordStore.loadWordList6F(this);
														backHooks = wordStore.loadWordList6B(this);
														} catch (IOException e) {
															}
													}else if(sortedLetters.length == 5){
														try {
															wordTable = wordStore.loadWordGrid5(this);
															frontHooks = wordStore.loadWordList5F(this);
															backHooks = wordStore.loadWordList5B(this);
															} catch (IOException e) {
																}
														}else if(sortedLetters.length == 4){
															try {
																wordTable = wordStore.loadWordGrid4(this);
																frontHooks = wordStore.loadWordList4F(this);
																backHooks = wordStore.loadWordList4B(this);
																} catch (IOException e) {
																	}
															}else if(sortedLetters.length == 3){
																try {
																	wordTable = wordStore.loadWordGrid3(this);
																	frontHooks = wordStore.loadWordList3F(this);
																	backHooks = wordStore.loadWordList3B(this);
																	} catch (IOException e) {
																	}
																}else if(sortedLetters.length == 2){
																	try {
																		wordTable = wordStore.loadWordGrid2(this);
																		frontHooks = wordStore.loadWordList2F(this);
																		backHooks = wordStore.loadWordList2B(this);
																		} catch (IOException e) {
																			}
																	}
			}
		}
	
	/**
	 * Same display logic as showAnagramResults, used after a pattern search.
	 */
	public void showPatternResults(){
		answerAllText.setText(resultsText);
		frontText.setText(frontsText);
		backText.setText(backsText);
		if(resultCount >= 255){
			limitLabel.setText("Limited to 255 results");
		}else if(resultCount < 255){
			if(sortedLetters.length > 1){
				if(resultCount <= 1){
					limitLabel.setText(resultCount + " result found");
				}else{
					limitLabel.setText(resultCount + " results found");
					}
				}
			}
		}
	
	/**
	 * Matches the input position by position against each word of the same length, in typed order:
	 * '?' and '.' accept any letter, and any other character must be equal at that place. For
	 * 'C?T', 'CAT' and 'COT' match, while 'CAR' fails at the third place.
	 */
	public void runPatternSearch(){
		searchOffset = 0;
		resultCount = 0;
		wildcardCount = 0;
		resultsText.setLength(0);
		frontsText.setLength(0);
		backsText.setLength(0);
		resultScroll.fullScroll(ScrollView.FOCUS_UP);
		typedWord = wordInput.getText().toString();
		sortedLetters = typedWord.toCharArray();
		loadWordsForLength();
		if(sortedLetters.length > 1){
			for (int d = 0; d < wordTable.length; d++) {
				int success = 0;
				for(int f = 0; f < sortedLetters.length; f++){
					if(sortedLetters[f] == '?' || sortedLetters[f] == '.'){
						success++;
					}else if(sortedLetters[f] == wordTable[d][f]){
						success++;
					}else if(sortedLetters[f] != wordTable[d][f]){
						// A mismatch lowers success and stops, so success can no longer reach the
						// input length.
						success--;
						break;
						}
					}
				// success equals the input length only when every position passed.
				if(success == sortedLetters.length){
					resultCount++;
					if(resultCount > 255){
						break;
						}
					resultsText = resultsText.append(new String(wordTable[d])).append('\n');
					frontsText = frontsText.append(frontHooks[d]).append('\n');
					backsText = backsText.append(backHooks[d]).append('\n');
					}
				}
			}
		}
	
	/**
	 * Persists the settings unlock and hides the lock overlay over the colour settings.
	 */
	public void unlockSettings(){
		prefsEditor.putBoolean(colorUnlockKey, (boolean) true);
		lockSettingsPanel.setVisibility(View.GONE);
		prefsEditor.apply();
		}
	
	/**
	 * Creates a fresh IabHelper and starts setup; on success it queries owned items, which
	 * inventoryListener turns into unlocks. The null check covers a helper disposed while setup
	 * was running.
	 */
	public void setupBilling(){
		billingHelper = new IabHelper(this, publicKey);
		billingHelper.enableDebugLogging(false);
		Log.d("currentpos", "Starting setup.");
    	billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
    		@Override
    		public void onIabSetupFinished(IabResult result) {
    			Log.d("currentpos", "Setup finished.");
    			if(!result.isSuccess()){
    				return;
    				}
    			if(billingHelper == null){
    				return;
    				}
    			Log.d("currentpos", "Setup successful. Querying inventory.");	
    			billingHelper.queryInventoryAsync(inventoryListener);
    			}
    		});

		}
	
    /**
     * Maps owned product ids to unlocks: 100 removes ads, 200 unlocks settings, 400 to 900 open
     * quiz levels 4 to 9, and 1000 unlocks everything through unlockAll. Each unlock is written to
     * preferences, so it survives restarts.
     */
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d("currentpos", "Query inventory finished.");
            Log.d("currentpos", "query inventory");
            // Returns early when the helper was disposed, as onDestroy does, before the query
            // finished.
            if(billingHelper == null){
            	return;
            	}
            if (result.isFailure()) {
                return;
            	}
    		Log.d("currentpos", "Query inventory was successful.");
    		Purchase adsPurchase = inventory.getPurchase("100");
    		Purchase settingsPurchase = inventory.getPurchase("200");
    		Purchase quiz4Purchase = inventory.getPurchase("400");
    		Purchase quiz5Purchase = inventory.getPurchase("500");
    		Purchase quiz6Purchase = inventory.getPurchase("600");
    		Purchase quiz7Purchase = inventory.getPurchase("700");
    		Purchase quiz8Purchase = inventory.getPurchase("800");
    		Purchase quiz9Purchase = inventory.getPurchase("900");
    		Purchase allPurchase = inventory.getPurchase("1000");
            adsRemoved = (adsPurchase != null && verifyPurchase(adsPurchase));
            settingsUnlocked = (settingsPurchase != null && verifyPurchase(settingsPurchase));
            quiz4Bought = (quiz4Purchase != null && verifyPurchase(quiz4Purchase));
            quiz5Bought = (quiz5Purchase != null && verifyPurchase(quiz5Purchase));
            quiz6Bought = (quiz6Purchase != null && verifyPurchase(quiz6Purchase));
            quiz7Bought = (quiz7Purchase != null && verifyPurchase(quiz7Purchase));
            quiz8Bought = (quiz8Purchase != null && verifyPurchase(quiz8Purchase));
            quiz9Bought = (quiz9Purchase != null && verifyPurchase(quiz9Purchase));
            allUnlocked = (allPurchase != null && verifyPurchase(allPurchase));
            // unlockAll covers ads, settings and levels 5 to 9, so the separate checks run only
            // without it; level 4 is already open because onCreate forces it.
            if(allUnlocked){
            	unlockAll();
            	}else{
            		if(adsRemoved){
            			removeAds();
            			}
            		if(settingsUnlocked){
            			unlockSettings();
            			}
            		if(quiz4Bought){
            			unlockQuizLevel(4);
            			}
            		if(quiz5Bought){
            			unlockQuizLevel(5);
            			}
            		if(quiz6Bought){
            			unlockQuizLevel(6);
            			}
            		if(quiz7Bought){
            			unlockQuizLevel(7);
            			}
            		if(quiz8Bought){
            			unlockQuizLevel(8);
            			}
            		if(quiz9Bought){
            			unlockQuizLevel(9);
            			}
            	}
            Log.d("currentpos", "User has " + (adsRemoved ? "REMOVED ADS" : "NOT REMOVED ADS"));
        	Log.d("currentpos", "Initial inventory query finished; enabling main UI.");
        	}
    	};

    /**
     * Handles the purchase-flow result: failures are reported in an alert, success is only logged.
     * Unlocking by product id happens in onActivityResult.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("currentpos", "Purchase finished: " + result + ", purchase: " + purchase);
            Log.d("currentpos", "onIabPurchaseFinished");
            if(billingHelper == null){
            	return;
            	}
            if (result.isFailure()) {
                reportError("Error purchasing: " + result);
                return;
            	}
            if (!verifyPurchase(purchase)) {
                reportError("Error purchasing. Authenticity verification failed.");
                return;
            	}
    		Log.d("currentpos", "Purchase successful.");
    		}
    	};
	
	/**
	 * Top-level panels; navigation sets one of them VISIBLE and the others GONE.
	 */
	LinearLayout homePanel, savedPanel, listPanel, quizPanel;
	
	LinearLayout colorLine1, colorLine2;
	
	String typedWord, searchKey;
	/**
	 * Final result text of the current search, one word per line; frontsText and backsText hold
	 * the matching hook entries line for line, so the three views stay aligned.
	 */
	StringBuilder resultsText = new StringBuilder();
	StringBuilder frontsText = new StringBuilder();
	StringBuilder backsText = new StringBuilder();
	/**
	 * The chunk builders hold one length's results in build mode; the accumulated builders collect
	 * all lengths before they are appended to the final builders.
	 */
	StringBuilder chunkResults = new StringBuilder();
	StringBuilder chunkFronts = new StringBuilder();
	StringBuilder chunkBacks = new StringBuilder();
	StringBuilder accumulatedResults = new StringBuilder();
	StringBuilder accumulatedFronts = new StringBuilder();
	StringBuilder accumulatedBacks = new StringBuilder();
	/**
	 * Input characters, sorted for anagram and build searches but kept in typed order for pattern
	 * search.
	 */
	char sortedLetters[];
	EditText wordInput;
	
	ImageView clearImage;
	
	/**
	 * Preference keys for the unlock flags; unlockQuizLevel and unlockSettings write them, and
	 * onCreate reads them.
	 */
	String allUnlockKey = "ALL_UNLOCK";
	String quiz4UnlockKey = "QUIZ_4_UNLOCK";
	String quiz5UnlockKey = "QUIZ_5_UNLOCK";
	String quiz6UnlockKey = "QUIZ_6_UNLOCK";
	String quiz7UnlockKey = "QUIZ_7_UNLOCK";
	String quiz8UnlockKey = "QUIZ_8_UNLOCK";
	String quiz9UnlockKey = "QUIZ_9_UNLOCK";
	String colorUnlockKey = "COLOR_SETTINGS_UNLOCK";
	/**
	 * Current theme index, which is also a colour tile number from 1 to 12; 5 is used when nothing
	 * is stored.
	 */
	int themeIndex = 5;
	
	/**
	 * Prefixes for the per-position keys of each slot's marked indexes; the AMOUNT keys below
	 * store how many positions are valid.
	 */
	String savedSlotPrefix1 = "SAVE_SLOT_1_";
	String savedSlotPrefix2 = "SAVE_SLOT_2_";
	String savedSlotPrefix3 = "SAVE_SLOT_3_";
	String savedSlotPrefix4 = "SAVE_SLOT_4_";
	String savedSlotPrefix5 = "SAVE_SLOT_5_";
	
	String savedAmountKey1 = "SAVE_SLOT_1_AMOUNT";
	String savedAmountKey2 = "SAVE_SLOT_2_AMOUNT";
	String savedAmountKey3 = "SAVE_SLOT_3_AMOUNT";
	String savedAmountKey4 = "SAVE_SLOT_4_AMOUNT";
	String savedAmountKey5 = "SAVE_SLOT_5_AMOUNT";
	
	String colorKey = "CURRENT_COLOR";
	
	/**
	 * Marked quiz indexes per slot, in marking order; repeats are kept because the mark button
	 * adds without checking.
	 */
	List<Integer> savedList1 = new ArrayList<Integer>();
	List<Integer> savedList2 = new ArrayList<Integer>();
	List<Integer> savedList3 = new ArrayList<Integer>();
	List<Integer> savedList4 = new ArrayList<Integer>();
	List<Integer> savedList5 = new ArrayList<Integer>();
	
	WordListAdapter savedAdapter;
	TextView markButton, showButton, soundToggle, commandText;

	ListView savedListView;
	
	LinearLayout bookBackground;
	RelativeLayout savedRow1, savedRow2, savedRow3, savedRow4, savedRow5;
	RelativeLayout lockSettingsPanel, listRow1, listRow2, listRow3, listRow4, listRow5;
	TextView unlockAllText;
	
	LinearLayout adLayout;
	
	/**
	 * Source of the per-length word tables and hook lists loaded before each search.
	 */
	DictionaryLoader wordStore = new DictionaryLoader();
	
	/**
	 * Of these keys, buyAdsKey is read in onCreate to hide the ad views.
	 */
	String buyAdsKey = "BUY_ADS";
	String buySettingsKey = "BUY_SETTINGS";
	String buy4LettersKey = "BUY_4_LETTERS";
	String buy5LettersKey = "BUY_5_LETTERS";
	String buy6LettersKey = "BUY_6_LETTERS";
	String buy7LettersKey = "BUY_7_LETTERS";
	String buy8LettersKey = "BUY_8_LETTERS";
	String buy9LettersKey = "BUY_9_LETTERS";

	/**
	 * Set once the user dismisses the tap hint on the saved-items list, so the hint stays hidden
	 * afterwards.
	 */
	String learnTapKey = "LEARN_TAP_ANSWER";
	
	//Quiz variables
	String quizItems [][];
	TextView questionText, answerText, leftText, rightText, probLabel;

	ImageView quizToHomeImage, quizToAnagramImage, anagramToHomeImage, anagramToQuizImage;

	InputMethodManager imm;

	boolean colorSettingsUnlocked;

	/**
	 * Quiz level unlock flags as loaded in onCreate; level 4 is set true there unconditionally.
	 */
	boolean quiz4Unlocked;
	boolean quiz5Unlocked;
	boolean quiz6Unlocked;
	boolean quiz7Unlocked;
	boolean quiz8Unlocked;
	boolean quiz9Unlocked;

	TextView lengthLabel, limitLabel;
	
	TextView [] letterTilesA = new TextView[15];
	TextView [] letterTilesB = new TextView[15];
	PatternTask patternTask;
	AnagramTask anagramTask;
	private AudioManager audioManager;

	/**
	 * Loads quiz rows, and supplies theme colours and drawables by index through its static
	 * helpers.
	 */
	WordLoader quizHelper = new WordLoader(); 
	/**
	 * Word table for one length, one row per word; frontHooks and backHooks are parallel by row.
	 * Set by the load methods and nulled after each search.
	 */
	char wordTable[][];
	String frontHooks[], backHooks[];
	
	/**
	 * Toggled by the sound text view and saved in onPause under soundPrefKey.
	 */
	boolean soundOn = true;
	String soundPrefKey = "ALL_SOUND";
	
	ScrollView resultScroll;

	LinearLayout resultPanel;
	TextView answerAllText, frontText, backText;
 
	TextView savedType1Label, savedRange1Label, savedType2Label, savedRange2Label, savedType3Label, savedRange3Label;
	TextView savedType4Label, savedRange4Label, savedType5Label, savedRange5Label;
	
	TextView listType1Label, listRange1Label, listType2Label, listRange2Label, listType3Label, listRange3Label;
	TextView listType4Label, listRange4Label, listType5Label, listRange5Label;

	/**
	 * Handles the result for request code 10111, the code every buy method passes to
	 * launchPurchaseFlow. On success the product id is read from the purchase JSON and the
	 * matching unlock is applied. In both outcomes the billing helper is rebuilt and setup
	 * restarted, so owned items are queried and applied again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("currentpos", requestCode + "and" + resultCode + " and " + data);
		if(requestCode == 10111){
			if(resultCode == RESULT_OK){
				String productId = "";
				try {
					data.getIntExtra("RESPONSE_CODE", 0);
					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					data.getStringExtra("INAPP_DATA_SIGNATURE");
					Log.d("showproductid", String.valueOf(data));
					// If the JSON cannot be parsed, productId stays empty, no branch below matches
					// and nothing is unlocked.
					productId = new JSONObject(purchaseData).getString("productId");
					} catch (JSONException e) {
						Log.d("oops", "yessss");
						}
				if(productId.equals("1000")){
					unlockAll();
				}else if(productId.equals("100")){
					removeAds();
				}else if(productId.equals("200")){
					unlockSettings();
				}else if(productId.equals("400")){
					unlockQuizLevel(4);
				}else if(productId.equals("500")){
					unlockQuizLevel(5);
				}else if(productId.equals("600")){
					unlockQuizLevel(6);
				}else if(productId.equals("700")){
					unlockQuizLevel(7);
				}else if(productId.equals("800")){
					unlockQuizLevel(8);
				}else if(productId.equals("900")){
					unlockQuizLevel(9);
					}
				// The old helper is disposed before setupBilling creates a new one in the same
				// field.
				if(billingHelper != null){
					billingHelper.dispose();
					billingHelper = null;
					}
				setupBilling();
			}else{
				Log.d("currentpos", "fail" + requestCode + "and" + resultCode + " and " + data);
				if(billingHelper != null){
					billingHelper.dispose();
					billingHelper = null;
					}
				setupBilling();
				}
		}else{
			// Other request codes get the default handling.
			super.onActivityResult(requestCode, resultCode, data);
			}
		}
	
	/**
	 * Builds the UI, restores settings and unlocks from preferences and wires all listeners, then
	 * applies the theme and starts billing at the end; every view that applyTheme touches must be
	 * found before that call.
	 */
	@Override
  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.panel);
	   	prefs = PreferenceManager.getDefaultSharedPreferences(this);
	   	// One editor serves the activity's whole life; all writes go through it and reach storage
	   	// through apply or commit.
	   	prefsEditor = prefs.edit();

	   	highScore = prefs.getInt("highz", 0/* Default value */);
		
		soundOn = prefs.getBoolean(soundPrefKey, true /* Default value */);
		
		activity = this;
		
		if(debugMode){
			Toast.makeText(this, "THIS IS DEBUG MODE", Toast.LENGTH_LONG).show();
			}

		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		homePanel = (LinearLayout) findViewById(R.id.home1);
		colorLine1 = (LinearLayout) findViewById(R.id.color_line_1);
		colorLine2 = (LinearLayout) findViewById(R.id.color_line_2);
	   	savedListView = (ListView) findViewById(R.id.list_view);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int widthScreen = displaymetrics.widthPixels;
		int heightScreen = displaymetrics.heightPixels;
		
		lockSettingsPanel = (RelativeLayout) findViewById(R.id.lock_settings);
		lockSettingsPanel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view){
			    buySettings();
				}
		});
		
		// The settings lock overlay is hidden when the unlock was stored earlier.
		if(prefs.getBoolean(colorUnlockKey, false) || debugMode){
			lockSettingsPanel.setVisibility(View.GONE);
			}

		adPanel = (LinearLayout) findViewById(R.id.ad_panel);
		adPanel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view){
				buyRemoveAds();
				}
		});

		unlockAllText = (TextView) findViewById(R.id.unlock_all);
		unlockAllText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view){
			    buyAllUnlock();
				}
		});
		
		// An intent extra overrides the stored theme; with neither present, theme 5 is used.
		themeIndex = getIntent().getIntExtra(colorKey, prefs.getInt(colorKey, 5));
		
		// Twelve colour tiles in two rows of six, each a square a sixth of the screen width, 180
		// pixels on a 1080-pixel screen. Tapping one applies its theme at once, and onPause saves
		// the index.
		for(int i = 1; i < 7; i++){TextView colorTile = new TextView(this);
			colorTile.setLayoutParams(new LinearLayout.LayoutParams(widthScreen/6, widthScreen/6));
			colorTile.setBackgroundColor(getResources().getColor(WordLoader.colorFor(i)));
			// A final copy lets the anonymous listener capture this iteration's value.
			final int colorIndex = i;
			colorTile.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view){
					applyTheme(WordLoader.colorFor(colorIndex), colorIndex);
					themeIndex = colorIndex;
					}
				});
				colorLine1.addView(colorTile);
			}
		
		for(int i = 7; i < 13; i++){TextView colorTile = new TextView(this);
			colorTile.setLayoutParams(new LinearLayout.LayoutParams(widthScreen/6, widthScreen/6));
			colorTile.setBackgroundColor(getResources().getColor(WordLoader.colorFor(i)));
			final int colorIndex = i;
			colorTile.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view){
					applyTheme(WordLoader.colorFor(colorIndex), colorIndex);
					themeIndex = colorIndex;
				}
			});
				colorLine2.addView(colorTile);

			}

		// Each pool allows up to 5 streams on the music stream, with the default source quality 0;
		// the returned ids are kept for the play calls.
		introSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		introSoundId = introSound.load(this, R.raw.intro, 1);

		enterSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		enterSoundId = enterSound.load(this, R.raw.enter, 1);

		nextSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		nextSoundId = nextSound.load(this, R.raw.next_1, 1);
		
		clearSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clearSoundId = clearSound.load(this, R.raw.clear, 1);
		
		tickSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		tickSoundId = tickSound.load(this, R.raw.tick, 1);
		
		clickPlaySound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickPlaySoundId = clickPlaySound.load(this, R.raw.click_play, 1);
		
		successSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		successSoundId = successSound.load(this, R.raw.success_2, 1);

		errorSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		errorSoundId = errorSound.load(this, R.raw.error, 1);
		
		useOwlSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		useOwlSoundId = useOwlSound.load(this, R.raw.useowl, 1);
		
		wakeOwlSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		wakeOwlSoundId = wakeOwlSound.load(this, R.raw.wakeowl, 1);
		
		// Anagram mode is on at start, so its button starts white.
		anagramModeButton = (Button) findViewById(R.id.anagramb);
		anagramModeButton.setBackgroundColor(getResources().getColor(R.color.white));
		anagramModeButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					// Acts only when switching into this mode: the other two flags are cleared and
					// their buttons turned black, the count label is blanked, and any running
					// anagram task is cancelled before a new one searches the current input.
					if(!anagramMode){
						buildMode = false;
						buildModeButton.setBackgroundColor(getResources().getColor(R.color.black));
						patternMode = false;
						patternModeButton.setBackgroundColor(getResources().getColor(R.color.black));
						anagramMode = true;
						anagramModeButton.setBackgroundColor(getResources().getColor(R.color.white));
						limitLabel.setText("");
						if(anagramTask != null){
							anagramTask.cancel(true);
							anagramTask = null;
							}
						anagramTask = new AnagramTask();
						anagramTask.execute();
						}
					}
			});
		
		buildModeButton = (Button) findViewById(R.id.buildb);
		buildModeButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				// Build mode reuses AnagramTask, which checks buildMode to add shorter words after
				// the same-length search.
				if(!buildMode){
					patternMode = false;
					patternModeButton.setBackgroundColor(getResources().getColor(R.color.black));
					anagramMode = false;
					anagramModeButton.setBackgroundColor(getResources().getColor(R.color.black));
					buildMode = true;
					buildModeButton.setBackgroundColor(getResources().getColor(R.color.white));
					limitLabel.setText("");
					if(anagramTask != null){
						anagramTask.cancel(true);
						anagramTask = null;
						}
					anagramTask = new AnagramTask();
					anagramTask.execute();
					}
				}
		});

		patternModeButton = (Button) findViewById(R.id.patternb);
		patternModeButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					// Pattern mode runs PatternTask on the current input in the same way.
					if(!patternMode){
						anagramMode = false;
						anagramModeButton.setBackgroundColor(getResources().getColor(R.color.black));
						buildMode = false;
						buildModeButton.setBackgroundColor(getResources().getColor(R.color.black));
						patternMode = true;
						patternModeButton.setBackgroundColor(getResources().getColor(R.color.white));
						limitLabel.setText("");
						if(patternTask != null){
							patternTask.cancel(true);
							patternTask = null;
							}
						patternTask = new PatternTask();
						patternTask.execute();
						}
					}
			});

		resultScroll = (ScrollView) findViewById(R.id.scroll);

		listPanel = (LinearLayout) findViewById(R.id.list2);
		savedPanel = (LinearLayout) findViewById(R.id.save3);
		

		quizPanel = (LinearLayout) findViewById(R.id.quiz5);
		anagramPanel = (LinearLayout) findViewById(R.id.ana6);
		overPanel = (LinearLayout) findViewById(R.id.over7);
		
		savedListPanel = (LinearLayout) findViewById(R.id.saved_list);
		selectionPanel = (LinearLayout) findViewById(R.id.selection);

		// Rows s1 to s5 open saved quizzes and rows o1 to o5 choose the slot for a new quiz; both
		// are handled by onClick(View).
		savedRow1 = (RelativeLayout) findViewById(R.id.s1);
		savedRow1.setOnClickListener(this);
   
		savedRow2 = (RelativeLayout) findViewById(R.id.s2);
		savedRow2.setOnClickListener(this);
		
		savedRow3 = (RelativeLayout) findViewById(R.id.s3);
		savedRow3.setOnClickListener(this);
		
		savedRow4 = (RelativeLayout) findViewById(R.id.s4);
		savedRow4.setOnClickListener(this);
		
		savedRow5 = (RelativeLayout) findViewById(R.id.s5);
		savedRow5.setOnClickListener(this);
   
		newListButton = (Button) findViewById(R.id.newlist);
		newListButton.setOnClickListener(this);
		
		anagramButton = (Button) findViewById(R.id.anagram);
		anagramButton.setOnClickListener(this);
		
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(this);
		
		savedButton = (Button) findViewById(R.id.saved);
		savedButton.setOnClickListener(this);

		soundToggle = (TextView) findViewById(R.id.sound);
		commandText = (TextView) findViewById(R.id.command);
		
		// The sound setting changes only in memory here; onPause persists it.
		soundToggle.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					if(soundOn){
						soundOn = false;
						soundToggle.setText("Sound: Off");
						}else{
							soundOn = true;
							soundToggle.setText("Sound: On");
							}
					}
			});
		
		markButton = (TextView) findViewById(R.id.mark);
		bookBackground = (LinearLayout) findViewById(R.id.book_background);
		showButton = (TextView) findViewById(R.id.show);
		
		// Opens the list of items marked in the active slot, built from the loaded quizItems and
		// the slot's range; the empty-list message shows when nothing is marked.
		bookBackground.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(activeList == 1){
						savedAdapter = new WordListAdapter(MainActivity.this, R.layout.view_saved, savedList1, quizItems, savedMin1, savedMax1, null, themeIndex);
					}else if(activeList == 2){
						savedAdapter = new WordListAdapter(MainActivity.this, R.layout.view_saved, savedList2, quizItems, savedMin2, savedMax2, null, themeIndex);
						}else if(activeList == 3){
							savedAdapter = new WordListAdapter(MainActivity.this, R.layout.view_saved, savedList3, quizItems, savedMin3, savedMax3, null, themeIndex);
							}else if(activeList == 4){
								savedAdapter = new WordListAdapter(MainActivity.this, R.layout.view_saved, savedList4, quizItems, savedMin4, savedMax4, null, themeIndex);
								}else if(activeList == 5){
									savedAdapter = new WordListAdapter(MainActivity.this, R.layout.view_saved, savedList5, quizItems, savedMin5, savedMax5, null, themeIndex);
									}
					savedListView.setAdapter(savedAdapter);
					// The hint panel stays until the user taps its button, which saves learnTapKey
					// so the hint is hidden on later openings.
					learnPanel = (LinearLayout) findViewById(R.id.learn_panel);
					TextView gotIt = (TextView) findViewById(R.id.got_it);
					gotIt.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View view){
						    learnPanel.setVisibility(View.GONE);
							prefsEditor.putBoolean(learnTapKey, true);
						  	prefsEditor.apply();
							}
						});

					TextView noMark = (TextView) findViewById(R.id.no_mark);
					if(savedAdapter.getCount() > 0){
						noMark.setVisibility(View.GONE);
						}else{
							noMark.setVisibility(View.VISIBLE);
							}
					quizPanel.setVisibility(View.GONE);
					savedListPanel.setVisibility(View.VISIBLE);
					if(prefs.getBoolean(learnTapKey, false)){
						learnPanel.setVisibility(View.GONE);
						}
					}
			});

		// Adds the current position to the active slot's in-memory list; it reaches preferences at
		// the next saveSlots or onPause, and marking the same item twice stores it twice.
		markButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					if(soundOn){
						clearSound.play(clearSoundId, 1, 1, 0, 0, 1);
						}
					Toast.makeText(MainActivity.this, "Marked", Toast.LENGTH_SHORT).show();
					if(activeList == 1){
						savedList1.add(currentIndex);
						}else if(activeList == 2){
							savedList2.add(currentIndex);
							}else if(activeList == 3){
								savedList3.add(currentIndex);
								}else if(activeList == 4){
									savedList4.add(currentIndex);
									}else if(activeList == 5){
										savedList5.add(currentIndex);
										}
					}
			});

		probLabel = (TextView) findViewById(R.id.barq);
		
		questionText = (TextView) findViewById(R.id.tvq);
		answerText = (TextView) findViewById(R.id.answerq);
		leftText = (TextView) findViewById(R.id.leftq);
		rightText = (TextView) findViewById(R.id.rightq);

		limitLabel = (TextView) findViewById(R.id.limit100);
		
		savedType1Label = (TextView) findViewById(R.id.s1a);
		savedRange1Label = (TextView) findViewById(R.id.s1b);
		savedType2Label = (TextView) findViewById(R.id.s2a);
		savedRange2Label = (TextView) findViewById(R.id.s2b);
		savedType3Label = (TextView) findViewById(R.id.s3a);
		savedRange3Label = (TextView) findViewById(R.id.s3b);
		savedType4Label = (TextView) findViewById(R.id.s4a);
		savedRange4Label = (TextView) findViewById(R.id.s4b);
		savedType5Label = (TextView) findViewById(R.id.s5a);
		savedRange5Label = (TextView) findViewById(R.id.s5b);
		
		listType1Label = (TextView) findViewById(R.id.o1a);
		listRange1Label = (TextView) findViewById(R.id.o1b);
		listType2Label = (TextView) findViewById(R.id.o2a);
		listRange2Label = (TextView) findViewById(R.id.o2b);
		listType3Label = (TextView) findViewById(R.id.o3a);
		listRange3Label = (TextView) findViewById(R.id.o3b);
		listType4Label = (TextView) findViewById(R.id.o4a);
		listRange4Label = (TextView) findViewById(R.id.o4b);
		listType5Label = (TextView) findViewById(R.id.o5a);
		listRange5Label = (TextView) findViewById(R.id.o5b);
		
		answerAllText = (TextView) findViewById(R.id.answerA);
		frontText = (TextView) findViewById(R.id.front);
		backText = (TextView) findViewById(R.id.back);

		progressBar = (ProgressBar) findViewById(R.id.pb);
		
		resultPanel = (LinearLayout) findViewById(R.id.show_result);

	   	wordInput = (EditText) findViewById(R.id.type);
		// AllCaps upper-cases the typed letters, and the 15-character limit matches the longest
		// length the load methods handle.
		wordInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});
		wordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Spaces are removed. setText calls this watcher again, nested, with the cleaned
				// text; both calls then restart the search, and the outer one, finishing last,
				// cancels the task the inner one started.
				String result = s.toString().replaceAll(" ", "");
				if (!s.toString().equals(result)) {
					wordInput.setText(result);
					wordInput.setSelection(result.length());
					}
				limitLabel.setText("");
				// Each edit cancels the task for the current mode and starts a new one, so only
				// the task for the latest input reaches onPostExecute.
				if(anagramMode){
					if(anagramTask != null){
						anagramTask.cancel(true);
						anagramTask = null;
						}
					anagramTask = new AnagramTask();
			    	anagramTask.execute();
					}
				if(buildMode){
					if(anagramTask != null){
						anagramTask.cancel(true);
						anagramTask = null;
						}
					anagramTask = new AnagramTask();
					anagramTask.execute();
					}
					
				if(patternMode){
					if(patternTask != null){
						patternTask.cancel(true);
						patternTask = null;
						}
					patternTask = new PatternTask();
					patternTask.execute();
					}
				}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});

		clearImage = (ImageView) findViewById(R.id.clear);
		clearImage.setOnClickListener(this);

		listRow1 = (RelativeLayout) findViewById(R.id.o1);
		listRow1.setOnClickListener(this);
		listRow2 = (RelativeLayout) findViewById(R.id.o2);
		listRow2.setOnClickListener(this);
		listRow3 = (RelativeLayout) findViewById(R.id.o3);
		listRow3.setOnClickListener(this);
		listRow4 = (RelativeLayout) findViewById(R.id.o4);
		listRow4.setOnClickListener(this);
		listRow5 = (RelativeLayout) findViewById(R.id.o5);
		listRow5.setOnClickListener(this);
		
		lengthLabel = (TextView) findViewById(R.id.select_length);
		
		// Stored unlocks are restored here; the inventory query started at the end of onCreate
		// checks purchases again later.
		quiz4Unlocked = prefs.getBoolean(quiz4UnlockKey, (boolean) false);
		quiz5Unlocked = prefs.getBoolean(quiz5UnlockKey, (boolean) false);
		quiz6Unlocked = prefs.getBoolean(quiz6UnlockKey, (boolean) false);
		quiz7Unlocked = prefs.getBoolean(quiz7UnlockKey, (boolean) false);
		quiz8Unlocked = prefs.getBoolean(quiz8UnlockKey, (boolean) false);
		quiz9Unlocked = prefs.getBoolean(quiz9UnlockKey, (boolean) false);
		
		colorSettingsUnlocked = prefs.getBoolean(colorUnlockKey, (boolean) false);
		
		if(allUnlocked){
			quiz5Unlocked = true;
			quiz6Unlocked = true;
			quiz7Unlocked = true;
			quiz8Unlocked = true;
			quiz9Unlocked = true;
			colorSettingsUnlocked = true;
			}
		
		quiz4Button = (Button) findViewById(R.id.q4);
		// Level 4 is always treated as unlocked, so its button gets the theme background.
		quiz4Unlocked = true;
		if(quiz4Unlocked){
			quiz4Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
		}else{
			quiz4Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_grey));
		}
		quiz4Button.setOnClickListener(this);
		
		quiz5Button = (Button) findViewById(R.id.q5);
		// Locked levels get a grey background; a tap then starts a purchase instead of a quiz.
		if(!quiz5Unlocked && !debugMode){
			quiz5Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_grey));
		}else{
			quiz5Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
			}
		quiz5Button.setOnClickListener(this);
		
		quiz6Button = (Button) findViewById(R.id.q6);
		if(!quiz6Unlocked && !debugMode){
			quiz6Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_grey));
		}else{
			quiz6Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
			}
		quiz6Button.setOnClickListener(this);

		quiz7Button = (Button) findViewById(R.id.q7);
		if(!quiz7Unlocked && !debugMode){
			quiz7Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_grey));
		}else{
			quiz7Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
			}
		quiz7Button.setOnClickListener(this);
	
		quiz8Button = (Button) findViewById(R.id.q8);
		if(!quiz8Unlocked && !debugMode){
			quiz8Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_grey));
		}else{
			quiz8Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
			}
		quiz8Button.setOnClickListener(this);
		
		quiz9Button = (Button) findViewById(R.id.q9);
		if(!quiz9Unlocked && !debugMode){
			quiz9Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_grey));
		}else{
			quiz9Button.setBackgroundDrawable(getResources().getDrawable(WordLoader.roundBackground(themeIndex)));
			}
		quiz9Button.setOnClickListener(this);
		
		// These images switch directly between the home, quiz and anagram panels without touching
		// quiz state.
		quizToHomeImage = (ImageView) findViewById(R.id.qtoh);
		quizToHomeImage.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					homePanel.setVisibility(View.VISIBLE);
					quizPanel.setVisibility(View.GONE);
					}
			});
		
		quizToAnagramImage = (ImageView) findViewById(R.id.qtoa);
		quizToAnagramImage.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					quizPanel.setVisibility(View.GONE);
					anagramPanel.setVisibility(View.VISIBLE);
					}
			});
		
		anagramToHomeImage = (ImageView) findViewById(R.id.atoh);
		anagramToHomeImage.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					homePanel.setVisibility(View.VISIBLE);
					anagramPanel.setVisibility(View.GONE);
					}
			});
		
		anagramToQuizImage = (ImageView) findViewById(R.id.atoq);
		anagramToQuizImage.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					quizPanel.setVisibility(View.VISIBLE);
					anagramPanel.setVisibility(View.GONE);
					}
			});
		
		nextButton = (Button) findViewById(R.id.nextq);
		
		// Advances while currentIndex is below rangeMax - rangeMin, the last zero-based position,
		// so for range 101-150 it stops at 49. The new position is stored under the active slot's
		// num key and copied into that slot's saved fields.
		nextButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					if(quizItems != null){
						if(soundOn){
							nextSound.play(nextSoundId, 1, 1, 0, 0, 1);
							}
						if(currentIndex < rangeMax - rangeMin){
							currentIndex++;
							answerText.setText("");
							leftText.setText("");
							rightText.setText("");
							updateProgressText();
							questionText.setText(quizItems[currentIndex][0]);
							if(activeList == 1){
								prefsEditor.putInt("num1", currentIndex);
							}else if(activeList == 2){
								prefsEditor.putInt("num2", currentIndex);
							}else if(activeList == 3){
								prefsEditor.putInt("num3", currentIndex);
							}else if(activeList == 4){
								prefsEditor.putInt("num4", currentIndex);
							}else if(activeList == 5){
								prefsEditor.putInt("num5", currentIndex);
								}
							// commit writes synchronously, unlike the apply calls elsewhere, so
							// the position is stored before the handler returns.
							prefsEditor.commit();
							if(activeList == 1){
								updateLevelLabels();
								savedType1 = quizType;
								savedMin1 = rangeMin;
								savedMax1 = rangeMax;
								savedNum1 = currentIndex;
							}else if(activeList == 2){
								updateLevelLabels();
								savedType2 = quizType;
								savedMin2 = rangeMin;
								savedMax2 = rangeMax;
								savedNum2 = currentIndex;
							}else if(activeList == 3){
								updateLevelLabels();
								savedType3 = quizType;
								savedMin3 = rangeMin;
								savedMax3 = rangeMax;
								savedNum3 = currentIndex;
							}else if(activeList == 4){
								updateLevelLabels();
								savedType4 = quizType;
								savedMin4 = rangeMin;
								savedMax4 = rangeMax;
								savedNum4 = currentIndex;
							}else if(activeList == 5){
								updateLevelLabels();
								savedType5 = quizType;
								savedMin5 = rangeMin;
								savedMax5 = rangeMax;
								savedNum5 = currentIndex;
								}
							}
						}
					}
			});

		backButton = (Button) findViewById(R.id.backq);
		// Steps back while the position is above 0 and saves it in the same way as the next
		// button.
		backButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					if(quizItems != null){
						if(soundOn){
							nextSound.play(nextSoundId, 1, 1, 0, 0, 1);
							}
						if(currentIndex > 0){
							answerText.setText("");
							leftText.setText("");
							rightText.setText("");
							currentIndex--;
							if(currentIndex < 0){
								currentIndex = 0;
								}
							updateProgressText();
							questionText.setText(quizItems[currentIndex][0]);
							if(activeList == 1){
								prefsEditor.putInt("num1", currentIndex);
							}else if(activeList == 2){
								prefsEditor.putInt("num2", currentIndex);
							}else if(activeList == 3){
								prefsEditor.putInt("num3", currentIndex);
							}else if(activeList == 4){
								prefsEditor.putInt("num4", currentIndex);
							}else if(activeList == 5){
								prefsEditor.putInt("num5", currentIndex);
								}
							prefsEditor.commit();
							if(activeList == 1){
								updateLevelLabels();
								savedType1 = quizType;
								savedMin1 = rangeMin;
								savedMax1 = rangeMax;
								savedNum1 = currentIndex;
							}else if(activeList == 2){
								updateLevelLabels();
								savedType2 = quizType;
								savedMin2 = rangeMin;
								savedMax2 = rangeMax;
								savedNum2 = currentIndex;
							}else if(activeList == 3){
								updateLevelLabels();
								savedType3 = quizType;
								savedMin3 = rangeMin;
								savedMax3 = rangeMax;
								savedNum3 = currentIndex;
							}else if(activeList == 4){
								updateLevelLabels();
								savedType4 = quizType;
								savedMin4 = rangeMin;
								savedMax4 = rangeMax;
								savedNum4 = currentIndex;
							}else if(activeList == 5){
								updateLevelLabels();
								savedType5 = quizType;
								savedMin5 = rangeMin;
								savedMax5 = rangeMax;
								savedNum5 = currentIndex;
								}
							}
						}
					}
			});
		
		verifyButton = (Button) findViewById(R.id.verifyq);
		// Reveals the current item's columns 1 to 3: column 1 in the answer view, with columns 2
		// and 3 to its left and right.
		verifyButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				if(quizItems != null){
					if(soundOn){
						tickSound.play(tickSoundId, 1, 1, 0, 0, 1);
						}
					leftText.setText(quizItems[currentIndex][2]);
					answerText.setText(quizItems[currentIndex][1]);
					rightText.setText(quizItems[currentIndex][3]);
					}
				}
			});

		adLayout = (LinearLayout) findViewById(R.id.adview_layout);
		// Either stored flag hides the ad views: buyAdsKey is checked here and removeAdsKey below.
		if(prefs.getBoolean(buyAdsKey, false)){
			adLayout.setVisibility(View.GONE);
			adPanel.setVisibility(View.GONE);
			}
		// The banner is always created and attached, but loads an ad only when ads are not
		// removed.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		adLayout.addView(adView);

		adsRemoved = prefs.getBoolean(removeAdsKey, false);
		
		if(allUnlocked){
			adsRemoved = true;
			}
		
		if(!adsRemoved){
		adView.loadAd(adRequest);
		}else{
			adLayout.setVisibility(View.GONE);
			adPanel.setVisibility(View.GONE);
			}

		// The theme is applied after every themed view has been found.
		applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		
		// Billing starts last; its inventory result arrives later and may unlock more on top of
		// the stored state.
		setupBilling();
		
    }
    
	 /**
	  * Releases the billing helper, the banner and every sound pool; setting billingHelper to null
	  * makes pending billing callbacks return early.
	  */
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
		 Log.d("currentpos", "ondestroy");
		 Log.d("currentpos", "Destroying helper.");
		 
	    if (billingHelper != null) {
	    	billingHelper.dispose();
	    	billingHelper = null;
		 	}
	    if(adView != null){
	    	adView.destroy();
	    	}
	    for(SoundPool pool : new SoundPool[]{introSound, enterSound, nextSound, clearSound, tickSound, clickPlaySound, successSound, errorSound, useOwlSound, wakeOwlSound}){
	    	if(pool != null){
	    		pool.release();
	    		}
	    	}
	    
		}

	/**
	 * Back goes from any panel except the saved-items list to home, finishes the activity from
	 * home, and returns from the saved-items list to the quiz. The volume keys adjust the music
	 * stream used by the sound pools and show the volume UI. Returning true consumes every key
	 * that reaches this method.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if((keyCode == KeyEvent.KEYCODE_BACK) && homePanel.getVisibility() == View.GONE && savedListPanel.getVisibility() == View.GONE){
			homePanel.setVisibility(View.VISIBLE);
			listPanel.setVisibility(View.GONE);
			savedPanel.setVisibility(View.GONE);
			quizPanel.setVisibility(View.GONE);
			anagramPanel.setVisibility(View.GONE);
			overPanel.setVisibility(View.GONE);
			selectionPanel.setVisibility(View.GONE);
			savedListPanel.setVisibility(View.GONE);
		}else if((keyCode == KeyEvent.KEYCODE_BACK) && homePanel.getVisibility() == View.VISIBLE){
			finish();
			}else if((keyCode == KeyEvent.KEYCODE_BACK) && savedListPanel.getVisibility() == View.VISIBLE){
    			quizPanel.setVisibility(View.VISIBLE);
    			savedListPanel.setVisibility(View.GONE);
				}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
	           audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                   AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
	           audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                   AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
		return true;
	    }

    
	/**
	 * Persists the active slot in the same layout as saveSlots, plus theme, high score and sound,
	 * so the state survives if the activity is killed after pausing; with no active slot only
	 * those last three are written.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(adView != null){
			adView.pause();
		}
		if(activeList == 1){
		  	for(int i = 0; i < savedList1.size(); i++){
		  		prefsEditor.putInt(savedSlotPrefix1 + i, savedList1.get(i));
		  		prefsEditor.apply();
			}
		  prefsEditor.putInt(savedAmountKey1, savedList1.size());
		  prefsEditor.putInt("type1", quizType);
		  prefsEditor.putInt("min1", rangeMin);
		  prefsEditor.putInt("max1", rangeMax);
		  prefsEditor.putInt("num1", currentIndex);
		  }else if(activeList == 2){
			  	for(int i = 0; i < savedList2.size(); i++){
			  		prefsEditor.putInt(savedSlotPrefix2 + i, savedList2.get(i));
			  		prefsEditor.apply();
				}
			  prefsEditor.putInt(savedAmountKey2, savedList2.size());
			  prefsEditor.putInt("type2", quizType);
			  prefsEditor.putInt("min2", rangeMin);
			  prefsEditor.putInt("max2", rangeMax);
			  prefsEditor.putInt("num2", currentIndex);
		  }else if(activeList == 3){
			  	for(int i = 0; i < savedList3.size(); i++){
			  		prefsEditor.putInt(savedSlotPrefix3 + i, savedList3.get(i));
			  		prefsEditor.apply();
				}
			  prefsEditor.putInt(savedAmountKey3, savedList3.size());
			  prefsEditor.putInt("type3", quizType);
			  prefsEditor.putInt("min3", rangeMin);
			  prefsEditor.putInt("max3", rangeMax);
			  prefsEditor.putInt("num3", currentIndex);
		  }else if(activeList == 4){
			  	for(int i = 0; i < savedList4.size(); i++){
			  		prefsEditor.putInt(savedSlotPrefix4 + i, savedList4.get(i));
			  		prefsEditor.apply();
				}
			  prefsEditor.putInt(savedAmountKey4, savedList4.size());
			  prefsEditor.putInt("type4", quizType);
			  prefsEditor.putInt("min4", rangeMin);
			  prefsEditor.putInt("max4", rangeMax);
			  prefsEditor.putInt("num4", currentIndex);
		  }else if(activeList == 5){
			  	for(int i = 0; i < savedList5.size(); i++){
			  		prefsEditor.putInt(savedSlotPrefix5 + i, savedList5.get(i));
			  		prefsEditor.apply();
				}
			  prefsEditor.putInt(savedAmountKey5, savedList5.size());
			  prefsEditor.putInt("type5", quizType);
			  prefsEditor.putInt("min5", rangeMin);
			  prefsEditor.putInt("max5", rangeMax);
			  prefsEditor.putInt("num5", currentIndex);
			}
		prefsEditor.putInt(colorKey, themeIndex);
		prefsEditor.putInt("highz", highScore);
		prefsEditor.putBoolean(soundPrefKey, soundOn);
	  	prefsEditor.apply();
		}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("currentpos", "on resume");
		if(adView != null){
			adView.resume();
		}
		
		}

	/**
	 * Handler for every view registered with this activity as its listener, dispatching on the
	 * view id.
	 */
	@Override
	public void onClick(View view){
		
		 switch (view.getId()) {
		    // Level 4 needs no purchase; levels 5 to 9 start the quiz when unlocked and otherwise
		    // launch that level's purchase.
		    case R.id.q4:
		    	startQuiz(4);
		        break;
		    case R.id.q7:
		    	if(quiz7Unlocked){
		    		startQuiz(7);
		    	}else{
		    		buyQuiz7();
		    		}
		    	break;
		    case R.id.q5:
		    	if(quiz5Unlocked){
		    		startQuiz(5);
		    	}else{
		    		buyQuiz5();
		    		}
		    	break;
		    case R.id.q8:
		    	if(quiz8Unlocked){
		    		startQuiz(8);
		    	}else{
		    		buyQuiz8();
		    		}
		    	break;
		    case R.id.q6:
		    	if(quiz6Unlocked){
		    		startQuiz(6);
		    	}else{
		    		buyQuiz6();
		    		}
		    	break;
		    case R.id.q9:
		    	if(quiz9Unlocked){
		    		startQuiz(9);
		    	}else{
		    		buyQuiz9();
		    		}
		    	break;  
		    // Shows the selection panel in place of the others.
		    case R.id.settings:
	    		homePanel.setVisibility(View.GONE);
	    		listPanel.setVisibility(View.GONE);
	    		savedPanel.setVisibility(View.GONE);
	    		selectionPanel.setVisibility(View.VISIBLE);
	    		quizPanel.setVisibility(View.GONE);
	    		anagramPanel.setVisibility(View.GONE);
	    		if(!(settingsMode == 3) && !(defaultLength == 5)){
	    			resetButton.setVisibility(View.VISIBLE);	
		    		}	
	    		if(settingsMode == 3){
	    			resetButton.setVisibility(View.GONE);
		    		}
		        break;
		    case R.id.o1:
		    	// The previous slot is saved before activeList changes, so its marks and position
		    	// stay under its own keys; the chosen slot then receives the quiz started from the
		    	// list panel.
		    	saveSlots();
		    	activeList = 1;
	    		listPanel.setVisibility(View.VISIBLE);
	    		overPanel.setVisibility(View.GONE);
	    		applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		        break;
		    case R.id.o2:
		    	saveSlots();
		    	activeList = 2;
	    		listPanel.setVisibility(View.VISIBLE);
	    		overPanel.setVisibility(View.GONE);
	    		applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		        break;
		    case R.id.o3:
		    	saveSlots();
		    	activeList = 3;
	    		listPanel.setVisibility(View.VISIBLE);
	    		overPanel.setVisibility(View.GONE);
	    		applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		        break;
		    case R.id.o4:
		    	saveSlots();
		    	activeList = 4;
	    		listPanel.setVisibility(View.VISIBLE);
	    		overPanel.setVisibility(View.GONE);
	    		applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		    	break;
		    case R.id.o5:
		    	saveSlots();
		    	activeList = 5;
	    		listPanel.setVisibility(View.VISIBLE);
	    		overPanel.setVisibility(View.GONE);
	    		applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
			    break;
		    // Opens the slot chooser, reading each slot's summary from preferences; unused slots
		    // read as 0 and show '0-Letter' and '0-0'.
		    case R.id.newlist:
	    		homePanel.setVisibility(View.GONE);
	    		listPanel.setVisibility(View.GONE);
	    		overPanel.setVisibility(View.VISIBLE);
		    	savedType1 = prefs.getInt("type1", 0);
		        savedMin1 = prefs.getInt("min1", 0);
		        savedMax1 = prefs.getInt("max1", 0);
		        savedNum1 = prefs.getInt("num1", 0);
		        savedType2 = prefs.getInt("type2", 0);
		        savedMin2 = prefs.getInt("min2", 0);
		        savedMax2 = prefs.getInt("max2", 0);
		        savedNum2 = prefs.getInt("num2", 0);
		        savedType3 = prefs.getInt("type3", 0);
		        savedMin3 = prefs.getInt("min3", 0);
		        savedMax3 = prefs.getInt("max3", 0);
		        savedNum3 = prefs.getInt("num3", 0);
		        savedType4 = prefs.getInt("type4", 0);
		        savedMin4 = prefs.getInt("min4", 0);
		        savedMax4 = prefs.getInt("max4", 0);
		        savedNum4 = prefs.getInt("num4", 0);
		        savedType5 = prefs.getInt("type5", 0);
		        savedMin5 = prefs.getInt("min5", 0);
		        savedMax5 = prefs.getInt("max5", 0);
		        savedNum5 = prefs.getInt("num5", 0);
		        
				listType1Label.setText(savedType1 + "-Letter");
				listRange1Label.setText(savedMin1 + "-" + savedMax1);
				
				listType2Label.setText(savedType2 + "-Letter");
				listRange2Label.setText(savedMin2 + "-" + savedMax2);
				
				listType3Label.setText(savedType3 + "-Letter");
				listRange3Label.setText(savedMin3 + "-" + savedMax3);
				
				listType4Label.setText(savedType4 + "-Letter");
				listRange4Label.setText(savedMin4 + "-" + savedMax4);
				
				listType5Label.setText(savedType5 + "-Letter");
				listRange5Label.setText(savedMin5 + "-" + savedMax5);
		        break;
		    case R.id.anagram:
    			homePanel.setVisibility(View.GONE);
    			listPanel.setVisibility(View.GONE);
		    	savedPanel.setVisibility(View.GONE);
		    	quizPanel.setVisibility(View.GONE);
		    	anagramPanel.setVisibility(View.VISIBLE);
		    	overPanel.setVisibility(View.GONE);
		    	anagramRequested = true;
		        break;
		    // Opens the saved quizzes, refreshing every slot's fields from preferences so the rows
		    // show the stored values.
		    case R.id.saved:
    			homePanel.setVisibility(View.GONE);
		    	savedPanel.setVisibility(View.VISIBLE);
		    	savedType1 = prefs.getInt("type1", 0);
		        savedMin1 = prefs.getInt("min1", 0);
		        savedMax1 = prefs.getInt("max1", 0);
		        savedNum1 = prefs.getInt("num1", 0);
		        
		        savedType2 = prefs.getInt("type2", 0);
		        savedMin2 = prefs.getInt("min2", 0);
		        savedMax2 = prefs.getInt("max2", 0);
		        savedNum2 = prefs.getInt("num2", 0);
		        
		        savedType3 = prefs.getInt("type3", 0);
		        savedMin3 = prefs.getInt("min3", 0);
		        savedMax3 = prefs.getInt("max3", 0);
		        savedNum3 = prefs.getInt("num3", 0);
		        
		        savedType4 = prefs.getInt("type4", 0);
		        savedMin4 = prefs.getInt("min4", 0);
		        savedMax4 = prefs.getInt("max4", 0);
		        savedNum4 = prefs.getInt("num4", 0);
		        
		        savedType5 = prefs.getInt("type5", 0);
		        savedMin5 = prefs.getInt("min5", 0);
		        savedMax5 = prefs.getInt("max5", 0);
		        savedNum5 = prefs.getInt("num5", 0);
				updateLevelLabels();
		        break;
		    case R.id.s1:
		    	// A savedMin1 of 0 means nothing was saved in slot 1, since valid ranges start at
		    	// 1, so tapping an empty slot does nothing.
		    	if(savedMin1 != 0){
			    	// The current slot is saved first; then slot 1's marks are read back up to the
			    	// stored count, stopping early at an absent key, whose default -1 marks it.
			    	saveSlots();
			    	savedList1.clear();
			    	savedCount1 = prefs.getInt(savedAmountKey1, 0);
			    	for(int i = 0; i < savedCount1; i++){
			    		int value = prefs.getInt(savedSlotPrefix1 + i, -1);
			    		if(value < 0){
			    			break;
			    			}
			    		savedList1.add(value);
			    		}
			    	activeList = 1;
			    	quizType = savedType1;
			    	rangeMin = savedMin1;
			    	rangeMax = savedMax1;
			    	// The slot's fields become the live quiz state before showQuizItems reloads
			    	// the items for that range.
			    	currentIndex = savedNum1;
			    	showQuizItems(quizType);
			    	applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		    	}
		        break;
		    case R.id.s2:
		    	if(savedMin2 != 0){
			    	saveSlots();
			    	savedList2.clear();
			    	savedCount2 = prefs.getInt(savedAmountKey2, 0);
			    	for(int i = 0; i < savedCount2; i++){
			    		int value = prefs.getInt(savedSlotPrefix2 + i, -1);
			    		if(value < 0){
			    			break;
			    			}
			    		savedList2.add(value);
			    		}
			    	activeList = 2;
			    	quizType = savedType2;
			    	rangeMin = savedMin2;
			    	rangeMax = savedMax2;
			    	currentIndex = savedNum2;
			    	showQuizItems(quizType);
			    	applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		    	}
		        break;
		    case R.id.s3:
		    	if(savedMin3 != 0){
			    	saveSlots();
			    	savedList3.clear();
			    	savedCount3 = prefs.getInt(savedAmountKey3, 0);
			    	for(int i = 0; i < savedCount3; i++){
			    		int value = prefs.getInt(savedSlotPrefix3 + i, -1);
			    		if(value < 0){
			    			break;
			    			}
			    		savedList3.add(value);
			    		}
			    	activeList = 3;
			    	quizType = savedType3;
			    	rangeMin = savedMin3;
			    	rangeMax = savedMax3;
			    	currentIndex = savedNum3;
			    	showQuizItems(quizType);
			    	applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		    	}
			    break;
		    case R.id.s4:
		    	if(savedMin4 != 0){
			    	saveSlots();
			    	savedList4.clear();
			    	savedCount4 = prefs.getInt(savedAmountKey4, 0);
			    	for(int i = 0; i < savedCount4; i++){
			    		int value = prefs.getInt(savedSlotPrefix4 + i, -1);
			    		if(value < 0){
			    			break;
			    			}
			    		savedList4.add(value);
			    		}
			    	activeList = 4;
			    	quizType = savedType4;
			    	rangeMin = savedMin4;
			    	rangeMax = savedMax4;
			    	currentIndex = savedNum4;
			    	showQuizItems(quizType);
			    	applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		    	}
		        break;
		    case R.id.s5:
		    	if(savedMin5 != 0){
			    	saveSlots();
			    	savedList5.clear();
			    	savedCount5 = prefs.getInt(savedAmountKey5, 0);
			    	for(int i = 0; i < savedCount5; i++){
			    		int value = prefs.getInt(savedSlotPrefix5 + i, -1);
			    		if(value < 0){
			    			break;
			    			}
			    		savedList5.add(value);
			    		}
			    	activeList = 5;
			    	quizType = savedType5;
			    	rangeMin = savedMin5;
			    	rangeMax = savedMax5;
			    	currentIndex = savedNum5;
			    	showQuizItems(quizType);
			    	applyTheme(WordLoader.colorFor(themeIndex), themeIndex);
		    		}
			    break;
		    // Clearing the input fires the text watcher, which reruns the search on empty text and
		    // shows no results.
		    case R.id.clear:
		    	imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    	wordInput.setText("");
		    	break;
		    default:
		    	break;
			}
		}
	
	/**
	 * Each buy method launches the purchase flow on the UI thread for one product id, with request
	 * code 10111, which onActivityResult matches, and payloadKey as the payload; 1000 here is the
	 * all-in-one product.
	 */
	public void buyAllUnlock(){
    	activity.runOnUiThread(new Runnable(){
           @Override
           public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "1000", 10111, purchaseListener, payloadKey);
        	 }});
          }
	
	/**
	 * Product 100, handled as ad removal.
	 */
	public void buyRemoveAds(){
    	activity.runOnUiThread(new Runnable(){
          @Override
          public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "100", 10111, purchaseListener, payloadKey);
        	 }});
         }
	
	/**
	 * Product 200, handled as the settings unlock.
	 */
	public void buySettings(){
    	activity.runOnUiThread(new Runnable(){
          @Override
          public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "200", 10111, purchaseListener, payloadKey);
        	 }});
         }

	/**
	 * Product 500 unlocks quiz level 5; the methods for 600 to 900 follow the same pattern for
	 * levels 6 to 9.
	 */
	public void buyQuiz5(){
    	activity.runOnUiThread(new Runnable(){
          @Override
          public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "500", 10111, purchaseListener, payloadKey);
        	 }});
         }
	
	public void buyQuiz6(){
    	activity.runOnUiThread(new Runnable(){
          @Override
          public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "600", 10111, purchaseListener, payloadKey);
        	 }});
         }
	
	public void buyQuiz7(){
    	activity.runOnUiThread(new Runnable(){
          @Override
          public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "700", 10111, purchaseListener, payloadKey);
        	 }});
         }

	public void buyQuiz8(){
    	activity.runOnUiThread(new Runnable(){
          @Override
          public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "800", 10111, purchaseListener, payloadKey);
        	 }});
         }
	
	public void buyQuiz9(){
    	activity.runOnUiThread(new Runnable(){
          @Override
          public void run(){
  			    billingHelper.launchPurchaseFlow(activity, "900", 10111, purchaseListener, payloadKey);
        	 }});
         }
	
	}
