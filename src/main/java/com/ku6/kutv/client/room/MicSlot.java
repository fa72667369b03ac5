/*
 * Tracks one microphone position: who holds it, whether its time is managed or counting down, the
 * info blocks that give its bitrates, and whether its audio and video devices are open or paused.
 * MicEventListener, registered in the constructor, hands network messages to the handle methods.
 * Those that act filter on roomId and micIndex, update fields and MicInfoStore, then post what
 * codes to MicSlotHandler so the listener hears on the handler's thread. Devices open and close
 * through HallClient's chat work layer.
 */
package com.ku6.kutv.client.room;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.RoomMemberStore;
import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.client.selfinfo.UserInfoBase;
import com.ku6.kutv.network.AudioFrameCallback;
import com.ku6.kutv.network.VideoFrameCallback;
import com.ku6.kutv.network.message.ChannelList;
import com.ku6.kutv.network.message.KeepAlive;
import com.ku6.kutv.network.message.LogoutRequest;
import com.ku6.kutv.network.message.LongPairFlagMessage;
import com.ku6.kutv.network.message.LongPairTypeAckMessage;
import com.ku6.kutv.network.message.LongTripleRequest;
import com.ku6.kutv.network.message.LongsTripleByteRequest;
import com.ku6.kutv.network.message.MuteStatePacket;
import com.ku6.kutv.network.message.OptionalSize;
import com.ku6.kutv.network.message.ReportRequest;
import com.ku6.kutv.network.message.ShortUserBase;
import com.ku6.kutv.network.message.TaskReply;
import com.ku6.kutv.network.message.TripleLongRequest;
import com.ku6.kutv.network.message.UserProfileReply;
import com.ku6.kutv.network.message.ViewerCountPacket;
import com.ku6.kutv.network.message.DeviceAck;
import com.ku6.kutv.util.AudioPlayer;
import com.ku6.kutv.util.NumberFormatter;

/**
 * One microphone position of a room, keyed by selfId, roomId and micIndex. It tracks who holds
 * the mic and opens or closes the audio and video devices for that index.
 */
public final class MicSlot {
	private long selfId;
	private long roomId;
	private int micIndex;
	
	private RoomUserManager userManager;
	private MicInfoStore micInfo = new MicInfoStore();
	private ChatListener eventListener = new MicEventListener(this);
	
	/**
	 * Set by handleMicOpenNtf and updateMicUser, and cleared to 0 by handleMicStopNtf, which only
	 * logs an id mismatch while this is nonzero.
	 */
	private long micUserId;
	private byte micType;
	private MicState micState;
	private long autoExpireTime;
	private boolean videoOn;
	
	/**
	 * An opened flag means the device should be open for this slot, and a paused flag means it is
	 * closed for now. Pausing leaves opened true so that resume knows to reopen the device.
	 */
	private boolean audioOpened;
	private boolean videoOpened;
	private boolean audioPaused;
	private boolean videoPaused;
	private boolean speakerOn;
	
	/**
	 * Handler's no-argument constructor binds it to the Looper of the thread that builds the slot,
	 * so that thread needs a Looper.
	 */
	private Handler handler = new MicSlotHandler(this);
	/**
	 * Package-private so that MicSlotHandler can read it; once release sets it to null, posted
	 * notifications are dropped.
	 */
	MicSlotListener listener;
	
	MicSlot(long selfId, long roomId, int micIndex, byte micType, RoomUserManager userManager) {
		this.selfId = selfId;
		this.roomId = roomId;
		this.micIndex = micIndex;
		this.micType = micType;
		this.userManager = userManager;
		
		registerListeners();
	}
	
	
	/**
	 * Every slot registers for all of these ids, so it also sees messages meant for the other
	 * slot. The handlers that act check roomId and micIndex first.
	 */
	private void registerListeners() {
		MessageDispatcher dispatcher = MessageDispatcher.getInstance();
		// message ids handled in MicEventListener
		dispatcher.addChatListener(4113, eventListener);
		dispatcher.addChatListener(4361, eventListener);
		dispatcher.addChatListener(4373, eventListener);
		dispatcher.addChatListener(4354, eventListener);
		dispatcher.addChatListener(4355, eventListener);
		dispatcher.addChatListener(4359, eventListener);
		dispatcher.addChatListener(4360, eventListener);
		dispatcher.addChatListener(4369, eventListener);
		dispatcher.addChatListener(4370, eventListener);
		dispatcher.addChatListener(4206, eventListener);
		dispatcher.addChatListener(4362, eventListener);
		dispatcher.addChatListener(4363, eventListener);
		dispatcher.addChatListener(4203, eventListener);
		dispatcher.addChatListener(7952, eventListener);
	}
	
