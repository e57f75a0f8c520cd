/*
 * Runs the first step of password recovery by phone. The user enters a phone number, asks the
 * server for a verification code and types it in, and the server then checks the pair before
 * ForgetPwdStepTwo opens with both values. onClick sends taps to getVerifyCode and
 * validateUniqueCode; each shows a loading dialog, sends a request through the application's
 * request utility and reacts in its callbacks. A VerifyCode countdown locks the code button for
 * two minutes after a code is sent, and all restyling of that button goes through buttonState. The
 * fields phoneNum, rondom and nextSuccess carry state from a click into the asynchronous
 * callbacks.
 */
package com.welratec.film;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SoftKeyboardManager;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ClearEditText;

import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码第一页
 */
public class ForgetForPhoneActivty extends BaseActivity {
    public static final String TAG = "ForgetForPhoneActivty";
    private Context mContext;
    private String phoneNum;//手机号
    private String rondom;//验证码
    /**
     * Written by validateUniqueCode's onSuccess and onFailure and read in its onFinish, which
     * opens the next step only when this is true.
     */
    private boolean nextSuccess; //判断是否  点击下一步成功
    @Bind(R.id.ll_head_title)
    LinearLayout llTitle;
    @Bind(R.id.cetv_phone_num)
    ClearEditText cetvPhoneNum; //手机号

    @Bind(R.id.cetv_verify_code)
    ClearEditText cetvVerifyCode;//验证码

    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;//验证码按钮

    @Bind(R.id.btn_next)
    Button btnRegister;//下一步按钮

