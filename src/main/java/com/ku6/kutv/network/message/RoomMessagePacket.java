/*
 * Packet 4229, decoded from bytes or a stream as two longs, id then time, followed by a terminated
 * text bounded at 127.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomMessagePacket extends Packet {
	public long id;
	public long time;
	public String text;

	public RoomMessagePacket() {
		super(4229);
	}

	public RoomMessagePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	/**
	 * Chains to the stream constructor, which sets the packet id through this() and then
	 * deserializes.
	 */
	public RoomMessagePacket(byte[] data) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
		this.time = input.readLong();
		this.text = Utf8Codec.readTerminatedString(input, 127L);
	}
}
