/*
 * Integer constants named for attributes, held as static fields with no behaviour.
 */
package com.ku6.kutv;

public final class AttrRes {

    public static final int activity_bg_color = 2130771970;
    public static final int activity_title_bg = 2130771971;
    /**
     * Fields are listed by name, not by value, so the values are not in order down the list:
     * dialog_content is one above dialog_title.
     */
    public static final int dialog_content = 2130771978;
    public static final int dialog_title = 2130771977;
    public static final int is_checked = 2130771968;
    public static final int list_item_bg = 2130771972;
    public static final int list_subtitle_color = 2130771976;
    public static final int list_subtitle_dimen = 2130771974;
    public static final int list_title_color = 2130771975;
    public static final int list_title_dimen = 2130771973;
    public static final int personality = 2130771969;
}
