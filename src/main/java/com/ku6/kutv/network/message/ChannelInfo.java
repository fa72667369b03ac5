/*
 * Reads and writes one message with the same layout in both directions: sessionId, userId,
 * timestamp, width, height, flags, then name. serialize mirrors deserialize field by field, so a
 * change to one must be made in the other too.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.IOException;

/**
 * 0x2008
 */
public final class ChannelInfo extends Packet {

	public long sessionId;

	public long userId;

	public long timestamp;

	public int width;

	public int height;

	/**
	 * Starts at 0x00, so a newly built instance serializes a zero flags byte unless flags is set
	 * first.
	 */
	public byte flags = 0x00;

	public String name;

	public ChannelInfo() {
		super(8200);
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.timestamp = in.readLong();
		this.width = in.readInt();
		this.height = in.readInt();
		this.flags = in.readByte();
		this.name = Utf8Codec.readTerminatedString(in, 0x31EL);
	}

	@Override
	public void serialize(LittleEndianOutputStream out) throws IOException {
		out.writeLong(this.sessionId);
		out.writeLong(this.userId);
		out.writeLong(this.timestamp);
		out.writeInt(this.width);
		out.writeInt(this.height);
		out.writeByte(this.flags);
		Utf8Codec.writeTerminatedString(out, this.name, 0x31EL);
	}
}
