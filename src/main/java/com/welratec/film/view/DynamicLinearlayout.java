/*
 * A vertical LinearLayout that lays a list of strings out two per row; each row is a horizontal
 * LinearLayout holding two single-line grey TextViews of equal width. setData removes every
 * existing row and rebuilds them from the new list.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DynamicLinearlayout extends LinearLayout {
    private ArrayList<String> data;
    private Context context;

    public DynamicLinearlayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.context = context;

    }

    public DynamicLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.context = context;
    }

    public DynamicLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.context = context;
    }

    /**
     * data must not be null; an empty list leaves the layout with no rows.
     */
    public void setData(ArrayList<String> data) {
        this.data = null;
        this.data = data;
        addLinear();

    }


    /**
     * 添加线性布局的视图
     */
    private void addLinear() {
        int size = data.size();
        int count = 0;
        // Row count is size / 2 rounded up: 4 items give 2 rows, 5 items give 3.
        if (size % 2 == 0) {
            count = size / 2;
        } else {
            count = size / 2 + 1;
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout layout = new LinearLayout(context);
            // Padding values are raw pixels, not dp.
            layout.setPadding(15, 0, 15, 0);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setOrientation(HORIZONTAL);

            TextView tx = new TextView(context);
            tx.setGravity(Gravity.CENTER);
            // (i + 1) * 2 - 2 equals 2i, the left cell's item; the right cell uses 2i + 1.
            tx.setText(data.get((i + 1) * 2 - 2));
            tx.setSingleLine(true);
            tx.setEllipsize(TextUtils.TruncateAt.END);
            tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tx.setTextColor(Color.parseColor("#777777"));
            layout.addView(tx);
            // Once the TextView is added to a LinearLayout it holds LinearLayout.LayoutParams, so
            // the cast holds; width 0 with weight 1 makes the two cells split the row evenly.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) tx.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1.0f;
            tx.setLayoutParams(layoutParams);

            TextView tx1 = new TextView(context);
            // 2i + 1 equals size only on the last row of an odd-length list: size 5, i = 2 gives
            // 5, so the right cell stays blank and the left cell keeps half the width.
            if (((i + 1) * 2 - 1) == size) {
                tx1.setText("");
            } else {
                tx1.setText(data.get((i + 1) * 2 - 1));
            }

            tx1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tx1.setTextColor(Color.parseColor("#777777"));
            tx1.setGravity(Gravity.CENTER);
            tx1.setSingleLine(true);
            tx1.setEllipsize(TextUtils.TruncateAt.END);
            layout.addView(tx1);
            LinearLayout.LayoutParams layoutParams1 = (LayoutParams) tx1.getLayoutParams();
            layoutParams1.width = 0;
            layoutParams1.weight = 1.0f;
            tx1.setLayoutParams(layoutParams1);
            addView(layout);
        }

    }
}
