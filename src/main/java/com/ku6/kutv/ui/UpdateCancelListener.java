/*
 * Negative-button handler for the update dialog built by UpdateDialogTask; it ignores the dialog
 * and button arguments and only writes the timestamp to UpdateCheckStore.
 */
package com.ku6.kutv.ui;

import android.content.DialogInterface;

import com.ku6.kutv.update.UpdateCheckStore;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateDialogTask task;

    UpdateCancelListener(UpdateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel时记录时间
        UpdateCheckStore.setUpdateCheckTime(System.currentTimeMillis());
    }
}
