/*
 * Shows the payment methods for a sale as tappable rows, each with a name, an icon and an optional
 * description, and reports taps to a PayItemCallback set by the owner. A row's icon is a
 * downloaded image when the entry names one; otherwise it is a fixed drawable chosen by matching
 * the pay type against two code tables. The row whose type equals the last payCodes entry is drawn
 * from the pay amount and the balance, and it carries a recharge link that opens
 * ZYRechargeActivity. setData replaces the list, amount and balance together.
 */
package com.welratec.film.adapter;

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
import com.welratec.film.ZYRechargeActivity;
import com.welratec.film.entity.PayInfoForSales;
import com.welratec.film.util.ImageOptions;
import com.welratec.film.util.StringUtils;

import java.util.List;

/**
 * 支付方式选择adapter
 *
 */
public class PayAdapterForSales extends BaseAdapter {
    private List<PayInfoForSales> payInfos;
    private LayoutInflater inflater;
    private Context context;
    private String payAmount;
    private boolean selected;
    /**
     * Must be set through setCallback before any row is tapped, because the click handlers call it
     * directly.
     */
    private PayItemCallback callback;

    /**
     * getView matches these by index, one drawable per entry, and checks them before payCodes, so
     * a type listed in both arrays takes its bankCodes branch.
     */
    private String[] bankCodes = new String[]{"mbos", "mabc", "micbcxy", "mccb", "mzfb", "mbdzf", "mboc", "micbcep",
            "mspdbdc", "mcnpaykb", "ccbline", "ccblinekb", "bestPay"};

    /**
     * Index 5 marks the balance-based method: its row shows the amount in its name, can show the
     * recharge link, and has its taps filtered by balance. Index 0 gets a fixed description text.
     */
    private String[] payCodes = new String[]{"wxApp", "mzfb", "dyk", "mcnspay", "bestPay", "zzk"};

    /**
     * Compared with payAmount parsed as a float, both when the index-5 row is drawn and when a tap
     * on it is handled.
     */
    private float balance;

    public interface PayItemCallback {

        void onPayItemClick(ViewGroup parent, int position);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PayItemCallback getCallback() {
        return callback;
    }

    public void setCallback(PayItemCallback callback) {
        this.callback = callback;
    }

