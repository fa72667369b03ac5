package com.ku6.kutv.chat;

import com.ku6.kutv.network.message.ExtendedUserBase;
import com.ku6.kutv.network.message.UserBase;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * Indexes messages by id in a map and in three sets ordered by id.
 */
public class MessageStore
{
  HashMap byId;

  //storage sorted by id
  TreeSet idSorted;

  //storage for pending messages sorted by id
  TreeSet pendingSorted;

  //storage for unread messages sorted by id
  TreeSet unreadSorted;

  public MessageStore()
  {
	byId = new HashMap();

	idSorted = new TreeSet(new IdComparatorOne(this));
	pendingSorted = new TreeSet(new IdComparatorTwo(this));
	unreadSorted = new TreeSet(new IdComparatorThree(this));
  }

  public void addPacket(UserBase packet)
  {
	addRawMessage(new ExtendedUserBase(packet));
  }

  public void addRawMessage(ExtendedUserBase packet)
  {
	RoomMember newMessage = new RoomMember(packet);
	store(newMessage);
  }

  public boolean checkById(long id)
  {
	RoomMember message = (RoomMember)byId.get(id);
	// Unknown ids give false.
	return message != null ? acceptsPending(message) : false;
  }

  public boolean acceptsById(RoomMember message)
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
	RoomMember message = (RoomMember)byId.remove(id);
	if (message == null)
	  return;
	idSorted.remove(message);
	pendingSorted.remove(message);
	unreadSorted.remove(message);
  }

  public boolean acceptsUnread(RoomMember message)
  {
	return true;
  }

  public boolean isPending(long id)
  {
	return false;
  }

  public boolean acceptsPending(RoomMember message)
  {
	return true;
  }

  public void store(RoomMember message)
  {
	long id = message.getId();
	long self = MessageManager.getInstance().getSelfId();
	// A message carrying the local user's own id is never stored.
	if (self == id)
	  return;

	RoomMember other = (RoomMember)byId.get(id);
	// A message without a sync time inherits it from the message it replaces under the same id.
	if ((message.getSyncTime() == 0L) && (other != null) && (other.getSyncTime() != 0L))
	  message.setSyncTime(other.getSyncTime());
	byId.put(id, message);

	// TreeSet.add skips an element whose id compares equal, so the sets keep the first message for
	// an id while the map holds the latest.
	if (acceptsUnread(message))
	  unreadSorted.add(message);
	if (acceptsPending(message))
	  pendingSorted.add(message);
	if (acceptsById(message))
	  idSorted.add(message);
  }
}
