/*
 * Screen where the user enters a card number and a password, either to bind the card or, when
 * opened with a ui value other than CARD_ZERO, to pay a locked order with it. start packs a
 * ShowDetail, the ui mode and a private-message flag into the intent. onCreate reads them, copies
 * the order, mobile, amount, cinema and film values out of the ShowDetail, then sets up the views.
 * Text watchers regroup the card number with spaces and enable the button once the password
 * reaches six characters. A tap sends the matching request, and a TL001 result wipes the stored
 * login and opens the login screen.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.PaymentDyqOrtgk;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.FilletView;

import java.net.HttpURLConnection;

/**
 * 绑定抵扣券
 *
 */



public class BindNewSpidercardActivity extends OrderRelevantActivity {
    /**
     * Intent extra keys shared by start and IntentDate; overtime is the key of the result extra
     * that showDialog sets.
     */
    public static final String BINDCARD_DATA = "data";
    public static final String BINDCARD_UI = "ui";
    public static final String BINDCARD_ISPRIVATEMESSAGE = "isPrivateMessage";//是否单聊消息进来的
    public static final String BINDCARD_OVERTIME = "overtime";
    public static final String BINDCARD_ORDERID="orderId";
    /**
     * Read from the intent; when true, the activity registers itself through
     * MainApplication.addDateActivity.
     */
    private boolean isPrivateMessage;

    public static final String TAG = "BindNewSpidercardActivity";
    @Bind(R.id.et_binding_card)
    EditText etBindingCard;
    @Bind(R.id.et_card_password)
    EditText etCardPassword;
    @Bind(R.id.btn_card)
    FilletView btnCard;
    @Bind(R.id.rl_progressbar)
    View rlProgressbar;
    /**
     * Order details from the intent; when it is null, the five m* fields below stay null.
     */
    private ShowDetail baseBean;
    /**
     * CARD_ZERO, which is also the default when the extra is absent, selects the bind request; any
     * other value selects payment and starts the countdown.
     */
    private int ui;


