/*
 * Keeps the hall's room catalogue: class groups, ordered room ids, an id-to-room map and a version
 * string. load() parses the stored XML once and starts a background download; both results are
 * posted to RoomDataHandler, which swaps them into these fields on its Looper thread. Counter
 * messages with code 14 update one room's count in place and notify the listener.
 */
package com.ku6.kutv.client.hall;

import android.os.Handler;

import com.ku6.kutv.ServerConfig;
import com.ku6.kutv.client.HallListener;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.network.message.CounterReply;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.util.StorageUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 房间（厅）列表
 * 
 * 	数据：
 * 		从存储空间中的XML文件读取。
 * 		服务器下载更新(非强制)。
 * 
 * 	当前房间人数变动：
 * 		接收服务器消息后更新。
 * 
 */
public class HallRoomList implements HallListener {

	RoomListener listener;

	public List classes = new ArrayList();
	public List roomIds = new ArrayList();
	public Map roomMap = new HashMap();
	/**
	 * Set while a download task is pending so load() does not start another; RoomDataHandler
	 * clears it on each posted result.
	 */
	boolean loading = false;
	private boolean loaded = false;
	/**
	 * Passed to the download task, which returns null without downloading when the server reports
	 * the same version.
	 */
	String version = "";

	/**
	 * Both handlers bind to the Looper of the constructing thread, so this object must be built on
	 * a Looper thread, where callbacks then run.
	 */
	private Handler refreshHandler = new RoomRefreshHandler(this);
	private Handler resultHandler = new RoomDataHandler(this);

	HallRoomList() {
		MessageDispatcher.getInstance().addHallListener(14, this);
	}

	void postResult(Object[] result) {
		resultHandler.sendMessage(resultHandler.obtainMessage(0, result));
	}

	/**
	 * Builds fresh collections, never the fields, and returns {classes, roomIds, roomMap,
	 * version}; a null stream gives empty lists and an empty version, and a parse error keeps what
	 * was read before it.
	 */
	final Object[] parseRoomList(InputStream is, String charset) {
		Object[] result = null;
		List classes = new ArrayList();
		List roomIds = new ArrayList();
		Map roomMap = new HashMap();
		String version = "";

		if (is != null) {
			boolean isInClassList = false;
			boolean isInRoomList = false;
			try {
				XmlPullParserFactory factory = XmlPullParserFactory
						.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(is, charset);
				while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
					String tag = "";
					switch (parser.getEventType()) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						tag = parser.getName();
						if (isInClassList) {
							if ("class".equals(tag)) {
								classes.add(new RoomGroup(parser));
							}
						} else if (isInRoomList) {
							if ("room".equals(tag)) {
								RoomInfo roomInfo = new RoomInfo(parser);
								Long rid = roomInfo.roomId;
								// Duplicate ids keep their first position in roomIds while the map
								// holds the last entry, e.g. rooms 5, 7, 5 give [5, 7] and map 5
								// to the second room.
								if (!roomIds.contains(rid)) {
									roomIds.add(rid);
								}
								roomMap.put(rid, roomInfo);
							}
						} else {
							if ("classlist".equals(tag)) {
								isInClassList = true;
								// A later classlist or roomlist section replaces an earlier one.
								classes.clear();
							} else if ("roomlist".equals(tag)) {
								isInRoomList = true;
								roomIds.clear();
								roomMap.clear();
							} else if ("version".equals(tag)) {
								version = parser.nextText();
							}
						}
						break;
					case XmlPullParser.END_TAG:
						tag = parser.getName();
						if (isInClassList) {
							if ("classlist".equals(tag)) {
								isInClassList = false;
							}
						} else if (isInRoomList) {
							if ("roomlist".equals(tag)) {
								isInRoomList = false;
							}
						}
						break;
					default:
						break;
					}
					parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// 处理分类列表，赋值分类的房间列表
			for (int i = 0; i < classes.size(); i++) {
				RoomGroup group = (RoomGroup) classes.get(i);
				for (int j = 0; j < group.roomIds.size(); j++) {
					Long rid = (Long) group.roomIds.get(j);
					group.extras.put(rid, (RoomInfo) roomMap.get(rid));
				}
			}
		}

		result = new Object[] { classes, roomIds, roomMap, version };
		return result;
	}

	public void load() {
		synchronized (this) {
			String xmlFilePath = StorageUtil
					.getStorageFilePath("hall/roomlist.xml");
			if (!loaded) {
				loaded = true;
				FileInputStream is = null;
				if (xmlFilePath != null) {
					try {
						is = new FileInputStream(xmlFilePath);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				// A missing file gives a null stream, so empty data is posted.
				postResult(parseRoomList(is, "UTF-8"));
			}
			// onLoaded fires on every call, even when the file was already read.
			refreshHandler.sendEmptyMessage(0);
			if (!loading) {
				loading = true;
				new RoomInfoDownloadTask(this)
						.execute(new String[] {
								ServerConfig.getInstance().getHostRoomList(),
								version, xmlFilePath });

			}
		}
	}

	@Override
	public void onHallMessage(int msgCode, Packet packet, Object extra) {
		switch (msgCode) {
		case 14:
			CounterReply reply = (CounterReply) packet;
			RoomInfo room = (RoomInfo) roomMap.get(reply.roomId);
			if (room != null) {
				room.setUserCount(reply.rank, reply.score);
				if (listener != null) {
					listener.onRoomChanged(room);
				}
			}
			break;
		}
	}

	public void setListener(RoomListener listener) {
		this.listener = listener;
	}

}
