/*
 * Pays a seat-locked cinema order: loads the order detail and the list of payment methods from the
 * server, shows the price breakdown, lets the user pick one method, and hands the order to the
 * matching payment SDK, web page or follow-up activity. onCreate reads the seat-lock data from the
 * intent and starts the order-detail request, whose success runs initPage and then
 * fillPayListView. onResume reloads the method list on every resume, so both responses feed the
 * same adapter in either order. Payment outcomes return either through mHandler messages or
 * through onActivityResult, and a success opens OrderPayDetailActivity and finishes this screen.
 * When isOrderTimeOver is found set or the overtime dialog is confirmed, the order is cancelled on
 * the server and the caller gets a result whose overtime extra is true.
 */
package com.welratec.film;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bestpay.app.PaymentTask;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.welratec.film.adapter.PayAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AliPayResult;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.BestPay;
import com.welratec.film.entity.CnPayInfo;
import com.welratec.film.entity.FreeNetPay;
import com.welratec.film.entity.InsureInfo;
import com.welratec.film.entity.OrderData;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.PayInfo;
import com.welratec.film.entity.PayList;
import com.welratec.film.entity.PaymentInfo;
import com.welratec.film.entity.PopcornInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.entity.SpiderActivityList;
import com.welratec.film.entity.SpiderCardStatus;
import com.welratec.film.entity.WxInfo;
import com.welratec.film.sqlite.OrderInfoService;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DoubleUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SPResultHelper;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.NetPayWebView;
import com.welratec.lib.logger.SpiderLogger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Also implements the WeChat IWXAPIEventHandler so that api.handleIntent in onCreate can deliver
 * requests and responses to onReq and onResp; both are left empty here.
 */
public class OrderPayActivity extends OrderRelevantActivity implements IWXAPIEventHandler {
    /**
     * Request code used for PrivilegeActivity and for AuthenticationActivity. Their results share
     * the first branch of onActivityResult, which recalculates the price and restarts the
     * countdown.
     */
    public static final int REQUEST_CODE_PAYMETHOD = 101;
    public static final int REQUEST_CODE_VOUCHER = 103;
    /**
     * Request code whose result carries a "resultStatus" extra; onActivityResult treats "9000" as
     * paid and "6002" as a network error.
     */
    public static final int REQUEST_CODE_ALIPAYEASE = 10;
    public static final int REQUEST_CODE_GROUPBUY = 102;
    /**
     * Static, so the five-second lock on the submit button applies to every instance of this
     * screen. onResume sets it back to true.
     */
    private static boolean canClick = true;
    private ListView payLv;
    private PayAdapter adapter;
    private List<PayInfo> payList;
    /**
     * Maps each position in the payment list to whether that row is checked. fillPayListView fills
     * it with false for every index before checked() reads it.
     */
    private SparseArray<Boolean> checkedMap = new SparseArray<Boolean>();
    /**
     * Index in payList of the chosen method, or -1 when none is chosen. confirm_submit shows a
     * toast instead of paying while it is -1.
     */
    private int selectIndex = -1;
    private IWXAPI api;
    /**
     * Ticket amount string taken from the intent. initPage parses it with Float.valueOf only in
     * the "OrderConfirm" branch.
     */
    private String amount = "";
    private String discount;
    private boolean isVouchers;
    private boolean isCheckInsure;
    private boolean isToPrivilege = false;
    private boolean isToPayPage = false;
    private boolean pause;
    private String totalPrice = "";
    private String paidAmount;
    private boolean isPaidamount;
    private InsureInfo insureInfos;
    private PopcornInfo popcornInfos;
    private SpiderActivityList activityList = null;
    private boolean isPrivateMessage;
    private String payAmount;
    private String orderPayId;
    private String payname;
    private String spiderPayBalance = "";//电影卡余额
    /**
     * Amount left to pay after discounts, set by initPage. It is passed to the adapter and, as a
     * string, to AuthenticationActivity for movie-card payment.
     */
    private float shouldPay = 0.0f;
    private String isPrice;//保险费
    private String pPrice;//爆米花费
    private String activityId = "";
    private String coupon = "";
    private String exchange = "";
    public static boolean isTwice = false;
    private boolean isLimit;
    /**
     * Parameters for the PaymentTask order request. The field is reused across calls, so each
     * bestPlaceOrder overwrites the same keys.
     */
    Hashtable<String, String> paramsHashtable = new Hashtable<String, String>();
    /**
     * Created with this activity as its context. It is used from mHandler message 1 and after a
     * "00" place-order reply in bestPlaceOrder.
     */
    PaymentTask bestTask = new PaymentTask(this);
    private OrderInfo orderInfo;
    private String orderId;
    private ShowDetail showDetail;
    private OrderInfoService orderDao;

