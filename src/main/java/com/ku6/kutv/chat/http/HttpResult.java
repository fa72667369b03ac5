/*
 * Holds the outcome of an HTTP call as a status code plus either a plain message or a response
 * body buffered in full, together with its charset. The response constructor reads the entity once
 * into memory, so getText, getStream and getStreamFromXml can each be called again and again over
 * the same bytes.
 */
package com.ku6.kutv.chat.http;

import com.ku6.kutv.util.TextUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Code 0 means success. HttpPostUtil uses -1 for a missing response.
 */
public class HttpResult {

	private int code = 0;
	private String message = "";
	private byte[] bytes = null;
	private String charset = null;


	public HttpResult(int code) {
		this.code = code;
	}

	public HttpResult(int code, String resp) {
		this(code);
		this.message = resp;
	}

	public HttpResult(int code, HttpResponse response, String respCharset) {
		this(code);
		this.message = "";
		HttpEntity entity;
		try {
			entity = response.getEntity();
			if (entity != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				entity.writeTo(baos);
				bytes = baos.toByteArray();
				// The charset comes from the entity's Content-Type; when that names none, the
				// caller's respCharset is used instead.
				charset = EntityUtils.getContentCharSet(entity);
				if (TextUtil.isEmpty(charset))
					charset = respCharset;
			}
		} catch (IllegalStateException e) {
			// After a read failure bytes stays null, so getText falls back to the empty message
			// and both stream getters return null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		String text = "";
		if (bytes != null) {
			try {
				text = new String(bytes, charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			text = message;
		}
		return text;
	}

	public InputStream getStream() {
		InputStream stream = null;
		if (bytes != null)
			stream = new ByteArrayInputStream(bytes);
		return stream;
	}

	public InputStream getStreamFromXml() {
		InputStream stream = null;
		if (bytes != null) {
			int i, size = bytes.length;
			// Skips any bytes before the first '<'; for example, with " \n<a/>" the stream starts
			// at index 2. When there is no '<' at all, i ends at size and the stream is empty.
			for (i = 0; i < size; ++i) {
				if (bytes[i] == '<')
					break;
			}
			stream = new ByteArrayInputStream(bytes, i, size - i);
		}
		return stream;
	}

	public String getCharset() {
		return charset;
	}

	public boolean isSuccess() {
		return (code == 0);
	}

	@Override
	public String toString() {
		return "code[" + code + "],resp[" + message + "]";
	}
}
