/*
 * Shows the user's orders on two pages, pending-activation orders and history, with a radio group
 * and a view pager kept in step by two listeners. onCreate builds the pager, wires the listeners
 * and sends one network request for status "w". It also registers a broadcast receiver, which
 * onDestroy unregisters. The reply picks the opening tab: pending if any orders came back, history
 * otherwise. A "TL001" result wipes the stored login state and sends the user to the login screen.
 * Moving to the history page can also make the history fragment reload when its static update flag
 * is set.
 */
package com.welratec.film;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.adapter.OrderListPagerAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.OrderList;
import com.welratec.film.fragment.OrderListHistoryFragment;
import com.welratec.film.fragment.OrderListWaitFragment;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class OrderListSplitActivity extends BaseActivity  {
    @Bind(R.id.rg_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.rb_w)
    RadioButton mRadioWaitOrder; //待激活订单
    @Bind(R.id.rb_h)
    RadioButton mRadioHistoryOrder; //历史订单
    @Bind(R.id.vp_content)
    ViewPager mViewPager;

    /**
     * Paging values sent with the order request: page 1 with size "10". This class never changes
     * either value.
     */
    private int mCurrentPage = 1;
    private String mPageSize = "10";
    /**
     * Starts at 0, so the pager opens on the pending page until a tab is chosen.
     */
    private int mCurrIndex; //当前页卡编号
    /**
     * These pager positions only hold because initViewPager adds the pending fragment first and
     * the history fragment second.
     */
    public static int ORDER_WAIT_INDEX = 0;
    public static int ORDER_HISTORY_INDEX = 1;
    private OrderStateReceiver orderStateReceiver;

    //创建Fragment成员变量
    /* 待激活订单Fragment */
    private OrderListWaitFragment waitFragment = null;
    /* 历史订单 */
    private OrderListHistoryFragment historyFragment = null;

    //页卡内容
    public List<Fragment> fgViewList = new ArrayList<Fragment>();

    private OrderListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_split);

        setTitle(getString(R.string.my_order), R.color.eva_unselect,false);

        //初始化页卡内容
        initViewPager();
        initClick();
        // The request starts only after initClick has set the radio listener, so the tab checked
        // in the reply also moves the pager.
        initData();

        registerBroadCast();
    }

    private void registerBroadCast(){
        orderStateReceiver = new OrderStateReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        // Any broadcast with this action jumps the pager to the history page.
        mIntentFilter.addAction("com.welratec.film.orderstatechange");
        registerReceiver(orderStateReceiver,mIntentFilter);
    }

    private void initData() {
        // Fetches the first page of pending ("w") orders only to choose the opening tab. The
        // result is not handed to the fragments here.
        getOrderData(true, "w");
    }
    /**
     * 网络请求数据.
     */
    private void getOrderData(boolean isFresh, String orderStatus) {
        // With no network the user gets a toast, no tab is checked, and the pager stays on page 0.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getUserOrderListData(this, "", String.valueOf(mCurrentPage), mPageSize, orderStatus, new FastJsonTextHttpRespons<OrderList>(OrderList.class) {
                @Override
                public void onSuccess(int statusCode, OrderList orderList) {
                    // Any status other than 200 is ignored, leaving the pager where it is.
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        // The pending tab is chosen only when the result is "0" and at least one
                        // order is listed. For example, result "0" with an empty list falls
                        // through to the history tab.
                        if ("0".equals(orderList.getResult())&&orderList.getOrderinfo()!=null&&orderList.getOrderinfo().size()!=0) {
                            mRadioGroup.check(mRadioWaitOrder.getId()); //默认选择“待激活订单”
                        }else if(orderList.getResult().equals("TL001")){
                            // The login state is wiped first. userExit is then flagged before the
                            // login screen opens and this screen closes.
                            exitState();
                            MainApplication.userExit = true;
                            ActivityController.startLoginActivity(OrderListSplitActivity.this);
                            finish();
                        } else {
                            mRadioGroup.check(mRadioHistoryOrder.getId()); //默认选择“历史订单”
                        }
                    }
                }
            });
        } else {
            toast(getResources().getString(R.string.no_net));
        }
    }
	
	//清除登录状态
    private void exitState(){
        // Blanks the stored user profile, bound phone, avatar URL and IM user id.
        SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
        SharedPreferencesUtil.saveUserBindPhone(this, "");
        SharedPreferencesUtil.saveUserHeadUrl(this, "");
        SharedPreferencesUtil.saveImUserId(this, "");
        // Logs out of the chat service only if the stored IM status says it is logged in. That
        // status is set to false just below.
        if(SharedPreferencesUtil.getImLoginStatus(this)){
            EMChatManager.getInstance().logout();
        }
        SharedPreferencesUtil.saveHXIMFriends(this,"");
        SharedPreferencesUtil.saveImLoginStatus(this, false);
        SharedPreferencesUtil.logout(this);
        SharedPreferencesUtil.saveGetUserInfo(this, false);
        MainApplication.isHaveDi = 1;
        MainApplication.isHaveTong = 1;
        // Sets the push alias to this device's local MAC address.
        JPushInterface.setAlias(this, DeviceInfo.getLocalMacAddress(this), null);
        MainApplication.getApplyMap().clear();
    }
    /**
     * 初始化viewPager相关
     */
    private void initViewPager() {
        if(waitFragment==null){
            waitFragment = new OrderListWaitFragment();
        }
        if(historyFragment==null){
            historyFragment = new OrderListHistoryFragment();
        }

        // Adding pending then history fixes them at positions 0 and 1, matching ORDER_WAIT_INDEX
        // and ORDER_HISTORY_INDEX.
        fgViewList.add(waitFragment);
        fgViewList.add(historyFragment);

        pagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager(), fgViewList);
        mViewPager.setAdapter(pagerAdapter);
        // mCurrIndex is still 0 at this point, so the pending page shows first.
        mViewPager.setCurrentItem(mCurrIndex);//当前viewpager
        mViewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * 注册点击监听器
     */
    private void initClick(){
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is also kept loaded.
        mViewPager.setOffscreenPageLimit(0);
        mRadioGroup.setOnCheckedChangeListener(changeListener);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 单选框选择监听
     */
    RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The chosen button turns red and the other turns grey, then the pager moves.
            // onPageSelected then checks the same button again, which RadioGroup ignores because
            // it is already checked, so the two listeners do not loop.
            if(checkedId == mRadioWaitOrder.getId()){
                mRadioWaitOrder.setTextColor(getResources().getColor(R.color.nav_tv_red));
                mRadioHistoryOrder.setTextColor(getResources().getColor(R.color.tips_color));
                mViewPager.setCurrentItem(ORDER_WAIT_INDEX); //点击待激活订单切换到待激活订单页面
                mCurrIndex = ORDER_WAIT_INDEX;
            }else if(checkedId ==mRadioHistoryOrder.getId()){
                mRadioWaitOrder.setTextColor(getResources().getColor(R.color.tips_color));
                mRadioHistoryOrder.setTextColor(getResources().getColor(R.color.nav_tv_red));
                mViewPager.setCurrentItem(ORDER_HISTORY_INDEX); //点击历史订单切换到历史订单页面
                mCurrIndex = ORDER_HISTORY_INDEX;
            }

        }
    };
    /**
     * viewpager滑动监听事件
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Keeps the radio group in step when the user swipes instead of tapping.
            if(position == ORDER_WAIT_INDEX){
                mRadioGroup.check(mRadioWaitOrder.getId());
            }else if(position == ORDER_HISTORY_INDEX){
                mRadioGroup.check(mRadioHistoryOrder.getId());

                // The history list reloads only when OrderListHistoryFragment's static isUpdate
                // flag is set.
                if(OrderListHistoryFragment.isUpdate){
                    historyFragment.refreshData();
                }
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registerBroadCast created the receiver.
        if(orderStateReceiver!=null){
            unregisterReceiver(orderStateReceiver);
        }
    }

    @Override
    protected String getPage() {
        return null;
    }

    class OrderStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Position 1 is ORDER_HISTORY_INDEX. Moving there fires onPageSelected, which checks
            // the history button and may refresh the list. If the pager is already on page 1,
            // nothing fires.
            mViewPager.setCurrentItem(1);
        }
    }

}
