/*
 * Feeds a RecyclerView with a list of show orders followed by one footer row that reports loading
 * or the end of the list. Each order row shows picture, order number, name, time, amount and
 * count, and its status code picks the status label, colours and whether the cancel and pay
 * buttons appear. Row, cancel and pay taps are passed to an OrderActionListener supplied through
 * setListener. setOrderList and setFooterState replace the shared list and footer state and then
 * rebind every row.
 */
package com.welratec.film.adapter.newshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.newshow.ShowOrderInfo;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.RoundedCornerTransform;

import java.util.List;

public class ShowOrderListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: every position but the last is an order row, and the
     * last is the footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer states set through setFooterState; bindHolder's switch ignores any other value.
     */
    private static final int STATE_LOADING = 1;//加载状态
    private static final int STATE_END = 2;

    private Context context;
    /**
     * Held by reference, not copied; null makes getItemCount return 0, so not even the footer
     * shows.
     */
    private List<ShowOrderInfo.OrderList> orderList;
    private int footerState = STATE_LOADING;  //默认正在加载更多
    /**
     * Set only through setListener; every tap handler calls it directly, so it must be set before
     * rows can be tapped.
     */
    private OrderActionListener listener;

    /**
     * Holds the views of one order row; the constructor fills the annotated fields through
     * ButterKnife.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_number)
        TextView tvOrderNumber;
        @Bind(R.id.tv_order_status)
        TextView tvOrderStatus;
        @Bind(R.id.iv_show_pic)
        ImageView ivShowPic;
        @Bind(R.id.tv_show_name)
        TextView tvShowName;
        @Bind(R.id.tv_show_time)
        TextView tvShowTime;
        @Bind(R.id.tv_show_money)
        TextView tvShowMoney;
        @Bind(R.id.tv_show_count)
        TextView tvShowCount;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.dotted_line1)
        View dottedLine;
        @Bind(R.id.tv_button_left)
        TextView tvButtonLeft;
        @Bind(R.id.tv_button_right)
        TextView tvButtonRight;
        @Bind(R.id.ll_bottom)
        LinearLayout llBottom;
        @Bind(R.id.ll_show_item)
        LinearLayout llShowItem;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.progressbar)
        ProgressBar mProgressBar;
        @Bind(R.id.tv_footview)
        TextView tv_state;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(FootViewHolder.this, view);
        }
    }

    public ShowOrderListRecycleAdapter(Context context, List<ShowOrderInfo.OrderList> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            // Passing the parent with attachToRoot false lets the row's layout params be resolved
            // against the RecyclerView without adding the view, which RecyclerView does itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_show_order, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // The footer is inflated with no parent, so its root layout attributes are not
            // resolved against the RecyclerView as the order rows are.
            View view = View.inflate(context, R.layout.recycle_footview, null);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Replaces the list reference and rebinds all rows, footer included; passing null empties the
     * view.
     */
    public void setOrderList(List<ShowOrderInfo.OrderList> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    private void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // position is always below the list size here, because only the last position, the
            // footer, gets the other holder type.
            ShowOrderInfo.OrderList o = orderList.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The dotted divider is switched to a software layer on every bind, whether the holder
            // is new or recycled.
            itemHolder.dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // A null entry skips all binding, so its views and click listeners stay as a previous
            // binding left them.
            if (o != null) {
                // No image request is made for a null picture; the image view is cleared instead.
                if (o.getPicture() != null) {
                    //加载演出图片
                    com.bumptech.glide.Glide.with(context).load(ApiUrls.getPictureUrl(o.getPicture()))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                                    new RoundedCornerTransform(context)})
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(itemHolder.ivShowPic);
                } else {
                    // Clearing cancels any load a recycled holder still has in flight, so an
                    // earlier order's picture cannot land in this row.
                    com.bumptech.glide.Glide.clear(itemHolder.ivShowPic);
                    itemHolder.ivShowPic.setImageDrawable(null);
                }
                // Each line is a localized label followed by the raw value; for a quantity of 2
                // the count line is the count label, then "2", then "张".
                itemHolder.tvOrderNumber.setText(context.getString(R.string.show_order_number)
                        + o.getOrderId());
                itemHolder.tvShowName.setText(o.getProductName());
                itemHolder.tvShowTime.setText(context.getString(R.string.show_order_time)
                        + o.getShowdate());
                itemHolder.tvShowMoney.setText(context.getString(R.string.show_order_money)
                        + o.getAmount());
                itemHolder.tvShowCount.setText(context.getString(R.string.show_order_count)
                        + o.getQuantity() + "张");
                // bindStatus sets texts, colours and the bottom bar; bindActions then attaches tap
                // handlers for this order.
                bindStatus(itemHolder, o);
                bindActions(itemHolder, o);
            }
        } else if (holder instanceof FootViewHolder) {//最后一条的样式
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer's position equals the order count, so position < 5 means fewer than five
            // orders: the spinner is hidden and the text emptied, whatever footerState is. For
            // example 3 orders put the footer at 3; with 5 or more, footerState decides.
            if (position < 5) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            } else {
                // Loading shows only the spinner; end hides it and shows the end-of-list text.
                switch (footerState) {
                    case STATE_LOADING:
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        footViewHolder.tv_state.setVisibility(View.GONE);
                        break;
                    case STATE_END:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_state.setVisibility(View.VISIBLE);
                        footViewHolder.tv_state.setText(context.getString(R.string.hot_film_cinema_footer_view));
                        break;
                }
            }
        }
    }

    private void bindActions(ItemViewHolder itemHolder, final ShowOrderInfo.OrderList o) {
        // Handlers are reattached on every bind so a recycled row reports the order it now shows,
        // captured here as o.
        itemHolder.llShowItem.setOnClickListener(view -> onItemClick(o, view));
        itemHolder.tvButtonLeft.setOnClickListener(view -> onCancelClick(o, view));
        itemHolder.tvButtonRight.setOnClickListener(view -> onPayClick(o, view));
    }

    /**
     * Each tap handler forwards the order to the matching listener method; the tapped view is not
     * used.
     */
    final void onItemClick(ShowOrderInfo.OrderList o, View view) {
        listener.onItemClick(o);
    }

    private void onCancelClick(ShowOrderInfo.OrderList o, View view) {
        listener.onCancelClick(o);
    }

    private void onPayClick(ShowOrderInfo.OrderList o, View view) {
        listener.onPayClick(o);
    }

    private void bindStatus(ItemViewHolder itemHolder, ShowOrderInfo.OrderList o) {
        // Only codes "1" to "4" change the row; an empty or other status leaves label, colours,
        // button texts and bottom bar as the holder last had them.
        String status = o.getStatus();
        if (!StringUtils.isEmpty(status)) {
            switch (status) {
                // Codes 1 and 2 are unpaid states: bottom bar shown, then bindPayButtons sets the
                // button texts, overriding what showStatus wrote because it runs second.
                case "1": //未支付
                    showStatus(itemHolder, context.getString(R.string.show_order_pay_wait),
                            context.getResources().getColor(R.color.color_fec64d), View.VISIBLE);
                    bindPayButtons(itemHolder, status);
                    itemHolder.tvOrderNumber.setTextColor(context.getResources()
                            .getColor(R.color.color_999999));
                    break;
                case "2": //尾款待支付
                    showStatus(itemHolder, context.getString(R.string.show_order_pay_residue),
                            context.getResources().getColor(R.color.color_fec64d), View.VISIBLE);
                    bindPayButtons(itemHolder, status);
                    itemHolder.tvOrderNumber.setTextColor(context.getResources()
                            .getColor(R.color.color_999999));
                    break;
                // Codes 3 and 4 hide the bottom bar and use color_333333 for the order number
                // instead of the color_999999 used for codes 1 and 2.
                case "3": //已支付
                    showStatus(itemHolder, context.getString(R.string.show_order_pay_success),
                            context.getResources().getColor(R.color.color_2d9c30), View.GONE);
                    itemHolder.tvOrderNumber.setTextColor(context.getResources()
                            .getColor(R.color.color_333333));
                    break;
                case "4": //已取消
                    showStatus(itemHolder, context.getString(R.string.show_order_pay_cancel),
                            context.getResources().getColor(R.color.date_film_actor), View.GONE);
                    itemHolder.tvOrderNumber.setTextColor(context.getResources()
                            .getColor(R.color.color_333333));
                    break;
            }
        }
    }


    /**
     * Called after showStatus for codes 1 and 2: shows the bottom bar and separator, sets the left
     * button to the cancel text and the right one to show_order_pay for code 1 or
     * show_order_payresidue for code 2.
     */
    private void bindPayButtons(ItemViewHolder itemHolder, String status) {
        itemHolder.llBottom.setVisibility(View.VISIBLE);
        itemHolder.line.setVisibility(View.VISIBLE);
        itemHolder.tvButtonLeft.setText(context.getString(R.string.show_order_cancel));
        switch (status) {
            case "1":
                itemHolder.tvButtonRight.setText(context.getString(R.string.show_order_pay));
                break;
            case "2":
                itemHolder.tvButtonRight.setText(context.getString(R.string.show_order_payresidue));
                break;
        }
    }

    /**
     * gone is the bottom bar visibility to apply, VISIBLE or GONE. The right button text is picked
     * by comparing the label with show_order_pay_residue: equal gives the cancel text, otherwise
     * the pay-residue text.
     */
    private void showStatus(ItemViewHolder itemHolder, String status, int color, int gone) {
        itemHolder.llBottom.setVisibility(gone);
        itemHolder.tvOrderStatus.setText(status);
        itemHolder.tvOrderStatus.setTextColor(color);
        itemHolder.tvButtonLeft.setText(context.getString(R.string.show_order_cancel));
        itemHolder.tvButtonLeft.setTextColor(context.getResources().getColor(R.color.color_333333));
        itemHolder.tvButtonRight.setTextColor(context.getResources().getColor(R.color.color_ea4940));
        if (status.equals(context.getString(R.string.show_order_pay_residue))) {
            itemHolder.tvButtonRight.setText(context.getString(R.string.show_order_cancel));
        } else {
            itemHolder.tvButtonRight.setText(context.getString(R.string.show_order_payresidue));
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer: 3 orders give 4 positions, 0 to 2 for orders and 3
        // for the footer; an empty list gives 1, the footer alone.
        return orderList != null ? orderList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // FootView的Position始终为getItemCount()-1
        if (position + 1 == getItemCount()) {
            // With 3 orders getItemCount is 4, so only position 3 reaches this branch.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /*RecycleView的底部状态条UI变更*/
    public void setFooterState(int state) {
        // notifyDataSetChanged rebinds every row, not only the footer, to apply the new state.
        this.footerState = state;
        notifyDataSetChanged();
    }

    /*订单操作的回调接口*/
    public interface OrderActionListener {
        void onItemClick(ShowOrderInfo.OrderList order);

        void onCancelClick(ShowOrderInfo.OrderList order);

        void onPayClick(ShowOrderInfo.OrderList order);
    }

    /*设置回调监听*/
    public void setListener(OrderActionListener listener) {
        // Replaces any earlier listener; rows already bound use the new one, since the handlers
        // read this field at tap time.
        this.listener = listener;
    }
}
