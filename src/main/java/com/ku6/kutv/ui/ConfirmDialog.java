/*
 * Builds a confirmation dialog from the custom_dialog layout, with a title, a message, an optional
 * edit field and OK and Cancel buttons. Each constructor chains to the one-argument form, which
 * sets the content view first, so every later findViewById lookup depends on it. Callers then set
 * the texts, choose which parts show and attach one listener to both buttons.
 */
package com.ku6.kutv.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.Strings;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
        setContentView(Layouts.custom_dialog);
        // The transparent window background means only the layout's own drawables frame the
        // dialog.
        getWindow().setBackgroundDrawableResource(DrawableRes.transparent);
    }

    public ConfirmDialog(Context context, String title, String message) {
        this(context, title, message, context.getResources().getString(
                Strings.dialog_button_positive), context.getResources()
                .getString(Strings.dialog_button_negative));
    }

    public ConfirmDialog(Context context, String title, String message, String okText,
                         String cancelText) {
        this(context);
        ((TextView) findViewById(Ids.dialog_title)).setText(title);
        ((TextView) findViewById(Ids.dialog_message)).setText(message);
        ((Button) findViewById(Ids.dialog_button_ok)).setText(okText);
        ((Button) findViewById(Ids.dialog_button_cancel)).setText(cancelText);
    }

    /**
     * Both buttons share this listener, which must tell them apart by view id; the dialog adds no
     * dismissal of its own.
     */
    public void setButtonListener(android.view.View.OnClickListener onclicklistener) {
        findViewById(Ids.dialog_button_ok).setOnClickListener(onclicklistener);
        findViewById(Ids.dialog_button_cancel).setOnClickListener(onclicklistener);
    }

    public void setMessageText(String s) {
        ((TextView) findViewById(Ids.dialog_message)).setText(s);
    }


    /**
     * Uses GONE rather than INVISIBLE, so a hidden Cancel button gives up its space in the layout.
     */
    public void setCancelHidden(boolean flag) {
        if (flag)
            findViewById(Ids.dialog_button_cancel).setVisibility(View.GONE);
        else
            findViewById(Ids.dialog_button_cancel).setVisibility(View.VISIBLE);
    }

    public void setMessageVisible(boolean flag) {
        if (flag)
            findViewById(Ids.dialog_message).setVisibility(View.VISIBLE);
        else
            findViewById(Ids.dialog_message).setVisibility(View.GONE);
    }

    public void setEditVisible(boolean flag) {
        if (flag)
            findViewById(Ids.dialog_edit_layout).setVisibility(View.VISIBLE);
        else
            findViewById(Ids.dialog_edit_layout).setVisibility(View.GONE);
    }
}
