// Stand-in for libkutv's work layer (network/IChatRoomWorkLayer): the natives the app calls hand each
// request to ServerStandIn; devices (camera, microphone, speaker, video) accept every call, no media.
package com.ku6.kutv.stubs;

import com.ku6.kutv.network.AudioFrameCallback;
import com.ku6.kutv.network.HallEventHandler;
import com.ku6.kutv.network.IChatRoomWorkLayer;
import com.ku6.kutv.network.VideoFrameCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Sends the app's hall and room requests to ServerStandIn, which also answers room id and talk
 * ban; decode, device and hiding calls succeed without doing anything, and getAudioPlayBuffer
 * always gives zero bytes.
 */
@Implements(IChatRoomWorkLayer.class)
public class ShadowChatRoomWorkLayer {

	@Implementation
	protected void SetHallEvent(HallEventHandler handler) {
		ServerStandIn.setHandler(handler);
	}

	@Implementation
	protected boolean SetVideoDecodeType(byte type) {
		return true;
	}

	/** Argument meanings as TokenLoginTask passes them (some declared names differ). */
	@Implementation
	protected boolean LoginHall(long accountId, long token, boolean hasCamera, int constant, String mac,
			String host, int port, int clientInfo, String name, String sign, int sex) {
		// Only account, token, host, port, name and sign reach ServerStandIn; camera, MAC and the
		// other arguments are dropped.
		ServerStandIn.loginToken(accountId, token, host, port, name, sign);
		return true;
	}

	@Implementation
	protected boolean LoginHallByVisitor(boolean hasCamera, String mac, String host, int port, int clientInfo) {
		ServerStandIn.loginVisitor(host, port);
		return true;
	}

	@Implementation
	protected void LogoutHall() {
		ServerStandIn.logout();
	}

	@Implementation
	protected void SendGetRoomUserCountReq(long roomId) {
		ServerStandIn.userCount(roomId);
	}

	@Implementation
	protected boolean SendGetRoomBasicInfoReq(byte[] req) {
		ServerStandIn.basicInfo(req);
		return true;
	}

	@Implementation
	protected boolean SendGetRoomLoginInfoReq(long roomId) {
		ServerStandIn.address(roomId);
		return true;
	}

	/** (room, dotted IP, port, password) as ActiveRoom passes them. */
	@Implementation
	protected boolean EnterRoom(long roomId, String ip, short port, String password) {
		ServerStandIn.enter(roomId, ip, port, password);
		return true;
	}

	@Implementation
	protected void LeaveRoom() {
		ServerStandIn.leave();
	}

	@Implementation
	protected long GetRoomID() {
		return ServerStandIn.roomId();
	}

	@Implementation
	protected boolean IsForbidTalkInCurRoom() {
		return ServerStandIn.forbidden();
	}

	@Implementation
	protected boolean IsUserHide() {
		return false;
	}

	@Implementation
	protected boolean SendGetRoomUserListReq(byte listType, long from) {
		ServerStandIn.userList(listType, from);
		return true;
	}

	@Implementation
	protected boolean SendGetUserBasicInfoReq(byte[] req) {
		ServerStandIn.userInfo(req);
		return true;
	}

	@Implementation
	protected boolean SendGetMicUserInfoReq() {
		ServerStandIn.micUsers();
		return true;
	}

	@Implementation
	protected void SendGetUserAccountInfoReq(String token) {
		ServerStandIn.accountInfo();
	}

	@Implementation
	protected boolean SendTextMsgReq(long to, byte mode, String xml) {
		ServerStandIn.text(to, mode, xml);
		return true;
	}

	@Implementation
	protected void SendPresentReq(byte[] req) {
		ServerStandIn.present(req);
	}

	@Implementation
	protected boolean OpenMicVideo(int mic, byte type) {
		return true;
	}

	@Implementation
	protected void CloseMicVideo(int mic) {
	}

	@Implementation
	protected boolean OpenMicAudio(int mic) {
		return true;
	}

	@Implementation
	protected void CloseMicAudio(int mic) {
	}

	@Implementation
	protected boolean SetRecvVideoDrawProc(int mic, VideoFrameCallback proc, Object params) {
		return true;
	}

	@Implementation
	protected boolean SetAudioDrawProc(int mic, AudioFrameCallback proc, Object params) {
		return true;
	}

	/** No audio arrives: nothing to play. */
	@Implementation
	protected int getAudioPlayBuffer(byte[] out, int offset, int len) {
		return 0;
	}
}
