/*
 * Inserts the tapped emoticon's text at the chat input's cursor, after converting the
 * page-relative grid position to a flat index.
 */
package com.ku6.kutv.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class EmoticonItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    EmoticonItemClickListener(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int pos, long l) {
        Log.d("VideoRoomBaseActivity", "pageIndex:" + baseActivity.currentPage + "   pos:" + pos);
        int start = baseActivity.inputEdit.getSelectionStart();
        pos = baseActivity.flatIndex(baseActivity.currentPage, pos);
        // A flat index past the end of emoticonTexts inserts nothing; with 20 emoticons on page 0,
        // tap 3 on page 1 maps to index 23.
        if (pos < baseActivity.emoticonTexts.length) {
            baseActivity.inputEdit.getText().insert(start, VideoRoomBaseActivity.buildEmoticonText(baseActivity.emoticonTexts[pos]));
            baseActivity.inputEdit.requestFocus();
        }
    }

    final VideoRoomBaseActivity baseActivity;
}
