/*
 * Keeps a static 256-entry table of StringRecord objects indexed by each record's level byte,
 * filled under a class-wide lock by storeSlots, alongside small threshold checks on level values.
 */
package com.ku6.kutv.network;

import com.ku6.kutv.network.message.StringRecord;

public final class AudioSlotRegistry {

	private static int slotCount;
	private static int slotCapacity;
	private static StringRecord[] slots;
	private static byte[] slotKeys;

	static {
		slotCapacity = 256;
		slots = new StringRecord[slotCapacity];
		slotKeys = new byte[slotCapacity];
	}

	public static void storeSlots(StringRecord[] records, int count) {
		synchronized (AudioSlotRegistry.class) {
			// A count above 256 changes nothing; the assert fails only when assertions are
			// enabled.
			if (count <= slotCapacity) {
				for (int i = 0; i < count; ++i) {
					slots[records[i].level] = records[i];
					slotKeys[i] = records[i].level;
				}
				slotCount = count;
			} else {
				assert false;
			}
		}
	}

	public static boolean isLevelTwoOrAbove(byte level) {
		return level >= 2;
	}

	public static boolean isAtLeast(byte level, byte minimum) {
		return level >= minimum;
	}

	public static boolean isLevelFourOrAbove(byte level) {
		return level >= 4;
	}

	public static boolean isFourOrAbove(byte level) {
		return isLevelFourOrAbove(level);
	}
}