    private String mAllAmount;
    private String mCinemaId;
    private String mFilmId;
    private String mMobile;
    private String mOrderId;

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.bind_newspidercard);
        // IntentDate must run before initView, because initView branches on ui; initClick runs
        // last, so its listeners replace the ones initView sets.
        setTitle_5_0(getString(R.string.spidercard_title_r), "", false);
        IntentDate();
        initView();
        initClick();


    }

    private void initClick() {
        // Replaces the listeners set by the binder and by initView, so a tap on the back area
        // simply finishes.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Likewise the card button calls onBinDing directly, but setEnabled(false) in initView
        // still blocks taps until setbindButtonState turns it on.
        findViewById(R.id.btn_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBinDing();
            }
        });

    }

    private void IntentDate() {
        // Missing extras fall back to false for the flag and CARD_ZERO for ui.
        isPrivateMessage = getIntent().getBooleanExtra(BINDCARD_ISPRIVATEMESSAGE,false);
        baseBean = (ShowDetail) getIntent().getSerializableExtra(BINDCARD_DATA);
        ui = getIntent().getIntExtra(BINDCARD_UI, SpiderCardActivity.CARD_ZERO);
        //抵扣券支付需要的参数
        getIntentDate();
    }

    /**
     * Each group of values is copied only when its sub-object is non-null, so a missing seat-lock
     * or film-time part leaves those fields null.
     */
    private void getIntentDate() {
        if (isPrivateMessage){
            MainApplication.getInstances().addDateActivity(this);
        }
        if (baseBean != null) {
            if (baseBean.getSeatLockInfo() != null) {
                mOrderId = baseBean.getSeatLockInfo().getOrderId();
                mMobile = baseBean.getSeatLockInfo().getMobile();
            }

            if (baseBean.getFilmTimeInfo() != null) {
                mCinemaId = baseBean.getFilmTimeInfo().getCinemaId();
                mFilmId = baseBean.getFilmTimeInfo().getFilmId();
            }

            mAllAmount = baseBean.getTotalPriceTv();
        }
    }

    private void initView() {
        if (ui == SpiderCardActivity.CARD_ZERO) {
            btnCard.setText(getString(R.string.bindzzk));
        }
        // The button starts in state 0 and disabled; only the password watcher enables it.
        btnCard.setState(0);
        btnCard.setEnabled(false);
        btnCard.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        if (ui != SpiderCardActivity.CARD_ZERO)
            initCountDown();


        etBindingCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // judgeS counts the separators in the regrouped, space-free text, and the reformat
                // is requested only when the raw length is exactly five per separator; for
                // example, an index of 2 triggers at length 10.
                if (!StringUtil.isEmpty(s.toString().trim())) {
                    index = judgeS(StringUtil.getSplitCode(s.toString().trim().replaceAll(" ", ""), "-", 4));
                    if (index * 4 + index == s.length()) {
                        // Posting instead of calling setText here delays the rewrite until this
                        // callback returns, since setText fires this watcher again.
                        hanlder.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCardPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters is the threshold: length 5 keeps the button off, 6 or more turns
                // it on, and deleting back below six turns it off again.
                if (s.toString().length() >= 6)
                    setbindButtonState(true);
                else
                    setbindButtonState(false);
            }
        });
    }

    /****
     * 按钮处于普通状态时，按卡号跟密码是否满足长度设置按钮状态
     */
    private void SubSpace(boolean flag) {
        if (btnCard.getState() == 0) {
            setbindButtonState(flag);
        }
        return;
    }


    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch the EditText.
     */
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                // Regroups the space-free number, turns each '-' into a space through replaceSplit
                // and trims it, then moves the cursor to the end so typing continues after the new
                // text.
                String s = StringUtil.getSplitCode(etBindingCard.getText().toString().trim().replaceAll(" ", ""), "-", 4);
                etBindingCard.setText(replaceSplit(s).trim());
                etBindingCard.setSelection(etBindingCard.getText().toString().length());


            }

        }

    };

    /**
     * Last separator count computed by the card-number watcher.
     */
    private int index = 1;

    /**
     * Entry point for the binder's listeners; initClick later replaces both of them, and either
     * path ends in onBinDing or finish.
     */
    @OnClick({R.id.btn_card, R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_card:
                onBinDing();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /****
     * 绑定或支付
     */
    private void onBinDing() {
        // Spaces added by the formatter are stripped before sending, while the password is only
        // trimmed.
        String cardnumber = etBindingCard.getText().toString().trim().replaceAll(" ", "");
        String password = etCardPassword.getText().toString().trim();
        if (ui != SpiderCardActivity.CARD_ZERO) {
            bindZZK(cardnumber, password);
        } else {
            bindzzk(cardnumber, password);
        }


    }

    private void bindzzk(String cardnumber, String password) {
        // Without a network, nothing is sent and only the no_net toast appears.
        if (DeviceInfo.isNetAvailable(this)) {
            rlProgressbar.setVisibility(View.VISIBLE);
            showProgressbar();
            MainApplication.getRequestUtil().bindZZK(this, cardnumber, password, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                @Override
                public void onSuccess(int responseCode, BaseEntity baseEntity) {
                    // An HTTP status other than 200, or no parsed body, shows the same no_net
                    // toast as a failed request.
                    if (HttpURLConnection.HTTP_OK == responseCode && baseEntity != null) {
                        if ("0".equals(baseEntity.getResult())) {
                            ToastUtil.showToast(BindNewSpidercardActivity.this, getString(R.string.bind_success), 2000);
                            finish();
                        } else if (baseEntity.getResult().equals("TL001")) {
                            // Clearing the stored login comes before the login screen starts, so
                            // that screen opens with the data already wiped.
                            exitState();
                            //账号异地登录,踢下线
                            MainApplication.userExit = true;
                            ActivityController.startLoginActivity(BindNewSpidercardActivity.this);
                            finish();
                        } else {
                            ToastUtil.showToast(BindNewSpidercardActivity.this, StringUtil.formatString(baseEntity.getMessage()), 2000);
                        }
                    } else {
                        ToastUtil.showToast(BindNewSpidercardActivity.this, getString(R.string.no_net), 2000);
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    ToastUtil.showToast(BindNewSpidercardActivity.this, getString(R.string.no_net), 2000);
                }

                @Override
                public void onFinish() {
                    // Both progress indicators are hidden only here; none of the result branches
                    // above hides them.
                    rlProgressbar.setVisibility(View.GONE);
                    closeProgressbar();
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * Wipes the cached user, phone, avatar, chat id and chat friends, logs out of the chat service
     * only if it was logged in, resets the login flags, sets both notice flags to 1, sets the push
     * alias to the DeviceInfo.getLocalMacAddress value and empties the apply map.
     */
    private void exitState() {
        SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
        SharedPreferencesUtil.saveUserBindPhone(this, "");
        SharedPreferencesUtil.saveUserHeadUrl(this, "");
        SharedPreferencesUtil.saveImUserId(this, "");
        if (SharedPreferencesUtil.getImLoginStatus(this))
            EMChatManager.getInstance().logout();
        //被踢了，所以要清空保存的信息，下次登录时重新刷新
        SharedPreferencesUtil.saveHXIMFriends(this, "");
        SharedPreferencesUtil.saveImLoginStatus(this, false);
        SharedPreferencesUtil.logout(this);
        SharedPreferencesUtil.saveGetUserInfo(this, false);
        //用户退出关闭提示信息
        MainApplication.isHaveDi = 1;
        MainApplication.isHaveTong = 1;
        //用户退出解绑别名
        JPushInterface.setAlias(this, DeviceInfo.getLocalMacAddress(this), null);
        //退出时删除申请加群的数据
        MainApplication.getApplyMap().clear();
    }

    /**
     * 抵扣券支付。
     *
     * @param cardnumber
     * @param password
     */
    private void bindZZK(String cardnumber, String password) {
        // Follows the same flow as bindzzk, except that the TL001 branch also shows the server
        // message before logging out.
        if (DeviceInfo.isNetAvailable(this)) {
            rlProgressbar.setVisibility(View.VISIBLE);
            showProgressbar();
            // The order, mobile, amount, cinema and film values come from the
            // intent's ShowDetail.
            MainApplication.getRequestUtil().spiderPay(this, mOrderId, mMobile, mAllAmount, mCinemaId, mFilmId, cardnumber, password, "", "2", new FastJsonTextHttpRespons<PaymentDyqOrtgk>(PaymentDyqOrtgk.class) {
                @Override
                public void onSuccess(int responseCode, PaymentDyqOrtgk paymentDyqOrtgk) {
                    if (HttpURLConnection.HTTP_OK == responseCode && paymentDyqOrtgk != null) {
                        if ("0".equals(paymentDyqOrtgk.getResult())) {
                            // On success, the order detail screen opens and the saved order time
                            // is set to -1 before this screen closes.
                            OrderPayDetailActivity.start(BindNewSpidercardActivity.this,mOrderId);
                            SharedPreferencesUtil.saveOrderTime(BindNewSpidercardActivity.this,-1L);//主动删除
                            finish();
                        } else if (paymentDyqOrtgk.getResult().equals("TL001")) {
                            //账号异地登录,踢下线
                            ToastUtil.showToast(BindNewSpidercardActivity.this, StringUtil.formatString(paymentDyqOrtgk.getMessage()), 2000);
                            exitState();
                            MainApplication.userExit = true;
                            ActivityController.startLoginActivity(BindNewSpidercardActivity.this);
                            finish();
                        } else {
                            ToastUtil.showToast(BindNewSpidercardActivity.this, StringUtil.formatString(paymentDyqOrtgk.getMessage()), 2000);
                        }
                    } else {
                        ToastUtil.showToast(BindNewSpidercardActivity.this, getString(R.string.no_net), 2000);
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    ToastUtil.showToast(BindNewSpidercardActivity.this, getString(R.string.no_net), 2000);
                }

                @Override
                public void onFinish() {
                    rlProgressbar.setVisibility(View.GONE);
                    closeProgressbar();
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * Keeps the enabled flag, the background colour and the FilletView state in step: true gives
     * enabled, nav_tv_red and state 1; false gives disabled, white_gray and state 0.
     */
    private void setbindButtonState(boolean canClick) {
        btnCard.setEnabled(canClick);
        btnCard.setBg_normal(getResources().getColor(canClick ? R.color.nav_tv_red : R.color.white_gray));
        btnCard.setState(canClick ? 1 : 0);
    }


    /**
     * Neither back nor an outside touch can close the dialog, so the button is the only way out;
     * it returns result code 103 with overtime set to true and closes the screen.
     */
    @Override
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.order_overtime)).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(BINDCARD_OVERTIME, true);
                setResult(103, intent);
                finish();
            }


        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Must match the ui check in initView; the countdown is started only when ui != CARD_ZERO.
        if (ui != SpiderCardActivity.CARD_ZERO)
            countdownview.stop();
        super.onDestroy();
    }

    /**
     * Null or empty input becomes ""; otherwise each '-' becomes a space, so "1234-5678" gives
     * "1234 5678".
     */
    private String replaceSplit(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("-"))
                /*** 将”-“都替换成" "*/
                str = str.replaceAll("-", " ");
        } else
            str = "";
        return str;
    }

    /**
     * Returns the number of pieces minus one; String.split drops trailing empty pieces, so
     * "1234-5678-9" gives 2, "1234-5678-" gives 1, and null, empty or dash-free text gives 0.
     */
    private int judgeS(String str) {
        int nummber = 0;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("-")) {
                nummber = str.split("-").length - 1;
            }
        }
        return nummber;
    }


    /**
     * ShowDetail goes in as a Serializable extra, matching getSerializableExtra in IntentDate; ui
     * picks between the bind and pay flows.
     */
    public static void start(Context context, ShowDetail bent, int ui,boolean isPrivate) {
        Intent intent = new Intent();
        intent.setClass(context, BindNewSpidercardActivity.class);
        intent.putExtra(BINDCARD_DATA, bent);
        intent.putExtra(BINDCARD_UI, ui);
        intent.putExtra(BINDCARD_ISPRIVATEMESSAGE,isPrivate);
        context.startActivity(intent);
    }


}
