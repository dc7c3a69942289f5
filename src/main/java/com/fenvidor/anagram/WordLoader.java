/*
 * Provides static lookups from a color flag 1 to 12 to gradient, rounded-background and text-color
 * resource IDs, each with a fallback for other values. loadWords reads one length's alphagram,
 * word, front-hook and back-hook lists, merges adjacent entries that share an alphagram, compacts
 * the four arrays, and copies a 1-based inclusive slice into rows. The four lists are held in
 * fields only during loadWords; the returned rows stay in entries until the next clear.
 */
package com.fenvidor.anagram;

import android.content.Context;

import java.io.IOException;

/**
 * Loads four parallel lists for one word length and returns a slice of them as rows of
 * {alphagram, words, front hooks, back hooks}.
 */
public class WordLoader {

	WordListLoader listLoader = new WordListLoader();

	/**
	 * 1-based inclusive bounds of the last slice returned by loadWords.
	 */
	int start;

	int end;

	String[] alphagrams;

	String[] words;

	String[] frontHooks;

	String[] backHooks;

	String[][] entries;

	/**
	 * Flags 1 to 12 pick grad_1 to grad_12; any other value gives round_cyan.
	 */
	public static int gradientFor(int colorFlag) {

		int grad = R.drawable.grad_1;

		if (colorFlag == 1) {
			grad = R.drawable.grad_1;
		} else if (colorFlag == 2) {
			grad = R.drawable.grad_2;
		} else if (colorFlag == 3) {
			grad = R.drawable.grad_3;
		} else if (colorFlag == 4) {
			grad = R.drawable.grad_4;
		} else if (colorFlag == 5) {
			grad = R.drawable.grad_5;
		} else if (colorFlag == 6) {
			grad = R.drawable.grad_6;
		} else if (colorFlag == 7) {
			grad = R.drawable.grad_7;
		} else if (colorFlag == 8) {
			grad = R.drawable.grad_8;
		} else if (colorFlag == 9) {
			grad = R.drawable.grad_9;
		} else if (colorFlag == 10) {
			grad = R.drawable.grad_10;
		} else if (colorFlag == 11) {
			grad = R.drawable.grad_11;
		} else if (colorFlag == 12) {
			grad = R.drawable.grad_12;
		} else {
			grad = R.drawable.round_cyan;
		}

		return grad;

	}

	/**
	 * Flags 1 to 12 each pick a rounded drawable; any other value keeps round_cyan, the same as
	 * flag 4.
	 */
	public static int roundBackground(int colorFlag) {

		int backgroundCode = R.drawable.round_cyan;

		if (colorFlag == 1) {
			backgroundCode = R.drawable.round_blue;
		} else if (colorFlag == 2) {
			backgroundCode = R.drawable.round_red_2;
		} else if (colorFlag == 3) {
			backgroundCode = R.drawable.round_yellow;
		} else if (colorFlag == 4) {
			backgroundCode = R.drawable.round_cyan;
		} else if (colorFlag == 5) {
			backgroundCode = R.drawable.round_orange;
		} else if (colorFlag == 6) {
			backgroundCode = R.drawable.round_white;
		} else if (colorFlag == 7) {
			backgroundCode = R.drawable.round_purple;
		} else if (colorFlag == 8) {
			backgroundCode = R.drawable.round_brown_4;
		} else if (colorFlag == 9) {
			backgroundCode = R.drawable.round_blue_3;
		} else if (colorFlag == 10) {
			backgroundCode = R.drawable.round_grey_2;
		} else if (colorFlag == 11) {
			backgroundCode = R.drawable.round_lightgreen;
		} else if (colorFlag == 12) {
			backgroundCode = R.drawable.round_pink;
		}

		return backgroundCode;
	}

	/**
	 * Flags 1 to 12 each pick a color resource; any other value, including 0, keeps azure.
	 */
	public static int colorFor(int colorFlag) {

		int colorCode = R.color.azure;

		if (colorFlag == 1) {
			colorCode = R.color.blue;
		} else if (colorFlag == 2) {
			colorCode = R.color.red2;
		} else if (colorFlag == 3) {
			colorCode = R.color.yellow;
		} else if (colorFlag == 4) {
			colorCode = R.color.cyan;
		} else if (colorFlag == 5) {
			colorCode = R.color.orange;
		} else if (colorFlag == 6) {
			colorCode = R.color.brown1;
		} else if (colorFlag == 7) {
			colorCode = R.color.purple;
		} else if (colorFlag == 8) {
			colorCode = R.color.brown4;
		} else if (colorFlag == 9) {
			colorCode = R.color.blue3;
		} else if (colorFlag == 10) {
			colorCode = R.color.grey2;
		} else if (colorFlag == 11) {
			colorCode = R.color.lightgreen;
		} else if (colorFlag == 12) {
			colorCode = R.color.pink;
		}

		return colorCode;
	}

	public void clear() {

		alphagrams = null;

		words = null;

		frontHooks = null;

		backHooks = null;

		entries = null;

	}

