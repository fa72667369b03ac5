/*
 * Turns callbacks from the hall network layer into a single stream of listener messages. Most
 * overridden handlers parse the raw frame bytes into a message class and forward that object with
 * the id the object reports. The connection lifecycle handlers instead forward a fixed code with
 * no packet. Every handler funnels through dispatch, which drops the event when no listener is
 * set. A frame that fails to parse is printed to standard error and not forwarded, so the listener
 * never receives a half-built message; one handler also records the room's slot list in
 * AudioSlotRegistry before forwarding.
 */
package com.ku6.kutv.client;

import com.ku6.kutv.network.AudioSlotRegistry;
import com.ku6.kutv.network.HallEventHandler;
import com.ku6.kutv.network.message.ChannelDetailPacket;
import com.ku6.kutv.network.message.ChannelInfoReply;
import com.ku6.kutv.network.message.ChannelListPacket;
import com.ku6.kutv.network.message.ChannelStatePacket;
import com.ku6.kutv.network.message.ChannelTitle;
import com.ku6.kutv.network.message.ChannelList;
import com.ku6.kutv.network.message.ChatMessageReply;
import com.ku6.kutv.network.message.CommentPost;
import com.ku6.kutv.network.message.CommentReply;
import com.ku6.kutv.network.message.CounterReply;
import com.ku6.kutv.network.message.DeviceAck;
import com.ku6.kutv.network.message.DeviceReply;
import com.ku6.kutv.network.message.DeviceStatus;
import com.ku6.kutv.network.message.FavoriteReply;
import com.ku6.kutv.network.message.FileInfoReply;
import com.ku6.kutv.network.message.FollowStatePacket;
import com.ku6.kutv.network.message.GiftAck;
import com.ku6.kutv.network.message.GiftListReply;
import com.ku6.kutv.network.message.GiftNotice;
import com.ku6.kutv.network.message.GiftReceipt;
import com.ku6.kutv.network.message.GiftRecordPacket;
import com.ku6.kutv.network.message.GiftSendPacket;
import com.ku6.kutv.network.message.GroupListReply;
import com.ku6.kutv.network.message.HeartbeatAck;
import com.ku6.kutv.network.message.ItemPacket;
import com.ku6.kutv.network.message.KeepAlive;
import com.ku6.kutv.network.message.LiveHeartbeat;
import com.ku6.kutv.network.message.LiveStatusReply;
import com.ku6.kutv.network.message.LoginReply;
import com.ku6.kutv.network.message.LoginResult;
import com.ku6.kutv.network.message.LogoutRequest;
import com.ku6.kutv.network.message.LongPairByteRequest;
import com.ku6.kutv.network.message.LongPairFlagMessage;
import com.ku6.kutv.network.message.LongPairFlagRequest;
import com.ku6.kutv.network.message.LongPairRequest;
import com.ku6.kutv.network.message.LongPairTypeAckMessage;
import com.ku6.kutv.network.message.LongPairTypeAckRequest;
import com.ku6.kutv.network.message.LongPairTypeMessage;
import com.ku6.kutv.network.message.LongPairTypeRequest;
import com.ku6.kutv.network.message.LongTripleFlagRequest;
import com.ku6.kutv.network.message.LongTripleRequest;
import com.ku6.kutv.network.message.LongTripleSubTypeRequest;
import com.ku6.kutv.network.message.LongTripleTypeRequest;
import com.ku6.kutv.network.message.LongsTripleByteMessage;
import com.ku6.kutv.network.message.LongsTripleByteRequest;
import com.ku6.kutv.network.message.MessageNotifyPacket;
import com.ku6.kutv.network.message.ModeSwitchPacket;
import com.ku6.kutv.network.message.MultiSlotReply;
import com.ku6.kutv.network.message.MuteStatePacket;
import com.ku6.kutv.network.message.NameUpdatePacket;
import com.ku6.kutv.network.message.NicknamePacket;
import com.ku6.kutv.network.message.NoticeReply;
import com.ku6.kutv.network.message.OptionalModeRequest;
import com.ku6.kutv.network.message.OptionalValueMessage;
import com.ku6.kutv.network.message.OptionalValueRequest;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.PingRequest;
import com.ku6.kutv.network.message.PlaybackPause;
import com.ku6.kutv.network.message.PlaybackSeek;
import com.ku6.kutv.network.message.PlaybackStatus;
import com.ku6.kutv.network.message.PlaybackStop;
import com.ku6.kutv.network.message.PlayCountPacket;
import com.ku6.kutv.network.message.PlaylistPacket;
import com.ku6.kutv.network.message.PollStatusReply;
import com.ku6.kutv.network.message.ProfileSnapshot;
import com.ku6.kutv.network.message.ProfileUpdate;
import com.ku6.kutv.network.message.ProgramDetailPacket;
import com.ku6.kutv.network.message.ProgramNotice;
import com.ku6.kutv.network.message.ProgramSummaryPacket;
import com.ku6.kutv.network.message.ProgressReply;
import com.ku6.kutv.network.message.RankingReply;
import com.ku6.kutv.network.message.ReportAck;
import com.ku6.kutv.network.message.ReportReply;
import com.ku6.kutv.network.message.ReportRequest;
import com.ku6.kutv.network.message.ResourceInfoPacket;
import com.ku6.kutv.network.message.ResourceStatus;
import com.ku6.kutv.network.message.RoomEnterReply;
import com.ku6.kutv.network.message.RoomExitPacket;
import com.ku6.kutv.network.message.RoomGiftPacket;
import com.ku6.kutv.network.message.RoomJoinPacket;
import com.ku6.kutv.network.message.RoomLeaveReply;
import com.ku6.kutv.network.message.RoomMessagePacket;
import com.ku6.kutv.network.message.RoomNoticePacket;
import com.ku6.kutv.network.message.RoomStatusPacket;
import com.ku6.kutv.network.message.ScheduleInfoPacket;
import com.ku6.kutv.network.message.SearchReply;
import com.ku6.kutv.network.message.SearchResult;
import com.ku6.kutv.network.message.SeatPacket;
import com.ku6.kutv.network.message.SeatStatePacket;
import com.ku6.kutv.network.message.ShareInfoPacket;
import com.ku6.kutv.network.message.ShareReply;
import com.ku6.kutv.network.message.StateChangeReply;
import com.ku6.kutv.network.message.StreamDescriptor;
import com.ku6.kutv.network.message.StringPairRequest;
import com.ku6.kutv.network.message.StringRecord;
import com.ku6.kutv.network.message.SubscribeReply;
import com.ku6.kutv.network.message.TaskReply;
import com.ku6.kutv.network.message.TimeSyncPacket;
import com.ku6.kutv.network.message.TimeSyncReply;
import com.ku6.kutv.network.message.TripleIdPacket;
import com.ku6.kutv.network.message.TripleLongRequest;
import com.ku6.kutv.network.message.UserInfoMessage;
import com.ku6.kutv.network.message.UserNamePacket;
import com.ku6.kutv.network.message.UserProfileReply;
import com.ku6.kutv.network.message.UserRoomPacket;
import com.ku6.kutv.network.message.ValueSwitchRequest;
import com.ku6.kutv.network.message.ViewerCountPacket;
import com.ku6.kutv.network.message.VideoInfoReply;
import com.ku6.kutv.network.message.VoteAck;
import com.ku6.kutv.network.message.VoteRequest;
import com.ku6.kutv.network.message.VoteStatePacket;
import com.ku6.kutv.network.message.WrappedRecordRequest;
import com.ku6.kutv.network.message.AdRequest;
import com.ku6.kutv.network.message.AdResponse;
import com.ku6.kutv.network.message.AuthCheck;
import com.ku6.kutv.network.message.BannerReply;
import com.ku6.kutv.network.message.BufferReport;
import com.ku6.kutv.network.message.ByteListMessage;
import com.ku6.kutv.network.message.ByteListRequest;
import com.ku6.kutv.network.message.ExtendedRecordPacket;

