/*
 * Shows a list of orders with one row per order: the first paper item's title and picture, the
 * amount, count, creation time, shipping fee and at most one status label. Each row's views sit in
 * a ViewHolder that ButterKnife fills when the row is first inflated, and the holder is kept in
 * the row's tag for reuse. addOrders appends a further batch of orders to the same list that
 * getCount and getView read.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.AppOrderList;
import com.welratec.film.util.ImageOptions;

import java.util.List;

public class OrderGoodsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list object is kept, not copied, so orders appended by addOrders also appear in
     * the caller's list.
     */
    private List<AppOrderList.OrdersBean> orders;

    public OrderGoodsListAdapter(Context context, List<AppOrderList.OrdersBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and binding happen only for a fresh row; a recycled row returns its holder
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(this.context,R.layout.item_order_goods,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AppOrderList.OrdersBean ordersBean = orders.get(position);
        // The title and picture both come from the first paper entry, so each order needs at least
        // one.
        List<AppOrderList.OrdersBean.PaperInfoBean> paperInfo = ordersBean.getPaperInfo();
        viewHolder.tvPayed.setText(ordersBean.getAmount());
        viewHolder.tvCount.setText(ordersBean.getCount());
        String createdate = ordersBean.getCreatedate();
        // An empty date leaves the text as it is; any other value is cut to its first 16
        // characters, so a 19-character value loses its last 3.
        if (!createdate.isEmpty()) {
            viewHolder.tvCreatedate.setText(createdate.substring(0,16));
        }
        viewHolder.tvShipfee.setText(ordersBean.getShipfee());
        viewHolder.tvTitle.setText(paperInfo.get(0).getTitle());
        String orderState = ordersBean.getOrderState();
        String payStatus = ordersBean.getPayStatus();
        // Cancellation is checked before pay status, so a cancelled order shows only the cancel
        // label whatever its payStatus. Each status branch shows one label and hides the other three,
        // and any other status hides all four, because recycled rows carry labels over.
        if ("c".equals(orderState)) {
            viewHolder.tvCancel.setVisibility(View.VISIBLE);
            viewHolder.tvWaitPay.setVisibility(View.GONE);
            viewHolder.tvLittlePay.setVisibility(View.GONE);
            viewHolder.tvAccountPay.setVisibility(View.GONE);
        } else if ("1".equals(payStatus)){
            viewHolder.tvWaitPay.setVisibility(View.VISIBLE);
            viewHolder.tvCancel.setVisibility(View.GONE);
            viewHolder.tvLittlePay.setVisibility(View.GONE);
            viewHolder.tvAccountPay.setVisibility(View.GONE);
        } else if ("2".equals(payStatus)) {
            viewHolder.tvLittlePay.setVisibility(View.VISIBLE);
            viewHolder.tvCancel.setVisibility(View.GONE);
            viewHolder.tvWaitPay.setVisibility(View.GONE);
            viewHolder.tvAccountPay.setVisibility(View.GONE);
        } else if ("3".equals(payStatus)) {
            viewHolder.tvAccountPay.setVisibility(View.VISIBLE);
            viewHolder.tvCancel.setVisibility(View.GONE);
            viewHolder.tvWaitPay.setVisibility(View.GONE);
            viewHolder.tvLittlePay.setVisibility(View.GONE);
        } else {
            viewHolder.tvCancel.setVisibility(View.GONE);
            viewHolder.tvWaitPay.setVisibility(View.GONE);
            viewHolder.tvLittlePay.setVisibility(View.GONE);
            viewHolder.tvAccountPay.setVisibility(View.GONE);
        }
        // The first paper entry's picture name is appended to a fixed base address, and
        // ImageLoader loads the result into ivPic with the shared display options.
        String url = "http://pic.cinema.example/pic/" + paperInfo.get(0).getPicture();
        ImageLoader.getInstance().displayImage(url, viewHolder.ivPic, ImageOptions.getDisplayOptions());
        return convertView;
    }

    public void addOrders(List<AppOrderList.OrdersBean> orders) {
        // New orders go after the existing ones, so rows already shown keep their positions.
        this.orders.addAll(orders);
    }

    /**
     * The class is static, so it holds no reference to the adapter. Its constructor binds the
     * annotated fields to the given row, so the row must be inflated before a ViewHolder is built.
     */
    static class ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.textView3)
        TextView textView3;
        @Bind(R.id.tv_createdate)
        TextView tvCreatedate;
        @Bind(R.id.imageView3)
        ImageView imageView3;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_payed)
        TextView tvPayed;
        @Bind(R.id.tv_shipfee)
        TextView tvShipfee;
        @Bind(R.id.tv_cancel)
        TextView tvCancel;
        @Bind(R.id.tv_finish)
        TextView tvFinish;
        @Bind(R.id.tv_notfinish)
        TextView tvNotfinish;
        @Bind(R.id.tv_wait_pay)
        TextView tvWaitPay;
        @Bind(R.id.tv_little_pay)
        TextView tvLittlePay;
        @Bind(R.id.tv_account_pay)
        TextView tvAccountPay;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
