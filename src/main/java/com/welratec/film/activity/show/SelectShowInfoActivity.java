/*
 * Session and price picker with no session data. The month and price lists get layout managers but
 * no adapters, next is disabled, and only the ticket count works. showCount redraws the count and
 * total after each change, and keeps the minus button enabled only while the count is above one.
 */
package com.welratec.film.activity.show;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.view.calendar.SelfCalendar;

/**
 * 演出-选择场次和票价：月份、日历、票价和张数，合计 = 张数 × 所选票价。
 * 请求工具中没有演出场次的接口，月份和票价列表为空，下一步不可用
 */
public class SelectShowInfoActivity extends BaseActivity {

    public static final String TAG = "SelectShowInfoActivity";

    TextView titleView;
    RecyclerView rvMonth;
    SelfCalendar selfCalendar;
    RecyclerView rvTicketPrice;
    TextView tvTicketCount;
    TextView tvTotalPrice;
    ImageView ivSub;
    ImageView ivPlus;
    TextView tvNext;

    /**
     * Never goes below 1: the minus branch checks the count, and showCount disables ivSub at 1.
     */
    private int ticketCount = 1;
    /** 所选票价 */
    private double price = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_show_info_activity);
        titleView.setText("选择场次");
        findViewById(R.id.ll_back).setOnClickListener(this);
        rvMonth.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTicketPrice.setLayoutManager(new LinearLayoutManager(this));
        ivSub.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvNext.setEnabled(false);
        showCount();
    }

    /**
     * 显示张数和合计
     */
    private void showCount() {
        tvTicketCount.setText(String.valueOf(ticketCount));
        // price stays 0, so the total always reads ¥0.00, since 3 tickets × 0 = 0.00. With a price
        // of 58.5, 2 tickets would give ¥117.00.
        tvTotalPrice.setText(String.format("¥%.2f", ticketCount * price));
        ivSub.setEnabled(ticketCount > 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sub:
                if (ticketCount > 1) {
                    ticketCount--;
                    showCount();
                }
                break;
            case R.id.iv_plus:
                // There is no upper limit on the count.
                ticketCount++;
                showCount();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
