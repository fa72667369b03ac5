package com.ku6.kutv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ku6.kutv.stubs.ServerStandIn;

import java.util.function.BooleanSupplier;

/** The host's part in a test: runs the stand-in's thread, background tasks and the main looper. */
public final class Host {
	private Host() {
	}

	/** Runs everything until done holds, for at most ten seconds. */
	public static void settle(BooleanSupplier done) {
		// 200 rounds with a 50 ms sleep give the ten-second limit; the condition is checked after
		// each round, before sleeping.
		for (int i = 0; i < 200; i++) {
			ServerStandIn.await();
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupted sleep fails the test.
				throw new AssertionError(e);
			}
		}
		fail("the app did not settle");
	}
}
