/*
 * Keeps a per-room cache of other users' profiles and three ordered id lists (speakers, audiences,
 * mic order), fed by chat packets that RoomUserMessageListener hands to the handle methods.
 * Handlers filter by room and usually skip selfId, then change userMap and the lists while holding
 * userMap's monitor, which is held around every change to all five collections. When a user is not
 * cached, a profile request goes out instead, and the cache is filled later through
 * handleUserBasicInfoAck. Changes are posted to RoomUserHandler, which calls the RoomUserListener
 * on its own thread. Removal is two-step: removeUser clears the lists at once and queues the
 * profile, and purgeRemovedUsers deletes it 100 ms later.
 */
package com.ku6.kutv.client.room;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.RoomMemberStore;
import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.client.selfinfo.UserInfoBase;
import com.ku6.kutv.network.IChatRoomWorkLayer;
import com.ku6.kutv.network.message.LongValueList;
import com.ku6.kutv.network.message.DeviceInfo;
import com.ku6.kutv.network.message.ExtendedUserBase;
import com.ku6.kutv.network.message.GiftRecordPacket;
import com.ku6.kutv.network.message.HeartbeatAck;
import com.ku6.kutv.network.message.LongTripleSubTypeRequest;
import com.ku6.kutv.network.message.LongValue;
import com.ku6.kutv.network.message.PlayCountPacket;
import com.ku6.kutv.network.message.PlaylistPacket;
import com.ku6.kutv.network.message.RankingReply;
import com.ku6.kutv.network.message.ReportReply;
import com.ku6.kutv.network.message.ResourceInfoPacket;
import com.ku6.kutv.network.message.ScheduleInfoPacket;
import com.ku6.kutv.network.message.StringPairRequest;
import com.ku6.kutv.network.message.SubscribeAck;
import com.ku6.kutv.network.message.SubscribeReply;
import com.ku6.kutv.network.message.TimeSyncPacket;
import com.ku6.kutv.network.message.TimeSyncReply;
import com.ku6.kutv.network.message.UserBase;
import com.ku6.kutv.network.message.UserInfoMessage;
import com.ku6.kutv.network.message.ValueSwitchRequest;
import com.ku6.kutv.util.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is package-private. The thread that builds an instance must have a Looper,
 * because the handler field is created with the no-argument Handler constructor and delivers every
 * listener callback on that thread.
 */
public final class RoomUserManager {

	/* 旁听账号列表 */
	private List audienceIds = new ArrayList();

	/* 听众账号列表 */
	private List speakerIds = new ArrayList();

	/* 麦序列表 */
	private List micOrder = new ArrayList();

	/* 用户信息会话表 */
	private Map userMap = new HashMap();

	/* 需要删除的用户列表 */
	private List removedIds = new ArrayList();

	/** 用户ID */
	private long selfId;

	/** 房间ID */
	private long roomId;

	/** 房间用户信息回调接口 */
	RoomUserListener listener;

	private Handler handler = new RoomUserHandler(this);

	private ChatListener messageListener = new RoomUserMessageListener(this);

	/**
	 * Listeners are registered here, so packets can arrive before setListener; the data is still
	 * cached then, but RoomUserHandler discards the notifications until a listener is set.
	 */
	RoomUserManager(long selfId, long roomId) {
		this.selfId = selfId;
		this.roomId = roomId;

		// 注册消息接口
		registerListeners();
	}

	/**
	 * 用户任命通知
	 */
	void handleAppointUserNtf(LongTripleSubTypeRequest packet) {
		// Packets for other rooms and about this client itself are ignored. Every handler below
		// applies the same room filter. 4364 carries no device info, so the user is refreshed.
		if (packet.roomId == roomId && packet.userId != selfId) {
			updateUserExtra(Long.valueOf(packet.userId), null);
		}
	}

