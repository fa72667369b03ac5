/*
 * Feeds HallRoomList.parseRoomList a room list with no whitespace between elements and checks each
 * slot of the returned array: the class groups, the room ids, the room map keyed by id and the
 * version text.
 */
package com.ku6.kutv.client.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room list's XML rules (issue 4), on a list written without whitespace between elements. */
@RunWith(RobolectricTestRunner.class)
public class RoomListParseTest {

	@Test
	public void minifiedListKeepsEverySibling() {
		// The input covers the edge cases: class A lists room 2 twice plus a non-number, room 2
		// appears twice in the room list, room 1 has images and live 0, and room 3 has no live
		// element.
		String xml = "<hall><version>7</version><classlist><class><title>A</title><roomid>2,1,2,x</roomid></class>"
				+ "<class><title>B</title><roomid>3</roomid></class></classlist><roomlist>"
				+ "<room><roomid>1</roomid><title>One</title><image><default>d1</default><retina>r1</retina></image>"
				+ "<live>0</live></room><room><roomid>2</roomid><title>Two</title></room>"
				+ "<room><roomid>3</roomid><title>Three</title></room><room><roomid>2</roomid><title>Two again</title></room>"
				+ "</roomlist></hall>";
		Object[] list = new HallRoomList().parseRoomList(
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "UTF-8");
		List classes = (List) list[0];
		Map rooms = (Map) list[2];
		assertEquals(2, classes.size());
		RoomGroup a = (RoomGroup) classes.get(0);
		assertEquals("A", a.title);
		// From 2,1,2,x only 2 and 1 remain: the repeated 2 and the non-numeric x are dropped and
		// the first order is kept.
		assertEquals(Arrays.asList(2L, 1L), a.roomIds);
		// A group's extras share the RoomInfo objects held in the room map.
		assertSame(rooms.get(2L), a.extras.get(2L));
		assertEquals("B", ((RoomGroup) classes.get(1)).title);
		// Each room id appears once, in the order 1, 2, 3.
		assertEquals(Arrays.asList(1L, 2L, 3L), list[1]);
		RoomInfo one = (RoomInfo) rooms.get(1L);
		assertEquals("d1", one.defaultImage);
		assertEquals("r1", one.retinaImage);
		assertFalse(one.live);
		// A room without a live element still reads as live.
		assertTrue(((RoomInfo) rooms.get(3L)).live);
		// The later entry for room 2 replaces the earlier one.
		assertEquals("Two again", ((RoomInfo) rooms.get(2L)).title);
		assertEquals("7", list[3]);
	}
}
