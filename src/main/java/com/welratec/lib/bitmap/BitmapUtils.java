/*
 * Blurs a bitmap by copying its pixels into an int array and running three rounds of
 * one-dimensional box blurs, first along rows and then along columns. The rounds alternate between
 * pix and tmp, and the pixels are written back to the bitmap at the end.
 */
package com.welratec.lib.bitmap;

import android.graphics.Bitmap;

/**
 * 图片处理工具类
 */
public class BitmapUtils {

    /**
     * 模糊处理：水平、垂直方向各做三次均值模糊，效果接近高斯模糊
     *
     * @param sentBitmap       原图
     * @param radius           模糊半径（像素），小于1时不处理
     * @param canReuseInBitmap true时在原图上修改（原图须可修改），否则在副本上处理
     * @return 模糊后的图片，原图为null时为null
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) {
            return null;
        }
        Bitmap bitmap;
        // Reuse needs both the flag and a mutable bitmap; otherwise a mutable copy is made and the
        // input is left untouched.
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            // Falls back to ARGB_8888 when the source reports no config.
            Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = sentBitmap.copy(config, true);
        }
        // A radius below 1 returns the copy, or the reused input, unblurred; a failed copy returns
        // null.
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // Rows are read from pix into tmp, then columns from tmp back into pix, so each round
            // ends with its result in pix.
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一次一维均值模糊，horizontal为true时按行，否则按列；边缘像素向外延伸
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Radius 2 gives a window of 5 pixels, the divisor for each average.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // Positions before the start are clamped to 0, so the first pixel counts radius+1
            // times in the starting sum.
            for (int k = -radius; k <= radius; k++) {
                int p = in[index(line, clamp(k, length), w, horizontal)];
                // An unsigned shift is needed because pixels with alpha of 0x80 or more are
                // negative ints.
                sa += (p >>> 24) & 0xff;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel average is truncated by integer division, so it never exceeds 255
                // and fits its byte.
                out[index(line, i, w, horizontal)] = ((sa / window) << 24) | ((sr / window) << 16) | ((sg / window) << 8)
                        | (sb / window);
                int pOut = in[index(line, clamp(i - radius, length), w, horizontal)];
                // The window slides by one: with radius 1, after output 0 it drops in[0] (clamped
                // from -1) and adds in[2], so it then covers 0..2 for output 1.
                int pIn = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                sa += ((pIn >>> 24) & 0xff) - ((pOut >>> 24) & 0xff);
                sr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                sg += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                sb += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Rows are stored one after another, so a column step is a jump of w.
        return horizontal ? line * w + i : i * w + line;
    }
}
