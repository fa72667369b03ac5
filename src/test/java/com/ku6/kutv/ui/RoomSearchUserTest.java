/*
 * Checks the user search reached from the room's users screen. It first waits until the session
 * has seven audience ids and user 10008. It then types a name fragment and an id, expects one
 * matching row for each, and opens the hit's user card. Finally it cancels to see the full list of
 * nine.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomSearchUserTest {
	@Test
	public void typingFiltersTheRoomsUsersByNameOrIdAndAHitOpensItsCard() {
		RoomUsersActivity users = RoomUsersTest.openUsers();
		Host.settle(() -> users.roomHandle.getSession().getAudienceIds().length == 7
				&& users.roomHandle.getSession().getUser(10008) != null);
		users.findViewById(Ids.button_navbar_right).performClick();
		RoomSearchUserActivity search = RoomPath.next(users, RoomSearchUserActivity.class);
		EditText text = (EditText) search.findViewById(Ids.editTextSearch);
		// Only Hana matches "an", while Anna, with a capital A, does not, so the expected match is
		// case-sensitive.
		text.setText("an");
		assertEquals("Hana", RoomUsersTest.names(search.resultList));
		text.setText("10005");
		assertEquals("Emil", RoomUsersTest.names(search.resultList));
		search.resultList.performItemClick(null, 0, search.resultList.getAdapter().getItemId(0));
		assertEquals("Emil", UserCardTest.text(RoomPath.next(search, UserCardActivity.class), Ids.textView_usercard_userName));
		search.findViewById(Ids.button_cancel).performClick();
		// Cancel clears the filter, and the list goes back to all nine of the room's users.
		assertEquals(9, search.resultList.getAdapter().getCount());
	}
}
