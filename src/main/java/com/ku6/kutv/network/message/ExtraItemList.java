/*
 * Refills the list from a count byte and that many ExtraItem entries.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class ExtraItemList extends ArrayList<ExtraItem> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		int itemCount = input.readByte();
		// The count is capped at 1, so a count of 3 reads a single item.
		if (itemCount > 1) {
			itemCount = 1;
		}

		for (int i = 0; i < itemCount; i++)
			add(new ExtraItem(input));
	}
}
