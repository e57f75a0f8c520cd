/*
 * Show detail page with no show data. onCreate reads the showId extra, sets a fixed title, hides
 * the progress layout and adds two labelled tabs. Both the buy button and the time row open
 * SelectShowInfoActivity with no extras, so showId is not passed on.
 */
package com.welratec.film.activity.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;

/**
 * 演出详情。Extra: "showId"。
 * 请求工具中没有演出详情的接口，本页显示标题和详情标签，立即购买进入选择场次和票价
 */
public class NewShowDetailsActivity extends BaseActivity {

    public static final String TAG = "NewShowDetailsActivity";

    TextView titleBarView;
    ImageView imgShowPicture;
    TextView tvShowName;
    TextView tvDescribe;
    TextView tvShowPrice;
    ImageView imgCollection;
    TextView tvShowVenue;
    TextView tvShowAddress;
    TextView tvShowTime;
    TextView PurchaseImmediately;
    LinearLayout laySeatingmap;
    View showTimeLine;
    RelativeLayout rlProgressbar;
    TabLayout tabShowDetails;
    FrameLayout layFrame;

    private String showId;

    public static void start(Context context, String showId) {
        Intent intent = new Intent(context, NewShowDetailsActivity.class);
        intent.putExtra("showId", showId);
        context.startActivity(intent);
    }

    /**
     * Same as start, for callers that hold an Activity.
     */
    public static void launch(Activity activity, String showId) {
        start(activity, showId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_show_details_activity);
        showId = getIntent().getStringExtra("showId");
        titleBarView.setText("演出详情");
        findViewById(R.id.ll_back).setOnClickListener(this);
        // Nothing is loaded, so the progress layout is hidden from the start.
        rlProgressbar.setVisibility(View.GONE);
        // The tabs only carry labels; no tab-selection listener is attached here.
        tabShowDetails.addTab(tabShowDetails.newTab().setText("演出详情"));
        tabShowDetails.addTab(tabShowDetails.newTab().setText("购票须知"));
    }

    /**
     * Not an onClick override. The buy button and the time row share one branch because the first
     * case falls through.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.purchase_immediately:// 立即购买
            case R.id.lay_time:// 选择场次
                startActivity(new Intent(this, SelectShowInfoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
