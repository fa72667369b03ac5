package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class WrappedRecordRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public NameEntryList items = new NameEntryList(); // List of items
    public byte type; // Message type

    public WrappedRecordRequest() {
      super(4375); // Packet code 4375
    }

    public WrappedRecordRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public WrappedRecordRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * Type comes before the list here, unlike ByteListRequest where the type follows it. The list
     * reads a count byte and at most one NameEntry.
     */
    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId and roomId
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      // Read message type
      this.type = stream.readByte();
      // Read items list
      this.items.readFrom(stream);
    }
}
