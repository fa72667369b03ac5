/*
 * Drives CallReceiver by setting the shadow TelephonyManager's call state and broadcasting a
 * phone-state change. The tests then check whether the process was killed and whether the presents
 * are refreshed afterwards. A room is entered through RoomPath, and RoomPath.leave runs after each
 * test.
 */
package com.ku6.kutv.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.ku6.kutv.Host;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.client.present.PresentListener;
import com.ku6.kutv.ui.RoomPath;
import com.ku6.kutv.ui.VideoRoomActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Phone calls reach CallReceiver (declared in the manifest) while the app is in a room. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

	private static void callState(int state) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		// Idling the main looper delivers the broadcast before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void leave() {
		RoomPath.leave();
	}

	@Test
	public void aCallInTheRoomEndsTheProcessAndItsEndRefreshesThePresents() {
		RoomPath.roomIntent(null, 1001);
		List<String> calls = new ArrayList<>();
		// A dynamic proxy records the name of every PresentListener call; the handler adds the
		// name and always returns null.
		HallClient.getPresentManager().listener = (PresentListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { PresentListener.class }, (p, m, args) -> calls.add(m.getName()) ? null : null);
		// Waiting until the present XML has loaded, then one more second on the looper, lets
		// pending refresh callbacks finish before calls is cleared, so only calls caused by the
		// call state remain.
		Host.settle(() -> !HallClient.getPresentManager().xmlLoading);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		calls.clear();

		callState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Going off-hook while in a room kills the process, as ShadowProcess records.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		callState(TelephonyManager.CALL_STATE_IDLE);
		// The return to idle starts a present refresh.
		assertTrue(calls.contains("onRefreshStarted"));
	}

	@Test
	public void aCallInTheHallAfterLeavingARoomLeavesTheProcessAlive() {
		VideoRoomActivity room = Robolectric.buildActivity(VideoRoomActivity.class, RoomPath.roomIntent(null, 1001)).setup().get();
		ActiveRoom active = HallClient.getRoomManager().getCurrentRoom();
		Host.settle(() -> active.isReady());
		room.finish();
		// The room must be ready, then finished and no longer busy, so that the ringing below
		// happens in the hall.
		Host.settle(() -> !active.isBusy());

		callState(TelephonyManager.CALL_STATE_RINGING);
		// Ringing in the hall leaves the process running.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
