/*
 * Shows a list of QuanInfo coupons in a RecyclerView, one my_coupon_item row per coupon, and each
 * row has an instructions panel that opens and closes. setCoupons supplies the list and refreshes
 * the view. onCreateViewHolder inflates a row and the ItemViewHolder constructor binds its views.
 * onBindViewHolder then passes through bindItem to bindCouponInfo, which fills the texts,
 * collapses the panel and attaches the toggle listener. Because RecyclerView reuses rows, the
 * panel state is reset on every bind rather than kept per coupon.
 */
package com.welratec.film.adapter.newcoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.util.StringUtils;
import com.welratec.lib.common.TextViewUtil;

import java.util.List;

public class WithdrawalRecycleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<QuanInfo> coupons;
    /**
     * Records the last toggle on any row. The flag belongs to the adapter, not to any one row; a
     * tap toggles according to its own row's panel visibility.
     */
    private boolean expanded = true; //下次点击时是否展开说明

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout.
        return createItemViewHolder(parent, viewType);
    }

    /**
     * coupons stays null until setCoupons is called; until then getItemCount returns 0, so no row
     * is created or bound.
     */
    public WithdrawalRecycleAdapter(Context context) {
        this.context = context;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row root's layout params are applied.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.my_coupon_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        final QuanInfo item = coupons.get(position);
        bindCouponInfo(item, holder, position);
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * 将券信息绑定到item
     */
    private void bindCouponInfo(QuanInfo info, ItemViewHolder holder, final int position) {
        // split takes a regex, so the dot is escaped. Only the integer part is shown: "25.50"
        // gives ["25","50"] and displays 25, and "30" displays 30. An integer part that is not a
        // plain number makes parseInt throw NumberFormatException.
        String[] prices = info.getPrice().split("\\.");
        int discountPrice = Integer.parseInt(prices[0]);
        TextViewUtil.setText(holder.tvPrice, String.valueOf(discountPrice));
        TextViewUtil.setText(holder.tvCouponName, "电影抵用券");
        TextViewUtil.setText(holder.tvTicketNumber, info.getCardNumber());
        TextViewUtil.setText(holder.tvTicketTime, info.getExpire());
        // When StringUtils.isEmpty reports the city limit empty, a fixed "no limit" text is shown
        // instead.
        String city = StringUtils.isEmpty(info.getLimitcity()) ? "不限" : info.getLimitcity();
        // Each restriction line is a string resource label with the raw value appended. Only the
        // city has a fallback, so a null in the other fields is shown as the text "null" by string
        // concatenation.
        TextViewUtil.setText(holder.tvTicketCity, context.getString(R.string.my_coupon_citys) + city);
        TextViewUtil.setText(holder.tvTicketPlatform, context.getString(R.string.my_coupon_platform) + info.getLimitplatform());
        TextViewUtil.setText(holder.tvTicketType, context.getString(R.string.my_coupon_type) + info.getLimitshow());
        TextViewUtil.setText(holder.tvTicketFilm, context.getString(R.string.my_coupon_film) + info.getLimitfilm());
        TextViewUtil.setText(holder.tvTicketCinema, context.getString(R.string.my_coupon_cinema) + info.getLimitcinema());
        TextViewUtil.setText(holder.tvTicketExplain, context.getString(R.string.my_coupon_explain) + info.getUsereadme());

        // A reused holder may still show an earlier coupon's panel open, so every bind collapses
        // it. Rotation 360 is the same collapsed icon angle used by toggleInstructions.
        holder.layInstructions.setVisibility(View.GONE);
        holder.imgSubscript.setRotation(360);
        bindSubscriptClick(info, holder, position);
    }

    //展开收起
    private void bindSubscriptClick(QuanInfo info, ItemViewHolder holder, int position) {
        // The lambda captures this holder, and each bind replaces the listener, so a reused row
        // always toggles its own panel. info and position are not used.
        holder.laySubscript.setOnClickListener(view -> toggleInstructions(holder, view));
    }

    private void toggleInstructions(ItemViewHolder holder, View view) {
        // The branch depends on this row's current panel visibility, not on expanded. Opening sets
        // the icon to 180 and closing returns it to 360.
        if (holder.layInstructions.getVisibility() != View.VISIBLE) {//展开
            expanded = false;
            holder.layInstructions.setVisibility(View.VISIBLE);
            holder.imgSubscript.setRotation(180);

        } else {
            expanded = true;
            holder.layInstructions.setVisibility(View.GONE);
            holder.imgSubscript.setRotation(360);
        }
    }

    public void setCoupons(List<QuanInfo> coupons) {
        // The list is kept by reference. notifyDataSetChanged rebinds the visible rows, which also
        // closes any panel that was open.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * 电影票viewholder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * 发放金额
         */
        @Bind(R.id.tv_price)
        TextView tvPrice;
        /**
         * 提示
         */
        @Bind(R.id.tv_prompt)
        TextView tvPrompt;
        /**
         * 券的名字
         */
        @Bind(R.id.tv_coupon_name)
        TextView tvCouponName;
        /**
         * 票号
         */
        @Bind(R.id.tv_ticket_number)
        TextView tvTicketNumber;
        /**
         * 有效期
         */
        @Bind(R.id.tv_ticket_time)
        TextView tvTicketTime;
        /**
         * 有效期倒计时
         */
        @Bind(R.id.tv_surplus_time)
        TextView tvSurplusTime;
        /**
         * 券图片
         */
        @Bind(R.id.img_ticket_logo)
        ImageView imgTicketLogo;
        /**
         * 说明展开图标
         */
        @Bind(R.id.img_subscript)
        ImageView imgSubscript;
        /**
         * 查看说明
         */
        @Bind(R.id.lay_subscript)
        LinearLayout laySubscript;
        /**
         * 分割线
         */
        @Bind(R.id.dotted_line)
        View dottedLine;
        /**
         * 限制城市
         */
        @Bind(R.id.tv_ticket_city)
        TextView tvTicketCity;
        /**
         * 限制平台
         */
        @Bind(R.id.tv_ticket_platform)
        TextView tvTicketPlatform;
        /**
         * 限制类型
         */
        @Bind(R.id.tv_ticket_type)
        TextView tvTicketType;
        /**
         * 限制影片
         */
        @Bind(R.id.tv_ticket_film)
        TextView tvTicketFilm;
        /**
         * 限制影院
         */
        @Bind(R.id.tv_ticket_cinema)
        TextView tvTicketCinema;
        /**
         * 限制使用说明
         */
        @Bind(R.id.tv_ticket_explain)
        TextView tvTicketExplain;
        /**
         * 折扣部分
         */
        @Bind(R.id.lay_discount)
        LinearLayout layDiscount;
        /**
         * 图片部分
         */
        @Bind(R.id.lay_picture)
        LinearLayout layPicture;
        /**
         * 说明部分
         */
        @Bind(R.id.lay_instructions)
        LinearLayout layInstructions;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through WithdrawalRecycleAdapter$ItemViewHolder$$ViewBinder.
            // It must run before the adapter reads any field, and it throws if the row lacks one
            // of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
