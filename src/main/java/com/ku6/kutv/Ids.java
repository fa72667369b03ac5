/*
 * Declares 113 int handles that share the upper half 0x7f07, and their lower halves fill 0x0000
 * through 0x0070 with each value used once, so no two fields collide. Forty-two of them get their
 * value where they are declared. These are compile-time constants that callers copy in when they
 * compile, and they can serve as switch case labels. The other seventy-one are blank finals set in
 * the static initializer. Reading one of those goes through the field at run time and first runs
 * that block, which is the only ordering the class imposes.
 */
package com.ku6.kutv;

/**
 * The class is final, so it cannot be subclassed, but it still has Java's implicit public
 * no-argument constructor; an instance carries no data.
 */
public final class Ids {
	/**
	 * This is a blank final, so its value 0x7f070010 comes from the static block, and a switch
	 * cannot use bt_audience as a case label.
	 */
	public static final int bt_audience;
	public static final int viewSmallVideo;
	public static final int tv_balance;
	/**
	 * This is a constant variable: javac copies 0x7f070060 into every class that reads it, so
	 * changing it here means recompiling those readers too. Reading it also does not initialize
	 * this class.
	 */
	public static final int bottom_panel = 0x7f070060;
	public static final int progressBar;
	/**
	 * Strings.sendto holds a different value, 0x7f0b0041, under the same name, so callers must
	 * qualify it with the class.
	 */
	public static final int sendto;
	public static final int pull_to_refresh_image;
	public static final int emoGridView;
	public static final int video_toobar;
	public static final int useritem_icon;
	public static final int layout_commondialog = 0x7f070041;
	public static final int button2 = 0x7f07001a;
	public static final int textView_usercard_userName;
	public static final int button_refill;
	public static final int textview_navbar_title;
	/**
	 * textView1 is 0x7f070021, which shows that the digit in a name says nothing about where the
	 * value falls in the sequence.
	 */
	public static final int textView1 = 0x7f070021;
	public static final int useritem_sign;
	public static final int textview_commondialog_title = 0x7f070043;
	public static final int textview_roomlist_item_roomid;
	public static final int txAppName;
	public static final int grid_layout;
	public static final int layout_present;
	public static final int pull_to_refresh_updated_at;
	public static final int icon_chatmsg;
	public static final int edittext_chat;
	public static final int radio_userroom;
	/**
	 * tip is one of the inline constants near the top of the range, at low half 0x006d.
	 */
	public static final int tip = 0x7f07006d;
	public static final int buttonShowHideSmallVideo;
	public static final int dialog_edit_layout;
	public static final int bt_host;
	public static final int button_keyboard;
	public static final int button_chat_sendmsg;
	public static final int pull_to_refresh_text;
	public static final int useritem_gift;
	public static final int tv_roomlist_playing;
	public static final int pull_to_refresh_progress;
	public static final int useritem_name;
	public static final int textView_usercard_userId;
	public static final int button4 = 0x7f07001c;
	public static final int useritem_gender;
	public static final int button3 = 0x7f07001b;
	public static final int linearlayout_videoroom = 0x7f070033;
	public static final int tv_hostname = 0x7f070007;
	public static final int tv_chatmsg_content;
	public static final int dialog_edit;
	public static final int textViewHost;
	public static final int grid_smiley_layout;
	public static final int buttonUserCardReturn;
	public static final int dialog_message;
	public static final int viewBigVideo;
	public static final int buttonFullScreen;
	/**
	 * Here image sits at 0x006b and image_present at 0x004a; they are unrelated handles despite
	 * the shared prefix.
	 */
	public static final int image = 0x7f07006b;
	public static final int check = 0x7f070001;
	public static final int btn_appicon;
	public static final int dialog_button_cancel;
	public static final int horizontalScrollView_usersInMic = 0x7f070004;
	public static final int container_chatmsg_gender = 0x7f07003e;
	public static final int layout_hall_navbar = 0x7f070054;
	public static final int textview_roomlist_item_usercount;
	public static final int textView_usercard_userSignature;
	public static final int login_text = 0x7f070016;
	public static final int listView_chatMsg;
	public static final int dialog_button_ok;
	/**
	 * Styles.dialog_title uses the same name for 0x7f0c0002, so the class prefix is what tells the
	 * two apart.
	 */
	public static final int dialog_title;
	public static final int gallery_present;
	public static final int listViewSearchUserResult;
	/**
	 * Layouts.pull_to_refresh_header shares this name but holds 0x7f030012, not 0x7f07005b.
	 */
	public static final int pull_to_refresh_header = 0x7f07005b;
	public static final int progressbar_login = 0x7f070049;
	public static final int button_commondialog_ok = 0x7f070046;
	/**
	 * Strings.menu_settings is 0x7f0b0002; only the class qualifier separates it from this
	 * 0x7f07006f.
	 */
	public static final int menu_settings = 0x7f07006f;
	public static final int imageView_usercard_userSex = 0x7f07001e;
	public static final int editTextSearch;
	/**
	 * radio holds the lowest low half, 0x0000. With menu_update at 0x0070, the 113 fields cover
	 * that span with no gap and no repeat.
	 */
	public static final int radio = 0x7f070000;
	public static final int image_present;
	public static final int tv_hosting = 0x7f070008;
	public static final int horizontalScrollView_usercard = 0x7f070018;
	public static final int emoflipper;
	public static final int layout_whole;
	public static final int login_progress = 0x7f070014;
	public static final int layout_commondialog_bottompanel = 0x7f070045;
	public static final int tv_present_tongbao;
	public static final int listview_hall_roomlist;
	public static final int button_emotion;
	public static final int layout_top = 0x7f070027;
	public static final int linearLayout_usercard_photo;
	public static final int firstpageindicator;
	public static final int listView_audioroom_chat;
	public static final int layout_bottom = 0x7f070031;
	public static final int text_title = 0x7f070015;
	/**
	 * The three video buttons buttonFullScreen, buttonShowHideSmallVideo and
	 * buttonSwitchBigSmallVideo get consecutive values 0x002e, 0x002f and 0x0030 in the static
	 * block.
	 */
	public static final int buttonSwitchBigSmallVideo;
	public static final int button_cancel;
	public static final int menu_update;
	public static final int button_navbar_right;
	public static final int layout_commondialog_toppanel = 0x7f070042;
	public static final int imageview_roomlist_item_icon;
	public static final int button_navbar_back = 0x7f070002;
	public static final int textview_commondialog_content = 0x7f070044;
	public static final int tv_maixu = 0x7f07000a;
	/**
	 * imageView2 through imageView5 take consecutive low halves 0x0022 to 0x0025, while imageView1
	 * sits at 0x000b, so the suffix gives no way to derive a value.
	 */
	public static final int imageView2 = 0x7f070022;
	public static final int imageView3 = 0x7f070023;
	public static final int imageView4 = 0x7f070024;
	public static final int imageView5 = 0x7f070025;
	public static final int relativelayout_videozone;
	public static final int bt_admin;
	public static final int bt_paimai = 0x7f070006;
	public static final int btn_emodelete;
	public static final int button_commondialog_cancel = 0x7f070047;
	public static final int imageView1 = 0x7f07000b;
	public static final int layout_video = 0x7f070028;
	public static final int linearLayout_usersInMic;
	public static final int textview_roomlist_item_title;
	public static final int tv_chatmsg_time;
	/**
	 * tv_countdown at 0x0009 is the last inline constant; every field above without an initializer
	 * is a blank final that the block below must assign.
	 */
	public static final int tv_countdown = 0x7f070009;

