/*
 * Shows an account balance and a paged list of detail records, and reloads both from page 1 every
 * time the screen resumes. getCustomerDynamicInfo fills in the balance text. getConsumeDetail
 * requests one page and passes the reply to setData, which replaces the list on page 1, appends to
 * it on later pages, and then advances page. The fields page, isLoad and finish are shared between
 * these callbacks and ListOnScrollListener. When a scroll settles at the bottom, the next request
 * starts only if no request is in flight and the last page has not been reached.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.adapter.ZhuYInfoAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.DynamicInfoList;
import com.welratec.film.entity.ZYResult;
import com.welratec.film.listener.ViewStateListener;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SPResultHelper;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 注元账户
 * @ClassName: ZhuYActivity
 */
public class ZhuYActivity extends BaseActivity implements ViewStateListener<Object>{
    public static final String TAG = "ZhuYActivity";

    @Bind(R.id.zhuy_list)
    ListView zhuy_listView;//列表
    @Bind(R.id.zy_amount)
    TextView money_textView;//注元余额
    @Bind(R.id.view)
    View progress_view;//进度对话框
    @Bind(R.id.content)
    LinearLayout content_layout;//主体内容
    private ZhuYInfoAdapter zhuYInfoAdapter;//列表适配器
    /**
     * Holds the records from all loaded pages. It is replaced on page 1, appended to afterwards,
     * and stays null until the first successful page.
     */
    private List<ZYResult.ZYInfo> zyMapInfoList;//注元明细
    /**
     * Page number of the next request. onResume resets it to 1, and only a successful setData
     * increments it, so a page that failed is asked for again on the next scroll to the bottom.
     */
    private int page = 1;//当前页面
    private String customerZhuYuan;//注元余额

