/*
 * Packet 7945, decoded from a byte array or a stream into a long id, a flag byte, then an
 * ExtraItemList holding at most one item.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ExtendedRecordPacket extends Packet {
	public long id;
	public byte flag;
	public ExtraItemList items = new ExtraItemList();

	public ExtendedRecordPacket() {
		super(7945);
	}

	public ExtendedRecordPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	/**
	 * Wraps the bytes in a stream and chains to the stream constructor, which sets the packet id
	 * through this() before deserializing.
	 */
	public ExtendedRecordPacket(byte[] data) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
		this.flag = input.readByte();
		this.items.read(input);
	}
}
