/*
 * Drives the hall screen under Robolectric to check what a tap on a room row does. On Wi-Fi it
 * opens the video room. With no network it warns, and on mobile data it asks first. It also checks
 * the toasts shown when ServerStandIn refuses an entry, and the password prompt. Each test starts
 * from a reset ServerStandIn and a hall whose list already shows room 1003, and ends by leaving
 * any room and tearing the activity down. The helpers wait with Host.settle and read dialogs by id
 * from the activity's shadow.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.stubs.ServerStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: entering a room by tapping it, password rooms, and why an entry fails. */
@RunWith(RobolectricTestRunner.class)
public class HallRoomEntryTest {
	private ActivityController<HallActivity> app;
	private HallActivity hall;

	@Before
	public void start() {
		ServerStandIn.reset();
		app = Halls.start(null);
		hall = app.get();
		// Row 1003 only appears once login and the list load have finished, so waiting for it
		// keeps every tap from racing the start-up.
		Host.settle(() -> Halls.row(hall, 1003) != null);
		// Wi-Fi is the default for every test, and tests that need another network override it
		// before tapping.
		Halls.network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void close() {
		// The room manager is reached through HallClient's static accessor rather than the
		// activity, so leaving here keeps a room entered by one test from still being current in
		// the next.
		HallClient.getRoomManager().leaveRoom();
		app.pause().stop().destroy();
	}

	/** Waits for the video room the hall opens, and checks it is the room the stand-in has the app in. */
	private void assertOpened(long roomId) {
		// The hall starts the room asynchronously, so this polls until an intent is queued, and
		// getNextStartedActivity then takes it off the queue.
		Host.settle(() -> shadowOf(hall).peekNextStartedActivity() != null);
		Intent room = shadowOf(hall).getNextStartedActivity();
		assertEquals(VideoRoomActivity.class.getName(), room.getComponent().getClassName());
		assertEquals(roomId, room.getLongExtra("roomid", 0));
		assertEquals(roomId, ServerStandIn.room());
		assertTrue(HallClient.getRoomManager().getCurrentRoom().isReady());
		assertNotNull(MessageManager.getInstance().getRoomChannel());
	}

	private Dialog shownDialog(int id) {
		// A dialog can exist before it is shown, so both its lookup and isShowing are waited for.
		Host.settle(() -> shadowOf(hall).getDialogById(id) != null && shadowOf(hall).getDialogById(id).isShowing());
		return shadowOf(hall).getDialogById(id);
	}

	@Test
	public void tapOnWifiEntersTheRoom() {
		Halls.tap(hall, 1001);
		assertOpened(1001);
	}

	@Test
	public void tapWithoutNetworkWarnsAndOnMobileAsksFirst() {
		// -1 clears the active network, which the hall answers with dialog 5, and its OK only
		// dismisses it.
		Halls.network(-1);
		Halls.tap(hall, 1001);
		shownDialog(5).findViewById(Ids.dialog_button_ok).performClick();
		Halls.network(ConnectivityManager.TYPE_MOBILE);
		Halls.tap(hall, 1001);
		Dialog ask = shownDialog(4);
		// Letting ServerStandIn finish what is in flight makes the next two asserts prove that the
		// mobile-data question holds the entry back until its OK.
		ServerStandIn.await();
		assertEquals(0, ServerStandIn.room());
		assertNull(shadowOf(hall).peekNextStartedActivity());
		ask.findViewById(Ids.dialog_button_ok).performClick();
		assertOpened(1001);
	}

	private void assertToast(String text) {
		Host.settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void refusedEntryToastsWhy() {
		// Each restriction yields its own toast: a limit of 8 on room 1001 gives the full-room
		// text, and an unlimited count with the flag set on room 1003 gives the admins-only text.
		ServerStandIn.restrict(1001, 8, false);
		Halls.tap(hall, 1001);
		assertToast("房间人数已满");
		ServerStandIn.restrict(1003, Integer.MAX_VALUE, true);
		Halls.tap(hall, 1003);
		assertToast("该房间只对管理员开放");
		// A closed room sends no refusal, so the looper is advanced 10 seconds before the generic
		// failure toast is expected.
		ServerStandIn.close(1003);
		Halls.tap(hall, 1003);
		ServerStandIn.await();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertToast("进入房间失败");
		// None of the three refused taps started a video room.
		assertNull(shadowOf(hall).peekNextStartedActivity());
	}

	private void answer(String password, int button) {
		// Dialog 3 is the password prompt, and it is looked up fresh on each call because every
		// tap can show a new one.
		Dialog ask = shownDialog(3);
		((EditText) ask.findViewById(Ids.dialog_edit)).setText(password);
		ask.findViewById(button).performClick();
	}

	@Test
	public void passwordRoomAsksAgainAfterCancelOrAWrongOneAndEntersWithTheRightOne() {
		Halls.tap(hall, 1002);
		// Cancel, Back and a wrong password each leave the hall ready to ask again on the next
		// tap, and only the right password enters.
		answer("", Ids.dialog_button_cancel);
		Halls.tap(hall, 1002);
		shownDialog(3).onBackPressed();
		Halls.tap(hall, 1002);
		answer("wrong", Ids.dialog_button_ok);
		assertToast("房间密码错误");
		Halls.tap(hall, 1002);
		answer("secret", Ids.dialog_button_ok);
		assertOpened(1002);
	}
}