    /**
     * Created on the main thread, so work posted here from the Alipay thread or from
     * freeNetPlaceOrder runs on the UI thread where activities can be started and toasts shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                // Message 1 hands the string in msg.obj to the PaymentTask.
                case 1:
                    bestTask.pay(msg.obj.toString());
                    break;
                case 2:
                    // Message 2 carries the raw string returned by PayTask.pay on the worker
                    // thread started in aliPay. AliPayResult extracts its resultStatus field,
                    // which picks one of the branches below.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent = new Intent();
                        intent.setClass(OrderPayActivity.this, OrderPayDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        intent.putExtra("isPrivateMessage", isPrivateMessage);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        MainApplication.getInstances().finish(OrderPayActivity.this);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast(OrderPayActivity.this, "支付结果确认中", 2000);//8000代表还在等待支付结果确认
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showToast(OrderPayActivity.this, "支付取消", 2000);//6001代表用户中途取消
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtil.showToast(OrderPayActivity.this, getString(R.string.no_net), 2000);//6002代表网络连接出错
                        } else {
                            // 其它值就可以判断为支付失败
                            ToastUtil.showToast(OrderPayActivity.this, "支付失败", 2000);
                        }
                    }
                    break;
                // Message 23 comes from freeNetPlaceOrder. It opens NetPayWebView on the built URL
                // together with the current orderId and the payname of the chosen method.
                case 23:
                    Intent mintent = new Intent(OrderPayActivity.this, NetPayWebView.class);
                    mintent.putExtra("url", msg.getData().getString("url"));
                    mintent.putExtra("orderId", orderId);
                    mintent.putExtra("payname", payname);
                    startActivity(mintent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here: the intent must carry a ShowDetail under "data" with seat-lock info,
     * because its order id, popcorn price and insurance price are read at once. The WeChat API is
     * registered before the list and countdown are set up, and getOrderDetail starts the request
     * whose success builds the page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_activity);

        // The order DAO is kept so that getOrderDetail can store the order it fetches, together
        // with the coupon and exchange values read just below.
        orderDao = OrderInfoService.getInstance(this);
        coupon = getIntent().getStringExtra("coupon");
        exchange = getIntent().getStringExtra("exchange");
        setTitle("选择支付方式", R.color.eva_unselect, false);
        // getExtras() is dereferenced without a null check, so this screen cannot be started
        // without extras.
        showDetail = (ShowDetail) getIntent().getExtras().getSerializable("data");
        activityId = getIntent().getStringExtra("activityId");
        insureInfos = (InsureInfo) getIntent().getSerializableExtra("insureInfos");
        popcornInfos = (PopcornInfo) getIntent().getSerializableExtra("popcornInfos");
        isCheckInsure = getIntent().getBooleanExtra("isCheckInsure", false);
        isVouchers = getIntent().getBooleanExtra("isVouchers", false);
        isPrivateMessage = getIntent().getBooleanExtra("isPrivateMessage", false);
        // Private-message orders are also registered with MainApplication through addDateActivity.
        if (isPrivateMessage) {
            MainApplication.getInstances().addDateActivity(OrderPayActivity.this);
        }
        isPaidamount = getIntent().getBooleanExtra("isPaidamount", false);
        isLimit = getIntent().getBooleanExtra("isLimit", false);
        amount = getIntent().getStringExtra("amount");
        discount = getIntent().getStringExtra("discount");
        paidAmount = getIntent().getStringExtra("paidamount");
        // pPrice, isPrice and orderId all come from the seat-lock info. orderId is what every
        // later pay request sends, until getOrderpayInfo replaces it with the server's id.
        pPrice = showDetail.getSeatLockInfo().getPprice();
        isPrice = showDetail.getSeatLockInfo().getSafeprice();
        orderId = showDetail.getSeatLockInfo().getOrderId();

        // Creates the WeChat API with ConfigUtil.MMAPPID, registers the same id, and passes the
        // launching intent so a WeChat callback intent is dispatched to onReq or onResp.
        api = WXAPIFactory.createWXAPI(OrderPayActivity.this, ConfigUtil.MMAPPID);
        api.registerApp(ConfigUtil.MMAPPID);
        api.handleIntent(getIntent(), this);

        // initCountDown comes from OrderRelevantActivity. countdownview, which is stopped and
        // restarted later in this class, is that countdown.
        initCountDown();
        payLv = (ListView) findViewById(R.id.pay_listview);
        payList = new ArrayList<>();
        // payList starts empty. The order-detail request triggers initPage, and onResume, which
        // runs after onCreate, starts loadBankPayType, so the two network replies can arrive in
        // either order.
        getOrderDetail();
    }

    /**
     * 获取银行支付方式列表
     */
    private void loadBankPayType(String activityId) {
        // Requests the payment methods for activityId. On result "0" it rebuilds payList as the
        // app methods followed by the other methods, stores the movie-card balance, and refreshes
        // the adapter. The payList null check skips the update once onDestroy has cleared the
        // list.
        MainApplication.getRequestUtil().getBankPayType(OrderPayActivity.this.getApplicationContext(),
                activityId,
                new FastJsonTextHttpRespons<PayList>(PayList.class) {
                    @Override
                    public void onSuccess(int statusCode, PayList object) {
                        if (object.getResult().equals("0") && OrderPayActivity.this.payList != null) {
                            if (OrderPayActivity.this.payList != null) {
                                OrderPayActivity.this.payList.clear();
                            }

                            // When the app list is not empty, payList now refers to the response's
                            // own list, so the loop below appends the other methods to that same
                            // list. For example, two app methods and three others give five rows
                            // in that order.
                            if (object.getAppPayList().size() != 0) {
                                OrderPayActivity.this.payList = object.getAppPayList();
                            }

                            if (object.getPayList().size() != 0) {
                                for (PayInfo payInfo : object.getPayList()) {
                                    OrderPayActivity.this.payList.add(payInfo);
                                }
                            }

                            // The balance is stored before fillPayListView because the adapter
                            // receives spiderPayBalance as an argument.
                            OrderPayActivity.this.spiderPayBalance = object.getSpiderPayBalance();
                            fillPayListView(payList);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Fetches the order by orderId. Only an HTTP 200 whose data passes SPResultHelper.isSuccess is
     * used; nothing happens when the network is unavailable or the request fails.
     */
    private void getOrderDetail() {
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getUserOrderData(this, orderId, "", "", new FastJsonTextHttpRespons<OrderList>(OrderList.class) {
                @Override
                public void onSuccess(int statusCode, OrderList data) {
                    if (HttpURLConnection.HTTP_OK == statusCode && SPResultHelper.isSuccess(data)) {
                        // Only the first element of the returned order list is used.
                        orderInfo = data.getOrderinfo().get(0);
                        if (orderInfo != null) {
                            discount = orderInfo.getDiscount();
                            paidAmount = orderInfo.getPaidamount();
                            // initPage must run before fillPayListView because it sets shouldPay,
                            // which the adapter receives. If the method list arrived first, this
                            // second call pushes the new shouldPay into the existing adapter.
                            initPage();
                            fillPayListView(payList);
                            orderInfo.setCoupon(coupon);
                            orderInfo.setExchange(exchange);
                            // The stored record carries the coupon and exchange extras this screen
                            // was opened with.
                            orderDao.insertOrderInfo(orderInfo);
                        }
                    }

                }
            });
        }

    }

    /**
     * Builds the adapter on the first call and refreshes it on later calls. Both paths reset every
     * row in checkedMap to unchecked for the list's size, so checked() can unbox
     * checkedMap.get(position).
     */
    protected void fillPayListView(final List<PayInfo> list) {
        // First call: every row starts unchecked, the adapter gets the current balance and amount
        // due, and row taps are routed to checked().
        if (null == adapter) {
            for (int i = 0; i < list.size(); i++) {
                checkedMap.put(i, false);
            }
            adapter = new PayAdapter(this, list, spiderPayBalance, shouldPay);
            adapter.setLimit(isLimit);
            payLv.setAdapter(adapter);
            adapter.setItemOnClick(new PayAdapter.ListViewItemOnClick() {

                @Override
                public void setOnItemClick(ViewGroup v, int position) {
                    checked(v, position);
                }
            });
        } else {
            // Refresh path: the old selection is dropped, because the list may now hold different
            // methods at the same indices. selectIndex returns to -1.
            checkedMap.clear();
            selectIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                checkedMap.put(i, false);
            }
            adapter.setList(list, spiderPayBalance, shouldPay);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-choice toggle over the rows currently shown in v. The tapped row flips state and
     * every other row is cleared. For example, tapping row 2 while nothing is checked sets
     * selectIndex to 2 and enables confirm_submit; tapping row 2 again returns selectIndex to -1
     * and disables it.
     */
    private void checked(ViewGroup v, int position) {
        ImageView imageView;
        // Each child must contain a view with id R.id.check that is an ImageView, or the cast and
        // setBackgroundResource fail.
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i).findViewById(R.id.check);
            imageView = (ImageView) child;
            if (i == position) {
                // checkedMap holds the state before this tap, so true here means the user tapped
                // the row that is already selected.
                if (checkedMap.get(position)) {
                    imageView.setBackgroundResource(R.drawable.dot);
                    checkedMap.put(i, false);
                    selectIndex = -1;
                    findViewById(R.id.confirm_submit).setEnabled(false);
                    findViewById(R.id.confirm_submit).setBackgroundColor(getResources().getColor(R.color.yingmu));
                } else {
                    imageView.setBackgroundResource(R.drawable.dot_press);
                    checkedMap.put(i, true);
                    selectIndex = i;
                    findViewById(R.id.confirm_submit).setEnabled(true);
                    findViewById(R.id.confirm_submit).setBackgroundColor(getResources().getColor(R.color.eva_select));
                }
            } else {
                // Rows other than the tapped one are cleared, which keeps at most one row marked
                // in checkedMap.
                imageView.setBackgroundResource(R.drawable.dot);
                checkedMap.put(i, false);
            }
        }
    }

    /**
     * Fills the film, cinema, seat and price views, then disables submit until a method is picked.
     * It runs only after getOrderDetail succeeds, because the non-"OrderConfirm" branch reads
     * orderInfo. The caller's showDetail chooses between the two pricing branches.
     */
    private void initPage() {
        ((TextView) findViewById(R.id.seatlock_changci_textview)).setText(showDetail.getChangCi());
        ((TextView) findViewById(R.id.seatlock_yingyuan_textview)).setText(showDetail.getFilmTimeInfo().getCinemaName());
        ((TextView) findViewById(R.id.seatlock_filmName_textview)).setText(showDetail.getFilmTimeInfo().getFilmName());
        // formatString is applied to the seat info before it is shown.
        String count = StringUtil.formatString(showDetail.getSeatInfo());
        ((TextView) findViewById(R.id.seatlock_count_textview)).setText(count);
        ((TextView) findViewById(R.id.privilege_textview)).setText("团购券和抵用券");

        // Submit starts disabled; checked() enables it once a row is selected.
        findViewById(R.id.confirm_submit).setEnabled(false);
        findViewById(R.id.confirm_submit).setBackgroundColor(getResources().getColor(R.color.yingmu));

        // Limited activity orders cannot use coupons, so the privilege row is restyled and made
        // non-clickable and disabled.
        if (isLimit) {
            ((TextView) findViewById(R.id.privilege_textview)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.privilege_no_textview)).setText("活动订单不支持用券哟");
            ((TextView) findViewById(R.id.privilege_lable_textview)).setTextColor(getResources().getColor(R.color.youhui_bg));
            // setBackground(Drawable) exists only from JELLY_BEAN. Older devices use the
            // resource-id call instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                findViewById(R.id.privilege_linearlayout).setBackground(getResources().getDrawable(R.drawable.order_bg_success));
            } else {
                findViewById(R.id.privilege_linearlayout).setBackgroundResource(R.drawable.order_bg_success);
            }
            // Clickable and enabled are both turned off here. The click listener set at the end of
            // initPage is still attached, but a view that is not clickable does not deliver
            // clicks.
            findViewById(R.id.privilege_linearlayout).setClickable(false);
            findViewById(R.id.privilege_linearlayout).setEnabled(false);
        }
        // The "OrderConfirm" branch prices from the intent extras and seat-lock prices. Each of
        // these values must parse with Float.valueOf, and this branch has no try, so a bad value
        // throws out of initPage.
        float needPay = 0.0f;
        // 如果选过票，更改过金额
        if ("OrderConfirm".equals(showDetail.getActivity())) {
            // 需要支付=票款+保险费+爆米花费-活动优惠-优惠券优惠
            needPay = Float.valueOf(amount) + Float.valueOf(pPrice) + Float.valueOf(isPrice) - Float.valueOf(discount) - Float.valueOf(paidAmount);
            // Worked example: amount 60, popcorn 20, insurance 5, discount 10, paid amount 15 give
            // a need-to-pay of 60, a totalPrice string of "85.0" and a discount of 25.
            totalPrice = Float.valueOf(amount) + Float.valueOf(pPrice) + Float.valueOf(isPrice) + "";
            // 优惠金额=活动优惠+优惠卷优惠
            float discountAmount = Float.valueOf(discount) + Float.valueOf(paidAmount);
            ((TextView) findViewById(R.id.seatlock_price_textview)).setText("￥" + StringUtil.getPonitNum(2, amount));//显示总价
            ((TextView) findViewById(R.id.need_pay_textview)).setText("￥" + StringUtil.getPonitNum(2, String.valueOf(needPay)));//应付款
            ((TextView) findViewById(R.id.preferential_pay_textview)).setText("￥" + StringUtil.getPonitNum(2, String.valueOf(discountAmount)));//优惠金额=活动优惠+优惠卷优惠
            ((TextView) findViewById(R.id.pay_money_textview)).setText("￥" + StringUtil.getPonitNum(2, String.valueOf(needPay)));// 底部支付金额
            // shouldPay keeps the float computed above, which the adapter and the movie-card flow
            // use.
            shouldPay = needPay;
        } else {
            // Other callers price from showDetail's own OrderInfo, and any parse failure in this
            // branch is logged and leaves the text views and shouldPay unchanged.
            try {
                String totalP = showDetail.getOrderInfo().getAmount();
                String paidamount = showDetail.getOrderInfo().getPaidamount();
                String discount = showDetail.getOrderInfo().getDiscount();

                // Popcorn and insurance costs are count times unit price from the fetched
                // orderInfo. They stay 0 when the count is empty, so no unit price is parsed then.
                float pprice = 0.0f;
                float iprice = 0.0f;
                if (!StringUtil.isEmpty(orderInfo.getPcount())) {
                    pprice = Float.valueOf(orderInfo.getPcount()) * Float.valueOf(orderInfo.getPprice());
                }
                if (!StringUtil.isEmpty(orderInfo.getIcount())) {
                    iprice = Float.valueOf(orderInfo.getIcount()) * Float.valueOf(orderInfo.getIprice());
                }
                totalPrice = totalP;
                // These checks mark that a discount or a paid amount already applies to the order,
                // which sets the flags passed on to PrivilegeActivity.
                if (!"0.00".equals(discount)) {
                    totalPrice = String.valueOf(Double.parseDouble(totalP) - Double.parseDouble(discount));
                    isCheckInsure = true;
                    isVouchers = true;
                }
                if (!"0.0".equals(paidamount)) {
                    totalPrice = String.valueOf(Double.parseDouble(totalP) - Double.parseDouble(paidamount));
                    isCheckInsure = true;
                    isPaidamount = true;
                }
                // The final totalPrice subtracts both the paid amount and the discount from the
                // order amount. For example, an amount of 100 with paid amount 20 and discount 10
                // gives 70.0.
                totalPrice = String.valueOf(Double.parseDouble(totalP) - Double.parseDouble(paidamount) - Double.parseDouble(discount));

                // 票价=应付金额-爆米花费-保险费
                double fPrice = Double.valueOf(totalP) - pprice - iprice;

                // 优惠金额=活动优惠+优惠卷优惠
                float discountAmount = Float.valueOf(discount) + Float.valueOf(paidamount);
                ((TextView) findViewById(R.id.seatlock_price_textview)).setText("￥" + StringUtil.getPonitNum(2, String.valueOf(fPrice)));//显示总价
                ((TextView) findViewById(R.id.preferential_pay_textview)).setText("￥" + StringUtil.getPonitNum(2, String.valueOf(discountAmount)));//优惠金额

                ((TextView) findViewById(R.id.need_pay_textview)).setText("￥" + StringUtil.getPonitNum(2, totalPrice));//应付款
                ((TextView) findViewById(R.id.pay_money_textview)).setText("￥" + StringUtil.getPonitNum(2, totalPrice));//底部支付金额
                // The amount due becomes the same figure shown in need_pay and pay_money.
                shouldPay = Float.parseFloat(totalPrice);
            } catch (Exception e) {
                // Any NumberFormatException or NullPointerException from the parsing above ends up
                // here and is logged under this class name.
                SpiderLogger.getLogger().e("OrderPayActivity", e.toString());
            }
        }

        /**
         * 订单加载完毕弹框提示
         */
        new AlertDialog.Builder(OrderPayActivity.this)
                .setTitle("提示").setMessage(getResources().getString(R.string.order_alter))
                .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

        // With insurance chosen, its row shows the name, title and seat count. Coupons are turned
        // off in the same way as for limited orders.
        if (insureInfos != null) {
            findViewById(R.id.insure_top_linearlayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.insure_top_textview)).setText(
                    insureInfos.getName() + "," + insureInfos.getTitle() + showDetail.getSeatCount() + "份");
            // The unit price is cut to one decimal by getPonitNum and multiplied by the seat
            // count; for example, 2.5 for 3 seats gives 7.5.
            float price = Float.valueOf(StringUtil.getPonitNum(1, insureInfos.getPrice())) * showDetail.getSeatCount();
            ((TextView) findViewById(R.id.insuremoney_textview)).setText("￥" + StringUtil.floatToString(String.valueOf((price))));
            findViewById(R.id.insure_money_linearlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.help_view1).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.privilege_textview)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.privilege_no_textview)).setText("退票险订单不支持用券哟");
            ((TextView) findViewById(R.id.privilege_lable_textview)).setTextColor(getResources().getColor(R.color.youhui_bg));
            // This block always uses setBackgroundResource, unlike the version check in the
            // isLimit block.
            findViewById(R.id.privilege_linearlayout).setBackgroundResource(R.drawable.order_bg_success);
            findViewById(R.id.privilege_linearlayout).setClickable(false);
            findViewById(R.id.privilege_linearlayout).setEnabled(false);
        }
        // The popcorn row is shown whenever popcornInfos was passed in. If its total price does
        // not parse, the row shows 0 instead of failing.
        if (popcornInfos != null) {
            float price = 0;
            try {
                price = Float.valueOf(StringUtil.getPonitNum(1, popcornInfos.getTotlePrice()));
            } catch (Exception e) {
            }
            ((TextView) findViewById(R.id.cornpackage_top_textview)).setText(
                    showDetail.getFilmTimeInfo().getCinemaName() + popcornInfos.getTitle() + "*" + popcornInfos.getCount() + "份");
            ((TextView) findViewById(R.id.cornmoney_textview)).setText("￥" + StringUtil.floatToString(String.valueOf(price)));
            findViewById(R.id.corn_money_linearlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.cornpackage_top_linearlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.help_view2).setVisibility(View.VISIBLE);
        }
        // Listeners are attached only here, so back, coupon and submit clicks are not handled by
        // onClick until initPage has run after a successful order fetch.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.privilege_linearlayout).setOnClickListener(this);
        findViewById(R.id.confirm_submit).setOnClickListener(this);
    }

    /**
     * Runs on every resume, including the return from a payment page. It reloads the methods and
     * card balance, broadcasts a user-change, and clears the navigation flags and the click lock.
     */
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // Reloading here refreshes the list and spiderPayBalance after, for example, a movie-card
        // payment in another activity.
        loadBankPayType(activityId);
        //发送广播
        sendUserInfoChangeBrocast(true);
        isToPayPage = false;
        isToPrivilege = false;
        canClick = true;
        super.onResume();
        pause = false;
        // If the order timed out while this screen was away, it reports overtime to the caller,
        // cancels the order on the server and closes, without showing the overtime dialog.
        if (isOrderTimeOver) {
            OrderListActivity.isUpdate = true;
            Intent intent = new Intent();
            intent.putExtra("overtime", true);
            setResult(OrderConfirmActivity.REQUEST_CODE_TOPAY, intent);
            cancelOrder();
            finish();
        }
        // An intent whose "finish" extra is 99 closes this screen as soon as it resumes.
        if (getIntent().getIntExtra("finish", 0) == 99) {
            finish();
        }
    }


    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        if (!isToPrivilege && isToPayPage) {
        }
        // pause is read by showDialog, which skips the overtime dialog while this screen is not in
        // front.
        pause = true;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and routed to the same confirm dialog as the
        // on-screen back button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                orderCancelDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped first so it cannot call into this activity after the fields
        // below are cleared.
        countdownview.stop();
        // Clearing these fields makes loadBankPayType's payList check skip late replies that
        // arrive after destroy.
        showDetail = null;
        adapter = null;
        checkedMap = null;
        payList = null;
        super.onDestroy();
    }

    /**
     * 结束支付页面并返回结果
     */
    private void finishActivity(boolean isordertimeover) {
        // Stops the countdown and stores 0 as the saved order time. The result carries the
        // overtime flag and isFromOrderPayPage=true for OrderConfirmActivity, and MainApplication
        // closes the activity.
        countdownview.stop();
        SharedPreferencesUtil.saveOrderTime(this, 0L);
        Intent intent = new Intent();
        intent.putExtra("overtime", isordertimeover);
        intent.putExtra("isFromOrderPayPage", true);
        setResult(OrderConfirmActivity.REQUEST_CODE_TOPAY, intent);
        MainApplication.getInstances().finish(OrderPayActivity.this);
    }

    /**
     * 返回键取消订单
     */
    private void orderCancelDialog() {
        // Leaving through this dialog calls finishActivity(false) and sets
        // OrderListActivity.isShowTimeOver; it does not call cancelOrder.
        new AlertDialog.Builder(OrderPayActivity.this).setMessage(getResources().getString(R.string.pay_cancel))
                .setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderListActivity.isShowTimeOver = true;
                dialog.dismiss();
                finishActivity(false);
            }
        }).create().show();
    }

    /**
     * Overtime dialog from the superclass hook. It appears only while the activity is in front and
     * not finishing; otherwise the isOrderTimeOver check in onResume handles the timeout.
     */
    @Override
    public void showDialog() {
        if (!isFinishing()) {
            // When paused, nothing is shown here and no order is cancelled, so the timeout is
            // acted on by onResume or onActivityResult instead.
            if (!pause) {
                OrderListActivity.isUpdate = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.order_overtime)).setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.putExtra("overtime", true);
                                setResult(OrderConfirmActivity.REQUEST_CODE_TOPAY, intent);
                                cancelOrder();
                                finish();
                            }
                        });
                AlertDialog dialog = builder.create();
                // The dialog cannot be dismissed by back or by touching outside, so the only way
                // out is "确定", which sets the overtime result, cancels the order and finishes.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        }

    }

    /**
     * 取消订单
     */
    protected void cancelOrder() {
        // Cancels using the show id, cinema id and seat-lock order id from showDetail. The reply
        // is parsed as BaseEntity and not acted on.
        MainApplication.getRequestUtil().cancelOrder(getApplicationContext(),
                showDetail.getShowId(),
                showDetail.getFilmTimeInfo().getCinemaId(),
                showDetail.getSeatLockInfo().getOrderId(),
                new FastJsonTextHttpRespons<>(BaseEntity.class));
    }



    /**
     * Handles several result sources in turn: coupon and voucher changes under
     * REQUEST_CODE_PAYMETHOD, the resultStatus code under REQUEST_CODE_ALIPAYEASE, and, for any
     * request with data, the "result" text and the UnionPay "pay_result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tong, di;
        // Every result restarts the countdown, except a timeout found here, which cancels the
        // order and returns before the payment checks below.
        if (requestCode == REQUEST_CODE_PAYMETHOD && data != null) {
            tong = data.getStringExtra("tong");
            di = data.getStringExtra("di");
            // A non-null "tong" extra means the coupon screen returned amount, discount and paid
            // amount. They are normalised to two decimals before the new total is computed.
            if (tong != null) {
                String tong_amount = data.getStringExtra("amount");
                String tong_discount = data.getStringExtra("discount");
                String tong_paidamount = data.getStringExtra("paidamount");
                if (tong_paidamount != null) {
                    try {
                        String price = StringUtil.formatString(tong_amount);
                        price = StringUtil.getPonitNum(2, price);
                        tong_paidamount = StringUtil.getPonitNum(2, tong_paidamount);
                        tong_discount = StringUtil.getPonitNum(2, StringUtil.formatString(tong_discount));
                        // Example: an amount of 80 with paid amount 10 and discount 5 gives a
                        // total of 65 and a discount of 15. Both go through DoubleUtil.round(x, 2,
                        // 0) before display.
                        double total = Double.parseDouble(price) - Double.parseDouble(tong_paidamount) - Double.parseDouble(tong_discount);
                        double discounted = Double.parseDouble(tong_paidamount) + Double.parseDouble(tong_discount);
                        // totalPrice is what the next trip to PrivilegeActivity receives through
                        // setTotalPriceTv; shouldPay is not recomputed here.
                        totalPrice = String.valueOf(DoubleUtil.round(total, 2, 0));
                        ((TextView) findViewById(R.id.seatlock_price_textview)).setText("￥" + tong_amount);
                        ((TextView) findViewById(R.id.need_pay_textview)).setText("￥" + totalPrice);
                        ((TextView) findViewById(R.id.pay_money_textview)).setText("￥" + totalPrice);
                        ((TextView) findViewById(R.id.preferential_pay_textview)).setText("￥" + DoubleUtil.round(discounted, 2, 0));
                        // These flags go back to PrivilegeActivity on the next visit.
                        isCheckInsure = true;
                        isPaidamount = true;
                    } catch (Exception e) {
                        SpiderLogger.getLogger().e("OrderPayActivity", e.toString());
                    }
                }
            }
            // A non-null "di" extra carries a voucher discount; the total is the amount minus that
            // discount and minus the paid amount.
            if (di != null) {
                String di_discount = data.getStringExtra("discount");
                String di_amount = data.getStringExtra("amount");
                String di_paidamount = data.getStringExtra("paidamount");
                if (di_discount != null) {
                    String price = di_amount;
                    try {
                        price = StringUtil.getPonitNum(2, StringUtil.formatString(price));
                        di_discount = StringUtil.getPonitNum(2, di_discount);
                        // di_paidamount is parsed without normalising; if it is missing or not
                        // numeric, the empty catch leaves the display and totalPrice unchanged.
                        double total = Double.parseDouble(price) - Double.parseDouble(di_discount) - Double.parseDouble(di_paidamount);
                        totalPrice = String.valueOf(DoubleUtil.round(total, 2, 0));
                        ((TextView) findViewById(R.id.seatlock_price_textview)).setText("￥" + di_amount);
                        ((TextView) findViewById(R.id.need_pay_textview)).setText("￥" + totalPrice);
                        ((TextView) findViewById(R.id.pay_money_textview)).setText("￥" + totalPrice);
                        ((TextView) findViewById(R.id.preferential_pay_textview)).setText("￥" + di_discount);
                        isCheckInsure = true;
                        isVouchers = true;
                    } catch (Exception e) {

                    }
                }
            }
            // The timeout check runs after applying any new prices, so an expired order is
            // cancelled instead of having its countdown restarted.
            if (isOrderTimeOver) {
                Intent intent = new Intent();
                intent.putExtra("overtime", true);
                setResult(OrderConfirmActivity.REQUEST_CODE_TOPAY, intent);
                cancelOrder();
                finish();
                return;
            }
            // The countdown is restarted on both branches because it was stopped while the other
            // screen was open.
            countdownview.restart();
        } else {
            countdownview.restart();
        }
        /**  支付宝 */
        if (requestCode == REQUEST_CODE_ALIPAYEASE && data != null) {
            // getExtras() is dereferenced directly, so a data intent without extras would throw
            // here.
            String str = data.getExtras().getString("resultStatus");//获取支付宝支付返回结果
            if (!TextUtils.isEmpty(str)) {
                if ("9000".equals(str)) {
                    Intent intent = new Intent();
                    intent.setClass(OrderPayActivity.this, OrderPayDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    intent.putExtra("isPrivateMessage", isPrivateMessage);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    MainApplication.getInstances().finish(OrderPayActivity.this);
                } else if ("6002".equals(str)) {
                    ToastUtil.showToast(OrderPayActivity.this, getString(R.string.no_net), 2000);//6002代表网络连接出错
                } else if ("6001".equals(str)) {
                }
            }
        }
        // This generic check runs for every non-null result, whatever the request code. A
        // RESULT_OK with the text "支付成功" opens the detail screen.
        if (data != null) {
            String result = data.getExtras().getString("result");
            // The & operator evaluates both sides and combines the booleans. formatString is
            // applied to the result text before the comparison.
            if (resultCode == Activity.RESULT_OK & "支付成功".equals(StringUtil.formatString(result))) {
                Intent intent = new Intent();
                intent.setClass(OrderPayActivity.this, OrderPayDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                intent.putExtras(bundle);
                startActivity(intent);
                MainApplication.getInstances().finish(OrderPayActivity.this);
            } else if (resultCode == Activity.RESULT_CANCELED & "取消支付".equals(StringUtil.formatString(result))) {
                ToastUtil.showToast(OrderPayActivity.this, "取消支付", 2000);
            } else if (resultCode == 512 & "已受理".equals(StringUtil.formatString(result))) {

            }
            /** unionpay  */
            String str_unionpay = data.getExtras().getString("pay_result");
            // "pay_result" is the extra the UnionPay plugin sets; the value "success" opens the
            // order detail and finishes.
            if (!TextUtils.isEmpty(str_unionpay)) {
                if ("success".equals(str_unionpay)) {
                    Intent intent = new Intent();
                    intent.setClass(OrderPayActivity.this, OrderPayDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    MainApplication.getInstances().finish(OrderPayActivity.this);
                }
            }
        }
    }

    /**
     * Handles the three views registered in initPage. Submit looks up the selected method's
     * paytype and starts the matching flow, with a five-second lock against repeated taps.
     */
    @Override
    public void onClick(View v) {
        SpiderLogger.getLogger().i("orderPayClick", "" + v.getId());
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                orderCancelDialog();
                break;
            case R.id.privilege_linearlayout:
                // Marks that the user left for the coupon screen; onResume clears the flag again.
                isToPrivilege = true;
                //离开页面引导其他页面前如果用户有保险则勾选并缓存
                if (showDetail.getOrderInfo() != null && showDetail.getOrderInfo().getiFlag() != null && showDetail.getOrderInfo().getiFlag().equals("1")) {
                    // If the order already carries insurance (iFlag "1"), the insurance flag is
                    // forced on so the coupon screen sees it.
                    isCheckInsure = true;
                }
                intent.setClass(this, PrivilegeActivity.class);
                // The current totalPrice goes into showDetail so PrivilegeActivity can show it.
                // orderInfo is dereferenced for its id, which getOrderDetail must already have
                // set.
                showDetail.setTotalPriceTv(totalPrice);
                intent.putExtra("coupon", coupon);
                intent.putExtra("exchange", exchange);
                intent.putExtra("data", showDetail);
                intent.putExtra("activitylist", activityList);
                intent.putExtra("orderId", orderInfo.getOrderId());
                intent.putExtra("isCheckInsure", isCheckInsure);
                intent.putExtra("isVouchers", isVouchers);
                intent.putExtra("isPaidamount", isPaidamount);
                startActivityForResult(intent, REQUEST_CODE_PAYMETHOD);
                break;
            case R.id.confirm_submit:
                // With nothing selected the tap only shows a toast and does not take the click
                // lock.
                if(selectIndex == -1){
                    ToastUtil.showToast(this, "请选择支付方式", 2000);
                    break;
                }
                // paytype picks the flow below; payname is kept for the NetPayWebView launch in
                // mHandler.
                final String selectPayType = payList.get(selectIndex).getPaytype();//支付方式 （是判断类型）
                payname = payList.get(selectIndex).getPayname();
                // Example: a tap at 0 s starts a payment and sets canClick false; a second tap at
                // 3 s is ignored; at 5 s the posted Runnable sets it true again.
                if (canClick) {
                    canClick = false;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            canClick = true;
                        }
                    }, 5000);
                    if ("mzfb".equals(selectPayType)) {//阿里支付
                        getAliPay();
                    } else if ("wxApp".equals(selectPayType)) {//微信支付
                        MainApplication.wxOrderId = orderId;
                        // WeChat payment needs getWXAppSupportAPI() to be at least this constant;
                        // below it a toast is shown and no request is made.
                        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
                        if (isPaySupported) {
                            getAmmPay();
                        } else {
                            ToastUtil.showToast(OrderPayActivity.this, "您的手机中没有安装微信5.0及以上版本", 2000);
                        }
                    } else if ("dyk".equals(selectPayType)) {//电影卡支付
                        // This paytype opens SpiderCardActivity directly with showDetail and ui=1,
                        // without a network call first.
                        intent.setClass(this, SpiderCardActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putSerializable("data", showDetail);
                        intent.putExtra("isPrivateMessage", isPrivateMessage);
                        intent.putExtras(bundle3);
                        intent.putExtra("ui", 1);
                        startActivity(intent);
                    } else if ("mcnspay".equals(selectPayType)) {//银联支付
                        // UnionPay first fetches the order pay info, then the pay id, then starts
                        // the plugin.
                        getOrderpayInfo();
                    } else if ("bestPay".equals(selectPayType)) {//翼支付
                        getBestPayParameter();
                    } else if ("zzk".equals(selectPayType)) {//电影卡
                        validateSpiderCardStatus();
                    } else if ("mcmb".equals(selectPayType)) {
                        getFreeNetPayParameter();
                    } else {
                        // Any paytype not listed above goes through loadActivityPayURL, which
                        // opens BankPayActivity on a server-supplied URL.
                        loadActivityPayURL(payList.get(selectIndex), orderId);
                    }
                }
                break;
        }
    }

    /**
     * 验证用户的电影卡状态
     */
    private void validateSpiderCardStatus() {
        // Checks the movie-card status for this order, shows a progress dialog until onFinish, and
        // starts AuthenticationActivity for result codes "0", "1001" and "1002", passing the code,
        // balance and amount due.
        if (DeviceInfo.isNetAvailable(this)) {
            // The progress dialog opened here is closed in onFinish for success and failure alike.
            showProgressDlg(false);
            MainApplication.getRequestUtil().validateSpiderCardStatus(this, orderId, "",
                    new FastJsonTextHttpRespons<SpiderCardStatus>(SpiderCardStatus.class) {
                        @Override
                        public void onSuccess(int statusCode, SpiderCardStatus object) {
                            if (HttpURLConnection.HTTP_OK == statusCode && object != null) {
                                String mobile = StringUtil.formatString(object.getMobile());
                                String result = StringUtil.formatString(object.getResult());
                                // Codes "0" and "1002" save the returned mobile as the bound
                                // phone; "1001" saves an empty string instead. Any other code
                                // shows the server's message.
                                if ("0".equals(result)) {
                                    SharedPreferencesUtil.saveUserBindPhone(OrderPayActivity.this, mobile);
                                    AuthenticationActivity.start(OrderPayActivity.this, orderInfo.getItitle(), "1000", showDetail,
                                            isPrivateMessage, REQUEST_CODE_PAYMETHOD,
                                            spiderPayBalance, String.valueOf(shouldPay));
                                } else if ("1001".equals(result)) {
                                    SharedPreferencesUtil.saveUserBindPhone(OrderPayActivity.this, "");
                                    AuthenticationActivity.start(OrderPayActivity.this, orderInfo.getItitle(), "1001", showDetail,
                                            isPrivateMessage, REQUEST_CODE_PAYMETHOD,
                                            spiderPayBalance, String.valueOf(shouldPay));
                                } else if ("1002".equals(result)) {
                                    SharedPreferencesUtil.saveUserBindPhone(OrderPayActivity.this, mobile);
                                    AuthenticationActivity.start(OrderPayActivity.this, orderInfo.getItitle(), "1002", showDetail,
                                            isPrivateMessage, REQUEST_CODE_PAYMETHOD,
                                            spiderPayBalance, String.valueOf(shouldPay));
                                } else {
                                    ToastUtil.showToast(OrderPayActivity.this, StringUtil.formatString(object.getMessage()), 2000);
                                }
                            } else {
                                ToastUtil.showToast(OrderPayActivity.this, getString(R.string.no_net), 2000);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error) {
                            ToastUtil.showToast(OrderPayActivity.this, getString(R.string.no_net), 2000);
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDlg();
                        }
                    });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 获取网银支付参数
     */
    private void getFreeNetPayParameter() {
        // Fetches the parameters for the web bank payment. A valid reply goes to
        // freeNetPlaceOrder; failures of the request itself show nothing.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getFreeNetPayParameter(this, orderId, new FastJsonTextHttpRespons<FreeNetPay>(FreeNetPay.class) {
                @Override
                public void onSuccess(int statusCode, FreeNetPay object) {
                    if (HttpURLConnection.HTTP_OK == statusCode && object != null) {
                        freeNetPlaceOrder(object);
                    } else {
                        ToastUtil.showToast(OrderPayActivity.this, "支付失败，请重新支付", 2000);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error) {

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
     * 翼支付
     */
    private void getBestPayParameter() {
        // Fetches the order parameters for the PaymentTask. Only an HTTP 200 with result "0" goes
        // on to bestPlaceOrder.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getBestPayParameter(this, orderId, new FastJsonTextHttpRespons<BestPay>(BestPay.class) {
                @Override
                public void onSuccess(int statusCode, BestPay object) {
                    if (HttpURLConnection.HTTP_OK == statusCode && object != null && "0".equals(object.getResult())) {
                        Log.d("url", object.toString());
                        bestPlaceOrder(object);
                    } else {
                        ToastUtil.showToast(OrderPayActivity.this, "支付失败，请重新支付", 2000);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error) {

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
     * 拼接网银支付地址并打开
     */
    private void freeNetPlaceOrder(FreeNetPay bestPay) {
        // Builds a GET URL by appending the fields directly after getRequestUrl(). The server URL
        // must already end so that "BranchID=" forms the first parameter, for example with a
        // trailing "?".
        StringBuilder url = new StringBuilder();
        url.append(bestPay.getRequestUrl()).append("BranchID=").append(bestPay.getBranchID());
        url.append("&CoNo=").append(bestPay.getCono());
        url.append("&BillNo=").append(bestPay.getBillNo());
        url.append("&Amount=").append(bestPay.getAmount());
        url.append("&Date=").append(bestPay.getDate());
        url.append("&ExpireTimeSpan=").append(bestPay.getExpireTimeSpan());
        url.append("&MerchantUrl=").append(bestPay.getMerchantUrl());
        url.append("&MerchantPara=").append(bestPay.getMerchantPara());
        url.append("&MerchantCode=").append(bestPay.getMerchantCode());
        url.append("&MerchantRetUrl=").append(bestPay.getMerchantRetUrl());
        url.append("&MerchantRetPara=").append(bestPay.getMerchantRetPara());
        // The URL is handed to mHandler as message 23, which opens it in NetPayWebView.
        Message msg = new Message();
        msg.what = 23;
        Bundle bundle = new Bundle();
        bundle.putString("url", url.toString());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 翼支付
     */
    private void bestPlaceOrder(final BestPay bestPay) {
        // The fixed MERCHANTID and MERCHANTPWD strings and the fields from the server reply are
        // collected for the place-order request. Values are wrapped with formatString before
        // Hashtable.put, which rejects null values.
        paramsHashtable.put("MERCHANTID", "MERCHANT_ID_PLACEHOLDER");//必填
        paramsHashtable.put("SERVICE", "mobile.security.pay");//必填
        paramsHashtable.put("MERCHANTPWD", "MERCHANT_PWD_PLACEHOLDER");//必填
        paramsHashtable.put("BACKMERCHANTURL", StringUtil.formatString(bestPay.getBackMerchantUrl()));//必填
        paramsHashtable.put("SIGNTYPE", StringUtil.formatString(bestPay.getSignType()));//必填
        paramsHashtable.put("ORDERSEQ", StringUtil.formatString(bestPay.getBestorderid()));//必填
        paramsHashtable.put("ORDERREQTRANSEQ", StringUtil.formatString(bestPay.getOrderreqtranseq()));//必填
        paramsHashtable.put("ORDERTIME", StringUtil.formatString(bestPay.getOrderTime()));//必填
        paramsHashtable.put("ORDERVALIDITYTIME", StringUtil.formatString(bestPay.getOrdervalidiytime()));//必填
        paramsHashtable.put("ORDERAMOUNT", StringUtil.formatString(bestPay.getOrderAmount()));//必填
        paramsHashtable.put("CURTYPE", "RMB");//必填
        paramsHashtable.put("PRODUCTID", "04");
        paramsHashtable.put("BUSITYPE", "04");
        paramsHashtable.put("PRODUCTDESC", StringUtil.formatString(bestPay.getProductdesc()));
        paramsHashtable.put("PRODUCTAMOUNT", StringUtil.formatString(bestPay.getProductAmount()));
        paramsHashtable.put("ATTACHAMOUNT", StringUtil.formatString(bestPay.getAttachAmount()));
        paramsHashtable.put("CUSTOMERID", StringUtil.formatString(showDetail.getCustomerId()));
        paramsHashtable.put("ATTACH", StringUtil.formatString(bestPay.getAttach()));
        paramsHashtable.put("DIVDETAILS", StringUtil.formatString(bestPay.getDivdetails()));
        paramsHashtable.put("SUBMERCHANTID", StringUtil.formatString(bestPay.getSubmerchantid()));
        // Hashtable.put throws NullPointerException when getMac() is null. The catch logs it and
        // leaves any MAC from an earlier call in the table.
        try {
            paramsHashtable.put("MAC", bestPay.getMac());
        } catch (Exception e) {
            SpiderLogger.getLogger().e("OrderPayActivity", e.toString());
        }
        // The request is posted to a Handler created on the current thread and runs after the
        // current message.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (DeviceInfo.isNetAvailable(OrderPayActivity.this)) {
                    // All handling is in onFailure: onSuccess is empty, so the payment goes on
                    // only when the reply reaches onFailure with content.
                    MainApplication.getRequestUtil().bestPlaceOrder(OrderPayActivity.this, paramsHashtable, new FastJsonTextHttpRespons<String>(String.class) {
                        @Override
                        public void onSuccess(int statusCode, String object) {

                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error, String content) {
                            // The content is split on "&" and its first field must be "00"; for
                            // example, "00&..." proceeds, and anything else shows the failure
                            // toast.
                            if (content != null && "00".equals(content.split("&")[0])) {
                                paramsHashtable.put("MAC", StringUtil.formatString(bestPay.getBestMac()));//必填
                                // Before payment, MAC is replaced with getBestMac(). The string
                                // passed to the PaymentTask lists the same fields as the table,
                                // plus SIGN with the same value, a SUBJECT and SWTICHACC=true.
                                String str = "MERCHANTID=" + "MERCHANT_ID_PLACEHOLDER" + "&SERVICE=" + "mobile.security.pay"
                                        + "&MERCHANTPWD=" + "MERCHANT_PWD_PLACEHOLDER" + "&BACKMERCHANTURL=" + StringUtil.formatString(bestPay.getBackMerchantUrl())
                                        + "&SIGNTYPE=" + StringUtil.formatString(bestPay.getSignType()) + "&ORDERSEQ=" + StringUtil.formatString(bestPay.getBestorderid())
                                        + "&ORDERREQTRANSEQ=" + StringUtil.formatString(bestPay.getOrderreqtranseq()) + "&ORDERTIME=" + StringUtil.formatString(bestPay.getOrderTime())
                                        + "&ORDERVALIDITYTIME=" + StringUtil.formatString(bestPay.getOrdervalidiytime()) + "&ORDERAMOUNT=" + StringUtil.formatString(bestPay.getOrderAmount())
                                        + "&CURTYPE=" + "RMB" + "&PRODUCTID=" + "04" + "&BUSITYPE=" + "04" + "&PRODUCTDESC=" + StringUtil.formatString(bestPay.getProductdesc())
                                        + "&PRODUCTAMOUNT=" + StringUtil.formatString(bestPay.getProductAmount()) + "&ATTACHAMOUNT=" + StringUtil.formatString(bestPay.getAttachAmount())
                                        + "&CUSTOMERID=" + StringUtil.formatString(showDetail.getCustomerId()) + "&ATTACH=" + StringUtil.formatString(bestPay.getAttach())
                                        + "&DIVDETAILS=" + StringUtil.formatString(bestPay.getDivdetails()) + "&SUBMERCHANTID=" + StringUtil.formatString(bestPay.getSubmerchantid())
                                        + "&SIGN=" + StringUtil.formatString(bestPay.getBestMac()) + "&SUBJECT=星河影票电影票&SWTICHACC=true";
                                bestTask.pay(str);
                            } else {
                                ToastUtil.showToast(OrderPayActivity.this, "支付失败，请重新支付", 2000);
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast(OrderPayActivity.this, getString(R.string.no_net), 2000);
                }
            }
        });
    }

    /**
     * 获取支付链接
     */
    private void loadActivityPayURL(PayInfo payInfo, final String order) {
        // Fetches a pay URL for the given paytype and order and opens BankPayActivity on result
        // "0"; otherwise the server's message is shown in a dialog.
        if (DeviceInfo.isNetAvailable(this)) {
            String payType = payInfo.getPaytype();
            // The start time is logged in onFinish as the time the request took.
            final long startTime = System.currentTimeMillis();
            loadingLayout();
            MainApplication.getRequestUtil().loadActivityPayURL(getApplicationContext(),
                    order,
                    payType,
                    new FastJsonTextHttpRespons<PaymentInfo>(PaymentInfo.class) {
                        @Override
                        public void onSuccess(int statusCode, PaymentInfo object) {
                            // getResult() is dereferenced without a null check on the parsed
                            // object.
                            if (object.getResult().equals("0")) {
                                closeLoadingLayout();
                                Intent intent = new Intent();
                                intent.setClass(OrderPayActivity.this, BankPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("payname", object.getPayname());
                                bundle.putString("payurl", object.getPayurl());
                                bundle.putString("orderId", orderId);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                closeLoadingLayout();
                                msgDialog("", object.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error) {
                            closeLoadingLayout();
                            SpiderLogger.getLogger().i("loadActivityPayURL", error.toString());
                        }

                        @Override
                        public void onFinish() {
                            // onFinish also closes the loading layout, so it is closed whichever
                            // callback ran before.
                            closeLoadingLayout();
                            long endTime = System.currentTimeMillis();
                            SpiderLogger.getLogger().i("loadActivityPayURL", StringUtil.getConsumedTime(startTime, endTime));
                        }
                    });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 微信支付接口
     */
    private void getAmmPay() {
        // Requests WeChat pay parameters for orderId as JSON. On result "0" they are copied into a
        // WxInfo and sent; a different result shows the server message, and a missing field shows
        // a retry message.
        if (DeviceInfo.isNetAvailable(this)) {
            loadingLayout();
            MainApplication.getRequestUtil().getAmmPay(getApplicationContext(), orderId, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // getString throws JSONException when a key is missing, so any missing
                        // field falls to the catch below.
                        if (response.getString("result").equals("0")) {
                            closeLoadingLayout();
                            WxInfo info = new WxInfo();
                            info.setAppId(response.getString("appId"));
                            info.setNonceStr(response.getString("nonceStr"));
                            info.setPackageInfo(response.getString("package"));
                            info.setPartnerId(response.getString("partnerId"));
                            info.setPaySign(response.getString("paySign"));
                            info.setPrepayId(response.getString("prepayId"));
                            info.setTimeStamp(response.getString("timeStamp"));
                            sendPayReq(info);
                        } else {
                            closeLoadingLayout();
                            msgDialog("", response.getString("message"));
                        }
                    } catch (JSONException e) {
                        // The loading layout is closed here and again in onFinish.
                        closeLoadingLayout();
                        msgDialog("", "加载失败，请稍后重试");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    closeLoadingLayout();
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 阿里
     */
    private void getAliPay() {
        // Requests the Alipay order string as XML. The root's first child holds the result code
        // and its second child the message or order string, which goes to aliPay on "0".
        if (DeviceInfo.isNetAvailable(this)) {
            loadingLayout();
            MainApplication.getRequestUtil().getAliPay(getApplicationContext(), orderId, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] result) {
                    // A new factory is built on each reply. If the doctype feature is not
                    // supported, entity-reference expansion is turned off instead.
                    DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
                    try {
                        // 禁止 DOCTYPE，防止外部实体注入
                        df.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException e) {
                        df.setExpandEntityReferences(false);
                    }
                    // 将byte转化为String
                    String str = new String(result);
                    InputSource is = new InputSource();
                    // 让字符流处于is当中
                    is.setCharacterStream(new StringReader(str));
                    // document stays null if parsing or builder creation fails, which leads to the
                    // no-network toast below.
                    Document document = null;
                    DocumentBuilder builder;
                    try {
                        builder = df.newDocumentBuilder();
                        try {
                            document = builder.parse(is);
                        } catch (SAXException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (ParserConfigurationException e) {
                        closeLoadingLayout();
                        e.printStackTrace();
                    }

                    // A null document covers SAX and IO errors as well as builder errors; each
                    // case shows the same toast.
                    if (document == null) {
                        closeLoadingLayout();
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.no_net), 2000);
                    } else {
                        // getChildNodes includes text nodes, so the reply must have no whitespace
                        // between the root's first two elements for item(0) and item(1) to be the
                        // result and the message.
                        Element root = document.getDocumentElement();
                        NodeList nodeList = root.getChildNodes();
                        String result1 = nodeList.item(0).getFirstChild().getNodeValue();
                        String message = nodeList.item(1).getFirstChild().getNodeValue();
                        // A result of "0" (case-insensitive) marks that the pay page is opening
                        // and starts the Alipay SDK with the message.
                        if (result1.equalsIgnoreCase("0")) {
                            closeLoadingLayout();
                            isToPayPage = true;
                            aliPay(message);
                        } else {
                            closeLoadingLayout();
                            msgDialog("", message);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    closeLoadingLayout();
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPay(final String message) {
        // PayTask.pay blocks until the Alipay UI returns, so it runs on a new thread and its
        // result is posted to mHandler as message 2 for handling on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                String result = alipay.pay(message);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // A new thread is started on each call; each one posts its own message 2 when it finishes.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取订单支付信息后发起银联支付
     */
    private void getOrderpayInfo() {
        // First step of UnionPay: fetch the pay record. A valid one supplies orderPayId and
        // payAmount, and may replace orderId, before getUnionPayXml is called.
        if (DeviceInfo.isNetAvailable(this)) {
            loadingLayout();
            MainApplication.getRequestUtil().getOrderpayInfo(this, orderId, new FastJsonTextHttpRespons<OrderData>(OrderData.class) {
                @Override
                public void onSuccess(int statusCode, OrderData orderData) {
                    // Any non-200 status, non-"0" result or empty data closes the loading layout
                    // and shows the same submit-failed toast.
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        if (orderData != null && "0".equals(orderData.getResult())) {
                            if (orderData.getData() == null) {
                                closeLoadingLayout();
                                ToastUtil.showToast(OrderPayActivity.this, getString(R.string.orderpay_submit_failed), 2000);
                            } else {
                                // The server's order id replaces the local one only when it is not
                                // empty. Later success screens then use that id.
                                if (!TextUtils.isEmpty(orderData.getData().getOrderId())) {
                                    orderId = orderData.getData().getOrderId();
                                }
                                orderPayId = StringUtil.formatString(orderData.getData().getOrderPayId());
                                payAmount = StringUtil.formatString(orderData.getData().getPayAmount());
                                // The loading layout stays open here and is closed in
                                // getUnionPayXml's callbacks.
                                getUnionPayXml(orderId, orderPayId, payAmount);
                            }
                        } else {
                            closeLoadingLayout();
                            ToastUtil.showToast(OrderPayActivity.this, getString(R.string.orderpay_submit_failed), 2000);
                        }
                    } else {
                        closeLoadingLayout();
                        ToastUtil.showToast(OrderPayActivity.this, getString(R.string.orderpay_submit_failed), 2000);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error) {
                    closeLoadingLayout();
                    ToastUtil.showToast(OrderPayActivity.this, getString(R.string.orderpay_submit_failed), 2000);
                }
            });
        } else {
            ToastUtil.showToast(OrderPayActivity.this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 请求银联支付流水号并启动银联支付
     */
    private void getUnionPayXml(final String orderid, String orderpayid, String netpayamount) {
        // Second step of UnionPay: request a pay id for the order, pay record and amount, then
        // start the UnionPay plugin. Its outcome returns to onActivityResult as "pay_result".
        MainApplication.getRequestUtil().getUnionPay(this, orderid, orderpayid, netpayamount, new FastJsonTextHttpRespons<CnPayInfo>(CnPayInfo.class) {
            @Override
            public void onSuccess(int statusCode, CnPayInfo cnPay) {
                // The loading layout opened in getOrderpayInfo is closed first, whatever the
                // result.
                closeLoadingLayout();
                if (HttpURLConnection.HTTP_OK == statusCode) {
                    if (cnPay != null && "0".equals(cnPay.getResult())) {
                        if (!TextUtils.isEmpty(cnPay.getPayid())) {
                            // The plugin is started only for a non-empty pay id. An empty id with
                            // result "0" does nothing visible.
                            UPPayAssistEx.startPayByJAR(OrderPayActivity.this, PayActivity.class, null, null, cnPay.getPayid(), "00");
                        }
                    } else {
                        msgDialog("", "连接失败，请重新支付");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                closeLoadingLayout();
            }
        });
    }

    @Override
    public String getPage() {
        return "OrderPayActivity";
    }

    /**
     * 发送微信支付方式请求
     */
    private void sendPayReq(WxInfo basesBean) {
        // Copies the server's WxInfo fields into a WeChat PayReq one to one; the package field
        // maps to packageValue and the pay sign to sign.
        PayReq req = new PayReq();
        req.appId = basesBean.getAppId();
        req.partnerId = basesBean.getPartnerId();
        req.prepayId = basesBean.getPrepayId();
        req.nonceStr = basesBean.getNonceStr();
        req.timeStamp = basesBean.getTimeStamp();
        req.packageValue = basesBean.getPackageInfo();
        req.sign = basesBean.getPaySign();
        // Marks that the user is going to an external pay page; onResume clears it.
        isToPayPage = true;

        // sendReq hands the request to the WeChat app.
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }


    /**
     * 发送广播
     */
    private void sendUserInfoChangeBrocast(boolean isModifyUserInfo) {
        // Broadcasts the "com.welratec.film.userchanged" action with isModifyUserInfo; onResume
        // always passes true.
        Intent sendIntent = new Intent("com.welratec.film.userchanged");
        sendIntent.putExtra("isModifyUserInfo", isModifyUserInfo);
        sendBroadcast(sendIntent);
    }
}
