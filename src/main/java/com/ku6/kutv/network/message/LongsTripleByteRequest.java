package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Packet 7952: three longs then three bytes, 27 bytes. Its layout matches LongsTripleByteMessage
 * (7950), which also serializes; this class only deserializes.
 */
public final class LongsTripleByteRequest extends Packet {

    public long userId, roomId, seq; // User ID, room ID, and seq
    public byte type = 0, subType, extra; // Type, subtype, and extra byte

    public LongsTripleByteRequest() {
      super(7952); // Packet code 7952
    }

    public LongsTripleByteRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public LongsTripleByteRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId, roomId, and seq
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      this.seq = stream.readLong();
      // Read type, subtype, and extra byte
      this.type = stream.readByte();
      this.subType = stream.readByte();
      this.extra = stream.readByte();
    }
}
