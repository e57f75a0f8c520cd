/*
 * Lays out a list of strings as a vertical stack of rows, each holding two equal-width centred
 * cells. setData rebuilds every row. The text is 12dp grey on a single line, and an odd count
 * leaves the last row's second cell blank.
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

public class DynamicLinearlayoutForSalesAttri extends LinearLayout {

    private ArrayList<String> items;
    private Context context;

    public DynamicLinearlayoutForSalesAttri(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.context=context;
    }

    public DynamicLinearlayoutForSalesAttri(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context=context;
    }

    public DynamicLinearlayoutForSalesAttri(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        this.context=context;
    }

    public void setData(ArrayList<String> data) {
        // data must not be null, because populateItems calls size() on it straight away.
        items = null;
        items = data;
        populateItems();
    }

    /**
     * Row count is size / 2 rounded up, so 7 items give 4 rows. Row i shows items 2i and 2i+1. An
     * empty list removes all rows and adds none.
     */
    private void populateItems() {
        int size = items.size();
        int number = size % 2 == 0 ? size / 2 : size / 2 + 1;
        // Clearing first makes a repeated setData replace the rows instead of appending to them.
        removeAllViews();
        for (int i = 0; i < number; i++) {
            //第一个
            LinearLayout lt1 = new LinearLayout(context);
            // The padding is in raw pixels, 15 on each side.
            lt1.setPadding(15, 0, 15, 0);
            lt1.setGravity(Gravity.CENTER_VERTICAL);
            lt1.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView1 = new TextView(context);
            textView1.setGravity(Gravity.CENTER);
            // (i + 1) * 2 - 2 equals 2i, the index of the first cell's item.
            textView1.setText(items.get(((i + 1) * 2 - 2)));
            textView1.setSingleLine(true);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            int color = Color.parseColor("#777777");
            textView1.setTextColor(color);
            lt1.addView(textView1);
            // The cast works because addView to a LinearLayout has already given the view
            // LinearLayout params. Width 0 with weight 1 on both cells splits the row evenly.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView1.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            textView1.setLayoutParams(params);

            //第二个
            TextView textView2 = new TextView(context);
            // The index equals size only on the last row of an odd-sized list. With 5 items, row 2
            // gives 5 here, so the cell stays blank but still holds half the row.
            if (((i + 1) * 2 - 1) == size) {
                textView2.setText("");
            }else{
                textView2.setText(items.get(((i + 1) * 2 - 1)));
            }
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView2.setTextColor(color);
            textView2.setGravity(Gravity.CENTER);
            textView2.setSingleLine(true);
            // Only the second cell gets an end ellipsis.
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            lt1.addView(textView2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) textView2.getLayoutParams();
            params2.width = 0;
            params2.weight = 1;
            textView2.setLayoutParams(params2);

            addView(lt1);
        }
    }

}
