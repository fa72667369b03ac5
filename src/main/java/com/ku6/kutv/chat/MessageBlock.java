/*
 * Holds one parsed chunk of a chat message: its items in order, a key, the total number of chunks
 * expected and a sequence number, all set by MessageXmlHandler. ChatMessage collects these blocks.
 */
package com.ku6.kutv.chat;

import android.os.SystemClock;

import java.util.ArrayList;

public class MessageBlock {

	public MessageBlock() {
		items = new ArrayList();
	}

	/**
	 * getItems returns this list itself, so a caller sees any later addItem calls.
	 */
	ArrayList items;
	int totalCount;
	String key;
	int sequence;

	public void setKey(String _key) {
		key = _key;
	}

	public String getKey(){
		return key;
	}
	
	public void addItem(MessageItem it) {
		items.add(it);
	}

	public final ArrayList getItems() {
		return items;
	}

	public int getTotalCount()
	{
		return totalCount;
	}
	
	public int getSequence()
	{
		return sequence;
	}
	public void setSequence(int _sequence) {
		sequence = _sequence;
	}
	
	/**
	 * Whole seconds of wall-clock time are multiplied by 1000, then milliseconds since boot are
	 * added.
	 */
	public static String generateId() {
		// Example: wall time 1234567 ms becomes 1234000, and with 5000 ms since boot the id is
		// "1239000".
		long now = System.currentTimeMillis() / 1000;
		now = now * 1000;
		long now2 = SystemClock.elapsedRealtime();
		String id = String.valueOf(now + now2);
		
		return id;
	}


	public void setTotalCount(int _totalCount) {
		totalCount = _totalCount;
	}
}
