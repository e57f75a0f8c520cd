/*
 * Shows either the user's already-bound phone number or a form for binding a new one, depending on
 * a profile request made at startup. onCreate records the launch flag, then judgeBind asks the
 * server for the profile. initView and initClick run only once that request finishes, or at once
 * when offline. The unbound path goes through getCode, genVerifyCodeForPhone and a countdown timer
 * to send an SMS code, then through bindJudge and bindingPhone to submit the phone and code. The
 * server's result codes choose between a success dialog, a forced logout or a toast. isBinded,
 * isCanClick and the timer are shared between the network callbacks, the text watchers and the
 * timer.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.DynamicInfoList;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;

public class BindingPhoneActivity extends BaseActivity {

    public final static String TAG = "BindingPhoneActivity";


    @Bind(R.id.tv_submit)
    TextView tvSubmit;//提交按钮
    @Bind(R.id.tv_cerification_code)
    TextView tvCerificationCode;//验证码按钮
    @Bind(R.id.tv_phone_wrong)
    TextView tvPhoneWrong;//手机号码错误提示
    @Bind(R.id.tv_binded_phone)
    TextView tvBindedPhone;//绑定手机号显示
    @Bind(R.id.et_bdphone)
    EditText etBdPhone;//手机号码输入框
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;//获取验证码输入
    @Bind(R.id.iv_loading)
    ImageView loadingView;//获取验证码验证状态


    @Bind(R.id.binded_lay)
    View binded_lay;//已绑定手机View
    /**
     * content, explain_content and bind_bg are switched by initView between the unbound form and
     * the bound summary.
     */
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.explain_content)
    View explain_content;
    @Bind(R.id.bind_bg)
    LinearLayout bind_bg;


    /**
     * Holds the spinner animation taken from loadingView's drawable. It is set only by initClick
     * for unbound users, which is why every use checks it for null.
     */
    private AnimationDrawable loadingAd;
    /**
     * Holds the running countdown; stopTime sets it back to null, so startTime knows when to build
     * a fresh timer.
     */
    private CountDownTime verifyCode;

    /**
     * 从私信发起绑定手机则传值true
     */
    private boolean isPrivateMessage;


    private boolean isCanClick = false;//是否可以发送验证码标志


    /**
     * Set to true only by a successful profile response; offline or on any failure it stays false
     * and the form is shown.
     */
    private boolean isBinded = false;//是否已绑定


    /**
     * Countdown length in seconds; startTime multiplies it by 1000 for CountDownTimer's
     * milliseconds.
     */
    private int countDown_time = 120;

    private Handler handler = new Handler();


    /**
     * "0" is the success result for the profile, SMS-code and binding requests alike.
     */
    public final static String RESULT_CODE_ZERO = "0";//01.返回结果"0"-->成功
    /**
     * This value is sent as a request parameter when asking for a code, never compared with a
     * response.
     */
    public final static String RESULT_CODE_TWO = "2";//02."2"-->绑定短信模板
    public final static String RESULT_CODE_SIX = "006";//03.返回结果"006"-->非法的手机号码格式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdphone_activity_layout);
        setTitle(getString(R.string.bd_phone_tiltle), R.color.item_color2, false);

        // The order matters: the launch flag is read before the network request starts.
        IntentDate();
        judgeBind();
    }

    private void IntentDate() {
        isPrivateMessage = getIntent().getBooleanExtra("isPrivateMessage", false);
        if (isPrivateMessage) {
            // Only screens started with isPrivateMessage=true register themselves with the
            // application object.
            MainApplication.getInstances().addDateActivity(this);
        }
    }


    /**
     * 判断用户手机绑定情况
     */
    private void judgeBind() {
        if (DeviceInfo.isNetAvailable(this)) {
            // The empty string is passed as this request's second argument; the result is read
            // only for binding status and the phone number.
            MainApplication.getRequestUtil().getCustomerDynamicInfo(this, "", new FastJsonTextHttpRespons<DynamicInfoList>(DynamicInfoList.class) {
                @Override
                public void onSuccess(int responseCode, DynamicInfoList t) {
                    if (HttpURLConnection.HTTP_OK == responseCode && null != t) {
                        if (RESULT_CODE_ZERO.equals(t.getResult()) && null != t.getCustomerDynamicInfo()) {
                            // The phone number is saved before onFinish runs, so initView's bound
                            // branch reads the fresh number from preferences.
                            if ("y".equals(StringUtil.formatString(t.getCustomerDynamicInfo().getIsmobileverify()))) {
                                isBinded = true;
                                SharedPreferencesUtil.saveUserBindPhone(BindingPhoneActivity.this, StringUtil.formatString(t.getCustomerDynamicInfo().getMobile()));
                            }
                        }

                    }
                }

                // onFinish builds the UI whatever the outcome, so a failed or non-200 response
                // still shows the unbound form.
                @Override
                public void onFinish() {
                    initView();
                    initClick();
                }
            });
        } else {
            isBinded = false;
            initView();
            initClick();
        }
    }

    private void initClick() {

        if (!isBinded) {
            // This cast expects iv_loading's drawable to be an AnimationDrawable; any other
            // drawable type throws ClassCastException here.
            loadingAd = (AnimationDrawable) loadingView.getDrawable();

            etBdPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // isCanClick mirrors whether the phone field has text, so the countdown's
                    // onFinish can decide whether to re-enable the code button.
                    if (TextUtils.isEmpty(s)) {
                        tvCerificationCode.setEnabled(false);
                        isCanClick = false;
                    } else {
                        tvCerificationCode.setEnabled(true);
                        isCanClick = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etVerificationCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Both the enabled state and the colours of the submit button follow whether a
                    // code has been typed; an empty field greys it out and disables it.
                    if (TextUtils.isEmpty(s)) {
                        tvSubmit.setBackgroundColor(getResources().getColor(R.color.edit_color));
                        tvSubmit.setTextColor(getResources().getColor(R.color.round_gray));
                        tvSubmit.setEnabled(false);
                    } else {
                        tvSubmit.setBackgroundResource(R.drawable.button_coclor_selector);
                        tvSubmit.setTextColor(getResources().getColor(R.color.white));
                        tvSubmit.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


    }

    private void initView() {
        if (!isBinded) {
            binded_lay.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            explain_content.setVisibility(View.VISIBLE);
            // setBackground exists from JELLY_BEAN. With ">", JELLY_BEAN itself also takes the
            // older setBackgroundDrawable path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                bind_bg.setBackground(getResources().getDrawable(R.drawable.login_bg));
            } else {
                bind_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_bg));
            }

        } else {
            binded_lay.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            explain_content.setVisibility(View.GONE);
            bind_bg.setBackgroundColor(getResources().getColor(R.color.white));
            // The number comes from preferences, so it is whatever judgeBind saved just before,
            // passed through formatString and replacePhone.
            String bindedphone = StringUtil.replacePhone(StringUtil.formatString(SharedPreferencesUtil.getUserBindPhone(getApplicationContext())));
            tvBindedPhone.setText(getString(R.string.binded_phone, bindedphone));
        }
    }


    @OnClick({R.id.ll_back, R.id.tv_cerification_code, R.id.tv_submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                // finish only schedules the close, so stopTime still runs and cancels any
                // countdown before the screen goes.
                finish();
                stopTime();
                break;
            case R.id.tv_cerification_code://获取验证码
                // The old phone error text is cleared before the new request.
                tvPhoneWrong.setText("");
                getCode();
                break;

            case R.id.tv_submit://提交
                bindJudge();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // finish runs before the superclass handles the back press.
        finish();
        super.onBackPressed();
    }

    /**
     * 判断用户输入的手机和验证码
     */
    private void bindJudge() {
        if (DeviceInfo.isNetAvailable(getApplicationContext())) {
            final String mobile = etBdPhone.getText().toString().trim();
            String random = etVerificationCode.getText().toString().trim();
            // The check is on trimmed length only. For example, "13800000000" (11 characters)
            // passes, while a 10-digit entry shows the wrong-phone toast and sends nothing.
            if (TextUtils.isEmpty(mobile) || 11 != mobile.length()) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.bd_wrong_phone), 2000);
            } else {
                if (TextUtils.isEmpty(random)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.bd_wrong_code), 2000);
                } else {
                    // Code presence is checked only after the phone passes, so at most one error
                    // toast is shown per tap.
                    bindingPhone(mobile, random);
                }
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.no_net), 2000);
        }

    }


    /**
     * 绑定手机号码
     *
     * @param mobile 手机号码
     * @param random 验证码
     */

    private void bindingPhone(final String mobile, String random) {


        // loadingLayout is paired with closeLoadingLayout in onFinish, which runs after success
        // and failure alike.
        loadingLayout();
        MainApplication.getRequestUtil().bindingPhone(this, mobile, random, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(int responseCode, BaseEntity object) {
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    // A 200 response with a null body shows nothing.
                    if (null != object) {
                        if (RESULT_CODE_ZERO.equals(object.getResult())) {//绑定成功
                            stopTime();
                            finishDialog(mobile);
                        } else if ("TL001".equals(object.getResult())) {
                            exitState();
                            MainApplication.userExit = true;
                            ActivityController.startLoginActivity(BindingPhoneActivity.this);
                            stopTime();
                            finish();
                        } else {
                            // Any other result code shows the server's own message.
                            ToastUtil.showToast(getApplicationContext(), object.getMessage(), 2000);
                        }
                    }

                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.bd_failed), 2000);
                }
            }

            @Override
            public void onFailure(int responseCode, Throwable throwable) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.bd_failed), 2000);
            }

            @Override
            public void onFinish() {
                closeLoadingLayout();
            }
        });
    }


    private void exitState() {
        // Clears stored user data, bound phone, head URL and IM id; the chat logout runs only when
        // the IM login flag says a session exists.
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
        // The push alias is reset to the device's local MAC address.
        JPushInterface.setAlias(this, DeviceInfo.getLocalMacAddress(this), null);
        MainApplication.getApplyMap().clear();
    }


    private void finishDialog(final String phone) {
        // The dialog has a single negative button. Because the builder is left cancelable, closing
        // it with back skips the save, the result code and finish.
        AlertDialog bindDialog = new AlertDialog.Builder(this, R.style.PauseDialog)
                .setTitle(getString(R.string.date_prompt))
                .setMessage(getString(R.string.bd_finish))
                .setNegativeButton(getString(R.string.bd_goback), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new phone is stored locally only here, then result code 401 tells
                        // the calling activity that binding succeeded.
                        SharedPreferencesUtil.saveUserBindPhone(getApplicationContext(), phone);
                        dialog.dismiss();
                        setResult(401);
                        finish();
                    }
                }).create();
        bindDialog.show();


    }


    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etBdPhone.getText().toString().trim();
        // An empty phone does nothing at all; the button is normally disabled then by the phone
        // watcher.
        if (!TextUtils.isEmpty(phone)) {
            if (11 != phone.length()) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.bd_wrong_phone), 2000);
            } else {
                if (DeviceInfo.isNetAvailable(getApplicationContext())) {
                    // The code button is hidden and the spinner shown while the request runs;
                    // onFinish in genVerifyCodeForPhone undoes both.
                    tvCerificationCode.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    if (loadingAd != null && !loadingAd.isRunning()) {
                        loadingAd.start();
                    }
                    genVerifyCodeForPhone(phone);
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.no_net), 2000);
                }
            }
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     */
    private void genVerifyCodeForPhone(String mobile) {
        MainApplication.getRequestUtil().genVerifyCodeForPhone(this, mobile, RESULT_CODE_TWO, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(int responseCode, BaseEntity object) {
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    if (null != object) {
                        if (RESULT_CODE_ZERO.equals(object.getResult())) {//获取验证码成功
                            // The countdown starts only on a "0" result, so a failed request lets
                            // the user retry at once.
                            startTime();
                            ToastUtil.showToast(BindingPhoneActivity.this, getString(R.string.yzm_send), 2000);
                        } else if (RESULT_CODE_SIX.equals(object.getResult())) {//手机号码非法
                            ToastUtil.showToast(BindingPhoneActivity.this, getString(R.string.bd_phone_wrong), 2000);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), StringUtil.formatString(object.getMessage()), 2000);
                        }
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.no_net), 2000);
                }
            }

            @Override
            public void onFailure(int responseCode, Throwable throwable) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.no_net), 2000);
            }

            @Override
            public void onFinish() {
                // This restores the button after every outcome. On success the countdown that has
                // already started takes over its text and enabled state.
                loadingView.setVisibility(View.GONE);
                if (loadingAd != null && loadingAd.isRunning()) {
                    loadingAd.stop();
                }
                tvCerificationCode.setVisibility(View.VISIBLE);
            }
        });

    }


    private void startTime() {
        // A timer that still exists is reused, and start restarts it from the full 120000 ms.
        if (null == verifyCode) {
            // For example, 120 s × 1000 = 120000 ms total with a tick every 1000 ms.
            verifyCode = new CountDownTime(countDown_time * 1000, 1000);
        }
        verifyCode.start();
    }


    private void stopTime() {
        if (null != verifyCode) {
            // After cancel the reference is dropped, so the next startTime builds a new timer.
            verifyCode.cancel();
            verifyCode = null;
        }
    }


    /**
     * 自定义倒计时函数
     */
    class CountDownTime extends CountDownTimer {


        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }


        @Override
        public void onTick(long millisUntilFinished) {
            // The binder's unbind can null this field, so every tick checks it before touching the
            // view.
            if (null != tvCerificationCode) {
                // Integer division truncates, so 119999 ms left shows "119秒". The button is
                // disabled again on every tick.
                tvCerificationCode.setText((millisUntilFinished / 1000) + "秒");
                tvCerificationCode.setTextColor(getResources().getColor(R.color.date_film_actor));
                tvCerificationCode.setEnabled(false);
            }

        }


        @Override
        public void onFinish() {


            if (null != tvCerificationCode) {

                tvCerificationCode.setText(getString(R.string.bd_phone_get_yzm));
                tvCerificationCode.setTextColor(getResources().getColor(R.color.verify_bind));
                // The button is re-enabled only if the phone field held text at its last change;
                // otherwise it stays disabled until the user types.
                if (isCanClick)
                    tvCerificationCode.setEnabled(true);

            }

        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps further ticks from reaching this activity's views after it is
        // destroyed.
        stopTime();
        if (null != handler)
            handler = null;
    }

    @Override
    public String getPage() {
        // The page name reported to BaseActivity is this class's TAG constant.
        return TAG;
    }
}
