/*
 * Shows up to two showtime entries and a "more" link for one list item. Each tap reports a type
 * (0, 1 or 2) and the item position to TimeLayoutClick. Tapping an entry also highlights it and
 * resets the other entry's background. setData stores the position and fills the entries from
 * strings of the form "date,label".
 */
package com.welratec.film.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;

/**
 * 场次 item
 */

public class TimeLayout extends LinearLayout {


    /**
     * Called by all three click handlers without a null check, so it must be set before any of
     * them can be tapped.
     */
    private TimeLayoutClick timeLayoutClick;

    public void setTimeLayoutClick(TimeLayoutClick timeLayoutClick) {
        this.timeLayoutClick = timeLayoutClick;
    }

    private RelativeLayout layout1;
    private RelativeLayout layout2;

    private TextView more;
    private TextView time_date1;
    private TextView time_day1;
    private TextView time_date2;
    private TextView time_day2;

    /**
     * Set by setData and passed back with every click, so setData must run before any click is
     * reported.
     */
    private int position;

    public TimeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TimeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLayout(Context context) {
        this(context, null);
    }

    private void initView(final Context context) {
        inflate(context, R.layout.film_recommend_time, this);
        layout1 = (RelativeLayout) findViewById(R.id.time_lay1);
        layout2 = (RelativeLayout) findViewById(R.id.time_lay2);
        time_day1 = (TextView) findViewById(R.id.time_day1);
        time_day2 = (TextView) findViewById(R.id.time_day2);
        time_date1 = (TextView) findViewById(R.id.time_date1);
        time_date2 = (TextView) findViewById(R.id.time_date2);
        more = (TextView) findViewById(R.id.time_more);

        // Tapping the first entry gives it the pressed color and gives the second entry the normal
        // color; the second entry's handler does the reverse.
        layout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timeLayoutClick.onClick(0, position);
                layout1.setBackgroundColor(context.getResources().getColor(R.color.despise_pressed));
                layout2.setBackgroundColor(context.getResources().getColor(
                        R.color.privatemsg_l));
            }
        });

        layout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timeLayoutClick.onClick(1, position);
                layout2.setBackgroundColor(context.getResources().getColor(R.color.despise_pressed));
                layout1.setBackgroundColor(context.getResources().getColor(
                        R.color.privatemsg_l));
            }
        });

        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timeLayoutClick.onClick(2, position);
            }
        });
    }

    /**
     * A null array hides both entries; otherwise the first entry is always shown and the second
     * only when the array has more than one element.
     */
    public void setData(String[] time, int position) {
        this.position = position;
        if (time == null) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            // An entry that is empty or has no comma keeps the text and visibility it had before
            // this call.
            if (!TextUtils.isEmpty(time[0]) && time[0].contains(",")) {
                String[] time_0 = time[0].split(",");
                time_day1.setText(time_0[1]);
                // The labels 今天, 明天 and 后天 are shown as the label text; any other label hides it
                // and shows the date part instead.
                if (!time_0[1].equals("今天") && !time_0[1].equals("明天") && !time_0[1].equals("后天")) {
                    time_day1.setVisibility(View.GONE);
                    time_date1.setVisibility(View.VISIBLE);
                    // If the date part has no dash, the date text is not updated.
                    if (time_0[0].contains("-")) {
                        // A date with three or more dash-separated parts shows only parts two and
                        // three, so "Y-M-D" becomes "M-D"; with two parts the date is shown
                        // unchanged.
                        String[] day = time_0[0].split("-");
                        if (day.length > 2) {
                            time_date1.setText(day[1] + "-" + day[2]);
                        } else {
                            time_date1.setText(time_0[0]);
                        }
                    }
                } else {
                    time_date1.setVisibility(View.GONE);
                    time_day1.setVisibility(View.VISIBLE);
                }
            }
            // The second entry is parsed by the same rules as the first.
            if (time.length > 1) {
                layout2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(time[1]) && time[1].contains(",")) {
                    String[] time_1 = time[1].split(",");
                    time_day2.setText(time_1[1]);
                    if (!time_1[1].equals("今天") && !time_1[1].equals("明天") && !time_1[1].equals("后天")) {
                        time_day2.setVisibility(View.GONE);
                        time_date2.setVisibility(View.VISIBLE);
                        if (time_1[0].contains("-")) {
                            String[] day = time_1[0].split("-");
                            if (day.length > 2) {
                                time_date2.setText(day[1] + "-" + day[2]);
                            } else {
                                time_date2.setText(time_1[0]);
                            }
                        }
                    } else {
                        time_date2.setVisibility(View.GONE);
                        time_day2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public interface TimeLayoutClick {
        /**
         * @param type     0->第一个时间item点击事件 1->第二个时间item点击事件 2->更多时间点击事件
         * @param position 项目索引
         */
        void onClick(int type, int position);
    }
}
