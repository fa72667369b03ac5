/*
 * Decodes a search reply: two long ids, kind and subKind bytes, then a NameEntryList that reads
 * its own layout through readFrom. The list is allocated by the no-arg constructor, which both
 * content constructors run before deserialize, and 4170 is passed to Packet.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class SearchReply extends Packet {

	public long userId;
	public long roomId;
	public byte kind;
	public byte subKind;
	public NameEntryList info;
	
	public SearchReply() {
		super(4170);
		info = new NameEntryList();
	}

	public SearchReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public SearchReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		kind = in.readByte();
		subKind = in.readByte();
		info.readFrom(in);
	}

}
