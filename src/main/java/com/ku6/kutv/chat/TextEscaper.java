package com.ku6.kutv.chat;

public class TextEscaper {

	/**
	 * Returns null unless both "<txt>" and a later "</txt>" exist with at least one character
	 * between them. Example: "<txt>a&b</txt>" gives "<txt>a&amp;b</txt>".
	 */
	public static String escapeTxtContent(String content) {
		String newContent = null;

		String header = "<txt>";
		String tail = "</txt>";
		int start = content.indexOf(header);
		int end = content.lastIndexOf(tail);
		if (start != -1 && end != -1) {
			start += header.length();
			// end now points at the last character before the closing tag.
			end--;
			if (start <= end) {
				newContent = content.substring(start, end + 1);

				String en1 = "&";
				String cn1 = "&amp;";

				String en2 = "<";
				String cn2 = "&lt;";

				String en3 = ">";
				String cn3 = "&gt;";

				String en4 = "\"";
				String cn4 = "&quot;";

				// The ampersand must be replaced first, or the entities added below would be
				// escaped again.
				newContent = newContent.replace(en1, cn1);
				newContent = newContent.replace(en2, cn2);
				newContent = newContent.replace(en3, cn3);
				newContent = newContent.replace(en4, cn4);

				newContent = content.substring(0, start) + newContent + content.substring(end + 1);
			}
		}
		return newContent;
	}
}
