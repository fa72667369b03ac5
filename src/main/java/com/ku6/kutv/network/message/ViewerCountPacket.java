/*
 * Decodes a fixed 17-byte body: roomId and viewerId as 8-byte longs, then one state byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ViewerCountPacket extends Packet {
	
	public long roomId;
	public long viewerId;
	public byte state;
	
	public ViewerCountPacket() {
		// 0x1108 is 4360 in decimal, the form most sibling packets use for this argument.
		super(0x1108);
	}
	
	public ViewerCountPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ViewerCountPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		viewerId = input.readLong();
		state = input.readByte();
	}
	
	
}
