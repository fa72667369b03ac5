package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class LongValueList extends ArrayList<LongValue> {

    public LongValueList() {
    }

    /**
     * Replaces the contents. A negative count byte reads nothing. Counts above 20 stop after 20
     * and leave the later entries unread.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
        this.clear();
        // Read the number of LongValue entries as a byte; limit count to a maximum of 20
        byte count = in.readByte();
        if(count > 20) {
            count = 20;
        }
        // Loop to read each LongValue entry and add it to the list
        for(int i = 0; i < count; ++i) {
            this.add(new LongValue(in));
        }
    }

	public void read(LittleEndianInputStream input) throws IOException {
		clear();

		// The count is one signed byte, capped at 100. A negative count reads nothing.
		int values = input.readByte();
		if (values > 100) {
			values = 100;
		}

		for (int i = 0; i < values; i++)
			add(new LongValue(input));
	}
}
