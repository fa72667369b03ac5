/*
 * Returns ClientInfo's version code as decimal text, so a failed package lookup sends "0".
 */
package com.ku6.kutv.util;

import android.content.Context;

public final class VersionUtil {

	private VersionUtil() {
	}

	/** The installed app's version code as text, sent with the update check. */
	public static String getVersionCode(Context context) {
		return String.valueOf(ClientInfo.get(context));
	}
}
