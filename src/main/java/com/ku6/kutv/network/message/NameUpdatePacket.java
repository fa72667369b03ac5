package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Packet 7943: an 8-byte senderId, a kind byte, then a terminated text.
 */
public final class NameUpdatePacket extends Packet {
	public long senderId;
	public byte kind;
	public String text;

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
		this.senderId = input.readLong();
		this.kind = input.readByte();
		// The text is read with a bound of 500; the terminator can end it sooner.
		this.text = Utf8Codec.readTerminatedString(input, 500L);
	}
}
