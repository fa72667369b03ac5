/*
 * Decodes a reply of one user id followed by a GiftList, with no room id. The no-arg constructor
 * allocates list, and both content constructors call it before deserialize reads into that list.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class GiftListReply extends Packet {

	public long userId;
	public GiftList list;
	
	public GiftListReply() {
		super(7);
		list = new GiftList();
	}

	public GiftListReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public GiftListReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		list.read(in);
	}

}
