/*
 * Checks the video room as a visitor enters it from the hall. It covers the title, buttons,
 * receiver and mic text on entry, and closing when the room was not entered. It also covers mic
 * slots opening and closing, video reshaping, rename and kick events, toolbar timing and video
 * buttons, pausing on home, lock and the users screen, and the double-Back exit. open() follows
 * RoomPath into room 1001 and waits until the big stream has an initialised mic user. MicSlot's
 * private audio and video flags are read through flag(), and RoomPath.leave ends every test.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.client.room.MicSlot;
import com.ku6.kutv.stubs.ServerStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The video room as a visitor enters it from the hall: Music Hall (1001), Anna (10001) on mic 1. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomTest {
	private final Application app = RuntimeEnvironment.getApplication();

	static ActivityController<VideoRoomActivity> open() {
		ActivityController<VideoRoomActivity> c = Robolectric.buildActivity(VideoRoomActivity.class, RoomPath.roomIntent(null, 1001))
				.setup();
		// The big stream's user is set after entry, so the mic assertions wait until it exists and
		// is initialised.
		Host.settle(() -> c.get().bigStream.getMicUser() != null && c.get().bigStream.getMicUser().isInitialized());
		return c;
	}

	static boolean flag(MicSlot slot, String name) {
		// Reads a private boolean field by name, so a field renamed in MicSlot fails here at run
		// time.
		return ReflectionHelpers.<Boolean>getField(slot, name);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@After
	public void leaveRoom() {
		RoomPath.leave();
	}

	@Test
	public void opensTheEnteredRoom() {
		VideoRoomActivity a = open().get();
		assertFalse(a.isFinishing());
		assertEquals("Music Hall", text(a.findViewById(Ids.textview_navbar_title)));
		assertEquals("成员", text(a.findViewById(Ids.button_navbar_right)));
		assertNotNull(((ListView) a.findViewById(Ids.listView_chatMsg)).getAdapter());
		assertNotNull(a.gallery.getAdapter());
		assertFalse(text(a.findViewById(Ids.tv_balance)).isEmpty());
		assertEquals("送给：Anna", text(a.findViewById(Ids.sendto)));
		assertEquals("Anna 正在麦上", a.hostCountdownText.getText().toString());

		a.findViewById(Ids.button_navbar_right).performClick();
		Intent users = shadowOf(a).getNextStartedActivity();
		assertEquals(RoomUsersActivity.class.getName(), users.getComponent().getClassName());
		// The users screen receives the room id as a long extra named roomid.
		assertEquals(1001, users.getLongExtra("roomid", 0));
	}

	@Test
	public void aRoomNotEnteredClosesTheScreen() {
		// The intent names room 1002, which was never entered, so create() alone finishes the
		// activity with the room-closed toast.
		ActivityController<VideoRoomActivity> c = Robolectric.buildActivity(VideoRoomActivity.class,
				new Intent(app, VideoRoomActivity.class).putExtra("roomid", 1002L)).create();
		assertTrue(c.get().isFinishing());
		assertEquals("房间已关闭", ShadowToast.getTextOfLatestToast());
		// Destroyed directly because only create() ran.
		c.destroy();
	}

	@Test
	public void micStartAndStopOpenAndCloseTheSlots() {
		VideoRoomActivity a = open().get();
		MicSlot mic1 = a.room.getMicSlotManager().getSlot(1), mic2 = a.room.getMicSlotManager().getSlot(2);
		assertEquals(10001, mic1.getUserId());
		assertEquals(View.GONE, a.smallVideoView.getVisibility());

		// Chen (10003) taking mic 2 opens that slot's audio and video and shows the small video
		// view.
		ServerStandIn.micOn(1001, 10003, 2, -1);
		Host.settle(() -> mic2.getUserId() == 10003);
		assertTrue(flag(mic2, "audioOpened") && flag(mic2, "videoOpened"));
		assertEquals(View.VISIBLE, a.smallVideoView.getVisibility());

		// Mic 1 going off clears its user and both flags and hides the host countdown line.
		ServerStandIn.micOff(1001, 1);
		Host.settle(() -> mic1.getUserId() == 0);
		assertFalse(flag(mic1, "audioOpened") || flag(mic1, "videoOpened"));
		assertEquals(View.GONE, a.hostCountdownText.getVisibility());

		// Boris on mic 1 with 30 as the last argument brings back a countdown text naming him and
		// makes him the present receiver.
		ServerStandIn.micOn(1001, 10002, 1, 30);
		Host.settle(() -> a.hostCountdownText.getText().toString().startsWith("Boris 正在麦上，还剩"));
		assertTrue(flag(mic1, "audioOpened"));
		assertEquals("送给：Boris", text(a.findViewById(Ids.sendto)));
	}

	@Test
	public void aNewVideoSizeReshapesThePicture() {
		VideoRoomActivity a = open().get();
		View picture = a.bigVideoView.getChildAt(0);
		// Reporting 16 by 9 resizes the big view's first child. The ratio is checked within 0.02,
		// so for 16/9 = 1.777… any value from about 1.758 to 1.798 passes.
		a.bigVideoView.setVideoInfo(false, 16, 9);
		// The resize is posted, so the looper must idle before the size is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(16f / 9, (float) picture.getWidth() / picture.getHeight(), 0.02f);
	}

	@Test
	public void kickAndRoomInfoEvents() {
		VideoRoomActivity a = open().get();
		ServerStandIn.rename(1001, "Jazz Hall");
		Host.settle(() -> text(a.findViewById(Ids.textview_navbar_title)).equals("Jazz Hall"));

		ServerStandIn.kick(1001, 10004);
		// Kicking another user leaves the screen open. await and idle make sure the event was
		// handled before that is checked.
		ServerStandIn.await();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());

		// Kicking the app's own user finishes the screen with the room-closed toast.
		ServerStandIn.kick(1001, ServerStandIn.self());
		Host.settle(a::isFinishing);
		assertEquals("房间已关闭", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toolbarAndButtons() {
		VideoRoomActivity a = open().get();
		ServerStandIn.micOn(1001, 10003, 2, -1);
		Host.settle(() -> a.smallVideoView.getVisibility() == View.VISIBLE);
		View big = a.findViewById(Ids.viewBigVideo);
		// After 6 s with no touch, the toolbar is hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.GONE, a.toolbarView.getVisibility());
		long t = SystemClock.uptimeMillis();
		// A touch shows the toolbar. Counting from the lift, it is still shown after 4 s and gone
		// after 6 s.
		big.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, a.toolbarView.getVisibility());
		big.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, a.toolbarView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, a.toolbarView.getVisibility());

		// The toggle switches between INVISIBLE and VISIBLE, not GONE.
		a.findViewById(Ids.buttonShowHideSmallVideo).performClick();
		assertEquals(View.INVISIBLE, a.smallVideoView.getVisibility());
		a.findViewById(Ids.buttonShowHideSmallVideo).performClick();
		assertEquals(View.VISIBLE, a.smallVideoView.getVisibility());

		// Switching puts mic 2's user in the big stream and makes slot 2 the selected one.
		a.findViewById(Ids.buttonSwitchBigSmallVideo).performClick();
		assertEquals(10003, a.bigStream.getUserId());
		assertEquals(a.room.getMicSlotManager().getSlot(2), a.room.getMicSlotManager().getSelectedSlot());

		// Full screen only requests landscape, so a landscape activity is built with the +land
		// qualifier from the same intent to check the fullscreen flag and the way back to
		// portrait.
		a.findViewById(Ids.buttonFullScreen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		RuntimeEnvironment.setQualifiers("+land");
		VideoRoomActivity land = Robolectric.buildActivity(VideoRoomActivity.class, a.getIntent()).setup().get();
		assertTrue((land.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		land.findViewById(Ids.buttonFullScreen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, land.getRequestedOrientation());
	}

	@Test
	public void homeAndLockPauseByTheScreensMode() {
		ActivityController<VideoRoomActivity> c = open();
		MicSlot mic1 = c.get().room.getMicSlotManager().getSlot(1);
		// Going home through userLeaving, pause and stop pauses both audio and video of mic 1, and
		// coming back lifts both.
		c.userLeaving().pause().stop();
		assertTrue(flag(mic1, "audioPaused") && flag(mic1, "videoPaused"));
		c.restart().start().resume();
		assertFalse(flag(mic1, "audioPaused") || flag(mic1, "videoPaused"));

		// With the keyguard in restricted input, a pause alone must pause both streams, which is
		// checked after 200 ms of looper time.
		shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setinRestrictedInputMode(true);
		c.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(flag(mic1, "audioPaused") && flag(mic1, "videoPaused"));
		shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setinRestrictedInputMode(false);
		c.resume();
		assertFalse(flag(mic1, "audioPaused") || flag(mic1, "videoPaused"));

		// the users screen pauses only the sound
		c.get().findViewById(Ids.button_navbar_right).performClick();
		ActivityController<RoomUsersActivity> users = Robolectric.buildActivity(RoomUsersActivity.class,
				shadowOf(c.get()).getNextStartedActivity()).setup();
		users.userLeaving().pause();
		assertTrue(flag(mic1, "audioPaused"));
		assertFalse(flag(mic1, "videoPaused"));
	}

	@Test
	public void backTwiceLeavesTheRoom() {
		VideoRoomActivity a = open().get();
		long self = ServerStandIn.self();
		assertTrue(ServerStandIn.users(1001).contains(self));
		// The first Back only warns with a toast, and the second one finishes the screen.
		a.onBackPressed();
		assertFalse(a.isFinishing());
		assertEquals("再按一次返回键退出房间", ShadowToast.getTextOfLatestToast());
		a.onBackPressed();
		assertTrue(a.isFinishing());
		a.finish(); // what the platform's Back does; Robolectric's only marks the activity finishing
		// await lets ServerStandIn handle the leave, after which the app's user is out of room
		// 1001 and no room is recorded.
		ServerStandIn.await();
		assertFalse(ServerStandIn.users(1001).contains(self));
		assertEquals(0, ServerStandIn.room());
	}
}
