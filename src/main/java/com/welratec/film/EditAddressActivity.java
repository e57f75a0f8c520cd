/*
 * Shows a delivery address form, filled from the address in the intent or empty for a new one.
 * saveAddress checks the form, writes it into that address object (creating one when none came in)
 * and returns it. The delete row, shown only for an existing address, returns just its id. Both
 * return RESULT_OK, so callers tell them apart by which extra is present.
 */
package com.welratec.film;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.entity.DeliveryAddress;

/**
 * 编辑收货地址：显示传入的地址（"addressinfosBean"），保存时把修改写回并返回给上一页（RESULT_OK），
 * 删除时返回该地址的 id（"deleteId"）
 */
public class EditAddressActivity extends BaseActivity {

    public static final String TAG = "EditAddressActivity";

    LinearLayout llDatefimlBack;
    TextView tvSave;
    EditText etName;
    EditText etPhone;
    EditText etZip;
    TextView tvSelect;// 所在地区（省 市 区）
    EditText signatureTv;// 详细地址
    RelativeLayout rlSelect;
    RelativeLayout rlDelete;

    private DeliveryAddress.RespparamBean.AddressinfosBean addressinfosBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_address_activity);
        addressinfosBean = (DeliveryAddress.RespparamBean.AddressinfosBean) getIntent()
                .getSerializableExtra("addressinfosBean");
        llDatefimlBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        rlDelete.setOnClickListener(this);
        fillAddress();
    }

    /**
     * 显示地址
     */
    private void fillAddress() {
        if (addressinfosBean == null) {
            // A new address has nothing to delete, so the delete row is hidden and the form stays
            // empty.
            rlDelete.setVisibility(View.GONE);
            return;
        }
        etName.setText(addressinfosBean.getName());
        etPhone.setText(addressinfosBean.getMobile());
        etZip.setText(addressinfosBean.getZip());
        // Province, city and region are joined with single spaces; StringBuilder writes a null
        // part as the text "null".
        tvSelect.setText(new StringBuilder().append(addressinfosBean.getProvince()).append(" ")
                .append(addressinfosBean.getCity()).append(" ").append(addressinfosBean.getRegion()).toString());
        signatureTv.setText(addressinfosBean.getAddress());
    }

    /**
     * 保存：把表单写回地址并返回
     */
    private void saveAddress() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = signatureTv.getText().toString().trim();
        // Name and detailed address are required; the zip code is optional and saved as typed,
        // after trimming.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            toast("请填写完整的收货信息");
            return;
        }
        // The phone is checked by length alone: any 11 characters after trimming pass, such as
        // "13800000000", while 10 or 12 are rejected.
        if (phone.length() != 11) {
            toast("请填写正确的手机号");
            return;
        }
        // The region text is not read back from tvSelect, so a new address gets empty province,
        // city and region, and an existing one keeps its own.
        if (addressinfosBean == null) {
            // 新增的地址没有选择地区
            addressinfosBean = new DeliveryAddress.RespparamBean.AddressinfosBean();
            addressinfosBean.setProvince("");
            addressinfosBean.setCity("");
            addressinfosBean.setRegion("");
        }
        addressinfosBean.setName(name);
        addressinfosBean.setMobile(phone);
        addressinfosBean.setZip(etZip.getText().toString().trim());
        addressinfosBean.setAddress(address);
        Intent intent = new Intent();
        intent.putExtra("addressinfosBean", addressinfosBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_datefiml_back:
                finish();
                break;
            case R.id.tv_save:
                saveAddress();
                break;
            case R.id.rl_delete:
                Intent intent = new Intent();
                // Reached only for an existing address, since the delete row is hidden when none
                // was passed in.
                intent.putExtra("deleteId", addressinfosBean.getId());
                setResult(Activity.RESULT_OK, intent);
                finish();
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
