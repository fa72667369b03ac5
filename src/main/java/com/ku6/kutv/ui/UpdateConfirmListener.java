/*
 * Positive-button handler for the update dialog: when UpdateChecker holds update info, it starts
 * the update through UpdateLauncher, passing whether updateFlag equals 4 together with the hall
 * activity and its dialog handler.
 */
package com.ku6.kutv.ui;

import android.content.DialogInterface;

import com.ku6.kutv.update.UpdateChecker;
import com.ku6.kutv.update.UpdateLauncher;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateDialogTask task;

    UpdateConfirmListener(UpdateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without update info the button only closes the dialog.
        if (UpdateChecker.updateInfo != null) {
            UpdateLauncher.launchUpdate(UpdateChecker.updateInfo.updateFlag == 4, task.activity, task.activity.dialogHandler);
        }
    }
}
