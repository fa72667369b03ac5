/*
 * Keeps the first Context passed to init in a static field; later calls leave it unchanged.
 */
package com.ku6.kutv.chat;

import android.content.Context;

public class ContextHolder {
	private static Context appContext;
	
	private static ContextHolder instance = null;
	
	public static synchronized void init(Context context) {
		if (appContext == null) {
			appContext = context;
		}
		
	}

}
