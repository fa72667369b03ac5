/*
 * Reads a device record from a stream: id, type, code and a terminated message bounded at 512,
 * then three more fields only when a client-version gate passes.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;
import com.ku6.kutv.util.NumberFormatter;

import java.io.IOException;

public final class DeviceInfo {
	public int id;
	public int seq;
	public int offset;
	public int clientVersion = 65;
	public byte type;
	public short code;
	public String message;
	public byte flag;

	public void read(LittleEndianInputStream input) throws IOException {
		this.id = input.readInt();
		this.type = input.readByte();
		this.code = input.readShort();
		this.message = Utf8Codec.readTerminatedString(input, 512L);

		// clientVersion starts at 65; flag, seq and offset are read only when its
		// NumberFormatter.toLong value is at least 51, otherwise they keep their prior values.
		if (NumberFormatter.toLong(this.clientVersion) >= 51L) {
			this.flag = input.readByte();
			this.seq = input.readInt();
			this.offset = input.readInt();
		}
	}
}
