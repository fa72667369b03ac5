/*
 * Holds the logged-in user's values exactly as the constructor receives them. The member reference
 * is kept, not copied, so updates to that RoomMember or its packet show through getMember.
 */
package com.ku6.kutv.chat;

/**
 * The logged-in user as a room member, with a kind, the coin and diamond balances and a pending
 * flag; only the two balances have setters.
 */
public class SelfAccount
{
  RoomMember member;
  short kind;
  long coinBalance;
  long diamondBalance;
  boolean pending;

  public SelfAccount(RoomMember member, short kind, long coinBalance, long diamondBalance, boolean pending)
  {
	this.member = member;
	this.kind = kind;
	this.coinBalance = coinBalance;
	this.diamondBalance = diamondBalance;
	this.pending = pending;
  }

  public RoomMember getMember()
  {
	return this.member;
  }

  /**
   * Overwrites the value without checks, so a negative value is stored as given.
   */
  public void setCoinBalance(long coinBalance)
  {
	this.coinBalance = coinBalance;
  }

  public long getCoinBalance()
  {
	return this.coinBalance;
  }

  public void setDiamondBalance(long diamondBalance)
  {
	this.diamondBalance = diamondBalance;
  }
}
