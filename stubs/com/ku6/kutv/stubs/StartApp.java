// The start command's host part (README "Start"): starts the app as a device would, through its launcher
// intent, with the stand-ins answering; writes the settled hall screen to target/hall.png and prints its rows.
package com.ku6.kutv.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ku6.kutv.Ids;
import com.ku6.kutv.ui.HallActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens the launcher activity, then steps until the room list shows rows past its headers, plus
 * five more steps. It saves the screen to target/hall.png and prints each row's title, room id,
 * user count and playing text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The stand-ins are running: the Application's HallClient.init reached ServerStandIn, which starts HttpStandIn.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ku6.kutv");
		HallActivity hall = Robolectric.buildActivity(HallActivity.class, launcher).setup().get();
		ListView list = hall.findViewById(Ids.listview_hall_roomlist);
		for (int i = 0; i < 200 && list.getChildCount() <= list.getHeaderViewsCount(); i++) {
			step();
		}
		for (int i = 0; i < 5; i++) {
			step(); // the user counts, asked for as soon as the list is shown
		}
		View screen = hall.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/hall.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("hall, as in target/hall.png:");
		for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println("  " + text(row, Ids.textview_roomlist_item_title) + " | "
					+ text(row, Ids.textview_roomlist_item_roomid) + " | "
					+ text(row, Ids.textview_roomlist_item_usercount) + " | " + text(row, Ids.tv_roomlist_playing));
		}
	}

	/** 50 ms of a device: the stand-in's replies, then the main looper with its clock moved on. */
	private static void step() throws InterruptedException {
		ServerStandIn.await();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Thread.sleep(50);
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