    /**
     * 获取验证码倒计时
     */
    private VerifyCode verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTitle, initView and the llTitle background below all work on views of this layout, so
        // they run after it is set.
        setContentView(R.layout.activity_forget_for_phone_activty);
        mContext = this;
        setTitle(getString(R.string.findbytel), R.color.item_color2, false);
        llTitle.setBackgroundColor(getResources().getColor(R.color.nearby_people_title_bg));
        initView();
        // The keyboard appears about half a second later, from popKeyboard's timer, not
        // immediately.
        popKeyboard();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Next starts disabled with the pressed background; only the code field's watcher below
        // can turn it on.
        btnRegister.setEnabled(false);
        btnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pressed_bg));
        cetvVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked: 5 characters keeps Next disabled, 6 or more enables
                // it, and deleting back below 6 disables it again. Digits and content are
                // validated later by check and by the server.
                if (s.toString().length() >= 6) {
                    btnRegister.setEnabled(true);
                    btnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_nopress_bg));
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pressed_bg));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify_code://获取验证码
                String phone;//手机号
                phone = cetvPhoneNum.getText().toString().trim();
                // 验证用户输入
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.phone_register_null), 2000);
                    return;
                }
                // Only a length under 11 is rejected here. The stricter StringUtil.isPhoneNum test
                // runs only when Next is pressed, so a 12-character entry still triggers a code
                // request.
                if (phone.length() < 11) {
                    ToastUtil.showToast(this, getString(R.string.phone_register_wrong), 2000);
                    return;
                }
                getVerifyCode(phone);
                break;
            case R.id.btn_next://下一步
                // Stored in fields, not locals, because validateUniqueCode's onFinish reads
                // phoneNum and rondom to fill the intent for the next step.
                phoneNum = cetvPhoneNum.getText().toString().trim();
                rondom = cetvVerifyCode.getText().toString().trim();
                if (check(phoneNum, rondom)) {
                    validateUniqueCode(rondom, phoneNum);
                }
                break;
            case R.id.ll_back:
                // Hides the keyboard for the focused view before closing this screen.
                SoftKeyboardManager.hide(this, getCurrentFocus().getWindowToken());
                finish();
                break;
            default:
                break;
        }
        // The base handler runs for every branch except the two early returns on bad phone input,
        // which skip it.
        super.onClick(v);
    }


    /**
     * 检测验证
     */
    private boolean check(String phone, String verifyCode) {
        // Stops at the first failing rule and shows only its toast. It returns true only when the
        // phone is non-empty, passes StringUtil.isPhoneNum and a code has been entered.
        boolean flag = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getResources().getString(R.string.phone_register_null), 2000);
        } else if (!StringUtil.isPhoneNum(phone)) {
            ToastUtil.showToast(this, getResources().getString(R.string.phone_register_wrong), 2000);
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(this, getResources().getString(R.string.yzm_input), 2000);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 唯一校验码
     *
     * @param random 验证码
     * @param tel    手机号
     */
    private void validateUniqueCode(String random, final String tel) {
        // Without a network only a toast appears; no request is sent and the dialog is not shown.
        if (DeviceInfo.isNetAvailable(this)) {
            loadingDialog("");
            SoftKeyboardManager.hide(this, getCurrentFocus().getWindowToken());
            MainApplication.getRequestUtil().
                    validateUniqueCode(this, tel, "forgetPassword", random, "forgetPassword", "", new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                        @Override
                        public void onSuccess(int statusCode, BaseEntity t) {
                            if (HttpURLConnection.HTTP_OK == statusCode && null != t) {
                                // A result of "0" marks the code as accepted; any other result
                                // keeps the flag false and shows the server's message.
                                if ("0".equals(t.getResult())) {
                                    nextSuccess = true;
                                } else {
                                    nextSuccess = false;
                                    ToastUtil.showToast(ForgetForPhoneActivty.this, t.getMessage(), 2000);
                                }
                            } else {
                                // A status other than 200, or an empty body, gets the same
                                // no-network toast as a failed request.
                                nextSuccess = false;
                                ToastUtil.showToast(ForgetForPhoneActivty.this, getString(R.string.no_net), 2000);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable throwable) {
                            nextSuccess = false;
                            ToastUtil.showToast(ForgetForPhoneActivty.this, getString(R.string.no_net), 2000);

                        }

                        @Override
                        public void onFinish() {
                            // Navigation is decided here, from the flag set in onSuccess or
                            // onFailure, after the dialog is closed. This activity is not
                            // finished, so it stays beneath ForgetPwdStepTwo.
                            closeLoadingDialog();
                            if (nextSuccess) {
                                Intent intent = new Intent();
                                intent.setClass(ForgetForPhoneActivty.this, ForgetPwdStepTwo.class);
                                // The keys "phoneNum" and "verfyCode" must match the ones
                                // ForgetPwdStepTwo reads in its initView.
                                intent.putExtra("phoneNum", phoneNum);
                                intent.putExtra("verfyCode", rondom);
                                startActivity(intent);
                            }
                        }
                    });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    private void getVerifyCode(String mobile) {
        if (DeviceInfo.isNetAvailable(this)) {
            loadingDialog("");
            MainApplication.getRequestUtil().
                    genVerifyCodeForPhone(mContext, mobile, "1", new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                        @Override
                        public void onSuccess(int statusCode, BaseEntity t) {
                            // Every branch ends by closing the loading dialog: directly for "0",
                            // inside updateDialog for "005", and through failed for every other
                            // outcome.
                            if (HttpURLConnection.HTTP_OK == statusCode) {
                                if (null != t) {
                                    // Result "0": the code was sent, so the 120-second countdown
                                    // starts and locks the button.
                                    if ("0".equals(t.getResult())) {
                                        ToastUtil.showToast(ForgetForPhoneActivty.this, getString(R.string.yzm_send), 2000);
                                        startTime();
                                        closeLoadingDialog();
                                    } else if (t.getResult().equals("005")) {
                                        updateDialog("");
                                    } else {
                                        // Other results reset the button and cancel any countdown
                                        // through failed, which shows the server message after
                                        // StringUtil.formatString.
                                        failed(StringUtil.formatString(t.getMessage()));
                                    }
                                } else {
                                    // An empty string makes failed skip its toast, so a missing
                                    // body only resets the button.
                                    failed("");
                                }
                            } else {
                                failed("");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable throwable) {
                            failed("");
                        }
                    });
        } else {

            ToastUtil.showToast(this, getString(R.string.no_net), 2000);

        }

    }

    /**
     * 弹出键盘
     */
    private void popKeyboard() {
        // A one-shot java.util.Timer waits 500 ms, then shows the keyboard for the phone field. It
        // cancels itself afterwards so its thread ends. The task runs on the timer's own thread,
        // not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SoftKeyboardManager.show(mContext, cetvPhoneNum);
                timer.cancel();
            }
        }, 500);

    }

    protected void updateDialog(String msg) {
        // The loading dialog from getVerifyCode is closed first so that only this dialog remains.
        closeLoadingDialog();
        String message = getString(R.string.msgphone);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.date_prompt))
                .setMessage(message)
                .setPositiveButton(
                        getString(R.string.regist),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent();
                                intent.setClass(ForgetForPhoneActivty.this,PhoneNumActivity.class);
                                // The phone number is read from the field when the button is
                                // tapped, not taken from the value sent with the request.
                                intent.putExtra("phoneNum", cetvPhoneNum.getText().toString().trim());
                                mContext.startActivity(intent);
                                MainApplication.getInstances().exit(false);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel and the back key both just dismiss the dialog, leaving
                                // this screen as it was.
                                dialog.dismiss();
                            }
                        }).setCancelable(true).show();
    }

    /**
     * Shared failure path for code requests. A non-empty str is shown as a toast, so failed("")
     * only resets the UI. It then re-enables the button in red with its original label and cancels
     * any countdown.
     */
    private void failed(String str) {
        if (!(TextUtils.isEmpty(str))) {
            ToastUtil.showToast(this, str, 2000);
        }
        closeLoadingDialog();
        buttonState(true, R.drawable.shape_red_circle, getString(R.string.register_get_yzm), R.color.nav_tv_red);
        stopTime();
    }


    /**
     * Each tick shows the whole seconds left, for example 119500 ms becomes "119秒", with the
     * button unclickable and grey. onFinish restores the clickable red state and original label.
     */
    private class VerifyCode extends CountDownTimer {
        public VerifyCode(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            buttonState(true, R.drawable.shape_red_circle, getString(R.string.register_get_yzm), R.color.nav_tv_red);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            buttonState(false, R.drawable.shape_gray_circle, String.valueOf(millisUntilFinished / 1000) + "秒", R.color.date_film_actor);
        }
    }


    /**
     * 计时器开始
     */
    private void startTime() {
        // An existing timer is reused, so start restarts the same 120-second countdown with
        // 1-second ticks. stopTime is the only place that drops it; a timer that ran out by itself
        // stays set.
        if (verifyCode == null) {
            verifyCode = new VerifyCode(120 * 1000, 1000);
        }
        verifyCode.start();
    }

    /**
     * 计时器结束
     */
    private void stopTime() {
        // Does nothing when no timer exists; otherwise it cancels the timer and clears the field,
        // so the next startTime builds a new one.
        if (verifyCode != null) {
            verifyCode.cancel();
            verifyCode = null;
        }

    }

    /**
     * @param b         ：控件是否可点击
     * @param drawAbleR ：控件显示的背景Id R.drable
     * @param text      ：显示的文本内容
     * @param textColor ：显示的字体颜色 R.color.
     */
    private void buttonState(boolean b, int drawAbleR, String text, int textColor) {
        // Uses setClickable, not setEnabled, so the locked button still looks enabled apart from
        // the grey background and colour passed in.
        btnGetVerifyCode.setClickable(b);
        btnGetVerifyCode.setBackgroundResource(drawAbleR);
        btnGetVerifyCode.setText(text);
        btnGetVerifyCode.setTextColor(getResources().getColor(textColor));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing may hold focus when the activity pauses, so the keyboard is hidden only if a
        // focused view exists.
        View focus = getCurrentFocus();
        if (focus != null)
            SoftKeyboardManager.hide(this, focus.getWindowToken());
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops later ticks from restyling the button after this activity is
        // destroyed.
        stopTime();
        super.onDestroy();
    }

    public static Activity getContext() {
        // Returns whatever ForgetActivity.getContext returns; nothing here refers to this
        // activity.
        return ForgetActivity.getContext();
    }

    @Override
    protected String getPage() {
        return null;
    }
}
