/*
 * Reads one item: id, kind and status, and only for kind 1 also a time and a label bounded at 500.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.IOException;

public final class ExtraItem {
	public int id;
	public byte kind;
	public byte status;
	public long time;
	public String label;

	public ExtraItem() {
	}

	public ExtraItem(LittleEndianInputStream input) throws IOException {
		this();
		read(input);
	}

	public void read(LittleEndianInputStream input) throws IOException {
		this.id = input.readInt();
		this.kind = input.readByte();
		this.status = input.readByte();

		// For any other kind, time and label are not read and keep earlier values, which on a new
		// item are 0 and null.
		if (this.kind == 1) {
			this.time = input.readLong();
			this.label = Utf8Codec.readTerminatedString(input, 500L);
		}
	}
}
