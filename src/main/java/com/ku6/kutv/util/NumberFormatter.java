/*
 * Static helpers that read protocol integers as unsigned by masking them into a wider type; the
 * long overloads return their argument unchanged.
 */
package com.ku6.kutv.util;

/**
 * Numbers of the protocol as the app shows and compares them: the narrow types are unsigned.
 */
public final class NumberFormatter {

	private NumberFormatter() {
	}

	/** A number as it is shown in a list row. */
	public static long convert(long value) {
		return value;
	}

	public static long toLong(int value) {
		// Masking keeps only the low 32 bits, so an int of -1 becomes 4294967295.
		return value & 0xFFFFFFFFL;
	}

	public static int toInt(byte value) {
		// A byte of -1 (0xFF) becomes 255.
		return value & 0xFF;
	}

	public static int toUnsigned(short value) {
		return value & 0xFFFF;
	}

	/** An id as it is shown in a log line. */
	public static long toDisplayId(long id) {
		return id;
	}

	public static long format(long value) {
		return value;
	}

	public static int format(byte value) {
		return value & 0xFF;
	}
}
