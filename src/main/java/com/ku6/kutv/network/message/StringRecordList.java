/*
 * Refills the list from a count byte and that many StringRecord entries.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class StringRecordList extends ArrayList<StringRecord> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		int values = input.readByte();
		// Counts above 200 are cut to 200; a count of zero or below reads nothing.
		if (values > 200) {
			values = 200;
		}

		for (int i = 0; i < values; i++)
			add(new StringRecord(input));
	}
}
