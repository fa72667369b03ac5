/*
 * Checks the room's users screen. Its host, audience and admin tabs list names in the expected
 * order and follow joins, leaves and mic-order changes from ServerStandIn. A search launch builds
 * the screen without tabs. names() renders every adapter row and joins the shown names with
 * commas, and the other user tests use it to compare lists too. openUsers() enters room 1001 and
 * opens the screen from the nav bar button. RoomPath.leave runs after each test.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.client.room.RoomUserManager;
import com.ku6.kutv.stubs.ServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoomUsersTest {
	@After
	public void leaveRoom() {
		RoomPath.leave();
	}

	/** The names the list shows, as a user reads them. */
	static String names(ListView list) {
		ListAdapter a = list.getAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++) {
			// A comma goes before every name but the first, so three rows read, for example,
			// Anna,Chen,Dora.
			out.append(out.length() == 0 ? "" : ",").append(
					((TextView) a.getView(i, null, list).findViewById(Ids.useritem_name)).getText());
		}
		return out.toString();
	}

	static RoomUsersActivity openUsers() {
		VideoRoomActivity room = RoomPath.enter(1001);
		room.findViewById(Ids.button_navbar_right).performClick();
		return RoomPath.next(room, RoomUsersActivity.class);
	}

	@Test
	public void tabsShowTheRoomsUsersPastOnePageAndFollowJoinsAndLeaves() {
		VideoRoomActivity room = RoomPath.enter(1001);
		RoomUserManager session = room.room.getSession();
		// User 10008 must be known before leaving, or its absence below would prove nothing.
		Host.settle(() -> session.getUser(10008) != null);
		// with no users screen open, one who leaves is still dropped from the room's users
		ServerStandIn.leave(1001, 10008);
		Host.settle(() -> {
			// Each settle attempt also advances the looper 200 ms, which the leave needs before it
			// reaches the session.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return session.getUser(10008) == null;
		});
		room.findViewById(Ids.button_navbar_right).performClick();
		RoomUsersActivity users = RoomPath.next(room, RoomUsersActivity.class);
		// The app's own visitor shows as Guest followed by the id ServerStandIn gave it.
		String guest = "Guest" + ServerStandIn.self();
		// on mic first, then the mic order
		Host.settle(() -> names(users.userList).equals("Anna,Chen,Dora"));
		users.roleGroup.check(Ids.bt_audience);
		// six in the audience, five to a page
		Host.settle(() -> names(users.userList).equals("Chen,Dora,Emil,Fay,Gus," + guest));
		users.roleGroup.check(Ids.bt_admin);
		Host.settle(() -> names(users.userList).equals("Anna,Boris"));

		// Admins drop out and come back as users leave and rejoin, and the order is kept, with
		// Boris returning after Anna.
		ServerStandIn.leave(1001, 10002);
		Host.settle(() -> names(users.userList).equals("Anna"));
		ServerStandIn.join(1001, 10002);
		Host.settle(() -> names(users.userList).equals("Anna,Boris"));
		users.roleGroup.check(Ids.bt_audience);
		// Dora (10004) leaving removes her from the audience tab, and the rest keep their order.
		ServerStandIn.leave(1001, 10004);
		Host.settle(() -> names(users.userList).equals("Chen,Emil,Fay,Gus," + guest));
		users.roleGroup.check(Ids.bt_host);
		// Putting 10005 in the mic order adds Emil to the host tab after the users on mic.
		ServerStandIn.micOrder(1001, 10005, true);
		Host.settle(() -> names(users.userList).equals("Anna,Chen,Emil"));
	}

	@Test
	public void aSearchLaunchShowsNoTabsAndOutlivesMicChanges() {
		VideoRoomActivity room = RoomPath.enter(1001);
		// A search intent with a query is the other way in, and the screen then builds no tab
		// group.
		Intent search = new Intent(room, RoomUsersActivity.class).setAction(Intent.ACTION_SEARCH)
				.putExtra("roomid", 1001L).putExtra(SearchManager.QUERY, "Anna");
		RoomUsersActivity users = Robolectric.buildActivity(RoomUsersActivity.class, search).setup().get();
		ServerStandIn.micOrder(1001, 10005, true);
		// Waiting for the mic change to reach the session shows that the search screen, with no
		// roleGroup to update, survives it.
		Host.settle(() -> Arrays.asList(room.room.getSession().getMicOrder()).contains(10005L));
		assertNull(users.roleGroup);
	}
}
