/*
 * Reads and writes the last update-check time in the "config" shared preferences and keeps a
 * static copy. A stored value of 0 is never treated as cached, so every read goes back to the
 * preferences until a non-zero time exists.
 */
package com.ku6.kutv.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.ku6.kutv.client.HallClient;

public class UpdateCheckStore {

	private static long cachedUpdateTime = 0;
	
	public static long getUpdateCheckTime() {

		if( cachedUpdateTime!=0 ) {
			return cachedUpdateTime;
		}

		final Context ctx = HallClient.getAppContext();
		SharedPreferences pref = ctx.getSharedPreferences("config", 0);

		try {
			cachedUpdateTime = pref.getLong("updatechecktime", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cachedUpdateTime;
	}

	public static void setUpdateCheckTime(long _cachedTime) {
		
		final Context ctx = HallClient.getAppContext();
		SharedPreferences pref = ctx.getSharedPreferences("config", 0);
		SharedPreferences.Editor edit = pref.edit();

		edit.putLong("updatechecktime", _cachedTime);
		edit.commit();
		// The static copy is updated only after commit has written the value.
		cachedUpdateTime = _cachedTime;
	}


}
