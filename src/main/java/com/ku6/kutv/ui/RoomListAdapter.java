/*
 * Adapter that feeds the hall's room list from the activity's roomList, which keeps the row order
 * in roomIds and the RoomInfo records in roomMap keyed by those ids. A row position maps to an id
 * in roomIds and then to a record in roomMap, and getItemId returns the id itself, which
 * RoomItemClickListener hands to joinRoom. Rows recycle their views through a RoomListViewHolder
 * stored as the view tag.
 */
package com.ku6.kutv.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ku6.kutv.ColorRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.Strings;
import com.ku6.kutv.client.hall.RoomInfo;
import com.ku6.kutv.util.NumberFormatter;

class RoomListAdapter extends BaseAdapter {
	final HallActivity activity;

	RoomListAdapter(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null roomList counts as an empty list, so the view shows no rows before the list
		// arrives.
		return activity.roomList != null ? activity.roomList.roomIds.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		// Returns null when roomList is missing or the index is past the end; an id present in
		// roomIds but absent from roomMap also yields null.
		return activity.roomList != null && index < activity.roomList.roomIds.size()
				? activity.roomList.roomMap.get(activity.roomList.roomIds.get(index))
				: null;
	}

	@Override
	public long getItemId(int index) {
		// Uses -1 when no id exists at that position; roomIds entries must be Long, since each is
		// cast before unboxing.
		return activity.roomList != null && index < activity.roomList.roomIds.size()
				? ((Long) activity.roomList.roomIds.get(index)).longValue()
				: -1;
	}

	@Override
	public View getView(int index, View view, ViewGroup group) {
		RoomListViewHolder holder = null;
		// No view to recycle: inflate the layout, look up its child views once and keep them in
		// the tag so later calls skip findViewById.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					Layouts.layout_roomlist_item, null);
			holder = new RoomListViewHolder(activity);
			holder.icon = (ImageView) view
					.findViewById(Ids.imageview_roomlist_item_icon);
			holder.title = (TextView) view
					.findViewById(Ids.textview_roomlist_item_title);
			holder.roomId = (TextView) view
					.findViewById(Ids.textview_roomlist_item_roomid);
			holder.userCount = (TextView) view
					.findViewById(Ids.textview_roomlist_item_usercount);
			holder.playingLabel = (TextView) view
					.findViewById(Ids.tv_roomlist_playing);
			view.setTag(holder);
		} else {
			holder = (RoomListViewHolder) view.getTag();
		}
		RoomInfo info = (RoomInfo) getItem(index);
		// With a null RoomInfo the row is returned with whatever text a recycled view already
		// held.
		if (info != null) {
			String title = activity.getResources().getString(
					Strings.textview_roomitem_title);
			holder.title.setText(String.format(title, info.title));
			String roomId = activity.getResources().getString(
					Strings.textview_roomitem_roomid);
			// Each label is a format string from resources filled with one value, here the room id
			// after NumberFormatter.convert.
			holder.roomId.setText(String.format(roomId,
					NumberFormatter.convert(info.roomId)));
			String userCount = activity.getResources().getString(
					Strings.textview_roomitem_onlinecount);
			holder.userCount.setText(String.format(userCount,
					NumberFormatter.convert(info.userCount)));
			holder.playingLabel.setTextColor(activity.getResources().getColor(
					ColorRes.hall_playing_color));
			// live picks the playing text, otherwise the upcoming text; the color is the same in
			// both cases.
			holder.playingLabel
					.setText(info.live
							? Strings.hall_room_playing
							: Strings.hall_room_will_play);
			// Only rooms with a default image are passed to the thumbnail loader.
			if (info.defaultImage != null) {
				activity.thumbnailLoader.load(info.defaultImage, holder.icon);
			}
		}

		return view;
	}
}
