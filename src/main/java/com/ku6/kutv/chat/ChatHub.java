package com.ku6.kutv.chat;

/**
 * Owns one message cache and one member store, both created empty.
 */
public class ChatHub
{
  MessageCache history;
  RoomMemberStore store;

  public ChatHub()
  {
	this.history = new MessageCache();
	this.store = new RoomMemberStore();
  }
}
