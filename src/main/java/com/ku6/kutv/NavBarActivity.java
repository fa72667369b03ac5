package com.ku6.kutv;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Navigation bar helpers. Every lookup tolerates a layout without the bar's views.
 */
public class NavBarActivity extends PlaybackActivity {

    /**
     * 设置TextView或者Button的文本
     *
     * @param text 要设置的文本
     * @param id   TextView或者Button的Id
     */
    private void setTextById(String text, int id) {
        // The view with this id must be a TextView or a subclass such as Button, or the cast
        // throws.
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置控制条右侧按钮文本
     *
     * @param text 要设置的文本
     */
    protected void setRightButtonText(String text) {
        setTextById(text, Ids.button_navbar_right);
    }

    /**
     * 设置控制条右侧按钮是否显示
     *
     * @param hidden true:隐藏按钮; false:显示按钮
     */
    protected void setRightButtonHidden(boolean hidden) {
        View view = findViewById(Ids.button_navbar_right);
        if (view != null) {
            // GONE also frees the button's layout space.
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置空间条标题
     *
     * @param title 要设置的标题
     */
    public void setNavBarTitle(String title) {
        setTextById(title, Ids.textview_navbar_title);
    }

    /**
     * 导航控制条左侧按钮点击回调
     *
     * @param view 按钮
     */
    public void onNavBarLeftClick(View view) {
        // The left button always closes this activity.
        finish();
    }

    /**
     * 导航控制条右侧按钮点击回调
     *
     * @param view 按钮
     */
    public void onNavBarRightClick(View view) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }
}
