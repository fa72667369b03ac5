/*
 * Decodes a reply of two long ids, an entry count and up to five ip/port pairs stored in two
 * parallel fixed-size arrays.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MultiSlotReply extends Packet {

	public long userId;
	public long roomId;
	public byte count;
	public int[] ips;
	public short[] ports;
	
	public MultiSlotReply() {
		super(4);
		ips = new int[5];
		ports = new short[5];
	}

	public MultiSlotReply(LittleEndianInputStream content)
			throws IOException {
		this();
		deserialize(content);
	}

	public MultiSlotReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		count = in.readByte();
		// The assert only fires with assertions enabled; the clamp below applies regardless, so a
		// count of 7 reads five pairs and leaves the rest in the stream, and a negative count
		// reads none.
		assert(count <= 5);
		if(count > 5){
			count = 5;
		}
		// Each entry is an int ip followed by a short port, interleaved.
		for(int i = 0; i < count; i++){
			ips[i] = in.readInt();
			ports[i] = in.readShort();
		}
	}

}
