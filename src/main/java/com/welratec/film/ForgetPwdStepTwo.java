/*
 * Second step of password recovery. It receives the phone number and code that
 * ForgetForPhoneActivty passes as the "phoneNum" and "verfyCode" extras, collects a new password
 * twice, and sends all three through the request utility's forgetPassword call. Text watchers on
 * both password fields enable the submit button, while check applies the content rules only when
 * the button is tapped. On a "0" result the success screen opens and this activity finishes; any
 * other outcome shows a toast and keeps the form.
 */
package com.welratec.film;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SoftKeyboardManager;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ClearEditText;

import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置密码页面。
 * 密码  确认密码。
 */
public class ForgetPwdStepTwo extends BaseActivity {
    @Bind(R.id.ll_go_home)
    LinearLayout ll_go_home;
    @Bind(R.id.ll_head_title)
    LinearLayout llTitle;
    @Bind(R.id.cetv_pwd_first)
    ClearEditText ctv_new_pwd;

    @Bind(R.id.cetv_pwd_second)
    ClearEditText ctv_confirm_pwd;

    @Bind(R.id.btn_next)
    Button btnSubmit;
    private String phoneNum;//手机号
    private String verfyCode;//获取验证码

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step_two);
        mContext = this;
        setTitle(getString(R.string.findbyteltwo), R.color.item_color2, false);
        llTitle.setBackgroundColor(getResources().getColor(R.color.nearby_people_title_bg));
        popKeyboard();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
     ll_go_home.setVisibility(View.GONE);
		// getStringExtra gives null for an extra that is absent; both values are sent to the
		// server as they are.
		phoneNum = getIntent().getStringExtra("phoneNum");
    	verfyCode = getIntent().getStringExtra("verfyCode");
    	// Submit starts disabled and grey until a watcher sees six or more characters.
    	btnSubmit.setEnabled(false);
		btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pressed_bg));

        // Each watcher keeps a reference to its own field, so afterTextChanged can tell which
        // field changed.
        ctv_new_pwd.addTextChangedListener(new MyEditTextWacher(ctv_new_pwd));//监听密码
        ctv_confirm_pwd.addTextChangedListener(new MyEditTextWacher(ctv_confirm_pwd));//监听密码
    }

    /**
     * 弹出键盘
     */
    private void popKeyboard() {
        // Same one-shot 500 ms timer as the first step, but it raises the keyboard for the
        // new-password field; the task runs on the timer's thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
            	
                SoftKeyboardManager.show(mContext, ctv_new_pwd);
                timer.cancel();
            }
        }, 500);

    }

    /*监听密码序列*/
    class MyEditTextWacher implements TextWatcher {
        private ClearEditText editTextView;
        public MyEditTextWacher(ClearEditText editTextView) {
            this.editTextView = editTextView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
			
            // Both branches apply the same six-character rule to the field just edited, so the
            // button follows the most recent edit. For example, a 6-character new password
            // followed by a 3-character confirmation leaves it disabled, and editing the first
            // field back to 6 characters enables it again.
            switch (editTextView.getId()){
            	case R.id.cetv_pwd_first://监听密码
            		if (editable.toString().length() >= 6) {
            			btnSubmit.setEnabled(true);
						btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_nopress_bg));
            		}else{
            			btnSubmit.setEnabled(false);
						btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pressed_bg));
            		}
            		break;
            	case R.id.cetv_pwd_second:
            		if (editable.toString().length() >= 6) {
            			btnSubmit.setEnabled(true);
						btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_nopress_bg));

            		}else{
            			btnSubmit.setEnabled(false);
						btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pressed_bg));
            		}
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String newPassword = ctv_new_pwd.getText().toString().trim();
                String confirmPwd = ctv_confirm_pwd.getText().toString().trim();
                // check takes the confirmation first and the new password second, in the order of
                // its parameters.
                if (check(confirmPwd, newPassword)) {
                    commit(newPassword, phoneNum, verfyCode);
                }
                break;
        }
        super.onClick(v);
    }

    /**
     * 提交
     *
     * @param newPassword 密码
     * @param phoneNum    手机号
     * @param verfynum    验证码
     */
    private void commit(String newPassword, String phoneNum, String verfynum) {
        // When no network is available nothing is sent and no message is shown.
        if (DeviceInfo.isNetAvailable(this)) {
            loadingDialog("");
            SoftKeyboardManager.hide(this, getCurrentFocus().getWindowToken());
            MainApplication.getRequestUtil().
                    forgetPassword(mContext, phoneNum, verfynum, newPassword, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

                        @Override
                        public void onSuccess(int statusCode, BaseEntity t) {
                            if (HttpURLConnection.HTTP_OK == statusCode) {
                                if (null != t) {
                                    // The dialog is closed before ActivityController opens the
                                    // success screen; this page then finishes, so back does not
                                    // return to it.
                                    if ("0".equals(t.getResult())) {//成功
                                        closeLoadingDialog();
                                        ActivityController.startActivityForgetPwdSuccess(mContext);
                                        ForgetPwdStepTwo.this.finish();
                                    } else {
                                        ToastUtil.showToast(ForgetPwdStepTwo.this, t.getMessage(), 2000);
                                        closeLoadingDialog();
                                    }
                                } else {
                                    ToastUtil.showToast(ForgetPwdStepTwo.this, "新密码设置失败", 2000);
                                    closeLoadingDialog();
                                }
                            } else {
                                ToastUtil.showToast(ForgetPwdStepTwo.this, "新密码设置失败", 2000);
                                closeLoadingDialog();
                            }
                        }

                        // This three-argument onFailure shows its own toast, then lets the parent
                        // handler run.
                        @Override
                        public void onFailure(int statusCode, Throwable throwable, String s) {
                            closeLoadingDialog();
                            ToastUtil.showToast(ForgetPwdStepTwo.this, "新密码设置失败", 2000);
                            super.onFailure(statusCode, throwable, s);
                        }

                    });
        }

    }

    /**
     * 验证
     */
    private boolean check(String confirmPwd, String password) {
        // Rules are checked in order and the first failure shows its message: empty password,
        // empty confirmation, letters only or digits only, then mismatch. For example, "abcdef"
        // fails the letters-only test, while "abc123" passes it but fails against a confirmation
        // of "abc124". Length is not checked here; only the watchers require six characters.
        boolean bln = false;
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getResources().getString(R.string.input_password), 2000);
        } else if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast(this, getResources().getString(R.string.input_password), 2000);
        } else if (password.matches("^[a-zA-Z]+$") || password.matches("^[0-9]+$")) {
            toast("密码必须包括数字与字母~");
        } else if (!confirmPwd.equals(password)) {
            ToastUtil.showToast(this, getResources().getString(R.string.password_not_comfirm), 2000);
        } else {
            bln = true;
        }
        return bln;
    }

    public static Activity getContext() {
        // Returns whatever ForgetActivity.getContext returns, not this activity.
        return ForgetActivity.getContext();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Focus can be absent on pause, so the keyboard is hidden only when a focused view exists.
        View focus = getCurrentFocus();
        if (focus != null)
            SoftKeyboardManager.hide(this, focus.getWindowToken());
    }

    @Override
    protected String getPage() {
        return null;
    }
}
