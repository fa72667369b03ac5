/*
 * Runnable that closes the hall's update dialog and then shows a long toast saying the app is
 * already the newest version.
 */
package com.ku6.kutv.ui;

import android.widget.Toast;

import com.ku6.kutv.Strings;

class NoUpdateToastTask implements Runnable {
    final HallActivity activity;

    NoUpdateToastTask(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissUpdateDialog();
        Toast.makeText(activity, Strings.check_update_newest, Toast.LENGTH_LONG).show();
    }
}
