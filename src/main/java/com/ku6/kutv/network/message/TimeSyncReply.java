/*
 * Decodes a reply of two long ids, a duration and a level byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class TimeSyncReply extends Packet {

	public long roomId;
	public long userId;
	public long duration;
	public byte level;
	
	public TimeSyncReply() {
		super(4367);
	}

	public TimeSyncReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public TimeSyncReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		// The room id comes before the user id here, the reverse of most replies in this package,
		// so swapping these two reads would silently exchange the ids.
		roomId = in.readLong();
		userId = in.readLong();
		duration = in.readLong();
		level = in.readByte();
	}
}
