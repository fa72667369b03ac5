/*
 * Groups incoming MessageBlock parts into ChatMessage objects, kept in one recent list and in
 * per-peer lists keyed by the other party's id. Each list is a pair: messages holds every
 * ChatMessage, complete or not, and lines holds the built entry of each complete one in the same
 * order. A block with a null key or sequence 1 starts a new message. Any other block joins the
 * newest incomplete message with the same first key. All inserts go through the synchronized
 * insertItem.
 */
package com.ku6.kutv.chat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class MessageCache
{
  final int recentCategory = 1;
  final int recentCapacity = 100;

  final int peerCapacity = 50;
  LinkedList recentItems;
  LinkedList recentLines;
  Map listsByPeer;
  Map linesByPeer;

  public MessageCache()
  {
	this.recentItems = new LinkedList();
	this.recentLines = new LinkedList();
	this.listsByPeer = new HashMap();
	this.linesByPeer = new HashMap();
  }

  private int countFlagged(LinkedList list)
  {
	int count = 0;
	for (Iterator itera = list.iterator(); itera.hasNext();)
	{
	  ChatMessage packet = (ChatMessage)itera.next();
	  if (packet.isChildrenComplete())
		++count;
	}
	return count;
  }

  private ChatMessage addRecent(MessageBlock newPacket, long sender, long receiver)
  {
	return insertItem(newPacket, sender, receiver, this.recentCategory, this.recentItems, this.recentLines);
  }

  private synchronized ChatMessage insertItem(MessageBlock newPacket, long sender, long receiver, int display, LinkedList messages, LinkedList lines)
  {
	int maxSize;

	if ((newPacket.getKey() == null) || (newPacket.getSequence() == 1))
	{
	  if (display == this.recentCategory)
		maxSize = this.recentCapacity;
	  else
		maxSize = this.peerCapacity;
	  int flagged = countFlagged(messages);
	  // Trimming runs only when a new message starts. At twice the cap (200 recent, 100 per peer),
	  // the oldest message is dropped, and its line too if it was complete. Otherwise, once
	  // complete messages reach the cap, every complete message is removed along with the same
	  // number of lines. Both steps rely on lines mirroring the complete messages in order.
	  if (messages.size() >= maxSize << 1)
	  {
		if (((ChatMessage)messages.get(0)).isChildrenComplete())
		  lines.remove(0);
		messages.remove(0);
	  }
	  else if (flagged >= maxSize)
	  {
		for (Iterator itera = messages.iterator(); itera.hasNext();)
		{
		  ChatMessage packet = (ChatMessage)itera.next();
		  if (packet.isChildrenComplete())
		  {
			itera.remove();
			lines.remove(0);
		  }
		}
	  }

	  boolean addNew = newPacket.getKey() == null;
	  ChatMessage recent = new ChatMessage(addNew, sender, receiver);
	  recent.setDisplayMode(display);
	  recent.addChild(newPacket);
	  messages.add(recent);
	  // Only a message started by a keyless block gets its line at once; one started by a keyed
	  // sequence-1 block gets its line when it completes.
	  if (addNew)
		lines.add(recent.buildEntry());
	  return recent;
	}

	// When no incomplete message matches, the block is dropped and null is returned.
	ChatMessage recent = findByKey(newPacket.getKey(), messages);

	if (recent != null)
	{
	  recent.addChild(newPacket);
	  if (recent.isChildrenComplete())
	  {
		// The index is the count of complete messages before this one. For example, with [A
		// complete, B, C complete], B completing gives index 1, so lines [a, c] becomes [a, b, c].
		int i = 0;
		for (Iterator itera = messages.iterator(); itera.hasNext();)
		{
		  ChatMessage packet = (ChatMessage)itera.next();
		  if (packet == recent)
			break;
		  if (packet.isChildrenComplete())
			++i;
		}
		lines.add(i, recent.buildEntry());
		return recent;
	  }
	}

	return recent;
  }

  private ChatMessage findByKey(String key, LinkedList list)
  {
	// Searches from the end, so the newest matching incomplete message wins.
	int i = list.size() - 1;
	while (i >= 0)
	{
	  ChatMessage recent = (ChatMessage)list.get(i);
	  if (key.equals(recent.getFirstKey()) && !recent.isChildrenComplete())
		return recent;
	  --i;
	}
	return null;
  }

  private ChatMessage addForPeer(MessageBlock newPacket, long sender, long receiver)
  {
	MessageManager messenger = MessageManager.getInstance();
	long self = messenger.getSelfId();
	assert (self != 0L): ("self id  equals 0");
	// The peer is whichever side is not the local user, so sent and received messages with one
	// peer share the same lists.
	long peerId = sender == self ? receiver : sender;
	LinkedList messages = (LinkedList)this.listsByPeer.get(peerId);
	LinkedList lines = (LinkedList)this.linesByPeer.get(peerId);
	if ((messages == null) || (lines == null))
	{
	  assert ((messages == null) && (lines == null)): ("list htmllist null?");
	  messages = new LinkedList();
	  lines = new LinkedList();
	  this.listsByPeer.put(peerId, messages);
	  this.linesByPeer.put(peerId, lines);
	}
	return insertItem(newPacket, sender, receiver, 2, messages, lines);
  }

  public ChatMessage addMessage(MessageBlock newPacket, long sender, long receiver, int category)
  {
	ChatMessage recent = null;
	// Category 1 goes to the recent lists and 2 to the peer lists; any other value returns null.
	if (category == this.recentCategory)
	  recent = addRecent(newPacket, sender, receiver);
	else if (category == 2)
	  recent = addForPeer(newPacket, sender, receiver);
	else
	  assert (false): ("function must not reach here");
	return recent;
  }

  public LinkedList getRecentLines()
  {
	return this.recentLines;
  }
}