    /**
     * setData already stores the list, amount and balance. The inflater comes from the context's
     * system service, so context must be non-null.
     */
    public PayAdapterForSales(Context context, List<PayInfoForSales> payInfos, String payAmount, float balance) {
        setData(payInfos, payAmount, balance);
        this.context = context;
        this.balance = balance;
        this.payAmount = payAmount;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<PayInfoForSales> getPayInfos() {
        return payInfos;
    }

    /**
     * Only swaps the fields; rows already on screen change only after the owner calls
     * notifyDataSetChanged.
     */
    public void setData(List<PayInfoForSales> payInfos, String payAmount, float balance) {
        this.payInfos = payInfos;
        this.payAmount = payAmount;
        this.balance = balance;
    }

    @Override
    public int getCount() {
        return payInfos.size();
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        PayViewHolder holder;
        // A fresh row inflates pay_item and caches its six child views in the holder; a recycled
        // row reuses them from its tag.
        if (convertView == null) {
            holder = new PayViewHolder();
            convertView = inflater.inflate(R.layout.pay_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.pay_name_tv);
            holder.descText = (TextView) convertView.findViewById(R.id.pay_descrip_tv);
            holder.iconView = (ImageView) convertView.findViewById(R.id.pay_image);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check);
            holder.rechargeLayout = (LinearLayout) convertView.findViewById(R.id.recharge);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (PayViewHolder) convertView.getTag();
            // An earlier entry may have hidden descText on this recycled row, so it is made
            // visible again before the branches below decide.
            holder.descText.setVisibility(View.VISIBLE);
        }

        PayInfoForSales payInfo = payInfos.get(position);
        // For a null entry the row is returned as inflated or recycled, with no text, icon, color
        // or listener changed.
        if (payInfo != null) {
            String payName = payInfo.getPayName();
            holder.nameText.setText(payName);
            final String payType = payInfo.getPayType();
            final String image = payInfo.getImage();
            String description = payInfo.getDescription();

            // A named image takes priority over the pay-type icons: it is loaded after the fixed
            // picture base address, and the description appears only when it is non-empty.
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.getInstance().displayImage(StringUtils.format("http://pic.cinema.example/pic/" + image),
                        holder.iconView, ImageOptions.getDisplayOptions());
                if (!TextUtils.isEmpty(description)) {
                    holder.descText.setText(StringUtils.format(description));
                    holder.descText.setVisibility(View.VISIBLE);
                } else {
                    holder.descText.setVisibility(View.GONE);
                }
            } else {
                // With no image, the pay type selects a drawable. Each bankCodes branch hides the
                // description, the payCodes[0] branch shows a fixed text, and an unmatched type
                // falls back to the nopicture drawable.
                if (bankCodes[0].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.shbank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[1].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.nybank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[2].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.ghbank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[3].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.jhbank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[4].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.zfb_order);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[5].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.baidu);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[6].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.chinabank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[7].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.ghbank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[8].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.mspdbdc);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[9].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.jhbank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[10].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.jhbank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[11].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.jhbank);
                    holder.descText.setVisibility(View.GONE);
                } else if (bankCodes[12].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.bestpay);
                    holder.descText.setVisibility(View.GONE);
                } else if (payCodes[1].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.zfb_order);
                    holder.descText.setText("支持支付宝APP/网页版支付");
                    holder.descText.setVisibility(View.VISIBLE);
                } else if (payCodes[0].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.wx);
                    holder.descText.setText("微信APP方式快捷支付");
                    holder.descText.setVisibility(View.VISIBLE);
                } else if (payCodes[2].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.zzk);
                    holder.descText.setVisibility(View.GONE);
                } else if (payCodes[3].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.yl);
                    holder.descText.setVisibility(View.GONE);
                } else if (payCodes[4].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.bestpay);
                    holder.descText.setVisibility(View.GONE);
                } else if (payCodes[5].equals(payType)) {
                    holder.iconView.setImageResource(R.drawable.bestpay);
                    holder.descText.setVisibility(View.GONE);
                } else {
                    holder.iconView.setImageResource(R.drawable.nopicture);
                    holder.descText.setVisibility(View.GONE);
                }

                // A non-empty description then replaces whatever text the branch above set, fixed
                // texts included, and makes it visible.
                if (!TextUtils.isEmpty(description)) {
                    holder.descText.setText(StringUtils.format(description));
                    holder.descText.setVisibility(View.VISIBLE);
                }
            }
            // Hidden first, so every row other than the balance row ends with the link hidden; the
            // balance row decides below.
            holder.rechargeLayout.setVisibility(View.GONE);
            if (payCodes[5].equals(payType)) {
                holder.nameText.setText(context.getString(R.string.zy_couldpay, payAmount));
                // Float.parseFloat needs payAmount to be numeric text. For example, balance 20
                // with payAmount "15" gives 20 > 15, so the link shows and the row takes the
                // yingmu background; balance 10 instead gives the white background with the link
                // hidden.
                if (balance > (Float.parseFloat(payAmount) - 0.0000001f)) {
                    holder.rechargeLayout.setVisibility(View.VISIBLE);
                    holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.yingmu));
                } else {
                    holder.rechargeLayout.setVisibility(View.GONE);
                    holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                // White is set on every other row as well, because a recycled row may still carry
                // the yingmu background.
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.rechargeLayout.setVisibility(View.GONE);
            }
            // Fresh listeners are attached on every getView call, replacing those from the row's
            // earlier position, so each handler captures this call's position, payType and
            // payAmount.
            holder.rechargeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the handler body so the tracing engine
                    // records each click; they must stay paired.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    //立即充值
                    ZYRechargeActivity.start(context, payAmount, 1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // 余额支付方式只在金额满足条件时回调
                    if (payCodes[5].equals(payType)) {
                        // With payAmount "15", balance 10 gives 15 > 10 and fires the callback,
                        // while balance 20 gives 15 > 20, which is false, so the tap is dropped.
                        if (Float.parseFloat(payAmount) > (balance - 0.0000001f)) {
                            callback.onPayItemClick(parent, position);
                        }
                    }else {
                        // Every other pay type reports the tap with the list and position, with no
                        // condition.
                        callback.onPayItemClick(parent, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
        return convertView;
    }

    class PayViewHolder {
        TextView nameText;
        TextView descText;
        ImageView iconView;
        ImageView checkView;
        LinearLayout rechargeLayout;
        LinearLayout itemLayout;
    }

}
