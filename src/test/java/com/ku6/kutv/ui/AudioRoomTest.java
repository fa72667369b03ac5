/*
 * Opens AudioRoomActivity once the test user has logged in with token 4242 and entered room 1001.
 * The tests check its mic row, chat list, coin balance, member button and gift sending against
 * ServerStandIn. Entry happens only when no room is current; otherwise setup only waits.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.present.Present;
import com.ku6.kutv.stubs.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The audio room screen, started with an intent once Tester (20001, 1000 coins) has entered Music Hall. */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomTest {
	private AudioRoomActivity a;

	@Before
	public void enterAndOpen() {
		// Room state survives between tests, so the entry and the first chat line are set up only
		// when no room is current.
		if (HallClient.getRoomManager().getCurrentRoom() == null) {
			RoomPath.roomIntent(new Intent("com.ku6.kutv.StartApp").putExtra("sndaid", 20001L)
					.putExtra("token", 4242L).putExtra("number", 20001L).putExtra("name", "Tester"), 1001);
			// A line from user 10002 gives the chat list at least one entry.
			ServerStandIn.say(1001, 10002, "hello all");
			Host.settle(() -> !MessageManager.getInstance().getRoomChannel().getRecentLines().isEmpty());
		}
		// The balance and the present list arrive asynchronously; the activity is built only after
		// both are there, so its views start filled.
		Host.settle(() -> HallClient.getSelfInfo().getCoinBalance() > 0
				&& HallClient.getPresentManager().availables != null && !HallClient.getPresentManager().availables.isEmpty());
		a = Robolectric.buildActivity(AudioRoomActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AudioRoomActivity.class)).setup().get();
	}

	@Test
	public void opensWithMicAvatarsChatBalanceAndMembers() {
		LinearLayout mics = a.findViewById(Ids.linearLayout_usersInMic);
		// The mic row holds six child views.
		assertEquals(6, mics.getChildCount());
		ListView chat = a.findViewById(Ids.listView_audioroom_chat);
		assertEquals(MessageManager.getInstance().getRoomChannel().getRecentLines().size(), chat.getCount());
		assertTrue(chat.getCount() > 0);
		assertEquals(ServerStandIn.coins(20001) + "通宝", ((TextView) a.findViewById(Ids.tv_balance)).getText().toString());

		a.findViewById(Ids.button_navbar_right).performClick();
		Intent users = shadowOf(a).getNextStartedActivity();
		assertEquals(RoomUsersActivity.class.getName(), users.getComponent().getClassName());
		// The member list opens for the current room's id.
		assertEquals(1001, users.getLongExtra("roomid", 0));
	}

	@Test
	public void aGiftGoesToTheUserOnMicOnceConfirmed() {
		Present p = (Present) a.giftGallery.getAdapter().getItem(0);
		long coins = ServerStandIn.coins(20001);
		a.giftGallery.performItemClick(null, 0, 0);
		// Clicking the first gift targets user 10001 before any confirmation.
		assertEquals(10001, a.pendingGift.userId);
		// Robolectric's showDialog(id, args) asks only onCreateDialog(id); the platform asks onCreateDialog(id, args)
		Dialog confirm = ReflectionHelpers.callInstanceMethod(a, "onCreateDialog", ClassParameter.from(int.class, 2),
				ClassParameter.from(Bundle.class, new Bundle()));
		// Dialog 2 is built directly through the two-argument onCreateDialog by reflection, and
		// its OK button sends the gift.
		confirm.findViewById(Ids.dialog_button_ok).performClick();
		Host.settle(() -> ServerStandIn.coins(20001) == coins - p.value);
		Host.settle(() -> ((TextView) a.findViewById(Ids.tv_balance)).getText().toString()
				.equals((coins - p.value) + "通宝"));
	}
}
