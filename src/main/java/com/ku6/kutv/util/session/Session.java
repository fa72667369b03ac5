/*
 * Keeps the Context and SessionListener given at construction in final fields, so a session's
 * context and listener never change.
 */
package com.ku6.kutv.util.session;

import android.content.Context;

/**
 * The process-wide session that HallClient.getSession hands out: the application context and the
 * listener it was created with.
 */
public class Session {
	private final Context context;
	private final SessionListener listener;

	public Session(Context context, SessionListener listener) {
		this.context = context;
		this.listener = listener;
	}
}
