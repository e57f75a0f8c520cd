package com.welratec.film.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welratec.film.R;

/**
 * 影院筛选弹框（排序、特色、品牌）的共用部分：全屏透明底，点空白处（space_view）关闭，在anchor下方显示
 */
public abstract class FilterPopup extends PopupWindow {

    protected FilterPopup(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在anchor下方显示
     */
    public void setAnchorView(View anchor) {
        // From API 24 a full-height drop-down would cover the anchor; it gets the room below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        showAsDropDown(anchor);
    }
}
