/*
 * Shows the user's points balance and a daily check-in button. onCreate reads the count passed in
 * start's intent extra and puts it in the label. It then asks the server for dynamic info that may
 * refresh the balance and set the button's state. click sends each tap to check-in, the help
 * screen or finish. Both requests first check the network and otherwise show a toast. Their
 * callbacks act only on HTTP 200 and result code "0", plus "1" for check-in.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.DynamicInfoList;
import com.welratec.film.entity.UserJiFen;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;

public class AccountInfoActivity extends BaseActivity {

    public static final String TAG = "AccountInfoActivity";
    /**
     * Extra key shared by start, which writes it, and IntentDate, which reads it.
     */
    public static final String USER_COUNT = "userCount";

    @Bind(R.id.get_btn)
    Button daily_button;
    @Bind(R.id.your_acount)
    TextView your_acount;

    private String user_count;
    /**
     * Set from the server's flag: true when it reports "0", which leads to a disabled gray button.
     */
    private boolean isGetEveryDayPoint = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acountinfo_activity);
        setTitle(getString(R.string.account_title), R.color.eva_unselect, false);
        // IntentDate must run before initViews because initViews shows user_count. The request
        // that follows may later replace that text.
        IntentDate();
        initViews();
        getCustomerDynamicInfo();

    }

    private void IntentDate() {
        user_count = getIntent().getStringExtra(USER_COUNT);
    }

    private void initViews() {

        your_acount.setText(user_count);

    }

    @OnClick({R.id.get_btn, R.id.more_ntegral, R.id.common_question, R.id.ll_back})
    public void click(View v) {
        // Only the four ids bound to this method arrive here, and any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.get_btn:
                submitDailyCheck();
                break;
            case R.id.more_ntegral:
                // The more-points and common-question entries both open the same help screen.
                IntegralHelpActivity.statr(this);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.common_question:
                IntegralHelpActivity.statr(this);
                break;
        }
    }

    /**
     * 设置按钮是否可点
     *
     * @param enable 是否可点
     * @param str 按钮显示文字
     */
    private void setButton(boolean enable, String str, int color) {
        // A non-clickable button stays visible but ignores taps. color is an already resolved
        // color value, not a resource id.
        daily_button.setClickable(enable);
        daily_button.setText(str);
        daily_button.setBackgroundColor(color);


    }

    /**
     * 获取用户受动信息接口
     */
    private void getCustomerDynamicInfo() {
        // When offline no request is sent, so the label keeps the intent's count and the button
        // keeps its layout state.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getCustomerDynamicInfo(this, "", new FastJsonTextHttpRespons<DynamicInfoList>(DynamicInfoList.class) {
                @Override
                public void onSuccess(int statusCode, DynamicInfoList entity) {
                    // Non-200 statuses, non-"0" results and a null info object are ignored without
                    // any message.
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        if ("0".equals(entity.getResult())) {
                            if (entity.getCustomerDynamicInfo() != null) {
                                // An empty points string leaves the earlier text, such as the
                                // count from the intent.
                                if (!TextUtils.isEmpty(entity.getCustomerDynamicInfo().getCustomerJiFen())) {
                                    your_acount.setText(entity.getCustomerDynamicInfo().getCustomerJiFen());
                                }
                                if (!TextUtils.isEmpty(entity.getCustomerDynamicInfo().getIsGetEveryDayPoint())) {
                                    // Example: "0" sets the flag true and the button becomes
                                    // disabled and gray. "1" or any other non-empty value enables
                                    // it in red. An empty value skips the button update
                                    // altogether.
                                    if ("0".equals(entity.getCustomerDynamicInfo().getIsGetEveryDayPoint())) {

                                        isGetEveryDayPoint = true;

                                    } else {
                                        isGetEveryDayPoint = false;
                                    }

                                    if (!isGetEveryDayPoint) {
                                        setButton(true, getResources().getString(R.string.receive_points_everyday), getResources().getColor(R.color.nav_tv_red));
                                    } else {
                                        setButton(false, getResources().getString(R.string.ischecked), getResources().getColor(R.color.account_gray));

                                    }
                                }
                            }
                        }
                    }
                }

            });
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.no_net), 2000);
        }
    }

    /**
     * 每日签到接口
     */
    private void submitDailyCheck() {
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().submitDailyCheck(this, new FastJsonTextHttpRespons<UserJiFen>(UserJiFen.class) {
                @Override
                public void onSuccess(int statusCode, UserJiFen entity) {
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        // Result "0" shows a success toast, updates the balance and disables the
                        // button. "1" shows the server message and also disables it. Any other
                        // code shows the message but leaves the button enabled, so the user can
                        // tap again.
                        if ("0".equals(entity.getResult())) {
                            ToastUtil.showToast(AccountInfoActivity.this, StringUtil.formatString(getString(R.string.acountinfo_success)), 2000);

                            // An empty points value keeps the balance already shown.
                            if (!TextUtils.isEmpty(entity.getOrderpoints())) {
                                your_acount.setText(entity.getOrderpoints());
                            }
                            //签到成功后设置按钮不可点 灰
                            setButton(false, getResources().getString(R.string.ischecked), getResources().getColor(R.color.account_gray));
                        } else if ("1".equals(entity.getResult())) {
                            ToastUtil.showToast(AccountInfoActivity.this, StringUtil.formatString(entity.getMessage()), 2000);
                            setButton(false, getResources().getString(R.string.ischecked), getResources().getColor(R.color.account_gray));

                        } else {
                            ToastUtil.showToast(AccountInfoActivity.this, StringUtil.formatString(entity.getMessage()), 2000);
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.no_net), 2000);
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }

    /**
     * Entry point for opening this screen; user_count travels as the USER_COUNT extra that
     * IntentDate reads back.
     */
    public static void start(Context context, String user_count) {

        Intent intent = new Intent(context, AccountInfoActivity.class);
        intent.putExtra(USER_COUNT, user_count);
        context.startActivity(intent);

    }

}
