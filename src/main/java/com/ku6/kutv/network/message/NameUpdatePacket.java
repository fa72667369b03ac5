package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Packet 7943: an 8-byte id, a kind byte, then a terminated name.
 */
public final class NameUpdatePacket extends Packet {
	public long id;
	public byte kind;
	public String name;

	public NameUpdatePacket() {
		super(7943);
	}

	public NameUpdatePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public NameUpdatePacket(byte[] data) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
		this.kind = input.readByte();
		// The name is read with a bound of 500; the terminator can end it sooner.
		this.name = Utf8Codec.readTerminatedString(input, 500L);
	}
}