	static {
		// Each blank final must be assigned exactly once in this block or the class will not
		// compile. The order of the assignments does not matter, because no line reads another
		// field.
		bt_admin = 0x7f07000f;
		bt_audience = 0x7f070010;
		bt_host = 0x7f07000e;
		btn_appicon = 0x7f07003b;
		btn_emodelete = 0x7f070052;
		buttonFullScreen = 0x7f07002e;
		buttonShowHideSmallVideo = 0x7f07002f;
		buttonSwitchBigSmallVideo = 0x7f070030;
		buttonUserCardReturn = 0x7f070017;
		button_cancel = 0x7f070012;
		button_chat_sendmsg = 0x7f070064;
		button_emotion = 0x7f070062;
		button_keyboard = 0x7f070061;
		button_navbar_right = 0x7f070055;
		button_refill = 0x7f070068;
		dialog_button_cancel = 0x7f070039;
		dialog_button_ok = 0x7f070038;
		dialog_edit = 0x7f070037;
		dialog_edit_layout = 0x7f070036;
		dialog_message = 0x7f070035;
		dialog_title = 0x7f070034;
		editTextSearch = 0x7f070011;
		edittext_chat = 0x7f070063;
		emoGridView = 0x7f07003c;
		emoflipper = 0x7f070051;
		firstpageindicator = 0x7f070053;
		gallery_present = 0x7f070066;
		grid_layout = 0x7f07003a;
		grid_smiley_layout = 0x7f07006a;
		icon_chatmsg = 0x7f07003f;
		image_present = 0x7f07004a;
		imageview_roomlist_item_icon = 0x7f07004c;
		layout_present = 0x7f070065;
		layout_whole = 0x7f070026;
		linearLayout_usercard_photo = 0x7f070019;
		linearLayout_usersInMic = 0x7f070005;
		listViewSearchUserResult = 0x7f070013;
		listView_audioroom_chat = 0x7f07000c;
		listView_chatMsg = 0x7f070032;
		listview_hall_roomlist = 0x7f070048;
		// menu_update holds the highest low half in use, so a new handle that must stay unique
		// here can take 0x7f070071.
		menu_update = 0x7f070070;
		progressBar = 0x7f07006e;
		pull_to_refresh_image = 0x7f07005c;
		pull_to_refresh_progress = 0x7f07005d;
		pull_to_refresh_text = 0x7f07005e;
		pull_to_refresh_updated_at = 0x7f07005f;
		radio_userroom = 0x7f07000d;
		relativelayout_videozone = 0x7f070029;
		sendto = 0x7f070067;
		textViewHost = 0x7f07002c;
		textView_usercard_userId = 0x7f07001f;
		textView_usercard_userName = 0x7f07001d;
		textView_usercard_userSignature = 0x7f070020;
		textview_navbar_title = 0x7f070003;
		textview_roomlist_item_roomid = 0x7f07004f;
		textview_roomlist_item_title = 0x7f07004e;
		textview_roomlist_item_usercount = 0x7f070050;
		tv_balance = 0x7f070069;
		tv_chatmsg_content = 0x7f070040;
		tv_chatmsg_time = 0x7f07003d;
		tv_present_tongbao = 0x7f07004b;
		tv_roomlist_playing = 0x7f07004d;
		txAppName = 0x7f07006c;
		useritem_gender = 0x7f070059;
		useritem_gift = 0x7f070057;
		useritem_icon = 0x7f070056;
		useritem_name = 0x7f070058;
		useritem_sign = 0x7f07005a;
		video_toobar = 0x7f07002d;
		// viewBigVideo at 0x002a and viewSmallVideo at 0x002b are adjacent, directly after
		// relativelayout_videozone at 0x0029.
		viewBigVideo = 0x7f07002a;
		viewSmallVideo = 0x7f07002b;
	}
}
