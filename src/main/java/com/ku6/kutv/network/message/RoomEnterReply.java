/*
 * Decodes a reply of two long ids, a presence byte, an optional ItemRecordList and a trailing
 * short code.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomEnterReply extends Packet {

	public long userId;
	public long roomId;
	public byte hasDetail;
	public ItemRecordList detail;
	public short code;
	
	public RoomEnterReply() {
		super(4152);
		detail = new ItemRecordList();
	}

	public RoomEnterReply(LittleEndianInputStream content)
			throws IOException {
		this();
		deserialize(content);
	}

	public RoomEnterReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		hasDetail = in.readByte();
		if(hasDetail == 1)
			detail.read(in);
		// code follows the presence byte directly when hasDetail is not 1, or follows the list
		// when it is, so its position depends on that flag.
		code = in.readShort();
	}

}
