/*
 * store is the single entry point: addPacket and addMember wrap the packet and pass it on, store
 * updates the map and then each set whose filter accepts the member, and removeUser clears the id
 * from all four. Because all three sets compare by id, each holds at most one member per id.
 */
package com.ku6.kutv.chat;

import com.ku6.kutv.network.message.ExtendedUserBase;
import com.ku6.kutv.network.message.UserBase;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * Indexes members by id in a map and in three sets ordered by id.
 */
public class RoomMemberStore
{
  /**
   * Keys are boxed Long ids, so lookups must pass a long or a Long; an Integer key would never
   * match.
   */
  HashMap byId;

  //storage sorted by id
  TreeSet idSorted;

  //storage for pending members sorted by id
  TreeSet pendingSorted;

  //storage for unread members sorted by id
  TreeSet unreadSorted;

  public RoomMemberStore()
  {
	byId = new HashMap();

	idSorted = new TreeSet(new IdSortedComparator(this));
	pendingSorted = new TreeSet(new PendingSortedComparator(this));
	unreadSorted = new TreeSet(new UnreadSortedComparator(this));
  }

  public void addPacket(UserBase packet)
  {
	addMember(new ExtendedUserBase(packet));
  }

  public void addMember(ExtendedUserBase packet)
  {
	RoomMember newMember = new RoomMember(packet);
	store(newMember);
  }

  /**
   * Since acceptsPending accepts every member, this is true exactly when the id is stored.
   */
  public boolean checkById(long id)
  {
	RoomMember member = (RoomMember)byId.get(id);
	// Unknown ids give false.
	return member != null ? acceptsPending(member) : false;
  }

  /**
   * store consults this filter before each set add, and like acceptsUnread and acceptsPending it
   * accepts every member, so every stored member enters all three sets.
   */
  public boolean acceptsById(RoomMember member)
  {
	return true;
  }

  public RoomMember getById(long id)
  {
	return (RoomMember)byId.get(id);
  }

  /**
   * Drops the user from the map and the three sets, which all match by id.
   */
  public void removeUser(long id)
  {
	RoomMember member = (RoomMember)byId.remove(id);
	if (member == null)
	  return;
	// Each set matches by id, so this removes the set's member for that id even when it is an
	// older object than the one the map held.
	idSorted.remove(member);
	pendingSorted.remove(member);
	unreadSorted.remove(member);
  }

  public boolean acceptsUnread(RoomMember member)
  {
	return true;
  }

  public boolean isPending(long id)
  {
	return false;
  }

  public boolean acceptsPending(RoomMember member)
  {
	return true;
  }

  public void store(RoomMember member)
  {
	long id = member.getId();
	long self = MessageManager.getInstance().getSelfId();
	// A member with the local user's own id is never stored.
	if (self == id)
	  return;

	RoomMember other = (RoomMember)byId.get(id);
	// A member without a sync time inherits it from the member it replaces under the same id.
	if ((member.getSyncTime() == 0L) && (other != null) && (other.getSyncTime() != 0L))
	  member.setSyncTime(other.getSyncTime());
	byId.put(id, member);

	// TreeSet.add skips an element whose id compares equal, so the sets keep the first member for
	// an id while the map holds the latest.
	if (acceptsUnread(member))
	  unreadSorted.add(member);
	if (acceptsPending(member))
	  pendingSorted.add(member);
	if (acceptsById(member))
	  idSorted.add(member);
  }
}