	private synchronized void setMicState(MicState state) {
		micState = state;
	}
	
	// no action for this message
	void handleMicAuthAck(TripleLongRequest ntf) {
	}
	
	// no action for this message
	void handleMicUserNtf(LongsTripleByteRequest ntf) {
	}
	
	// no action for this message
	void handleMicOpenAck(DeviceAck ntf) {
	}
	
	/**
	 * The value -1 is tested before any conversion and means a managed mic with no countdown. Any
	 * other value goes through NumberFormatter.toUnsigned and is added to the current time in
	 * seconds to give autoExpireTime. handleMicStopNtf passes 0, which still selects RMS_AUTO.
	 */
	private synchronized void applyMicTimeout(short left) {
		if(left == -1) {
			setMicState(MicState.RMS_MANAGE);
		} else {
			setMicState(MicState.RMS_AUTO);
			autoExpireTime = NumberFormatter.toUnsigned(left) + System.currentTimeMillis() / 1000L;
		}
	}
	
	/**
	 * Called by MicSlotManager.handleMicUserInfo with the reply item at this slot's position,
	 * without the room and index checks that the other handlers make. It records the user,
	 * restarts the timer from user.micSeconds, and posts 0 and then 1.
	 */
	protected synchronized void updateMicUser(ShortUserBase user) {
		micUserId = user.id;
		userManager.addUserInfo(user);
		RoomMemberStore messages = MessageManager.getInstance().getRoomUsers();
		if(messages != null)
			messages.addPacket(user);
		
		applyMicTimeout(user.micSeconds);
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	void handleMicInitAck(UserProfileReply ntf) {
		// Acks for another room, user or mic index are ignored.
		if(ntf.roomId != roomId || ntf.userId != selfId || ntf.micIndex != micIndex)
			return;
		
		micInfo.setExtraInfo(ntf.roomInfo);
		// A visible value of 0 files the block under the slot's current micType, and any other
		// value files it under that value; MicInfoStore drops types outside 1 to 3.
		micInfo.setInfo(ntf.userInfo, ntf.visible == 0 ? micType : ntf.visible);
		// A value above 2 counts as video on: 3 gives true and 2 gives false.
		videoOn = ntf.userInfo.value > 2;
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(2));
	}
	
	// no action for this message
	void handleMicEventNtf(TaskReply ntf) {
	}
	
	// no action for this message
	void handleMicCloseAck(LongPairFlagMessage ntf) {
	}
	
	// no action for this message
	void handleMicKickNtf(MuteStatePacket ntf) {
	}

	// no action for this message
	void handleMicModeNtf(ViewerCountPacket ntf) {
	}

	synchronized void handleMicOpenNtf(ChannelList ntf) {
		if(ntf.roomId != roomId || ntf.micIndex != micIndex)
			return;
		
		micInfo.setExtraInfo(ntf.channelInfo);
		// Here the blocks go to fixed types, top to 1, middle to 2 and bottom to 3, whatever
		// micType is; videoOn reads the middle block.
		micInfo.setInfo(ntf.bottomBlock, (byte) 3);
		micInfo.setInfo(ntf.middleBlock, (byte) 2);
		micInfo.setInfo(ntf.topBlock, (byte) 1);
		
		speakerOn = ntf.channelInfo.x > 2;
		videoOn = ntf.middleBlock.value > 2;
		micUserId = ntf.micUserId;
		applyMicTimeout(ntf.micSeconds);
		
		// For an unknown user, the request's reply returns through
		// MicSlotManager.handleMicUserInfo, which calls updateMicUser.
		if(!userManager.containsUser(micUserId))
			HallClient.getChatWorkLayer().SendGetMicUserInfoReq();
		
		handler.sendMessage(handler.obtainMessage(2));
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
		
		restoreDevices();
	}

