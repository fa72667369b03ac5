/*
 * Checks how the hall starts. Launched through the launcher, it logs in as a visitor and closes
 * the login dialog. It then shows the room rows with their title, id, user count, live state and
 * picture, and caches the list as XML in storage. A second test zeroes ServerConfig's port by
 * reflection to show that a failed login still closes the dialog and builds no room list. It
 * restores the port in finally, because ServerConfig is reached as a single shared instance.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.ServerConfig;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.StorageUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Issue 4: the app starts and a visitor login shows the room list. */
@RunWith(RobolectricTestRunner.class)
public class HallStartTest {
	private ActivityController<HallActivity> app;

	@After
	public void close() {
		app.pause().stop().destroy(); // logs out
	}

	@Test
	public void launcherStartLogsInAsVisitorAndShowsTheRooms() throws Exception {
		app = Halls.start(null);
		HallActivity hall = app.get();
		// Pictures load after the rows appear, so the wait needs both the last row and the first
		// row's loaded picture.
		Host.settle(() -> Halls.row(hall, 1003) != null && loaded(hall, 1001));
		assertTrue(Halls.loginClosed(hall));
		assertEquals("Music Hall", Halls.text(hall, 1001, Ids.textview_roomlist_item_title));
		assertEquals("房间号：1001", Halls.text(hall, 1001, Ids.textview_roomlist_item_roomid));
		assertTrue(Halls.text(hall, 1001, Ids.textview_roomlist_item_usercount).matches("在线：\\d+人"));
		assertEquals("直播中", Halls.text(hall, 1001, Ids.tv_roomlist_playing));
		assertEquals("未开播", Halls.text(hall, 1003, Ids.tv_roomlist_playing));
		// Reading the file proves the list was also written to storage, not only shown.
		String cached = new String(Files.readAllBytes(Paths.get(StorageUtil.getStorageFilePath("hall/roomlist.xml"))),
				StandardCharsets.UTF_8);
		assertTrue(cached.contains("<title>Admins Corner</title>"));
	}

	/** The room's picture from the HTTP stand-in (48 px square; the placeholder is 64 x 48). */
	private static boolean loaded(HallActivity hall, long roomId) {
		ImageView icon = Halls.row(hall, roomId).findViewById(Ids.imageview_roomlist_item_icon);
		// The placeholder is 64 px wide, so a width of 48 tells the loaded picture apart. The cast
		// requires a BitmapDrawable in both cases.
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48;
	}

	@Test
	public void loginWithoutServerPortClosesTheLoginDialog() {
		ServerConfig config = ServerConfig.getInstance();
		int port = ReflectionHelpers.getField(config, "port");
		// With port 0 the login cannot succeed, and the finally block puts the old value back even
		// when an assert fails.
		ReflectionHelpers.setField(config, "port", 0);
		try {
			app = Halls.start(null);
			Host.settle(() -> Halls.loginClosed(app.get()));
			assertFalse(HallClient.getHallManager().isLoggedIn());
			assertNull(app.get().roomListView);
		} finally {
			ReflectionHelpers.setField(config, "port", port);
		}
	}
}
