/*
 * Shows the user's waiting orders, fetched page by page from the request utility with the "w"
 * state, and renders the first order of the first page into the ll_order_exist layout. When that
 * order has status "2" and is not paid, a CountDownTimer runs; each tick saves the remaining time
 * to SharedPreferences, and the finish callback offers to cancel the order. Cancelling calls the
 * server, broadcasts the change, drops the timer and list state, and reloads from page 1. The
 * static isUpdate flag lets other screens force the same reset and reload in onResume. The timer,
 * the header order in data, mOrderState and tvOrderTime are shared between the list-filling code
 * and the timer callbacks.
 */
package com.welratec.film.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welratec.film.OrderDetailActivity;
import com.welratec.film.OrderPayActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.OrderListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.InsureInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.PopcornInfo;
import com.welratec.film.entity.SeatLockInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

public class OrderListWaitFragment extends BaseFragment {
    private View mContentView;

    private Context mContext;

    /**
     * Only one timer exists at a time: startTimer builds one only while this is null, so the
     * reload paths cancel it and set it to null before they request data again.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Inflated when the first page arrives; the timeout dialog passes it to cancelOrder as the
     * header view.
     */
    private View head_view;

    /**
     * Found in fillHeadData and then written by the timer's onTick and onFinish, so the countdown
     * text lands in the header that was filled last.
     */
    private TextView tvOrderTime;

    private OrderListAdapter mOrderListAdapter;

    /**
     * Set in onAttach and cleared in onDetach; onFinish shows the timeout dialog only while it is
     * true.
     */
    private boolean isAttach = false;

    /**
     * Set when a page comes back empty or with fewer than 10 orders.
     */
    private boolean isfinish;

    private boolean isDateChange = false;

    //是不是正在加载订单
    private boolean isLoad = false;
    /**
     * Set by other screens to mark this list stale. onResume reloads from page 1 and clears it
     * when it is true, and initData clears it.
     */
    public static boolean isUpdate = false;

    private boolean isFinish = false;
    //判断是否需要跳到支付详情页面
    private boolean isToDetail = false;

    private boolean isPause =false;

    /**
     * Static flag read in onFinish: the timeout dialog is shown only while it is true. The pay
     * button sets it to false before it opens the payment screen.
     */
    public static boolean isShowTimeOver = true;
    private boolean isStartTime = false;

    /**
     * The order shown in the header, kept so that the timer's finish dialog knows which order to
     * cancel.
     */
    private OrderInfo data;

    /**
     * Page number to request next: it starts at 1, goes up by one after each non-empty page and is
     * set back to 1 by clearListViewData. A reload after a failure asks for the same page again.
     */
    private int mTotalCount = 0;
    private int mCurrentPage = 1;
    private int mLastItem;
    /**
     * Status string of the header order; startTimer starts the countdown only while this is "2".
     */
    private String mOrderState;
    /**
     * Sent to the server as text. The success callback treats a page of fewer than 10 orders as
     * the last one, so it must stay in step with this value.
     */
    private String mPageSize = "10";
    /**
     * Filled from the header order when the pay button is pressed, and set to an empty string when
     * the order carries none.
     */
    private String mActivityId = "";
    private boolean isFromOrderPay;

    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;

    @Bind(R.id.ll_progressbar)
    LinearLayout llLoading;

    @Bind(R.id.ll_order_exist)
    LinearLayout ll_order_exist;

    @Bind(R.id.ll_reload)
    LinearLayout ll_reload;

    public static final String TAG = "OrderListWaitFragment";
    /**
     * Request code for opening the order detail screen; the pay screen uses 0x3 instead.
     */
    private static  int REQUSET_CODE = 0x01;

