/*
 * Decodes senderId, receiverId and roomId longs, a kind byte, and a closing text string. The
 * Packet code 4368 is 0x1110.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1110
 */
public final class ProgramNotice extends Packet {

	public long senderId;

	public long receiverId;

	public long roomId;

	public byte kind;

	public String text;

	public ProgramNotice() {
		super(4368);
	}

	public ProgramNotice(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public ProgramNotice(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.senderId = in.readLong();
		this.receiverId = in.readLong();
		this.roomId = in.readLong();
		this.kind = in.readByte();
		// The string is read whatever kind holds; unlike AdRequest, kind selects no branch here.
		this.text = Utf8Codec.readTerminatedString(in, 0x12CL);
	}
}
