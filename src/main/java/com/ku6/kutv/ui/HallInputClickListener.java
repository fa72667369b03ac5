package com.ku6.kutv.ui;

import android.view.View;
import android.widget.EditText;

import com.ku6.kutv.Ids;
import com.ku6.kutv.client.HallClient;

class HallInputClickListener implements android.view.View.OnClickListener {
    HallInputClickListener(HallActivity activity,
                           ConfirmDialog confirmdialog) {
        this.activity = activity;
        dialog = confirmdialog;
    }

    public void onClick(View view) {
        // Either button dismisses. OK sends the room password typed into dialog_edit, even if it is
        // empty, and shows dialog 6. Any other button cancels the pending request.
        dialog.dismiss();

        if (view.getId() == Ids.dialog_button_ok) {
            EditText editText = (EditText) dialog
                    .findViewById(Ids.dialog_edit);
            HallClient.getRoomManager()
                    .submitPassword(editText.getText().toString());
            activity.showDialog(6);
        } else {
            HallClient.getRoomManager().leaveRoom();
        }
    }

    private final HallActivity activity;
    private final ConfirmDialog dialog;
}
