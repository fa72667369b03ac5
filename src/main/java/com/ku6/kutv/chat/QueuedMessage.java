package com.ku6.kutv.chat;

/**
 * Pairs a message with its kind, send and acknowledgement times and a pending flag; only the two
 * times have setters.
 */
public class QueuedMessage
{
  RoomMember message;
  short kind;
  long sendTime;
  long ackTime;
  boolean pending;

  public QueuedMessage(RoomMember message, short kind, long sendTime, long ackTime, boolean pending)
  {
	this.message = message;
	this.kind = kind;
	this.sendTime = sendTime;
	this.ackTime = ackTime;
	this.pending = pending;
  }

  public RoomMember getMessage()
  {
	return this.message;
  }

  public void setSendTime(long sendTime)
  {
	this.sendTime = sendTime;
  }

  public long getSendTime()
  {
	return this.sendTime;
  }

  public void setAckTime(long ackTime)
  {
	this.ackTime = ackTime;
  }
}
