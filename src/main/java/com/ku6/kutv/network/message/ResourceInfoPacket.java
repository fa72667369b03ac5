/*
 * Decodes a resource description: three 8-byte ids, a 4-byte count and two shorts, then one or two
 * terminated strings depending on kind.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ResourceInfoPacket extends Packet {
	
	public long roomId;
	public long userId;
	public long cid;
	public int count;
	public short size;
	public short kind;
	public String name;
	public String url;
	
	public ResourceInfoPacket() {
		super(0x110D);
	}

	public ResourceInfoPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ResourceInfoPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		cid = input.readLong();
		count = input.readInt();
		size = input.readShort();
		kind = input.readShort();
		// name is present only when kind is 0. For any other kind the next string is url, and name
		// keeps its prior value, which is null on a new instance.
		if (kind == 0) name = Utf8Codec.readTerminatedString(input, 0x45);
		url = Utf8Codec.readTerminatedString(input, 0x45);
	}
	
	
}
