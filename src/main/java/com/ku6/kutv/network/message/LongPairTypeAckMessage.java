/*
 * Decodes packet 4206 from a little-endian stream as userId, roomId, type and subType, reading two
 * longs and then two bytes.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairTypeAckMessage extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte type, subType; // Type and subtype

    public LongPairTypeAckMessage() {
      super(4206); // Packet code 0x106E
    }

    public LongPairTypeAckMessage(LittleEndianInputStream inputStream) throws IOException {
      this();
      // Called after this() so the code is already set; a read failure throws out of the
      // constructor.
      this.deserialize(inputStream);
    }

    public LongPairTypeAckMessage(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream inputStream) throws IOException {
      this.userId = inputStream.readLong();
      this.roomId = inputStream.readLong();
      // type and subType are read as raw signed bytes with no range check.
      this.type = inputStream.readByte();
      this.subType = inputStream.readByte();
    }
}
