package com.welratec.film.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welratec.film.R;
import com.welratec.film.adapter.CinemaBrandPopAdapter;
import com.welratec.film.entity.BrandCinemasInfo;

import java.util.List;

/**
 * 影院品牌弹框 <p>Lists the city's brands with their cinema counts below the anchor given by
 * setAnchorView; a tap reports the brand and its position to the listener, which dismisses it.
 */
public class BrandFilterPopup extends PopupWindow {
    private final List<BrandCinemasInfo> brands;
    private BrandSelectListener selectListener;

    public BrandFilterPopup(Activity activity, List<BrandCinemasInfo> brands, int selectedPosition) {
        super(activity.getLayoutInflater().inflate(R.layout.default_popwindow_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.brands = brands;
        View content = getContentView();
        ListView listView = (ListView) content.findViewById(R.id.category_listview);
        listView.setDividerHeight(0);
        final CinemaBrandPopAdapter adapter = new CinemaBrandPopAdapter(activity, brands);
        adapter.setSelectedPosition(selectedPosition);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                if (selectListener != null) {
                    selectListener.onBrandSelected(BrandFilterPopup.this.brands.get(position), position);
                }
            }
        });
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
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        showAsDropDown(anchor);
    }

    public void setSelectListener(BrandSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface BrandSelectListener {
        void onBrandSelected(BrandCinemasInfo item, int position);
    }
}
