/*
 * Checks the hall's room list in two ways. A pull gesture built from raw touch events drives the
 * pull-to-refresh header through its texts and reloads the list from HttpStandIn. The user counts
 * of the shown rows follow ServerStandIn on a ten-second cycle. Each test resets ServerStandIn,
 * then calls shown() to start the hall through the launcher and wait for row 1003. close() tears
 * down the activity that shown() stored, so every test must call shown().
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.stubs.HttpStandIn;
import com.ku6.kutv.stubs.ServerStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 5: pull to refresh and the user counts of the shown rooms. */
@RunWith(RobolectricTestRunner.class)
public class HallRoomListTest {
	private ActivityController<HallActivity> app;

	@Before
	public void reset() {
		ServerStandIn.reset();
	}

	@After
	public void close() {
		app.pause().stop().destroy();
	}

	private HallActivity shown() {
		app = Halls.start(null);
		HallActivity hall = app.get();
		Host.settle(() -> Halls.row(hall, 1003) != null);
		return hall;
	}

	private static void touch(View list, int action, int y) {
		// Both the down time and the event time are the current uptime, and x is fixed at 100.
		// Recycling returns the event to the pool after the list has handled it.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
		list.onTouchEvent(e);
		e.recycle();
	}

	@Test
	public void pullingDownShowsAChangedListAndTheReAskRefreshesAgain() {
		HallActivity hall = shown();
		PullToRefreshList list = hall.roomListView;
		TextView status = list.findViewById(Ids.pull_to_refresh_text);
		// From here HttpStandIn serves roomlist2.xml, which the assertions below show lacks room
		// 1002 and retitles 1001.
		HttpStandIn.changeRoomList("4", "roomlist2.xml");
		touch(list, MotionEvent.ACTION_DOWN, 10);
		// Seven moves 100 px apart take the finger from 10 to 610, 600 px below the down point,
		// which is far enough for the header to offer release-to-refresh.
		for (int y = 10; y <= 610; y += 100) {
			touch(list, MotionEvent.ACTION_MOVE, y);
		}
		assertEquals("松开即可刷新", status.getText().toString());
		// Lifting past the threshold starts the refresh. The header switches text and shows its
		// progress view until the new list arrives, then returns to the pull text.
		touch(list, MotionEvent.ACTION_UP, 610);
		assertEquals("正在刷新…", status.getText().toString());
		assertEquals(View.VISIBLE, list.findViewById(Ids.pull_to_refresh_progress).getVisibility());
		Host.settle(() -> "Music Hall (new list)".equals(Halls.text(hall, 1001, Ids.textview_roomlist_item_title)));
		assertNull(Halls.row(hall, 1002));
		assertEquals("下拉可以刷新", status.getText().toString());

		// The list change is cleared before the re-ask, and the wait for row 1003 then confirms
		// that the reload produced a populated list.
		HttpStandIn.changeRoomList(null, null);
		hall.messageHandler.sendEmptyMessage(0); // the re-ask RoomListRefresher posts for 30 s later
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("正在刷新…", status.getText().toString());
		Host.settle(() -> Halls.row(hall, 1003) != null);
	}

	@Test
	public void shownRowsShowTheServersUserCountsEveryTenSeconds() {
		HallActivity hall = shown();
		// Runs the main-looper work due within 1 ms so the first count request can go out before
		// the wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Host.settle(() -> "在线：8人".equals(Halls.text(hall, 1001, Ids.textview_roomlist_item_usercount)));
		assertEquals("在线：2人", Halls.text(hall, 1002, Ids.textview_roomlist_item_usercount));
		ServerStandIn.join(1003, 10005); // only the last shown row changes
		// Ten seconds of looper time reaches the next count round, so the single join shows up as
		// 1 in row 1003.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Host.settle(() -> "在线：1人".equals(Halls.text(hall, 1003, Ids.textview_roomlist_item_usercount)));
	}
}
