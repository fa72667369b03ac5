package com.ku6.kutv.chat;

import com.ku6.kutv.network.message.UserDetail;

public class MemberEntry {
	
	public UserDetail info;
	
	public MemberEntry(UserDetail _info) {
		info = _info;
	}
	
	public long getUserId()
	{
		return info.id;
	}
	
	/**
	 * Each flag method tests one bit of info.stats.value: 0x0001 here and 0x0002 below.
	 */
	public boolean isPublicChatOn() {
		return ((info.stats.value & 0x0001) > 0);
	}

	public boolean isAdminOnlyChat() {
		return ((info.stats.value & 0x0002) > 0);
	}
}