	// no action for this message
	void handleMicRequestAck(LongPairTypeAckMessage ntf) {
	}
	
	// no action for this message
	void handleMicRequestNtf(LogoutRequest ntf) {
	}
	
	synchronized void handleMicStopNtf(ReportRequest ntf) {
		if(ntf.roomId == roomId && ntf.micIndex == micIndex) {
			if(ntf.micUserId != micUserId && micUserId != 0L)
				Log.w("KutvRoomMic", "handleMicStopNtf: 用户ID不一致," + micUserId + "," + ntf.micUserId);
			
			// The devices are suspended before micUserId is cleared, and the listener is then told
			// with 0 and 1.
			suspendDevices();
			micUserId = 0;
			applyMicTimeout((short)0);
			handler.sendMessage(handler.obtainMessage(0));
			handler.sendMessage(handler.obtainMessage(1));
		}
	}
	
	// no action for this message
	void handleMicSpeakNtf(KeepAlive ntf) {
	}
	
	// no action for this message
	void handleMicNotify(LongTripleRequest ntf) {
	}
	
	private boolean openVideoDevice() {
		// With micType 0 the work layer is not called and false is returned.
		return micType != 0 ? HallClient.getChatWorkLayer().OpenMicVideo(micIndex, micType) : false;
	}
	
	private void closeVideoDevice() {
		HallClient.getChatWorkLayer().CloseMicVideo(micIndex);
	}
	
	private boolean openAudioDevice() {
		boolean result = HallClient.getChatWorkLayer().OpenMicAudio(micIndex);
		// Below API level 9, AudioPlayer playback starts after a successful open, and
		// closeAudioDevice stops it before closing.
		if(result && Build.VERSION.SDK_INT < 9)
			AudioPlayer.startPlayback();
		
		return result;
	}
	
	private void closeAudioDevice() {
		if(Build.VERSION.SDK_INT < 9)
			AudioPlayer.stopPlayback();
		
		HallClient.getChatWorkLayer().CloseMicAudio(micIndex);
	}
	
	private synchronized void restoreDevices() {
		// A paused device is only marked opened, so that resume reopens it later. An unpaused
		// device goes through startAudio or startVideo, which return at once if the device is
		// already running.
		if(!audioPaused)
			startAudio();
		else
			audioOpened = true;
		
		if(!videoPaused)
			startVideo();
		else
			videoOpened = true;
	}
	
	private synchronized void suspendDevices() {
		// A paused device is already closed, so only its opened flag is cleared and resume will
		// not reopen it.
		if(!audioPaused)
			stopAudio();
		else
			audioOpened = false;
		
		if(!videoPaused)
			stopVideo();
		else
			videoOpened = false;
	}
	

	public void release() {
		// The decode callbacks are detached before the devices close; stopVideo and stopAudio also
		// clear the paused flags.
		setVideoDrawProc(null);
		setAudioDrawProc(null);
		
		stopVideo();
		stopAudio();
		userManager = null;
		listener = null;
		
		MessageDispatcher.getInstance().removeGlobalChatListener(eventListener);
	}
	
	/**
	 * 设置麦型
	 * @param type 麦型
	 */
	public synchronized void setMicType(byte type) {
		if(type != micType) {
			micType = type;
			// openVideoDevice passes micType, so running video is reopened with the new type;
			// paused video picks up the new type in resumeVideo.
			if(videoOpened && !videoPaused) {
				stopVideo();
				startVideo();
			}
		}
	}
	
	/**
	 * 注册麦上监听
	 * @param l
	 */
	public void setListener(MicSlotListener l) {
		listener = l;
	}
	
	/**
	 * 设置视频解码回调
	 * @param callback
	 */
	public void setVideoDrawProc(VideoFrameCallback callback) {
		HallClient.getChatWorkLayer().SetRecvVideoDrawProc(micIndex, callback, null);
	}
	
	/**
	 * 设置音频解码回调
	 * @param callback
	 */
	public void setAudioDrawProc(AudioFrameCallback callback) {
		HallClient.getChatWorkLayer().SetAudioDrawProc(micIndex, callback, null);
	}
	
