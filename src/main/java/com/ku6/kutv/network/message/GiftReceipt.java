/*
 * Decodes sessionId, userId, a short stored in the receipt holder, and then a kind byte. GiftAck
 * reads the same prefix without the kind byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1062
 */
public final class GiftReceipt extends Packet {

	public long sessionId;

	public long userId;

	public ShortValue receipt;

	public byte kind;

	public GiftReceipt() {
		super(4194);
		// receipt must exist before deserialize runs, because deserialize writes receipt.value
		// rather than replacing the holder.
		this.receipt = new ShortValue();
	}

	public GiftReceipt(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public GiftReceipt(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.receipt.value = in.readShort();
		this.kind = in.readByte();
	}
}