import java.io.IOException;

/**
 * Adapter subclass of HallEventHandler that keeps no state beyond the listener, so each callback
 * is handled on its own, without regard to earlier ones. Calls are forwarded synchronously in the
 * order the network layer makes them.
 */
public final class KutvHallEvent extends HallEventHandler {
    /**
     * Receiver of every forwarded event. It is package-private and not final, so code in the same
     * package may replace or clear it after construction; a null value silences every callback
     * instead of failing.
     */
    MessageListener listener;

    /**
     * Package-private, so only code in com.ku6.kutv.client can create an instance; the listener is
     * stored as given, and null is accepted.
     */
    KutvHallEvent(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Single exit point for all handlers. The type is either the parsed message's own id or one of
     * the fixed 0x7FFF0001 to 0x7FFF0007 codes, the packet is the parsed object or null for
     * lifecycle events, and the payload is non-null only for the enter-room result and the room
     * login acknowledgement.
     */
    private void dispatch(int type, Packet packet, Object payload) {
        // The null check makes events that arrive before a listener is attached, or after it is
        // cleared, vanish without a NullPointerException. The call runs on the caller's thread, so
        // the listener executes inside the network callback and delays it until it returns.
        if (listener != null) {
            listener.onMessage(type, packet, payload);
        }
    }

    /**
     * Parses the frame as a LiveStatusReply. The type given to the listener is read from the
     * parsed object's getId(), not taken from this callback's name, so the listener must key on
     * that id.
     */
    @Override
    public void OnForbidTextCallAck(byte[] bytes) {
        try {
            // Constructing the message performs the parse; if the constructor throws IOException
            // on these bytes, the dispatch below is skipped and nothing reaches the listener.
            LiveStatusReply liveReply = new LiveStatusReply(bytes);
            dispatch(liveReply.getId(), liveReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The notification is decoded with a different class, PollStatusReply, than the
     * acknowledgement above, so the listener receives whatever id that class reports.
     */
    @Override
    public void OnForbidTextCallNtf(byte[] bytes) {
        try {
            PollStatusReply pollReply = new PollStatusReply(bytes);
            dispatch(pollReply.getId(), pollReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse-then-forward shape as the other byte-array handlers: the frame becomes a
     * GroupListReply, and only a fully built object is forwarded.
     */
    @Override
    public void OnGetBeginnerTaskItemsAck(byte[] bytes) {
        try {
            GroupListReply groupReply = new GroupListReply(bytes);
            dispatch(groupReply.getId(), groupReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as ProgressReply. Swapping the class here changes the id the listener sees, because
     * the id comes from the object rather than from this method.
     */
    @Override
    public void OnGetBroadCastNoticeInfoAck(byte[] bytes) {
        try {
            ProgressReply progressReply = new ProgressReply(bytes);
            dispatch(progressReply.getId(), progressReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The frame is decoded as FileInfoReply. No field of the result is inspected here; the whole
     * object goes to the listener.
     */
    @Override
    public void OnGetProgramBillAck(byte[] bytes) {
        try {
            FileInfoReply fileReply = new FileInfoReply(bytes);
            dispatch(fileReply.getId(), fileReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The acknowledgement is decoded as LongPairRequest, while its notification sibling below uses
     * TripleLongRequest, so each frame is parsed by its own class.
     */
    @Override
    public void OnHallAddMicTimeAck(byte[] bytes) {
        try {
            LongPairRequest longReply = new LongPairRequest(bytes);
            dispatch(longReply.getId(), longReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallAddMicTimeNtf(byte[] bytes) {
        try {
            // Decoded as TripleLongRequest; on a parse failure this notification is lost, and no
            // retry or fallback class is tried.
            TripleLongRequest tripleReply = new TripleLongRequest(bytes);
            dispatch(tripleReply.getId(), tripleReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The welcome-words acknowledgement and notification go through different classes:
     * LongPairByteRequest here and WrappedRecordRequest next.
     */
    @Override
    public void OnHallAddWelcomeWordsAck(byte[] bytes) {
        try {
            LongPairByteRequest pairByteReply = new LongPairByteRequest(bytes);
            dispatch(pairByteReply.getId(), pairByteReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallAddWelcomeWordsNtf(byte[] bytes) {
        try {
            WrappedRecordRequest wrappedReply = new WrappedRecordRequest(bytes);
            dispatch(wrappedReply.getId(), wrappedReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The acknowledgement, notification and request variants of this operation each use their own
     * class: OptionalModeRequest here, then LongsTripleByteRequest and LongsTripleByteMessage.
     */
    @Override
    public void OnHallAdminPauseAVDataAck(byte[] bytes) {
        try {
            OptionalModeRequest modeReply = new OptionalModeRequest(bytes);
            dispatch(modeReply.getId(), modeReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallAdminPauseAVDataNtf(byte[] bytes) {
        try {
            LongsTripleByteRequest tripleByteReply = new LongsTripleByteRequest(bytes);
            dispatch(tripleByteReply.getId(), tripleByteReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request variant arrives through the same inbound callback path as the replies and is
     * forwarded the same way; nothing here answers it.
     */
    @Override
    public void OnHallAdminPauseAVDataReq(byte[] bytes) {
        try {
            LongsTripleByteMessage tripleByteMsg = new LongsTripleByteMessage(bytes);
            dispatch(tripleByteMsg.getId(), tripleByteMsg, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as LongPairFlagRequest. As with every byte-array handler, the packet argument is the
     * parsed object and the payload stays null.
     */
    @Override
    public void OnHallAllocMicAck(byte[] bytes) {
        try {
            LongPairFlagRequest pairFlagReply = new LongPairFlagRequest(bytes);
            dispatch(pairFlagReply.getId(), pairFlagReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The appointment acknowledgement uses LongTripleTypeRequest and its notification
     * LongTripleSubTypeRequest, so the listener tells them apart by the ids those classes report.
     */
    @Override
    public void OnHallAppointUserAck(byte[] bytes) {
        try {
            LongTripleTypeRequest tripleTypeReply = new LongTripleTypeRequest(bytes);
            dispatch(tripleTypeReply.getId(), tripleTypeReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallAppointUserNtf(byte[] bytes) {
        try {
            LongTripleSubTypeRequest tripleSubTypeReply = new LongTripleSubTypeRequest(bytes);
            dispatch(tripleSubTypeReply.getId(), tripleSubTypeReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The block acknowledgement is decoded as LongTripleFlagRequest; the notification that follows
     * is parsed as StringPairRequest.
     */
    @Override
    public void OnHallBlockUserIpAck(byte[] bytes) {
        try {
            LongTripleFlagRequest tripleFlagReply = new LongTripleFlagRequest(bytes);
            dispatch(tripleFlagReply.getId(), tripleFlagReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallBlockUserIpNtf(byte[] bytes) {
        try {
            StringPairRequest strPairReply = new StringPairRequest(bytes);
            dispatch(strPairReply.getId(), strPairReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Capture acknowledgement and notification: LongPairTypeRequest here, LongTripleRequest below.
     */
    @Override
    public void OnHallCaptureUserMicAck(byte[] bytes) {
        try {
            LongPairTypeRequest pairTypeReply = new LongPairTypeRequest(bytes);
            dispatch(pairTypeReply.getId(), pairTypeReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallCaptureUserMicNtf(byte[] bytes) {
        try {
            LongTripleRequest longTripleReply = new LongTripleRequest(bytes);
            dispatch(longTripleReply.getId(), longTripleReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user-info change notification is decoded as UserInfoMessage and forwarded without
     * filtering, whichever user it describes.
     */
    @Override
    public void OnHallChatUserInfoChangedNtf(byte[] bytes) {
        try {
            UserInfoMessage infoMsg = new UserInfoMessage(bytes);
            dispatch(infoMsg.getId(), infoMsg, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as ValueSwitchRequest; a state change whose bytes fail to parse produces no event at
     * all.
     */
    @Override
    public void OnHallChatUserStateChangedNtf(byte[] bytes) {
        try {
            ValueSwitchRequest switchReply = new ValueSwitchRequest(bytes);
            dispatch(switchReply.getId(), switchReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Close acknowledgement and notification use LongPairTypeMessage and LongPairFlagMessage in
     * turn.
     */
    @Override
    public void OnHallCloseMicAck(byte[] bytes) {
        try {
            LongPairTypeMessage pairTypeMsg = new LongPairTypeMessage(bytes);
            dispatch(pairTypeMsg.getId(), pairTypeMsg, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallCloseMicNtf(byte[] bytes) {
        try {
            LongPairFlagMessage pairFlagMsg = new LongPairFlagMessage(bytes);
            dispatch(pairFlagMsg.getId(), pairFlagMsg, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A lifecycle event with no frame: the fixed code 0x7FFF0001 is the only thing the listener
     * gets, because packet and payload are both null.
     */
    @Override
    public void OnHallConnect() {
        dispatch(0x7FFF0001, null, null);
    }

    /**
     * Control acknowledgement and notification: LongPairTypeAckRequest here,
     * LongPairTypeAckMessage below.
     */
    @Override
    public void OnHallControlMicAck(byte[] bytes) {
        try {
            LongPairTypeAckRequest pairTypeAckReply = new LongPairTypeAckRequest(bytes);
            dispatch(pairTypeAckReply.getId(), pairTypeAckReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallControlMicNtf(byte[] bytes) {
        try {
            LongPairTypeAckMessage pairTypeAckMsg = new LongPairTypeAckMessage(bytes);
            dispatch(pairTypeAckMsg.getId(), pairTypeAckMsg, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both blacklist-removal callbacks use the Optional-value pair of classes:
     * OptionalValueRequest for the acknowledgement and OptionalValueMessage for the notification.
     */
    @Override
    public void OnHallDelBlackListAck(byte[] bytes) {
        try {
            OptionalValueRequest valueReply = new OptionalValueRequest(bytes);
            dispatch(valueReply.getId(), valueReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallDelBlackListNtf(byte[] bytes) {
        try {
            OptionalValueMessage valueMsg = new OptionalValueMessage(bytes);
            dispatch(valueMsg.getId(), valueMsg, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both welcome-words deletion callbacks decode byte lists: ByteListRequest here,
     * ByteListMessage next.
     */
    @Override
    public void OnHallDelWelcomeWordsAck(byte[] bytes) {
        try {
            ByteListRequest byteListReply = new ByteListRequest(bytes);
            dispatch(byteListReply.getId(), byteListReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallDelWelcomeWordsNtf(byte[] bytes) {
        try {
            ByteListMessage byteListMsg = new ByteListMessage(bytes);
            dispatch(byteListMsg.getId(), byteListMsg, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnect sends 0x7FFF0002. The hall events use 0x7FFF0001 to 0x7FFF0003, the room events
     * 0x7FFF0004 to 0x7FFF0006, and the enter-room result 0x7FFF0007; each lifecycle event gets
     * its own code.
     */
    @Override
    public void OnHallDisconnect() {
        dispatch(0x7FFF0002, null, null);
    }

    /**
     * One of the two handlers that send a payload. The result byte is boxed to a Byte because the
     * payload is an Object, and the packet stays null, so the listener reads the outcome from the
     * payload only.
     */
    @Override
    public void OnHallEnterRoomResult(byte value) {
        dispatch(0x7FFF0007, null, new Byte(value));
    }

    /**
     * Decoded as ResourceStatus; the notification counterpart below uses TimeSyncReply.
     */
    @Override
    public void OnHallForbidTalkAck(byte[] bytes) {
        try {
            ResourceStatus resourceStatus = new ResourceStatus(bytes);
            dispatch(resourceStatus.getId(), resourceStatus, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallForbidTalkNtf(byte[] bytes) {
        try {
            TimeSyncReply timeSyncReply = new TimeSyncReply(bytes);
            dispatch(timeSyncReply.getId(), timeSyncReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The count notification is decoded as HeartbeatAck; the listener receives that class and its
     * id, whatever the callback name suggests.
     */
    @Override
    public void OnHallGetFlowersCountNtf(byte[] bytes) {
        try {
            HeartbeatAck heartbeatAck = new HeartbeatAck(bytes);
            dispatch(heartbeatAck.getId(), heartbeatAck, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as RoomEnterReply. This is separate from the enter-room result above, which carries
     * only a byte and no parsed packet.
     */
    @Override
    public void OnHallGetIpBlackListAck(byte[] bytes) {
        try {
            RoomEnterReply roomEnterReply = new RoomEnterReply(bytes);
            dispatch(roomEnterReply.getId(), roomEnterReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as UserProfileReply; like every parsed handler, it creates a fresh object per call,
     * so the listener may keep the reference.
     */
    @Override
    public void OnHallGetMicFormatAck(byte[] bytes) {
        try {
            UserProfileReply userReply = new UserProfileReply(bytes);
            dispatch(userReply.getId(), userReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The setting acknowledgement is decoded as ChatMessageReply and forwarded unchanged.
     */
    @Override
    public void OnHallGetMicSettingAck(byte[] bytes) {
        try {
            ChatMessageReply replyBroadcast = new ChatMessageReply(bytes);
            dispatch(replyBroadcast.getId(), replyBroadcast, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetMicUserInfoAck(byte[] bytes) {
        try {
            BannerReply bannerReply = new BannerReply(bytes);
            dispatch(bannerReply.getId(), bannerReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetPublicChatBkPicAck(byte[] bytes) {
        try {
            NoticeReply noticeReply = new NoticeReply(bytes);
            dispatch(noticeReply.getId(), noticeReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The room address callback is decoded as MultiSlotReply. Unlike the slot configuration
     * handler further down, nothing here writes to AudioSlotRegistry.
     */
    @Override
    public void OnHallGetRoomAddress(byte[] bytes) {
        try {
            MultiSlotReply multiSlotReply = new MultiSlotReply(bytes);
            dispatch(multiSlotReply.getId(), multiSlotReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetRoomAdminListAck(byte[] bytes) {
        try {
            RoomLeaveReply roomLeaveReply = new RoomLeaveReply(bytes);
            dispatch(roomLeaveReply.getId(), roomLeaveReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The base-setting acknowledgement is decoded as LoginReply. The listener dispatches on that
     * class's id, so it must not assume a login is in progress.
     */
    @Override
    public void OnHallGetRoomBaseSettingAck(byte[] bytes) {
        try {
            LoginReply loginReply = new LoginReply(bytes);
            dispatch(loginReply.getId(), loginReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetRoomBasicInfoAck(byte[] bytes) {
        try {
            GiftListReply giftReply = new GiftListReply(bytes);
            dispatch(giftReply.getId(), giftReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetRoomPicAck(byte[] bytes) {
        try {
            ChannelInfoReply channelInfoReply = new ChannelInfoReply(bytes);
            dispatch(channelInfoReply.getId(), channelInfoReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user-count acknowledgement is decoded as CounterReply; any count is read by the listener
     * from the object, not computed here.
     */
    @Override
    public void OnHallGetRoomUserCountAck(byte[] bytes) {
        try {
            CounterReply counterReply = new CounterReply(bytes);
            dispatch(counterReply.getId(), counterReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetRoomUserListAck(byte[] bytes) {
        try {
            RankingReply rankingReply = new RankingReply(bytes);
            dispatch(rankingReply.getId(), rankingReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetUserAccountInfoAck(byte[] bytes) {
        try {
            VideoInfoReply videoReply = new VideoInfoReply(bytes);
            dispatch(videoReply.getId(), videoReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetUserBasicInfoAck(byte[] bytes) {
        try {
            SubscribeReply subscribeReply = new SubscribeReply(bytes);
            dispatch(subscribeReply.getId(), subscribeReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as PingRequest; despite being an inbound acknowledgement, it is forwarded exactly
     * like the other replies and never answered here.
     */
    @Override
    public void OnHallGetUserDetailInfoAck(byte[] bytes) {
        try {
            PingRequest pingRequest = new PingRequest(bytes);
            dispatch(pingRequest.getId(), pingRequest, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetUserIdBlackListAck(byte[] bytes) {
        try {
            ShareReply shareReply = new ShareReply(bytes);
            dispatch(shareReply.getId(), shareReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetUserOtherInfoAck(byte[] bytes) {
        try {
            ReportReply reportReply = new ReportReply(bytes);
            dispatch(reportReply.getId(), reportReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The token acknowledgement is decoded as StateChangeReply and forwarded with no extra
     * payload.
     */
    @Override
    public void OnHallGetWebTokenAck(byte[] bytes) {
        try {
            StateChangeReply stateChangeReply = new StateChangeReply(bytes);
            dispatch(stateChangeReply.getId(), stateChangeReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallGetWelcomeWordsSettingAck(byte[] bytes) {
        try {
            SearchReply searchReply = new SearchReply(bytes);
            dispatch(searchReply.getId(), searchReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hang-up acknowledgement and notification: FavoriteReply here, TaskReply below.
     */
    @Override
    public void OnHallHangupUserOnMicAck(byte[] bytes) {
        try {
            FavoriteReply favoriteReply = new FavoriteReply(bytes);
            dispatch(favoriteReply.getId(), favoriteReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallHangupUserOnMicNtf(byte[] bytes) {
        try {
            TaskReply taskReply = new TaskReply(bytes);
            dispatch(taskReply.getId(), taskReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hide acknowledgement and notification: DeviceReply here, TimeSyncPacket below.
     */
    @Override
    public void OnHallHideAck(byte[] bytes) {
        try {
            DeviceReply deviceReply = new DeviceReply(bytes);
            dispatch(deviceReply.getId(), deviceReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallHideNtf(byte[] bytes) {
        try {
            TimeSyncPacket timeSyncPacket = new TimeSyncPacket(bytes);
            dispatch(timeSyncPacket.getId(), timeSyncPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as ReportAck, the same class that OnHallStopMicAck uses.
     */
    @Override
    public void OnHallHoldMicNtf(byte[] bytes) {
        try {
            ReportAck reportAck = new ReportAck(bytes);
            dispatch(reportAck.getId(), reportAck, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kick acknowledgement and notification: RoomStatusPacket here, ResourceInfoPacket below.
     */
    @Override
    public void OnHallKickUserAck(byte[] bytes) {
        try {
            RoomStatusPacket roomStatusPacket = new RoomStatusPacket(bytes);
            dispatch(roomStatusPacket.getId(), roomStatusPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallKickUserNtf(byte[] bytes) {
        try {
            ResourceInfoPacket resourceInfoPacket = new ResourceInfoPacket(bytes);
            dispatch(resourceInfoPacket.getId(), resourceInfoPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each login-result variant has its own class: ProgramSummaryPacket, ProgramDetailPacket,
     * SearchResult, ChannelStatePacket and ChannelDetailPacket in the order below.
     */
    @Override
    public void OnHallLoginByOa1Result(byte[] bytes) {
        try {
            ProgramSummaryPacket programSummaryPacket = new ProgramSummaryPacket(bytes);
            dispatch(programSummaryPacket.getId(), programSummaryPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallLoginByOaResult(byte[] bytes) {
        try {
            ProgramDetailPacket programDetailPacket = new ProgramDetailPacket(bytes);
            dispatch(programDetailPacket.getId(), programDetailPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallLoginBySndaPtResult(byte[] bytes) {
        try {
            SearchResult searchResult = new SearchResult(bytes);
            dispatch(searchResult.getId(), searchResult, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallLoginByVisitorResult(byte[] bytes) {
        try {
            ChannelStatePacket channelStatePacket = new ChannelStatePacket(bytes);
            dispatch(channelStatePacket.getId(), channelStatePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallLoginResult(byte[] bytes) {
        try {
            ChannelDetailPacket channelDetailPacket = new ChannelDetailPacket(bytes);
            dispatch(channelDetailPacket.getId(), channelDetailPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only byte-array handler with a second argument. The int array is forwarded as the
     * payload next to the PlaylistPacket and passed by reference, so a listener that changes its
     * elements changes the caller's array; a null array is forwarded as null.
     */
    @Override
    public void OnHallLoginRoomAck(byte[] bytes, int[] array) {
        try {
            PlaylistPacket playlistPacket = new PlaylistPacket(bytes);
            // If the PlaylistPacket constructor throws, the array is never forwarded either,
            // because it travels only together with the parsed packet.
            dispatch(playlistPacket.getId(), playlistPacket, array);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as ChannelListPacket; the master-change notification carries no extra payload.
     */
    @Override
    public void OnHallMasterChangedNtf(byte[] bytes) {
        try {
            ChannelListPacket channelListPacket = new ChannelListPacket(bytes);
            dispatch(channelListPacket.getId(), channelListPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Open acknowledgement and notification: VoteStatePacket here, ViewerCountPacket below.
     */
    @Override
    public void OnHallOpenMicAck(byte[] bytes) {
        try {
            VoteStatePacket voteStatePacket = new VoteStatePacket(bytes);
            dispatch(voteStatePacket.getId(), voteStatePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallOpenMicNtf(byte[] bytes) {
        try {
            ViewerCountPacket viewerCountPacket = new ViewerCountPacket(bytes);
            dispatch(viewerCountPacket.getId(), viewerCountPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request and acknowledgement for passing the mic use RoomExitPacket and RoomJoinPacket in
     * turn.
     */
    @Override
    public void OnHallPassMicToUserReq(byte[] bytes) {
        try {
            RoomExitPacket roomExitPacket = new RoomExitPacket(bytes);
            dispatch(roomExitPacket.getId(), roomExitPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallPassMicToUserdAck(byte[] bytes) {
        try {
            RoomJoinPacket roomJoinPacket = new RoomJoinPacket(bytes);
            dispatch(roomJoinPacket.getId(), roomJoinPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallPauseSendAVDataNtf(byte[] bytes) {
        try {
            MuteStatePacket muteStatePacket = new MuteStatePacket(bytes);
            dispatch(muteStatePacket.getId(), muteStatePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The top-of-list request and acknowledgement parse into SeatStatePacket and ModeSwitchPacket.
     */
    @Override
    public void OnHallPutUserToTopOfMicListReq(byte[] bytes) {
        try {
            SeatStatePacket seatStatePacket = new SeatStatePacket(bytes);
            dispatch(seatStatePacket.getId(), seatStatePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallPutUserToTopOfMicListdAck(byte[] bytes) {
        try {
            ModeSwitchPacket modeSwitchPacket = new ModeSwitchPacket(bytes);
            dispatch(modeSwitchPacket.getId(), modeSwitchPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconnect sends 0x7FFF0003, distinct from connect and disconnect, so the listener can tell a
     * recovered hall connection from a fresh one.
     */
    @Override
    public void OnHallReconnect() {
        dispatch(0x7FFF0003, null, null);
    }

    /**
     * Removal acknowledgement and notification: GiftSendPacket here, GiftRecordPacket below.
     */
    @Override
    public void OnHallRemoveMicListUserAck(byte[] bytes) {
        try {
            GiftSendPacket giftSendPacket = new GiftSendPacket(bytes);
            dispatch(giftSendPacket.getId(), giftSendPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallRemoveMicListUserNtf(byte[] bytes) {
        try {
            GiftRecordPacket giftRecordPacket = new GiftRecordPacket(bytes);
            dispatch(giftRecordPacket.getId(), giftRecordPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The search acknowledgement is decoded as RoomGiftPacket; any result list is read by the
     * listener from that object.
     */
    @Override
    public void OnHallSearchRoomListAck(byte[] bytes) {
        try {
            RoomGiftPacket roomGiftPacket = new RoomGiftPacket(bytes);
            dispatch(roomGiftPacket.getId(), roomGiftPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSendBroadcastNtf(byte[] bytes) {
        try {
            RoomNoticePacket roomNoticePacket = new RoomNoticePacket(bytes);
            dispatch(roomNoticePacket.getId(), roomNoticePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flower acknowledgement and notification: PlaybackStatus here, PlaybackStop below.
     */
    @Override
    public void OnHallSendFlowersAck(byte[] bytes) {
        try {
            PlaybackStatus playbackStatus = new PlaybackStatus(bytes);
            dispatch(playbackStatus.getId(), playbackStatus, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSendFlowersNtf(byte[] bytes) {
        try {
            PlaybackStop playbackStop = new PlaybackStop(bytes);
            dispatch(playbackStop.getId(), playbackStop, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three present callbacks use three classes: PlaybackPause for the receiver
     * acknowledgement, BufferReport for the sender acknowledgement and PlaybackSeek for the
     * notification.
     */
    @Override
    public void OnHallSendPresentAckToRecver(byte[] bytes) {
        try {
            PlaybackPause playbackPause = new PlaybackPause(bytes);
            dispatch(playbackPause.getId(), playbackPause, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSendPresentAckToSender(byte[] bytes) {
        try {
            BufferReport bufferReport = new BufferReport(bytes);
            dispatch(bufferReport.getId(), bufferReport, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSendPresentNtf(byte[] bytes) {
        try {
            PlaybackSeek playbackSeek = new PlaybackSeek(bytes);
            dispatch(playbackSeek.getId(), playbackSeek, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reject-photo acknowledgement and notification: VoteAck here, VoteRequest below.
     */
    @Override
    public void OnHallSendRejectPhotoAck(byte[] bytes) {
        try {
            VoteAck voteAck = new VoteAck(bytes);
            dispatch(voteAck.getId(), voteAck, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSendRejectPhotoNtf(byte[] bytes) {
        try {
            VoteRequest voteRequest = new VoteRequest(bytes);
            dispatch(voteRequest.getId(), voteRequest, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text-message acknowledgement is decoded as LiveHeartbeat; the matching text notification
     * is handled further down as ProgramNotice.
     */
    @Override
    public void OnHallSendTextMsgAck(byte[] bytes) {
        try {
            LiveHeartbeat liveHeartbeat = new LiveHeartbeat(bytes);
            dispatch(liveHeartbeat.getId(), liveHeartbeat, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The account-change notification is decoded as TripleIdPacket and forwarded as is.
     */
    @Override
    public void OnHallSendUserAccountChangedNtf(byte[] bytes) {
        try {
            TripleIdPacket tripleIdPacket = new TripleIdPacket(bytes);
            dispatch(tripleIdPacket.getId(), tripleIdPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mic-time setting acknowledgement and notification: DeviceStatus here, DeviceAck below.
     */
    @Override
    public void OnHallSetMicTimeAck(byte[] bytes) {
        try {
            DeviceStatus deviceStatus = new DeviceStatus(bytes);
            dispatch(deviceStatus.getId(), deviceStatus, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSetMicTimeNtf(byte[] bytes) {
        try {
            DeviceAck deviceAck = new DeviceAck(bytes);
            dispatch(deviceAck.getId(), deviceAck, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The background picture notification is decoded as ChannelTitle.
     */
    @Override
    public void OnHallSetPublicChatBkPicNtf(byte[] bytes) {
        try {
            ChannelTitle channelTitle = new ChannelTitle(bytes);
            dispatch(channelTitle.getId(), channelTitle, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The acknowledgement for the base info update is ProfileUpdate, while the notification that
     * follows uses ProfileSnapshot.
     */
    @Override
    public void OnHallSetRoomBaseInfoAck(byte[] bytes) {
        try {
            ProfileUpdate profileUpdate = new ProfileUpdate(bytes);
            dispatch(profileUpdate.getId(), profileUpdate, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ProfileSnapshot (4372), the room info change ActiveRoom listens for.
     */
    @Override
    public void OnHallSetRoomBaseInfoNtf(byte[] bytes) {
        // The whole parse and dispatch sit inside the try, so a frame ProfileSnapshot cannot read
        // reaches no listener.
        try {
            ProfileSnapshot profileSnapshot = new ProfileSnapshot(bytes);
            dispatch(profileSnapshot.getId(), profileSnapshot, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Other-setting acknowledgement and notification: GiftReceipt here, GiftAck below.
     */
    @Override
    public void OnHallSetRoomOtherSettingAck(byte[] bytes) {
        try {
            GiftReceipt giftReceipt = new GiftReceipt(bytes);
            dispatch(giftReceipt.getId(), giftReceipt, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSetRoomOtherSettingNtf(byte[] bytes) {
        try {
            GiftAck giftAck = new GiftAck(bytes);
            dispatch(giftAck.getId(), giftAck, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Room picture acknowledgement and notification: GiftNotice here, CommentPost below.
     */
    @Override
    public void OnHallSetRoomPicAck(byte[] bytes) {
        try {
            GiftNotice giftNotice = new GiftNotice(bytes);
            dispatch(giftNotice.getId(), giftNotice, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSetRoomPicNtf(byte[] bytes) {
        try {
            CommentPost commentPost = new CommentPost(bytes);
            dispatch(commentPost.getId(), commentPost, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The topic notification is decoded as CommentReply.
     */
    @Override
    public void OnHallSetTopicNtf(byte[] bytes) {
        try {
            CommentReply commentReply = new CommentReply(bytes);
            dispatch(commentReply.getId(), commentReply, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start-manage acknowledgement and notification: LoginResult here, LogoutRequest below.
     */
    @Override
    public void OnHallStartManageMicAck(byte[] bytes) {
        try {
            LoginResult loginResult = new LoginResult(bytes);
            dispatch(loginResult.getId(), loginResult, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallStartManageMicNtf(byte[] bytes) {
        try {
            LogoutRequest logoutRequest = new LogoutRequest(bytes);
            dispatch(logoutRequest.getId(), logoutRequest, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallStartMicNtf(byte[] bytes) {
        try {
            ChannelList channelList = new ChannelList(bytes);
            dispatch(channelList.getId(), channelList, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop-manage acknowledgement and notification: AuthCheck here, KeepAlive below.
     */
    @Override
    public void OnHallStopManageMicAck(byte[] bytes) {
        try {
            AuthCheck authCheck = new AuthCheck(bytes);
            dispatch(authCheck.getId(), authCheck, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallStopManageMicNtf(byte[] bytes) {
        try {
            KeepAlive keepAlive = new KeepAlive(bytes);
            dispatch(keepAlive.getId(), keepAlive, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses ReportAck, the same class as OnHallHoldMicNtf, so both callbacks reach the listener as
     * the same message type, and the class alone does not show which one fired.
     */
    @Override
    public void OnHallStopMicAck(byte[] bytes) {
        try {
            ReportAck reportAck = new ReportAck(bytes);
            dispatch(reportAck.getId(), reportAck, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stop notification is decoded as ReportRequest, unlike its acknowledgement above.
     */
    @Override
    public void OnHallStopMicNtf(byte[] bytes) {
        try {
            ReportRequest reportRequest = new ReportRequest(bytes);
            dispatch(reportRequest.getId(), reportRequest, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bugle acknowledgement and notification: ExtendedRecordPacket here, ItemPacket below.
     */
    @Override
    public void OnHallSystemBugleAck(byte[] bytes) {
        try {
            ExtendedRecordPacket extendedRecordPacket = new ExtendedRecordPacket(bytes);
            dispatch(extendedRecordPacket.getId(), extendedRecordPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallSystemBugleNtf(byte[] bytes) {
        try {
            ItemPacket itemPacket = new ItemPacket(bytes);
            dispatch(itemPacket.getId(), itemPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The system message notification is decoded as NameUpdatePacket.
     */
    @Override
    public void OnHallSystemMessageNtf(byte[] bytes) {
        try {
            NameUpdatePacket nameUpdatePacket = new NameUpdatePacket(bytes);
            dispatch(nameUpdatePacket.getId(), nameUpdatePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHallTextMsgNty(byte[] bytes) {
        try {
            ProgramNotice programNotice = new ProgramNotice(bytes);
            dispatch(programNotice.getId(), programNotice, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL notification is decoded as ShareInfoPacket; the other URL notification,
     * OnOtherURLSNtf, uses NicknamePacket.
     */
    @Override
    public void OnHallUrlsNtf(byte[] bytes) {
        try {
            ShareInfoPacket shareInfoPacket = new ShareInfoPacket(bytes);
            dispatch(shareInfoPacket.getId(), shareInfoPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The broadcast and per-user changes use different classes: PlayCountPacket here and
     * FollowStatePacket below.
     */
    @Override
    public void OnNobilityChangedNtfToAllUser(byte[] bytes) {
        try {
            PlayCountPacket playCountPacket = new PlayCountPacket(bytes);
            dispatch(playCountPacket.getId(), playCountPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnNobilityChangedNtfToUser(byte[] bytes) {
        try {
            FollowStatePacket followStatePacket = new FollowStatePacket(bytes);
            dispatch(followStatePacket.getId(), followStatePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only handler with a side effect besides dispatch: it copies the parsed room list into
     * AudioSlotRegistry and then forwards the packet.
     */
    @Override
    public void OnNobilityConfigNtf(byte[] bytes) {
        try {
            UserRoomPacket userRoomPacket = new UserRoomPacket(bytes);
            // The array is sized to the collection so that toArray fills it in place and the count
            // passed on matches its length; for example, three records give a three-element array
            // and a count of 3, and an empty list gives a zero-length array and 0.
            int size = userRoomPacket.room.size();
            StringRecord[] recordArray = new StringRecord[size];
            userRoomPacket.room.toArray(recordArray);
            // The registry is updated before the listener runs, so a listener that reads
            // AudioSlotRegistry while handling this packet already sees the new slots. If parsing
            // throws, neither the registry nor the listener is touched.
            AudioSlotRegistry.storeSlots(recordArray, size);
            dispatch(userRoomPacket.getId(), userRoomPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded as NicknamePacket and forwarded with no payload.
     */
    @Override
    public void OnOtherURLSNtf(byte[] bytes) {
        try {
            NicknamePacket nicknamePacket = new NicknamePacket(bytes);
            dispatch(nicknamePacket.getId(), nicknamePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bill-change acknowledgement and notification: SeatPacket here, MessageNotifyPacket below.
     */
    @Override
    public void OnProgramBillChangedAck(byte[] bytes) {
        try {
            SeatPacket seatPacket = new SeatPacket(bytes);
            dispatch(seatPacket.getId(), seatPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnProgramBillChangedNtf(byte[] bytes) {
        try {
            MessageNotifyPacket messageNotifyPacket = new MessageNotifyPacket(bytes);
            dispatch(messageNotifyPacket.getId(), messageNotifyPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The due notification is decoded as UserNamePacket.
     */
    @Override
    public void OnProgramDueNtf(byte[] bytes) {
        try {
            UserNamePacket userNamePacket = new UserNamePacket(bytes);
            dispatch(userNamePacket.getId(), userNamePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The room connection codes mirror the hall ones but start at 0x7FFF0004: connect 0x7FFF0004,
     * disconnect 0x7FFF0005, reconnect 0x7FFF0006.
     */
    @Override
    public void OnRoomConnect() {
        dispatch(0x7FFF0004, null, null);
    }

    @Override
    public void OnRoomDisconnect() {
        dispatch(0x7FFF0005, null, null);
    }

    @Override
    public void OnRoomReconnect() {
        dispatch(0x7FFF0006, null, null);
    }

    /**
     * The super-present notification is decoded as StreamDescriptor.
     */
    @Override
    public void OnSendSuperPresentNtf(byte[] bytes) {
        try {
            StreamDescriptor streamDescriptor = new StreamDescriptor(bytes);
            dispatch(streamDescriptor.getId(), streamDescriptor, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Text-call acknowledgement and notification: AdRequest here, AdResponse below.
     */
    @Override
    public void OnSendTextCallAck(byte[] bytes) {
        try {
            AdRequest adRequest = new AdRequest(bytes);
            dispatch(adRequest.getId(), adRequest, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnSendTextCallNtf(byte[] bytes) {
        try {
            AdResponse adResponse = new AdResponse(bytes);
            dispatch(adResponse.getId(), adResponse, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The task-status acknowledgement is decoded as RoomMessagePacket.
     */
    @Override
    public void OnUpdateBeginnerTaskStatusAck(byte[] bytes) {
        try {
            RoomMessagePacket roomMessagePacket = new RoomMessagePacket(bytes);
            dispatch(roomMessagePacket.getId(), roomMessagePacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The VIP change notification is decoded as ScheduleInfoPacket. It is the last handler and
     * follows the same rules: parse first, forward only on success, print and drop on IOException.
     */
    @Override
    public void OnVipInfoChangedNtf(byte[] bytes) {
        try {
            ScheduleInfoPacket scheduleInfoPacket = new ScheduleInfoPacket(bytes);
            dispatch(scheduleInfoPacket.getId(), scheduleInfoPacket, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
