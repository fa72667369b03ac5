/*
 * Refills the list from a count byte and that many ItemRecord entries.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemRecordList extends ArrayList<ItemRecord> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		int itemCount = input.readByte();
		// Counts above 47 are cut to 47; a count of zero or below reads nothing.
		if (itemCount > 47) {
			itemCount = 47;
		}

		for (int i = 0; i < itemCount; i++)
			add(new ItemRecord(input));
	}
}
