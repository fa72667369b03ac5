/*
 * Runnable that closes the hall's update dialog and then shows a long toast reporting that the
 * update check failed.
 */
package com.ku6.kutv.ui;

import android.widget.Toast;

import com.ku6.kutv.Strings;

class UpdateFailedToastTask implements Runnable {
    final HallActivity activity;

    UpdateFailedToastTask(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissUpdateDialog();
        Toast.makeText(activity, Strings.check_update_failed, Toast.LENGTH_LONG).show();
    }
}
