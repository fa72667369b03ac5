package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RankingReply extends Packet {

	public long userId;
	public long roomId;
	public int totalCount;
	public byte listType;
	public LongValueList info;
	public RankingReply() {
		super(4119);
		// info must exist before deserialize reads into it.
		info = new LongValueList();
	}

	public RankingReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public RankingReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		totalCount = in.readInt();
		// info is read between totalCount and listType, so where listType sits depends on how many
		// bytes info consumes.
		info.read(in);
		listType = in.readByte();
	}
}
