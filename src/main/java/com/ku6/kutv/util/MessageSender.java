/*
 * Sends a user's public chat message to a room after checking its length, the user's right to
 * speak and repetition. parseMessage walks the text and fills one shared list, adding text items
 * through addTextItems and emoticon items through addEmoticonItem. sendSegments wraps each item in
 * a protocol envelope and sends it. A single shared instance remembers the last message sent, so
 * the repeat check spans all callers.
 */
package com.ku6.kutv.util;

import android.content.Context;
import android.widget.Toast;

import com.ku6.kutv.chat.MemberEntry;
import com.ku6.kutv.chat.MessageBlock;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.TextEscaper;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.RoomMessageHandler;
import com.ku6.kutv.network.AudioSlotRegistry;
import com.ku6.kutv.network.IChatRoomWorkLayer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

public class MessageSender {
	String lastMessage;
	Context context;
	private static MessageSender instance;

	private MessageSender(Context context) {
		this.context = context;
	}

	/**
	 * The first call fixes the context; later calls return that same instance whatever context
	 * they pass.
	 */
	public static MessageSender getInstance(Context context) {
		if (instance == null) {
			instance = new MessageSender(context);
		}

		return instance;
	}

	/**
	 * Matches a slash followed by an emoticon key from MessageManager's properties. For example,
	 * with key "/x", "ab/xy" yields text "ab", then the emoticon, then text "y". The first key in
	 * enumeration order that matches wins, not the longest.
	 */
	void parseMessage(String str, ArrayList outputs) {
		int firstIndex = 0;
		int lastIndex = str.length();
		int pos = 0;
		while (firstIndex < str.length()) {
			if (pos >= str.length()) {
				String plain = str.substring(firstIndex, lastIndex + firstIndex);
				addTextItems(plain, outputs);

				break;
			}
			int slashIndex = str.indexOf("/", pos);

			if (slashIndex < 0) {
				String plain = str.substring(firstIndex);
				addTextItems(plain, outputs);

				break;
			}

			String emotionKey = null;
			Enumeration keys = MessageManager.getInstance().getProperties()
					.keys();
			String tmpKey = null;

			// Only a slash with at least one character after it is tried; a single-character key
			// is compared against the slash alone.
			if (slashIndex + 2 <= str.length()) {
				tmpKey = str.substring(slashIndex, slashIndex + 1);

				while (keys.hasMoreElements()) {
					String candidate = (String) keys.nextElement();
					if (1 != candidate.length()) {
						if ((candidate.length() + slashIndex) <= str.length()) {
							tmpKey = str.substring(slashIndex, candidate.length() + slashIndex);
						} else {
							continue;
						}
					}

					if (tmpKey != null) {
						if (candidate.equals(tmpKey)) {
							emotionKey = candidate;
							break;
						}
					}
				}
			}

			if (emotionKey != null) {
				if (firstIndex != slashIndex) {
					String plain = str.substring(firstIndex,
							(slashIndex - firstIndex) + firstIndex);
					lastIndex = str.length() - slashIndex;
					firstIndex = slashIndex;
					addTextItems(plain, outputs);
				}

				String code = str.substring(slashIndex, emotionKey.length()
						+ slashIndex);
				addEmoticonItem(code, outputs);
				int updatedFirstIndex = emotionKey.length() + firstIndex;
				firstIndex = updatedFirstIndex;
				lastIndex = str.length() - updatedFirstIndex;
				pos = updatedFirstIndex;
			} else {
				// No key matches at this slash, so moving pos past it lets the next indexOf find a
				// later slash.
				pos++;
				lastIndex = str.length() - firstIndex;
			}
		}
	}

