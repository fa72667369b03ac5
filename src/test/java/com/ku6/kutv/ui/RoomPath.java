/*
 * Gives the room tests a shared route into a video room. roomIntent sets Wi-Fi, starts the hall,
 * waits for the room's row, taps it and returns the intent the hall started. Callers then build
 * that intent into a VideoRoomActivity. leave() must run after each such test, since it leaves a
 * busy room, logs out and resets ServerStandIn. The other helpers build the activity another one
 * started last, read the chat list as rendered, and send chat text through the input box.
 */
package com.ku6.kutv.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.stubs.ServerStandIn;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test path into a room as a user takes it: the hall (visitor login), a tap on the room's row on Wi-Fi. */
public final class RoomPath {
	private RoomPath() {
	}

	/** Hall (launcher: visitor; or started with start) → login → tap the room's row on Wi-Fi → the room intent. */
	public static Intent roomIntent(Intent start, long roomId) {
		// Wi-Fi is set before the hall starts, so the tap enters without the mobile-data question
		// or the no-network warning.
		Halls.network(ConnectivityManager.TYPE_WIFI);
		HallActivity hall = Halls.start(start).get();
		Host.settle(() -> Halls.row(hall, roomId) != null);
		Halls.tap(hall, roomId);
		Host.settle(() -> shadowOf(hall).peekNextStartedActivity() != null);
		// This consumes the queued intent, so a later peek on this hall finds nothing.
		return shadowOf(hall).getNextStartedActivity();
	}

	/** Leaves the room the app is in, logs out, and gives the stand-in its data back. */
	public static void leave() {
		ActiveRoom room = HallClient.getRoomManager().getCurrentRoom();
		// A null room means nothing was entered, and the busy check skips a room that is not in
		// use.
		if (room != null && room.isBusy()) {
			room.leaveRoom();
		}
		HallClient.getHallManager().logout();
		ServerStandIn.reset();
	}

	static VideoRoomActivity enter(long roomId) {
		return Robolectric.buildActivity(VideoRoomActivity.class, roomIntent(null, roomId)).setup().get();
	}

	/** Builds the activity that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// The intent is taken off the queue, so each started activity can be built this way only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Row i of the room's chat list as shown. */
	static Spanned line(VideoRoomActivity room, int i) {
		// getView with no recycled view inflates a fresh row bound as the adapter binds it, and
		// the cast requires the content text to be Spanned.
		return (Spanned) ((TextView) room.chatAdapter.getView(i, null, room.chatListView)
				.findViewById(Ids.tv_chatmsg_content)).getText();
	}

	/** The chat list's rows, one a line, after the screen's delayed refresh. */
	static String lines(VideoRoomActivity room) {
		// 600 ms of looper time covers the chat list's delayed refresh before the rows are read.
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
}
