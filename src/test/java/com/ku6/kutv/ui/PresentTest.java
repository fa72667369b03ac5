package com.ku6.kutv.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.stubs.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PresentTest {

	static VideoRoomActivity enterAs(long sndaid, long token) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		Intent start = new Intent("com.ku6.kutv.StartApp").putExtra("sndaid", sndaid).putExtra("token", token)
				.putExtra("number", sndaid).putExtra("name", "Tester").putExtra("sign", "s");
		HallActivity hall = Robolectric.buildActivity(HallActivity.class, start).setup().get();
		Host.settle(() -> hall.roomListView != null && row(hall.roomListView.getAdapter(), 1001) >= 0);
		hall.roomListView.performItemClick(null, row(hall.roomListView.getAdapter(), 1001), 1001);
		Host.settle(() -> shadowOf(hall).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(VideoRoomActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
	}

	private static int row(ListAdapter a, long id) {
		for (int i = 0; a != null && i < a.getCount(); i++)
			if (a.getItemId(i) == id) return i;
		return -1;
	}

	@Test
	public void explore() {
		VideoRoomActivity room = enterAs(20001, 4242);
		Gallery g = room.findViewById(Ids.gallery_present);
		TextView bal = room.findViewById(Ids.tv_balance);
		Host.settle(() -> g.getAdapter().getCount() > 0);
		System.out.println("GALLERY " + g.getAdapter().getCount() + " balance " + bal.getText() + " self " + ServerStandIn.self());
		Host.settle(() -> bal.getText().toString().contains("1000"));
		System.out.println("SENDTO " + ((TextView) room.findViewById(Ids.sendto)).getText() + " recv " + room.receiverId);
		int chat0 = room.chatListView.getAdapter().getCount();
		g.performItemClick(null, 1, 1);
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("DIALOG " + d + " " + ((TextView) d.findViewById(Ids.dialog_message)).getText());
		d.findViewById(Ids.dialog_button_ok).performClick();
		Host.settle(() -> ServerStandIn.coins(20001) < 1000);
		System.out.println("COINS " + ServerStandIn.coins(20001));
		Host.settle(() -> bal.getText().toString().contains("995"));
		Host.settle(() -> room.giftLayout != null);
		Host.settle(() -> room.chatListView.getAdapter().getCount() > chat0);
		System.out.println("CHAT " + room.chatMessages.getLast());
	}
}
