/*
 * Loads OpenSLES on API 9 and later, then kutv, and exposes the native work-layer getter.
 */
package com.ku6.kutv.network;

import android.os.Build;

public final class ChatRoomVideoFunctions {
	
	static {
		if (Build.VERSION.SDK_INT >= 9) {
			System.loadLibrary("OpenSLES");
		}
		System.loadLibrary("kutv");
	}
	
	public static native IChatRoomWorkLayer GetChatRoomWorkLayer();

}
