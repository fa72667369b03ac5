/*
 * Decodes packet 4137: three longs, userId, roomId and seq, followed by one flag byte, read in
 * that order from a little-endian stream.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongTripleFlagRequest extends Packet {

    public long userId, roomId, seq; // User ID, room ID, and seq
    public byte flag; // Flag

    public LongTripleFlagRequest() {
      super(4137); // Packet code 4137
    }

    public LongTripleFlagRequest(LittleEndianInputStream stream) throws IOException {
      this();
      // An IOException from any of the four reads leaves the constructor, so no partly filled
      // request is returned.
      this.deserialize(stream);
    }

    public LongTripleFlagRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId, roomId, and seq
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      // seq follows both ids; moving this read would misalign the flag read.
      this.seq = stream.readLong();
      // Read flag byte
      this.flag = stream.readByte();
    }
}
