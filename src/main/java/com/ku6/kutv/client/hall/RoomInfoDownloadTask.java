/*
 * Fetches the room list on an AsyncTask worker thread and hands the result back to HallRoomList.
 * It first reads a config document for the server version and download URL; a matching local
 * version ends with null. Otherwise it downloads the list, saves a UTF-8 copy to the storage path
 * and parses it with parseRoomList, and onPostExecute posts the array, or null, through
 * HallRoomList.postResult.
 */
package com.ku6.kutv.client.hall;

import android.os.AsyncTask;

import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.HttpUtil;
import com.ku6.kutv.util.TextUtil;
import com.ku6.kutv.chat.http.HttpResult;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 
 * 下载房间列表XML文件，解析XML并返回数据。
 * 
 * 1. 请求配置文件，获取版本号和房间列表文件下载URL
 * 2. 如果服务器版本号不同，下载最新的房间列表XML文件
 * 3. 返回解析后的房间分组列表数据和房间列表数据
 * 
 * 
 */
class RoomInfoDownloadTask extends
		AsyncTask<String, Object, Object[]> {
	final HallRoomList owner;

	RoomInfoDownloadTask(HallRoomList hallRoomList) {
		this.owner = hallRoomList;
	}

	protected void publishResult(Object[] value) {
		owner.postResult(value);
	}

	/**
	 * params are the config URL template, the local version and the save path, which may be null;
	 * the version must not be null because equals is called on it.
	 */
	protected Object[] downloadRoomInfo(String[] params) {
		Object[] result = null;
		Thread.currentThread().setName("AsyncTask - DownloadRoomInfoTask");
		String configURLTpl = params[0];
		String localVersion = params[1];
		String xmlFilePath = params[2];

		// 请求配置文件
		String configURL = TextUtil.expandTemplateSimple(configURLTpl);
		HttpResult httpResult = HttpUtil.requestUrl(
				HallClient.getAppContext(), configURL, "UTF-8");
		UpdateConfig resultConfig = null;
		if (httpResult != null && httpResult.isSuccess()) {
			InputStream is = null;
			String charSet = httpResult.getCharset();
			charSet = TextUtil.isEmpty(charSet) ? "UTF-8" : charSet;
			try {
				XmlPullParserFactory factory = XmlPullParserFactory
						.newInstance();
				XmlPullParser pullParser = factory.newPullParser();
				is = httpResult.getStreamFromXml();
				pullParser.setInput(is, charSet);
				resultConfig = new UpdateConfig(pullParser);
				if (localVersion.equals(resultConfig.getVersion())) {
					return result; // 版本相同则返回null，不继续下载房间列表XML文件
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}

		// 下载房间列表XML文件
		InputStream urlStream = null;
		FileOutputStream fos = null;
		// A failed request or a config parse error leaves resultConfig null, so the task returns
		// null.
		if (resultConfig != null) {
			String fileURL = resultConfig.getDownloadUrl();
			if (TextUtil.isNotEmpty(fileURL)) {
				if (fileURL.indexOf("?") == -1) { // 根据是否已含问号，加不同的连接符
					fileURL = fileURL + "?";
				} else {
					fileURL = fileURL + "&";
				}
				// With the separator chosen above, a random number is appended as a query value,
				// e.g. list.xml becomes list.xml?0.42 and list.xml?a=1 becomes list.xml?a=1&0.42.
				fileURL += Math.random();
				HttpResult urlResult = HttpUtil.requestUrl(
						HallClient.getAppContext(), fileURL, "UTF-8");
				if (urlResult != null && urlResult.isSuccess()) {
					String charSet = urlResult.getCharset();
					charSet = TextUtil.isEmpty(charSet) ? "UTF-8" : charSet;

					// Without a save path nothing is written, yet the download is still parsed.
					if (xmlFilePath != null) {
						urlStream = urlResult.getStreamFromXml();
						try {
							fos = new FileOutputStream(xmlFilePath);
							// UTF-8 data is copied byte for byte; other charsets are decoded and
							// written as UTF-8, so load() can read the file with its fixed UTF-8
							// charset.
							if (charSet.equalsIgnoreCase("UTF-8")) {
								byte[] buffer = new byte[1024];
								int len = -1;
								while ((len = urlStream.read(buffer)) != -1) {
									fos.write(buffer, 0, len);
								}
								fos.close();
							} else {
								// 以UTF-8保存
								OutputStreamWriter fosw = new OutputStreamWriter(
										fos, "UTF-8");
								InputStreamReader usr = new InputStreamReader(
										urlStream, charSet);
								char[] buffer = new char[1024];
								int len = -1;
								while ((len = usr.read(buffer)) != -1) {
									fosw.write(buffer, 0, len);
								}
								fosw.close();
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Parsing runs even if writing the file failed, using the server's charset.
					result = owner.parseRoomList(urlResult.getStreamFromXml(),
							charSet);
				}
			}
		}

		return result;
	}

	@Override
	protected Object[] doInBackground(String... params) {
		return downloadRoomInfo(params);
	}

	/**
	 * Runs on the UI thread and forwards the result, including null, to the owner's result
	 * handler.
	 */
	@Override
	protected void onPostExecute(Object[] result) {
		publishResult(result);
	}

}
