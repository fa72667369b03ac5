package com.ku6.kutv.util.http;

import android.content.Context;
import android.util.Log;

import com.ku6.kutv.chat.http.HttpResult;

import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain http GET. Status 200 gives code 0 with the body; another status gives that status and its
 * message; no connection gives -1.
 */
public class HttpRequester {
	private static final String TAG = "HttpRequester";

	public static HttpResult request(Context context, String host, String path, String query, String charset) {
		String url = "http://" + host + path + (query != null && query.length() > 0 ? "?" + query : "");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return new HttpResult(status, conn.getResponseMessage());
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
			entity.setContentType(conn.getContentType());
			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, conn.getResponseMessage());
			response.setEntity(entity);
			return new HttpResult(0, response, charset);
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
