/*
 * Decodes a reply carrying a user id, a room id and a BannerItemList, read in that order from a
 * little-endian stream. Each content constructor runs the no-arg constructor first, so items
 * exists before deserialize fills it.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class BannerReply extends Packet {

	public long userId;
	public long roomId;
	public BannerItemList items;
	
	public BannerReply() {
		super(4147);
		items = new BannerItemList();
	}

	public BannerReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}
	
	public BannerReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		items.readFrom(in);
	}

}
