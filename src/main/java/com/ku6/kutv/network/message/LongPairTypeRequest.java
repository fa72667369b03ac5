/*
 * Decodes packet 4127 by reading userId and roomId as longs and then the type and subType bytes
 * from a little-endian stream.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairTypeRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte type, subType; // Type and subtype

    public LongPairTypeRequest() {
      super(4127); // Packet code 4127
    }

    public LongPairTypeRequest(LittleEndianInputStream stream) throws IOException {
      this();
      // this() has already set the code, so only the payload remains to be read here.
      this.deserialize(stream);
    }

    public LongPairTypeRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId and roomId
      this.userId = stream.readLong();
      // The id order on the wire matches declaration order: userId first, roomId second.
      this.roomId = stream.readLong();
      // Read type and subtype
      this.type = stream.readByte();
      this.subType = stream.readByte();
    }
}
