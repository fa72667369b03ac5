package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Packet 4364 shares the 26-byte layout of LongTripleTypeRequest: three longs, then type and
 * subType. Both bytes start at 0, but deserialize always overwrites them.
 */
public final class LongTripleSubTypeRequest extends Packet {

    public long userId, roomId, seq; // User ID, room ID, and seq
    public byte type = 0, subType = 0; // Type and subtype

    public LongTripleSubTypeRequest() {
      super(4364); // Packet code 4364
    }

    public LongTripleSubTypeRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public LongTripleSubTypeRequest(byte[] data) throws IOException {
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
