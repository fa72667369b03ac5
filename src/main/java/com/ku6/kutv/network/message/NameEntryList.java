package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class NameEntryList extends ArrayList {

    public NameEntryList() {
    }

    /**
     * At most one NameEntry is read. A count byte above 1 still reads one, and a negative count
     * reads none.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
        // Clear existing list
        this.clear();
        // Read count byte; limit to 1 if necessary
        byte count = in.readByte();
        if(count > 1) {
            count = 1;
        }
        // Loop to read each NameEntry object
        for(int i = 0; i < count; ++i) {
            this.add(new NameEntry(in));
        }
    }
}
