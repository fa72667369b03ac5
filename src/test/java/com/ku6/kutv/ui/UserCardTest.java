package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCardTest {
	private static String text(UserCardActivity card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	@Test
	public void aUserInTheListOpensTheirCardAndReturnCloses() {
		RoomUsersActivity users = RoomUsersTest.openUsers();
		Host.settle(() -> RoomUsersTest.names(users.userList).equals("Anna,Chen,Dora"));
		users.userList.performItemClick(null, 1, users.userList.getAdapter().getItemId(1));
		UserCardActivity card = RoomPath.next(users, UserCardActivity.class);
		assertEquals("10003", text(card, Ids.textView_usercard_userId));
		assertEquals("Chen", text(card, Ids.textView_usercard_userName));
		assertEquals("Hello from Chen", text(card, Ids.textView_usercard_userSignature));
		card.findViewById(Ids.buttonUserCardReturn).performClick();
		assertTrue(card.isFinishing());
	}
}
