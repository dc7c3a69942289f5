package com.fenvidor.anagram;

/**
 * Holds one int per letter suffix A to Z. The fields are public and not final, so any class can
 * reassign them at run time.
 */
public class NumericConstants {

	public static int constantA = 105;

	public static int constantB = 1081;

	public static int constantC = 4214;

	public static int constantD = 9403;

	public static int constantE = 16564;

	public static int constantF = 25257;

	public static int constantG = 31475;

	public static int constantH = 30843;

	public static int constantI = 23548;

	public static int constantJ = 17087;

	public static int constantK = 12098;

	public static int constantL = 8267;

	public static int constantM = 5411;

	public static int constantN = 3385;

	public static int constantO = 3479;

	public static int constantP = 8616;

	public static int constantQ = 16896;

	public static int constantR = 27219;

	public static int constantS = 36008;

	public static int constantT = 38347;

	public static int constantU = 2844;

	public static int constantV = 6797;

	public static int constantW = 12932;

	public static int constantX = 21063;

	public static int constantY = 27962;

	public static int constantZ = 28773;

}
