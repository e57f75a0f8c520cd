/*
 * Fills a ListView with payment methods, one row per PayListBean, each showing a name, a logo and
 * description, an optional phone-pay or union badge, and a check dot. getView inflates a row once
 * and keeps its views in a PayItemHolder tag for reuse. It then runs bindPayItem and bindUnionIcon
 * and sets a click handler that forwards taps to the OnPayItemClickListener, except for one pay
 * type. update replaces the list, the check-dot flag, the phone brand and the union name together,
 * then redraws, so all rows read the same state.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.PayListForShow;
import com.welratec.film.entity.PayType;
import com.welratec.film.util.ImageOptions;
import com.welratec.film.util.StringUtils;

import java.util.List;

public class PayWayListRecycleAdapter extends BaseAdapter {

    private Context context;
    private List<PayListForShow.PayListBean> payList;
    private OnPayItemClickListener listener;

    private LayoutInflater inflater;

    /**
     * Starts true, so the check dot shows until update passes false.
     */
    private boolean showChecked = true;

    /**
     * bindPayItem picks local logos by index into these arrays, so moving an entry changes which
     * drawable a type gets. "mzfb" and "bestPay" appear in both arrays. Because the bankPayTypes
     * tests run first, those two types take the bank branch.
     */
    private String[] bankPayTypes = {"mbos", "mabc", "micbcxy", "mccb", "mzfb", "mbdzf", "mboc", "micbcep", "mspdbdc", "mcnpaykb", "ccbline", "ccblinekb","bestPay"};
    private String[] specialPayTypes = {"wxApp", "mzfb", "dyk", "mcnspay","bestPay","zzk"};

    /**
     * phoneBrand picks the brand badge in bindUnionIcon, and unionPayName is the label shown
     * beside it.
     */
    private String phoneBrand;
    private String unionPayName;

    public PayWayListRecycleAdapter(Context context, List<PayListForShow.PayListBean> payList, String phoneBrand, String unionPayName) {
        this.context = context;
        this.payList = payList;
        this.phoneBrand = phoneBrand;
        this.unionPayName = unionPayName;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //更新数据
    public void update(List<PayListForShow.PayListBean> payList, boolean showChecked, String phoneBrand, String unionPayName){
        this.showChecked = showChecked;
        this.payList = payList;
        this.phoneBrand = phoneBrand;
        this.unionPayName = unionPayName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There is no null check here, so payList must be non-null from the constructor and from
        // every update.
        return payList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayItemHolder holder;
        // A new row is inflated and its views are looked up once. The holder is stored as the
        // row's tag, so reused rows skip the findViewById calls.
        if (null == convertView) {
            holder = new PayItemHolder();
            convertView = inflater.inflate(R.layout.item_show_pay, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.pay_image);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.check);
            holder.nameText = (TextView) convertView.findViewById(R.id.pay_name_tv);
            holder.descText = (TextView) convertView.findViewById(R.id.pay_descrip_tv);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.phoneImage = (ImageView) convertView.findViewById(R.id.pay_image_phone);
            holder.unionNameText = (TextView) convertView.findViewById(R.id.tv_unionpay_name);

            convertView.setTag(holder);
        } else {
            holder = (PayItemHolder) convertView.getTag();
            // A reused row may have had its description hidden by the previous bind, so it is made
            // visible before the new bind decides again.
            holder.descText.setVisibility(View.VISIBLE);
        }

        PayListForShow.PayListBean bean = payList.get(position);
        // A null entry skips both binders, so the row keeps the texts and icons of the bean it
        // last showed.
        if (bean != null) {
            bindPayItem(bean, holder);
            bindUnionIcon(holder, bean);
        }

        // Set on every bind, so reused rows follow the current showChecked; resource 0 clears the
        // background.
        if(showChecked){
            holder.checkImage.setBackgroundResource(R.drawable.dot);
        } else {
            holder.checkImage.setBackgroundResource(0);
        }

        // Captured as a final local for the click handler. With a null bean it is null, and the
        // test below then lets the tap through.
        final String payType = bean != null ? bean.getPayType() : null;

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                try {
                    // Taps on a row whose payType equals specialPayTypes[5], "zzk", are not
                    // forwarded. Every other row calls the listener, which must be set with
                    // setListener before any tap.
                    if (!specialPayTypes[5].equals(payType)) {
                        listener.onItemClick(parent, position);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * The tests use contains, so any payType that holds a code as a substring matches. The phone
     * branch is tested first and needs a non-empty unionPayName. A payType that matches both a
     * phone code and a union code falls through to the union branch only when unionPayName is
     * empty. bean.getPayType() must be non-null here.
     */
    private void bindUnionIcon(PayItemHolder holder, PayListForShow.PayListBean bean) {
        if (bean.getPayType().contains(PayType.PAY_PHONE_TYPE.value()) && !StringUtils.isEmpty(unionPayName)) {
            holder.phoneImage.setVisibility(View.VISIBLE);
            holder.unionNameText.setVisibility(View.VISIBLE);
            holder.unionNameText.setText(unionPayName);
            // Only three brands have a badge drawable. For any other phoneBrand, phoneImage is
            // made visible with whatever image it already holds.
            if (PayType.PAY_TYPE_SAMSUNG.value().equals(phoneBrand)) {
                holder.phoneImage.setImageResource(R.drawable.union_sx);
            } else if (PayType.PAY_TYPE_HUAWEI.value().equals(phoneBrand)) {
                holder.phoneImage.setImageResource(R.drawable.union_huawei);
            } else if (PayType.PAY_TYPE_MI.value().equals(phoneBrand)) {
                holder.phoneImage.setImageResource(R.drawable.union_mi);
            }
        } else if (bean.getPayType().contains(PayType.PAY_TYPE_UNION_BASE.value()) ||
                bean.getPayType().contains(PayType.PAY_TYPE_UNION_BASE2.value()) ||
                bean.getPayType().contains(PayType.PAY_TYPE_UNION.value()) ||
                bean.getPayType().contains(PayType.PAY_TYPE_UNION2.value())) { //所有的银联基础的
            holder.phoneImage.setVisibility(View.VISIBLE);
            holder.unionNameText.setVisibility(View.VISIBLE);
            // Every union-based type gets this same fixed label and icon, whatever unionPayName
            // holds.
            holder.unionNameText.setText("云闪付");
            holder.phoneImage.setImageResource(R.drawable.union_yun);
        } else {
            holder.phoneImage.setVisibility(View.GONE);
            holder.unionNameText.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty image wins: the logo loads from the URL built by ApiUrls.getFullUrl, and the
     * description shows only when non-empty. Without an image, the logo comes from an exact match
     * of payType against the arrays, falling back to nopicture.
     */
    private void bindPayItem(PayListForShow.PayListBean bean, PayItemHolder holder) {
        String name = bean.getPayName();
        holder.nameText.setText(name);
        String payType = bean.getPayType();
        String image = bean.getImage();
        String description = bean.getDescription();
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().displayImage(ApiUrls.getFullUrl(StringUtils.formatText(image)), holder.logoImage, ImageOptions.getDisplayOptions());

            if (!TextUtils.isEmpty(description)) {
                holder.descText.setText(StringUtils.formatText(description));
                holder.descText.setVisibility(View.VISIBLE);
            } else {
                holder.descText.setVisibility(View.GONE);
            }
        } else {
            if (bankPayTypes[0].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.shbank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[1].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.nybank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[2].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.ghbank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[3].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.jhbank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[4].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.zfb_order);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[5].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.baidu);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[6].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.chinabank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[7].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.ghbank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[8].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.mspdbdc);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[9].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.jhbank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[10].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.jhbank);
                holder.descText.setVisibility(View.GONE);
            } else if (bankPayTypes[11].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.jhbank);
                holder.descText.setVisibility(View.GONE);
            } else if(bankPayTypes[12].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.bestpay);
                holder.descText.setVisibility(View.GONE);
            } else if (specialPayTypes[1].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.zfb_order);
                holder.descText.setText("支持支付宝APP/网页版支付");
                holder.descText.setVisibility(View.VISIBLE);
            } else if (specialPayTypes[0].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.wx);
                holder.descText.setText("微信APP方式快捷支付");
                holder.descText.setVisibility(View.VISIBLE);
            } else if (specialPayTypes[2].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.zzk);
                holder.descText.setVisibility(View.GONE);
            } else if (specialPayTypes[3].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.yl);
                holder.descText.setVisibility(View.GONE);
            } else if(specialPayTypes[4].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.bestpay);
                holder.descText.setVisibility(View.GONE);
            } else if(specialPayTypes[5].equals(payType)) {
                holder.logoImage.setImageResource(R.drawable.bestpay);
                holder.descText.setVisibility(View.GONE);
            } else {
                holder.logoImage.setImageResource(R.drawable.nopicture);
                holder.descText.setVisibility(View.GONE);
            }

            // A non-empty server description replaces the fixed text and shows it again. For
            // example, a "wxApp" row with description "abc" shows the formatted "abc" instead of
            // its built-in text.
            if (!TextUtils.isEmpty(description)) {
                holder.descText.setText(StringUtils.formatText(description));
                holder.descText.setVisibility(View.VISIBLE);
            }
        }
    }

    class PayItemHolder {
        ImageView logoImage;
        TextView nameText;
        TextView descText;
        ImageView checkImage;
        LinearLayout layout;
        ImageView phoneImage;
        TextView unionNameText;
    }

    /**
     * Replaces any earlier listener; onClick calls whichever listener is set at the time of the
     * tap.
     */
    public void setListener(OnPayItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * position is the row index and parent is the ViewGroup that getView received. getItem returns
     * null, so the receiver must look up the row's bean itself.
     */
    public interface OnPayItemClickListener {
        void onItemClick(ViewGroup parent, int position);
    }
}
