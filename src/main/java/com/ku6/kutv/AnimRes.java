/*
 * Integer constants named for animations, with consecutive values one apart.
 */
package com.ku6.kutv;

public final class AnimRes {

    public static final int present_anim = 2130968576;
    public static final int slide_left_in = 2130968577;
    public static final int slide_right_out = 2130968578;
}
