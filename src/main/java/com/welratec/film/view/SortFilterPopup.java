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
import com.welratec.film.adapter.CinemaFeaturesPopAdapter;
import com.welratec.film.entity.FilterRuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院排序弹框 <p>It shows below the anchor given by setAnchorView. Entry 0 is the default order with
 * an empty code; a tap reports the entry and its position to the listener, which dismisses it.
 */
public class SortFilterPopup extends PopupWindow {
    /**
     * 排序编码与名称，编码随影院列表请求发送（sortCode）
     */
    private static final String[][] SORT_RULES = {
            {"", "默认排序"},
            {"distance", "离我最近"},
            {"price", "价格最低"},
            {"score", "评分最高"}
    };

    private final List<FilterRuleInfo> rules = new ArrayList<FilterRuleInfo>();
    private SortSelectListener selectListener;

    public SortFilterPopup(Activity activity, int selectedPosition) {
        super(activity.getLayoutInflater().inflate(R.layout.default_popwindow_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (String[] rule : SORT_RULES) {
            FilterRuleInfo info = new FilterRuleInfo();
            info.setCollationId(rule[0]);
            info.setCollationName(rule[1]);
            rules.add(info);
        }
        View content = getContentView();
        ListView listView = (ListView) content.findViewById(R.id.category_listview);
        listView.setDividerHeight(0);
        final CinemaFeaturesPopAdapter adapter = new CinemaFeaturesPopAdapter(activity, rules, 2);
        adapter.setSelectedPosition(selectedPosition);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                if (selectListener != null) {
                    selectListener.onSortSelected(rules.get(position), position);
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

    public void setSelectListener(SortSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SortSelectListener {
        void onSortSelected(FilterRuleInfo item, int position);
    }
}
