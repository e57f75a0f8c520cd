/*
 * Supplies the rows of a payment-method list from PayInfo records, each row showing a name, an
 * icon and an optional description. When a record has an image URL, the icon is loaded through
 * ImageLoader. Otherwise a built-in drawable is chosen by matching the pay type against two string
 * tables. The pay type sdkPayType[5] is handled as a balance account: its row shows
 * spiderPayBalance, is tinted and offers a recharge link when needPay is not below that balance,
 * and passes taps on only when the balance covers needPay. Taps on all other rows go straight to
 * the ListViewItemOnClick set through setItemOnClick.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.ZYRechargeActivity;
import com.welratec.film.entity.PayInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class PayAdapter extends BaseAdapter {

    /**
     * Used for string and colour resources and to start the recharge screen.
     */
    private Context context;
    private List<PayInfo> list;

    /**
     * Pay-type codes tried in order in getView when a record has no image URL; a match picks the
     * drawable for that row.
     */
    private String[] banks = new String[]{"mbos", "mabc", "micbcxy", "mccb",
            "mzfb", "mbdzf", "mboc", "micbcep", "mspdbdc",
            "mcnpaykb", "ccbline", "ccblinekb", "bestPay"};
    /**
     * Checked after banks; index 5 is the balance type that gets the recharge link and the balance
     * check on taps.
     */
    private String[]sdkPayType = new String[]{
            "wxApp", "mzfb", "dyk", "mcnspay", "bestPay", "zzk"};

    private LayoutInflater inflater;
    /**
     * Called on taps without a null check, so it must be set before the list can be tapped.
     */
    private ListViewItemOnClick itemOnClick;
    private boolean isLimit;
    /**
     * Kept as text and parsed with Float.parseFloat each time a balance row is bound or tapped, so
     * it must hold a number whenever the list contains the balance type.
     */
    private String spiderPayBalance;//余额
    private float needPay;//应付款金额

    public PayAdapter(Context context, List<PayInfo> list,String spiderPayBalance,float needPay) {
        setList(list,spiderPayBalance,needPay);
        this.context = context;
        this.needPay = needPay;
        this.spiderPayBalance = spiderPayBalance;
        // Inflater obtained once from the system service and shared by all rows.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean isLimit) {
        this.isLimit = isLimit;
    }

    public ListViewItemOnClick getItemOnClick() {
        return itemOnClick;
    }

    public void setItemOnClick(ListViewItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public List<PayInfo> getList() {
        return list;
    }

    /**
     * Replaces the rows and both amounts together, because getView compares needPay with
     * spiderPayBalance; the view redraws after notifyDataSetChanged.
     */
    public void setList(List<PayInfo> list,String spiderPayBalance,float needPay) {
        this.list = list;
        this.spiderPayBalance = spiderPayBalance;
        this.needPay = needPay;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns no item for any position; getView reads records straight from list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row looks up its children once and keeps them in a ViewHolder tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pay_item, null);
            viewHolder.payNameTv = (TextView) convertView.findViewById(R.id.pay_name_tv);
            viewHolder.payDescripTv = (TextView) convertView.findViewById(R.id.pay_descrip_tv);
            viewHolder.payIv = (ImageView) convertView.findViewById(R.id.pay_image);
            viewHolder.checkIv = (ImageView) convertView.findViewById(R.id.check);
            viewHolder.zy_recharge = (LinearLayout) convertView.findViewById(R.id.recharge);
            viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // On a recycled row the description is made visible again before the branches below
            // set it for the new record.
            viewHolder.payDescripTv.setVisibility(View.VISIBLE);
        }
        final PayInfo payInfo = list.get(position);
        if (payInfo != null) {
            String payName = payInfo.getPayname();
            viewHolder.payNameTv.setText(payName);
            final String bankType = payInfo.getPaytype();
            String bankUrl = payInfo.getImage();
            String bankDescription = payInfo.getDescription();
            // A non-empty image URL takes priority over the built-in icons: ImageLoader fills the
            // icon, and the description shows only if the record has one.
            if (!TextUtils.isEmpty(bankUrl)) {
                ImageLoader.getInstance().displayImage(StringUtil.formatString(bankUrl),
                        viewHolder.payIv, DisplayImageOptionsUtil.getImageOptions());
                if (!TextUtils.isEmpty(bankDescription)) {
                    viewHolder.payDescripTv.setText(StringUtil.formatString(bankDescription));
                    viewHolder.payDescripTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }
            } else {
                // Without a URL the pay type is compared with the banks entries first and then the
                // sdkPayType entries. The first match sets the drawable and whether the
                // description shows, and an unmatched type falls back to nopicture.
                if (banks[0].equals(bankType)) {
                    viewHolder.payIv.setImageResource(R.drawable.shbank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if (banks[1].equals(bankType)) {
                    viewHolder.payIv.setImageResource(R.drawable.nybank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if (banks[2].equals(bankType)) {
                    viewHolder.payIv.setImageResource(R.drawable.ghbank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if (banks[3].equals(bankType)) {
                    viewHolder.payIv.setImageResource(R.drawable.jhbank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if (banks[4].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.zfb_order);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if(banks[5].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.baidu);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if (banks[6].equals(bankType)) {
                    viewHolder.payIv.setImageResource(R.drawable.chinabank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if (banks[7].equals(bankType)) {
                    viewHolder.payIv.setImageResource(R.drawable.ghbank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if(banks[8].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.mspdbdc);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if(banks[9].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.jhbank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                } else if(banks[10].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.jhbank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }else if(banks[11].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.jhbank);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }else if(banks[12].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.bestpay);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }else if(sdkPayType[1].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.zfb_order);
                    viewHolder.payDescripTv.setText("支持支付宝APP/网页版支付");
                    viewHolder.payDescripTv.setVisibility(View.VISIBLE);
                }else if(sdkPayType[0].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.wx);
                    viewHolder.payDescripTv.setText("微信APP方式快捷支付");
                    viewHolder.payDescripTv.setVisibility(View.VISIBLE);
                }else if(sdkPayType[2].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.zzk);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }else if(sdkPayType[3].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.yl);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }else if(sdkPayType[4].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.bestpay);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }else if(sdkPayType[5].equals(bankType)){
                    viewHolder.payIv.setImageResource(R.drawable.bestpay);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }else {
                    viewHolder.payIv.setImageResource(R.drawable.nopicture);
                    viewHolder.payDescripTv.setVisibility(View.GONE);
                }

                // A description from the record replaces any built-in text set above and always
                // makes the description visible.
                if (!TextUtils.isEmpty(bankDescription)) {
                    viewHolder.payDescripTv.setText(StringUtil.formatString(bankDescription));
                    viewHolder.payDescripTv.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.zy_recharge.setVisibility(View.GONE);
            // For the balance type the name becomes the zy_couldpay string filled with the
            // balance. The recharge link and tint appear when needPay exceeds the parsed balance
            // minus a tiny offset. For example, balance "20" with needPay 25 shows them, while
            // balance "50" with needPay 25 hides them and uses white.
            if(sdkPayType[5].equals(bankType)) {
                viewHolder.payNameTv.setText(context.getString(R.string.zy_couldpay,spiderPayBalance));
                if (needPay > (Float.parseFloat(spiderPayBalance) - 0.0000001f)) {
                    viewHolder.zy_recharge.setVisibility(View.VISIBLE);
                    viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.yingmu));
                } else {
                    viewHolder.zy_recharge.setVisibility(View.GONE);
                    viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }else{
                // Other rows reset to white so that a recycled balance row's tint does not carry
                // over.
                viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                viewHolder.zy_recharge.setVisibility(View.GONE);
            }
            // Opens the recharge screen with the current balance; the listener is attached on
            // every row but the link is visible only on balance rows.
            viewHolder.zy_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZYRechargeActivity.start(context, spiderPayBalance, 1);
                }
            });
            // Listeners are set again on every bind because they capture this row's position and
            // pay type; a recycled view would otherwise report its old row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A balance row passes the tap on only when the balance exceeds needPay minus
                    // the offset, so balance "20" with needPay 25 is ignored and balance "50" with
                    // needPay 25 is forwarded.
                    if(sdkPayType[5].equals(bankType)){
                        if(Float.parseFloat(spiderPayBalance)>(needPay - 0.0000001f)) {
                            itemOnClick.setOnItemClick(parent, position);
                        }
                    }else {
                        itemOnClick.setOnItemClick(parent, position);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView payNameTv;
        TextView payDescripTv;
        ImageView payIv;
        ImageView checkIv;
        LinearLayout zy_recharge;
        LinearLayout layout;
    }

    /**
     * Receives the tapped row's parent view group and its position in list.
     */
    public interface ListViewItemOnClick {
        public void setOnItemClick(ViewGroup parent, int position);
    }
}