	/**
	 * size picks the list set: 40 selects the loaders ending in 4, up to 90 for those ending in 9,
	 * and no other value loads anything. start and end are 1-based and inclusive.
	 */
	public String[][] loadWords(int size, int start, int end, Context context) {

		// Clearing first keeps arrays from an earlier call from being reused if a load fails.
		clear();

		if (size == 40) {
			try {

				alphagrams = listLoader.loadAlphagrams4(context);
				words = listLoader.loadWords4(context);
				frontHooks = listLoader.loadFrontHooks4(context);
				backHooks = listLoader.loadBackHooks4(context);

			} catch (IOException e) {
				// A failed read only prints a message; the arrays assigned before the failure stay
				// set and the rest stay null.
				System.out.println("Sorry");
			}
		} else if (size == 50) {
			try {

				alphagrams = listLoader.loadAlphagrams5(context);
				words = listLoader.loadWords5(context);
				frontHooks = listLoader.loadFrontHooks5(context);
				backHooks = listLoader.loadBackHooks5(context);

			} catch (IOException e) {
				System.out.println("Sorry");
			}

		} else if (size == 60) {
			try {
				alphagrams = listLoader.loadAlphagrams6(context);
				words = listLoader.loadWords6(context);
				frontHooks = listLoader.loadFrontHooks6(context);
				backHooks = listLoader.loadBackHooks6(context);

			} catch (IOException e) {
				System.out.println("Sorry");
			}
		} else if (size == 70) {
			try {
				alphagrams = listLoader.loadAlphagrams7(context);
				words = listLoader.loadWords7(context);
				frontHooks = listLoader.loadFrontHooks7(context);
				backHooks = listLoader.loadBackHooks7(context);

			} catch (IOException e) {
				System.out.println("Sorry");
			}
		} else if (size == 80) {
			try {
				alphagrams = listLoader.loadAlphagrams8(context);
				words = listLoader.loadWords8(context);
				frontHooks = listLoader.loadFrontHooks8(context);
				backHooks = listLoader.loadBackHooks8(context);

			} catch (IOException e) {
				System.out.println("Sorry");
			}
		} else if (size == 90) {
			try {
				alphagrams = listLoader.loadAlphagrams9(context);
				words = listLoader.loadWords9(context);
				frontHooks = listLoader.loadFrontHooks9(context);
				backHooks = listLoader.loadBackHooks9(context);

			} catch (IOException e) {
				System.out.println("Sorry");
			}
		}

		// merge consecutive entries sharing the same first column
		for (int i = 1; i < alphagrams.length; i++) {

			// This requires four arrays of equal length with equal alphagrams adjacent. Each run
			// collapses into its last slot. For example, alphagrams {AB, AB, CD} with words
			// {x, y, z} becomes alphagrams {"", AB, CD} with words {x, "x\ny", z}.
			if (alphagrams[i].equals(alphagrams[i - 1])) {
				// Blanking the earlier alphagram marks it for the compaction below, and it happens
				// only after the comparison, so a run of three chains: {AB, AB, AB} with words {x,
				// y, z} ends as alphagrams {"", "", AB} and words[2] = "x\ny\nz".
				alphagrams[i - 1] = "";
				words[i] = words[i - 1] + "\n" + words[i];
				frontHooks[i] = frontHooks[i - 1] + "\n" + frontHooks[i];
				backHooks[i] = backHooks[i - 1] + "\n" + backHooks[i];
			}
		}

		// removed counts the emptied entries seen so far, and each kept entry moves left by that
		// count. Continuing the example, alphagrams becomes {AB, CD, CD}. The last removed slots are
		// stale copies, so end must not reach them.
		int removed = 0;

		// compact the arrays, skipping the emptied entries
		for (int n = 0; n < alphagrams.length; n++) {

			if (alphagrams[n].equals("")) {
				removed++;
			} else {
				// n - removed never exceeds n, so each write lands on a slot that has already been
				// read.
				alphagrams[n - removed] = alphagrams[n];
				words[n - removed] = words[n];
				frontHooks[n - removed] = frontHooks[n];
				backHooks[n - removed] = backHooks[n];
			}
		}

		this.start = start;

		this.end = end;

		// One row per index from start to end, so start 1 and end 3 give three rows taken from
		// array slots 0 to 2.
		entries = new String[this.end - this.start + 1][4];

		for (int l = 0; l < this.end - this.start + 1; l++) {

			// Each row is {alphagram, words, front hooks, back hooks}, where merged entries hold
			// several newline-joined values.
			entries[l][0] = alphagrams[this.start + l - 1];
			entries[l][1] = words[this.start + l - 1];
			entries[l][2] = frontHooks[this.start + l - 1];
			entries[l][3] = backHooks[this.start + l - 1];

		}

		// Only the four source arrays are dropped; the returned rows stay referenced by entries.
		alphagrams = null;
		words = null;
		frontHooks = null;
		backHooks = null;

		return entries;
	}

}
