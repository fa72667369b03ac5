/*
 * An EditText whose paste runs the clipboard text through SmileyParser, so pasted emoticon codes
 * arrive in the same spannable form that toSpannable builds. Every other context-menu action keeps
 * the standard handling.
 */
package com.ku6.kutv.baseui;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ku6.kutv.util.SmileyParser;

public class MsgInputEditText extends EditText {

    public MsgInputEditText(Context context) {
        super(context);
    }

    public MsgInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Null or empty text gives an empty builder, so callers always get a non-null CharSequence.
     */
    public static CharSequence toSpannable(String text) {

        SpannableStringBuilder spannable = new SpannableStringBuilder("");

        CharSequence smileyTexts = "";
        if (!TextUtils.isEmpty(text)) {

            smileyTexts = SmileyParser.getInstance().replaceSmileys(text);// 转换表情字符串
            spannable.append(smileyTexts);
        }
        return spannable;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = false;
        // clipboard
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        int start = Selection.getSelectionStart(super.getText());
        int end = Selection.getSelectionEnd(super.getText());
        switch (id) {
            case android.R.id.paste:
                // getText returns null when the clipboard holds no text, and then nothing is
                // inserted.
                CharSequence paste = clipboard.getText();
                if (paste != null && paste.length() > 0) {
                    // Replaces the selection, made in either direction; when start equals end the
                    // text is inserted at the cursor.
                    super.getText().replace(Math.min(start, end), Math.max(start, end), toSpannable(paste.toString()));
                }
                // Paste counts as consumed even when nothing was inserted, so the default paste
                // never runs.
                consumed = true;
                break;
            default:
                // Cut, copy, select-all and the other menu ids fall through to the EditText
                // behaviour.
                consumed = super.onTextContextMenuItem(id);
                break;
        }
        return consumed;
    }


}
