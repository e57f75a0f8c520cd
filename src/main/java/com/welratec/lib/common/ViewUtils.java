/*
 * Stretches a title bar under a see-through status bar on KITKAT and later. adjustTopMargin grows
 * the view's height by the status bar height and pushes its content down by the same amount
 * through top padding; getStatusBarHeight reads that height from the platform's status_bar_height
 * dimension.
 */
package com.welratec.lib.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 控件位置调整
 */
public class ViewUtils {

    /**
     * 透明状态栏（KITKAT及以上）时，让标题栏延伸到状态栏下：高度为原高度加上状态栏高度，顶部留出状态栏高度的内边距
     *
     * @param height 控件原来的高度
     */
    public static void adjustTopMargin(Activity activity, View view, int height) {
        // Before KITKAT the status bar cannot be see-through, so the view is left as it is; a null
        // view is skipped too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Without layout params the height is left alone and only the padding below still grows.
        if (lp != null) {
            lp.height = height + statusBarHeight;
            view.setLayoutParams(lp);
        }
        // Example: with a 72 px status bar, height 150 and top padding 0, the view becomes 222 px
        // with content starting 72 px down, keeping its 150 px of room below the bar.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        // When the dimension is not found, getIdentifier returns 0 and the height counts as 0, so
        // height and padding stay unchanged.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
