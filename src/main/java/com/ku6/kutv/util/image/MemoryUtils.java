/*
 * Returns ActivityManager's per-app memory class in megabytes, the heap budget the device suggests
 * for one app.
 */
package com.ku6.kutv.util.image;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {

	private MemoryUtils() {
	}

	/** The memory an app may use on this device, in megabytes. */
	public static int getMemoryClass(Context context) {
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}
}
