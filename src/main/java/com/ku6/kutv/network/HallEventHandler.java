/*
 * Declares every hall and room event as an abstract callback, so a concrete subclass must
 * implement all of them before it can be handed to IChatRoomWorkLayer.SetHallEvent. Link changes
 * carry no payload and the enter-room outcome is a single byte. Almost every other event delivers
 * a raw byte buffer that the subclass decodes itself, since no layout is fixed here. Most events
 * share a stem across an Ack and an Ntf method, and many stems match a Send request on the work
 * layer.
 */
package com.ku6.kutv.network;

public abstract class HallEventHandler {
	
	/**
	 * The six connect, disconnect and reconnect callbacks for hall and room take no arguments, so
	 * any detail such as the current room has to be read back from the work layer, for example
	 * with GetRoomID.
	 */
	public abstract void OnHallConnect();
	
	public abstract void OnRoomConnect();
	
	public abstract void OnHallDisconnect();
	
	public abstract void OnHallReconnect();
	
	public abstract void OnRoomDisconnect();
	
	public abstract void OnRoomReconnect();
	
	/**
	 * OnHallLoginByVisitorResult and the Login, OA, OA1 and SndaPt results below share their stems
	 * with the five LoginHall methods on the work layer, which themselves return only a boolean.
	 */
	public abstract void OnHallLoginByVisitorResult(byte[] buffer);
	
	public abstract void OnHallGetRoomAddress(byte[] buffer);

	public abstract void OnHallLoginResult(byte[] buffer);
	
	public abstract void OnHallLoginByOaResult(byte[] buffer);
	
	public abstract void OnHallLoginByOa1Result(byte[] buffer);
	
	public abstract void OnHallLoginBySndaPtResult(byte[] buffer);
	
	public abstract void OnHallGetUserBasicInfoAck(byte[] buffer);
	
	/**
	 * The only callback with a byte parameter; SetEnterRoomResult and GetEnterRoomResult on the
	 * work layer use the same byte type.
	 */
	public abstract void OnHallEnterRoomResult(byte result);
	
	/**
	 * The only callback with two arguments: an int array travels next to the buffer, and this
	 * class fixes neither its length nor its meaning.
	 */
	public abstract void OnHallLoginRoomAck(byte[] buffer,int[] arrays);
	
	public abstract void OnHallTextMsgNty(byte[] buffer);
	
	public abstract void OnHallSendTextMsgAck(byte[] buffer);
	
	/**
	 * Mic events come as Ack and Ntf pairs for control, stop, open and close, while alloc has only
	 * an Ack and start has only an Ntf.
	 */
	public abstract void OnHallControlMicAck(byte[] buffer);
	
	public abstract void OnHallControlMicNtf(byte[] buffer);
	
	public abstract void OnHallGetRoomUserCountAck(byte[] buffer);
	
	public abstract void OnHallGetRoomUserListAck(byte[] buffer);
	
	public abstract void OnHallGetUserOtherInfoAck(byte[] buffer);
	
	public abstract void OnHallAllocMicAck(byte[] buffer);
	
	public abstract void OnHallStartMicNtf(byte[] buffer);
	
	public abstract void OnHallStopMicAck(byte[] buffer);
	
	public abstract void OnHallStopMicNtf(byte[] buffer);
	
	public abstract void OnHallOpenMicAck(byte[] buffer);
	
	public abstract void OnHallOpenMicNtf(byte[] buffer);
	
	public abstract void OnHallCloseMicAck(byte[] buffer);
	
	public abstract void OnHallCloseMicNtf(byte[] buffer);
	
	public abstract void OnHallSendFlowersAck(byte[] buffer);
	
	public abstract void OnHallSendFlowersNtf(byte[] buffer);
	
	/**
	 * Admin pause has Req, Ack and Ntf callbacks; here the Req arrives as an event, whereas
	 * SendAdminPauseAVDataReq and SendAdminPauseAVDataReqAck on the work layer are outgoing calls.
	 */
	public abstract void OnHallAdminPauseAVDataReq(byte[] buffer);
	
	public abstract void OnHallPauseSendAVDataNtf(byte[] buffer);
	
