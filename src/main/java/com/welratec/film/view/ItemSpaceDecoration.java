package com.welratec.film.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间距：每个条目下方留出给定尺寸的空白，第一个条目上方也留出
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param spaceRes 间距的尺寸资源id
     */
    public ItemSpaceDecoration(Context context, int spaceRes) {
        this.space = context.getResources().getDimensionPixelSize(spaceRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
