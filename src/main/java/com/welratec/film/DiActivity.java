/*
 * Lets the user pick one voucher for an order, or add a new one by code, and then has the server
 * apply the chosen code. onCreate reads the order id, the show details and the starting voucher
 * list from the launching Intent, then fills the list through initData. A row tap goes through
 * setViewSelected, which keeps checkedArray, the adapter's selected position and the bottom bar in
 * step. Confirm passes the selected card number to getData. The add dialog calls bingQuan, which
 * either reloads through getCoupons(true) or, on a "005" reply, verifies the typed code at once
 * through getData.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.adapter.TicketAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.MyQuanList;
import com.welratec.film.entity.PaymentDyqOrtgk;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ImageCenterTextView;
import com.welratec.film.view.SpiderVoucherDialog;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("UseSparseArrays")
public class DiActivity extends OrderRelevantActivity implements AbsListView.OnScrollListener {

    public static final String TAG = "DiActivity";

    /**
     * Replaced in onCreate by the "dyqList" extra and again by each successful reload; the
     * adapter's selected position is an index into this list, so both must change together.
     */
    private List<QuanInfo> diList = new ArrayList<QuanInfo>();

    private ListView content_listView;
    private TicketAdapter adapter;
    /**
     * Maps row position to checked state; setOption fills one false entry per row, and
     * setViewSelected keeps at most one entry true, the one at the adapter's selected position.
     */
    private SparseArray<Boolean> checkedArray = new SparseArray();


    private TextView count_textView, confirm_textView;

    private String orderId;
    private ShowDetail baseBean;
    private ImageCenterTextView empty_textView;
    private View progress_view;
    private RelativeLayout bottom_layout;
    /**
     * Kept current by onScroll so the click handler can tell whether the previous selection has a
     * row view on screen.
     */
    private int firstVisible;
    private int lastVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.di_4_4_activity);
        // The extras may be absent; a null diList reaches initData, which then shows the empty
        // view instead of building the adapter.
        orderId = getIntent().getStringExtra("orderId");
        baseBean = (ShowDetail) getIntent().getSerializableExtra("data");
        diList = (List<QuanInfo>) getIntent().getSerializableExtra("dyqList");

        setTitle_5_0(getString(R.string.di_tickets), getString(R.string.ticket_add), true);

        initView();
        initData(diList);
    }

    private void initView() {
        count_textView = (TextView) findViewById(R.id.count_textview);
        confirm_textView = (TextView) findViewById(R.id.confirm_textview);
        content_listView = (ListView) findViewById(R.id.content_list);
        progress_view = findViewById(R.id.rl_progressbar);
        empty_textView = (ImageCenterTextView) findViewById(R.id.tv_empty);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_lay);

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        confirm_textView.setOnClickListener(this);
        content_listView.setOnScrollListener(this);
        empty_textView.setOnClickListener(this);
        initCountDown();
    }

    @Override
    public void onClick(View v) {
        SpiderLogger.getLogger().i("diClick", v.getId() + "");
        switch (v.getId()) {
            case R.id.tv_title_right:
                showVoucherDialog();
                break;
            case R.id.tv_empty:
                getCoupons(false);
                break;
            case R.id.confirm_textview:
                // With no row selected the method returns early, so super.onClick is not reached
                // for this click; every other case falls through to it.
                if (adapter.getSelectPosition() != -1)
                    getData(diList.get(adapter.getSelectPosition()).getCardNumber());
                else
                    return;
                break;
            case R.id.rl_back:
                finish();
                break;
        }
        super.onClick(v);
    }

    private SpiderVoucherDialog voucherDialog;
    /**
     * Upper-cased copy of the last code typed in the dialog, read later by validateCardStatus to
     * find the new card in the reloaded list.
     */
    private String addCard;

    private void showVoucherDialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (voucherDialog == null) {
            voucherDialog = new SpiderVoucherDialog(DiActivity.this, getString(R.string.spider_adddyq),
                    getString(R.string.spider_dyq_input_hint));
            voucherDialog
                    .setOnSureClickListener(new SpiderVoucherDialog.OnSureClickListener() {
                        @Override
                        public void onSureClickListener(String inputContent) {
                            // Only addCard is upper-cased; the server receives the code exactly as
                            // typed.
                            addCard = inputContent.toUpperCase(Locale.ROOT);
                            bingQuan(inputContent);
                        }
                    });
        }
        voucherDialog.show();
    }

    private void bingQuan(final String cardnumber) {
        if (DeviceInfo.isNetAvailable(this)) {
            // The reply's result string picks the branch; any non-200 status, null body or network
            // failure gives the same bind-failure toast.
            MainApplication.getRequestUtil().bingQuan(this, cardnumber, orderId, new FastJsonTextHttpRespons<MyQuanList>(MyQuanList.class) {
                @Override
                public void onSuccess(int resultCode, MyQuanList result) {
                    if (HttpURLConnection.HTTP_OK == resultCode && null != result) {
                        if ("0".equals(result.getResult())) {
                            // 绑券成功,请求最新列表
                            getCoupons(true);
                            if (voucherDialog != null && voucherDialog.isShowing()) {
                                voucherDialog.dismiss();
                            }
                        } else if ("005".equals(result.getResult())) {
                            getData(cardnumber);
                        } else if ("TL001".equals(result.getResult())) {
                            exitState();
                            MainApplication.userExit = true;
                            ActivityController.startLoginActivity(DiActivity.this);
                            finish();
                        } else {
                            ToastUtil.showToast(DiActivity.this, StringUtil.formatString(result.getMessage()), 2000);
                        }

                    } else {
                        ToastUtil.showToast(DiActivity.this, getString(R.string.spider_bindcard), 2000);
                    }
                }

                @Override
                public void onFailure(int resultCode, Throwable throwable) {
                    ToastUtil.showToast(DiActivity.this, getString(R.string.spider_bindcard), 2000);
                }

                @Override
                public void onFinish() {
                }
            });

        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 退出登录需要清除的数据
     */
    private void exitState() {
        // Blanks every stored user field, logs out of the chat service only when the saved status
        // says it is logged in, resets the two global flags to 1, points the push alias back at
        // the device MAC address and empties the application's apply map.
        SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
        SharedPreferencesUtil.saveUserBindPhone(this, "");
        SharedPreferencesUtil.saveUserHeadUrl(this, "");
        SharedPreferencesUtil.saveImUserId(this, "");
        if (SharedPreferencesUtil.getImLoginStatus(this)) {
            EMChatManager.getInstance().logout();
        }
        SharedPreferencesUtil.saveHXIMFriends(this, "");
        SharedPreferencesUtil.saveImLoginStatus(this, false);
        SharedPreferencesUtil.logout(this);
        SharedPreferencesUtil.saveGetUserInfo(this, false);
        MainApplication.isHaveDi = 1;
        MainApplication.isHaveTong = 1;
        JPushInterface.setAlias(this, DeviceInfo.getLocalMacAddress(this), null);
        MainApplication.getApplyMap().clear();
    }

    /**
     * Written by the getCoupons callbacks and read in onFinish to choose which views to show.
     */
    private boolean requestSuccess;

    private void getCoupons(final boolean add) {
        if (DeviceInfo.isNetAvailable(this)) {
            // The overlay and the superclass progress bar are both shown here and both hidden in
            // onFinish.
            progress_view.setVisibility(View.VISIBLE);
            showProgressbar();
            // The add flag is captured so that only a reload after binding checks for the new
            // card.
            MainApplication.getRequestUtil().getCoupons(getApplicationContext(), orderId, "1", "0", "", "n", new FastJsonTextHttpRespons<MyQuanList>(MyQuanList.class) {
                @Override
                public void onSuccess(int resultCode, MyQuanList result) {
                    if (HttpURLConnection.HTTP_OK == resultCode && null != result) {

                        if ("0".equals(result.getResult())) {
                            requestSuccess = true;
                            // diList is replaced before onFinish runs, so initData there gets the
                            // fresh list.
                            diList = result.getDyqList();
                            if (add) {
                                validateCardStatus(diList);
                            }
                        } else {
                            requestSuccess = false;
                        }
                    } else {
                        requestSuccess = false;
                    }
                }

                @Override
                public void onFailure(int resultCode, Throwable throwable) {
                    requestSuccess = false;
                }

                @Override
                public void onFinish() {
                    // Runs after onSuccess or onFailure, whatever the outcome.
                    progress_view.setVisibility(View.GONE);
                    closeProgressbar();
                    // On failure the bottom bar and tips stay visible alongside the empty view,
                    // while a successful but empty reply hides both.
                    if (!requestSuccess) {
                        empty_textView.setVisibility(View.VISIBLE);
                        bottom_layout.setVisibility(View.VISIBLE);
                        findViewById(R.id.tips).setVisibility(View.VISIBLE);
                    } else {

                        if (null != diList && !diList.isEmpty()) {
                            initData(diList);
                            empty_textView.setVisibility(View.GONE);
                            bottom_layout.setVisibility(View.VISIBLE);
                        } else {
                            empty_textView.setVisibility(View.VISIBLE);
                            bottom_layout.setVisibility(View.GONE);
                            findViewById(R.id.tips).setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 验证新添加的券是否显示在新的列表中
     */
    private void validateCardStatus(List<QuanInfo> diList) {
        if (null != diList && !diList.isEmpty()) {
            // The failure toast fires only when the last index is reached without a match; for
            // three cards and no match it shows once at i = 2, and a match at i = 1 breaks before
            // that.
            for (int i = 0; i < diList.size(); i++) {
                // The uppercase form and its lowercase form are both compared, so a card number
                // stored in either case is found.
                if (addCard.equals(diList.get(i).getCardNumber()) || addCard.toLowerCase(Locale.ROOT).equals(diList.get(i).getCardNumber())) {
                    PrivilegeActivity.refresh = true;
                    ToastUtil.showToast(DiActivity.this, getString(R.string.spidercard_addsuccess), 2000);
                    break;
                } else {
                    if ((i + 1) == diList.size()) {
                        ToastUtil.showToast(DiActivity.this, getString(R.string.spidercard_addfalied), 2000);
                        continue;
                    }
                }
            }
        } else {
            ToastUtil.showToast(DiActivity.this, getString(R.string.spidercard_addfalied), 2000);
        }
    }

    /**
     * The adapter is built only on the first non-empty list; later calls reset every selection and
     * swap the data into the existing adapter instead.
     */
    private void initData(List<QuanInfo> diList) {
        if (null == diList || diList.isEmpty()) {
            empty_textView.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
            findViewById(R.id.tips).setVisibility(View.GONE);
        } else {
            empty_textView.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            findViewById(R.id.tips).setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new TicketAdapter(this, diList, false, true, false);
                content_listView.setAdapter(adapter);
                // Must follow adapter creation, because setOption writes the selected position
                // into the adapter.
                setOption(diList);

                adapter.setListViewItemOnClick(new TicketAdapter.ListViewItemOnClick() {
                    @Override
                    public void setOnItemClick(View v, int position) {

                        // The previous selection counts as on screen only if its index lies
                        // between firstVisible and lastVisible; with no selection (-1) and
                        // firstVisible 0 it does not, so the else branch selects directly.
                        if (adapter.getSelectPosition() >= firstVisible && adapter.getSelectPosition() <= lastVisible) {
                            ImageView check = null;
                            if (adapter.getSelectPosition() != -1)
                                check = (ImageView) content_listView.getChildAt(adapter.getSelectPosition() - firstVisible).findViewById(R.id.check);
                            // Tapping the row that is already checked clears the selection;
                            // tapping another row first resets the old row's icon and then selects
                            // the new one.
                            if (checkedArray.get(position)) {
                                setViewSelected(v, false, position, adapter.getSelectPosition());
                            } else {
                                if (check != null) {
                                    check.setBackgroundResource(R.drawable.voucher_icon_unselected);
                                }
                                setViewSelected(v, true, position, adapter.getSelectPosition());
                            }
                        } else
                            setViewSelected(v, true, position, adapter.getSelectPosition());
                    }
                });
            } else {
                // Clears the old checked states and turns the confirm button off, because indexes
                // from the previous list no longer match the new rows.
                checkedArray.clear();
                setOption(diList);
                count_textView.setText(R.string.spidercard_di_count);
                confirm_textView.setEnabled(false);
                confirm_textView.setBackgroundResource(R.drawable.film_barrage_shape_unclick);
                adapter.setData(diList);
                adapter.notifyDataSetChanged();
            }
            // Scrolls back to the top after each fill.
            content_listView.setSelection(0);
        }
    }

    private void setViewSelected(View v, boolean checked, int position, int selectPosition) {
        // Selecting row 5 while row 2 is selected stores 5 as true and 2 as false, moves the
        // adapter selection to 5 and enables confirm; clearing stores false and sets the selection
        // to -1.
        checkedArray.put(position, checked);
        if (checked)
            checkedArray.put(selectPosition, !checked);

        adapter.setSelectPosition(checked ? position : -1);
        v.setBackgroundResource(checked ? R.drawable.voucher_icon_selected : R.drawable.voucher_icon_unselected);
        count_textView.setText(checked ? R.string.spidercard_diyong_count : R.string.spidercard_di_count);
        confirm_textView.setEnabled(checked);
        confirm_textView.setBackgroundResource(checked
                ? R.drawable.di_sure_btn_selector : R.drawable.film_barrage_shape_unclick);
    }

    //初始化数据
    private void setOption(List<QuanInfo> diList) {
        if (null != diList && !diList.isEmpty()) {
            for (int j = 0; j < diList.size(); j++) {
                // Setting the adapter selection to -1 inside the loop repeats the same write once
                // per row; the loop's real job is the false entry for each index.
                adapter.setSelectPosition(-1);
                checkedArray.put(j, false);
            }
        }
    }

    /**
     * Written by the verify callbacks; onFinish reads it to decide whether to update the list and
     * the global flag.
     */
    private boolean isSuccess;

    private void getData(final String cardnumber) {
        // baseBean supplies the phone number, cinema id, film id and total price that go with the
        // verify request.
        String number = baseBean.getSeatLockInfo().getMobile();
        String cinemaId = baseBean.getFilmTimeInfo().getCinemaId();
        String filmId = baseBean.getFilmTimeInfo().getFilmId();

        if (DeviceInfo.isNetAvailable(this)) {
            progress_view.setVisibility(View.VISIBLE);
            showProgressbar();
            MainApplication.getRequestUtil().verifyDy(getApplicationContext(), orderId, number, baseBean.getTotalPriceTv(), cinemaId, filmId,
                    cardnumber, "", "0", 0, "", new FastJsonTextHttpRespons<PaymentDyqOrtgk>(PaymentDyqOrtgk.class) {

                        @Override
                        public void onSuccess(int resultCode, PaymentDyqOrtgk result) {
                            if (HttpURLConnection.HTTP_OK == resultCode && null != result) {
                                Intent intent = new Intent();

                                // "00" returns the three formatted amounts to the caller with
                                // result code 103 and closes this screen.
                                if (result.getResult().equals("00")) {
                                    String discount = StringUtil.formatString(result.getDiscount());
                                    String amount = StringUtil.formatString(result.getAmount());
                                    String paidamount = StringUtil.formatString(result.getPaidamount());
                                    intent.putExtra("discount", discount);
                                    intent.putExtra("amount", amount);
                                    intent.putExtra("paidamount", paidamount);
                                    setResult(103, intent);

                                    finish();
                                    isSuccess = true;


                                } else if (result.getResult().equals("0")) {
                                    intent.setClass(DiActivity.this, OrderPayDetailActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    startActivity(intent);
                                    finish();
                                    isSuccess = true;
                                } else if(result.getResult().equals("TL001")){
                                    exitState();
                                    MainApplication.userExit = true;
                                    ActivityController.startLoginActivity(DiActivity.this);
                                    finish();
                                }else {
                                    isSuccess = false;
                                    ToastUtil.showToast(DiActivity.this, StringUtil.formatString(result.getMessage()), 2000);
                                }

                            } else {
                                isSuccess = false;
                                ToastUtil.showToast(DiActivity.this, result == null ? "" : StringUtil.formatString(result.getMessage()), 2000);
                            }
                        }


                        @Override
                        public void onFailure(int resultCode, Throwable throwable) {
                            isSuccess = false;
                        }


                        @Override
                        public void onFinish() {
                            progress_view.setVisibility(View.GONE);
                            closeProgressbar();
                            // This runs after finish() was called in onSuccess, so only the list
                            // and the global flag change here, not the screen.
                            if (isSuccess) {
                                try {
                                    // The selected coupon is dropped only when it is the card
                                    // just verified; the bind path's "005" reply may verify
                                    // another card.
                                    int selected = adapter.getSelectPosition();
                                    if (selected != -1 && cardnumber.equals(diList.get(selected).getCardNumber()))
                                        diList.remove(selected);
                                    // The global flag becomes 0 while vouchers remain and 1 once
                                    // the list is empty, the same value exitState sets.
                                    if (diList.size() > 0)
                                        MainApplication.isHaveDi = 0;
                                    else
                                        MainApplication.isHaveDi = 1;
                                } catch (Exception e) {
                                    // Any exception from the list update is logged, so an
                                    // out-of-range index does not crash the callback.
                                    SpiderLogger.getLogger().e(TAG, e.toString());
                                }
                            }

                        }
                    });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, both tagged with TAG, so the analytics library
        // measures each visit to this page.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown view is stopped before the superclass teardown.
        countdownview.stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public String getPage() {
        // Returns the same TAG used for logging and analytics page tracking.
        return TAG;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        firstVisible = firstVisibleItem;
        // Index of the last visible row; with firstVisibleItem 3 and 6 rows visible it is 8.
        lastVisible = firstVisibleItem + visibleItemCount - 1;
    }
}