	public abstract void OnHallAdminPauseAVDataAck(byte[] buffer);
	
	public abstract void OnHallAdminPauseAVDataNtf(byte[] buffer);
	
	public abstract void OnHallSendBroadcastNtf(byte[] buffer);
	
	public abstract void OnHallSendRejectPhotoAck(byte[] buffer);
	
	public abstract void OnHallSendRejectPhotoNtf(byte[] buffer);
	
	/**
	 * Presents use two acknowledgements, one named for the receiver and one for the sender, next
	 * to the general present notice.
	 */
	public abstract void  OnHallSendPresentNtf(byte[] buffer);
	
	public abstract void  OnHallSendPresentAckToRecver(byte[] buffer);
	
	public abstract void  OnHallSendPresentAckToSender(byte[] buffer);
	
	public abstract void  OnHallGetFlowersCountNtf(byte[] buffer);
	
	public abstract void  OnOtherURLSNtf(byte[] buffer);
	
	public abstract void  OnHallUrlsNtf(byte[] buffer);
	
	public abstract void  OnHallForbidTalkNtf(byte[] buffer);
	
	public abstract void  OnHallForbidTalkAck(byte[] buffer);
	
	public abstract void  OnSendTextCallNtf(byte[] buffer);
	
	public abstract void  OnForbidTextCallNtf(byte[] buffer);
	
	public abstract void  OnSendTextCallAck(byte[] buffer);
	
	public abstract void  OnForbidTextCallAck(byte[] buffer);
	
	public abstract void  OnHallKickUserNtf(byte[] buffer);
	
	public abstract void  OnHallBlockUserIpNtf(byte[] buffer);
	
	public abstract void  OnHallKickUserAck(byte[] buffer);
	
	public abstract void  OnHallBlockUserIpAck(byte[] buffer);
	
	public abstract void  OnHallHideNtf(byte[] buffer);
	
	public abstract void  OnHallHideAck(byte[] buffer);
	
	public abstract void  OnHallChatUserStateChangedNtf(byte[] buffer);
	
	public abstract void  OnHallChatUserInfoChangedNtf(byte[] buffer);
	
	public abstract void  OnHallHoldMicNtf(byte[] buffer);
	
	public abstract void  OnHallMasterChangedNtf(byte[] buffer);
	
	public abstract void  OnHallStartManageMicAck(byte[] buffer);
	
	public abstract void  OnHallStartManageMicNtf(byte[] buffer);
	
	public abstract void  OnHallStopManageMicAck(byte[] buffer);
	
	public abstract void  OnHallStopManageMicNtf(byte[] buffer);
	
	public abstract void  OnHallHangupUserOnMicAck(byte[] buffer);
	
	public abstract void  OnHallHangupUserOnMicNtf(byte[] buffer);
	
	/**
	 * Nobility changes have one callback named for all users and one for a single user, plus a
	 * configuration notice.
	 */
	public abstract void  OnNobilityChangedNtfToAllUser(byte[] buffer);
	
	public abstract void  OnNobilityChangedNtfToUser(byte[] buffer);
	
	public abstract void  OnNobilityConfigNtf(byte[] buffer);
	
	public abstract void  OnHallGetRoomBasicInfoAck(byte[] buffer);
	
	public abstract void  OnHallGetRoomAdminListAck(byte[] buffer);
	
	public abstract void  OnHallSetRoomBaseInfoAck(byte[] buffer);
	
	public abstract void  OnHallSetRoomBaseInfoNtf(byte[] buffer);
	
	public abstract void  OnHallGetRoomBaseSettingAck(byte[] buffer);
	
	public abstract void  OnHallSetRoomPicAck(byte[] buffer);
	
	public abstract void  OnHallSetRoomPicNtf(byte[] buffer);
	
	public abstract void  OnHallGetRoomPicAck(byte[] buffer);
	
	public abstract void  OnHallSetRoomOtherSettingAck(byte[] buffer);
	
	public abstract void  OnHallSetRoomOtherSettingNtf(byte[] buffer);
	
	public abstract void  OnHallSetMicTimeAck(byte[] buffer);
	
	public abstract void  OnHallSetMicTimeNtf(byte[] buffer);
	
