/*
 * Static helpers that build a new bitmap from a source: one adds a solid-colour border stroke, the
 * other adds a blurred outer shadow made from the source's alpha. Each call allocates its result.
 * ShadowBitmap recycles its input once drawing succeeds, so the source must not be used after that
 * call.
 */
package com.milavia.beautifullove.photoframes.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;


public class BitmapPreProcessing {

    public static Bitmap makeBorder(Bitmap bmp, int thickness, int color) {
        // The result is larger by twice the thickness in each dimension: 100x80 with thickness 5
        // gives 110x90. The source is still drawn at the top-left corner.
        Bitmap resultBitmap = Bitmap
                .createBitmap(bmp.getWidth() + thickness * 2,
                        bmp.getHeight() + thickness * 2, bmp.getConfig());

        Canvas c = new Canvas(resultBitmap);

        Paint mainPaint = new Paint();
        Rect originalRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        RectF rectF = new RectF(originalRect);
        mainPaint.setAntiAlias(true);
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStyle(Paint.Style.FILL);

        c.drawARGB(0, 0, 0, 0);
        // Fills the source-sized area opaque white. SRC_IN then draws the bitmap only where that
        // fill exists, which copies the source pixels unchanged.
        c.drawRoundRect(rectF, 0, 0, mainPaint);
        mainPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(bmp, originalRect, originalRect, mainPaint);

        mainPaint.setColor(color);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeWidth(thickness);

        // A stroke is centred on the rectangle edge, so half the thickness overlaps the image and
        // half falls outside it. Corner radii of 0 keep the corners square.
        c.drawRoundRect(rectF, 0, 0, mainPaint);

        return resultBitmap;
    }

    @SuppressLint("NewApi")
    public static Bitmap ShadowBitmap(Bitmap Src) {
        Bitmap dest = null;
        try {
            //Destination will be slightly bigger since it will contain shadow
            BlurMaskFilter blurFilter = new BlurMaskFilter(7, BlurMaskFilter.Blur.OUTER);

            Paint shadowPaint = new Paint();
            shadowPaint.setMaskFilter(blurFilter);

            int[] offsetXY = new int[2];
            //the resulting bitmap must be mutable before passed to a canvas
            Bitmap tmp = Src.extractAlpha(shadowPaint, offsetXY);
            // The copy is mutable ARGB_8888, because a Canvas can only draw into a mutable bitmap.
            dest = tmp.copy(Bitmap.Config.ARGB_8888, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !dest.isPremultiplied()) {
                dest.setPremultiplied(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !tmp.isPremultiplied()) {
                tmp.setPremultiplied(true);
            }

            Canvas tmpCanvas = new Canvas(dest);
            // Negating the offset places the source inside the shadow: an offset of (-7, -7) draws
            // it at (7, 7).
            tmpCanvas.drawBitmap(Src, -offsetXY[0], -offsetXY[1], null);
            Src.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            dest = null;
        }

        return dest;
    }
}
