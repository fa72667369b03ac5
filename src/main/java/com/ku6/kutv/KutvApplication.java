/*
 * Initialises the hall client once per process in onCreate, which Android runs before any activity
 * of the app starts.
 */
package com.ku6.kutv;

import android.app.Application;

import com.ku6.kutv.client.HallClient;

/**
 * The app's start: builds the hall client on the main thread, whose Looper its Handlers use.
 */
public class KutvApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		HallClient.init(this);
	}
}
