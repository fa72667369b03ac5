/*
 * Builds new ARGB_8888 bitmaps by drawing onto a Canvas: addBorder paints a filled rounded
 * rectangle the size of the output and draws the source over its centre, while roundCorners paints
 * a rounded mask and composites the source into it.
 */
package com.ku6.kutv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for avatars. Each returns a new ARGB bitmap; the source is left as it is.
 */
public class ImageUtils {

    /**
     * The bitmap inside a frame of the given width and colour, the frame's corners rounded by
     * radius. The result is 2 * borderWidth larger in each direction.
     */
    public static Bitmap addBorder(Bitmap bitmap, int borderWidth, int color, int radius) {
        // For example, a 100 x 80 source with borderWidth 4 gives a 108 x 88 output.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 2 * borderWidth,
                bitmap.getHeight() + 2 * borderWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, output.getWidth(), output.getHeight()), radius, radius, paint);
        // Drawn unscaled at (borderWidth, borderWidth) with no paint, the source covers the whole
        // centre, so the frame colour shows only in the margin and where the source is
        // transparent.
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, null);
        return output;
    }

    /**
     * The bitmap with its corners cut to the given radius (transparent outside).
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps source pixels only where the mask drawn just before has alpha, so
        // everything outside the rounded rectangle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
