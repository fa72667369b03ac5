/*
 * Decodes a gift message: a type byte, an 8-byte roomId, a hasTarget byte and an 8-byte giftId. A
 * trailing 8-byte targetId follows only when hasTarget is exactly 1.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class GiftSendPacket extends Packet {

	public byte type;
	public long roomId;
	public byte hasTarget = 0;
	public long targetId;
	public long giftId;
	
	public GiftSendPacket() {
		super(4386);
	}
	
	public GiftSendPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public GiftSendPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		type = input.readByte();
		roomId = input.readLong();
		hasTarget = input.readByte();
		// giftId sits right after the flag byte and before the optional targetId, so these two
		// reads cannot swap.
		giftId = input.readLong();
		if (hasTarget == 1) targetId = input.readLong();
	}
	
}
