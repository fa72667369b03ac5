/*
 * Shows an audio room: a row of mic-user thumbnails, a gift gallery, the room chat and the coin
 * balance. Picking a gift runs sendGift, which checks the network, the balance and the selected
 * mic slot. It then fills a ChannelInfo into pendingGift and opens confirm dialog 2 with a message
 * built from the gift. The activity registers itself as the PresentManager listener in onCreate
 * and clears that in finish. Gift downloads refresh the gallery, and any registered hall message
 * redraws the balance.
 */
package com.ku6.kutv.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ku6.kutv.Ids;
import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.ImageUtils;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.NavBarActivity;
import com.ku6.kutv.Strings;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.RoomMember;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.present.Present;
import com.ku6.kutv.client.present.PresentListener;
import com.ku6.kutv.client.present.PresentManager;
import com.ku6.kutv.network.message.ChannelInfo;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.ui.adapter.ChatMsgAdapter;
import com.ku6.kutv.ui.adapter.GiftAdapter;

import java.util.LinkedList;

public class AudioRoomActivity extends NavBarActivity
		implements
			OnClickListener,
			OnItemClickListener,
			PresentListener {
	private static final String TAG = AudioRoomActivity.class.getSimpleName();

	LinkedList chatMessages;
	Gallery giftGallery;
	ListView chatList;

	@Override
	public void finish() {
		HallClient.getPresentManager().listener = null;
		super.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Ids.button_chat_sendmsg) {
		} else if (v.getId() == Ids.button_refill) {
		} else if (v.getId() == Ids.button_emotion) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.activity_audio_room);
		setRightButtonText(getString(Strings.member));

		LinearLayout userLayout = (LinearLayout) findViewById(Ids.linearLayout_usersInMic);
		// Five bordered launcher icons: index 0 is blue, 1 green and 2 magenta, while 3 and 4 both
		// fall to the default yellow.
		for (int i = 0; i < 5; i++) {
			ImageView view = new ImageView(this);
			Bitmap b = BitmapFactory.decodeResource(getResources(),
					DrawableRes.ic_launcher);
			int color;
			switch (i) {
				case 0 :
					color = Color.BLUE;
					break;
				case 1 :
					color = Color.GREEN;
					break;
				case 2 :
					color = Color.MAGENTA;
					break;
				default :
					color = Color.YELLOW;
					break;
			}
			b = ImageUtils.addBorder(b, 10, color, 4);
			view.setImageBitmap(b);
			userLayout.addView(view);
		}
		// One more image, the audio room picture with rounded corners, is appended after the five.
		ImageView view = new ImageView(this);
		view.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(
				getResources(), DrawableRes.roomlistphoto_audio), 20));
		userLayout.addView(view);

		// gift list
		giftGallery = (Gallery) findViewById(Ids.gallery_present);
		giftGallery.setAdapter(new GiftAdapter(this));
		// Starts the gallery on its middle item; with 9 gifts, 9 / 2 selects position 4.
		giftGallery.setSelection(giftGallery.getAdapter().getCount() / 2);
		giftGallery.setOnItemClickListener(this);
		// Set here and cleared in finish, so PresentManager callbacks reach only a live activity.
		HallClient.getPresentManager().listener = this;

		// chat list
		chatMessages = MessageManager.getInstance().getRoomChannel()
				.getRecentLines();
		ChatMsgAdapter chatMsgAdapter = new ChatMsgAdapter(this, chatMessages);
		chatList = (ListView) findViewById(Ids.listView_audioroom_chat);
		chatList.setAdapter(chatMsgAdapter);

		// The three buttons are looked up only when the send button exists in this layout; their
		// clicks all land in onClick.
		if (findViewById(Ids.button_chat_sendmsg) != null) {
			findViewById(Ids.button_chat_sendmsg).setOnClickListener(this);
			findViewById(Ids.button_refill).setOnClickListener(this);
			findViewById(Ids.button_emotion).setOnClickListener(this);
		}
		showBalance();
		// Whichever of these three codes arrives, onHallMessage only redraws the balance.
		registerListener(8193);
		registerListener(8206);
		registerListener(8201);
	}

	/** The coin balance in whole units; the account reply, a change notice or a present ack brings the new one. */
	@Override
	public void onHallMessage(int what, Packet p, Object extra) {
		showBalance();
	}

	/**
	 * Integer division drops the hundredths: a balance of 12345 shows as 123.
	 */
	private void showBalance() {
		((TextView) findViewById(Ids.tv_balance)).setText(getString(Strings.tongbao,
				HallClient.getSelfInfo().getCoinBalance() / 100));
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Dialog 2 is built once and Android caches it, so onPrepareDialog refreshes its text on
		// later shows.
		Dialog dialog = null;
		switch (id) {
			case 2 :
				dialog = new ConfirmDialog(this, "", args.getString("message"),
						"送出", "取消");
				((ConfirmDialog) dialog)
						.setButtonListener(new DialogOkClickListener(this, ((ConfirmDialog) dialog)));
				break;
			default :
				dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}

	/**
	 * trigger on click gift icon
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		GiftAdapter adapter = (GiftAdapter) giftGallery.getAdapter();
		Present present = (Present) adapter.getItem(position);
		sendGift(present, 1);
	}

	@Override
	public void onNavBarRightClick(View button) {
		Intent intent = new Intent(this, RoomUsersActivity.class);
		// Passes the current room's id to the users screen as the roomid extra.
		intent.putExtra("roomid", HallClient.getRoomManager().getCurrentRoom().getRoomId());
		startActivity(intent);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
			// Needed because the cached dialog would otherwise keep the first gift's message.
			case 2 :
				((ConfirmDialog) dialog).setMessageText(args
						.getString("message"));
				break;
			default :
				break;
		}
		super.onPrepareDialog(id, dialog, args);
	}

	private void sendGift(Present p, int number) {
		// A null present or a count of zero is only logged.
		if (p == null || number == 0) {
			Log.i(TAG, "参数错误");
			return;
		}
		if (!HallClient.getInstance().isNetworkAvailable()) {
			Toast.makeText(this, "网络不可用，不能够送礼物！", Toast.LENGTH_SHORT)
					.show();
		} else {
			MessageManager messageManager = MessageManager.getInstance();
			// Cost is value times count, compared with the balance in whole units. With value 50
			// and count 3 the cost is 150, which is more than 123 when the balance is 12345, so
			// the refill toast shows.
			if ((p.value * number) > (HallClient.getSelfInfo()
					.getCoinBalance() / 100L)) {
				Toast.makeText(this, "通宝数量不足，请先充值！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The gift goes to the user on the big video.
				long userID = HallClient.getRoomManager().getCurrentRoom()
						.getMicSlotManager().getSelectedSlot().getUserId();
				// A selected slot whose user id is 0 means nobody is on the big video, so no gift
				// is prepared.
				if (userID == 0) {
					Toast.makeText(this, "大视频上没有人！", Toast.LENGTH_SHORT).show();
				} else {
					// user exist, send gift
					ChannelInfo gift = new ChannelInfo();
					gift.sessionId = messageManager.getSelfId();
					gift.userId = userID;
					gift.timestamp = HallClient.getRoomManager()
							.getCurrentRoom().getRoomId();
					gift.width = p.presentId;
					gift.height = number;
					gift.name = HallClient.getLoginToken();
					// Award levels map in reverse: 1 gives flags 3, 2 gives 2, 3 gives 1, and any
					// other value gives 0.
					if (p.award == 1) {
						gift.flags = 3;
					} else if (p.award == 2) {
						gift.flags = 2;
					} else if (p.award == 3) {
						gift.flags = 1;
					} else {
						gift.flags = 0;
					}
					// sendGift sends nothing itself; the packet waits in pendingGift while dialog
					// 2 asks for confirmation, and the dialog's OK listener is handed this
					// activity.
					pendingGift = gift;
					String name = "";
					if (0 == userID) {
						name = "大家";
					} else {
						RoomMember member = messageManager.getRoomUsers()
								.getById(userID);
						// Falls back to the numeric id as text when the member list has no entry.
						if (null != member) {
							name = member.getDisplayName();
						} else {
							name = userID + "";
						}
					}
					// The message shows the unit price p.value, not the total for number items.
					String message = String.format(
							"您确定要花费%d通宝送给%s%d%s“%s”吗？", p.value, name, number,
							p.unit, p.name);
					Bundle bundle = new Bundle();
					bundle.putString("message", message);
					showDialog(2, bundle);
				}
			}
		}
	}

	ChannelInfo pendingGift;

	@Override
	public void onDownloadFinished(PresentManager manager, boolean success) {
		BaseAdapter adapter = (BaseAdapter) giftGallery.getAdapter();
		// Redraws the gallery whether or not the download succeeded.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDownloadStarted(PresentManager manager) {
	}

	@Override
	public void onFileProgress(PresentManager manager, int progress,
			boolean load) {
	}

	@Override
	public void onRefreshStarted(PresentManager manager) {
	}

	@Override
	public void onXmlLoaded(PresentManager manager, boolean loaded) {
	}

}
