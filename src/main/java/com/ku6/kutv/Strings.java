/*
 * Declares 82 int handles that share the upper half 0x7f0b, and their lower halves run 0x0000 to
 * 0x0051 with each used once. Eighteen are compile-time constants that callers inline and may use
 * as case labels. The remaining sixty-four are blank finals set in the static block, which runs on
 * the first read of any of them. The class has no methods and no mutable state.
 */
package com.ku6.kutv;

public final class Strings {
	public static final int search;
	public static final int layout_title_hall = 0x7f0b000b;
	public static final int charge;
	/**
	 * Ids.menu_settings carries the same name with value 0x7f07006f, so an unqualified import of
	 * both classes' members would clash.
	 */
	public static final int menu_settings = 0x7f0b0002;
	public static final int present_channel_lost;
	/**
	 * The title_activity_ constants take consecutive values from 0x0003 to 0x0009, all set inline.
	 */
	public static final int title_activity_main = 0x7f0b0003;
	public static final int sendpresent_invalid_token_ok;
	public static final int title_activity_roomList = 0x7f0b0004;
	public static final int press_again_exit;
	public static final int room_err_common;
	public static final int self;
	public static final int onetoone;
	public static final int send;
	public static final int setting_about_new_version;
	public static final int room_closed;
	public static final int title_activity_audioRoom = 0x7f0b0006;
	public static final int cancel;
	public static final int last_update;
	public static final int getmoney_invalid_token;
	public static final int notification_download_title;
	public static final int dialog_button_negative;
	public static final int dialog_button_positive;
	public static final int sendpresent_fail_prompt;
	public static final int tongbao;
	public static final int host_remaining;
	public static final int refreshing;
	public static final int pull_to_refresh;
	/**
	 * btn_title_back at 0x000a is followed by layout_title_hall at 0x000b.
	 */
	public static final int btn_title_back = 0x7f0b000a;
	public static final int present_confirm;
	public static final int release_to_refresh;
	public static final int dialog_no_network_tip;
	public static final int gift;
	public static final int dialog_network_tip;
	public static final int present_no_money;
	public static final int room_err_invalid_password;
	public static final int hosting;
	public static final int no_host;
	public static final int dialog_message_login_fail;
	public static final int title_activity_usercard = 0x7f0b0009;
	public static final int hello_world = 0x7f0b0001;
	public static final int title_activity_searchUser = 0x7f0b0008;
	public static final int title_activity_videoRoom = 0x7f0b0005;
	public static final int flower;
	public static final int verifytoken;
	public static final int msg_from;
	public static final int smr_only_admin_public_chat;
	public static final int room_err_full;
	public static final int present_no_host;
	public static final int smr_send_too_fast;
	public static final int member;
	public static final int discuss_mgs = 0x7f0b001d;
	public static final int textview_roomitem_title;
	public static final int textview_roomitem_roomid;
	public static final int check_update_failed;
	public static final int smr_des_user_not_found;
	public static final int hall_room_playing;
	public static final int title_activity_userList = 0x7f0b0007;
	/**
	 * room_user_host, room_user_admin and room_user_audience are inline constants at 0x004b,
	 * 0x004c and 0x004d, so a single switch can branch on all three.
	 */
	public static final int room_user_host = 0x7f0b004b;
	public static final int check_update;
	/**
	 * app_name holds the lowest low half, 0x0000.
	 */
	public static final int app_name = 0x7f0b0000;
	public static final int smr_close_public_chat;
	public static final int sendpresent_invalid_token;
	public static final int room_user_admin = 0x7f0b004c;
	public static final int smr_forbid_chat;
	public static final int smr_reject_user_private_chat;
	public static final int room_user_audience = 0x7f0b004d;
	public static final int textview_roomitem_onlinecount;
	public static final int commom_img_msg;
	public static final int setting_update_download_fail;
	public static final int dialog_title_need_password;
	public static final int dialog_title_tip;
	public static final int room_err_not_is_admin;
	public static final int setting_update_SDcard_not_exist;
	public static final int flower_format;
	public static final int onetoall;
	/**
	 * Ids.sendto holds 0x7f070067 under the same name; the two are not interchangeable.
	 */
	public static final int sendto;
	public static final int check_update_newest;
	public static final int dialog_login_progress = 0x7f0b002c;
	public static final int hall_room_will_play;
	/**
	 * hall_menu_update at 0x002b and dialog_login_progress at 0x002c are inline, while the
	 * neighbouring check_update values are set in the static block.
	 */
	public static final int hall_menu_update = 0x7f0b002b;
	public static final int us;
	public static final int present_networkerror;