	/**
	 * 用户离开通知
	 */
	void handleUserLeaveNtf(StringPairRequest packet) {
		if (packet.roomId == roomId && packet.userId != selfId) {
			removeUser(Long.valueOf(packet.userId));
		}
	}

	/**
	 * 用户信息更新通知
	 */
	void handleUserUpdateNtf(UserInfoMessage packet) {
		if (packet.roomId == roomId && packet.userId != selfId) {
			updateUser(packet);
		}
	}

	/**
	 * 房间用户及麦序操作通知
	 */
	void handleMicOperationNtf(ValueSwitchRequest packet) {
		// Types 1 and 2 first cache packet.body, so that refreshUserState and removeUser, which
		// act only on users present in userMap, find the profile instead of sending a request or
		// doing nothing.
		if (packet.roomId == roomId) {
			switch (packet.type) {
			case 1:
				// 用户进入
				addUserInfo(packet.body);
				refreshUserState(Long.valueOf(packet.userId));
				break;

			case 2:
				// 用户离开
				addUserInfo(packet.body);
				removeUser(Long.valueOf(packet.userId));
				break;

			case 3:
				// 移动麦序
				moveMicOrder(Long.valueOf(packet.userId),
						NumberFormatter.toInt(packet.position));
				postMicChanged();
				break;

			case 4:
				// 添加到麦序末尾
				moveMicOrder(Long.valueOf(packet.userId), -1);
				postMicChanged();
				break;

			case 5:
				// 从麦序中删除
				removeFromMicOrder(Long.valueOf(packet.userId));
				postMicChanged();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 用户禁言通知
	 */
	void handleForbidTalkNtf(TimeSyncReply packet) {
		if (packet.roomId == roomId && packet.userId != selfId) {
			// A non-zero level means talking is forbidden; setUserForbidTalk stores the flag
			// through setPolling.
			setUserForbidTalk(Long.valueOf(packet.userId), packet.level != 0);
		}
	}

	/**
	 * 用户鲜花数通知
	 */
	void handleFlowerCountNtf(HeartbeatAck packet) {
		// There is no self check here; updateUserFlowerCount skips selfId itself.
		if (packet.roomId == roomId) {
			updateUserFlowerCount(packet.userId, packet.flowerCount);
		}
	}

	/**
	 * 房间用户列表响应,未取完时继续请求下一页
	 */
	void handleRoomUserListAck(RankingReply packet) {
		// Only replies to this client's own request (userId == selfId) are taken; listType 1, 2
		// and 3 fill speakers, audiences and mic order, matching the order of
		// requestAllRoomUserLists.
		if (packet.roomId == roomId && packet.userId == selfId) {
			int count = 0;
			switch (packet.listType) {
			case 1:
				addUsersAndRequestInfo(speakerIds, packet.info);
				count = speakerIds.size();
				postSpeakersChanged();
				break;

			case 2:
				addUsersAndRequestInfo(audienceIds, packet.info);
				count = audienceIds.size();
				postAudiencesChanged();
				break;

			case 3:
				addUsersAndRequestInfo(micOrder, packet.info);
				count = micOrder.size();
				postMicChanged();
				break;

			// For any other listType nothing is stored and count stays 0, so a non-empty page
			// still leads to a request for the next page whenever totalCount is positive.
			default:
				break;
			}

			// count is the whole local list, including earlier pages, so paging continues until it
			// reaches totalCount. The next page is requested from the last id of this page; an empty
			// page has none, so paging stops there.
			if (count < packet.totalCount && packet.info.size() > 0) {
				// Example: totalCount 50 and a first page of 20 ids give count 20, so the next
				// request passes the 20th id; pages of 20 and 10 then bring count to 50 and paging
				// stops.
				long lastId = packet.info.get(packet.info.size() - 1).value;
				HallClient.getChatWorkLayer().SendGetRoomUserListReq(packet.listType, lastId);
			}
		}
	}

	/**
	 * 用户基础信息响应
	 */
	void handleUserBasicInfoAck(SubscribeReply packet) {
		// requestUserInfo and addUsersAndRequestInfo both send selfId as userId, and only replies
		// that carry it back are applied; any other reply is logged and dropped.
		if (packet.userId != selfId) {
			Log.i("KutvRoomUserManager",
					String.format("handleGetUserBasicInfoAck: ingore(expected:%d,actually:%d)", Long.valueOf(packet.userId),
					Long.valueOf(selfId)));
		} else {
			for (int i = 0; i < packet.info.size(); i++) {
				// Each entry is cast to ExtendedUserBase; updateUserAndCheck caches it and may
				// remove the user again straight away.
				ExtendedUserBase user = (ExtendedUserBase) packet.info.get(i);
				// Entries describing this client are skipped; its own info comes from
				// HallClient.getSelfInfo().
				if (user.id != selfId) {
					updateUserAndCheck(user);
				}
			}
		}
	}

	/**
	 * 用户其他信息响应
	 */
	void handleUserOtherInfoAck(ReportReply packet) {
		if (packet.userId != selfId) {
			Log.i("KutvRoomUserManager",
					String.format("handleGetUserBasicInfoAck: ingore(expected:%d,actually:%d)", Long.valueOf(packet.userId),
					Long.valueOf(selfId)));
		} else if (packet.hasDetail == 1) {
			// The detail type is applied as the user's status, which can move the user between the
			// speaker and audience lists.
			updateUserStatus(Long.valueOf(packet.roomId), packet.detail.type);
		}
	}

	/**
	 * 用户隐身通知
	 */
	void handleHideNtf(TimeSyncPacket packet) {
		// The packet carries a full user record, so it takes the same cache-and-check path as
		// basic info replies, and the user may be removed by that check.
		if (packet.roomId == roomId && packet.info.id != selfId) {
			updateUserAndCheck(packet.info);
		}
	}

	/**
	 * 用户退出通知
	 */
	void handleUserExitNtf(ResourceInfoPacket packet) {
		if (packet.roomId == roomId && packet.userId != selfId) {
			removeUser(Long.valueOf(packet.userId));
		}
	}

	/**
	 * 进入房间响应,成功后请求所有用户列表
	 */
	void handleEnterRoomAck(PlaylistPacket packet) {
		// result 1 marks a successful entry; only then are the three user lists requested from the
		// start.
		if (packet.roomId == roomId && packet.userId == selfId && packet.result == 1) {
			requestAllRoomUserLists();
		}
	}

	/**
	 * 用户角色通知
	 */
	void handleUserRoleNtf(PlayCountPacket packet) {
		if (packet.roomId == roomId) {
			setUserRole(Long.valueOf(packet.userId), packet.state);
		}
	}

	/**
	 * 麦序删除通知
	 */
	void handleRemoveMicListNtf(GiftRecordPacket packet) {
		if (packet.roomId != roomId) {
			Log.i("KutvRoomUserManager", "handleRemoveMicListUserNtf: ingore");
		} else {
			// Action 1 removes one user and action 2 empties the whole mic order; either way a mic
			// change is posted, even when the list did not change.
			synchronized (micOrder) {
				switch (packet.action) {
				case 1:
					removeFromMicOrder(Long.valueOf(packet.userId));
					postMicChanged();
					break;

				case 2:
					clearMicOrder();
					postMicChanged();
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * 用户VIP信息通知
	 */
	void handleVipInfoNtf(ScheduleInfoPacket packet) {
		// count, total and status are passed on as the width, height and flags that
		// updateUserMicInfo stores with setVideoSize; the self check happens inside that method.
		updateUserMicInfo(Long.valueOf(packet.userId), packet.count, packet.total, packet.status);
	}

	/**
	 * 返回指定账号的用户信息
	 * 
	 * @param userId
	 *            用户账号
	 * @return 用户信息
	 */
	public UserInfoBase getUser(long userId) {
		// 0 yields null. selfId is answered from HallClient.getSelfInfo because every caching path
		// skips this client. Any other id gets the cached profile, or null if it has not arrived
		// yet or has been purged.
		if (userId == 0) {
			return null;
		}
		if (userId == selfId) {
			return HallClient.getSelfInfo();
		}

		UserInfoBase result;
		synchronized (userMap) {
			result = (UserInfoBase) userMap.get(userId);
		}

		return result;
	}

	/**
	 * 停用用户信息管理器
	 */
	public void release() {
		listener = null;

		// listener is cleared here, and RoomUserHandler drops every message but the cleanup while
		// listener is null.
		MessageDispatcher.getInstance().removeGlobalChatListener(messageListener);
	}

	/**
	 * 更新用户鲜花数
	 * 
	 * @param userId
	 *            用户账号
	 * @param flowerCount
	 *            鲜花数
	 */
	protected void updateUserFlowerCount(long userId, long flowerCount) {
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			// 查询本地缓存
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			// For an uncached user the flower count in this notification is not kept; a profile
			// request is sent, and the cache is filled from the reply. updateUserMicInfo,
			// updateUserExtra, setUserRole and setUserForbidTalk follow the same pattern.
			if (info != null) {
				// 更新鲜花数
				info.setFlowerCount(flowerCount);
				notifyUserChanged(userId);
			} else {
				// 立刻查询用户信息
				this.requestUserInfo(userId);
			}
		}
	}

	/**
	 * 设置用户信息改变的回调接口
	 * 
	 * @param listener
	 *            回调接口
	 */
	public void setListener(RoomUserListener listener) {
		this.listener = listener;
	}

	public boolean containsUser(long userId) {
		if (userId == 0) {
			return false;
		}

		synchronized (userMap) {
			// A user waiting in removedIds still counts as contained until the delayed purge runs;
			// selfId is never cached, so this client gives false.
			return userMap.containsKey(userId);
		}
	}

	/**
	 * 返回房间中所有旁听账号
	 * 
	 * @return 旁听账号ID列表
	 */
	public Long[] getAudienceIds() {
		synchronized (userMap) {
			// The list is copied into a new array under the userMap lock, so callers get a
			// snapshot that later changes do not affect; the speaker and mic getters work the same
			// way.
			Long[] set = new Long[this.audienceIds.size()];
			return (Long[]) this.audienceIds.toArray(set);
		}
	}

	/**
	 * 返回房间中所有听众账号
	 * 
	 * @return 听众账号ID列表
	 */
	public Long[] getSpeakerIds() {
		synchronized (userMap) {
			Long[] set = new Long[this.speakerIds.size()];
			return (Long[]) this.speakerIds.toArray(set);
		}
	}

	/**
	 * 返回房间中所有麦序账号
	 * 
	 * @return 麦位账号ID列表
	 */
	public Long[] getMicOrder() {
		synchronized (userMap) {
			Long[] set = new Long[this.micOrder.size()];
			return (Long[]) this.micOrder.toArray(set);
		}
	}

	/**
	 * 请求房间用户信息
	 * 
	 * @param userId
	 *            用户帐号
	 */
	public void requestUserInfo(long userId) {
		// Sends a request for exactly one id; addUsersAndRequestInfo sends the same kind of
		// request in batches of up to 20. Callers often hold the userMap lock while this sends.
		SubscribeAck info = new SubscribeAck();
		info.roomId = this.roomId;
		info.userId = this.selfId;
		info.info.clear();

		LongValue item = new LongValue();
		item.value = userId;
		info.info.add(item);

		// 发送用户信息请求
		HallClient.getChatWorkLayer()
				.SendGetUserBasicInfoReq(info.toBytes());
	}

	/**
	 * 从麦序中删除用户账号
	 * 
	 * @param userId
	 *            用户账号
	 */
	protected void removeFromMicOrder(Long userId) {
		synchronized (userMap) {
			// userId is a Long, so List.remove(Object) removes the id by value; an int argument
			// would pick remove(int) and remove by index instead.
			this.micOrder.remove(userId);
		}
	}

	/**
	 * 删除待删除列表中的用户信息
	 */
	protected void purgeRemovedUsers() {
		synchronized (userMap) {
			// Runs on the handler thread through MESSAGE_CLEAR_REMOVED. Each run empties the whole
			// list, so cleanups queued by later removals may find it already empty.
			for (Long userId : (List<Long>) removedIds) {
				userMap.remove(userId);
			}

			// 清空待删除列表
			removedIds.clear();
		}
	}

	/**
	 * 清空麦序中所有账号
	 */
	protected void clearMicOrder() {
		synchronized (userMap) {
			this.micOrder.clear();
		}
	}

	/**
	 * 发布听众列表改变的消息
	 */
	private void postSpeakersChanged() {
		handler.sendMessage(handler.obtainMessage(RoomUserHandler.MESSAGE_SPEAKERS_CHANGED));
	}

	/**
	 * 发布旁听列表改变的消息
	 */
	private void postAudiencesChanged() {
		handler.sendMessage(handler.obtainMessage(RoomUserHandler.MESSAGE_AUDIENCES_CHANGED));
	}

	/**
	 * 发布麦序改变的消息
	 */
	private void postMicChanged() {
		handler.sendMessage(handler.obtainMessage(RoomUserHandler.MESSAGE_MIC_CHANGED));
	}

	/**
	 * 推迟删除用户信息<br>
	 * 避免同时删除过多引起主线程阻塞
	 */
	private void scheduleRemoveCleanup() {
		// The 100 ms delay leaves a window in which refreshUserState can take the id back out of
		// removedIds, which keeps the profile of a user who re-enters.
		handler.sendMessageDelayed(handler.obtainMessage(RoomUserHandler.MESSAGE_CLEAR_REMOVED), 100);
	}

	/*
	 * 注册房间用户消息接口
	 */
	private void registerListeners() {
		MessageDispatcher dispatcher = MessageDispatcher.getInstance();

		// The dispatcher delivers packets of these 16 types to messageListener, whose
		// onChatMessage chooses the handler by the same type numbers.
		dispatcher.addChatListener(4192, messageListener);
		dispatcher.addChatListener(4119, messageListener);
		dispatcher.addChatListener(4387, messageListener);
		dispatcher.addChatListener(9, messageListener);
		dispatcher.addChatListener(18, messageListener);
		dispatcher.addChatListener(8194, messageListener);
		dispatcher.addChatListener(7940, messageListener);
		dispatcher.addChatListener(8206, messageListener);
		dispatcher.addChatListener(4365, messageListener);
		dispatcher.addChatListener(4366, messageListener);
		dispatcher.addChatListener(4364, messageListener);
		dispatcher.addChatListener(4367, messageListener);
		dispatcher.addChatListener(4358, messageListener);
		dispatcher.addChatListener(4377, messageListener);
		dispatcher.addChatListener(22, messageListener);
		dispatcher.addChatListener(28672, messageListener);
	}

	/**
	 * 请求房间用户信息列表
	 */
	void requestAllRoomUserLists() {
		IChatRoomWorkLayer work = HallClient.getChatWorkLayer();

		// The numbers 1, 2 and 3 select speakers, audiences and mic order, as mapped in
		// handleRoomUserListAck; 0 is the start here, while later pages pass the last id received.
		work.SendGetRoomUserListReq((byte) 1, 0);
		work.SendGetRoomUserListReq((byte) 2, 0);
		work.SendGetRoomUserListReq((byte) 3, 0);
	}

	/**
	 * 添加用户账号并获取用户信息
	 * 
	 * @param output
	 *            保存列表
	 * @param list
	 *            用户帐号列表
	 */
	private void addUsersAndRequestInfo(List output, LongValueList list) {
		synchronized (userMap) {
			SubscribeAck ack = new SubscribeAck();
			ack.roomId = this.roomId;
			ack.userId = selfId;
			ack.info.clear();

			int size = list.size();
			for (int i = 0; i < size; ++i) {
				LongValue item = list.get(i);

				// An id is appended only if it is absent, so repeated pages keep the list free of
				// duplicates, but every id is still added to the info request.
				if (!output.contains(item.value)) {
					output.add(item.value);
				}

				ack.info.add(item);
				// Example: a page of 45 ids goes out as three requests of 20, 20 and 5 ids; the
				// remainder is sent after the loop.
				if (ack.info.size() >= 20) {
					// 发送用户信息请求
					HallClient.getChatWorkLayer()
							.SendGetUserBasicInfoReq(ack.toBytes());
					ack.info.clear();
				}
			}

			if (ack.info.size() > 0) {
				// 发送用户信息请求
				HallClient.getChatWorkLayer()
						.SendGetUserBasicInfoReq(ack.toBytes());
			}
		}
	}

	/**
	 * 更新用户麦克风信息
	 * 
	 * @param userId
	 *            用户帐号
	 */
	protected void updateUserMicInfo(Long userId, int pictureWidth,
			int pictureHeight, byte flags) {
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			// 在缓存查找用户
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			if (info != null) {
				info.setVideoSize(pictureWidth, pictureHeight, flags);
				notifyUserChanged(userId);
			} else {
				// 立刻查询用户信息
				this.requestUserInfo(userId);
			}
		}
	}

	/**
	 * 更新用户会话扩展信息
	 * 
	 * @param userId
	 *            用户账号
	 * @param extData
	 *            扩展信息
	 */
	protected void updateUserExtra(Long userId, DeviceInfo extData) {
		// handleAppointUserNtf calls this with null, which is handed to setConnection unchanged,
		// and a user-changed notification still goes out.
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			// 在缓存查找用户
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			if (info != null) {
				info.setConnection(extData);
				notifyUserChanged(userId);
			} else {
				// 立刻查询用户信息
				this.requestUserInfo(userId);
			}
		}
	}

	/**
	 * 在听众列表与旁听列表之间移动用户
	 * 
	 * @param userId
	 *            用户账号
	 * @param polling
	 *            是否放入听众列表
	 */
	protected void setUserSpeaker(Long userId, boolean polling) {
		synchronized (userMap) {
			// true moves the id to speakers and false moves it to audiences. Each list posts its
			// change only if it actually changed, so a user who is already in place triggers
			// nothing.
			if (polling) {
				if (this.audienceIds.remove(userId)) {
					postAudiencesChanged();
				}

				if (!this.speakerIds.contains(userId)) {
					this.speakerIds.add(userId);
					postSpeakersChanged();
				}
			} else {
				if (this.speakerIds.remove(userId)) {
					postSpeakersChanged();
				}

				if (!this.audienceIds.contains(userId)) {
					this.audienceIds.add(userId);
					postAudiencesChanged();
				}
			}
		}
	}

	/**
	 * 移动用户在麦序中的位置
	 * 
	 * @param userId
	 *            用户账号
	 * @param position
	 *            麦序位置(超出范围表示最后)
	 */
	protected void moveMicOrder(Long userId, int position) {
		synchronized (userMap) {
			int last = this.micOrder.size();
			// last is the size, so position == size means append, and anything outside 0..size is
			// clamped to it.
			if (position > last || position < 0) {
				// 默认在后方插入
				position = last;
			}

			// 查询原位置
			int index = this.micOrder.indexOf(userId);
			if (index >= 0) {
				if (position == last) {
					// Moving an existing user last removes and re-appends it: B in [A,B,C] gives
					// [A,C,B].
					this.micOrder.remove(index);
					this.micOrder.add(userId);
				} else {
					// An existing user swaps places with whoever is at the target instead of
					// shifting the rest: moving B to 0 in [A,B,C] gives [B,A,C].
					this.micOrder.set(index, this.micOrder.get(position));
					this.micOrder.set(position, userId);
				}
			} else {
				// A new user is inserted and the rest shift: D at 1 in [A,B,C] gives [A,D,B,C].
				this.micOrder.add(position, userId);
			}
		}
	}

	/**
	 * 更新用户状态
	 * 
	 * @param userId
	 *            用户账号
	 * @param status
	 *            状态值
	 */
	protected void updateUserStatus(Long userId, byte status) {
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			// 在缓存查找用户
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			if (info != null) {
				// 查询连接状态
				boolean connected = info.isConnected();
				info.setStatus(status);
				boolean connectedNow = info.isConnected();

				// 状态发生变化
				if (connected != connectedNow) {
					// 移动监听列表位置
					this.setUserSpeaker(userId, connectedNow);
				}

				notifyUserChanged(userId);
			} else {
				// 立刻查询用户信息
				this.requestUserInfo(userId);
			}
		}
		
	}

	/**
	 * 更新用户信息并检查房间账号
	 * 
	 * @param info
	 *            用户信息
	 */
	protected void updateUserAndCheck(ExtendedUserBase info) {
		final Long userId = info.id;
		if (userId == selfId) {
			return;
		}

		// 更新账号信息
		updateUserBasic(info);

		// The profile was cached first, so removeUser finds it in userMap and queues it for
		// purging. When bit 3 is set and canSend rejects the version, the user leaves every list.
		synchronized (userMap) {
			// 是否删除用户
			if (info.flags.isBit3Set()
					&& !HallClient.getSelfInfo()
							.canSend(info.version)) {
				this.removeUser(userId);
			}
		}
	}

	/**
	 * 更新用户信息
	 * 
	 * @param info
	 *            用户基础信息
	 */
	protected void updateUserBasic(ExtendedUserBase info) {
		final Long userId = info.id;
		if (userId == selfId) {
			return;
		}

		// 更新账号信息
		synchronized (userMap) {
			UserInfoBase userInfo = (UserInfoBase) userMap.get(userId);
			if (userInfo == null) {
				userInfo = new UserInfoBase();
				userInfo.setProfile(info);
				userMap.put(userId, userInfo);
			} else {
				// An existing UserInfoBase is updated in place, so references already returned by
				// getUser see the new profile.
				userInfo.setProfile(info);
			}
		}

		// 接收到用户信息
		RoomMemberStore store = MessageManager.getInstance().getRoomUsers();
		// The room member store is updated outside the userMap lock, and only when MessageManager
		// provides one.
		if (store != null) {
			store.addMember(info);
		}
	}

	/**
	 * 更新用户信息
	 * 
	 * @param info
	 *            用户信息
	 */
	protected void updateUser(UserInfoMessage info) {
		final Long userId = info.userId;
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			UserInfoBase userInfo = (UserInfoBase) userMap.get(userId);
			if (userInfo != null) {
				// Works like updateUserStatus, with updateProfile as the change; a change in
				// connection state moves the user between speakers and audiences.
				boolean status = userInfo.isConnected();
				userInfo.updateProfile(info);
				boolean statusNow = userInfo.isConnected();

				// 连接状态发生变化
				if (status != statusNow) {
					setUserSpeaker(userId, statusNow);
				}

				// 会话信息变化
				notifyUserChanged(userId);
			} else {
				this.requestUserInfo(userId);
			}
		}
	}

	/**
	 * 添加房间用户
	 * 
	 * @param info
	 *            用户基础信息
	 */
	protected void addUserInfo(UserBase info) {
		final Long userId = info.id;
		if (userId == selfId) {
			return;
		}

		// 更新账号信息
		synchronized (userMap) {
			UserInfoBase userInfo = (UserInfoBase) userMap.get(userId);
			if (userInfo == null) {
				userInfo = new UserInfoBase();
				// Fills the profile from the UserBase record with setProfileFromInfo and passes
				// the record to the store with addPacket, while updateUserBasic works from
				// ExtendedUserBase.
				userInfo.setProfileFromInfo(info);
				userMap.put(userId, userInfo);
			} else {
				userInfo.setProfileFromInfo(info);
			}
		}

		RoomMemberStore store = MessageManager.getInstance().getRoomUsers();
		if (store != null) {
			store.addPacket(info);
		}
	}

	/**
	 * 更新用户并调节账号列表
	 * 
	 * @param userId
	 *            用户账号
	 */
	protected void refreshUserState(final Long userId) {
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			// 在缓存查询用户
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			if (info != null) {
				// 检查是否保留该用户
				if (!HallClient.getSelfInfo().isAllowed(info)) {
					this.removeUser(userId);
				} else {
					// 从删除列表中消除该用户账号
					removedIds.remove(userId);

					// 删除不适合账号列表
					if (info.isConnected()) {
						if (!this.speakerIds.contains(userId)) {
							speakerIds.add(userId);
							postSpeakersChanged();
						}

						// Taking the id out of the other list posts no change message; only the
						// list that gained the id is announced.
						this.audienceIds.remove(userId);
					} else {
						if (!this.audienceIds.contains(userId)) {
							audienceIds.add(userId);
							postAudiencesChanged();
						}

						this.speakerIds.remove(userId);
					}
				}
			} else {
				// 立刻查询用户信息
				this.requestUserInfo(userId);
			}
		}
	}

	/**
	 * 删除用户信息
	 * 
	 * @param userId
	 *            用户账号
	 */
	protected void removeUser(Long userId) {
		// Comparing the Long with the long selfId unboxes it, so ids match by value; a null userId
		// would throw NullPointerException here.
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			// Only cached users are removed; an id with no profile in userMap is left in every
			// list.
			if (info != null) {
				// 需要删除的账号列表
				this.removedIds.add(userId);

				// 删除无效账号
				if (info.isConnected()) {
					if (this.speakerIds.remove(userId)) {
						postSpeakersChanged();
					} else if (this.audienceIds.remove(userId)) {
						postAudiencesChanged();
					}
				} else {
					if (this.audienceIds.remove(userId)) {
						postAudiencesChanged();
					} else if (this.speakerIds.remove(userId)) {
						postSpeakersChanged();
					}
				}

				if (this.micOrder.remove(userId)) {
					postMicChanged();
				}

				// 推迟删除
				scheduleRemoveCleanup();
			}
		}
	}

