/*
 * Decodes packet 4359: userId and roomId as two longs, then a single flag byte, read in that order
 * from a little-endian stream.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairFlagMessage extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte flag; // Flag

    public LongPairFlagMessage() {
        super(4359); // Packet ID 4359
    }

    public LongPairFlagMessage(LittleEndianInputStream stream) throws IOException {
        // Runs first so the packet code is passed to Packet before any field is read.
        this();
        this.deserialize(stream);
    }

    public LongPairFlagMessage(byte[] data) throws IOException {
        // Wraps the array in a ByteArrayInputStream; trailing bytes stay unread.
        this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
        // Read userId and roomId
        this.userId = stream.readLong();
        this.roomId = stream.readLong();
        // Read flag
        this.flag = stream.readByte();
    }
}
