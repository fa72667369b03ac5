/*
 * Delivers RoomUserManager's change notifications on the thread whose Looper it was created on.
 * Each message code maps to one RoomUserListener callback, except the clear-removed code, which
 * calls back into the manager to purge queued users.
 */
package com.ku6.kutv.client.room;

import android.os.Handler;
import android.os.Message;

class RoomUserHandler extends Handler {
	
	/** 听众列表改变 */
	static final int MESSAGE_SPEAKERS_CHANGED = 0;

	/** 旁听列表改变 */
	static final int MESSAGE_AUDIENCES_CHANGED = 1;
	
	/** 麦序列表改变 */
	static final int MESSAGE_MIC_CHANGED = 2;
	
	/** 用户信息改变 */
	static final int MESSAGE_USER_CHANGED = 3;
	
	/** 清除待删除用户 */
	static final int MESSAGE_CLEAR_REMOVED = 4;

	private final RoomUserManager owner;
	
	RoomUserHandler(RoomUserManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		// 处理消息
		if (null != this.owner.listener || message.what == MESSAGE_CLEAR_REMOVED) {
			switch (message.what) {
			case MESSAGE_AUDIENCES_CHANGED:
				this.owner.listener.onAudiencesChanged();
				break;

			case MESSAGE_CLEAR_REMOVED:
				this.owner.purgeRemovedUsers();
				break;

			case MESSAGE_MIC_CHANGED:
				this.owner.listener.onMicChanged();
				break;

			case MESSAGE_USER_CHANGED:
				// obj carries the boxed user id set by RoomUserManager.notifyUserChanged.
				this.owner.listener.onUserUpdated((Long) message.obj);
				break;

			case MESSAGE_SPEAKERS_CHANGED:
				this.owner.listener.onSpeakersChanged();
				break;
			}
		}
	}
}
