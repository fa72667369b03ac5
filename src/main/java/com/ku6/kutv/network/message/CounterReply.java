/*
 * Decodes a reply of two long ids followed by two ints, rank then score, in that fixed order from
 * a little-endian stream. The no-arg constructor only passes 14 to Packet; either content
 * constructor then fills every field through deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class CounterReply extends Packet {

	public long userId;
	public long roomId;
	public int rank;
	public int score;
	
	public CounterReply() {
		super(14);
	}

	public CounterReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}
	
	public CounterReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		rank = in.readInt();
		score = in.readInt();
	}
}
