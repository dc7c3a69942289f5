/*
 * Backs a grid of saved words. Each row shows its 1-based position, the column-0 text of the data
 * row picked by indices tinted by the color index, and a delete control that drops that index.
 * Tapping a word inflates the answer dialog layout to set the shared front, back and answer views,
 * then calls search. Search sorts the query, loads the word grid and hook lists for its length,
 * appends each matching entry to three newline-separated builders and starts AnswerActivity with
 * them. The builders, counters and loaded lists are fields that every search resets or clears.
 */
package com.fenvidor.anagram;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class WordListAdapter extends BaseAdapter {

	Activity context;
	int colorIndex;
	int layoutId;
	
	/**
	 * Number of '?' or '.' characters in the query; they count as wildcards, and after sorting
	 * they sit at the front of sortedLetters because both sort below any letter.
	 */
	int wildcardCount;
	int repeatCount;
	/**
	 * Number of adjacent equal pairs among the sorted non-wildcard letters, so nonzero means a
	 * letter repeats; for "?ABB" the pair BB gives 1.
	 */
	int hits;

	List<Integer> indices;
	
	DictionaryLoader dictionaryReader = new DictionaryLoader();
	
	/**
	 * Result buffers: entry i of each builder comes from the same list index, and each entry ends
	 * with '\n'.
	 */
	StringBuilder wordsBuilder = new StringBuilder();
	StringBuilder frontsBuilder = new StringBuilder();
	StringBuilder backsBuilder = new StringBuilder();
	
	
	
	/**
	 * The query's characters in sorted order; its length picks which lists loadLetters reads.
	 */
	char sortedLetters[];
	
	/**
	 * One char row per word of the selected length, index-aligned with fronts and backs; null
	 * between searches.
	 */
	char[][] letters; 
	String[] fronts;
	String[] backs;
	String[][] data;
	int width;
	int height;
	
	TextView frontView;
	TextView backView;
	TextView answerView;
	TextView idView, wordView, deleteButton;

	public WordListAdapter(Activity context, int layoutId,
			List<Integer> indices, String[][] data, int width, int height,
			List<String> queryList, int colorIndex) {
		this.context = context;
		this.layoutId = layoutId;
		this.indices = indices;
		this.data = data;
		this.width = width;
		this.height = height;
		this.colorIndex = colorIndex;
	}

	/**
	 * Picks the lists by query length, wildcards included, for lengths 2 to 15. letters, fronts and
	 * backs must be index-aligned.
	 */
	public void loadLetters(){
		
		
		if(sortedLetters.length > 1){

			if(sortedLetters.length == 15){
				// An IOException is ignored, leaving whatever arrays were already assigned; the
				// others keep their prior values, which are null after an earlier search.
				try {
					letters = dictionaryReader.loadWordGrid15(context);
					fronts = dictionaryReader.loadWordList15F(context);
					backs = dictionaryReader.loadWordList15B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if(sortedLetters.length == 14){
				try {
					letters = dictionaryReader.loadWordGrid14(context);
					fronts = dictionaryReader.loadWordList14F(context);
					backs = dictionaryReader.loadWordList14B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if(sortedLetters.length == 13){
				try {
					letters = dictionaryReader.loadWordGrid13(context);
					fronts = dictionaryReader.loadWordList13F(context);
					backs = dictionaryReader.loadWordList13B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if(sortedLetters.length == 12){
				try {
					letters = dictionaryReader.loadWordGrid12(context);
					fronts = dictionaryReader.loadWordList12F(context);
					backs = dictionaryReader.loadWordList12B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if(sortedLetters.length == 11){
				try {
					letters = dictionaryReader.loadWordGrid11(context);
					fronts = dictionaryReader.loadWordList11F(context);
					backs = dictionaryReader.loadWordList11B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if(sortedLetters.length == 10){
				try {
					letters = dictionaryReader.loadWordGrid10(context);
					fronts = dictionaryReader.loadWordList10F(context);
					backs = dictionaryReader.loadWordList10B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 9){
				try {
					letters = dictionaryReader.loadWordGrid9(context);
					fronts = dictionaryReader.loadWordList9F(context);
					backs = dictionaryReader.loadWordList9B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 8){
				try {
					letters = dictionaryReader.loadWordGrid8(context);
					fronts = dictionaryReader.loadWordList8F(context);
					backs = dictionaryReader.loadWordList8B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 7){
				try {
					letters = dictionaryReader.loadWordGrid7(context);
					fronts = dictionaryReader.loadWordList7F(context);
					backs = dictionaryReader.loadWordList7B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 6){
				try {
					letters = dictionaryReader.loadWordGrid6(context);
					fronts = dictionaryReader.loadWordList6F(context);
					backs = dictionaryReader.loadWordList6B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 5){
				try {
					letters = dictionaryReader.loadWordGrid5(context);
					fronts = dictionaryReader.loadWordList5F(context);
					backs = dictionaryReader.loadWordList5B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 4){
				try {
					letters = dictionaryReader.loadWordGrid4(context);
					fronts = dictionaryReader.loadWordList4F(context);
					backs = dictionaryReader.loadWordList4B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 3){
				try {
					letters = dictionaryReader.loadWordGrid3(context);
					fronts = dictionaryReader.loadWordList3F(context);
					backs = dictionaryReader.loadWordList3B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}else if (sortedLetters.length == 2){
				try {
					letters = dictionaryReader.loadWordGrid2(context);
					fronts = dictionaryReader.loadWordList2F(context);
					backs = dictionaryReader.loadWordList2B(context);
				} catch (IOException e) {
					// Do Nothing
				}

			}

		}

	}
	
	/**
	 * Finds the entries of the query's length that match it and opens AnswerActivity with them.
	 * Without wildcards a match is an exact anagram; with wildcards every non-wildcard letter,
	 * counting repeats, must occur in the word, and the wildcards cover the remaining positions
	 * since all loaded words share the query's length.
	 */
	public void search(String str){
		
		// Reset counters and buffers so results from a previous search do not carry over.
		wildcardCount = 0;
		hits = 0;
		repeatCount = 0;
		
		wordsBuilder.setLength(0);
		frontsBuilder.setLength(0);
		backsBuilder.setLength(0);
	
		sortedLetters = str.toCharArray();
		
		Arrays.sort(sortedLetters);
		
		loadLetters();
		
		if(sortedLetters.length > 1){
		
		// Sorting put any wildcard first, so checking index 0 is enough to tell whether the query
		// has one.
		if(sortedLetters[0] == '?' || sortedLetters[0] == '.'){
			
			for(int a = 0; a < sortedLetters.length; a++){
				
				if(sortedLetters[a] == '?' || sortedLetters[a] == '.'){
					
					wildcardCount++;
				}
				
			}
			
			// All wildcards: every word of that length matches, and the builders are also written
			// straight into the dialog views set up by the word click.
			if(wildcardCount == sortedLetters.length){
				
				for(int a = 0; a < letters.length; a++){
					wordsBuilder = wordsBuilder.append(new String(letters[a])).append('\n');
					frontsBuilder = frontsBuilder.append(fronts[a]).append('\n');
					backsBuilder = backsBuilder.append(backs[a]).append('\n');
				}
				
				answerView.setText(wordsBuilder);
				frontView.setText(frontsBuilder);
				backView.setText(backsBuilder);
				
			}
		
		// Starting at wildcardCount + 1 compares only non-wildcard neighbours.
		for (int p = wildcardCount + 1; p < sortedLetters.length; p++) {
			if (sortedLetters[p] == sortedLetters[p - 1]) {

				hits++;

			}
		}
		
		if(hits == 0 && wildcardCount != sortedLetters.length){ // no repeats of the anagramming letters, so each letter only has to occur in the word
		
			// For "?AB", wildcardCount is 1 and A and B are checked; the word CAB gives goodCount
			// 2 = 3 - 1 and is kept. The loop stops at the first letter not found, so goodCount
			// reaches the target only when every letter occurs.
			for(int q = 0; q < letters.length; q++){
				
				String queryWord = new String(letters[q]);
				
				int goodCount = 0;
				
				for(int s = 0; (s < (sortedLetters.length - wildcardCount)) && (queryWord.indexOf(sortedLetters[wildcardCount + s]) != -1); s ++){
						
					if(queryWord.indexOf(sortedLetters[wildcardCount + s]) >= 0){
						
						goodCount ++;
						
					} 
					
				}
				
				if(goodCount == (sortedLetters.length - wildcardCount)){
				
					wordsBuilder = wordsBuilder.append(new String(letters[q])).append('\n');
					frontsBuilder = frontsBuilder.append(fronts[q]).append('\n');
					backsBuilder = backsBuilder.append(backs[q]).append('\n');
				
				}
				
			}
				
			} else if (hits == 0 || wildcardCount == sortedLetters.length){	
				
				// Do nothing: only wildcards, every word is listed above.
				
				
		} else {
			
			// Repeated letters: each matched letter is lowered in a working copy so it cannot
			// match twice. For "?ABB", BABE becomes BaBE, baBE, then babE, giving goodCount 3 and
			// a match; CABE becomes CaBE, then CabE, finds no second B and is rejected.
			for (int b = 0; b < letters.length; b++) {
				
				String queryWord = new String(letters[b]);
				
				int goodCount = 0;
				
				for (int d = 0; (d < (sortedLetters.length - wildcardCount))
						&& (queryWord.indexOf(sortedLetters[wildcardCount + d]) != -1); d++) {
					
					if (queryWord.indexOf(sortedLetters[wildcardCount + d]) >= 0) {
						
						goodCount++;
						
						// lower-case the matched letter so a repeated letter has to match another position
						char[] tempArray = queryWord.toCharArray();

						tempArray[queryWord
								.indexOf(sortedLetters[wildcardCount + d])] = Character
								.toLowerCase(tempArray[queryWord
										.indexOf(sortedLetters[wildcardCount + d])]);

						queryWord = new String(tempArray);
						
					} 
				
				}

				if (goodCount == sortedLetters.length - wildcardCount) {

						wordsBuilder = wordsBuilder.append(new String(letters[b])).append('\n');
						frontsBuilder = frontsBuilder.append(fronts[b]).append('\n');
						backsBuilder = backsBuilder.append(backs[b]).append('\n');
					
				}

			}
			
		}
		
		
	}else if(sortedLetters[0] != '?' && sortedLetters[0] != '.'){
			
		// No wildcard: sort the first sortedLetters.length characters of each row and compare with
		// the sorted query, so TAC matches CAT because both sort to ACT; splitArray is reused, and
		// every slot is overwritten for each row.
		char splitArray[] = new char[sortedLetters.length];
		
		for(int h = 0; h < letters.length; h++){
			
			for(int q = 0; q < sortedLetters.length; q++){
				
				splitArray[q] = letters[h][q];
			}
			
			Arrays.sort(splitArray);
			
			if(Arrays.equals(sortedLetters, splitArray)){
				
				wordsBuilder = wordsBuilder.append(new String(letters[h])).append('\n');
				frontsBuilder = frontsBuilder.append(fronts[h]).append('\n');
				backsBuilder = backsBuilder.append(backs[h]).append('\n');
			}
			
		} 
		
		} 
		}
		
		// Drop the lists after each search so they are not kept between taps; the next search
		// reloads them through loadLetters.
		letters = null;
		fronts = null;
		backs = null;

		openAnswer();
	}
	
	/**
	 * Passes the results under the extra keys AnswerActivity reads, each builder keeping the
	 * trailing '\n' that AnswerActivity trims.
	 */
	public void openAnswer(){
		
		Intent aIntent= new Intent(context, AnswerActivity.class);

		aIntent.putExtra("COLOR", colorIndex);
		
		aIntent.putExtra("WORD", wordsBuilder.toString());
		aIntent.putExtra("FRONT", frontsBuilder.toString());
		aIntent.putExtra("BACK", backsBuilder.toString());

		context.startActivity(aIntent);
	}

	@Override
	public int getCount() {
		return indices.size();
	}

	@Override
	public Object getItem(int position) {
		return indices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call without reusing convertView, and stores the row's views in
	 * shared fields, so those fields refer to the last row built.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();
		
		final View gridView = inflater.inflate(layoutId, parent, false);

		idView = (TextView) gridView.findViewById(R.id.id);
		
		wordView = (TextView) gridView.findViewById(R.id.word);
		wordView.setTextColor(context.getResources().getColor(WordLoader.colorFor(colorIndex)));
		deleteButton = (TextView) gridView.findViewById(R.id.delete);
		
		idView.setText(""+(position + 1)); 
		

		
		// indices maps the grid position to a row of data; only column 0 is shown and searched.
		final String word = ""+data[indices.get(position)][0];
		
		wordView.setText(""+data[indices.get(position)][0]);

		deleteButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Removing by position shifts later indices down, and notifyDataSetChanged
				// rebuilds the rows so each listener captures its new position.
				indices.remove(position);
				
				notifyDataSetChanged();
				
			}
			
		});
		
		wordView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

				LayoutInflater inflater = context.getLayoutInflater();

				View dialogLayout = inflater.inflate(R.layout.answer_dialog,
						null);

				// These dialog views go into the fields that search writes to when the query is
				// all wildcards.
				frontView = (TextView) dialogLayout
						.findViewById(R.id.front_hook);
				backView = (TextView) dialogLayout.findViewById(R.id.back_hook);
				answerView = (TextView) dialogLayout.findViewById(R.id.answer);
				
				answerView.setTextColor(context.getResources().getColor(
						WordLoader.colorFor(colorIndex)));

				alertBuilder.setView(dialogLayout);
					
					search(word);

			}
		});
		
		return gridView;
			
		}

}
