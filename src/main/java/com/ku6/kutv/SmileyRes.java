package com.ku6.kutv;

public final class SmileyRes {

    /**
     * default_smiley_names is default_smiley_texts plus one, although it is listed first.
     */
    public static final int default_smiley_names = 2131230721;
    public static final int default_smiley_texts = 2131230720;
}
