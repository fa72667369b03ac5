/*
 * onCreate binds the three text views and the return button, then reads the "userId" extra and
 * fills the views through loadUser. The photo strip gets ten image views showing the launcher
 * icon. Pressing return finishes the activity.
 */
package com.ku6.kutv.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.PauseMode;
import com.ku6.kutv.PlaybackActivity;
import com.ku6.kutv.chat.RoomMember;
import com.ku6.kutv.chat.MessageManager;

/**
 * Card showing the id, name and signature of one user from the room members.
 */
public class UserCardActivity extends PlaybackActivity implements
		android.view.View.OnClickListener {
	final String logTag = "kutv";
	private long userId;

	private TextView userIdView, nameView, signatureView;

	/**
	 * The own user is the member the login stored; others come from the room members. An unknown
	 * uid leaves the layout's own text in place.
	 */
	public void loadUser(long uid) {
		MessageManager mm = MessageManager.getInstance();
		RoomMember m = uid == mm.getSelfId() ? mm.getSelfAccount().getMember() : mm.getRoomUsers()
				.getById(uid);
		if (m != null) {
			// Concatenating with an empty string turns the id into text for setText.
			userIdView.setText("" + m.getId());
			nameView.setText(m.getName());
			signatureView.setText(m.getSignature());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Ids.buttonUserCardReturn) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as window features must be.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.activity_usercard);

		LinearLayout photos = (LinearLayout) findViewById(Ids.linearLayout_usercard_photo);
		for (int i = 0; i < 10; i++) {
			ImageView v = new ImageView(this);
			v.setImageResource(DrawableRes.ic_launcher);
			photos.addView(v);
		}

		userIdView = (TextView) findViewById(Ids.textView_usercard_userId);
		nameView = (TextView) findViewById(Ids.textView_usercard_userName);
		signatureView = (TextView) findViewById(Ids.textView_usercard_userSignature);

		Button b = (Button) findViewById(Ids.buttonUserCardReturn);
		b.setOnClickListener(this);

		// 0 when the extra is missing; loadUser then leaves the layout text unless a member
		// matches that id.
		userId = this.getIntent().getLongExtra("userId", 0);
		loadUser(userId);

		onMessageReceived(PauseMode.EBVA_PAUSEAUDIO);
	}
}
