/*
 * Per-row cache of a room list item's child views, filled once by RoomListAdapter and kept in the
 * view tag.
 */
package com.ku6.kutv.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RoomListViewHolder {
	public TextView title;
	public TextView userCount;
	public TextView roomId;
	public ImageView icon;
	public TextView playingLabel;
	final HallActivity activity;

	RoomListViewHolder(HallActivity activity) {
		this.activity = activity;
	}
}
