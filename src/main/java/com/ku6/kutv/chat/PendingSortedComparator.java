/*
 * A raw Comparator behind RoomMemberStore's pendingSorted set, which orders RoomMember values by
 * getId through compareIds.
 */
package com.ku6.kutv.chat;

import java.util.Comparator;

/**
 * Orders members by ascending id; a set using it treats members with equal ids as duplicates.
 */
class PendingSortedComparator
  implements Comparator
{
  final RoomMemberStore owner;

  PendingSortedComparator(RoomMemberStore owner)
  {
	this.owner = owner;
  }

  public int compareIds(RoomMember packetA, RoomMember packetB)
  {
	long idA = packetA.getId();
	long idB = packetB.getId();
	// Comparing values rather than taking a difference keeps widely separated ids from
	// overflowing.
	return Long.valueOf(idA).compareTo(Long.valueOf(idB));
  }

  @Override
  public int compare(Object packetA, Object packetB)
  {
	// The casts mean a non-RoomMember element throws ClassCastException, and because equal ids
	// give 0, TreeSet.remove finds the stored member when given any member with that id.
	return compareIds((RoomMember)packetA, (RoomMember)packetB);
  }
}
