/*
 * Shows the signed-in user's wallet: points, vouchers, cards, a formatted amount and an optional
 * bank-card promotion. onCreate inflates, binds and styles the screen with zero placeholders.
 * onResume asks the server for wallet data every time the screen comes back to the front. A good
 * response fills the views through setCustomerDynamicInfo and stores bank_url. The "TL001" result
 * wipes the stored login state in exitState and sends the user to login. Taps on the rows open
 * detail screens and pass user_count and bank_url, which only the response handler writes.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.UserWalletInfo;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;

import java.net.HttpURLConnection;

public class MyWalletActivity extends BaseActivity {

    public static final String TAG = "MyWalletActivity";

    /**
     * Set only by a successful response; it stays null until then and is passed unchanged to the
     * bank card screen.
     */
    private String bank_url;
    /**
     * Formatted points value from the last filled response, handed to the account screen when the
     * points row is tapped.
     */
    private String user_count;
    @Bind(R.id.lay_reference_detailed) RelativeLayout layReferenceDetailed;
    @Bind(R.id.tv_reference) TextView tvReference;
    @Bind(R.id.tv_integral) TextView tvIntegral;
    @Bind(R.id.lay_integral) LinearLayout layIntegral;
    @Bind(R.id.tv_voucher) TextView tvVoucher;
    @Bind(R.id.lay_voucher) LinearLayout layVoucher;
    @Bind(R.id.tv_spider_card) TextView tvSpiderCard;
    @Bind(R.id.tv_act_first) TextView tvBankActFrist;
    @Bind(R.id.tv_act_second) TextView tvBankActSecond;
    @Bind(R.id.lay_spider_card) LinearLayout laySspiderCard;
    @Bind(R.id.lay_bankcard) LinearLayout layBankcard;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_activity);
        // Must follow setContentView, because binding looks up views in the layout that was just
        // inflated.
        ButterKnife.bind(this);
        setTitle(getString(R.string.my_wallet), R.color.white, false);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the numbers after the user comes back from any of
        // the detail screens.
        getMyWalletInfo();
    }

    private void initViews() {
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        llHeadTitle.setBackgroundColor(getResources().getColor(R.color.color_ff5958));
        findViewById(R.id.head_line).setVisibility(View.GONE);
        findViewById(R.id.iv_arrow).setBackgroundResource(R.drawable.date_navbar_arrow_selector);

        // Vouchers and cards start at "0" so they have a value before the response arrives; points
        // and the amount get no default here.
        tvVoucher.setText(Html.fromHtml(getString(R.string.wallet_quan, "0")));
        tvSpiderCard.setText(Html.fromHtml(getString(R.string.wallet_spidercard, "0")));
    }

    // 获取钱包信息
    public void getMyWalletInfo(){
        // 登录判断
        if (SharedPreferencesUtil.isLogin(this)) {
            // When no user is logged in, nothing is requested and the placeholders stay on screen.
            MainApplication.getRequestUtil().getUserWalletInfo(this, "yes",
                    new FastJsonTextHttpRespons<UserWalletInfo>(UserWalletInfo.class) {
                        @Override
                        public void onSuccess(int statusCode, UserWalletInfo response) {
                            // Views are filled only when the HTTP status is 200, the body parsed,
                            // and the result code is "0".
                            if (HttpURLConnection.HTTP_OK == statusCode && null != response && response.getResult().equals("0")) {
                                setCustomerDynamicInfo(response);
                                bank_url = response.getBankurl();
                            } else {
                                // A "TL001" result is treated as a lost login: local session data
                                // is wiped, the app-wide exit flag is set, the login screen opens
                                // and this screen closes.
                                if (null != response && response.getResult().equals("TL001")) {
                                    exitState();
                                    MainApplication.userExit = true;
                                    ActivityController.startLoginActivity(MyWalletActivity.this);
                                    finish();
                                } else {
                                    setCustomerDynamicInfo(null);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // setCustomerDynamicInfo ignores null, so this call leaves whatever
                            // the success branch wrote in place.
                            setCustomerDynamicInfo(null);
                        }
                    });
        }
    }
    /**
     * Logs the user out locally. It blanks the stored profile, bound phone, avatar and IM id, and
     * ends the chat session only if one is recorded as logged in. It then resets the IM and login
     * flags, sets both app counters back to 1, re-registers the push alias under the device MAC
     * address and empties the shared apply map.
     */
    private void exitState() {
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
    private void setCustomerDynamicInfo(UserWalletInfo response) {
        // A null response leaves every view unchanged; the tvIntegral check also skips updates
        // after unbind has cleared the fields.
        if(response != null && tvIntegral != null){
            user_count = StringUtil.formatString(response.getCustomerJiFen());
            tvIntegral.setText(Html.fromHtml(getString(R.string.wallet_jifen, user_count)));

            String qunNum = "";
            // A null or empty count is shown as "0" instead of being passed to formatString.
            if (TextUtils.isEmpty(response.getQuannum())) {
                qunNum = "0";
            } else {
                qunNum = StringUtil.formatString(response.getQuannum());
            }
            tvVoucher.setText(Html.fromHtml(getString(R.string.wallet_quan, qunNum)));

            String cardNum = "";
            if (TextUtils.isEmpty(response.getCardnum())){
                cardNum = "0";
            }else {
                cardNum = StringUtil.formatString(response.getCardnum());
            }
            tvSpiderCard.setText(Html.fromHtml(getString(R.string.wallet_spidercard, cardNum)));

            String customerZhuYuan = response.getCustomerZhuYuan();
            if (!TextUtils.isEmpty(customerZhuYuan)) {
                if (customerZhuYuan.contains(".")) {
                    // Spaces are removed and only the integer part is grouped, so "1 234.5"
                    // becomes "1234" and "5", and the fraction is appended as-is; an empty amount
                    // leaves the earlier text.
                    String stringCode[] = customerZhuYuan.replaceAll(" ", "").split("\\.");
                    tvReference.setText(StringUtil.getSplitString(stringCode[0], ",", 3) + "." + stringCode[1]);
                } else {
                    tvReference.setText(StringUtil.getSplitString(customerZhuYuan, ",", 3));
                }
            }

            // 信用卡等
            if (!StringUtil.isEmpty(response.getBankurl()) && !StringUtil.isEmpty(response.getBankdec())) {
                layBankcard.setVisibility(View.VISIBLE);
                // Comma-separated labels: "A,B,C" shows A and B and drops C; "A" or "A," shows A
                // and hides the second label.
                String[] acts = response.getBankdec().split(",");
                if (acts.length >= 2) {
                    tvBankActFrist.setVisibility(View.VISIBLE);
                    tvBankActSecond.setVisibility(View.VISIBLE);
                    tvBankActFrist.setText(acts[0]);
                    tvBankActSecond.setText(acts[1]);
                } else {
                    tvBankActFrist.setVisibility(View.VISIBLE);
                    tvBankActFrist.setText(acts[0]);
                    tvBankActSecond.setVisibility(View.GONE);
                }
            } else {
                layBankcard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A single handler for all six ids. user_count and bank_url are whatever the last successful
     * response left, or null before the first one.
     */
    @OnClick({R.id.ll_back, R.id.lay_reference_detailed,
            R.id.lay_integral, R.id.lay_voucher,
            R.id.lay_spider_card, R.id.lay_bankcard})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                MyWalletActivity.this.finish();
                break;
            case R.id.lay_reference_detailed:
                ZhuYActivity.start(MyWalletActivity.this);
                break;
            case R.id.lay_integral:
                AccountInfoActivity.start(MyWalletActivity.this, user_count);
                break;
            case R.id.lay_voucher:
                TicketsTabsActivity.start(MyWalletActivity.this);
                break;
            case R.id.lay_spider_card:
                SpiderCardActivity.start(MyWalletActivity.this);
                break;
            case R.id.lay_bankcard:
                BankCardWebView.start(MyWalletActivity.this, bank_url);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown, so late network callbacks find
        // tvIntegral null and skip the update.
        ButterKnife.unbind(this);
    }

    @Override
    public String getPage() {
        return TAG;
    }
}
