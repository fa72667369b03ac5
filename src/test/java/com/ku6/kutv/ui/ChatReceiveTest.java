/*
 * Enters room 1001 and pushes one message of each kind from ServerStandIn: speech, three notice
 * kinds, flowers and a present. It then sends a line after public chat is closed and checks that
 * every message appears as text among the room's chat lines.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertTrue;

import com.ku6.kutv.Host;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.RoomMemberStore;
import com.ku6.kutv.stubs.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatReceiveTest {
	@Test
	public void everyKindOfRoomMessageBecomesAChatLine() {
		VideoRoomActivity room = RoomPath.enter(1001);
		RoomMemberStore users = MessageManager.getInstance().getRoomUsers();
		// Waits until users 10001 to 10003 are known, so their messages are shown with names.
		Host.settle(() -> users.getById(10001) != null && users.getById(10002) != null && users.getById(10003) != null);
		ServerStandIn.say(1001, 10003, "x & <y> \"z\"");
		ServerStandIn.notice(1001, 10001, 0, "broadcast words");
		ServerStandIn.notice(1001, 10002, 1, "calling all");
		ServerStandIn.notice(1001, 0, 2, "system words");
		ServerStandIn.flowers(1001, 10003, 10001, 3);
		ServerStandIn.present(1001, 10001, 10002, 2, 1);
		// public chat closed after entry: the server refuses the app's text (ack status 6)
		ServerStandIn.chatFlags(1001, 0);
		Host.settle(() -> true);
		RoomPath.send(room, "hello");
		Host.settle(() -> RoomPath.lines(room).contains("关闭了公聊"));
		String all = RoomPath.lines(room);
		// One fragment per pushed message: speech, the three notice kinds, the flowers and the
		// present.
		for (String part : new String[] { "Chen说：x & <y> \"z\"", "broadcast words", "Boris说：calling all",
				"system words", "Chen送给Anna3朵鲜花", "Anna送给Boris1" }) {
			assertTrue(part + " in\n" + all, all.contains(part));
		}
	}
}
