/*
 * Binds Java to the native chat-room engine. Every method other than the constructor is native,
 * and the class has no fields, so settings, session state and audio/video routing all live in
 * native code. The methods group into device and audio/video setup, several hall login variants,
 * room entry and exit, and Send requests for mics, messages, statistics and room administration.
 * Those calls return only booleans, small values or nothing, while reply data is named to come
 * back through the registered HallEventHandler's Ack and Ntf methods.
 */
package com.ku6.kutv.network;

public final class IChatRoomWorkLayer {

	/**
	 * Protected in a final class, so outside this package an instance comes only from
	 * ChatRoomVideoFunctions.GetChatRoomWorkLayer.
	 */
	protected IChatRoomWorkLayer() {
	}

	public native void SetLogPath(String path);

	public native void SetSystemVersion(int version);
	
	public native byte GetUserIpType();

	/**
	 * Takes the address as a string and an int port, unlike EnterRoom, whose port is a short.
	 */
	public native boolean SetStatServerAddr(String ip, int port);

	/** 设置登陆风格 */
	public native void SetLoginFlags(short flags);

	/**
	 * Registers the handler whose callbacks share names with the Login and Send requests below;
	 * those requests return no reply data themselves.
	 */
	public native void SetHallEvent(HallEventHandler handler);

	public native void SetAllowPassMic(boolean flag);

	public native void SetSpeakVolume(int volume);

	public native int GetSpeakVolume();

	public native void SetInputAudioDeviceId(int id);

	public native void SetOutputAudioDeviceId(int id);
	
	/**
	 * The caller owns the array and picks the window to fill with offset and len; the int result
	 * comes from native code.
	 */
	public native int getAudioPlayBuffer(byte[] out, int offset, int len);

	public native int GetPlayVolume();

	public native void SetPlayVolume(int volume);

	/**
	 * The caller supplies both output arrays; max_count is a byte, so at most 127 entries can be
	 * requested.
	 */
	public native boolean HasVideoDevice(byte[] out1, String[] out2,
			byte max_count);

	public native boolean IsVideoDeviceExist(String name);

	public native void SetVideoDeviceName(String name);

	public native String GetVideoDeviceName();

	public native void SetVideoDevicePath(String path);

	public native String GetVideoDevicePath();

	public native boolean SetVideoDecodeType(byte type);
	
	/**
	 * Paired with StopAudioRecord, which takes the same channels argument but no file path.
	 */
	public native boolean StartAudioRecord(int channels,String filePath);
	
	public native void StopAudioRecord(int channels);

	public native void CloseMicVideo(int position);

	public native void CloseMicAudio(int position);

	/**
	 * VideoFrameCallback declares no methods, so the proc is only a marker object; params is an
	 * opaque Object handed over next to it.
	 */
	public native boolean SetLocalVideoDrawProc(VideoFrameCallback proc,
			Object params);
	
	/**
	 * Same as the local draw proc but bound to one mic position.
	 */
	public native boolean SetRecvVideoDrawProc(int position, VideoFrameCallback proc,
			Object params);

	public native void SetMyAudioSendState(boolean state);

	public native boolean GetMyAudioSendState();

	public native void SetMyVideoSendState(boolean state);

	public native boolean GetMyVideoSendState();

	public native void CloseAudioInputPreview();

	/**
	 * Each audio preview opener has a matching Close method taking no arguments; the output
	 * variant also takes a recording device file path.
	 */
	public native boolean OpenAudioInputPreview(int rate,
			AudioFrameCallback proc, Object params);

	public native void CloseAudioOutputPreview();

	public native boolean OpenAudioOutputPreview(int rate,
			AudioFrameCallback proc, Object params, String recDeviceFilePath);
	
	/**
	 * Binds an audio callback to one mic position, as SetRecvVideoDrawProc does for video.
	 */
	public native boolean SetAudioDrawProc(int position,
			AudioFrameCallback proc, Object params);

	public native int GetRecvAbilityFromIp(int ip);

	public native void SetEnterRoomResult(byte result);

	public native byte GetEnterRoomResult();

	public native int GetEnterRoomTimeLenMs();

	public native short GetEnterRoomBlockMinute();

	public native int GetEnterRoomValidTime();

