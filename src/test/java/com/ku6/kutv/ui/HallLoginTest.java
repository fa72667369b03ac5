/*
 * Starts HallActivity through Halls, with a StartApp intent or none. It checks token login, a
 * refused token, a server disconnect and a back-press exit against ServerStandIn, which is reset
 * before each test. After each test the activity is torn down if it is still alive.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.stubs.ServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** Issue 5: token login, disconnect and exit. */
@RunWith(RobolectricTestRunner.class)
public class HallLoginTest {
	private ActivityController<HallActivity> app;

	@Before
	public void reset() {
		ServerStandIn.reset();
	}

	@After
	public void close() {
		if (!app.get().isDestroyed()) {
			app.pause().stop().destroy();
		}
	}

	private static Intent startApp(long token) {
		// User id, token, number, name and a sex byte all travel as extras of the StartApp intent.
		return new Intent("com.ku6.kutv.StartApp").putExtra("sndaid", 20001L).putExtra("token", token)
				.putExtra("number", 13800000000L).putExtra("name", "Tester").putExtra("sex", (byte) 2);
	}

	@Test
	public void tokenLoginShowsTheRooms() {
		app = Halls.start(startApp(4242));
		// The row for room 1001 appearing shows the login reached the room list.
		Host.settle(() -> Halls.row(app.get(), 1001) != null);
		assertTrue(HallClient.isLoggedIn());
		assertEquals(20001, ServerStandIn.self());
		assertTrue(Halls.loginClosed(app.get()));
	}

	@Test
	public void refusedTokenClosesTheLoginDialogWithoutRooms() {
		app = Halls.start(startApp(1));
		// A refused token still closes the login dialog, but no room list is built.
		Host.settle(() -> Halls.loginClosed(app.get()));
		assertFalse(HallClient.getHallManager().isLoggedIn());
		assertNull(app.get().roomListView);
	}

	@Test
	public void disconnectShowsTheLoginFailedDialogWhoseButtonExits() {
		app = Halls.start(null);
		HallActivity hall = app.get();
		Host.settle(() -> Halls.row(hall, 1001) != null);
		ServerStandIn.disconnect();
		// Dropping the connection shows dialog 1, whose OK button finishes the activity, leaves
		// the hall logged out and kills the process.
		Host.settle(() -> shadowOf(hall).getDialogById(1) != null && shadowOf(hall).getDialogById(1).isShowing());
		shadowOf(hall).getDialogById(1).findViewById(Ids.dialog_button_ok).performClick();
		assertTrue(hall.isFinishing());
		assertFalse(HallClient.getHallManager().isLoggedIn());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backExitsAndLogsOut() {
		app = Halls.start(null);
		HallActivity hall = app.get();
		Host.settle(() -> Halls.row(hall, 1001) != null);
		assertTrue(ServerStandIn.self() != 0);
		hall.onBackPressed();
		assertTrue(hall.isFinishing());
		app.pause().stop().destroy(); // the host ends the finishing activity
		ServerStandIn.await();
		assertEquals(0, ServerStandIn.self());
	}
}
