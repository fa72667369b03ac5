/*
 * Builds the emoticon picker's page tables once, when the class loads, by slicing
 * SmileyParser.SMILEY_ICONS into pages of PAGE_SIZE entries. All three tables share the shape
 * [type][page], and only type 0 is filled: icons holds the drawable ids, emotionIds holds the flat
 * index of each entry, and emotionCounts holds each page's length.
 */
package com.ku6.kutv.util;

import com.ku6.kutv.ui.adapter.EmotionPagerAdapter;

/**
 * The emoticon picker's pages, by type and page (only type 0 exists). The icons are
 * SmileyParser.SMILEY_ICONS in pages as long as EmotionPagerAdapter's, so the flat index of an
 * icon is the index of its text in default_smiley_texts.
 */
public class EmotionTable {
    public static final int PAGE_SIZE = EmotionPagerAdapter.emotionTable[0].length;

    public static final int[][][] icons = new int[1][][];
    /** Flat index of each icon. */
    public static final int[][][] emotionIds = new int[1][][];
    public static final int[][] emotionCounts = new int[1][];

    static {
        int total = SmileyParser.SMILEY_ICONS.length;
        // Ceiling division, so a partial last page still counts: 30 icons in pages of 12 give
        // (30+11)/12 = 3 pages.
        int pages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        icons[0] = new int[pages][];
        emotionIds[0] = new int[pages][];
        emotionCounts[0] = new int[pages];
        for (int page = 0; page < pages; page++) {
            // Only the last page can be short: in that example page 2 gets min(12, 30-24) = 6
            // icons.
            int count = Math.min(PAGE_SIZE, total - page * PAGE_SIZE);
            icons[0][page] = new int[count];
            emotionIds[0][page] = new int[count];
            emotionCounts[0][page] = count;
            for (int i = 0; i < count; i++) {
                // The flat index page*PAGE_SIZE+i keeps the ids and icons aligned with
                // SMILEY_ICONS.
                emotionIds[0][page][i] = page * PAGE_SIZE + i;
                icons[0][page][i] = SmileyParser.SMILEY_ICONS[page * PAGE_SIZE + i];
            }
        }
    }
}