    /**
     * Order state sent with every list request made by this fragment.
     */
    public final static String ORDER_WAIT = "w";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list_wait;
    }

    /**
     * The content view is stored before initData because getOrderData passes it to the progress
     * bar helpers.
     */
    @Override
    protected void onCreateView(View contentView) {
        mContentView = contentView;
        initData();
    }

    private void initData() {
        // Cleared before the first load so that a flag set earlier does not make onResume request
        // the same data a second time.
        OrderListWaitFragment.isUpdate = false;
        getOrderData(true, ORDER_WAIT);
        // The retry button hides itself, shows the loading row and asks for mCurrentPage again,
        // which is unchanged after a failure.
        ll_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_reload.setVisibility(View.GONE);
                llLoading.setVisibility(View.VISIBLE);
                getOrderData(true, ORDER_WAIT);
            }
        });
    }

    /**
     * 获取订单列表数据
     *
     * @param isShowProgressbar 是否显示加载条
     */
    private void getOrderData(final boolean isShowProgressbar, final String orderstyle) {
        // Without a network the method only shows a toast: no progress bar is shown and no request
        // is sent.
        if (DeviceInfo.isNetAvailable(getContext())) {
            if (isShowProgressbar) {
                showProgressbar(mContentView, getActivity());
            }
            MainApplication.getRequestUtil().getUserOrderListData(getContext(), "", String.valueOf(mCurrentPage), mPageSize, orderstyle, new FastJsonTextHttpRespons<OrderList>(OrderList.class) {
                @Override
                public void onSuccess(int statusCode, OrderList object) {
                    isLoad = false;
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        // The empty view is shown when the result code is not "0", or when the
                        // order list is present but has no entries. For example, result "1" gives
                        // the empty view, and result "0" with a null list gives the no-order toast
                        // instead.
                        if (!"0".equals(object.getResult()) || (object.getOrderinfo() != null && object.getOrderinfo().size() == 0)) {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_order_exist.setVisibility(View.GONE);
                            llLoading.setVisibility(View.GONE);
                        } else {
                            if (object.getOrderinfo() != null) {
                                ll_order_exist.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                List<OrderInfo> tempdata = object.getOrderinfo();
                                if (tempdata == null || tempdata.isEmpty()) {
                                    isfinish = true;
                                } else {
                                    mCurrentPage++;
                                    // A short page means there is nothing after it. For example, 7
                                    // orders on page 1 move mCurrentPage to 2 and set isfinish.
                                    if (tempdata.size() < 10) {
                                        isfinish = true;
                                    }
                                    fillListView(tempdata);
                                }
                            } else {
                                toast(getResources().getString(R.string.no_order_message));
                            }
                        }
                        closeProgressbar(mContentView);
                    }
                }

                // A failed request shows the retry row in place of the loading row. The null
                // checks cover views that were already cleared by unbinding.
                @Override
                public void onFailure(int statusCode, Throwable error) {
                    closeProgressbar(mContentView);
                    isLoad = false;
                    if (ll_reload != null) {
                        ll_reload.setVisibility(View.VISIBLE);
                    }
                    if (llLoading != null) {
                        llLoading.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            toast(getResources().getString(R.string.no_net));
        }
    }

    /**
     * 向listview中添加条目数据
     *
     * @param list 数据
     */
    private void fillListView(final List<OrderInfo> list) {
        // While no adapter exists, the first order is drawn into ll_order_exist by fillHeadData.
        // Otherwise the page is appended to the adapter and the list is refreshed.
        if (mOrderListAdapter == null) {
            head_view=getActivity().getLayoutInflater().inflate(R.layout.orderlist_item,null);
            fillHeadData(list, ll_order_exist);
        } else {
            mOrderListAdapter.addItems(list);
            mOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the header views in convertView from list.get(0), so the list must not be empty, and
     * stores that order in data for the timer. The status decides the background, the status
     * colour, whether the buttons and countdown are shown, and whether the timer is started.
     */
    public void fillHeadData(final List<OrderInfo> list, final View convertView) {

        TextView filmName_textView = (TextView) convertView.findViewById(R.id.order_item_filmname_tv);
        TextView cinemaName_textView = (TextView) convertView.findViewById(R.id.order_item_cinema_tv);
        TextView changCi_textView = (TextView) convertView.findViewById(R.id.changci_time_tv);
        tvOrderTime = (TextView) convertView.findViewById(R.id.over_time);
        TextView orderState_textView = (TextView) convertView.findViewById(R.id.order_state);
        LinearLayout background_linearLayout = (LinearLayout) convertView.findViewById(R.id.orderlayout);
        LinearLayout orderButton_linearLayout = (LinearLayout) convertView.findViewById(R.id.order_button);
        ImageView safe_image = (ImageView) convertView.findViewById(R.id.safe_image);
        Button cancelOrder_button = (Button) convertView.findViewById(R.id.cancel_order_btn);
        Button payOrder_button = (Button) convertView.findViewById(R.id.pay_order_btn);

        final OrderInfo baseBean = list.get(0);
        data = baseBean;
        cancelOrder_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderCancelDialog(baseBean, 0, convertView);
            }
        });
        // The pay button acts only for status "2". It passes a ShowDetail built from the order,
        // the optional insurance and snack extras, and the activity id. isLimit is added only when
        // the id is non-empty; otherwise the id is sent as an empty string.
        payOrder_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String status = baseBean.getOrderStatus();
                mActivityId = baseBean.getActivityId();
                Intent intent = new Intent();
                if ("2".equals(status)) {
                    isToDetail = false;
                    intent.setClass(getContext(), OrderPayActivity.class);
                    ShowDetail showDetail = getShowDetail(baseBean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", showDetail);
                    isShowTimeOver = false;
                    intent.putExtras(bundle);
                    intent.putExtra("insureInfos", getInsureInfo(baseBean));
                    intent.putExtra("popcornInfos", getPopcornInfo(baseBean));
                    intent.putExtra("isOrderList", true);
                    if (!TextUtils.isEmpty(mActivityId)) {
                        intent.putExtra("isLimit", true);
                    } else {
                        mActivityId = "";
                    }
                        intent.putExtra("activityId", mActivityId);
                    startActivityForResult(intent, 0x3);
                }
            }
        });
        // Both branches open the order detail screen with the same extras and request code. Status
        // "2" also sets isDateChange.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", baseBean);
                intent.putExtras(bundle);
                String status = baseBean.getOrderStatus();
                if ("2".equals(status)) {
                    isToDetail = true;
                    intent.setClass(getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderId", baseBean.getOrderId());
                    intent.putExtra("insureInfos", getInsureInfo(baseBean));
                    intent.putExtra("popcornInfos", getPopcornInfo(baseBean));
                    isDateChange = true;
                    startActivityForResult(intent, REQUSET_CODE);
                } else {
                    isToDetail = true;
                    intent.setClass(getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderId", baseBean.getOrderId());
                    intent.putExtra("insureInfos", getInsureInfo(baseBean));
                    intent.putExtra("popcornInfos", getPopcornInfo(baseBean));
                    startActivityForResult(intent, REQUSET_CODE);
                }

            }
        });

        if (baseBean != null) {
            filmName_textView.setText(StringUtil.formatString(baseBean.getFilmName()));
            cinemaName_textView.setText(StringUtil.formatString(baseBean.getCinemaName()));
            changCi_textView.setText(StringUtil.formatString(baseBean.getShowDate()).replace("|", "  "));
            if ("1".equals(StringUtil.formatString(baseBean.getiFlag()))) {
                safe_image.setVisibility(View.VISIBLE);
            } else {
                safe_image.setVisibility(View.GONE);
            }
            orderState_textView.setText(StringUtil.formatString(baseBean.getOrderStatusDesc()));
            String orderStatus = StringUtil.formatString(baseBean.getOrderStatus());
            String payStatus = StringUtil.formatString(baseBean.getPaystatus());
            mOrderState = orderStatus;
            // Statuses "0", "8" and any unlisted value use the error colour, and "5", "10" and "4"
            // use the success colour; all of these hide the buttons and the countdown. Only status
            // "2" can show them.
            if ("0".equals(orderStatus)) {
                background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
                orderState_textView.setTextColor(getResources().getColor(R.color.order_error_color));
                orderButton_linearLayout.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.GONE);
            } else if ("5".equals(orderStatus)) {
                background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
                orderState_textView.setTextColor(getResources().getColor(R.color.order_success_color));
                orderButton_linearLayout.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.GONE);
            } else if ("2".equals(orderStatus)) {
                // A paid status-"2" order replaces the status text with a fixed label and hides
                // its buttons, so no timer is started for it.
                if ("y".equals(payStatus)) {
                    orderState_textView.setText("处理中");
                    background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
                    orderState_textView.setTextColor(getResources().getColor(R.color.order_error_color));
                    orderButton_linearLayout.setVisibility(View.GONE);
                    tvOrderTime.setVisibility(View.GONE);
                } else {
                    background_linearLayout.setBackgroundResource(R.drawable.user_orderlist);
                    orderState_textView.setTextColor(getResources().getColor(R.color.order_error_color));
                    orderButton_linearLayout.setVisibility(View.VISIBLE);
                    tvOrderTime.setVisibility(View.VISIBLE);
                    // The countdown length comes from DateUtil using the order time and the
                    // server's system time, and the timer runs only if none exists yet.
                    long millisInFuture = DateUtil.getTime(baseBean.getOrderTime(), baseBean.getSystemTime());
                    isStartTime = true;
                    startTimer(millisInFuture);

                }
            } else if ("10".equals(orderStatus)) {
                background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
                orderState_textView.setTextColor(getResources().getColor(R.color.order_success_color));
                orderButton_linearLayout.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.GONE);
            } else if ("8".equals(orderStatus)) {
                background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
                orderState_textView.setTextColor(getResources().getColor(R.color.order_error_color));
                orderButton_linearLayout.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.GONE);
            } else if ("4".equals(orderStatus)) {
                background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
                orderState_textView.setTextColor(getResources().getColor(R.color.order_success_color));
                orderButton_linearLayout.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.GONE);
            } else {
                background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
                orderState_textView.setTextColor(getResources().getColor(R.color.order_error_color));
                orderButton_linearLayout.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        mContext = context;
        isAttach = true;
        super.onAttach(context);
    }

    /**
     * Packs an order into the ShowDetail the payment screen expects. The seat count is the number
     * of '|'-separated seat entries, so "A|B" gives 2. The show date has its '|' replaced by a
     * space.
     */
    private ShowDetail getShowDetail(OrderInfo object) {
        ShowDetail showDetail = new ShowDetail();
        showDetail.setSeatInfo(getSeatInfo(object));
        showDetail.setChangCi(object.getShowDate().replace("|", " "));
        FilmTimeInfo filmTimeInfo = new FilmTimeInfo();
        filmTimeInfo.setCinemaId(object.getCinemaId());
        filmTimeInfo.setFilmId(object.getFilmId());
        filmTimeInfo.setFilmName(object.getFilmName());
        filmTimeInfo.setCinemaName(object.getCinemaName());
        showDetail.setFilmTimeInfo(filmTimeInfo);
        showDetail.setShowId(object.getSeqNo());
        showDetail.setActivity("orderpaydetail");
        SeatLockInfo seatLockInfo = new SeatLockInfo();
        seatLockInfo.setOrderId(object.getOrderId());
        seatLockInfo.setMobile(object.getMobile());
        showDetail.setSeatLockInfo(seatLockInfo);
        String totle = object.getAmount();
        showDetail.setCustomerId(object.getMobile());
        showDetail.setTotalPriceTv(StringUtil.floatToString(totle));
        showDetail.setOrderInfo(object);
        showDetail.setSeatCount(object.getSeatinfo().split("\\|").length);
        return showDetail;
    }

    /**
     * Builds the seat summary text from the '|'-separated seat list. For example, "A|B" gives "2张
     * ( AB )", because the entries are joined without a separator.
     */
    private String getSeatInfo(OrderInfo baseBean) {
        String[] seat = baseBean.getSeatinfo().split("\\|");
        int seatCount = seat.length;
        StringBuffer countBuffer = new StringBuffer();
        countBuffer.append(seatCount).append("张   ( ");
        for (String s : seat) {
            countBuffer.append(s);
        }
        countBuffer.append(" )");
        return countBuffer.toString();
    }

    /**
     * Returns null unless the order's insurance flag is exactly "1", so callers pass null as the
     * intent extra for orders without insurance.
     */
    public InsureInfo getInsureInfo(OrderInfo data) {
        InsureInfo insureInfo = null;
        if (data.getiFlag().equals("1")) {
            insureInfo = new InsureInfo();
            insureInfo.setName(data.getiName());
            insureInfo.setPrice(data.getIprice());
            insureInfo.setTitle(data.getItitle());
        }
        return insureInfo;
    }

    /**
     * Same rule as getInsureInfo, but using the snack flag and the title, price and count fields.
     */
    public PopcornInfo getPopcornInfo(OrderInfo data) {
        PopcornInfo popcornInfo = null;
        if (data.getpFlag().equals("1")) {
            popcornInfo = new PopcornInfo();
            popcornInfo.setTitle(data.getPtitle());
            popcornInfo.setTotlePrice(data.getPprice());
            popcornInfo.setCount(data.getPcount());
        }
        return popcornInfo;
    }

    /**
     * 取消订单对话框显示
     */
    private void orderCancelDialog(final OrderInfo orderInfo, final int posion, final View headView) {
        // "是" dismisses the dialog and cancels the order; "否" only dismisses it. Touching outside
        // the dialog does not close it.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(getResources().getString(R.string.order_cancel)).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder(posion, orderInfo, headView);
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void startTimer(long time) {
        if (mCountDownTimer == null) {
            //时间为0时使用保存的剩余时间
            if (time == 0 && SharedPreferencesUtil.getOrderTime(mContext) != 0) {
                time = SharedPreferencesUtil.getOrderTime(mContext);
            }
            // Ticks once per second. Each tick stores the remaining milliseconds, so a later call
            // with 0 can resume from the stored value.
            mCountDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SharedPreferencesUtil.saveOrderTime(mContext, millisUntilFinished);
                    tvOrderTime.setText(DateUtil.getTime(millisUntilFinished, "mm分ss秒"));
                }

                @Override
                public void onFinish() {
                    tvOrderTime.setText("倒计时完成");
                    // -1 marks the countdown as finished, so a later startTimer(0) will not
                    // restart it.
                    SharedPreferencesUtil.saveOrderTime(mContext, -1L);
                    isFinish = true;
                    // The dialog needs an attached fragment, since it uses mContext and
                    // getResources. Confirming it cancels the header order held in data.
                    if (isAttach) {
                        AlertDialog dialog = new AlertDialog.Builder(mContext).setMessage(getResources().getString(R.string.order_overtime)).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cancelOrder(0, data, head_view);
                            }
                        }).create();

                        if (isShowTimeOver) {
                            try {
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            } catch (Exception e) {
                                SpiderLogger.getLogger().e(TAG, e.toString());
                            }
                        }
                    }
                }
            };
            // A timer object is created even when it is not started. It still blocks a new one
            // until a reload path sets the field to null.
            if (mOrderState != null && ("2".equals(mOrderState))) {
                if (time != -1) {
                    mCountDownTimer.start();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        isAttach = false;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from writing preferences and header text after the fragment is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The flag is cleared first so that one change causes one reload. The timer is dropped so
        // the reloaded header can start a fresh countdown.
        if (isUpdate){
            isUpdate = false;
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            clearListViewData();
            getOrderData(true,ORDER_WAIT);
        }
        super.onResume();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final int posion, final OrderInfo bean, final View headView) {
        // Sends the order's show number, cinema id and order id. Each is passed through
        // StringUtil.formatString before sending.
        if (DeviceInfo.isNetAvailable(mContentView.getContext())) {
            MainApplication.getRequestUtil().cancelOrder(getContext(), StringUtil.formatString(bean.getSeqNo()), StringUtil.formatString(bean.getCinemaId()), StringUtil.formatString(bean.getOrderId()), new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                @Override
                public void onSuccess(int statusCode, BaseEntity object) {
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        // On result "0" the method broadcasts the order change and marks the saved
                        // countdown as finished. It then drops the timer, flags
                        // OrderListHistoryFragment for update, resets paging, broadcasts a user
                        // info change and reloads page 1.
                        if ("0".equals(object.getResult())) {
                            ToastUtil.showToast(getContext(), getResources().getString(R.string.order_cancel_success), 2000);

                            Intent intent = new Intent();
                            intent.setAction("com.welratec.film.orderstatechange");
                            mContext.sendBroadcast(intent);
                            SharedPreferencesUtil.saveOrderTime(mContext, -1L);
                            mCountDownTimer.cancel();
                            mCountDownTimer = null;
                            OrderListHistoryFragment.isUpdate = true;
                            clearListViewData();
                            sendUserInfoChangeBrocast(true);
                            getOrderData(true,ORDER_WAIT);

                        } else {
                            ToastUtil.showToast(getContext(), getResources().getString(R.string.order_cancel_fail), 2000);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error) {
                    ToastUtil.showToast(getContext(), getResources().getString(R.string.order_cancel_fail), 2000);
                }
            });
        } else {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_net), 2000);
        }
    }

    @Override
    public String getPage() {
        return null;
    }

    /**
     * 清除数据
     */
    private void clearListViewData() {
        // The adapter is dropped when one exists. Paging is always reset.
        if (mOrderListAdapter != null) {
            mOrderListAdapter.getData().clear();
            mOrderListAdapter = null;
        }
        mCurrentPage = 1;
        mPageSize = "10";
    }

    /**
     * Uses getActivity, so it must run while the fragment is attached to an activity.
     */
    private void sendUserInfoChangeBrocast(boolean isUserInfoChanged) {
        Intent intent = new Intent("com.welratec.film.userchanged");
        intent.putExtra("isModifyUserInfo", isUserInfoChanged);
        getActivity().sendBroadcast(intent);
    }
}
