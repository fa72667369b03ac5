package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Packet 4139: three longs then type and subType bytes, 26 bytes. Same layout as
 * LongTripleSubTypeRequest (4364); every read overwrites the initializers.
 */
public final class LongTripleTypeRequest extends Packet {

    public long userId, roomId, seq; // User ID, room ID, and seq
    public byte type = 0, subType; // Type and subtype

    public LongTripleTypeRequest() {
      super(4139); // Packet code 4139
    }

    public LongTripleTypeRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public LongTripleTypeRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId, roomId, and seq
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      this.seq = stream.readLong();
      // Read type and subtype
      this.type = stream.readByte();
      this.subType = stream.readByte();
    }
}
