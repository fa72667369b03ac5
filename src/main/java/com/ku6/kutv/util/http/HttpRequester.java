/*
 * Builds an http URL from host, path and an optional query, then opens a connection and leaves
 * reading the status and body to HttpRequest.readResult with the given charset. Any IOException is
 * logged and turned into a result with code -1 and the exception's text. The connection is
 * disconnected in every case.
 */
package com.ku6.kutv.util.http;

import android.content.Context;
import android.util.Log;

import com.ku6.kutv.chat.http.HttpRequest;
import com.ku6.kutv.chat.http.HttpResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain http GET, read as HttpRequest reads its replies; no connection gives -1.
 */
public class HttpRequester {
	private static final String TAG = "HttpRequester";

	public static HttpResult request(Context context, String host, String path, String query, String charset) {
		// A null or empty query adds no question mark.
		String url = "http://" + host + path + (query != null && query.length() > 0 ? "?" + query : "");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			return HttpRequest.readResult(conn, charset);
		} catch (IOException e) {
			Log.e(TAG, "request [" + url + "] failed", e);
			return new HttpResult(-1, String.valueOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
