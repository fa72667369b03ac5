/*
 * Decodes packet 4129: userId and roomId as longs, then type and subType as bytes, read strictly
 * in that order with no validation of any value.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairTypeMessage extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte type, subType; // Type and subtype

    public LongPairTypeMessage() {
        super(4129); // Packet ID 4129
    }

    public LongPairTypeMessage(LittleEndianInputStream stream) throws IOException {
        this();
        // Fills every field from the stream immediately, so the object is complete once
        // construction returns.
        this.deserialize(stream);
    }

    public LongPairTypeMessage(byte[] data) throws IOException {
        this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
        // Read userId and roomId
        this.userId = stream.readLong();
        this.roomId = stream.readLong();
        // Read type and subtype
        this.type = stream.readByte();
        // Reading stops after subType; later bytes stay in the stream.
        this.subType = stream.readByte();
    }
}
