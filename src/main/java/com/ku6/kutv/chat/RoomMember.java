/*
 * A thin view over a shared ExtendedUserBase: every getter reads the packet's field on each call
 * and setSyncTime writes into it, so changes made to the packet elsewhere show here, and the
 * reverse.
 */
package com.ku6.kutv.chat;

import com.ku6.kutv.network.message.DeviceInfo;
import com.ku6.kutv.network.message.ExtendedUserBase;

/**
 * A room user: wraps the user packet, whose avatar field carries the signature, and the device
 * info when the login reply has it.
 */
public class RoomMember
{
  //wrapped packet
  ExtendedUserBase raw;
  DeviceInfo deviceInfo;

  public RoomMember(ExtendedUserBase packet)
  {
	raw = packet;
	deviceInfo = null;
  }

  public RoomMember(ExtendedUserBase packet, DeviceInfo info)
  {
	raw = packet;
	deviceInfo = info;
  }

  public long getId()
  {
	return raw.id;
  }

  /**
   * RoomMemberStore.store uses this to copy an older member's sync time onto its replacement.
   */
  public void setSyncTime(long syncTime)
  {
	raw.extra = syncTime;
  }

  public String getName()
  {
	return raw.name;
  }

  public String getSignature()
  {
	return raw.avatar;
  }

  public int getVersion()
  {
	return raw.version;
  }

  public long getSyncTime()
  {
	return raw.extra;
  }

  public boolean isMale()
  {
	// Gender 0 counts as male, and any other value, not only 1, counts as not male.
	return raw.gender == 0;
  }

  public boolean isAnonymous()
  {
	return raw.flags.isBit3Set();
  }

  public boolean isPrivate()
  {
	return raw.flags.isFlagSet();
  }

  public String getDisplayName()
  {
	// An empty name falls back to the id, so id 42 shows as "42".
	return raw.name.length() > 0 ? raw.name : Long.toString(raw.id);
  }

}
