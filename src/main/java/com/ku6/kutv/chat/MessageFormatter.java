/*
 * Fills chat message templates. getInstance creates the single instance and, on its first call,
 * the table that maps placeholder names such as "sender:id" to the PLACEHOLDER ids.
 * buildSystemText picks a localized template by message type, and replacePlaceholders swaps each
 * {name} for a value from the variables table or else from the PlaceholderResolver, which receives
 * the name's id. A name with no value becomes an empty string.
 */
package com.ku6.kutv.chat;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Strings;
import com.ku6.kutv.client.HallClient;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageFormatter {

	public static final int PLACEHOLDER_MSG_ID = 1;

	// 发送者相关
	public static final int PLACEHOLDER_SENDER = 2; 
	public static final int PLACEHOLDER_SENDER_ID = 3;
	public static final int PLACEHOLDER_SENDER_EXTID = 4;

	// 接收者相关
	public static final int PLACEHOLDER_RECEIVER = 5;
	public static final int PLACEHOLDER_RECEIVER_ID = 6;
	public static final int PLACEHOLDER_RECEIVER_EXTID = 7;

	// 内容
	public static final int PLACEHOLDER_CONTENT = 8;

	// 时间
	public static final int PLACEHOLDER_DATE = 9;

	// 发送平台
	public static final int PLACEHOLDER_PLATFORM = 10;

	// 头像
	public static final int PLACEHOLDER_AVATAR = 11;
	
	//主播照片
	public static final int PLACEHOLDER_HOSTIMAGE = 12;

	/**
	 * Static and filled only inside getInstance, so lookupPlaceholderId returns 0 for every name
	 * until getInstance has run once.
	 */
	private static Hashtable placeholders = null;

	private static MessageFormatter instance = null;

	/**
	 * Unknown names and a missing table both give 0, which no PLACEHOLDER constant uses.
	 */
	static int lookupPlaceholderId(String placeholder) {
		int id = 0;
		if (placeholders != null) {
			Integer i = (Integer) placeholders.get(placeholder);
			if (i != null) {
				id = i.intValue();
			}
		}
		return id;
	}

	/**
	 * Synchronized, so the instance and the table are built once even when several threads make
	 * the first call.
	 */
	public static synchronized MessageFormatter getInstance() {
		if (instance == null) {
			instance = new MessageFormatter();

			placeholders = new Hashtable();
			placeholders.put("msgid", new Integer(PLACEHOLDER_MSG_ID));

			placeholders.put("sender", new Integer(PLACEHOLDER_SENDER));
			placeholders.put("senderid",
					new Integer(PLACEHOLDER_SENDER_ID));
			placeholders.put("sender:id",
					new Integer(PLACEHOLDER_SENDER_EXTID));

			placeholders.put("receiver", new Integer(PLACEHOLDER_RECEIVER));
			placeholders.put("receiverid", new Integer(
					PLACEHOLDER_RECEIVER_ID));
			placeholders.put("receiver:id", new Integer(
					PLACEHOLDER_RECEIVER_EXTID));

			placeholders.put("content", new Integer(PLACEHOLDER_CONTENT));

			placeholders.put("date", new Integer(PLACEHOLDER_DATE));//HH:mm:ss

			placeholders.put("platform", new Integer(PLACEHOLDER_PLATFORM));

			placeholders.put("avatar", new Integer(PLACEHOLDER_AVATAR));
			
			placeholders.put("hostimage", new Integer(PLACEHOLDER_HOSTIMAGE));
		}
		return instance;
	}

	private String replacePlaceholders(String text, Hashtable variables,
			int type, PlaceholderResolver resolver) {
		StringBuffer result = new StringBuffer();
		// Matches an opening brace, any run of characters other than a closing brace, then a
		// closing brace; in "{a{b}" the whole text matches, with the name "a{b".
		String regex = "[{][^}]*[}]";
		Pattern p = null;
		Matcher m = null;
		// Null or empty text is returned unchanged.
		if (text != null && text.length() > 0) {
			p = Pattern.compile(regex);
			m = p.matcher(text);
			while (m.find()) {
				String replacement = null;
				String match = m.group();
				String find = match.substring(1, match.length() - 1);
				// The variables table takes priority over the resolver; buildSystemText passes
				// null here, so only the resolver supplies values.
				if (variables != null) {
					Object value = (Object) variables.get(find);
					if (value != null) {
						replacement = value.toString();
					}
				}

				if (replacement == null && resolver != null) {
					int position = lookupPlaceholderId(find);
					replacement = resolver.resolve(type, find, position);
				}

				if (replacement == null) {
					replacement = "";
				}
				// quoteReplacement keeps $ and backslash characters in a value from being read as
				// group references by appendReplacement.
				m.appendReplacement(result, Matcher.quoteReplacement(replacement));
			}
			m.appendTail(result);
			text = result.toString();
		}
		return text;
	}

	/**
	 * For type 0 the count chooses between the one-to-one and one-to-all templates;
	 * ChatMessage.buildEntry passes 2 when both sender and receiver ids are non-zero. Types 5, 9,
	 * 101, 104, 105 and 106 share one format string with different drawable ids, while 102 and 103
	 * have their own strings. For example, msgType 0 with count 1 uses Strings.onetoall.
	 */
	public String buildSystemText(int msgType, int count, int resolveType,
			PlaceholderResolver resolver) {
		String tpl = null;
		switch (msgType) {
		case 5: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.commom_img_msg, DrawableRes.msg_systemmsg);
			break;
		}
		case 0: {
			if (count == 2) {
				tpl = HallClient.getAppContext().getResources().getString(Strings.onetoone);
			} else {
				tpl = HallClient.getAppContext().getResources().getString(Strings.onetoall);
			}
			break;
		}
		case 102: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.gift);
			break;
		}
		case 100: {
			tpl = null;
			break;
		}
		case 9: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.commom_img_msg, DrawableRes.msg_broadcast);
			break;
		}
		case 101: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.commom_img_msg, DrawableRes.msg_hint);
			break;
		}
		case 103: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.flower, DrawableRes.msg_flower);
			break;
		}
		case 104: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.commom_img_msg, DrawableRes.msg_notice);
			break;
		}
		case 105: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.commom_img_msg, DrawableRes.msg_warning);
			break;
		}
		case 106: {
			tpl = HallClient.getAppContext().getResources().getString(Strings.commom_img_msg, DrawableRes.msg_ask);
			break;
		}
		}

		// Type 100, every unlisted type and an empty resource string all fall back to the bare
		// {content} template, so the text is just the joined content.
		if (tpl == null || tpl.length() == 0) {
			tpl = "{content}";
		}

		String text = replacePlaceholders(tpl, null, resolveType,
				resolver);
		return text;
	}

	public String getSelfLabel() {
		return HallClient.getAppContext().getResources().getString(Strings.self);
	}

}
