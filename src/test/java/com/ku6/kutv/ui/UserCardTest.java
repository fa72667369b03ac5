/*
 * Checks that tapping a user in the room's users list opens that user's card with id, name and
 * signature, and that its return button finishes the card. A user who joins later and the app's
 * own visitor can be opened too. open() waits until the name is listed, finds its row index by
 * splitting names() on commas, and clicks that row with the adapter's id.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.stubs.ServerStandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCardTest {
	static String text(UserCardActivity card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	/** Taps the row showing the name and opens the card it starts. */
	private static UserCardActivity open(RoomUsersActivity users, String name) {
		Host.settle(() -> Arrays.asList(RoomUsersTest.names(users.userList).split(",")).contains(name));
		// names() renders every row in order, so the index in the split list equals the adapter
		// position.
		int i = Arrays.asList(RoomUsersTest.names(users.userList).split(",")).indexOf(name);
		users.userList.performItemClick(null, i, users.userList.getAdapter().getItemId(i));
		return RoomPath.next(users, UserCardActivity.class);
	}

	@Test
	public void everyUserInTheListOpensTheirCardAndReturnCloses() {
		RoomUsersActivity users = RoomUsersTest.openUsers();
		Host.settle(() -> RoomUsersTest.names(users.userList).equals("Anna,Chen,Dora"));
		UserCardActivity card = open(users, "Chen");
		assertEquals("10003", text(card, Ids.textView_usercard_userId));
		assertEquals("Chen", text(card, Ids.textView_usercard_userName));
		assertEquals("Hello from Chen", text(card, Ids.textView_usercard_userSignature));
		card.findViewById(Ids.buttonUserCardReturn).performClick();
		assertTrue(card.isFinishing());

		// one who entered after the list was opened, and the user's own row
		ServerStandIn.join(1001, 20002);
		// Switching to the audience tab brings the later joiner 20002, shown as Saver, and the
		// app's own row into view.
		users.roleGroup.check(Ids.bt_audience);
		card = open(users, "Saver");
		assertEquals("20002", text(card, Ids.textView_usercard_userId));
		assertEquals("No coins left", text(card, Ids.textView_usercard_userSignature));
		long self = ServerStandIn.self();
		card = open(users, "Guest" + self);
		assertEquals("" + self, text(card, Ids.textView_usercard_userId));
		assertEquals("Guest" + self, text(card, Ids.textView_usercard_userName));
	}
}
