/*
 * Packet 7946, built from a byte array or a stream, carrying one ExtraItem.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ItemPacket extends Packet {
	public ExtraItem item = new ExtraItem();

	public ItemPacket() {
		super(7946);
	}

	public ItemPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ItemPacket(byte[] data) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		// Reads into the existing item object, so which of its fields are filled depends on the
		// item's kind byte.
		this.item.read(input);
	}
}