	static {
		// Every blank final above must receive exactly one assignment here or compilation fails.
		// The block reads no field, so the order of its lines has no effect.
		cancel = 0x7f0b0043;
		charge = 0x7f0b0049;
		check_update = 0x7f0b0028;
		check_update_failed = 0x7f0b002a;
		check_update_newest = 0x7f0b0029;
		commom_img_msg = 0x7f0b001a;
		dialog_button_negative = 0x7f0b0014;
		dialog_button_positive = 0x7f0b0013;
		dialog_message_login_fail = 0x7f0b0012;
		dialog_network_tip = 0x7f0b0010;
		dialog_no_network_tip = 0x7f0b0011;
		dialog_title_need_password = 0x7f0b0015;
		dialog_title_tip = 0x7f0b000f;
		flower = 0x7f0b001b;
		// flower_format at 0x0033 and flower at 0x001b are separate handles, even though one name
		// extends the other.
		flower_format = 0x7f0b0033;
		getmoney_invalid_token = 0x7f0b0045;
		gift = 0x7f0b001c;
		hall_room_playing = 0x7f0b0026;
		hall_room_will_play = 0x7f0b0027;
		host_remaining = 0x7f0b0038;
		hosting = 0x7f0b0039;
		// last_update holds the highest low half, 0x0051, so the next unused value would be
		// 0x7f0b0052.
		last_update = 0x7f0b0051;
		member = 0x7f0b0036;
		msg_from = 0x7f0b0034;
		no_host = 0x7f0b0040;
		notification_download_title = 0x7f0b0023;
		onetoall = 0x7f0b0018;
		onetoone = 0x7f0b0019;
		present_channel_lost = 0x7f0b003b;
		present_confirm = 0x7f0b003e;
		present_networkerror = 0x7f0b003a;
		present_no_host = 0x7f0b003d;
		present_no_money = 0x7f0b003c;
		press_again_exit = 0x7f0b0044;
		pull_to_refresh = 0x7f0b004f;
		refreshing = 0x7f0b0050;
		release_to_refresh = 0x7f0b004e;
		room_closed = 0x7f0b0037;
		room_err_common = 0x7f0b0021;
		room_err_full = 0x7f0b001e;
		room_err_invalid_password = 0x7f0b001f;
		room_err_not_is_admin = 0x7f0b0020;
		search = 0x7f0b0035;
		self = 0x7f0b0016;
		send = 0x7f0b0042;
		sendpresent_fail_prompt = 0x7f0b0048;
		// sendpresent_invalid_token at 0x0046 and sendpresent_invalid_token_ok at 0x0047 are
		// adjacent.
		sendpresent_invalid_token = 0x7f0b0046;
		sendpresent_invalid_token_ok = 0x7f0b0047;
		sendto = 0x7f0b0041;
		setting_about_new_version = 0x7f0b0022;
		setting_update_SDcard_not_exist = 0x7f0b0025;
		setting_update_download_fail = 0x7f0b0024;
		// The smr_ handles occupy 0x002d through 0x0032 without a gap.
		smr_close_public_chat = 0x7f0b002f;
		smr_des_user_not_found = 0x7f0b0032;
		smr_forbid_chat = 0x7f0b002e;
		smr_only_admin_public_chat = 0x7f0b0030;
		smr_reject_user_private_chat = 0x7f0b002d;
		smr_send_too_fast = 0x7f0b0031;
		// The three textview_roomitem_ handles run title 0x000c, roomid 0x000d and onlinecount
		// 0x000e, which is the reverse of their line order here.
		textview_roomitem_onlinecount = 0x7f0b000e;
		textview_roomitem_roomid = 0x7f0b000d;
		textview_roomitem_title = 0x7f0b000c;
		tongbao = 0x7f0b003f;
		us = 0x7f0b0017;
		verifytoken = 0x7f0b004a;
	}
}
