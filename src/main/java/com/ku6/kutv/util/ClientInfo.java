/*
 * Reads the installed package's version code through PackageManager for this app's own package
 * name and returns 0 when the lookup fails.
 */
package com.ku6.kutv.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The client value sent with each hall login: the installed app's version code, 0 if it can't be
 * read.
 */
public final class ClientInfo {

	private ClientInfo() {
	}

	public static int get(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is the only failure caught, and it yields 0.
			return 0;
		}
	}
}
