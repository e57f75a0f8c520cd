/*
 * Shows a fixed list of four sort rules in a popup list and reports taps to one optional listener.
 * The constructor turns each row of SORT_RULES into a FilterRuleInfo, then builds the adapter over
 * that same list. Because of this, a tapped position indexes both the adapter and rules.
 */
package com.welratec.film.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welratec.film.R;
import com.welratec.film.adapter.CinemaFeaturesPopAdapter;
import com.welratec.film.entity.FilterRuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院排序弹框 <p>It shows below the anchor given by setAnchorView. Entry 0 is the default order with
 * an empty code; a tap reports the entry and its position to the listener, which dismisses it.
 */
public class SortFilterPopup extends FilterPopup {
    /**
     * 排序编码与名称，编码随影院列表请求发送（sortCode）
     */
    private static final String[][] SORT_RULES = {
            {"", "默认排序"},
            {"distance", "离我最近"},
            {"price", "价格最低"},
            {"score", "评分最高"}
    };

    /**
     * Holds the entries in SORT_RULES order, so index 0 is always the empty-code default entry.
     */
    private final List<FilterRuleInfo> rules = new ArrayList<FilterRuleInfo>();
    private SortSelectListener selectListener;

    /**
     * selectedPosition is the index highlighted on open, for example 1 to mark the distance entry.
     */
    public SortFilterPopup(Activity activity, int selectedPosition) {
        super(activity.getLayoutInflater().inflate(R.layout.default_popwindow_layout, null));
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
                // The highlight moves before the listener is told, so it follows the tap even when
                // no listener is set.
                adapter.setSelectedPosition(position);
                if (selectListener != null) {
                    selectListener.onSortSelected(rules.get(position), position);
                }
            }
        });
    }

    /**
     * Taps made before a listener is set, or after it is set to null, only move the highlight.
     */
    public void setSelectListener(SortSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SortSelectListener {
        void onSortSelected(FilterRuleInfo item, int position);
    }
}
