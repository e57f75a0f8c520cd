/*
 * Collects invoice choices and returns them to the screen that started it. A toggle flips
 * needInvoice and shows or hides the title and delivery fields. Finishing checks the title, maps
 * the checked radio button to a delivery code and sets RESULT_OK with three extras. An optional
 * "invoiceExplain" extra is shown as HTML, and the view is hidden when that extra is empty.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 发票信息：选择是否需要发票，填写发票抬头、选择配送方式，完成后返回给订单确认页
 * 返回：needInvoice、invoiceTitle、deliveryWay（city-同城 / across-跨城 / surface-自取）
 */
public class InvoiceInfoActivity extends BaseActivity {

    public static final String TAG = "InvoiceInfoActivity";

    EditText invoice_title;// 发票抬头
    RadioButton surface;// 自取
    RadioGroup reg;// 配送方式
    RadioButton city;// 同城
    RadioButton across_city;// 跨城
    WebView invoice_explain;// 发票说明
    TextView delivery_way;
    LinearLayout invoice_info;
    TextView tvFinish;
    LinearLayout llDatefimlBack;
    TextView tvNeedInvoice;

    /**
     * Starts false, so the fields stay hidden and the result reports no invoice until the toggle
     * is tapped.
     */
    private boolean needInvoice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_info_activity);
        llDatefimlBack.setOnClickListener(this);
        tvNeedInvoice.setOnClickListener(this);
        tvFinish.setOnClickListener(new InvoiceInfoClickListener(this));
        String explain = getIntent().getStringExtra("invoiceExplain");
        if (TextUtils.isEmpty(explain)) {
            invoice_explain.setVisibility(View.GONE);
        } else {
            // Loads the extra as HTML text with an empty base URL.
            invoice_explain.loadDataWithBaseURL("", explain, "text/html", "UTF-8", "");
        }
        // Same-city delivery is checked by default.
        city.setChecked(true);
        showInvoiceInfo();
    }

    /**
     * 需要发票时显示抬头和配送方式
     */
    private void showInvoiceInfo() {
        tvNeedInvoice.setSelected(needInvoice);
        invoice_info.setVisibility(needInvoice ? View.VISIBLE : View.GONE);
    }

    /**
     * 完成：返回填写的发票信息
     */
    void handleClick() {
        String title = invoice_title.getText().toString().trim();
        // A title is required only when an invoice is wanted; the trimmed title is returned either
        // way.
        if (needInvoice && TextUtils.isEmpty(title)) {
            toast("请填写发票抬头");
            return;
        }
        String deliveryWay;
        int checkedId = reg.getCheckedRadioButtonId();
        if (checkedId == R.id.across_city) {
            deliveryWay = "across";
        } else if (checkedId == R.id.surface) {
            deliveryWay = "surface";
        } else {
            // Same-city is the fallback for any other checked id, including -1 when nothing is
            // checked.
            deliveryWay = "city";
        }
        Intent intent = new Intent();
        intent.putExtra("needInvoice", needInvoice);
        intent.putExtra("invoiceTitle", title);
        intent.putExtra("deliveryWay", deliveryWay);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_datefiml_back:
                finish();
                break;
            case R.id.tv_need_invoice:// 是否需要发票
                needInvoice = !needInvoice;
                showInvoiceInfo();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
