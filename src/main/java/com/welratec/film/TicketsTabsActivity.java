/*
 * Shows the user's vouchers in two swipeable tabs, available and expired, each a fragment in a
 * ViewPager, with an underline image that slides between the tab labels. Tab clicks set the pager
 * page, and the page-change listener then moves the underline and recolours the labels, keeping
 * currIndex as the last selected page. The add button opens a dialog whose upper-cased input is
 * sent to the server to bind a voucher; on success the available fragment reloads its data.
 * Leaving through either back path opens MainActivity first when DeviceInfo reports none.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welratec.film.adapter.DateFilmPagerAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.MyQuanList;
import com.welratec.film.fragment.AvailableTicketFragment;
import com.welratec.film.fragment.ExpireTicketFragment;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.SpiderVoucherDialog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的票券标签页
 */
public class TicketsTabsActivity extends BaseActivity {
    public static final String TAG = "TicketsTabActivity";

    /**
     * Underline travel distance in pixels, half the screen width, set by calculateTabLine;
     * mRightTo_ is its left position, 0.
     */
    private int mRigthTo;
    private int mRightTo_ = 0;
    /**
     * Page last passed to onPageSelected, 0 at start; onPageSelected reads it to decide whether
     * the underline must move.
     */
    private int currIndex;

    @Bind(R.id.img_line)
    ImageView imgLing;
    @Bind(R.id.tv_available)
    TextView tvAvailable;
    @Bind(R.id.tv_expire)
    TextView tvExpire;
    @Bind(R.id.lay_available)
    RelativeLayout layAvailable;
    @Bind(R.id.lay_expire)
    RelativeLayout layExpire;
    @Bind(R.id.vp_content)
    ViewPager pagTicket;


