/*
 * Switches between three input areas under the chat field: the soft keyboard, a paged emoticon
 * grid and the present panel. The switching methods each show one area and hide the other two.
 * Subclasses run findViews before setupViews and bindListeners, because both read the views it
 * looks up. Emoticon pages come from EmotionTable type 0, with one grid adapter and one flipper
 * child per page, and currentPage is kept in step with the flipper and the page indicator. Taps
 * insert emoticon codes into the input, and the delete button removes a whole code before the
 * cursor when one ends there.
 */
package com.ku6.kutv.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.NavBarActivity;
import com.ku6.kutv.SmileyRes;
import com.ku6.kutv.baseui.EmoGridView;
import com.ku6.kutv.baseui.MsgInputEditText;
import com.ku6.kutv.baseui.PageIndicatorView;
import com.ku6.kutv.baseui.ResizeLayout;
import com.ku6.kutv.ui.adapter.EmotionGridAdapter;
import com.ku6.kutv.util.EmotionTable;
import com.ku6.kutv.util.SmileyParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for video room screens. It holds the chat input, a paged emoticon panel, the present panel
 * and soft keyboard switching.
 */
public class VideoRoomBaseActivity extends NavBarActivity implements
        android.view.View.OnClickListener {
    /**
     * String-array resource of emoticon codes, assigned in the static block; initEmoticonViews
     * loads it into emoticonTexts.
     */
    public static final int defaultSmileyTextsRes;
    protected ViewFlipper emoticonFlipper;
    protected EmoticonGestureListener emoticonGesture;
    protected View emoticonLayout;
    /**
     * Emoticon codes in flat order across all pages; flatIndex turns a page and a grid position
     * into an index in this array.
     */
    protected String emoticonTexts[];
    protected Button sendButton;
    protected ImageView emotionButton;
    protected Gallery gallery;
    /**
     * Shared by emoticonGesture and every grid page, so flings anywhere on the panel reach the
     * same detector.
     */
    protected GestureDetector gestureDetector;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    protected Handler uiHandler = new Handler();
    protected ImageView keyboardButton;
    protected InputMethodManager inputMethodManager;
    protected MsgInputEditText inputEdit;
    protected List pageAdapters;
    protected PageIndicatorView pageIndicator;
    protected ResizeLayout rootLayout;
    /**
     * Index of the flipper page in view, from 0 to pageCount - 1.
     */
    protected int currentPage;
    protected int pageCount;
    /**
     * Tracks whether the emoticon panel is showing; onKeyDown reads it to handle Back.
     */
    public boolean emoticonVisible;
    public boolean softInputVisible;
    private TextWatcher textWatcher = new ChatTextWatcher(this);
    protected View presentLayout;

    public VideoRoomBaseActivity() {
        currentPage = 0;
        pageCount = 0;
        emoticonVisible = false;
        softInputVisible = false;
    }

    static void showNextPage(VideoRoomBaseActivity activity) {
        activity.nextEmoticonPage();
    }

    private void showSmileyPanel() {
        Log.d("VideoRoomBaseActivity", "showSmileyDialog");
        hidePresentPanel();
        hideSoftInput();
        showEmoticonPanel();
    }

    static void showPreviousPage(VideoRoomBaseActivity activity) {
        activity.previousEmoticonPage();
    }

    // Deletes the character or smiley code before the cursor and returns the new cursor position.
    private int deleteBeforeCursor(int start) {
        int offset = -1;
        SmileyParser parser = SmileyParser.getInstance();
        // The text is split at the cursor, and the two pieces are joined again once the removed
        // span is cut out.
        CharSequence beforeBuffer = inputEdit.getText().subSequence(0, start);
        CharSequence afterBuffer = inputEdit.getText().subSequence(start, inputEdit.length());
        // Checks for a two-character code first; onClick handles cursors at 0 and 1 itself, so
        // start is at least 2 here.
        if (parser.containsSmiley(inputEdit.getText().subSequence(start + -2, start))) {
            offset = -2;
            // The whole text is replaced and passed through the smiley parser again, so the caller
            // puts the cursor back from the returned position.
            inputEdit.setText(buildEmoticonText(beforeBuffer.subSequence(0, start + offset).toString() + afterBuffer));
            start += offset;
        } else {

            // When the whole text is two characters and no code ends at the cursor, a single
            // character is removed.
            if (inputEdit.length() == 2) {
                offset = -1;
                inputEdit.setText(buildEmoticonText(beforeBuffer.subSequence(0, start + offset).toString() + afterBuffer));
                start += offset;
            } else {

                // A three-character code is checked only when at least three characters come
                // before the cursor; for example, with the cursor at 5 and a code at 2 to 4, the
                // text keeps characters 0 and 1 plus the rest, and the method returns 2.
                if (start >= 3 && parser.containsSmiley(inputEdit.getText().subSequence(start + -3, start))) {
                    offset = -3;
                    inputEdit.setText(buildEmoticonText(beforeBuffer.subSequence(0, start + offset).toString() + afterBuffer));
                    start += offset;
                } else {

                    offset = -1;
                    inputEdit.setText(buildEmoticonText(beforeBuffer.subSequence(0, start + offset).toString() + afterBuffer));
                    start += offset;
                }
            }
        }

        return start;
    }

    public static CharSequence buildEmoticonText(String s) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Empty or null input gives an empty builder without calling the parser.
        if (!TextUtils.isEmpty(s))
            builder.append(SmileyParser.getInstance().replaceSmileys(s));
        return builder;
    }

    static void switchToKeyboard(VideoRoomBaseActivity activity) {
        activity.showKeyboardInput();
    }

    private void showKeyboardInput() {
        hidePresentPanel();
        showSoftInput(false);
        hideEmoticonPanel();
    }

    private void initEmoticonViews() {
        emoticonLayout = findViewById(Ids.grid_smiley_layout);
        emoticonLayout.setVisibility(View.GONE);
        emoticonTexts = getResources().getStringArray(defaultSmileyTextsRes);
        // This detector reports to a one-argument EmoticonGestureListener, which handles flings;
        // the listener built below wraps the same detector so that touch listeners can reach it
        // through emoticonGesture.
        gestureDetector = new GestureDetector(new EmoticonGestureListener(this));
        pageAdapters = new ArrayList();
        pageIndicator = (PageIndicatorView) findViewById(Ids.firstpageindicator);
        emoticonFlipper = (ViewFlipper) findViewById(Ids.emoflipper);
        emoticonGesture = new EmoticonGestureListener(this, this, gestureDetector, emoticonFlipper);
        emoticonFlipper.setLongClickable(true);
        emoticonFlipper.setOnTouchListener(new EmoticonFlipperTouchListener(this));
        findViewById(Ids.btn_emodelete).setOnClickListener(this);
        // Must run last, because it needs pageAdapters, pageIndicator and emoticonFlipper, which
        // are set above.
        initEmoticonPages();
    }

    private void nextEmoticonPage() {
        // Stops at the last page; with 3 pages, currentPage 2 stays where it is.
        // previousEmoticonPage stops at 0 the same way.
        if (currentPage < pageCount - 1) {
            currentPage = 1 + currentPage;
            pageIndicator.setCurrentPage(currentPage);
            emoticonFlipper.showNext();
        }
    }

    private void previousEmoticonPage() {
        if (currentPage > 0) {
            currentPage = -1 + currentPage;
            pageIndicator.setCurrentPage(currentPage);
            emoticonFlipper.showPrevious();
        }
    }

    /**
     * Adds the type-0 page sizes before pageIndex, then index; with pages of 20 and 20, page 2
     * position 5 gives 45. It always reads type 0.
     */
    public int flatIndex(int pageIndex, int index) {
        int rPosition = 0;
        for (int j = 0; j < pageIndex; j++) {
            rPosition += EmotionTable.emotionCounts[0][j];
        }

        Log.d("VideoRoomBaseActivity", "rPosition:" + rPosition + "   pos:" + index);
        return rPosition + index;
    }

    /**
     * Adds the page counts of every type before typeIndex, then pageIndex; if type 0 has 3 pages,
     * type 1 page 1 gives 4. For type 0 the result is just pageIndex.
     */
    public int pageStartIndex(int typeIndex, int pageIndex) {
        int startIndex = 0;
        for (int i = 0; i < typeIndex; i++) {
            startIndex += EmotionTable.emotionCounts[i].length;
        }
        startIndex += pageIndex;
        return startIndex;
    }

    /**
     * true forces the keyboard with a toggle, while false asks the input method to show it for
     * inputEdit; softInputVisible becomes true in both cases, before the request is made.
     */
    public void showSoftInput(boolean flag) {
        softInputVisible = true;
        if (flag)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        else
            inputMethodManager.showSoftInput(inputEdit, 0);
    }

    /**
     * Copies the first emotionCounts[type][page] ids of the page into a list, so that count, not
     * the length of the id array, decides how many cells the grid gets.
     */
    public EmotionGridAdapter createPageAdapter(int type, int page) {
        List entries = new ArrayList();
        int count = EmotionTable.emotionCounts[type][page];
        for (int i1 = 0; i1 < count; i1++)
            entries.add(Integer.valueOf(EmotionTable.emotionIds[type][page][i1]));

        EmotionGridAdapter adapter = new EmotionGridAdapter(this, type, page, entries);
        return adapter;
    }

    protected void findViews() {
        inputEdit = (MsgInputEditText) findViewById(Ids.edittext_chat);
        sendButton = (Button) findViewById(Ids.button_chat_sendmsg);
        emotionButton = (ImageView) findViewById(Ids.button_emotion);
        keyboardButton = (ImageView) findViewById(Ids.button_keyboard);
        rootLayout = (ResizeLayout) findViewById(Ids.layout_whole);
        presentLayout = findViewById(Ids.layout_present);
    }

    /**
     * The send, emoticon and keyboard buttons all route to this activity's onClick.
     */
    protected void bindListeners() {
        inputEdit.addTextChangedListener(textWatcher);
        inputEdit.setOnClickListener(new ChatInputClickListener(this));
        sendButton.setOnClickListener(this);
        emotionButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
    }

    protected void setupViews() {
        // setupViews depends on findViews having set rootLayout.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        rootLayout.setHost(this);
        initEmoticonViews();
    }

    protected void openPresentPanel() {
        Log.d("VideoRoomBaseActivity", "showPresentDialog");
        showPresentPanel();
        hideSoftInput();
        hideEmoticonPanel();
    }


    protected void showEmoticonPanel() {
        emoticonLayout.setVisibility(View.VISIBLE);
        emoticonVisible = true;
        emotionButton.setVisibility(View.GONE);
        keyboardButton.setVisibility(View.VISIBLE);
    }

    protected void hideEmoticonPanel() {
        emoticonLayout.setVisibility(View.GONE);
        emoticonVisible = false;
        emotionButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
    }

    public void hidePresentPanel() {
        presentLayout.setVisibility(View.GONE);
    }

    public void showPresentPanel() {
        presentLayout.setVisibility(View.VISIBLE);
    }

    public void hideSoftInput() {
        Log.d("VideoRoomBaseActivity", "hideSoftInput");
        softInputVisible = false;
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    /**
     * Queues the change on uiHandler instead of making it in place, so code on other threads can
     * request it; the panel changes when uiHandler's thread runs the task.
     */
    public void postHidePresentPanel() {
        uiHandler.post(new HidePresentRunnable(this));
    }

    public void postShowPresentPanel() {
        uiHandler.post(new ShowPresentRunnable(this));
    }

    /**
     * Adds to pageAdapters and the flipper without clearing either, so each call appends another
     * full set of pages.
     */
    public void initEmoticonPages() {
        currentPage = 0;
        pageCount = EmotionTable.emotionCounts[0].length;
        for (int i = 0; i < pageCount; i++)
            pageAdapters.add(pageStartIndex(0, i), createPageAdapter(0, i));

        pageIndicator.setTotalPage(pageCount);
        for (int i = 0; i < pageCount; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            // Each page inflates gridviewlayout into a new LinearLayout wrapper, and that wrapper
            // becomes the flipper child.
            getLayoutInflater().inflate(Layouts.gridviewlayout, linearLayout, true);
            EmoGridView gridView = (EmoGridView) linearLayout.findViewById(Ids.emoGridView);
            gridView.setGestureDetector(gestureDetector);
            // Each grid gets the shared detector and also a touch listener that forwards to it, so
            // flings over the cells turn pages.
            gridView.setOnTouchListener(new EmoticonGridTouchListener(this));
            gridView.setLongClickable(true);
            gridView.setAdapter((ListAdapter) pageAdapters.get(pageStartIndex(0, i)));
            gridView.setOnItemClickListener(new EmoticonItemClickListener(this));
            emoticonFlipper.addView(linearLayout);
        }

        // Page 0 is in view after setup, matching the reset of currentPage at the top.
        pageIndicator.setCurrentPage(0);
    }

    public void onClick(View view) {
        if (view.getId() == Ids.button_emotion) {
            showSmileyPanel();
        } else if (view.getId() == Ids.button_keyboard) {
            showKeyboardInput();
        } else if (view.getId() == Ids.btn_emodelete) {
            // Holds the selection start, which is the cursor position.
            int selectionEnd = inputEdit.getSelectionStart();
            // Nothing comes before a cursor at 0, and at 1 the single character is removed
            // directly, so deleteBeforeCursor always has at least two characters before the
            // cursor.
            if (selectionEnd == 0)
                return;
            if (selectionEnd == 1) {
                inputEdit.getText().delete(0, 1);
                return;
            }
            selectionEnd = deleteBeforeCursor(selectionEnd);
            // Puts the cursor back at the returned position, because the text was replaced.
            Selection.setSelection(inputEdit.getText(), selectionEnd);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        boolean flag;

        // With emoticons open, Back switches to the present panel instead of reaching the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && emoticonVisible) {
            openPresentPanel();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, keyevent);
        }
        return flag;
    }

    static {
        defaultSmileyTextsRes = SmileyRes.default_smiley_texts;
    }
}