    /** 移动到最后一个*/
    private int lastItem;
    /** 总记录*/
    private int totalCount = 0;
    /** 判断是否已经加载*/
    private boolean isLoad;
    /** 判断是否已完成*/
    private boolean finish;
    /** 脚部视图*/
    private View footerView ;
    /** 加载*/
    private ImageView loadingView;
    /** 加载动画*/
    private AnimationDrawable loadingAd;

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ZhuYActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuy_activity);
        setTitle(getString(R.string.zhuy_info),R.color.eva_unselect,false);
        // After setTitle, the header is restyled by hand: white title text, a coloured background,
        // a hidden divider and a different arrow drawable.
        TextView title_tv = (TextView)findViewById(R.id.tv_title);
        title_tv.setTextColor(getResources().getColor(R.color.white));
        LinearLayout head_layout = (LinearLayout)findViewById(R.id.ll_head_title);
        head_layout.setBackgroundColor(getResources().getColor(R.color.color_ff5958));
        findViewById(R.id.head_line).setVisibility(View.GONE);
        findViewById(R.id.iv_arrow).setBackgroundResource(R.drawable.date_navbar_arrow_selector);

        /**滑动事件*/
        zhuy_listView.setOnScrollListener(new ListOnScrollListener());

        // The adapter starts with a null list; records reach it later through setZyList in
        // setData.
        if (zhuYInfoAdapter == null) {
            zhuYInfoAdapter = new ZhuYInfoAdapter(this, null);
        }
        zhuy_listView.setAdapter(zhuYInfoAdapter);

        /**创建脚步视图*/
        footerView = getLayoutInflater().inflate(R.layout.date_load_more, null);
        loadingView = (ImageView) footerView.findViewById(R.id.iv_loading);
        // The footer image's drawable is expected to be an AnimationDrawable; the scroll listener
        // starts it when it requests a further page.
        loadingAd = (AnimationDrawable) loadingView.getDrawable();
    }

    @Override
    protected void onResume() {
        // Both requests restart from page 1 on every resume, including the return from the
        // recharge screen, so the next setData replaces the list instead of appending to it.
        page = 1;
        finish = false;
        getCustomerDynamicInfo();
        getConsumeDetail();
        super.onResume();
    }

    @OnClick({R.id.ll_back,R.id.recharge})
    void startClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
               finish();
                break;
            case R.id.recharge:
                // Passes the last balance string loaded by getCustomerDynamicInfo, which is still
                // null if that request has not succeeded.
                ZYRechargeActivity.start(ZhuYActivity.this,customerZhuYuan , 0);
                break;
        }
    }


    /**
     * 获取注元余额
     */
    public void getCustomerDynamicInfo() {
        MainApplication.getRequestUtil().getCustomerDynamicInfo(this,"", new FastJsonTextHttpRespons<DynamicInfoList>(DynamicInfoList.class) {

            @Override
            public void onSuccess(int responseCode, DynamicInfoList t) {
                   // The balance is shown only if the status is 200, the body is present and its
                   // result is "0"; in every other case the text is left unchanged.
                   if (HttpURLConnection.HTTP_OK == responseCode) {
                       if (t != null&& "0".equals(t.getResult())) {
                           if (t.getCustomerDynamicInfo() != null) {
                               customerZhuYuan = t.getCustomerDynamicInfo().getCustomerZhuYuan();
                               if(!TextUtils.isEmpty(customerZhuYuan)){
                                   // Only the integer part is grouped. For " 12345.60" the spaces
                                   // are removed and the split gives "12345" and "60"; only
                                   // "12345" goes to getSplitString with "," and 3, and ".60" is
                                   // appended unchanged.
                                   if (customerZhuYuan.contains(".")) {
                                       String[] stringCode = customerZhuYuan.replaceAll(" ", "").split("\\.");
                                       money_textView.setText(StringUtil.getSplitString(stringCode[0], ",", 3)+"."+stringCode[1]);
                                   }else{
                                       // Without a decimal point the whole string is passed to
                                       // getSplitString, and spaces are not removed on this path.
                                       money_textView.setText(StringUtil.getSplitString(customerZhuYuan, ",", 3));
                                   }
                               }
                            }
                       }
                    }
             }
        });
    }


    /**
     * 获取注元明细
     */
    private void getConsumeDetail() {
        // The full-screen progress is shown only for the first page; later pages show the list
        // footer instead.
        if (page == 1) {
            showProgressbar();
        }

        // isLoad is set before the request so that the scroll listener does not start a second
        // one; setData and onFailure clear it again.
        if(DeviceInfo.isNetAvailable(this)){
            isLoad = true;
            MainApplication.getRequestUtil().getConsumeDetail(this,String.valueOf(page), new FastJsonTextHttpRespons<ZYResult>(ZYResult.class) {
                @Override
                public void onSuccess(int responseCode, ZYResult object) {
                    if(responseCode ==HttpURLConnection.HTTP_OK){
                        setData(object);
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    // Clearing finish lets a later scroll to the bottom ask for the same page
                    // again, because page was not advanced.
                    isLoad = false;
                    finish = false;
                    emptyData();
                }

                @Override
                public void onFinish() {
                }
            });
        }else{
            // When offline, the footer is removed and emptyData handles the first-page case, while
            // isLoad keeps its current value.
            zhuy_listView.removeFooterView(footerView);
            emptyData();
        }
    }

    /**
     * 当前页面
     */
    @Override
    public String getPage() {
        return TAG;
    }

    /**
     * 当页面无数据时处理
     */
    @Override
    public void emptyData() {
        // Only page 1 changes the screen here: the progress is closed and, if no balance has been
        // loaded, "0.00" is shown. A later page that fails changes nothing visible.
        if(!isFinishing()){
            if (1 == page) {
                closeProgressbar();
                if (TextUtils.isEmpty(customerZhuYuan)) {
                    money_textView.setText("0.00");
                }
            }
        }
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(Object t) {
        // The isFinishing check keeps a reply that arrives while the activity is closing from
        // touching its views.
        if(!isFinishing()){
              closeProgressbar();
              // The object is cast to ZYResult only after SPResultHelper.isSuccess has accepted it
              // as a BaseEntity.
              if (SPResultHelper.isSuccess((BaseEntity)t)) {
                  progress_view.setVisibility(View.GONE);
                  isLoad = false;
                  if (1 == page) {
                      // getZyInfoList also sets finish when this page holds fewer than ten
                      // records.
                      zyMapInfoList = getZyInfoList(((ZYResult)t).getParticulars());
                  }else{
                      zyMapInfoList.addAll(getZyInfoList(((ZYResult)t).getParticulars()));
                  }
                  // For example, once page 1 succeeds page becomes 2, so the next request from a
                  // scroll asks for page 2 and its records are appended.
                  page += 1;
                  zhuYInfoAdapter.setZyList(zyMapInfoList);
                  // Removes the loading footer that the scroll listener added before the request.
                  zhuy_listView.removeFooterView(footerView);
              }else{
                  emptyData();
                  isLoad = false;
                  finish = false;
              }
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Shows progress_view unless the activity is finishing; a successful setData hides it
        // again.
        if(!isFinishing()){
            progress_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flattens the month groups into one list in order and stamps each record with its group key
     * via setMonth. Each map is read by its first key only, and an empty map would make next()
     * throw. For example, [{a:[r1,r2]},{b:[r3]}] gives r1 and r2 tagged a and r3 tagged b. The
     * parameter shadows the field of the same name, and the field is not touched here.
     */
    private List<ZYResult.ZYInfo> getZyInfoList(List<Map<String, List<ZYResult.ZYInfo>>> zyMapInfoList){
        List<ZYResult.ZYInfo> zyInfoList = new ArrayList<>();
        for (int i = 0; i < zyMapInfoList.size() ; i++) {
            Set<String> keysSet =  zyMapInfoList.get(i).keySet();
            Iterator<String> keyIt = keysSet.iterator();
            String month = keyIt.next();
            List<ZYResult.ZYInfo> zyList = zyMapInfoList.get(i).get(month);
            for (int j = 0; j < zyList.size() ; j++) {
               zyList.get(j).setMonth(month);
               zyInfoList.add(zyList.get(j));
            }
        }
        // A page with fewer than ten records is treated as the last one. A page of exactly ten
        // leaves finish false, so one more request is made.
        if (zyInfoList.size() < 10) {
            finish = true;
        }
        return zyInfoList;
    }


    /**
     * Drives paging: onScroll records the position, and onScrollStateChanged acts once scrolling
     * stops.
     */
    class ListOnScrollListener implements AbsListView.OnScrollListener{
        /**
         * 加载页面*
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Acts only when the list is at rest and the last visible position reaches the item
            // count. For example, 5 rows visible from position 15 give lastItem 20, and with
            // totalCount 20 a request can start.
            if (lastItem == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // When finish is set, a toast reports that there is no more data; while a request
                // is running, nothing happens.
                if (finish || isLoad) {
                    if (finish) {
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.no_more_data),2000);
                        zhuy_listView.removeFooterView(footerView);
                    }
                } else {
                    // The footer is added before the request so its spinner shows while the page
                    // loads; adding it also raises the item count that onScroll reports.
                    zhuy_listView.addFooterView(footerView);
                    if (loadingAd != null&&!loadingAd.isRunning()) {
                        loadingAd.start();
                    }
                    getConsumeDetail();
                    // Keeps the list at the current position after the footer has been added.
                    zhuy_listView.setSelection(lastItem);//定位到当前
                }
            }
        }

      /**
         * 滑动条
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // lastItem is one past the last visible position, so it equals totalItemCount exactly
            // when the final row is on screen.
            lastItem = firstVisibleItem + visibleItemCount;
            totalCount = totalItemCount;
        }
    };
}
