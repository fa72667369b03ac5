package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Packet 7950, the only type here that serializes. serialize writes the same fields in the same
 * order that deserialize reads them, so a round trip keeps all six.
 */
public final class LongsTripleByteMessage extends Packet {

    public long userId, roomId, seq; // User ID, room ID, and seq
    public byte type = 0, subType, extra; // Type, subtype, and extra byte

    public LongsTripleByteMessage() {
      super(7950); // Packet code 7950
    }

    public LongsTripleByteMessage(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public LongsTripleByteMessage(byte[] data) throws IOException {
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

    /**
     * Keep this write order in step with deserialize; any change to one must be mirrored in the
     * other.
     */
    @Override
    public void serialize(LittleEndianOutputStream stream) throws IOException {
      // Write userId, roomId, and seq
      stream.writeLong(this.userId);
      stream.writeLong(this.roomId);
      stream.writeLong(this.seq);
      // Write type, subtype, and extra byte
      stream.writeByte(this.type);
      stream.writeByte(this.subType);
      stream.writeByte(this.extra);
    }
}
