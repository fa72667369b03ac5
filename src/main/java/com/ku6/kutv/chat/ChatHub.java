package com.ku6.kutv.chat;

/**
 * Owns one message cache and one message store, both created empty.
 */
public class ChatHub
{
  MessageCache history;
  MessageStore store;

  public ChatHub()
  {
	this.history = new MessageCache();
	this.store = new MessageStore();
  }
}
