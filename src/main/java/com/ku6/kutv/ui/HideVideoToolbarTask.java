/*
 * Runnable for VideoRoomActivity that hides the video toolbar with its slide-out animation, stops
 * the host countdown and hides the countdown text.
 */
package com.ku6.kutv.ui;

import android.view.View;

class HideVideoToolbarTask implements Runnable {
	final VideoRoomActivity activity;

	HideVideoToolbarTask(VideoRoomActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		activity.toolbarView.setVisibility(View.GONE);
		activity.toolbarView.startAnimation(activity.slideOutAnimation);
		activity.stopHostCountdown();
		activity.hostCountdownText.setVisibility(View.GONE);
	}
}
