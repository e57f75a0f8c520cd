/*
 * Order confirmation screen for goods that gathers a delivery address and an invoice choice from
 * two child screens. onCreate hides the progress views and the invoice amount row, resets the
 * shared static flags and shows the no-address state. Clicks open the address list or the invoice
 * page with startActivityForResult. onActivityResult uses the request code to send each reply to
 * the address views or the invoice views.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.entity.DeliveryAddress;

/**
 * 卖品订单确认：收货地址从收货地址列表选择，发票在发票信息页填写。
 * 请求工具中没有卖品下单的接口，本页不提交订单
 */
public class GoodsOrderConfirmActivity extends BaseActivity {

    public static final String TAG = "GoodsOrderConfirmActivity";
    /**
     * onActivityResult uses these request codes to tell the address reply from the invoice reply,
     * so they must stay distinct.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_INVOICE = 2;

    /**
     * 收货地址列表中改选了地址
     */
    public static boolean addressChanged = false;
    /**
     * 是否使用默认地址
     */
    public static boolean useDefaultAddress = true;

    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvGoodsAmount;
    TextView tvFare;
    TextView tvDistribution;
    TextView tvInvoicepostfee;
    TextView tvDiscount;
    ImageView tvPic;
    TextView tvTradeName;
    TextView tvPrice;
    TextView tvAttribute;
    TextView tvCount;
    TextView tvSubtotal;
    TextView tvTotal;
    TextView tvClearing;
    EditText etRemark;
    LinearLayout progressView_layout;
    RelativeLayout progressView;
    TextView tvInvoiceAmount;
    ImageView ivView;
    TextView tvShipmethod;
    RelativeLayout rlSelectAddress;
    RelativeLayout rlInvoiceInfo;
    RelativeLayout rlInvoiceAmount;
    TextView tvInvoiceTitle;
    TextView tvNoAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_order_confirm_activity);
        setTitle("确认订单", R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        rlSelectAddress.setOnClickListener(this);
        rlInvoiceInfo.setOnClickListener(this);
        progressView_layout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        rlInvoiceAmount.setVisibility(View.GONE);
        // Both statics are reset on every create, so a value left from an earlier visit does not
        // carry into this order.
        addressChanged = false;
        useDefaultAddress = true;
        // The screen starts with no address until a reply arrives.
        showAddress(null);
    }

    /**
     * 显示收货地址，没有时显示“请选择收货地址”
     */
    private void showAddress(DeliveryAddress.RespparamBean.AddressinfosBean bean) {
        // Null clears all three text fields, so old address text never shows beside the prompt.
        if (bean == null) {
            tvNoAddress.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvPhone.setText("");
            tvAddress.setText("");
        } else {
            tvNoAddress.setVisibility(View.GONE);
            tvName.setText(bean.getName());
            tvPhone.setText(bean.getMobile());
            // Joins province, city, region and street with single spaces into one line.
            tvAddress.setText(new StringBuilder().append(bean.getProvince()).append(" ").append(bean.getCity())
                    .append(" ").append(bean.getRegion()).append(" ").append(bean.getAddress()).toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_address:// 选择收货地址
                Intent intent = new Intent(this, DeliveryAddressActivity.class);
                // This extra tells the address list it was opened to pick an address.
                intent.putExtra("fromGoodsOrder", true);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.rl_invoiceInfo:// 发票信息
                startActivityForResult(new Intent(this, InvoiceInfoActivity.class), REQUEST_INVOICE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, and the current views stay as
        // they are.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS && addressChanged) {
            // The reply carries the chosen address as a Serializable under "addressinfosBean".
            showAddress((DeliveryAddress.RespparamBean.AddressinfosBean) data.getSerializableExtra("addressinfosBean"));
        } else if (requestCode == REQUEST_INVOICE) {
            // Reads the extras InvoiceInfoActivity puts in its result; when needInvoice is false,
            // the fixed "no invoice" text is shown instead of a title.
            if (data.getBooleanExtra("needInvoice", false)) {
                tvInvoiceTitle.setText(data.getStringExtra("invoiceTitle"));
            } else {
                tvInvoiceTitle.setText("不需要发票");
            }
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
