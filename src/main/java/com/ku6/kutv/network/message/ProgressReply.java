/*
 * Decodes a reply of two long ids, a status byte, an int count and a flags byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ProgressReply extends Packet {

	public long userId;
	public long roomId;
	public byte status;
	public int count;
	public byte flags;
	
	public ProgressReply() {
		super(4221);
	}

	public ProgressReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public ProgressReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		status = in.readByte();
		// count sits between two single-byte fields, so status must stay a one-byte read for count
		// and flags to line up.
		count = in.readInt();
		flags = in.readByte();
	}
}
