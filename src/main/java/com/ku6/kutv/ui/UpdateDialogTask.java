/*
 * Runnable that replaces any open update dialog with a new AlertDialog showing the changelog from
 * UpdateChecker. The text goes into a TextView whose web addresses are made clickable. The two
 * buttons are wired to UpdateConfirmListener and UpdateCancelListener, and both reach back to the
 * hall activity through this task.
 */
package com.ku6.kutv.ui;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.ku6.kutv.ColorRes;
import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Strings;
import com.ku6.kutv.update.UpdateChecker;

class UpdateDialogTask implements Runnable {
    final HallActivity activity;

    UpdateDialogTask(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissUpdateDialog();
        TextView view = new TextView(activity);
        String content = UpdateChecker.getChangelog();
        // A null changelog is replaced so that SpannableString and Linkify always receive a
        // string.
        if (content == null) {
            content = "";
        }
        SpannableString s = new SpannableString(content);
        // Linkify only marks the URL spans; the LinkMovementMethod set below is what makes taps on
        // them open the links.
        Linkify.addLinks(s, Linkify.WEB_URLS);

        view.setTextColor(activity.getResources().getColor(ColorRes.white));
        view.setText(s);
        // The single-argument setTextSize is in scaled pixels.
        view.setTextSize(18);
        // Padding values are raw pixels, not dp.
        view.setPadding(15, 10, 10, 10);
        view.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(activity).setIcon(DrawableRes.update_new).setTitle(Strings.setting_about_new_version).setView(view).setPositiveButton(android.R.string.ok, new UpdateConfirmListener(this)).setNegativeButton(android.R.string.cancel,
                new UpdateCancelListener(this)).show();
    }
}
