/*
 * Draws the source, scaled down, into a new ARGB_8888 bitmap through a colour filter. It then
 * blurs that bitmap in place with BitmapUtils.blur.
 */
package com.welratec.lib.blurry.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.welratec.lib.bitmap.BitmapUtils;

/**
 * 按BlurFactor对图片做模糊处理：先按sampling缩小，叠加color，再按radius模糊
 */
public class Blur {

    /**
     * @param context 未使用，可为null
     * @param source  原图
     * @param factor  模糊参数；width、height为0时使用原图的宽高
     * @return 模糊后的图片，原图为null时为null
     */
    public static Bitmap of(Context context, Bitmap source, BlurFactor factor) {
        if (source == null) {
            return null;
        }
        int width = factor.width > 0 ? factor.width : source.getWidth();
        int height = factor.height > 0 ? factor.height : source.getHeight();
        // A sampling of 0 or less is treated as 1, meaning no reduction.
        int sampling = Math.max(1, factor.sampling);
        // Width 400 with sampling 4 gives 100; the floor of 1 keeps tiny sizes from reaching 0.
        int scaledWidth = Math.max(1, width / sampling);
        int scaledHeight = Math.max(1, height / sampling);

        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // For example, a source 800 px wide with factor width 400 and sampling 4 scales by 1/4 *
        // 400/800 = 0.125, so its 800 px fill the 100 px bitmap.
        canvas.scale(1 / (float) sampling * width / source.getWidth(), 1 / (float) sampling * height / source.getHeight());
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints factor.color only where the source has pixels, keeping the source's
        // alpha.
        paint.setColorFilter(new PorterDuffColorFilter(factor.color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);

        // The new bitmap from createBitmap is mutable, so it is blurred without another copy.
        return BitmapUtils.blur(bitmap, factor.radius, true);
    }
}
