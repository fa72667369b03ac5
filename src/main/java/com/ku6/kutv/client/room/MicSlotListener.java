package com.ku6.kutv.client.room;

/**
 * Callbacks run on the slot's handler thread, in the order the slot posted them.
 */
public interface MicSlotListener {
	/**
	 * @param slot
	 */
	void onMicStarted(MicSlot slot);
	
	/**
	 * 更新麦位信息
	 * @param slot
	 */
	void onMicUpdated(MicSlot slot);
	
	/**
	 * @param slot
	 */
	void onMicStopped(MicSlot slot);
}
