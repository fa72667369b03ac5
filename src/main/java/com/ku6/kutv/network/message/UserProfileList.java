/*
 * Refills the list from a count byte and that many UserProfile entries.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class UserProfileList extends ArrayList<UserProfile> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		int count = input.readByte();
		// Counts above 4 are cut to 4; a count of zero or below reads nothing.
		if (count > 4) {
			count = 4;
		}

		for (int i = 0; i < count; i++)
			add(new UserProfile(input));
	}
}
