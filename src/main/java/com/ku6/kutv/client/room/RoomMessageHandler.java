/*
 * Turns room chat packets into ChatMessage entries in MessageManager's room channel and reports
 * each one to an optional RoomMessageCallback. The constructor registers a RoomMessageListener
 * built around this handler with MessageDispatcher for a fixed set of message ids, and the handle
 * methods take the decoded packets. Each handler drops packets for other rooms where it checks,
 * requests info for unknown users, updates shared balances or counts, then stores a message
 * through one of the show methods or handleXmlMessage. unregister drops the callback and the
 * dispatcher registration.
 */
package com.ku6.kutv.client.room;

import android.util.Log;

import com.ku6.kutv.Strings;
import com.ku6.kutv.chat.ChatMessage;
import com.ku6.kutv.chat.RoomMember;
import com.ku6.kutv.chat.MessageBlock;
import com.ku6.kutv.chat.MessageItem;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.MessageXmlHandler;
import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.network.message.AdRequest;
import com.ku6.kutv.network.message.AdResponse;
import com.ku6.kutv.network.message.BufferReport;
import com.ku6.kutv.network.message.ItemPacket;
import com.ku6.kutv.network.message.LiveHeartbeat;
import com.ku6.kutv.network.message.LongValue;
import com.ku6.kutv.network.message.NameUpdatePacket;
import com.ku6.kutv.network.message.PlaybackPause;
import com.ku6.kutv.network.message.PlaybackSeek;
import com.ku6.kutv.network.message.PlaybackStatus;
import com.ku6.kutv.network.message.PlaybackStop;
import com.ku6.kutv.network.message.ProgramNotice;
import com.ku6.kutv.network.message.RoomNoticePacket;
import com.ku6.kutv.network.message.SubscribeAck;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class RoomMessageHandler {

	private static final String TAG = RoomMessageHandler.class.getSimpleName();

	/**
	 * The same instance is registered under every id and is what unregister removes, so it must
	 * not be replaced.
	 */
	private ChatListener listener = new RoomMessageListener(this);
	private long userId;
	private long roomId;
	/**
	 * Used only by handleTextCallNtf; the other handlers look users up in MessageManager's room
	 * users instead.
	 */
	private RoomUserManager userCache;

	/**
	 * Null until setCallback and again after unregister; every notifying path checks it, so
	 * messages are still stored when nobody listens.
	 */
	private RoomMessageCallback callback;

	RoomMessageHandler(final long userId, final long roomId, final RoomUserManager userCache) {
		this.userId = userId;
		this.roomId = roomId;
		this.userCache = userCache;

		// Registering in the constructor means each handler stays registered with the dispatcher
		// until unregister is called.
		registerHandlers();
	}

	void handleSystemNotice(RoomNoticePacket notice) {
		// The notice's sender becomes the message sender and the receiver is 0.
		if (notice.roomId == roomId) {
			showWarningMessage(notice.content, notice.senderId, 0);
		}
	}

	void handleFlowerSendAck(PlaybackStatus ack) {
		Log.i(TAG, "OnHallSendFlowersAck 送花回应");
	}

	void handleFlowerSendNtf(PlaybackStop ntfPkt) {
		if (ntfPkt.roomId == roomId) {
			RoomMember roomUser = MessageManager.getInstance().getRoomUsers().getById(ntfPkt.toId);
			if (roomUser != null) {
				// The flower count is added to the member's sync-time value, e.g. a stored 10 and
				// a count of 3 leave 13.
				roomUser.setSyncTime(roomUser.getSyncTime() + ntfPkt.count);
				if (callback != null) {
					callback.onFlowerCountChanged();
				}
			} else {
				// For an unknown recipient the count is not stored and no change callback fires,
				// but the flower line below is still shown.
				Log.i(TAG, "送花通知，此时用户信息不存在，立即获取用户");
				requestUserInfo(ntfPkt.toId);
			}

			showFlowerMessage(ntfPkt.count, ntfPkt.fromId, ntfPkt.toId);
		}
	}

	void handlePresentNtf(PlaybackSeek ntfPkt) {
		// acceptsMessage always returns true, so every present notice is shown, with text built by
		// formatIdCount from the present id and count.
		if (acceptsMessage(ntfPkt.presentId, ntfPkt.senderId, ntfPkt.receiverId)) {
			showAnnouncement(MessageItem.formatIdCount(ntfPkt.presentId, ntfPkt.count), ntfPkt.senderId, ntfPkt.receiverId);
		}
	}

	void handlePresentAckToReceiver(PlaybackPause ntfPkt) {
		// Overwrites the balance with the value carried in the packet rather than adding to it.
		MessageManager.getInstance().getSelfAccount().setDiamondBalance(ntfPkt.diamondBalance);

		if (callback != null) {
			callback.onPresentReceived();
		}
	}

	void handlePresentAckToSender(BufferReport ntfPkt) {
		// Only kind 0 updates the coin balance; every kind is still passed to the callback.
		if (ntfPkt.kind == 0) {
			MessageManager.getInstance().getSelfAccount().setCoinBalance(ntfPkt.coinBalance);
		}

		if (callback != null) {
			callback.onNoticeReceived(ntfPkt);
		}
	}

	void handleTextCallAck(AdRequest ntfPkt) {
		if (ntfPkt.timestamp == roomId && ntfPkt.userId != userId) {
		}
	}

	void handleTextCallNtf(AdResponse ack) {
		if (ack.roomId == roomId) {
			// A sender of 0 or this user never triggers a lookup; others are requested only when
			// userCache has no entry.
			if (ack.senderId != 0 && ack.senderId != userId) {
				if (userCache.getUser(ack.senderId) == null) {
					userCache.requestUserInfo(ack.senderId);
				}
			}

			// Any exception from building or storing the message is swallowed and does not reach
			// the caller.
			try {
				showSystemMessage(ack.message, ack.senderId);
			} catch (Exception e) {
				// ignore exception
			}
		}
	}

	void handleSendTextMsgAck(LiveHeartbeat ntfPkt) {
		// Only acknowledgements for this user's own sends in this room are examined.
		if (ntfPkt.roomId == roomId && ntfPkt.senderId == userId) {

			String message = null;
			// Status codes map to localized reasons; 2 and 4 share one text, and an unlisted
			// status adds no message.
			switch (ntfPkt.status) {
			case 2:
				message = HallClient.getAppContext().getString(Strings.smr_reject_user_private_chat);
				break;
			case 4:
				message = HallClient.getAppContext().getString(Strings.smr_reject_user_private_chat);
				break;
			case 5:
				message = HallClient.getAppContext().getString(Strings.smr_forbid_chat);
				break;
			case 6:
				message = HallClient.getAppContext().getString(Strings.smr_close_public_chat);
				break;
			case 7:
				message = HallClient.getAppContext().getString(Strings.smr_only_admin_public_chat);
				break;
			case 8:
				message = HallClient.getAppContext().getString(Strings.smr_send_too_fast);
				break;
			case 9:
				message = HallClient.getAppContext().getString(Strings.smr_des_user_not_found);
				break;
			default:
				break;
			}

			if (message != null) {
				// Sender and receiver are 0, so the notice is not attributed to any user.
				showNoticeMessage(message, 0, 0);
			}
		}
	}

	void handleSendTextMsgNtf(ProgramNotice ntfPkt) {
		if (ntfPkt.roomId == roomId) {
			MessageManager manager = MessageManager.getInstance();
			// Unknown sender and receiver are requested before the kind 2 removal below runs.
			if (ntfPkt.senderId != 0) {
				if (manager.getRoomUsers().getById(ntfPkt.senderId) == null) {
					// 立即获取用户信息
					requestUserInfo(ntfPkt.senderId);
				}
			}

			if (ntfPkt.receiverId != 0) {
				if (manager.getRoomUsers().getById(ntfPkt.receiverId) == null) {
					requestUserInfo(ntfPkt.receiverId);
				}
			}

			// Kind 2 removes both parties from the room users, except this user and id 0.
			if (ntfPkt.kind == 2) {
				if (ntfPkt.senderId != manager.getSelfId() && ntfPkt.senderId != 0) {
					manager.getRoomUsers().removeUser(ntfPkt.senderId);
				}

				if (ntfPkt.receiverId != manager.getSelfId() && ntfPkt.receiverId != 0) {
					manager.getRoomUsers().removeUser(ntfPkt.receiverId);
				}
			}

			// Notifications this user sent add nothing; only other users' text is parsed and
			// shown.
			if (manager.getSelfId() == ntfPkt.senderId) {
			} else {
				// Parsing and display errors are swallowed here; handleXmlMessage also catches its
				// own parse errors and returns false.
				try {
					Log.i(TAG, ntfPkt.text);
					String xml = new String(ntfPkt.text.getBytes(), "UTF-8");
					Log.i("handleSendTextMsgNtf msg ", xml);
					handleXmlMessage(xml, ntfPkt.senderId, ntfPkt.receiverId, ntfPkt.kind);
				} catch (Exception ex) {
				}
			}
		}
	}

	void handleSystemBugle(ItemPacket ntfPkt) {
		Log.i(TAG, "OnHallSystemBugleNtf 接收系统消息");
	}

	void handleRoomSystemMsg(NameUpdatePacket ntfPkt) {
		showTipMessage(ntfPkt.text, ntfPkt.senderId, 0);
	}

	/**
	 * Returns false without sending when this handler's room id is 0; otherwise sends a single-id
	 * basic info request naming this user as requester. Callers here ignore the result.
	 */
	private boolean requestUserInfo(long userId) {
		boolean result = true;
		SubscribeAck request = new SubscribeAck();
		request.roomId = this.roomId;
		if (request.roomId == 0) {
			result = false;
		} else {
			request.userId = MessageManager.getInstance().getSelfId();
			LongValue value = new LongValue();
			value.value = userId;
			request.info.add(value);
			HallClient.getChatWorkLayer().SendGetUserBasicInfoReq(request.toBytes());
		}

		return result;
	}

	private void registerHandlers() {
		MessageDispatcher dispatcher = MessageDispatcher.getInstance();
		// Every id routes to the same listener, so unregister removes all of them in one call.
		dispatcher.addChatListener(4368, listener);
		dispatcher.addChatListener(4159, listener);
		dispatcher.addChatListener(7942, listener);
		dispatcher.addChatListener(7943, listener);
		dispatcher.addChatListener(7946, listener);
		dispatcher.addChatListener(8197, listener);
		dispatcher.addChatListener(8196, listener);
		dispatcher.addChatListener(8202, listener);
		dispatcher.addChatListener(8201, listener);
		dispatcher.addChatListener(8203, listener);
		dispatcher.addChatListener(4213, listener);
		dispatcher.addChatListener(4214, listener);
	}

	public void unregister() {
		// Clearing the callback first means a handler still running afterwards stores messages
		// without notifying anyone.
		callback = null;
		MessageDispatcher.getInstance().removeGlobalChatListener(listener);
	}

	/**
	 * Like the other show methods, builds a one-item block with total count and sequence 0 and
	 * stores it with message kind 1; they differ only in item type and receiver.
	 */
	void showFlowerMessage(int count, long fromId, long toId) {
		MessageItem item = new MessageItem();
		item.setType(103);
		item.setText(HallClient.getAppContext().getString(Strings.flower_format, count));

		MessageBlock block = new MessageBlock();
		block.getItems().add(item);
		block.setTotalCount(0);
		block.setSequence(0);

		ChatMessage message = MessageManager.getInstance().getRoomChannel().addMessage(block, fromId, toId, 1);
		if (callback != null) {
			callback.onMessageReceived(message);
		}
	}

	public void setCallback(RoomMessageCallback callback) {
		this.callback = callback;
	}

	void showSystemMessage(String szNewValue, long senderId) {
		MessageItem item = new MessageItem();
		item.setType(0);
		item.setText(szNewValue);

		MessageBlock block = new MessageBlock();
		block.getItems().add(item);
		block.setTotalCount(0);
		block.setSequence(0);

		ChatMessage message = MessageManager.getInstance().getRoomChannel().addMessage(block, senderId, 0, 1);
		if (callback != null) {
			callback.onMessageReceived(message);
		}
	}

	void showNoticeMessage(String msg, long senderId, long receiverId) {
		MessageItem item = new MessageItem();
		item.setType(101);
		item.setText(msg);

		MessageBlock block = new MessageBlock();
		block.getItems().add(item);
		block.setTotalCount(0);
		block.setSequence(0);

		ChatMessage message = MessageManager.getInstance().getRoomChannel().addMessage(block, senderId, receiverId, 1);
		if (callback != null) {
			callback.onMessageReceived(message);
		}
	}

	/**
	 * Parses the XML with SAX into a MessageBlock, then stores it with the given sender, receiver
	 * and kind. Returns true only when a block was parsed, has at least one item, contains no type
	 * 7 item, and addMessage returned a message.
	 */
	public boolean handleXmlMessage(String xml, long userId, long recId, int kind) {
		MessageBlock block = null;

		try {
			MessageXmlHandler xmlParser = new MessageXmlHandler();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// External entities are turned off, so incoming text cannot make the parser load or
			// expand outside content.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			sp.parse(is, xmlParser);
			is.close();
			block = xmlParser.getRoot();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (block != null) {
			MessageManager channelMgr = MessageManager.getInstance();
			// messages containing an item of type 7 are rejected
			for (Object item : block.getItems()) {
				if (((MessageItem) item).getType() == 7) {
					return false;
				}
			}

			// An empty item list passes the type 7 scan untouched and is rejected here.
			if (block.getItems().size() == 0) {
				Log.i(TAG, "msg item size 0，非法");
				return false;
			} else {
				ChatMessage message = channelMgr.getRoomChannel().addMessage(block, userId, recId, kind);
				// Only a stored message is logged and passed to the callback; a null from
				// addMessage makes the method return false.
				if (message != null) {
					Log.i(TAG, "msg:需要更新输出msg" + message.buildEntry());
					if (callback != null) {
						callback.onMessageReceived(message);
					}
				}

				return (message != null);
			}
		} else {
			return false;
		}
	}

	void showWarningMessage(String msg, long senderId, long receiverId) {
		MessageItem item = new MessageItem();
		item.setType(9);
		item.setText(msg);

		MessageBlock block = new MessageBlock();
		block.getItems().add(item);
		block.setTotalCount(0);
		block.setSequence(0);

		ChatMessage message = MessageManager.getInstance().getRoomChannel().addMessage(block, senderId, receiverId, 1);
		if (callback != null) {
			callback.onMessageReceived(message);
		}
	}

	boolean acceptsMessage(int type, long senderId, long receiverId) {
		// Ignores its arguments, so handlePresentNtf never filters anything.
		return true;
	}

	void showTipMessage(String msg, long senderId, long receiverId) {
		MessageItem item = new MessageItem();
		item.setType(5);
		item.setText(msg);

		MessageBlock block = new MessageBlock();
		block.getItems().add(item);
		block.setTotalCount(0);
		block.setSequence(0);

		ChatMessage message = MessageManager.getInstance().getRoomChannel().addMessage(block, senderId, receiverId, 1);
		if (callback != null) {
			callback.onMessageReceived(message);
		}
	}

	void showAnnouncement(String szNewValue, long senderId, long receiverId) {
		MessageItem item = new MessageItem();
		item.setType(102);
		item.setText(szNewValue);

		MessageBlock block = new MessageBlock();
		block.getItems().add(item);
		block.setTotalCount(0);
		block.setSequence(0);

		ChatMessage message = MessageManager.getInstance().getRoomChannel().addMessage(block, senderId, receiverId, 1);
		if (callback != null) {
			callback.onMessageReceived(message);
		}
	}
}
