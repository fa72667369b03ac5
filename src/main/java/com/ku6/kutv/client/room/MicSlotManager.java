/*
 * Owns the room's two MicSlot objects, for mic indexes 1 and 2, plus a selection between them. It
 * registers ManagerEventListener for two ids: one relays a room state byte to every slot, and the
 * other spreads a mic-user reply over the slots by position. Each device method applies the same
 * MicSlot call to each slot in turn.
 */
package com.ku6.kutv.client.room;

import android.util.Log;

import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.network.message.BannerReply;
import com.ku6.kutv.network.message.ShortUserBase;
import com.ku6.kutv.util.DeviceInfo;

/**
 * 麦位管理类
 */
public final class MicSlotManager {
	private long selfId;
	private long roomId;
	
	private RoomUserManager userManager;
	/**
	 * slots[i] holds mic index i + 1, which getSlot converts back.
	 */
	private MicSlot[] slots = new MicSlot[2];
	private int selectedIndex = 1;
	private ChatListener eventListener = new ManagerEventListener(this);
	
	MicSlotManager(long selfId, long roomId, RoomUserManager userManager) {
		this.selfId = selfId;
		this.roomId = roomId;
		this.userManager = userManager;
		
		registerListeners();
		
		// mic type of the first slot depends on the CPU features
		byte type1;
		{
			// ARMv7 with NEON and VFPv3 gives type 1 when EGL is supported and 2 otherwise. ARMv7
			// missing either feature gives 2, anything else gives 3, and the second slot is always
			// 3.
			long feature = DeviceInfo.getCpuFeatures();
			if((feature & DeviceInfo.FEATURE_ARMV7) != 0) {
				if((feature & DeviceInfo.FEATURE_NEON) != 0 
						&& (feature & DeviceInfo.FEATURE_VFPV3) != 0) {
					type1 = DeviceInfo.isEglSupported() ? (byte) 1 : (byte) 2;
				} else {
					type1 = 2;
				}
			} else {
				type1 = 3;
			}
		}
		
		slots[0] = new MicSlot(this.selfId, this.roomId, 1, type1, this.userManager);
		slots[1] = new MicSlot(this.selfId, this.roomId, 2, (byte) 3, this.userManager);
	}
	
	
	synchronized void broadcastMicType(byte type) {
		// Type 1 also requests mic user info, whose reply arrives in handleMicUserInfo; each slot
		// restores its devices only for type 1.
		if(type == 1)
			HallClient.getChatWorkLayer().SendGetMicUserInfoReq();
		
		for(int i = 0; i < slots.length; i++) {
			slots[i].onRoomStateChanged(type);
		}
	}
	
	void handleMicUserInfo(BannerReply ntf) {
		if(ntf.roomId != roomId || ntf.userId != selfId) {
			Log.i("KutvRoomMicManager", "handleGetMicUserInfoAck: ingore");
			return;
		}
		
		// Items go to slots by position: a one-item reply updates only mic 1, items past the
		// second are ignored, and an empty list changes nothing.
		int len = Math.min(ntf.items.size(), slots.length);
		for(int i = 0; i < len; i++) {
			slots[i].updateMicUser((ShortUserBase) ntf.items.get(i));
		}
	}
	
	private void registerListeners() {
		MessageDispatcher dispatcher = MessageDispatcher.getInstance();
		dispatcher.addChatListener(2147418119, eventListener);
		dispatcher.addChatListener(4147, eventListener);
	}

	
	public MicSlot getSlot(int micIndex) {
		return micIndex >= 1 && micIndex <= 2 ? slots[micIndex - 1] : null;
	}
	
	public void release() {
		for(int i = 0; i < slots.length; i++)
			slots[i].release();
		
		userManager = null;
		MessageDispatcher.getInstance().removeGlobalChatListener(eventListener);
	}
	
	public int getSlotCount() {
		return slots.length;
	}
	
	public void selectSlot(int index) {
		if(index >= 1 && index <= 2)
			selectedIndex = index;
	}
	
	public MicSlot getSelectedSlot() {
		// Any value other than 1 selects mic 2, although selectSlot keeps the value at 1 or 2.
		return (selectedIndex == 1 ? slots[0] : slots[1]);
	}
	
	public MicSlot getOtherSlot() {
		return (selectedIndex == 1 ? slots[1] : slots[0]);
	}
	
	public void pauseVideo() {
		for(int i = 0; i < slots.length; i++) {
			slots[i].pauseVideo();
		}
	}
	
	public void pauseAudio() {
		for(int i = 0; i < slots.length; i++)
			slots[i].pauseAudio();
	}
	
	public void resumeVideo() {
		for(int i = 0; i < slots.length; i++)
			slots[i].resumeVideo();
	}
	
	public void resumeAudio() {
		for(int i = 0; i < slots.length; i++)
			slots[i].resumeAudio();
	}
	
	public void pauseAll() {
		for(int i = 0; i < slots.length; i++)
			slots[i].pauseAll();
	}
	
	public void resumeAll() {
		for(int i = 0; i < slots.length; i++)
			slots[i].resumeAll();
	}

	public void startVideo() {
		for(int i = 0; i < slots.length; i++)
			slots[i].startVideo();
	}
	
	public void startAudio() {
		for(int i = 0; i < slots.length; i++)
			slots[i].startAudio();
	}
	
	public void startAll() {
		for(int i = 0; i < slots.length; i++) {
			// Audio starts before video in each slot.
			slots[i].startAudio();
			slots[i].startVideo();
		}
	}
}
