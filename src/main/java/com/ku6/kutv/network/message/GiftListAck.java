/*
 * Carries a user id and a GiftAckList in both directions: serialize writes the same order that
 * deserialize reads, so one instance can round-trip. Unlike the reply classes it has only the
 * no-arg constructor, which allocates list.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.IOException;

public final class GiftListAck extends Packet {

	public long userId;
	public GiftAckList list;

	public GiftListAck() {
		super(6);
		list = new GiftAckList();
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		list.read(in);
	}

	@Override
	public void serialize(LittleEndianOutputStream out) throws IOException {
		out.writeLong(userId);
		list.write(out);
	}

}
