/*
 * A TextView that shifts its canvas before drawing when it has a top or left compound drawable, so
 * that the icon, the gap and the text are centered as one block. A top drawable moves everything
 * down by half the spare height; a left drawable moves it right by half the spare width.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ImageCenterTextView extends TextView {
    private Drawable topDrawable;
    private Drawable leftDrawable;

    public ImageCenterTextView(Context context) {
        super(context);
    }

    public ImageCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The array always has four slots in the order left, top, right, bottom; an empty slot is
        // null.
        if (getCompoundDrawables() != null) {
            // Drawable[] left, top, right, bottom
            topDrawable = getCompoundDrawables()[1];
            if (topDrawable != null) {
                // 文本高度
                float textHeight = getPaint().getTextSize();
                // 图标与文字的间距
                int drawablePadding = getCompoundDrawablePadding();
                // 图标、间距与文字的总高度
                float bodyHeight = topDrawable.getIntrinsicHeight() + textHeight + drawablePadding;
                // Height 100, icon 40, text size 14 and gap 6 give a block of 60, so the canvas
                // moves down by 20.
                canvas.translate(0, (getHeight() - bodyHeight) / 2);
            }
            leftDrawable = getCompoundDrawables()[0];
            if (leftDrawable != null) {
                // 文本宽度
                float textWidth = getPaint().measureText(getText().toString());
                // 图标与文字的间距
                int drawablePadding = getCompoundDrawablePadding();
                // 图标、间距与文字的总宽度
                float bodyWidth = leftDrawable.getIntrinsicWidth() + textWidth + drawablePadding;
                // Width 200, icon 24, text 100 wide and gap 6 give a block of 130, so the canvas
                // moves right by 35; the width is of the whole text measured as one line.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
