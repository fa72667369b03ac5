/*
 * Decodes packet 4205, which carries the same userId, roomId, type, subType layout as packet 4206
 * but under a code one lower.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairTypeAckRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte type, subType; // Type and subtype

    public LongPairTypeAckRequest() {
      super(4205); // Packet code 0x106D
    }

    public LongPairTypeAckRequest(LittleEndianInputStream inputStream) throws IOException {
      this();
      this.deserialize(inputStream);
    }

    public LongPairTypeAckRequest(byte[] data) throws IOException {
      // Wraps the array in a ByteArrayInputStream and delegates to the stream constructor.
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream inputStream) throws IOException {
      this.userId = inputStream.readLong();
      this.roomId = inputStream.readLong();
      // Both trailing bytes are stored unchecked; any value from -128 to 127 is accepted.
      this.type = inputStream.readByte();
      this.subType = inputStream.readByte();
    }
}
