/*
 * Reads and writes NUL-terminated UTF-8 strings on the little-endian streams. Writes are cut by
 * truncateUtf8, so the written content bytes never exceed maxLen.
 */
package com.ku6.kutv.network.datastream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * UTF-8 strings ended by a 0 byte. maxLen caps the content bytes; the terminator is not counted.
 */
public final class Utf8Codec {

	private Utf8Codec() {
	}

	/** Reads up to the terminator, which is consumed; more than maxLen content bytes end the read. */
	public static String readTerminatedString(LittleEndianInputStream in, long maxLen) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte b;
		while ((b = in.readByte()) != 0) {
			bytes.write(b);
			// The loop stops after maxLen + 1 content bytes: with maxLen 3 and "abcde" followed by
			// 0, it reads a to d, returns "abc", and leaves e and the terminator in the stream.
			if (bytes.size() > maxLen) {
				break;
			}
		}
		return new String(bytes.toByteArray(), 0, (int) Math.min(bytes.size(), maxLen), StandardCharsets.UTF_8);
	}

	/** Writes at most maxLen bytes of s, cut on a whole character, then the terminator. null is "". */
	public static void writeTerminatedString(LittleEndianOutputStream out, String s, long maxLen) throws IOException {
		byte[] bytes = truncateUtf8(s == null ? "" : s, (int) maxLen).getBytes(StandardCharsets.UTF_8);
		out.write(bytes, 0, bytes.length);
		out.writeByte(0);
	}

	/** The longest prefix of s whose UTF-8 form fits in maxBytes, never splitting a character; null gives "". */
	public static String truncateUtf8(String s, int maxBytes) {
		if (s == null) {
			return "";
		}
		int bytes = 0;
		int i = 0;
		while (i < s.length()) {
			int cp = s.codePointAt(i);
			// The UTF-8 length comes from the code point: "aé€" with maxBytes 4 takes a (1) and é
			// (2), then stops because € needs 3 more, giving "aé".
			int len = cp < 0x80 ? 1 : cp < 0x800 ? 2 : cp < 0x10000 ? 3 : 4;
			if (bytes + len > maxBytes) {
				break;
			}
			bytes += len;
			i += Character.charCount(cp);
		}
		return s.substring(0, i);
	}
}