    private DateFilmPagerAdapter ticketPagerAdapter; // fragment适配器
    private AvailableTicketFragment availableTicketFragment = null; // 可用票券
    private ExpireTicketFragment expireTicketFragment = null; // 过期票券
    /**
     * Pager pages in order: index 0 available, index 1 expired; the tab click listeners and
     * onPageSelected rely on this order.
     */
    private List<Fragment> list_fragmentView = new ArrayList<>();
    private SpiderVoucherDialog voucherDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tickets_activity);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.my_tickets), R.color.eva_unselect, false);
        // Order matters: the views must be bound before initViews measures the underline, and
        // initViewPager must fill the fragment list before initData builds the adapter from it.
        initViews();
        initViewPager();
        initData();
    }

    private void initViews() {
        pagTicket.setOffscreenPageLimit(0);//设置预加载数
        calculateTabLine();
        initClick();
    }

    private void initClick() {
        // The indexes match the page order in list_fragmentView.
        layAvailable.setOnClickListener(new TicketsTabOnClickListener(0));
        layExpire.setOnClickListener(new TicketsTabOnClickListener(1));
    }

    @OnClick({R.id.ll_back, R.id.tv_addto})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.tv_addto:
                showVoucherDialog();
                break;
        }

    }

    private void showVoucherDialog() {
        // The dialog is built once and reused, so its sure listener is attached only once.
        if (voucherDialog == null) {
            voucherDialog = new SpiderVoucherDialog(this, getString(R.string.spider_adddq), getString(R.string.input_ticket_code));
            voucherDialog.setOnSureClickListener(new SpiderVoucherDialog.OnSureClickListener() {
                @Override
                public void onSureClickListener(String inputContent) {
                    // Locale.ROOT keeps upper-casing independent of the device language, for
                    // example the Turkish dotted i.
                    bindQuan(inputContent.toUpperCase(Locale.ROOT));
                }
            });
        }

        voucherDialog.show();
    }

    /**
     * 绑定票券
     */
    private void bindQuan(String ticketCode) {
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().bingQuan(this, ticketCode, "", new FastJsonTextHttpRespons<MyQuanList>(MyQuanList.class) {
                @Override
                public void onSuccess(int code, MyQuanList quanList) {
                    // Only HTTP 200 with result "0" counts as bound; a 200 with any other result
                    // toasts the server message and leaves the dialog open for another try.
                    if (HttpURLConnection.HTTP_OK == code) {
                        if ("0".equals(quanList.getResult())) {
                            ToastUtil.showToast(TicketsTabsActivity.this, getResources().getString(R.string.spidercard_addsuccess), 2000);
                            availableTicketFragment.loadAvailTicketData("1");
                            availableTicketFragment.loadAvailTicketData("2");
                            if (voucherDialog != null) {
                                // The dialog closes only after a successful bind.
                                voucherDialog.dismiss();
                            }
                        } else {
                            ToastUtil.showToast(TicketsTabsActivity.this, StringUtil.formatString(quanList.getMessage()), 2000);
                        }

                    }
                }

                @Override
                public void onFailure(int arg0, Throwable arg1) {
                    ToastUtil.showToast(TicketsTabsActivity.this, getString(R.string.ticket_add_error), 2000);
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }

    }

    /**
     * For example, a 1080 px wide screen gives a 540 px wide underline that travels 540 px between
     * tabs.
     */
    private void calculateTabLine() {
        int screensWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = imgLing.getLayoutParams();
        lp.width = screensWidth / 2;
        mRigthTo = lp.width;
        imgLing.setLayoutParams(lp);
    }

    private void initViewPager() {
        if (availableTicketFragment == null) {
            availableTicketFragment = new AvailableTicketFragment();
        }
        if (expireTicketFragment == null) {
            expireTicketFragment = new ExpireTicketFragment();
        }
        list_fragmentView.add(availableTicketFragment);
        list_fragmentView.add(expireTicketFragment);
    }

    private void initData() {
        ticketPagerAdapter = new DateFilmPagerAdapter(getSupportFragmentManager(), list_fragmentView);
        pagTicket.setAdapter(ticketPagerAdapter);
        // Set before the listener is attached, so no onPageSelected runs for the first page and
        // currIndex stays 0.
        pagTicket.setCurrentItem(0);
        pagTicket.setOnPageChangeListener(new TicketsTabOnPageChangeListener());
    }

    /**
     * Slides v by offsets measured from its laid-out position over 200 ms; setFillAfter keeps it
     * at the end point, so page 0 sits at x 0 and page 1 at x mRigthTo.
     */
    public void moveTabBg(View v, int fromX, int toX, int fromY, int toY) {
        TranslateAnimation mAni = new TranslateAnimation(fromX, toX, fromY, toY);
        mAni.setDuration(200);
        mAni.setFillAfter(true);
        mAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        v.startAnimation(mAni);
    }

    /**
     * 顶部Tab的监听事件
     */
    public class TicketsTabOnClickListener implements View.OnClickListener {
        private int index = 0;

        public TicketsTabOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            pagTicket.setCurrentItem(index);
        }
    }

    public class TicketsTabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            switch (index) {
                case 0:
                    // Moves and recolours only when coming from the other page; from page 1 to 0
                    // the line slides from x mRigthTo back to 0.
                    if (currIndex == 1) {
                        moveTabBg(imgLing, mRigthTo, 0, 0, 0);
                        tvExpire.setTextColor(getResources().getColor(R.color.eva_unselect));
                    }
                    tvAvailable.setTextColor(getResources().getColor(R.color.eva_select));
                    break;
                case 1:
                    if (currIndex == 0) {
                        moveTabBg(imgLing, mRightTo_, mRigthTo, 0, 0);
                        tvAvailable.setTextColor(getResources().getColor(R.color.eva_unselect));
                    }
                    tvExpire.setTextColor(getResources().getColor(R.color.eva_select));
                    break;
            }

            currIndex = index;
        }
    }

    /**
     * Sends system back through finishActivity so MainActivity is opened when needed.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
        // Starts MainActivity before finishing when DeviceInfo.haveMainActivity reports none, so
        // leaving lands on the main screen.
        if (!DeviceInfo.haveMainActivity(this)) {
            startActivity(new Intent(TicketsTabsActivity.this,
                    MainActivity.class));
        }
        finish();
    }

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields set by ButterKnife.bind in onCreate.
        ButterKnife.unbind(this);
    }


    public int getCurrIndex() {
        return currIndex;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    /**
     * Launches this screen with no extras; it always opens on the available tab.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TicketsTabsActivity.class);
        context.startActivity(intent);
    }

}
