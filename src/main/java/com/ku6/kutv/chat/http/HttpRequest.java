/*
 * execute opens a connection, writes the body, hands the connection to readResult and always
 * disconnects afterwards. readResult buffers the whole response into an Apache BasicHttpResponse
 * so that HttpResult can decode it with the chosen charset.
 */
package com.ku6.kutv.chat.http;

import android.content.Context;
import android.util.Log;

import com.ku6.kutv.update.HttpFetcher;

import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an XML body over plain http to one host. Status 200 gives code 0 with the response body,
 * another status gives that status, and no connection gives null.
 */
public class HttpRequest {
	private final String host;
	private final String respCharset;

	public HttpRequest(String host, String respCharset) {
		this.host = host;
		this.respCharset = respCharset;
	}

	public HttpResult execute(Context context, String path, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL("http://" + host + path).openConnection();
			// With output enabled, HttpURLConnection sends the request as a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// A null body sends an empty POST.
			out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
			out.close();
			return readResult(conn, respCharset);
		} catch (IOException e) {
			Log.e("HttpRequest", "post to [" + host + path + "] failed", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Status 200 gives code 0 with the response body, another status gives that status. */
	public static HttpResult readResult(HttpURLConnection conn, String charset) throws IOException {
		// An IOException here or while reading the body propagates to execute, which logs it and
		// returns null.
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			return new HttpResult(status, conn.getResponseMessage());
		}
		InputStream in = conn.getInputStream();
		ByteArrayEntity entity = new ByteArrayEntity(HttpFetcher.readAll(in));
		in.close();
		entity.setContentType(conn.getContentType());
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, conn.getResponseMessage());
		response.setEntity(entity);
		// In HttpResult, code 0 marks success; the HTTP status is not kept as the code.
		return new HttpResult(0, response, charset);
	}
}
