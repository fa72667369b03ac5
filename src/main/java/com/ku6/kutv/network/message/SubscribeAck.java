/*
 * Carries two long ids and a SubscribeBatch in both directions; serialize writes userId, roomId
 * and info in the same order deserialize reads them. It has only the no-arg constructor, which
 * allocates info.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.IOException;

public final class SubscribeAck extends Packet {

	public long userId;
	public long roomId;
	public SubscribeBatch info;

	public SubscribeAck() {
		super(8);
		info = new SubscribeBatch();
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		info.read(in);
	}

	@Override
	public void serialize(LittleEndianOutputStream out) throws IOException {
		out.writeLong(userId);
		out.writeLong(roomId);
		info.write(out);
	}

}