	/**
	 * User and hall ids are longs, while sessionID, port, clientInfo and connServerId are ints.
	 */
	public native boolean LoginHall(long userID, long hallId, boolean hasCamera,
			int sessionID, String mac, String host, int port,
			int clientInfo, String account, String credential,
			int connServerId);

	/**
	 * LoginHallByOA1 below has the identical parameter list, so calling the wrong one still
	 * compiles.
	 */
	public native boolean LoginHallByOA(String token, boolean visitor,
			int reserved1, String reserved2, String reserved3, int roomID,
			int userID, short tempOaServerId, byte oaServerId);

	public native boolean LoginHallByOA1(String token, boolean visitor,
			int reserved1, String reserved2, String reserved3, int roomID,
			int userID, short tempOaServerId, byte oaServerId);

	public native boolean LoginHallByVisitor(boolean hasCamera, String mac,
			String host, int port, int clientInfo);

	public native void PauseSendAVDataReq(byte[] req);

	public native void SendPresentReq(byte[] req);

	public native void SendAdminPauseAVDataReq(byte[] out);

	public native void SendRejectPhotoReq(byte[] out);

	/**
	 * The first long is named out but, like every Java parameter, is an input, sent with a server
	 * id and a mic position byte.
	 */
	public native void SendFlowerReq(long out, long serverId,
			byte desPosInMic);

	public native void SendAdminPauseAVDataReqAck(byte[] req);

	public native boolean LoginHallBySndaPt(String hallToken, boolean visitor,
			String version, String token, int roomID, int userID, int testState);

	public native boolean ReloginHall();

	/**
	 * Port is a short, so ports above 32767 only fit as their wrapped value: 40000 has to be
	 * passed as (short) 40000, which is -25536.
	 */
	public native boolean EnterRoom(long roomId, String ip,
			short port, String password);

	public native void LeaveRoom();

	public native void LogoutHall();

	public native boolean OpenMicAudio(int position);

	public native boolean OpenMicVideo(int position, byte micType);

	/**
	 * SelfUserInfo declares no members, so the returned object exposes nothing to Java code.
	 */
	public native SelfUserInfo GetSelfUser();

	public native String GetNickname();

	public native long GetUserId();

	public native long GetRoomID();

	public native int GetMicCount();

	public native int GetHoldMicIndex();

	public native boolean IsVisitor();

	public native boolean IsUserHide();

	public native boolean IsForbidTalkInCurRoom();

	public native boolean IsForbidTextCallInCurRoom();

	public native long GetUserShortId();

	public native String GetWelcomeWord();

	public native int GetAliveTimeDelay();

	public native int GetUdpAliveTimeDelay();

	public native byte GetLoginHallResult();

	public native boolean SendTextMsgReq(long dstID, byte mode,
			String text);

	public native boolean SendSendTextMsgAck(long srcID, byte req);

	public native void SendControlMicReq(byte out, boolean left);

	public native boolean SendGetRoomUserListReq(byte listType, long from);

	public native boolean SendGetUserBasicInfoReq(byte[] req);

	public native boolean SendGetUserOtherInfoReq(long out);

	public native boolean SendAllocMicReq(byte out);

	public native boolean SendStopMicReq();

	public native boolean SendOpenMicReq(int timeLen);

	public native boolean SendCloseMicReq(int timeLen);
	
	public native void SendGetUserDetailInfoReq();
	
	public native boolean SendUpdateUserDetailInfoReq(byte[] req);
	
	public native void SendGetUserAccountInfoReq(String out);
	
	public native boolean SendGetWelcomeWordsSettingReq();

	public native boolean SendDelWelcomeWordsReq(int wordCount, int[] out);

	public native boolean SendAddWelcomeWordsReq(boolean toSetting, int wordCount,
			byte[] content);
	
	public native boolean SendGetProgramBillReq();
	
	public native boolean SendProgramBillChangedReq(String content, int retryCount);
	
	public native boolean SendGetRoomBasicInfoReq(byte[] req);
	
	public native void SendGetRoomUserCountReq(long roomId);
	
	public native boolean SendGetRoomAdminListReq(int gotNum);
	
	public native boolean SendSetRoomBaseInfoReq(int retryCount, String minute,
			byte roomId, String content);
	
