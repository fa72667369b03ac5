/*
 * Decodes three longs, width and height ints, a bitrate long, a run of single bytes, then title
 * and url strings. The Packet code 8211 equals 0x2013.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class StreamDescriptor extends Packet {

	public long sessionId;

	public long userId;

	public long timestamp;

	public int width;

	public int height;

	public long bitrate;

	public byte flagA;

	public byte flagB;

	public byte flagC;

	public String title;

	public String url;

	public StreamDescriptor() {
		super(8211);
	}

	public StreamDescriptor(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public StreamDescriptor(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.timestamp = in.readLong();
		this.width = in.readInt();
		this.height = in.readInt();
		// bitrate is read as a long right after the two ints, the same position PlaybackSeek gives
		// its bitrate.
		this.bitrate = in.readLong();
		this.flagA = in.readByte();
		this.flagB = in.readByte();
		this.flagC = in.readByte();
		this.flagB = in.readByte();
		// Both strings get the argument 0x45 (69). title must be read before url, because the two
		// come back to back on the stream.
		this.title = Utf8Codec.readTerminatedString(in, 0x45L);
		this.url = Utf8Codec.readTerminatedString(in, 0x45L);
	}
}
