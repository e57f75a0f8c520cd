/*
 * A LinearLayout that hosts a three-tab header inflated from one layout, each tab with a count
 * text and a title text. Clicking a tab row reports that tab's constant "1", "2" or "3" to the
 * OnTabItemListener, and setTabCounts and setTabTitles fill in the texts. The listener has to be
 * set before any tab is clicked, because the click handlers call it directly.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.util.StringUtils;

public class ThreeTabLinerlayout extends LinearLayout {

    // 顶部导航标识
    public static final String TAB_1 = "1";
    public static final String TAB_2 = "2";
    public static final String TAB_3 = "3";

    private RelativeLayout tabRow1, tabRow2, tabRow3;
    private TextView countText1, countText2, countText3;
    private TextView titleText1, titleText2, titleText3;

    public ThreeTabLinerlayout(Context context) {
        super(context);
        init(context);
    }

    public ThreeTabLinerlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThreeTabLinerlayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated with a null parent, so the layout root's own params are not applied; the view
        // is added below with match_parent width and wrap_content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.lay_three_tab, null);
        tabRow1 = (RelativeLayout) view.findViewById(R.id.rl_tab_1);
        tabRow2 = (RelativeLayout) view.findViewById(R.id.rl_tab_2);
        tabRow3 = (RelativeLayout) view.findViewById(R.id.rl_tab_3);

        countText1 = (TextView) view.findViewById(R.id.tv_num_1);
        countText2 = (TextView) view.findViewById(R.id.tv_num_2);
        countText3 = (TextView) view.findViewById(R.id.tv_num_3);

        titleText1 = (TextView) view.findViewById(R.id.tv_context_1);
        titleText2 = (TextView) view.findViewById(R.id.tv_context_2);
        titleText3 = (TextView) view.findViewById(R.id.tv_context_3);

        bindClickListeners();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    private void bindClickListeners() {
        tabRow1.setOnClickListener(this::onTab1Click);
        tabRow2.setOnClickListener(this::onTab2Click);
        tabRow3.setOnClickListener(this::onTab3Click);
    }

    /**
     * Each tab handler forwards only its fixed tab constant; the clicked view itself is not used.
     */
    final void onTab1Click(View button) {
        tabItemListener.onTabSelected(TAB_1);
    }

    final void onTab2Click(View button) {
        tabItemListener.onTabSelected(TAB_2);
    }

    private void onTab3Click(View button) {
        tabItemListener.onTabSelected(TAB_3);
    }

    // 设置各个标签项数字
    public void setTabCounts(String count1, String count2, String count3) {
        // A null or empty count displays "0", so each count view holds a value after every call.
        if (!StringUtils.isEmpty(count1)) {
            countText1.setText(count1);
        } else {
            countText1.setText("0");
        }

        if (!StringUtils.isEmpty(count2)) {
            countText2.setText(count2);
        } else {
            countText2.setText("0");
        }

        if (!StringUtils.isEmpty(count3)) {
            countText3.setText(count3);
        } else {
            countText3.setText("0");
        }

    }

    //设置各个标签项名称
    public void setTabTitles(String title1, String title2, String title3) {
        // Unlike counts, an empty or null title leaves the existing text in place; e.g.
        // setTabTitles("A", "", null) changes only the first title.
        if (!StringUtils.isEmpty(title1)) {
            titleText1.setText(title1);
        }

        if (!StringUtils.isEmpty(title2)) {
            titleText2.setText(title2);
        }

        if (!StringUtils.isEmpty(title3)) {
            titleText3.setText(title3);
        }
    }

    // ////////////////////////////////////////////////////

    private OnTabItemListener tabItemListener;

    /**
     * Only one listener is held, and a later call replaces it.
     */
    public void setOnTabItemListener(OnTabItemListener listener) {
        this.tabItemListener = listener;
    }

    public interface OnTabItemListener {
        /**
         * type is one of TAB_1, TAB_2 or TAB_3.
         */
        void onTabSelected(String type);
    }
}
