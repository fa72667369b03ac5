/*
 * Checks the present gallery and coin balance in the video room: catalogue pictures and prices,
 * balance updates, refill, the confirm-pay-animate-chat path, refusals, and the invalid-token
 * case. enterAs starts the hall with a StartApp intent that carries the user's token and follows
 * RoomPath into room 1001. It then waits until the receiver, the balance and every present picture
 * are ready. Each test taps gallery items and reads the dialog or toast that follows. leave()
 * exits the room, logs out and resets ServerStandIn after every test.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Strings;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.present.Present;
import com.ku6.kutv.client.present.PresentManager;
import com.ku6.kutv.stubs.ServerStandIn;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Presents and balance in Music Hall (1001), Anna (10001) on mic 1; catalogue www/present/main.xml. */
@RunWith(RobolectricTestRunner.class)
public class PresentTest {

	/** Logged in by token as sndaid (20001: 1000 coins, 20002: none) and in room 1001. */
	static VideoRoomActivity enterAs(long sndaid, long token) {
		// number takes the sndaid value, while name and sign are the same for every user these
		// tests log in.
		Intent start = new Intent("com.ku6.kutv.StartApp").putExtra("sndaid", sndaid).putExtra("token", token)
				.putExtra("number", sndaid).putExtra("name", "Tester").putExtra("sign", "s");
		// RoomPath carries the start intent into the hall, so the login is by token rather than as
		// a visitor.
		VideoRoomActivity room = Robolectric.buildActivity(VideoRoomActivity.class, RoomPath.roomIntent(start, 1001))
				.setup().get();
		// The room counts as ready once Anna (10001) is the receiver, the balance text is
		// non-empty and every offered present has a cached picture.
		Host.settle(() -> room.receiverId == 10001 && !text(room, Ids.tv_balance).isEmpty() && allPictures());
		return room;
	}

	private static boolean allPictures() {
		List<?> offered = HallClient.getPresentManager().availables;
		// null means the catalogue has not loaded yet. The cast is needed because the list is read
		// without its element type.
		return offered != null && offered.stream().allMatch(p -> ((Present) p).isCached());
	}

	private static String text(VideoRoomActivity room, int id) {
		return ((TextView) room.findViewById(id)).getText().toString();
	}

	private static String str(int id, Object... args) {
		return RuntimeEnvironment.getApplication().getString(id, args);
	}

	/** Taps gallery item i; returns the dialog it shows, or null. */
	private static Dialog tap(VideoRoomActivity room, int i) {
		// Resetting first means a null result shows that this tap opened no dialog, rather than
		// returning one left from an earlier tap.
		ShadowDialog.reset();
		room.gallery.performItemClick(null, i, i);
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog d) {
		return ((TextView) d.findViewById(Ids.dialog_message)).getText().toString();
	}

	@After
	public void leave() {
		RoomPath.leave();
	}

