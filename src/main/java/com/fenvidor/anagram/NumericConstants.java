package com.fenvidor.anagram;

/**
 * Line counts of the word lists in res/raw. wordCountN is the number of lines of twlN, twlfN and
 * twlbN; entryCountN the number of lines of twlalpprobN, twlprobN, twlprobfN and twlprobbN;
 * maxProbabilityN the number of distinct alphagrams among them. The loaders read exactly this
 * many lines, so each count changes together with its lists.
 */
public class NumericConstants {

	public static int wordCount2 = 28;

	public static int wordCount3 = 158;

	public static int wordCount4 = 457;

	public static int wordCount5 = 600;

	public static int wordCount6 = 639;

	public static int wordCount7 = 675;

	public static int wordCount8 = 567;

	public static int wordCount9 = 367;

	public static int wordCount10 = 248;

	public static int wordCount11 = 123;

	public static int wordCount12 = 69;

	public static int wordCount13 = 28;

	public static int wordCount14 = 11;

	public static int wordCount15 = 1;

	public static int entryCount4 = 457;

	public static int entryCount5 = 600;

	public static int entryCount6 = 639;

	public static int entryCount7 = 675;

	public static int entryCount8 = 567;

	public static int entryCount9 = 367;

	public static int maxProbability4 = 431;

	public static int maxProbability5 = 567;

	public static int maxProbability6 = 623;

	public static int maxProbability7 = 662;

	public static int maxProbability8 = 563;

	public static int maxProbability9 = 365;

}