	public native boolean SendGetRoomBaseSettingReq();
	
	public native boolean SendSetRoomPicReq(String path, String name);
	
	public native boolean SendGetRoomPicReq();
	
	public native boolean SendGetPublicChatBkPicReq();
	
	public native boolean SendSetRoomOtherSettingReq(byte[] req);
	
	public native boolean SendGetRoomLoginInfoReq(long roomId);
	
	public native boolean SendHideSelfReq(boolean hide);
	
	public native boolean SendCanLoginRoomStat(long roomId);
	
	public native boolean SendCanNotLoginRoomStat(long roomId, int delReason);
	
	public native boolean SendDisconnectFromRoomStat(long roomId);
	
	public native boolean SendStartManageMicReq(int micId);
	
	public native boolean SendStopManageMicReq(int micId);
	
	public native boolean SendHangupUserOnMicReq(int micId);
	
	public native boolean SendForbidTalkReq(long userId, byte roomId, boolean forbid);
	
	public native boolean SendGetIpBlackListReq(int ipCount);
	
	public native boolean SendGetUserIdBlackListReq(int idCount);
	
	public native boolean SendDelBlackListReq(byte isSize, boolean isIp, 
			long ipOrId, int addLength);
	
	/**
	 * Kick and block-IP requests take identical parameter lists, so they share the same argument
	 * order.
	 */
	public native boolean SendKickUserReq(long userId, int length,
			int appeal, String content, String userName);
	
	public native boolean SendBlockUserIpReq(long userId, int length,
			int appeal, String content, String userName);
	
	/**
	 * These four hall Stat methods mirror the room Stat methods above, which add a room id.
	 */
	public native boolean SendCanNotLoginHallStat(int canNotReason);
	
	public native boolean SendCanLoginHallStat();
	
	public native boolean SendCanNotShowHallStat();
	
	public native boolean SendDisconnectFromHallStat();

	public native boolean SendTextCallReq(String text);
	
	public native boolean SendPassMicToUserReq(long userId, int removeTypeNum);
	
	public native boolean SendSearchRoomListReq(int roomId, String level,
			byte roomSiteOpen, long order, long renzhenEndTime);
	
	public native boolean SendRemoveMicListUserReq(long userId, byte tid);
	
	public native boolean SendPutUserToTopOfMicListReq(long userId, int playerNum);
	
	public native boolean SendCaptureUserMicReq(int snatchPlayerNum);
	
	public native boolean SendAppointUserReq(long userId, byte userPlaceOnMic,
			byte isSize);
	
	public native boolean SendSetTopicReq(String topic);
	
	public native boolean SendForbidTextCallUserReq(long userId, byte namePathVolsize,
			boolean addPower);
	
	public native boolean SendGetMicSettingReq();
	
	public native boolean SendSetMicTimeReq(int setMicTimeupNum, int securityLevCount);
	
	public native boolean SendGetMicUserInfoReq();
	
	public native boolean SendGetVipInfoReq();
	
	public native boolean SendAddMicTimeReq(int securityLevCount, int plarnum);
	
	public native boolean SendBroadcastReq(byte[] content);
	
	public native boolean SendGetBeginnerTaslkItemsReq();
	
	public native boolean SendUpdateBeginnerTaslkStatusReq(String and, int namePathVolsize);
	
	public native void SendGetWebTokenReq(byte iD);
	
	public native boolean SendGetBugleReq(byte status);
	
	public native boolean SendGetBroadCastNoticeReq();

	/**
	 * No Java field holds the flag; it is read back with GetBroadCastNoticeFlag.
	 */
	public native void SetBroadCastNoticeFlag(boolean flag);

	public native boolean GetBroadCastNoticeFlag();

	/**
	 * Takes a byte but GetRemainFlower returns an int, so a count of 200 wraps on the way in:
	 * (byte) 200 is -56.
	 */
	public native void SetRemainFlower(byte b);

	public native int GetRemainFlower();

	public native int GetServerTime();

	/**
	 * Local counterpart of SetAudioDrawProc, with no mic position.
	 */
	public native boolean SetLocalAudioDrawProc(
			AudioFrameCallback proc, Object params);
}
