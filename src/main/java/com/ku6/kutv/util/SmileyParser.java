package com.ku6.kutv.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ku6.kutv.SmileyRes;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A class for annotating a CharSequence with spans to convert textual emoticons
 * to graphical ones.
 */
public class SmileyParser {

	/**
	 * Position i must pair with entry i of the SMILEY_TEXTS_RES string array. The constructor
	 * throws if the two lengths differ.
	 */
	public static final int[] SMILEY_ICONS = { SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_0),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_1),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_2),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_3),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_4),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_5),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_6),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_7),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_8),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_9),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_10),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_11),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_12),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_13),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_14),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_15),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_16),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_17),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_18),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_19),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_20),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_21),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_22),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_23),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_24),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_25), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_26),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_27), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_28),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_29), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_30),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_31), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_32),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_33),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_34),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_35),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_36), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_37),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_38),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_39),
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_40), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_42), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_43), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_44), 
        SmileyResources.getSmileyResId(SmileyResources.SMILEY_INDEX_45),};

	private final String[] smileyTexts;
	public static final int SMILEY_TEXTS_RES = SmileyRes.default_smiley_texts;		// 文本标识
	public static final int SMILEY_NAMES_RES = SmileyRes.default_smiley_names;		// 图片名称标识
	
	private final HashMap smileyMap;
	private final Pattern smileyPattern;
	
	private final Context context;

	/**
	 * Loads the texts and builds the map and pattern from them. A length mismatch with
	 * SMILEY_ICONS throws IllegalStateException here.
	 */
	private SmileyParser(Context context) {
		this.context = context;
		smileyTexts = this.context.getResources().getStringArray(SMILEY_TEXTS_RES);
		smileyMap = buildSmileyMap();
		smileyPattern = buildSmileyPattern();
	}

	private static SmileyParser instance;

	/**
	 * Returns null until init has been called. Each init call replaces the instance.
	 */
	public static SmileyParser getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance = new SmileyParser(context);
	}

	/**
	 * Builds the hashtable we use for mapping the string version of a smiley
	 * (e.g. ":-)") to a resource ID for the icon version.
	 */
	private HashMap buildSmileyMap() {
		if (SMILEY_ICONS.length != smileyTexts.length) {
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}

		// If two texts are equal, the later index's icon wins in the map.
		HashMap map = new HashMap(smileyTexts.length);
		for (int i = 0; i < smileyTexts.length; i++) {
			map.put(smileyTexts[i], SMILEY_ICONS[i]);
		}
		return map;
	}

	/**
	 * Builds the regular expression we use to find smileys in {@link #replaceSmileys}.
	 */
	private Pattern buildSmileyPattern() {
		// Set the StringBuilder capacity with the assumption that the average
		// smiley is 3 characters long.
		final StringBuilder patternString = new StringBuilder(smileyTexts.length * 3);

		// Build a regex that looks like (:-)|:-(|...), but escaping the smilies
		// properly so they will be interpreted literally by the regex matcher.
		patternString.append('(');
		// Alternatives are tried in array order. When two texts could match at the same position,
		// the one listed first is chosen. The array must be non-empty, or the '(' itself becomes
		// ")" and compiling fails.
		for (final String s : smileyTexts) {
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Replace the extra '|' with a ')'
		patternString.replace(patternString.length() - 1, patternString.length(), ")");

		return Pattern.compile(patternString.toString());
	}

	/**
	 * Adds ImageSpans to a CharSequence that replace textual emoticons such as
	 * :-) with a graphical version.
	 * 
	 * @param text A CharSequence possibly containing emoticons
	 * @return A CharSequence annotated with ImageSpans covering any recognized emoticons.
	 */
	public CharSequence replaceSmileys(CharSequence text) {
		// The text is kept as is. Each match only gets an ImageSpan over its characters, and
		// matches are found left to right without overlap.
		final SpannableStringBuilder builder = new SpannableStringBuilder(text);

		final Matcher matcher = smileyPattern.matcher(text);
		while (matcher.find()) {
			// Every match is one of the texts put into smileyMap, so the lookup has a value to
			// unbox.
			int resId = (Integer) smileyMap.get(matcher.group());
			// Set span to the replaced text of smiley
			builder.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}
	
	/**
	 * True if at least one recognized text occurs anywhere in the input.
	 */
	public boolean containsSmiley(CharSequence text) {
	    return smileyPattern.matcher(text).find();
	}
}
