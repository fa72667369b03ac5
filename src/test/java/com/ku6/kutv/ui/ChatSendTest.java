/*
 * Checks the room's send path. A line with an emoticon code goes out as two escaped XML message
 * items and comes back as the user's own line. Repeats, over-long text and a muted user are
 * refused without reaching the server. Paste replaces a selection made backwards.
 */
package com.ku6.kutv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Selection;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ku6.kutv.Host;
import com.ku6.kutv.stubs.ServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
	@After
	public void leaveRoom() {
		RoomPath.leave();
	}

	@Test
	public void sendGoesOutAsEscapedXmlItemsAndComesBackAsOwnLine() {
		VideoRoomActivity room = RoomPath.enter(1001);
		RoomPath.send(room, "a&<b>/05");
		// /05 is taken as an emoticon code, so the shown line keeps only a&<b> as text.
		Host.settle(() -> RoomPath.lines(room).contains("a&<b>"));
		List<String> said = ServerStandIn.said(1001);
		String text = said.get(said.size() - 2), emoticon = said.get(said.size() - 1);
		// Text goes out as type 0 with &, < and > escaped.
		assertTrue(text, text.contains("<type>0</type>") && text.contains("<txt>a&amp;&lt;b&gt;</txt>"));
		assertTrue(emoticon, emoticon.contains("<type>4</type>") && emoticon.endsWith("\\5.gif</txt></msgitem></msg>"));
		Spanned own = RoomPath.line(room, room.chatAdapter.getCount() - 1);
		ImageSpan[] images = own.getSpans(0, own.length(), ImageSpan.class);
		// The own line's last ImageSpan has source 5, the emoticon's number.
		assertEquals("5", images[images.length - 1].getSource());
		// A successful send empties the input.
		assertEquals("", room.inputEdit.getText().toString());

		int count = ServerStandIn.said(1001).size();
		RoomPath.send(room, "a&<b>/05");
		// The same text again is refused locally with a toast.
		assertEquals("对不起，不能够重复发言", ShadowToast.getTextOfLatestToast());
		// 21 characters are one over the 20-character limit.
		RoomPath.send(room, "123456789012345678901");
		assertEquals("请勿超过20个字符", ShadowToast.getTextOfLatestToast());
		ServerStandIn.forbid(1001, ServerStandIn.self(), true);
		Host.settle(() -> true);
		RoomPath.send(room, "quiet");
		assertEquals("您被管理员设置了禁止发言!", ShadowToast.getTextOfLatestToast());
		Host.settle(() -> true);
		assertEquals(count, ServerStandIn.said(1001).size());
	}

	@Test
	public void pasteReplacesASelectionMadeBackwards() {
		VideoRoomActivity room = RoomPath.enter(1001);
		((ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE)).setText("hi");
		room.inputEdit.setText("hello world");
		// The selection runs from 5 back to 0; paste must replace hello whichever end is the
		// anchor.
		Selection.setSelection(room.inputEdit.getText(), 5, 0);
		room.inputEdit.onTextContextMenuItem(android.R.id.paste);
		assertEquals("hi world", room.inputEdit.getText().toString());
	}
}
