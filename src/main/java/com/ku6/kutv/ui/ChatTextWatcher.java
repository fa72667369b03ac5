/*
 * After each edit the whole text is parsed again for smileys, and each ImageSpan found is copied
 * onto the edited text at the same offsets unless an ImageSpan already sits there.
 */
package com.ku6.kutv.ui;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

import com.ku6.kutv.util.SmileyParser;

/**
 * Shows smiley codes that reach the chat input as plain text (typed, or appended by
 * VideoRoomActivity.appendToInput) as their smileys. Codes already shown keep their span.
 */
class ChatTextWatcher implements TextWatcher {
    ChatTextWatcher(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // The offsets are applied to s unchanged, which relies on replaceSmileys returning text of
        // the same length.
        Spanned smileys = (Spanned) SmileyParser.getInstance().replaceSmileys(s.toString());
        for (ImageSpan span : smileys.getSpans(0, smileys.length(), ImageSpan.class)) {
            int start = smileys.getSpanStart(span);
            int end = smileys.getSpanEnd(span);
            // Skipping ranges that already have a span avoids stacking a second span on every
            // edit, and setSpan changes no characters, so it does not start another
            // afterTextChanged.
            if (s.getSpans(start, end, ImageSpan.class).length == 0)
                s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    final VideoRoomBaseActivity baseActivity;
}
