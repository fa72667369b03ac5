/*
 * Decodes a playlist reply whose shape depends on result, filling four fixed 10-slot arrays
 * allocated by the constructor. offsets and sizes share one index, with slot 0 read before the
 * rest; weights and flags hold count2 pairs. Fields outside the branch taken keep their prior
 * values.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PlaylistPacket extends Packet {
	
	public long userId;
	public long roomId;
	public byte result;
	
	public long trackId;
	public byte count;
	public int[] offsets;
	public short[] sizes;
	
	public int[] weights;
	public short[] flags;
	public byte count2;
	public byte mode;
	public byte option;
	public String label;
	
	public int value;
	public short shortValue;
	
	public byte repeat;
	
	public PlaylistPacket() {
		super(4192);
		option = 0;
		// repeat starts at 1 and option at 0, so both hold set values even when result is not 1
		// and their bytes are never read.
		repeat = 1;
		offsets = new int[10];
		sizes = new short[10];
		weights = new int[10];
		flags = new short[10];
	}

	public PlaylistPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public PlaylistPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	/**
	 * The 17-byte header (two longs and result) is always read. result 1 reads the track layout,
	 * results 3 and 6 read an int and a short, and other results read nothing more.
	 */
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		userId = input.readLong();
		roomId = input.readLong();
		
		result = input.readByte();
		
		if (result == 1) {
			trackId = input.readLong();
			offsets[0] = input.readInt();
			sizes[0] = input.readShort();
			count2 = input.readByte();
			// counts are clamped to the capacity of the fixed-size arrays
			assert count2 <= 10; if (count2 > 10) count2 = 10;
			for (int i = 0; i < count2; i++) {
				weights[i] = input.readInt();
				flags[i] = input.readShort();
			}
			mode = input.readByte();
			option = input.readByte();
			label = Utf8Codec.readTerminatedString(input, 799);
			count = input.readByte();
			// With assertions on, a count above 10 throws first. After clamping, a count of 0 or
			// below becomes 1 because slot 0 is already filled, and the loop starts at 1. Example:
			// count 3 reads slots 1 and 2, giving three offsets in all.
			assert count <= 10; if (count > 10) count = 10;
			else if (count <= 0) count = 1;
			for (int i = 1; i < count; i++) {
				offsets[i] = input.readInt();
				sizes[i] = input.readShort();
			}
			repeat = input.readByte();
			return;
		}
		if (result == 3 || result == 6) {
			value = input.readInt();
			shortValue = input.readShort();
		}
	}
}
