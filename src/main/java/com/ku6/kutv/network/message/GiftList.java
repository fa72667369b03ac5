/*
 * A read-only list of UserDetail entries: read clears it, then reads as many as the signed count
 * byte gives, at most two, and each UserDetail consumes its own bytes.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class GiftList extends ArrayList<UserDetail> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		// The count byte is capped at two details. Zero or a negative count reads none.
		int itemCount = input.readByte();
		if (itemCount > 2) {
			itemCount = 2;
		}

		for (int i = 0; i < itemCount; i++)
			add(new UserDetail(input));
	}
}
