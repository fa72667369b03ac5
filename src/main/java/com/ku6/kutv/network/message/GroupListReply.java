/*
 * Decodes a reply of two longs, sessionId then groupId, followed by a ShortByteIntList that reads
 * its own layout through readFrom. The list is created in the no-arg constructor, which every
 * content constructor runs first, so it is in place before deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class GroupListReply extends Packet {

	public long sessionId;
	public long groupId;
	public ShortByteIntList groupInfo;
	
	public GroupListReply() {
		super(4227);
		groupInfo = new ShortByteIntList();
	}

	public GroupListReply(LittleEndianInputStream content)
			throws IOException {
		this();
		deserialize(content);
	}

	public GroupListReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		sessionId = in.readLong();
		groupId = in.readLong();
		groupInfo.readFrom(in);
	}
}
