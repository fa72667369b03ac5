/*
 * Maps smiley index numbers to drawable resource ids by array position. SmileyParser builds its
 * icon table from these lookups while its class loads, so this class's arrays are initialized
 * before any parser exists.
 */
package com.ku6.kutv.util;

import com.ku6.kutv.DrawableRes;

class SmileyResources {

    /**
     * Each SMILEY_INDEX_n holds n and is used directly as a position in SMILEY_RES_IDS. So
     * SMILEY_INDEX_0 selects the first entry, e01, and the drawable numbers run one ahead of the
     * indices.
     */
    public static int SMILEY_INDEX_0  = 0;
    public static int SMILEY_INDEX_1  = 1;
    public static int SMILEY_INDEX_2  = 2;
    public static int SMILEY_INDEX_3  = 3;
    public static int SMILEY_INDEX_4  = 4;
    public static int SMILEY_INDEX_5  = 5;
    public static int SMILEY_INDEX_6  = 6;
    public static int SMILEY_INDEX_7  = 7;
    public static int SMILEY_INDEX_8  = 8;
    public static int SMILEY_INDEX_9  = 9;
    public static int SMILEY_INDEX_10 = 10;
    public static int SMILEY_INDEX_11 = 11;
    public static int SMILEY_INDEX_12 = 12;
    public static int SMILEY_INDEX_13 = 13;
    public static int SMILEY_INDEX_14 = 14;
    public static int SMILEY_INDEX_15 = 15;
    public static int SMILEY_INDEX_16 = 16;
    public static int SMILEY_INDEX_17 = 17;
    public static int SMILEY_INDEX_18 = 18;
    public static int SMILEY_INDEX_19 = 19;
    public static int SMILEY_INDEX_20 = 20;
    public static int SMILEY_INDEX_21 = 21;
    public static int SMILEY_INDEX_22 = 22;
    public static int SMILEY_INDEX_23 = 23;
    public static int SMILEY_INDEX_24 = 24;
    public static int SMILEY_INDEX_25 = 25;
    public static int SMILEY_INDEX_26 = 26;
    public static int SMILEY_INDEX_27 = 27;
    public static int SMILEY_INDEX_28 = 28;
    public static int SMILEY_INDEX_29 = 29;
    public static int SMILEY_INDEX_30 = 30;
    public static int SMILEY_INDEX_31 = 31;
    public static int SMILEY_INDEX_32 = 32;
    public static int SMILEY_INDEX_33 = 33;
    public static int SMILEY_INDEX_34 = 34;
    public static int SMILEY_INDEX_35 = 35;
    public static int SMILEY_INDEX_36 = 36;
    public static int SMILEY_INDEX_37 = 37;
    public static int SMILEY_INDEX_38 = 38;
    public static int SMILEY_INDEX_39 = 39;
    public static int SMILEY_INDEX_40 = 40;
    public static int SMILEY_INDEX_41 = 41;
    public static int SMILEY_INDEX_42 = 42;
    public static int SMILEY_INDEX_43 = 43;
    public static int SMILEY_INDEX_44 = 44;
    public static int SMILEY_INDEX_45 = 45;
    
	/**
	 * Forty-six entries, valid indices 0 to 45. Position is meaning here: inserting or reordering
	 * an entry changes which image every later index shows, and through SmileyParser which text
	 * maps to which image.
	 */
	public static final int[] SMILEY_RES_IDS = { 
		DrawableRes.e01, 
		DrawableRes.e02, 
		DrawableRes.e03,
		DrawableRes.e04, 
		DrawableRes.e05, 
		DrawableRes.e06,
		DrawableRes.e07, 
		DrawableRes.e08, 
		DrawableRes.e09,
		DrawableRes.e10, 
		DrawableRes.e11, 
		DrawableRes.e12,
		DrawableRes.e13, 
		DrawableRes.e14, 
		DrawableRes.e15,
		DrawableRes.e16, 
		DrawableRes.e17, 
		DrawableRes.e18,
		DrawableRes.e19, 
		DrawableRes.e20, 
		DrawableRes.e21,
		DrawableRes.e22, 
		DrawableRes.e23, 
		DrawableRes.e24,
		DrawableRes.e25, 
		DrawableRes.e26, 
		DrawableRes.e27,
		DrawableRes.e28, 
		DrawableRes.e29, 
		DrawableRes.e30,
		DrawableRes.e31, 
		DrawableRes.e32, 
		DrawableRes.e33,
		DrawableRes.e34, 
		DrawableRes.e35, 
		DrawableRes.e36,
		DrawableRes.e37, 
		DrawableRes.e38, 
		DrawableRes.e39,
		DrawableRes.e40, 
		DrawableRes.e41, 
		DrawableRes.e42,
		DrawableRes.e43, 
		DrawableRes.e44, 
		DrawableRes.e45,
		DrawableRes.e46

		};
	
	/**
	 * There is no range check: any index below 0 or above 45 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getSmileyResId(int index){
		return SMILEY_RES_IDS[index];
	}
}
