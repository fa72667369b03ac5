/*
 * A list of LongValue entries framed by a signed count byte, capped at 20 on both read and write.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class SubscribeBatch extends ArrayList<LongValue> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		// A count byte of 25 reads 20 values and leaves 5 in the stream, while bytes of 128 and
		// above are negative and read none.
		int size = input.readByte();
		if (size > 20) {
			size = 20;
		}

		for (int i = 0; i < size; i++)
			add(new LongValue(input));
	}

	/**
	 * Writes at most 20 values and a matching count byte, mirroring read. Entries beyond 20 are
	 * not written.
	 */
	public void write(LittleEndianOutputStream output) throws IOException {
		int size = size();
		if (size > 20) {
			size = 20;
		}

		output.writeByte((byte)size);
		for (int i = 0; i < size; i++)
			get(i).writeTo(output);
	}
}
