/*
 * Holds a slot's info blocks: one position block, plus three size blocks chosen by a type byte of
 * 1, 2 or 3. The setters are synchronized and ignore any other type; getInfo is not synchronized
 * and returns null for any other type.
 */
package com.ku6.kutv.client.room;

import com.ku6.kutv.network.message.OptionalPosition;
import com.ku6.kutv.network.message.OptionalSize;

class MicInfoStore {
	private OptionalPosition extraInfo;
	private OptionalSize firstInfo;
	private OptionalSize secondInfo;
	private OptionalSize thirdInfo;
	
	protected MicInfoStore() {}
	
	protected OptionalSize getInfo(byte type) {
		switch(type) {
		case 1:
			return firstInfo;
		case 2:
			return secondInfo;
		case 3:
			return thirdInfo;
		}
		
		return null;
	}
	
	protected synchronized void setExtraInfo(OptionalPosition info) {
		extraInfo = info;
	}
	
	protected synchronized void setInfo(OptionalSize info, byte type) {
		switch(type) {
		case 1:
			firstInfo = info;
			break;
		case 2:
			secondInfo = info;
			break;
		case 3:
			thirdInfo = info;
			break;
		}
	}
}
