/*
 * A list of IdPacket entries preceded by a signed count byte, capped at two on both read and
 * write; read clears the list before filling it.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class GiftAckList extends ArrayList<IdPacket> {
	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		// readByte is signed, so count bytes of 128 and above come out negative and read nothing.
		int values = input.readByte();
		if (values > 2) {
			values = 2;
		}

		for (int i = 0; i < values; i++)
			add(new IdPacket(input));
	}

	/**
	 * Writes at most two ids with a matching count byte, which keeps it symmetric with read. Any
	 * further entries are dropped.
	 */
	public void write(LittleEndianOutputStream output) throws IOException {
		// With five entries, for example, the count byte says 2 and only the first two are
		// written.
		int values = size();
		if (values > 2) {
			values = 2;
		}

		output.writeByte((byte)values);
		for (int i = 0; i < values; i++)
			get(i).write(output);
	}
}
