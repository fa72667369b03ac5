/*
 * Fetches a URL through HttpRequester, after splitting it into authority, path and query and
 * defaulting the encoding to UTF-8. readStringFromUrl reduces the result to its text, or "" on
 * failure.
 */
package com.ku6.kutv.util;

import android.content.Context;
import android.util.Log;

import com.ku6.kutv.util.http.HttpRequester;
import com.ku6.kutv.chat.http.HttpResult;

import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil {
	private static final String TAG = "HttpUtil";

	public static String readStringFromUrl(Context context,
			String urlString, String encoding) {
		Log.d(TAG, "readStringFromUrl : " + urlString);

		HttpResult result = requestUrl(context, urlString, encoding);
		// Only result code 0 counts as success; a null result or any other code gives "".
		if (result != null && result.getCode() == 0) {
			return result.getText();
		} 
		return "";
	}

	public static HttpResult requestUrl(Context context, String urlString, String encoding) {
		String siteHost = "";
		String url = "";
		String query = "";

		try {
			URL urlInstance = new URL(urlString);
			// The authority keeps any port, such as "host:8080". On a malformed URL all three
			// parts stay "" and the request is still sent.
			siteHost = urlInstance.getAuthority();
			url = urlInstance.getPath();
			// Null when the URL has no query part.
			query = urlInstance.getQuery();
		} catch (MalformedURLException exception) {
			Log.e(TAG, "parse url[" + urlString + "] exception: ", exception);
		}

		if (encoding == null || encoding.equals("")) {
			encoding = "UTF-8";
		}
		
		return HttpRequester.request(context, siteHost, url, query, encoding);
	}

}