	public abstract void  OnHallGetMicSettingAck(byte[] buffer);
	
	public abstract void  OnHallGetMicUserInfoAck(byte[] buffer);
	
	public abstract void  OnHallGetUserAccountInfoAck(byte[] buffer);
	
	public abstract void  OnHallAddMicTimeAck(byte[] buffer);
	
	public abstract void  OnHallAddMicTimeNtf(byte[] buffer);
	
	public abstract void  OnSendSuperPresentNtf(byte[] buffer);
	
	public abstract void  OnHallSendUserAccountChangedNtf(byte[] buffer);
	
	public abstract void  OnHallSystemBugleAck(byte[] buffer);
	
	public abstract void  OnHallSystemBugleNtf(byte[] buffer);
	
	public abstract void  OnHallSystemMessageNtf(byte[] buffer);
	
	public abstract void  OnVipInfoChangedNtf(byte[] buffer);
	
	public abstract void  OnHallRemoveMicListUserAck(byte[] buffer);
	
	public abstract void  OnHallRemoveMicListUserNtf(byte[] buffer);
	
	/**
	 * Put-to-top and pass-mic pair an Ack with a Req callback instead of an Ntf, and both Ack
	 * names carry an extra d before Ack that an override must copy exactly.
	 */
	public abstract void  OnHallPutUserToTopOfMicListdAck(byte[] buffer);
	
	public abstract void  OnHallPutUserToTopOfMicListReq(byte[] buffer);
	
	public abstract void  OnHallPassMicToUserdAck(byte[] buffer);
	
	public abstract void  OnHallPassMicToUserReq(byte[] buffer);
	
	public abstract void  OnHallGetUserDetailInfoAck(byte[] buffer);
	
	public abstract void  OnHallGetMicFormatAck(byte[] buffer);
	
	public abstract void  OnHallCaptureUserMicAck(byte[] buffer);
	
	public abstract void  OnHallCaptureUserMicNtf(byte[] buffer);
	
	public abstract void  OnHallAppointUserAck(byte[] buffer);
	
	public abstract void  OnHallAppointUserNtf(byte[] buffer);
	
	public abstract void  OnHallSetTopicNtf(byte[] buffer);
	
	public abstract void  OnHallSearchRoomListAck(byte[] buffer);
	
	public abstract void  OnHallGetIpBlackListAck(byte[] buffer);
	
	public abstract void  OnHallGetUserIdBlackListAck(byte[] buffer);
	
	public abstract void  OnHallDelBlackListAck(byte[] buffer);
	
	public abstract void  OnHallDelBlackListNtf(byte[] buffer);
	
	/**
	 * Program bill events mirror SendGetProgramBillReq and SendProgramBillChangedReq, with the
	 * change reported both as an Ack and as an Ntf.
	 */
	public abstract void  OnGetProgramBillAck(byte[] buffer);
	
	public abstract void  OnProgramBillChangedAck(byte[] buffer);
	
	public abstract void  OnProgramBillChangedNtf(byte[] buffer);
	
	public abstract void  OnHallGetPublicChatBkPicAck(byte[] buffer);
	
	public abstract void  OnHallSetPublicChatBkPicNtf(byte[] buffer);
	
	public abstract void  OnHallGetWelcomeWordsSettingAck(byte[] buffer);
	
	public abstract void  OnHallDelWelcomeWordsAck(byte[] buffer);
	
	public abstract void  OnHallDelWelcomeWordsNtf(byte[] buffer);
	
	public abstract void  OnHallAddWelcomeWordsAck(byte[] buffer);
	
	public abstract void  OnHallAddWelcomeWordsNtf(byte[] buffer);
	
	public abstract void  OnGetBeginnerTaskItemsAck(byte[] buffer);
	
	public abstract void  OnUpdateBeginnerTaskStatusAck(byte[] buffer);
	
	public abstract void  OnHallGetWebTokenAck(byte[] buffer);
	
	public abstract void  OnProgramDueNtf(byte[] buffer);

	/**
	 * Named for the reply to SendGetBroadCastNoticeReq on the work layer.
	 */
	public abstract void OnGetBroadCastNoticeInfoAck(byte[] buffer);

}
