package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class OptionalModeRequest extends Packet {

    public long userId, roomId, seq; // User ID, room ID, and sequence
    public byte mode = -1, option = 0, flagA, flagB; // Mode and sub-fields

    public OptionalModeRequest() {
      super(7951); // Packet code 7951
    }

    public OptionalModeRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public OptionalModeRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId, roomId, and seq
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      this.seq = stream.readLong();
      // Read mode
      this.mode = stream.readByte();
      // Only mode 1 carries the three extra bytes. For any other mode they are not read and keep
      // their prior values, with option 0 on a new object.
      if (this.mode == 1) {
        // Read option, flagA, and flagB if mode is 1
        this.option = stream.readByte();
        this.flagA = stream.readByte();
        this.flagB = stream.readByte();
      }
    }
}
