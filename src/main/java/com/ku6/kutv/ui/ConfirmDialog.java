package com.ku6.kutv.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.Strings;

/**
 * Dialog built on custom_dialog with a transparent window background. It has a title, a message,
 * OK and Cancel buttons, and an edit area that can be shown.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
        setContentView(Layouts.custom_dialog);
        getWindow().setBackgroundDrawableResource(DrawableRes.transparent);
    }

    /**
     * Uses the default positive and negative labels from resources.
     */
    public ConfirmDialog(Context context, String s, String s1) {
        this(context, s, s1, context.getResources().getString(
                Strings.dialog_button_positive), context.getResources()
                .getString(Strings.dialog_button_negative));
    }

    public ConfirmDialog(Context context, String s, String s1, String s2,
                         String s3) {
        // Must chain first, because the content view has to exist before findViewById.
        this(context);
        ((TextView) findViewById(Ids.dialog_title)).setText(s);
        ((TextView) findViewById(Ids.dialog_message)).setText(s1);
        ((Button) findViewById(Ids.dialog_button_ok)).setText(s2);
        ((Button) findViewById(Ids.dialog_button_cancel)).setText(s3);
    }

    /**
     * One listener serves both buttons. The callers tell them apart by view id.
     */
    public void setButtonListener(android.view.View.OnClickListener onclicklistener) {
        findViewById(Ids.dialog_button_ok).setOnClickListener(onclicklistener);
        findViewById(Ids.dialog_button_cancel).setOnClickListener(onclicklistener);
    }

    public void setMessageText(String s) {
        ((TextView) findViewById(Ids.dialog_message)).setText(s);
    }


    /**
     * true sets Cancel to GONE so it takes no space. false makes it visible.
     */
    public void setCancelHidden(boolean flag) {
        if (flag)
            findViewById(Ids.dialog_button_cancel).setVisibility(8);
        else
            findViewById(Ids.dialog_button_cancel).setVisibility(0);
    }

    public void setMessageVisible(boolean flag) {
        if (flag)
            findViewById(Ids.dialog_message).setVisibility(0);
        else
            findViewById(Ids.dialog_message).setVisibility(8);
    }

    /**
     * Toggles dialog_edit_layout, which holds the dialog_edit field read by
     * HallInputClickListener.
     */
    public void setEditVisible(boolean flag) {
        if (flag)
            findViewById(Ids.dialog_edit_layout).setVisibility(0);
        else
            findViewById(Ids.dialog_edit_layout).setVisibility(8);
    }
}