	/**
	 * Returns false with a toast when the network is down, the user is muted or hidden, public
	 * chat is off, or admin-only chat applies and the level check passes. A zero room id or an
	 * unknown room returns false with no toast.
	 */
	boolean canSpeak() {

		HallClient instance = HallClient.getInstance();
		if (!instance.isNetworkAvailable()) {
			Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
		} else {

			MessageManager manager = MessageManager.getInstance();
			if (HallClient.getChatWorkLayer().IsForbidTalkInCurRoom()) {
				Toast.makeText(context, "您被管理员设置了禁止发言!", Toast.LENGTH_SHORT).show();
			} else if (HallClient.getChatWorkLayer().IsUserHide()) {
				Toast.makeText(context, "隐身状态不能发言", Toast.LENGTH_SHORT).show();
			} else {
				IChatRoomWorkLayer layer = HallClient.getChatWorkLayer();

				long roomId = layer.GetRoomID();
				if (roomId != 0) {
					MemberEntry member = manager.findEntry(roomId);
					if (member == null) {
						return false;
					}
					if (!member.isPublicChatOn()) {
						Toast.makeText(context, "本频道管理员暂时关闭了公聊功能，请稍后再试!", Toast.LENGTH_SHORT).show();
						return false;
					} else if (member.isAdminOnlyChat()) {
						byte level = (byte) HallClient.getSelfInfo().getLevel();
						if (AudioSlotRegistry.isLevelTwoOrAbove(level)) {
							Toast.makeText(context, "本频道只有管理员可以公聊", Toast.LENGTH_SHORT).show();
							return false;
						}
					}
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A single item goes in a bare msg element. Several items share one generated key, with
	 * totalcount and a 1-based sequence, so they can be put back together. Each envelope is also
	 * passed to the current room's handler with the local user as sender. An empty item list sends
	 * nothing, yet true is still returned.
	 */
	boolean sendSegments(String str, byte mode, long dstId) {
		MessageManager manager = MessageManager.getInstance();

		IChatRoomWorkLayer layer = HallClient.getChatWorkLayer();

		RoomMessageHandler handler = HallClient.getRoomManager().getCurrentRoom().getMessageHandler();
		ArrayList items = new ArrayList();
		parseMessage(str, items);

		int totalSize = items.size();
		String key;
		String envelope;
		String content;
		if (totalSize == 1) {
			content = (String) items.get(items.size() - 1);
			envelope = String.format("<msg>%s</msg>", content);
			envelope = TextEscaper.escapeTxtContent(envelope);
			layer.SendTextMsgReq(dstId, mode, envelope);
			handler.handleXmlMessage(envelope, manager.getSelfId(), dstId,
					mode);
		} else {
			key = MessageBlock.generateId();
			int count = 1;
			for (Object value : items) {
				content = (String) value;
				envelope = String
						.format("<msg><key>%s</key><totalcount>%d</totalcount><sequence>%d</sequence>%s</msg>",
								key, totalSize, count, content);
				envelope = TextEscaper.escapeTxtContent(envelope);
				layer.SendTextMsgReq(dstId, mode, envelope);
				handler.handleXmlMessage(envelope, manager.getSelfId(), dstId,
						mode);
				count++;
			}
		}
		return true;
	}

	// 发送消息: 消息，频道ID
	public boolean sendMessage(String str, long dstId) {

		if (str.length() > 20) {
			Toast.makeText(context, "请勿超过20个字符", Toast.LENGTH_SHORT).show();
			return false;
		}

		if (!canSpeak()) {
			return false;
		}

		// The repeat check runs only after the length and permission checks pass. lastMessage is
		// updated before sending, so the same text is refused next time.
		if (lastMessage != null && lastMessage.equals(str)) {
			Toast.makeText(context, "对不起，不能够重复发言", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			lastMessage = str;
		}

		// 公聊
		byte mode = (byte) 1;

		return sendSegments(str, mode, dstId);
	}

	/**
	 * Wraps text in type 0 msgitem elements of at most 20 characters each. For example, 45
	 * characters give 3 items covering [0,20), [20,40) and [40,45). An empty string gives zero
	 * items.
	 */
	void addTextItems(String str, ArrayList outputs) {
		int strLen = str.length();
		int segSize = 20;
		int numSeg = strLen / segSize;
		if (strLen % segSize != 0) {
			numSeg++;
		}
		if (numSeg == 1) {
			str = String
					.format("<msgitem><type>%d</type><fname>%s</fname><fcolor>%d</fcolor><fsize>%d</fsize><fflag>0</fflag><txt>%s</txt></msgitem>",
							0, "宋体", 0, 13, str);
			outputs.add(str);
		} else {
			int index = 0;
			int idxEnd = index + segSize;
			for (int i = 0; i < numSeg; ++i) {
				if (i == numSeg - 1) {
					idxEnd = index + (strLen % segSize);
				}
				String segment = str.substring(index, idxEnd);
				str = String
						.format("<msgitem><type>%d</type><fname>%s</fname><fcolor>%d</fcolor><fsize>%d</fsize><fflag>0</fflag><txt>%s</txt></msgitem>",
								0, "宋体", 0, 13, segment);
				outputs.add(str);
				index += segSize;
				idxEnd = index + segSize;
			}
		}
	}

	/**
	 * The property value for the code must parse as an integer, which becomes the gif file number
	 * in the type 4 item. A code with no property adds nothing.
	 */
	void addEmoticonItem(String emotionCode, ArrayList outputs) {
		Properties properties = MessageManager.getInstance().getProperties();
		Object obj = properties.get(emotionCode);
		if (obj != null) {
			String pngName = (String) obj;
			pngName = String.format("%s%d.gif", "\\skin\\VideoChatRoomFramework\\emotions\\", Integer.parseInt(pngName));
			String xml = String.format("<msgitem><type>%d</type><fflag>0</fflag><txt>%s</txt></msgitem>", 4, pngName);
			outputs.add(xml);
		}
	}
}
