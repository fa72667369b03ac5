package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ValueSwitchRequest extends Packet {

    public long roomId, userId; // Room ID and user ID
    public byte type, position; // Type and mic order position
    public UserBase body = new UserBase(); // User base body

    public ValueSwitchRequest() {
      super(4358); // Packet code 4358
    }

    public ValueSwitchRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public ValueSwitchRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read roomId
      this.roomId = stream.readLong();
      // Read message type
      this.type = stream.readByte();
      // Type selects the payload. Types 1 and 2 read a UserBase and copy
      // its id into userId. Type 3 reads position, then falls through to read a long like 4 and 5.
      // Other types also read a long.
      switch (this.type) {
        case 1: // Type 1, read body
        case 2: // Type 2, read body
          this.body.read(stream);
          this.userId = this.body.id;
          break;
        case 3: // Type 3, read position
          this.position = stream.readByte();
        case 4: // Type 4, read userId
        case 5: // Type 5, read userId
          this.userId = stream.readLong();
          break;
        default:
          assert false; // Invalid message type
          this.userId = stream.readLong();
      }
    }
}
