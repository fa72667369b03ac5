package com.ku6.kutv.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.client.HallClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** Test path into a room as a user takes it: the hall (visitor login), a tap on the room's row on Wi-Fi. */
final class RoomPath {
	private RoomPath() {
	}

	static VideoRoomActivity enter(long roomId) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		Host.settle(() -> row(hall.roomListView, roomId) >= 0);
		int row = row(hall.roomListView, roomId);
		hall.roomListView.performItemClick(null, row, roomId);
		Host.settle(() -> shadowOf(hall).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(VideoRoomActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
	}

	/** Builds the activity that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Row i of the room's chat list as shown. */
	static Spanned line(VideoRoomActivity room, int i) {
		return (Spanned) ((TextView) room.chatAdapter.getView(i, null, room.chatListView)
				.findViewById(Ids.tv_chatmsg_content)).getText();
	}

	/** The chat list's rows, one a line, after the screen's delayed refresh. */
	static String lines(VideoRoomActivity room) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < room.chatAdapter.getCount(); i++) {
			all.append(line(room, i)).append('\n');
		}
		return all.toString();
	}

	static void send(VideoRoomActivity room, String text) {
		room.inputEdit.setText(text);
		room.findViewById(Ids.button_chat_sendmsg).performClick();
	}

	private static int row(ListView list, long roomId) {
		ListAdapter a = list == null ? null : list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (a.getItemId(i) == roomId) {
				return i;
			}
		}
		return -1;
	}
}
