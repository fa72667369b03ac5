package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class UserInfoMessage extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte gender, flags; // Gender and flags
    public int level; // Level
    public String nickname, signature; // Nickname and signature

    public UserInfoMessage() {
        super(7940); // Packet code 7940
    }

    public UserInfoMessage(LittleEndianInputStream stream) throws IOException {
        this();
        this.deserialize(stream);
    }

    public UserInfoMessage(byte[] data) throws IOException {
        this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * The wire order differs from the declarations: flags, nickname (69L), level, gender, then
     * signature (255L). Each string is terminated, so the field after it starts wherever the
     * string ends.
     */
    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
        // Read userId and roomId
        this.userId = stream.readLong();
        this.roomId = stream.readLong();
        // Read flags byte, nickname, level, gender, and signature
        this.flags = stream.readByte();
        this.nickname = Utf8Codec.readTerminatedString(stream, 69L);
        this.level = stream.readInt();
        this.gender = stream.readByte();
        this.signature = Utf8Codec.readTerminatedString(stream, 255L);
    }

    // Check if hasFlag1
    public boolean hasFlag1() {
        // flags uses its low four bits as independent masks 1, 2, 4 and 8. Sign extension of the
        // byte cannot change these bits.
        return (this.flags & 1) != 0;
    }

    // Check if hasFlag2
    public boolean hasFlag2() {
        return (this.flags & 2) != 0;
    }

    // Check if hasFlag3
    public boolean hasFlag3() {
        return (this.flags & 4) != 0;
    }

    // Check if hasFlag4
    public boolean hasFlag4() {
        return (this.flags & 8) != 0;
    }
}
