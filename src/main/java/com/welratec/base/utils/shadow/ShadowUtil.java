/*
 * Gives a view a rounded background made of two layers: a shadow-colored rounded rectangle
 * underneath and a background-colored one on top. The top layer is inset on every side by the
 * shadow width, so the shadow shows as a rim around it. applyShadow only forwards to setShadow.
 */
package com.welratec.base.utils.shadow;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * 给控件设置带阴影的圆角背景：底层为阴影色，上层为背景色，四周缩进阴影宽度
 */
public class ShadowUtil {

    /**
     * @param view          控件
     * @param shadowColor   阴影颜色的资源id
     * @param shadowWidthDp 阴影宽度（dp）
     * @param bgColor       背景颜色的资源id
     * @param radiusDp      圆角半径（dp）
     */
    @SuppressWarnings("deprecation")
    public static void setShadow(View view, int shadowColor, float shadowWidthDp, int bgColor, float radiusDp) {
        if (view == null) {
            return;
        }
        Resources res = view.getResources();
        float density = res.getDisplayMetrics().density;
        // Rounds dp to whole pixels and keeps at least 1 px; e.g. 2 dp at density 1.5 gives (int)
        // 3.5 = 3, and 0.2 dp at density 1 gives 0, raised to 1.
        int shadowWidth = Math.max(1, (int) (shadowWidthDp * density + 0.5f));
        float radius = radiusDp * density;

        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(res.getColor(shadowColor));
        // The shadow's corners are larger by the inset so its outer curve stays concentric with
        // the inner corner.
        shadow.setCornerRadius(radius + shadowWidth);

        GradientDrawable background = new GradientDrawable();
        background.setColor(res.getColor(bgColor));
        background.setCornerRadius(radius);

        LayerDrawable layer = new LayerDrawable(new Drawable[]{shadow, background});
        // Layer index 1 is the background; insetting it uncovers the shadow around its edges.
        layer.setLayerInset(1, shadowWidth, shadowWidth, shadowWidth, shadowWidth);
        view.setBackgroundDrawable(layer);
    }

    public static void applyShadow(View view, int shadowColor, float shadowWidthDp, int bgColor, float radiusDp) {
        setShadow(view, shadowColor, shadowWidthDp, bgColor, radiusDp);
    }
}
