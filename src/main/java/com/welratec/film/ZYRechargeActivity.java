/*
 * Lets the user enter a recharge amount, pick one of two payment channels in a bottom popup,
 * confirm in a dialog and start payment. pay_state records the channel. The popup's listener
 * writes it, and it is read both for the dialog's label and to choose which request payment sends.
 * After a successful server reply, the Alipay branch passes the returned string to PayTask on a
 * worker thread, and the result comes back as message 2 through spiderHandler to handlerListener.
 * The UnionPay branch starts the payment activity, and its outcome is read in onActivityResult.
 * The next button stays disabled until an amount is entered and the agreement is ticked.
 */
package com.welratec.film;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AliPayResult;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.UniconPayResult;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DoubleUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SpiderHandler;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * 助影充值
 */
public class ZYRechargeActivity extends OrderRelevantActivity implements SpiderHandler.SubscriberiHandlerListener {
    public static final String TAG = "ZYRechargeActivity";
    @Bind(R.id.next_button)
    Button net_button;

    /**
     * Built on the first valid confirm and reused afterwards. zy_money and zy_type point at text
     * views inside it.
     */
    private Dialog sureDialog;
    private TextView zy_money;
    private TextView zy_type;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.pay_name)
    TextView payName_textView;
    private PopupWindow paymentWindow;
    private ColorDrawable bgColor;
    @Bind(R.id.pay_logo)
    ImageView payLogo_imageView;
    @Bind(R.id.money_input)
    EditText moneyInput_editText;
    private String money;
    @Bind(R.id.payment_agree)
    ImageView agree_imageView;
    /**
     * pay_state is also used as an index into the pay_type string array, so these two values must
     * follow that array's order.
     */
    private final int STATE_ALIPAY = 0;
    private final int STATE_UNIPAY = 1;
    private int pay_state = STATE_ALIPAY; //用于记录是通过哪种方式支付，默认0支付宝
    private SpiderHandler spiderHandler;

    /**
     * Balance text passed in through start and shown by setZy.
     */
    private String customerZhuYuan;
    /**
     * A nonzero value turns on the countdown view. onDestroy stops the countdown under the same
     * test, so both checks must stay in step.
     */
    private int ui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuy_recharge_activity);
        setTitle(getString(R.string.zy_recharge), R.color.eva_unselect, false);
        findViewById(R.id.recharge).setVisibility(View.GONE);
        spiderHandler = new SpiderHandler(this);
        spiderHandler.setHandlerListener(this);
        textChanger();
        // The agreement starts ticked while the button starts disabled, so the button first
        // becomes usable when text is typed.
        agree_imageView.setSelected(true);
        net_button.setEnabled(false);
        customerZhuYuan = getIntent().getStringExtra("customerZhuYuan");
        ui = getIntent().getIntExtra("ui", 0);
        if (ui != 0) {
            findViewById(R.id.countdown).setVisibility(View.VISIBLE);
            initCountDown();
        }
        setZy();
    }

    private void setZy() {
        if (!TextUtils.isEmpty(customerZhuYuan)) {
            // Spaces are removed and the text is split on dots. Only the integer part goes through
            // getSplitString with "," and a group size of 3, and the first fractional part is
            // appended unchanged after a dot.
            if (customerZhuYuan.contains(".")) {
                String[] stringCode = customerZhuYuan.replaceAll(" ", "").split("\\.");
                ((TextView) findViewById(R.id.zy_amount)).setText(StringUtil.getSplitString(stringCode[0], ",", 3) + "." + stringCode[1]);
            } else
                ((TextView) findViewById(R.id.zy_amount)).setText(StringUtil.getSplitString(customerZhuYuan, ",", 3));
        }
    }

    /**
     * Every bound tap arrives here, and the view id picks the action.
     */
    @OnClick({R.id.view, R.id.ll_back, R.id.pay_lay, R.id.payment_agree, R.id.next_button, R.id.zy_xy})
    void startClick(View view) {
        switch (view.getId()) {
            case R.id.view:
                // This view is visible only while the popup is open: showPayment shows it and the
                // popup's dismiss listener hides it.
                paymentWindow.dismiss();
                break;
            case R.id.next_button:
                money = moneyInput_editText.getText().toString().trim();
                // A trailing dot is completed before the check and the dialog, so "5." becomes
                // "5.0".
                if (money.endsWith(".")) {
                    money += "0";
                }
                sureDilaog();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.pay_lay:
                showPayment();
                break;
            case R.id.payment_agree:
                // Toggling is ignored while the amount is empty, so the button cannot be enabled
                // without an amount. With text present, unticking disables the button and switches
                // its background to next_shape.
                if (!TextUtils.isEmpty(moneyInput_editText.getText().toString().trim())) {
                    agree_imageView.setSelected(!agree_imageView.isSelected());
                    net_button.setEnabled(agree_imageView.isSelected());
                    net_button.setBackgroundResource(agree_imageView.isSelected() ? R.drawable.next_click_shape : R.drawable.next_shape);
                }
                break;
            case R.id.zy_xy:
                ZYAgreementActivity.start(this);
                break;
        }
    }

    private void textChanger() {
        moneyInput_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A leading dot becomes "0." with the cursor after it. The button follows the
                // agreement here because the re-entered call for "0." takes the next branch, which
                // leaves the button alone.
                if (str.startsWith(".")) {
                    moneyInput_editText.setText("0.");
                    moneyInput_editText.setSelection(2);
                    net_button.setEnabled(agree_imageView.isSelected());
                    net_button.setBackgroundResource(agree_imageView.isSelected() ? R.drawable.next_click_shape : R.drawable.next_shape);
                } else if (str.startsWith("0") && str.length() == 2) {
                    if (!".".equals(str.substring(1, 2))) {
                        moneyInput_editText.setText("0." + str.substring(1, 2));
                        moneyInput_editText.setSelection(3);
                    }
                } else {
                    // The button is usable only when there is text and the agreement is ticked,
                    // and its background follows the same test.
                    net_button.setEnabled(s.length() > 0 && agree_imageView.isSelected());
                    net_button.setBackgroundResource(s.length() > 0 && agree_imageView.isSelected() ? R.drawable.next_click_shape : R.drawable.next_shape);
                }
            }
        });
    }


    /***
     * 充值方式选择view
     */
    private void showPayment() {
        // The popup is built once. The alipay row starts selected to match the default pay_state.
        if (paymentWindow == null) {
            View paymentView = getLayoutInflater().inflate(R.layout.zy_pay_layout, null, false);
            OnClickListner onClickListner = new OnClickListner(paymentView);
            paymentView.findViewById(R.id.alipay).setSelected(true);
            paymentView.findViewById(R.id.alipay).setOnClickListener(onClickListner);
            paymentView.findViewById(R.id.unipay).setOnClickListener(onClickListner);
            paymentView.findViewById(R.id.back).setOnClickListener(onClickListner);
            // Being focusable and outside-touchable lets a tap outside close the popup, which also
            // runs the dismiss listener and hides the overlay view.
            paymentWindow = new PopupWindow(paymentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            paymentWindow.setAnimationStyle(R.style.popupAnimation);
            paymentWindow.setOutsideTouchable(true);
            paymentWindow.setFocusable(true);
            paymentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    view.setVisibility(View.GONE);
                }
            });
        }
        if (bgColor == null)
            bgColor = new ColorDrawable(0x00000000);
        paymentWindow.setBackgroundDrawable(bgColor);
        view.setVisibility(View.VISIBLE);
        // Shown at the bottom of the content layout, at full width.
        paymentWindow.showAtLocation((View) findViewById(R.id.content_lay), Gravity.BOTTOM, 0, 0);
    }

    /***
     * 充值弹框
     */
    private void sureDilaog() {
        // Amounts below one hundredth are rejected with a toast. "0.0" parses to 0 and fails,
        // while "0.01" parses to about 0.01f, which is above 0.0099999f, and passes.
        if (DoubleUtil.strToFloat(money) < 0.0099999f) {
            ToastUtil.showToast(this, getString(R.string.zy_recharge_atleast), 2000);
        } else {
            // The confirm listener reads the money field when tapped, so a reused dialog always
            // pays the latest amount.
            if (sureDialog == null) {
                sureDialog = new Dialog(this,R.style.transparentDialog);
                sureDialog.setContentView(R.layout.zy_sure_layout);
                zy_money = (TextView) sureDialog.findViewById(R.id.money);
                zy_type = (TextView) sureDialog.findViewById(R.id.type);
                sureDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDialog.dismiss();
                        payment(money);
                    }
                });
                sureDialog.findViewById(R.id.reselect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDialog.dismiss();
                    }
                });
                sureDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDialog.dismiss();
                    }
                });
            }
            zy_money.setText(money);
            // The label comes from pay_type, indexed by pay_state.
            zy_type.setText(getString(R.string.zy_type, getPayType()));
            sureDialog.show();
        }
    }

    private String getPayType() {
        String[] paytype = getResources().getStringArray(R.array.pay_type);
        return paytype[pay_state];
    }

    /***
     * 充值请求网络
     *
     * @param money
     */
    private void payment(final String money) {
        // Without a network, only a toast is shown and no request is made.
        if (DeviceInfo.isNetAvailable(this)) {
            if (pay_state == STATE_ALIPAY) {
                // Each branch shows the progress dialog, and its onFinish hides it whatever the
                // outcome.
                showProgressDlg(false);
                MainApplication.getRequestUtil().appalipayJPayUtil(this, money, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                    @Override
                    public void onSuccess(int responseCode, BaseEntity object) {
                        // Only HTTP 200 with a body and result "0" goes on to payment, with the
                        // message field passed to PayTask. Other results show that message as a
                        // toast, and a response that is not 200 does nothing beyond hiding the
                        // progress dialog.
                        if (HttpURLConnection.HTTP_OK == responseCode && object != null) {
                            if ("0".equals(object.getResult()))
                                aliPay(object.getMessage());
                            else
                                ToastUtil.showToast(ZYRechargeActivity.this, object.getMessage(), 2000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDlg();
                    }
                });
            } else if (pay_state == STATE_UNIPAY) {
                showProgressDlg(false);
                MainApplication.getRequestUtil().appylPayUtil(this, money, new FastJsonTextHttpRespons<UniconPayResult>(UniconPayResult.class) {
                    @Override
                    public void onSuccess(int responseCode, UniconPayResult object) {
                        if (HttpURLConnection.HTTP_OK == responseCode && object != null) {
                            // The server's payId starts the payment activity, and the outcome
                            // comes back through onActivityResult.
                            if ("0".equals(object.getResult()))
                                UPPayAssistEx.startPayByJAR(ZYRechargeActivity.this, PayActivity.class, null, null, object.getPayId(), "00");
                            else
                                ToastUtil.showToast(ZYRechargeActivity.this, object.getMessage(), 2000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDlg();
                    }
                });
            }
        } else
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
    }


    /***
     * 支付宝支付
     *
     * @param message
     */
    private void aliPay(final String message) {
        // PayTask.pay blocks until the user finishes paying, so it runs on its own thread. The
        // outcome is handed back to the main thread as message 2.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ZYRechargeActivity.this);
                String result = alipay.pay(message);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                // The field is read once into a local because onDestroy may null it on the main
                // thread. After the screen is destroyed, the result is dropped.
                SpiderHandler handler = spiderHandler;
                if (handler != null)
                    handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (spiderHandler != null) {
            // Pending messages, including a late payment result, are removed before the handler is
            // released.
            spiderHandler.removeCallbacksAndMessages(null);
            spiderHandler = null;
        }
        if (ui != 0) {
            countdownview.stop();
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    public void handlerListener(Message message, WeakReference<Activity> weakReference) {
        // Nothing happens if the activity has already been collected.
        ZYRechargeActivity activity = (ZYRechargeActivity) weakReference.get();
        if (activity != null)
            switch (message.what) {
                case 2:
                    AliPayResult payResult = new AliPayResult((String) message.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 closes the screen, with the success text. 8000 shows the
                    // holding text, 6001 the cancel text and 6002 the no-network text, and any
                    // other status shows the failure text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                        ToastUtil.showToast(this, getString(R.string.succ), 2000);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast(this, getString(R.string.holding), 2000);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast(this, getString(R.string.recharge_cancel), 2000);
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.showToast(this, getString(R.string.no_net), 2000);
                    } else {
                        ToastUtil.showToast(this, getString(R.string.failed), 2000);
                    }
                    break;
            }
    }

    /***
     * 充值框操作
     */
    private class OnClickListner implements View.OnClickListener {
        /**
         * The root of the popup, shared by all three rows so that selection marks can be reset
         * across them.
         */
        View view;

        public OnClickListner(View view) {
            super();
            this.view = view;
        }

        @Override
        public void onClick(View view) {
            // Choosing a channel clears both rows and then marks the chosen one, so exactly one
            // stays selected. Back leaves the selection as it is and closes the popup.
            if (view.getId() != R.id.back) {
                this.view.findViewById(R.id.alipay).setSelected(false);
                this.view.findViewById(R.id.unipay).setSelected(false);
            }
            switch (view.getId()) {
                case R.id.back:
                    paymentWindow.dismiss();
                    break;
                case R.id.alipay:
                    // Switching channel updates the logo and name on the main screen, and the
                    // popup stays open.
                    pay_state = STATE_ALIPAY;
                    payLogo_imageView.setBackgroundResource(R.drawable.payment_icon_alipay);
                    payName_textView.setText(getString(R.string.zy_alipay));
                    this.view.findViewById(R.id.alipay).setSelected(true);
                    break;
                case R.id.unipay:
                    pay_state = STATE_UNIPAY;
                    payLogo_imageView.setBackgroundResource(R.drawable.payment_icon_unipay);
                    payName_textView.setText(getString(R.string.zy_unipay));
                    this.view.findViewById(R.id.unipay).setSelected(true);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a "success" value closes the screen with a toast. Any other value, or an empty one,
        // leaves the screen open with no message.
        if (data != null) {
            String payType = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(payType)) {
                if ("success".equals(payType)) {
                    finish();
                    ToastUtil.showToast(this, getString(R.string.succ), 2000);
                }
            }
        }
    }

    /**
     * Entry point: customerZhuYuan is the balance to display, and a nonzero ui enables the
     * countdown.
     */
    public static void start(Context context, String customerZhuYuan, int ui) {
        Intent intent = new Intent(context, ZYRechargeActivity.class);
        intent.putExtra("customerZhuYuan", customerZhuYuan);
        intent.putExtra("ui", ui);
        context.startActivity(intent);
    }
}
