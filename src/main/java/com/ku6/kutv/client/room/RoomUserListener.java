package com.ku6.kutv.client.room;

/**
 * 房间用户信息改变通知
 */
public interface RoomUserListener {
	
	/**
	 * 听众列表改变
	 */
	void onSpeakersChanged();
	
	/**
	 * 旁听列表改变
	 */
	void onAudiencesChanged();
	
	/**
	 * 麦序列表改变
	 */
	void onMicChanged();
	
	/**
	 * 用户信息改变
	 * 
	 * @param userId
	 *            用户帐号
	 */
	void onUserUpdated(Long userId);
}
