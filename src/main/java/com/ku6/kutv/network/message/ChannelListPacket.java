/*
 * Decodes an 8-byte id, then a count byte, then up to ten (int, short) pairs stored side by side
 * in ids and values.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ChannelListPacket extends Packet {
	
	public long id;
	public byte count;
	public int[] ids;
	public short[] values;
	
	public ChannelListPacket() {
		super(0x1120);
		// Both arrays have a fixed 10 slots, and a read fills only the first count of them.
		ids = new int[10];
		values = new short[10];
	}
	
	public ChannelListPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ChannelListPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		id = input.readLong();
		count = input.readByte();
		// With assertions on, a count above 10 throws AssertionError. Otherwise it is clamped to
		// 10 so the loop cannot overrun the arrays. A negative count, such as byte 0x80 = -128,
		// reads no pairs.
		assert count <= 10; if (count > 10) count = 10;
		for (int i = 0; i < count; i++) {
			ids[i] = input.readInt();
			values[i] = input.readShort();
		}
	}

}
