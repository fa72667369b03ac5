/*
 * Declares 21 int handles that share the upper half 0x7f03, and their lower halves run 0x0000 to
 * 0x0014 with each used once. Five are compile-time constants set where they are declared. The
 * other sixteen are blank finals assigned in the static block and read at run time.
 */
package com.ku6.kutv;

public final class Layouts {
	public static final int layout_userlist_item;
	/**
	 * This pull_to_refresh_header is 0x7f030012, unlike the Ids field of the same name at
	 * 0x7f07005b, so callers should qualify it with the class.
	 */
	public static final int pull_to_refresh_header;
	public static final int activity_audio_room;
	public static final int tt_update_notification;
	public static final int activity_room_usersearch;
	public static final int custom_dialog;
	public static final int text_chat_layout = 0x7f030013;
	public static final int layout_present_item;
	public static final int layout_smiley = 0x7f03000f;
	public static final int grid_item_layout;
	public static final int layout_titlebar = 0x7f030010;
	public static final int gridviewlayout;
	public static final int layout_hall;
	public static final int activity_splash = 0x7f030003;
	public static final int layout_login_dialog;
	public static final int layout_roomlist_item;
	public static final int layout_common_dialog = 0x7f03000a;
	public static final int activity_video_room;
	public static final int activity_usercard;
	public static final int layout_chatmsg_item;
	public static final int activity_room_users;

	static {
		// activity_audio_room holds the lowest value, 0x0000, and tt_update_notification the
		// highest, 0x0014.
		activity_audio_room = 0x7f030000;
		activity_room_users = 0x7f030001;
		activity_room_usersearch = 0x7f030002;
		activity_usercard = 0x7f030004;
		activity_video_room = 0x7f030005;
		custom_dialog = 0x7f030006;
		grid_item_layout = 0x7f030007;
		gridviewlayout = 0x7f030008;
		layout_chatmsg_item = 0x7f030009;
		layout_hall = 0x7f03000b;
		layout_login_dialog = 0x7f03000c;
		layout_present_item = 0x7f03000d;
		layout_roomlist_item = 0x7f03000e;
		layout_userlist_item = 0x7f030011;
		pull_to_refresh_header = 0x7f030012;
		tt_update_notification = 0x7f030014;
	}
}
