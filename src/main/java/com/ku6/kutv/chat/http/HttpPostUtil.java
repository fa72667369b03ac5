/*
 * Sends one XML body through a new HttpRequest on each call, and for every non-null result logs
 * the host, path, request body and result at info level.
 */
package com.ku6.kutv.chat.http;

import android.content.Context;
import android.util.Log;

public class HttpPostUtil {
	/**
	 * 发送请求，结果为空时返回错误码 -1
	 */
	public static HttpResult request(Context context,String host, String path,
			String strXml, String respCharset) {
		HttpResult result = new HttpRequest(host, respCharset).execute(context,
				path, strXml);
		// A null result becomes code -1, so callers never get null and isSuccess() is false.
		if (result == null) {
			return new HttpResult(-1, "resp null");
		}
		Log.i("HttpClientUtil", "HOST[" + host + "]PATH[" + path + "]REQ["
				+ strXml + "] return[" + result + "]");
		return result;
	}
}
