package com.ku6.kutv.chat;

import java.util.Comparator;

/**
 * Orders members by ascending id, so a sorted set using it keeps at most one member per id.
 */
class UnreadSortedComparator
  implements Comparator
{
  final RoomMemberStore owner;

  UnreadSortedComparator(RoomMemberStore owner)
  {
	this.owner = owner;
  }

  public int compareIds(RoomMember packetA, RoomMember packetB)
  {
	long idA = packetA.getId();
	long idB = packetB.getId();
	// No subtraction is used, so the sign stays correct for ids of any size.
	return Long.valueOf(idA).compareTo(Long.valueOf(idB));
  }

  @Override
  public int compare(Object packetA, Object packetB)
  {
	return compareIds((RoomMember)packetA, (RoomMember)packetB);
  }

}
