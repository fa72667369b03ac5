package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class ShortByteIntList extends ArrayList {

    public ShortByteIntList() {
    }

    /**
     * Replaces the contents with seven-byte records. A negative count byte reads none, and counts
     * above 114 stop after 114.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
        this.clear();
        // Read the count of entries; limit to a maximum of 114
        byte count = in.readByte();
        if(count > 114) {
            count = 114;
        }
        // Loop through each entry
        for(int i = 0; i < count; ++i) {
            this.add(new ShortByteIntRecord(in));
        }
    }
}
