/*
 * Any click on the view it is attached to dismisses the dialog and finishes the hall activity,
 * without checking which button was pressed.
 */
package com.ku6.kutv.ui;

import android.view.View;

class HallExitClickListener implements android.view.View.OnClickListener {
    HallExitClickListener(HallActivity activity,
                          ConfirmDialog confirmdialog) {
        this.activity = activity;
        dialog = confirmdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }

    private final HallActivity activity;
    private final ConfirmDialog dialog;
}
