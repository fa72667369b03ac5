/*
 * Decodes a reply of a single user id followed by an ItemList read through readFrom. The no-arg
 * constructor passes 9 to Packet and allocates info, which the content constructors need before
 * deserialize runs.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class SubscribeReply extends Packet {

	public long userId;
	public ItemList info;
	
	public SubscribeReply() {
		super(9);
		info = new ItemList();
	}

	public SubscribeReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public SubscribeReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		info.readFrom(in);
	}

}
