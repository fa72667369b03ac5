/*
 * Test helpers shared by the hall tests and RoomPath. They start HallActivity the way a device
 * does, find a room's row among the list's visible children, read its texts, tap it, and set what
 * ConnectivityManager reports. Rows are matched by item id, which these helpers treat as the room
 * id. Every lookup and tap therefore depends on that mapping and on the row being on screen.
 */
package com.ku6.kutv.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The hall in a test: started as a device starts it, its rows read as shown. */
final class Halls {
	private Halls() {
	}

	/** Starts the app's hall with the intent, or through the launcher when null. */
	static ActivityController<HallActivity> start(Intent intent) {
		if (intent == null) {
			// A null intent means a launcher start, so the package's launch intent is used, as a
			// tap on the app icon would.
			intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ku6.kutv");
		}
		// setup() runs create, start, post-create, resume and visible, so the hall is on screen
		// when this returns.
		return Robolectric.buildActivity(HallActivity.class, intent).setup();
	}

	/** The login dialog (6) was shown and is gone. */
	static boolean loginClosed(HallActivity hall) {
		// Both halves are needed: the last-shown id proves dialog 6 appeared at all, and the null
		// lookup proves it was removed afterwards.
		return Integer.valueOf(6).equals(shadowOf(hall).getLastShownDialogId()) && shadowOf(hall).getDialogById(6) == null;
	}

	/** The shown row of the room, or null. */
	static View row(HallActivity hall, long roomId) {
		PullToRefreshList list = hall.roomListView;
		// The null check covers a hall whose list was never built, as after a failed login. Rows
		// scrolled off screen are not children, so they also give null.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			// Child i sits at adapter position first-visible plus i. For example, with position 2
			// first on screen, child 0 is item 2.
			if (list.getItemIdAtPosition(list.getFirstVisiblePosition() + i) == roomId) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	static String text(HallActivity hall, long roomId, int id) {
		View row = row(hall, roomId);
		return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the room's row, after what is queued on the main thread has run. */
	static void tap(HallActivity hall, long roomId) {
		// Idling first lets pending list updates land, so the row and its position are current
		// when clicked.
		shadowOf(Looper.getMainLooper()).idle();
		View row = row(hall, roomId);
		PullToRefreshList list = hall.roomListView;
		// Calls the item click path with the row's current position and the room id as item id.
		list.performItemClick(row, list.getPositionForView(row), roomId);
	}

	/** Sets the device's network: none (-1), or connected of the type (ConnectivityManager.TYPE_*). */
	static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type leaves no active network, and any other type becomes a connected
		// NetworkInfo of that type.
		NetworkInfo active = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(active);
		// A lookup of the Wi-Fi type sees the active info only when the type is Wi-Fi, and a
		// disconnected Wi-Fi otherwise, so code that asks for Wi-Fi directly agrees with the
		// active network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, type == ConnectivityManager.TYPE_WIFI ? active
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI,
						0, true, NetworkInfo.State.DISCONNECTED));
	}
}