	public int getMicIndex() {
		return micIndex;
	}
	
	protected void onRoomStateChanged(byte type) {
		// Only type 1 restores the devices; MicSlotManager.broadcastMicType sends the same byte to
		// every slot.
		if(type == 1)
			restoreDevices();
	}
	
	public boolean isVideoOn() {
		return videoOn;
	}
	
	public byte getMicType() {
		return micType;
	}
	
	public UserInfoBase getMicUser() {
		return userManager != null ? userManager.getUser(micUserId) : null;
	}
	
	public long getUserId() {
		return micUserId;
	}
	
	/**
	 * 返回剩余上麦时间,只适用于RMS_AUTO情况
	 * 上麦剩余时间，单位:秒
	 * @return
	 */
	public int getRemainingSeconds() {
		// Example: with autoExpireTime 1030 and a current time of 1000 seconds this returns 30.
		// Past 1030 the difference is negative and the result is 0.
		if(micState == MicState.RMS_AUTO && autoExpireTime != 0) {
			long left = autoExpireTime - System.currentTimeMillis() / 1000L;
			if(left >= 0 && left <= Integer.MAX_VALUE)
				return (int)left;
		}
		
		return 0;
	}
	
	/**
	 * 获取低码率
	 * @return
	 */
	public int getLowBitrate() {
		// The low bitrate is the unsigned lowBitrate of the block for the current micType, and 0
		// when no block is stored. The high bitrate reads highBitrate the same way.
		OptionalSize size = micInfo.getInfo(micType);
		return size != null ? NumberFormatter.toUnsigned(size.lowBitrate) : 0;
	}
	
	/**
	 * 获取高码率
	 * @return
	 */
	public int getHighBitrate() {
		OptionalSize size = micInfo.getInfo(micType);
		return size != null ? NumberFormatter.toUnsigned(size.highBitrate) : 0;
	}
	
	/**
	 * 当前麦型的视频类型标志是否为6
	 * @return
	 */
	public boolean isMicVideoType() {
		OptionalSize size = micInfo.getInfo(micType);
		return size != null && size.flag == 6;
	}
	
	/**
	 * 返回视频是否开启
	 * @return
	 */
	public synchronized boolean startVideo() {
		// An open, unpaused device returns true without being touched; a paused one is reopened
		// here and its pause is cleared.
		if(videoOpened && !videoPaused)
			return true;
		
		videoPaused = false;
		videoOpened = openVideoDevice();
		return videoOpened;
	}
	
	/**
	 * 关闭视频设备
	 */
	public synchronized void stopVideo() {
		// The pause is cleared even when nothing is open, so a stopped device stays closed on
		// resume.
		videoPaused = false;
		if(videoOpened) {
			videoOpened = false;
			closeVideoDevice();
		}
	}
	
	/**
	 * 开启音频
	 * @return
	 */
	public synchronized boolean startAudio() {
		if(audioOpened && !audioPaused)
			return true;
		
		audioPaused = false;
		audioOpened = openAudioDevice();
		return audioOpened;
	}
	
	/**
	 * 关闭音频
	 */
	public synchronized void stopAudio() {
		audioPaused = false;
		if(audioOpened) {
			audioOpened = false;
			closeAudioDevice();
		}
	}
	
	/**
	 * 暂停视频设备
	 */
	public synchronized void pauseVideo() {
		if(!videoPaused) {
			videoPaused = true;
			if(videoOpened)
				closeVideoDevice();
		}
	}
	
	/**
	 * 暂停音频设备
	 */
	public synchronized void pauseAudio() {
		if(!audioPaused) {
			audioPaused = true;
			
			if(audioOpened)
				closeAudioDevice();
		}
	}
	
	/**
	 * 暂停视频和音频设备
	 */
	public void pauseAll() {
		pauseAudio();
		pauseVideo();
	}
	
	public synchronized void resumeVideo() {
		if(videoPaused) {
			videoPaused = false;
			if(videoOpened)
				openVideoDevice();
		}
	}
	
	public synchronized void resumeAudio() {
		if(audioPaused) {
			audioPaused = false;
			if(audioOpened)
				openAudioDevice();
		}
	}
	
	public void resumeAll() {
		resumeAudio();
		resumeVideo();
	}
}
