/*
 * Integer constants named for colours, kept as static fields of a class that has no behaviour.
 */
package com.ku6.kutv;

public final class ColorRes {

    /**
     * The 24 values form one unbroken run whose last three digits go from 256 (navigation_bg) to
     * 279 (hall_playing_color), with no gaps or repeats. The fields are listed alphabetically, so
     * the order of the lines says nothing about the order of the values.
     */
    public static final int audio_room_user_bg = 2131296272;
    public static final int big_video_background = 2131296257;
    public static final int black = 2131296260;
    public static final int blue = 2131296261;
    public static final int blue_end = 2131296271;
    public static final int blue_start = 2131296270;
    public static final int dialog_content_textColor = 2131296269;
    public static final int dialog_title_textColor = 2131296268;
    public static final int gray = 2131296263;
    public static final int hall_playing_color = 2131296279;
    public static final int host_name = 2131296273;
    public static final int list_subtitle_color = 2131296267;
    public static final int list_title_color = 2131296266;
    public static final int navigation_bg = 2131296256;
    public static final int red = 2131296262;
    public static final int search_text_stroke_color = 2131296274;
    public static final int senddark = 2131296276;
    public static final int sendmsg = 2131296277;
    public static final int sendpresent = 2131296278;
    public static final int small_video_background = 2131296258;
    public static final int translucent = 2131296265;
    public static final int transparent = 2131296264;
    public static final int usercard_bg_color = 2131296275;
    public static final int white = 2131296259;
}
