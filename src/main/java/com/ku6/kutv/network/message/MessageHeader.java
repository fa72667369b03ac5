/*
 * Parses a header record, not a Packet, of two long ids, two ints, two shorts, an optional name
 * and a tag.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.IOException;

public final class MessageHeader {

	public long userId;
	public long roomId;
	public int type;
	public int subType;
	public short length;
	public short hasName;
	public String name;
	public String tag;
	
	public MessageHeader(){}

	public MessageHeader(LittleEndianInputStream content) throws IOException {
		this();
		readFrom(content);
	}
	
	public void readFrom(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		type = in.readInt();
		subType = in.readInt();
		length = in.readShort();
		hasName = in.readShort();
		// the name field is only present when hasName is 0
		if(hasName == 0)
			name = Utf8Codec.readTerminatedString(in, 69L);
		// If hasName is nonzero, name is not assigned: it stays null on a fresh instance or keeps
		// an earlier value when the instance is reused. tag is read in both cases.
		tag = Utf8Codec.readTerminatedString(in, 69L);
	}
}
