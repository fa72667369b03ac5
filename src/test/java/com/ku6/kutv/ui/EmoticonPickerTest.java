/*
 * Exercises the room's emoticon picker with real touch events: opening it, flinging to the second
 * page, tapping a cell to insert its code as an image span, deleting, and switching back to the
 * keyboard. Idling the looper between events lets the flipper and the grid handle their
 * timing-based gestures.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ku6.kutv.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EmoticonPickerTest {
	/**
	 * Down time and event time are both the current uptime, with a meta state of 0.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void pickerPagesInsertsDeletesAndGivesWayToTheKeyboard() {
		VideoRoomActivity room = RoomPath.enter(1001);
		room.emotionButton.performClick();
		assertEquals(View.VISIBLE, room.emoticonLayout.getVisibility());
		assertEquals(View.VISIBLE, room.keyboardButton.getVisibility());

		// a right-to-left fling turns to page 2 (codes /13 on), the indicator follows
		touch(room.emoticonFlipper, MotionEvent.ACTION_DOWN, 400, 50);
		// The short idles between down, move and up advance the clock, so the 350-pixel leftward
		// move is read as a fling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		touch(room.emoticonFlipper, MotionEvent.ACTION_MOVE, 200, 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		touch(room.emoticonFlipper, MotionEvent.ACTION_UP, 50, 50);
		// The flipper and the page indicator both report page index 1.
		assertEquals(1, room.emoticonFlipper.getDisplayedChild());
		assertEquals(1, room.pageIndicator.getCurrentPage());

		// a tap on the page's second cell inserts its code, shown as a smiley
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The grid is looked up after idling, so the new page's cells have laid-out positions.
		ViewGroup grid = (ViewGroup) room.emoticonFlipper.getCurrentView().findViewById(Ids.emoGridView);
		View cell = grid.getChildAt(1);
		// The touch point is the centre of the second cell, in the grid's coordinates.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		room.inputEdit.setText("ab");
		room.inputEdit.setSelection(2);
		touch(grid, MotionEvent.ACTION_DOWN, x, y);
		touch(grid, MotionEvent.ACTION_UP, x, y);
		// Half a second lets the tap be recognized as a click and its insertion run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Spanned text = room.inputEdit.getText();
		// The second cell of page 2 inserts /14, and those three characters carry one ImageSpan.
		assertEquals("ab/14", text.toString());
		assertEquals(1, text.getSpans(2, 5, ImageSpan.class).length);

		// delete takes the whole smiley, then one character
		room.inputEdit.setSelection(5);
		// With the cursor after the code, one delete removes all of /14.
		room.findViewById(Ids.btn_emodelete).performClick();
		assertEquals("ab", room.inputEdit.getText().toString());
		// The next delete removes a single character.
		room.findViewById(Ids.btn_emodelete).performClick();
		assertEquals("a", room.inputEdit.getText().toString());

		room.keyboardButton.performClick();
		// The keyboard button hides the picker and brings the emotion button back.
		assertEquals(View.GONE, room.emoticonLayout.getVisibility());
		assertEquals(View.VISIBLE, room.emotionButton.getVisibility());
	}
}
