/*
 * Decodes a message of two ids, four nested optional structures and three trailing small values.
 * The constructor creates the four holders first, because deserialize fills them in place through
 * their read methods and would throw NullPointerException on a null holder.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1102
 */
public final class ChannelList extends Packet {

	public long micUserId;

	public long roomId;

	public OptionalPosition channelInfo;

	public OptionalSize topBlock;

	public OptionalSize middleBlock;

	public OptionalSize bottomBlock;

	public short micSeconds;

	public byte flagA;

	public byte micIndex;

	public ChannelList() {
		super(4354);
		this.channelInfo = new OptionalPosition();
		this.topBlock = new OptionalSize();
		this.middleBlock = new OptionalSize();
		this.bottomBlock = new OptionalSize();
	}

	public ChannelList(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public ChannelList(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.micUserId = in.readLong();
		this.roomId = in.readLong();
		// Each holder consumes its own bytes from the shared stream, so the four read calls must
		// stay in this order for micSeconds, flagA and micIndex to line up.
		this.channelInfo.read(in);
		this.topBlock.read(in);
		this.middleBlock.read(in);
		this.bottomBlock.read(in);
		this.micSeconds = in.readShort();
		this.flagA = in.readByte();
		this.micIndex = in.readByte();
	}
}
