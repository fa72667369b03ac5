/*
 * Decodes packet 4131: two longs, userId then roomId, followed by type and subType bytes, the same
 * layout several sibling packets here use under other codes.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte type, subType; // Type and subtype

    public LongPairRequest() {
      super(4131); // Message code 4131
    }

    public LongPairRequest(LittleEndianInputStream stream) throws IOException {
      this();
      // Fills every field before the constructor returns.
      this.deserialize(stream);
    }

    public LongPairRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId and roomId
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      // Read type and subType
      this.type = stream.readByte();
      // subType is read last; nothing after it is consumed, so extra input bytes remain in the
      // stream.
      this.subType = stream.readByte();
    }
}
