/*
 * A raw Comparator behind RoomMemberStore's idSorted set, where compare casts both arguments to
 * RoomMember and orders them by getId.
 */
package com.ku6.kutv.chat;

import java.util.Comparator;

/**
 * Orders members by ascending id; equal ids compare equal, so a set using it holds one member
 * per id.
 */
class IdSortedComparator
  implements Comparator
{
  final RoomMemberStore owner;

  IdSortedComparator(RoomMemberStore owner)
  {
	this.owner = owner;
  }

  public int compareIds(RoomMember packetA, RoomMember packetB)
  {
	long idA = packetA.getId();
	long idB = packetB.getId();
	// Compares values instead of subtracting them, so ids far apart cannot overflow an int.
	return Long.valueOf(idA).compareTo(Long.valueOf(idB));
  }

  @Override
  public int compare(Object packetA, Object packetB)
  {
	// Anything other than a RoomMember that is put in the set throws ClassCastException here.
	return compareIds((RoomMember)packetA, (RoomMember)packetB);
  }

}
