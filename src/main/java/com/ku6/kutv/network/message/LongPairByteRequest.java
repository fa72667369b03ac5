/*
 * Decodes packet 4168 from a little-endian stream: two longs, userId then roomId, followed by the
 * type and subType bytes, in that fixed order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairByteRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte type, subType; // Type and sub-type

    public LongPairByteRequest() {
      super(4168); // Packet code 4168
    }

    public LongPairByteRequest(LittleEndianInputStream stream) throws IOException {
      this();
      // Any IOException from a read leaves the constructor without producing an object.
      this.deserialize(stream);
    }

    public LongPairByteRequest(byte[] data) throws IOException {
      // Wraps the raw array in a stream; bytes beyond the four fields are ignored.
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId
      this.userId = stream.readLong();
      // Read roomId
      this.roomId = stream.readLong();
      // Read type
      this.type = stream.readByte();
      // Read subType
      this.subType = stream.readByte();
    }
}