	/**
	 * 更新用户角色信息
	 * 
	 * @param userId
	 *            用户账号
	 * @param role
	 *            角色信息
	 */
	protected void setUserRole(Long userId, byte role) {
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			// 在缓存查找用户
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			if (info != null) {
				info.setFlags(role);
				notifyUserChanged(userId);
			} else {
				// 立刻查询用户信息
				this.requestUserInfo(userId);
			}
		}
	}

	/**
	 * 通知用户信息改变
	 * 
	 * @param userId
	 *            用户账号
	 */
	private void notifyUserChanged(Long userId) {
		// The id travels as message.obj and reaches onUserUpdated on the handler thread; each
		// change sends its own message, even several for one user in a row.
		Message message = handler
				.obtainMessage(RoomUserHandler.MESSAGE_USER_CHANGED, userId);
		handler.sendMessage(message);
	}

	/**
	 * 更新用户禁言状态
	 * 
	 * @param userId
	 *            用户账号
	 * @param forbidden
	 *            禁言状态
	 */
	protected void setUserForbidTalk(Long userId, boolean forbidden) {
		if (userId == selfId) {
			return;
		}

		synchronized (userMap) {
			// 在缓存查找用户
			UserInfoBase info = (UserInfoBase) userMap.get(userId);
			if (info != null) {
				info.setPolling(forbidden);
				notifyUserChanged(userId);
			} else {
				// 立刻查询用户信息
				this.requestUserInfo(userId);
			}
		}
	}
}
