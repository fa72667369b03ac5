/*
 * Closes the given confirm dialog on any click of the view it is attached to, with no other
 * effect.
 */
package com.ku6.kutv.ui;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
    DismissClickListener(HallActivity activity,
                         ConfirmDialog confirmdialog) {
        this.activity = activity;
        dialog = confirmdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    private final HallActivity activity;
    private final ConfirmDialog dialog;
}
