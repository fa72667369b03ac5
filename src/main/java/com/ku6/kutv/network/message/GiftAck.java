/*
 * Decodes sessionId and userId longs followed by one short, which is stored inside a ShortValue
 * holder.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x111D
 */
public final class GiftAck extends Packet {

	public long sessionId;

	public long userId;

	public ShortValue receipt;

	public GiftAck() {
		super(4381);
		// The holder is created here because deserialize assigns receipt.value directly and would
		// throw NullPointerException without it.
		this.receipt = new ShortValue();
	}

	public GiftAck(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public GiftAck(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.receipt.value = in.readShort();
	}
}