	@Test
	public void galleryShowsTheCataloguesPicturesAndPrices() throws Exception {
		PresentManager presents = HallClient.getPresentManager();
		// Waiting out the refresh the app starts by itself means the stale file can only be
		// removed by the refresh started below.
		Host.settle(() -> !presents.xmlLoading && !presents.filesLoading);
		File stale = new File(PresentManager.getPresentDir(), "9_1_gone.png"); // a picture no present names
		assertTrue(stale.createNewFile());
		// refreshPresents is the settle condition itself, so it is called until it reports true.
		Host.settle(presents::refreshPresents); // the hall's refresh, once the start's has ended
		VideoRoomActivity room = enterAs(20001, 4242);
		// The refresh deletes pictures that no present names, so the file disappearing proves that
		// pass ran.
		Host.settle(() -> !stale.exists());
		String[] prices = { "1通宝", "5通宝", "50通宝", "10通宝" }; // Flower, Cake, Car, Star by sort id
		assertEquals(prices.length, room.gallery.getAdapter().getCount());
		for (int i = 0; i < prices.length; i++) {
			View item = room.gallery.getAdapter().getView(i, null, room.gallery);
			assertEquals(prices[i], ((TextView) item.findViewById(Ids.tv_present_tongbao)).getText().toString());
			ImageView picture = item.findViewById(Ids.image_present);
			// A drawable still created from msg_gift would mean the cached picture was not used.
			assertNotEquals(DrawableRes.msg_gift, shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void balanceInWholeCoinsFollowsTheAccountAndRefillHandsOver() {
		VideoRoomActivity room = enterAs(20001, 4242);
		assertEquals("1000通宝", text(room, Ids.tv_balance));
		// The server-side change to 700 reaches the screen with no tap.
		ServerStandIn.setCoins(20001, 700);
		Host.settle(() -> text(room, Ids.tv_balance).equals("700通宝"));

		assertEquals(str(Strings.charge), text(room, Ids.button_refill));
		room.findViewById(Ids.button_refill).performClick();
		Host.settle(() -> true);
		assertEquals(700, ServerStandIn.coins(20001));
		assertEquals("700通宝", text(room, Ids.tv_balance));
	}

	@Test
	public void confirmedPresentIsPaidAnimatedAndShownInChat() {
		VideoRoomActivity room = enterAs(20001, 4242);
		// Item 1 is Cake at 5 coins, and cancelling its dialog must charge nothing, so the coins
		// stay at 1000.
		tap(room, 1).findViewById(Ids.dialog_button_cancel).performClick();
		Host.settle(() -> true);
		assertEquals(1000, ServerStandIn.coins(20001));

		Dialog confirm = tap(room, 1);
		// The expected text is present_confirm filled with price 5, receiver Anna, count 1, unit
		// piece and name Cake.
		assertEquals(str(Strings.present_confirm, 5, "Anna", 1, "piece", "Cake"), message(confirm));
		confirm.findViewById(Ids.dialog_button_ok).performClick();
		// 1000 minus Cake's 5 gives 995, both on screen and, below, on the server.
		Host.settle(() -> room.giftLayout != null && text(room, Ids.tv_balance).equals("995通宝"));
		assertEquals(995, ServerStandIn.coins(20001));
		// Three seconds of looper time runs the present animation to its end, after which
		// giftLayout is hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(room.presentAnimation.hasStarted() && room.presentAnimation.hasEnded());
		assertEquals(View.GONE, room.giftLayout.getVisibility());
		String chat = RoomPath.lines(room);
		// The chat line joins count, unit and name as 1pieceCake. The whole chat is the failure
		// message.
		assertTrue(chat, chat.contains("1pieceCake"));
	}

	@Test
	public void sendingIsRefusedWithoutCoinsOrReceiver() {
		VideoRoomActivity room = enterAs(20001, 4242);
		// 4 coins is below Cake's 5, so tapping Cake shows no dialog and only the no-money toast,
		// while item 0 still opens its confirm.
		ServerStandIn.setCoins(20001, 4);
		Host.settle(() -> text(room, Ids.tv_balance).equals("4通宝"));
		assertNull(tap(room, 1));
		assertEquals(str(Strings.present_no_money), ShadowToast.getTextOfLatestToast());

		Dialog confirm = tap(room, 0);
		ServerStandIn.leave(1001, 10001); // the receiver goes before the OK
		Host.settle(() -> room.receiverId == 0);
		// OK after the receiver has left gives the send-failed toast and takes nothing: the coins
		// stay at 4.
		confirm.findViewById(Ids.dialog_button_ok).performClick();
		Host.settle(() -> str(Strings.sendpresent_fail_prompt).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, ServerStandIn.coins(20001));

		// With receiverId at 0, the tap is refused before any dialog, with the no-host toast.
		assertNull(tap(room, 0));
		assertEquals(str(Strings.present_no_host), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutCoinsOrPayKeyVerificationHandsOver() {
		// For user 20002 with token 4343, the balance and the refill button show the token texts
		// instead of a coin count.
		VideoRoomActivity room = enterAs(20002, 4343);
		assertEquals(str(Strings.getmoney_invalid_token), text(room, Ids.tv_balance));
		assertEquals(str(Strings.verifytoken), text(room, Ids.button_refill));

		Dialog verify = tap(room, 0);
		assertEquals(str(Strings.sendpresent_invalid_token), message(verify));
		// The verify dialog's OK changes neither the coins nor the balance text.
		verify.findViewById(Ids.dialog_button_ok).performClick();
		Host.settle(() -> true);
		assertEquals(0, ServerStandIn.coins(20002));
		assertEquals(str(Strings.getmoney_invalid_token), text(room, Ids.tv_balance));
	}
}
