package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class LongValueList extends ArrayList<LongValue> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		// The count is one signed byte, capped at 100. A negative count reads nothing.
		int values = input.readByte();
		if (values > 100) {
			values = 100;
		}

		for (int i = 0; i < values; i++)
			add(new LongValue(input));
	}
}
