/*
 * Draws one dot per page in a row centred in the view, using a different image for the current
 * page's dot. setTotalPage and setCurrentPage hold the state, and only setCurrentPage triggers a
 * redraw.
 */
package com.ku6.kutv.baseui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ku6.kutv.DrawableRes;

public class PageIndicatorView extends View {

    /**
     * -1 means no dot is highlighted until setCurrentPage receives a valid index.
     */
    private int currentPage = -1;
    private int totalPage = 0;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        brush.setStyle(Paint.Style.FILL);
        brush.setColor(Color.BLACK);
        Rect area = new Rect();
        this.getDrawingRect(area);
        Bitmap pointImg = BitmapFactory.decodeResource(this.getResources(), DrawableRes.emotion_dot_normal);
        int dotWidth = pointImg.getWidth();
        int dotHeight = pointImg.getHeight();
        // Centres the row, with the normal dot's size used for every dot. For example, width 200,
        // 3 pages and 10 px dots give (200 - (30 + 10)) / 2 = 80, so the dots start at 80, 95 and
        // 110 with 5 px gaps.
        int leftOffset = (area.width() - (totalPage * dotWidth + (totalPage - 1) * 5)) / 2;

        int dotTopOffset = (area.height() - dotHeight) / 2;
        // With totalPage 0 the loop does not run and nothing is drawn.
        for (int i = 0; i < totalPage; i++) {
            int dotResId = DrawableRes.emotion_dot_normal;
            if (i == currentPage) {
                dotResId = DrawableRes.emotion_dot_current;
            }
            pointImg = BitmapFactory.decodeResource(this.getResources(), dotResId);
            Rect rect = new Rect();
            rect.left = leftOffset;
            rect.top = dotTopOffset;
            rect.right = leftOffset + dotWidth;
            rect.bottom = dotTopOffset + dotHeight;
            canvas.drawBitmap(pointImg, null, rect, brush);
            leftOffset += dotWidth + 5;
        }
    }

    public void setCurrentPage(int currentPage) {
        // Out-of-range indexes and the page already shown are ignored, so they cause no redraw.
        if (currentPage >= 0 && currentPage < totalPage && this.currentPage != currentPage) {
            this.currentPage = currentPage;
            invalidate();
        }
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // Clamps the current page into the new range, so page 4 with 3 pages becomes 2. The view
        // is not invalidated here, so the change shows on the next draw.
        if (currentPage >= this.totalPage) currentPage = this.totalPage - 1;
    }


}
