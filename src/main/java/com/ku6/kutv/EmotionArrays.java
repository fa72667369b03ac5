/*
 * Holds one int handle, assigned in a static block and not inlined into callers.
 */
package com.ku6.kutv;

public final class EmotionArrays {
    public static final int emotions;

    static {
        emotions = 0x7f060000;
    }
}
