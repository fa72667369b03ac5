package com.ku6.kutv.chat;

import com.ku6.kutv.network.message.DeviceInfo;
import com.ku6.kutv.network.message.ExtendedUserBase;

/**
 * Wraps a user packet and maps message fields onto its fields: text onto name, media onto avatar,
 * type onto version, sync time onto extra.
 */
public class ChatMessage2
{
  //wrapped packet
  ExtendedUserBase raw;
  DeviceInfo extra;

  public ChatMessage2(ExtendedUserBase packet)
  {
	raw = packet;
	extra = null;
  }

  public ChatMessage2(ExtendedUserBase packet, DeviceInfo info)
  {
	raw = packet;
	extra = info;
  }

  public long getId()
  {
	return raw.id;
  }

  public void setSyncTime(long syncTime)
  {
	raw.extra = syncTime;
  }

  public String getText()
  {
	return raw.name;
  }

  public String getMedia()
  {
	return raw.avatar;
  }

  public int getType()
  {
	return raw.version;
  }

  public long getSyncTime()
  {
	return raw.extra;
  }

  public boolean isSent()
  {
	// Gender 0 reads as sent.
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
