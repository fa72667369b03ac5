/*
 * Tests the little-endian wire layer. notice builds a raw program notice that is fed through
 * KutvHallEvent to MessageDispatcher listeners, and received records the dispatched packet. Other
 * cases check request serialization, adding a listener during a dispatch, dropping a truncated
 * reply, and UTF-8 capping.
 */
package com.ku6.kutv.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ku6.kutv.network.datastream.Utf8Codec;
import com.ku6.kutv.network.message.GiftListAck;
import com.ku6.kutv.network.message.IdPacket;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.ProgramNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
	private Packet received;

	private static byte[] notice(String text) {
		byte[] str = text.getBytes(StandardCharsets.UTF_8);
		// Layout: three 8-byte longs, one kind byte, the UTF-8 text and a zero terminator, so 25
		// bytes plus the text plus one.
		ByteBuffer b = ByteBuffer.allocate(25 + str.length + 1).order(ByteOrder.LITTLE_ENDIAN);
		b.putLong(7L).putLong(0x0102030405060708L).putLong(-2L).put((byte) 1).put(str).put((byte) 0);
		return b.array();
	}

	private KutvHallEvent event() {
		MessageDispatcher dispatcher = MessageDispatcher.getInstance();
		// The listener is registered on type 4368, the type under which the parsed notice is
		// expected to arrive.
		dispatcher.addChatListener(4368, (type, packet, extra) -> received = packet);
		return new KutvHallEvent(dispatcher);
	}

	@Test
	public void replyIsParsedLittleEndianAndDispatched() {
		event().OnHallTextMsgNty(notice("héllo <msg/>"));
		ProgramNotice n = (ProgramNotice) received;
		assertEquals(7L, n.senderId);
		// A distinct byte in each position shows the long was read in little-endian order.
		assertEquals(0x0102030405060708L, n.receiverId);
		assertEquals(-2L, n.roomId);
		assertEquals(1, n.kind);
		assertEquals("héllo <msg/>", n.text);
	}

	@Test
	public void stringIsCappedAtItsBound() {
		char[] longText = new char[400];
		Arrays.fill(longText, 'a');
		event().OnHallTextMsgNty(notice(new String(longText)));
		// 400 characters arrive and only the 300 of the text field's bound are kept.
		assertEquals(300, ((ProgramNotice) received).text.length());
	}

	@Test
	public void listenerAddedDuringADispatchLeavesTheOthersCalled() {
		MessageDispatcher dispatcher = MessageDispatcher.getInstance();
		ChatListener late = (type, packet, extra) -> { };
		// Adding a listener for the same type while that type is being dispatched must neither
		// throw nor skip the keeping listener.
		ChatListener adding = (type, packet, extra) -> dispatcher.addChatListener(90001, late);
		ChatListener keeping = (type, packet, extra) -> received = packet;
		dispatcher.addChatListener(90001, adding);
		dispatcher.addChatListener(90001, keeping);
		ProgramNotice n = new ProgramNotice();
		dispatcher.onMessage(90001, n, null);
		assertSame(n, received);
	}

	@Test
	public void truncatedReplyIsDroppedWithoutDispatch() {
		byte[] full = notice("x");
		// 20 bytes end inside the third long, so parsing fails and nothing reaches the listener.
		event().OnHallTextMsgNty(Arrays.copyOf(full, 20));
		assertNull(received);
	}

	@Test
	public void requestSerializesLittleEndianWithCountAndCap() {
		GiftListAck ack = new GiftListAck();
		ack.userId = 1L;
		for (long id = 2; id <= 4; id++) {
			IdPacket p = new IdPacket();
			p.id = id;
			ack.list.add(p);
		}
		// Expected bytes: userId as a long, a count byte of 2, then ids 2 and 3, so the list of
		// three is written as only two entries.
		ByteBuffer b = ByteBuffer.allocate(25).order(ByteOrder.LITTLE_ENDIAN);
		b.putLong(1L).put((byte) 2).putLong(2L).putLong(3L);
		assertArrayEquals(b.array(), ack.toBytes());
	}

	@Test
	public void truncateUtf8NeverSplitsACharacter() throws Exception {
		// 中 and 文 take three bytes each: a 6-byte limit keeps ab and 中 (5 bytes), and a 4-byte
		// limit stops before 中 rather than splitting it. Null gives an empty string.
		assertEquals("ab中", Utf8Codec.truncateUtf8("ab中文", 6));
		assertEquals("ab", Utf8Codec.truncateUtf8("ab中文", 4));
		assertEquals("", Utf8Codec.truncateUtf8(null, 10));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// With a bound of 4 the terminator takes one byte, so only 中's three bytes fit before the
		// 0.
		Utf8Codec.writeTerminatedString(new com.ku6.kutv.network.datastream.LittleEndianOutputStream(bytes), "中文", 4);
		assertArrayEquals(new byte[] {(byte) 0xE4, (byte) 0xB8, (byte) 0xAD, 0}, bytes.toByteArray());
	}
}
