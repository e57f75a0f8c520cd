/*
 * Handles registration with a phone number. The screen pre-fills the number from an intent extra
 * and opens the keyboard after 500 ms. "Get code" checks the number, requests an SMS code and
 * starts a 60-second countdown that disables the button; every failure goes through failed(),
 * which re-enables the button and stops the countdown. "Register" validates all three inputs and
 * sends the registration request. On a "0" result with data, it stores the user id and token,
 * optionally reports to TalkingData, sets the result, finishes and then runs the cps report.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.PassPortLogin;
import com.welratec.film.entity.UserList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SoftKeyboardManager;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ClearEditText;
import com.welratec.lib.logger.SpiderLogger;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneNumActivity extends BaseActivity {
    public static final String TAG = PhoneNumActivity.class.getSimpleName();
    /**
     * This holds the activity itself and is used where "this" would refer to an anonymous callback
     * or timer task.
     */
    private Context mContext;
    @Bind(R.id.cetv_phone_num)
    ClearEditText cetvPhoneNum;
    @Bind(R.id.cetv_verify_code)
    ClearEditText cetvVerifyCode;
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @Bind(R.id.cetv_pwd)
    ClearEditText cetvPwd;
    @Bind(R.id.btn_register)
    Button btnRegister;
    /**
     * This is null whenever no countdown is active: startTime creates it lazily, and stopTime
     * cancels it and clears it.
     */
    private VerifyCode verifyCode;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonenum);
        mContext = this;
        phoneNum = getIntent().getStringExtra("phoneNum");
        // The extra is optional, and the field is pre-filled only when it is non-empty.
        if (!StringUtil.isEmpty(phoneNum)) {
            cetvPhoneNum.setText(phoneNum);
        }
        setTitle(getString(R.string.phone_register), R.color.eva_unselect, false);
        popKeyboard();
    }

    private void popKeyboard() {
        // Fires once after 500 ms to show the keyboard for the phone field; the task then cancels
        // its own Timer so the timer thread ends.
        final Timer timer = new Timer();//实例化Timer类
        timer.schedule(new TimerTask() {
            public void run() {
                SoftKeyboardManager.show(mContext, cetvPhoneNum);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the two ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_get_verify_code:
                String phone = cetvPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.phone_register_null), 2000);
                } else if (phone.length() < 11) {
                    ToastUtil.showToast(this, getString(R.string.phone_register_wrong), 2000);
                } else {
                    getVerifyCode(phone);

                }
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    /**
     * This is the shared error path for the code request. An empty string suppresses the toast
     * while still closing the loading dialog, restoring the orange "get code" button and
     * cancelling the countdown.
     */
    private void failed(String str) {
        if (!TextUtils.isEmpty(str))
            ToastUtil.showToast(this, str, 2000);
        closeLoadingDialog();
        buttonState(true, R.color.orange_ex_color, getString(R.string.register_get_yzm));
        stopTime();
    }

    private void getVerifyCode(final String mobile) {
        if (DeviceInfo.isNetAvailable(this)) {
            loadingDialog("");
            //获取短信验证码
            MainApplication.getRequestUtil().getVerifyCode(mContext, mobile, "regist", new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                @Override
                public void onSuccess(int responseCode, BaseEntity entity) {
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        if (entity != null) {
                            // A result of "0" means the code was sent. The countdown keeps
                            // running, so the button stays disabled until VerifyCode.onFinish.
                            if ("0".equals(entity.getResult())) {
                                ToastUtil.showToast(PhoneNumActivity.this, getString(R.string.yzm_send), 2000);
                                closeLoadingDialog();
                            } else {
                                String msg = StringUtil.formatString(entity.getDescription());
                                failed(msg);
                            }
                        } else {
                            failed("");
                        }
                    } else {
                        failed("");
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    failed("");
                }
            });
            // The countdown starts as soon as the request is sent, without waiting for the
            // response; any later failure stops it again through failed().
            startTime();
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    private void register() {
        final String phone = cetvPhoneNum.getText().toString().trim();
        String verifyCode = cetvVerifyCode.getText().toString().trim();
        String password = cetvPwd.getText().toString().trim();

        if (check(phone, verifyCode, password)) {
            SoftKeyboardManager.hide(this, this.getCurrentFocus().getWindowToken());
            if (DeviceInfo.isNetAvailable(this)) {
                loadingDialog(getString(R.string.is_register));
                //用户注册请求
                MainApplication.getRequestUtil().userRegister(mContext, phone, password, verifyCode, new FastJsonTextHttpRespons<UserList>(UserList.class) {
                    @Override
                    public void onSuccess(int responseCode, UserList userlist) {
                        if (HttpURLConnection.HTTP_OK == responseCode) {
                            // validServerData checks the body and closes the loading dialog on
                            // each of its failure branches.
                            validServerData(userlist, phone);
                        } else {
                            closeLoadingDialog();
                            ToastUtil.showToast(PhoneNumActivity.this, getString(R.string.register_failed), 2000);
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, Throwable throwable) {
                        closeLoadingDialog();
                        ToastUtil.showToast(PhoneNumActivity.this, getString(R.string.register_failed), 2000);
                    }
                });
            } else {
                ToastUtil.showToast(this, getString(R.string.no_net), 2000);
            }
        }
    }

    /**
     * There are three failure cases: a null body or null data shows the generic register_failed
     * text, while a result other than "0" shows the server's description instead.
     */
    private void validServerData(UserList userlist, String phone) {
        if (userlist != null) {
            if ("0".equals(userlist.getResult())) {
                PassPortLogin data = userlist.getData();
                if (data != null) {
                    saveUserInfo(data, phone);
                } else {
                    closeLoadingDialog();
                    ToastUtil.showToast(this, getResources().getString(R.string.register_failed), 2000);
                }
            } else {
                closeLoadingDialog();
                String msg = StringUtil.formatString(userlist.getDescription());
                ToastUtil.showToast(this, msg, 2000);
            }
        } else {
            closeLoadingDialog();
            ToastUtil.showToast(this, getResources().getString(R.string.register_failed), 2000);
        }
    }

    private void saveUserInfo(PassPortLogin uInfo, String phone) {
        if (uInfo != null) {
            ToastUtil.showToast(this, getResources().getString(R.string.register_success), 2000);
            String userId = StringUtil.formatString(uInfo.getUserId());
            // Only the phone and user id are stored here; the last two fields are written as empty
            // strings.
            SharedPreferencesUtil.setUserInfo(mContext, phone, userId, "", "");
            SharedPreferencesUtil.saveToken(mContext, uInfo.getSpiderToken());
            //talkingdata注册事件
            if("on".equals(SharedPreferencesUtil.getTalkingData(getApplicationContext()))) {
                TalkingDataAppCpa.onRegister(DeviceInfo.getDeviceId(getApplicationContext()));
            }

            // Tells the calling page that registration succeeded.
            setResult(MainConstants.RES_CODE_REG_SUC_AND_LOGIN);
            finish();

            // cpsActivate runs after finish() has been requested; any exception it throws is only
            // logged, so the registration result already set is kept.
            try{
                //cps用户上报
                cpsActivate();
            }catch(Exception e){
                SpiderLogger.getLogger().e(TAG,e.toString());
            }

        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast and returns
     * false. A password must be 6 to 16 characters inclusive: for example, 5 or 17 characters are
     * rejected and 16 passes.
     */
    private boolean check(String phone, String verifyCode, String password) {
        boolean result = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getResources().getString(R.string.phone_register_null), 2000);
            return result;
        } else if (!StringUtil.isPhoneNum(phone)) {
            ToastUtil.showToast(this, getResources().getString(R.string.phone_register_wrong), 2000);
            return result;
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(this, getResources().getString(R.string.yzm_input), 2000);
            return result;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getResources().getString(R.string.input_password), 2000);
            return result;
        } else if (password.length() < 6) {
            ToastUtil.showToast(this, getResources().getString(R.string.password_unenough), 2000);
            return result;
        } else if (password.length() > 16) {
            ToastUtil.showToast(this, getResources().getString(R.string.password_out_count), 2000);
            return result;
        }
        return true;
    }

    private void buttonState(boolean state, int resId, String str) {
        // Clicks are turned off while the countdown runs, so the code cannot be requested again
        // until onFinish or failed() turns them back on.
        btnGetVerifyCode.setClickable(state);
        btnGetVerifyCode.setBackgroundColor(getResources().getColor(resId));
        btnGetVerifyCode.setText(str);
    }

    private void startTime() {
        if (verifyCode == null)
            verifyCode = new VerifyCode(60000, 1000);
        verifyCode.start();
    }

    private void stopTime() {
        if (verifyCode != null) {
            verifyCode.cancel();
            // Clearing the field makes the next startTime build a fresh timer instead of
            // restarting a cancelled one.
            verifyCode = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Both inherited fields are reset before super.onResume runs.
        sNumber = 0;
        isCalling = true;
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        View focus = this.getCurrentFocus();
        // getCurrentFocus can return null when no view has focus, so the keyboard is hidden only
        // when a focused view exists.
        if (focus != null)
            SoftKeyboardManager.hide(this, focus.getWindowToken());
        // Stopping the countdown here keeps pending ticks from updating the button after the
        // activity is destroyed.
        stopTime();
        super.onDestroy();
    }

    private class VerifyCode extends CountDownTimer {
        public VerifyCode(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The button goes back to its clickable orange "get code" state once the 60 seconds
            // run out.
            buttonState(true, R.color.orange_ex_color, getString(R.string.register_get_yzm));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so for example 59400 ms remaining shows "59" on the
            // grey, unclickable button.
            buttonState(false, R.color.white_gray, String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }
}
