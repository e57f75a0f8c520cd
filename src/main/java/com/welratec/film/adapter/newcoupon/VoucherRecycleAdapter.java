/*
 * Shows movie vouchers in a RecyclerView. Each row has a whole-number price, card number, expiry,
 * usage limits and a collapsible instructions panel. setQuans swaps in the list and refreshes.
 * bindInfo fills all texts from the QuanInfo, collapses the panel, resets the arrow, then wires
 * the tap on the subscript area. That tap toggles the row's panel and rotates its arrow, and
 * instructionsExpanded records the last toggle across all rows.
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
import com.welratec.film.util.FilmStringUtils;
import com.welratec.lib.common.TextViewUtil;

import java.util.List;

public class VoucherRecycleAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setQuans is called; getItemCount then reports zero rows.
     */
    private List<QuanInfo> quans;
    /**
     * Shared by all rows. It records the last toggle on any row; a tap toggles according to its
     * own row's panel visibility.
     */
    private boolean instructionsExpanded = true;

    /**
     * The cast holds because onCreateViewHolder only creates ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VoucherRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Every row uses the same layout and viewType is ignored. parent supplies layout params only,
     * since the view is not attached here.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_coupon_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up the voucher at this position in the current list and hands all binding to bindInfo.
     */
    public void bindItem(ItemViewHolder itemViewHolder, int position) {
        bindInfo(quans.get(position), itemViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return quans != null ? quans.size() : 0;
    }

    private void bindInfo(QuanInfo info, final ItemViewHolder itemViewHolder, final int position) {
        // Keeps only the text before the first dot and parses it as an int, so "25.50" shows 25
        // and "08.00" shows 8. A null price, or an integer part that is not a number, throws here.
        TextViewUtil.setText(itemViewHolder.tvPrice, String.valueOf(Integer.parseInt(info.getPrice().split("\\.")[0])));
        TextViewUtil.setText(itemViewHolder.tvCouponName, "电影抵用券");
        TextViewUtil.setText(itemViewHolder.tvTicketNumber, info.getCardNumber());
        TextViewUtil.setText(itemViewHolder.tvTicketTime, info.getExpire());
        // An empty city limit shows a fixed no-limit label. The other limits are appended to their
        // string prefixes exactly as stored.
        String limitcity = FilmStringUtils.isEmpty(info.getLimitcity()) ? "不限" : info.getLimitcity();
        TextViewUtil.setText(itemViewHolder.tvTicketCity, context.getString(R.string.my_coupon_citys) + limitcity);
        TextViewUtil.setText(itemViewHolder.tvTicketPlatform, context.getString(R.string.my_coupon_platform) + info.getLimitplatform());
        TextViewUtil.setText(itemViewHolder.tvTicketType, context.getString(R.string.my_coupon_type) + info.getLimitshow());
        TextViewUtil.setText(itemViewHolder.tvTicketFilm, context.getString(R.string.my_coupon_film) + info.getLimitfilm());
        TextViewUtil.setText(itemViewHolder.tvTicketCinema, context.getString(R.string.my_coupon_cinema) + info.getLimitcinema());
        TextViewUtil.setText(itemViewHolder.tvTicketExplain, context.getString(R.string.my_coupon_explain) + info.getUsereadme());
        // Every bind collapses the panel and resets the arrow, so a recycled holder never shows
        // the previous voucher's expanded state.
        itemViewHolder.layInstructions.setVisibility(View.GONE);
        itemViewHolder.imgSubscript.setRotation(0);
        bindClickListener(info, itemViewHolder, position);
    }

    private void bindClickListener(QuanInfo info, final ItemViewHolder itemViewHolder, int position) {
        // The listener captures the holder, not the voucher, so a tap toggles whatever voucher
        // that holder shows at the time.
        itemViewHolder.laySubscript.setOnClickListener(v -> toggleInstructions(itemViewHolder, v));
    }


    /**
     * Opening sets rotation 180 and closing sets 360, which looks the same as the 0 set on bind.
     * For example, tapping a closed row shows the panel with the arrow at 180, and tapping again
     * hides it with the arrow at 360.
     */
    private void toggleInstructions(final ItemViewHolder itemViewHolder, View view) {
        if (itemViewHolder.layInstructions.getVisibility() != View.VISIBLE) {
            instructionsExpanded = false;
            itemViewHolder.layInstructions.setVisibility(View.VISIBLE);
            itemViewHolder.imgSubscript.setRotation(180);
        } else {
            instructionsExpanded = true;
            itemViewHolder.layInstructions.setVisibility(View.GONE);
            itemViewHolder.imgSubscript.setRotation(360);
        }
    }


    /**
     * The fields are package-private so the binder in this package can set them. The constructor
     * binds all of them at once.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_prompt)
        TextView tvPrompt;
        @Bind(R.id.tv_coupon_name)
        TextView tvCouponName;
        @Bind(R.id.tv_ticket_number)
        TextView tvTicketNumber;
        @Bind(R.id.tv_ticket_time)
        TextView tvTicketTime;
        @Bind(R.id.tv_surplus_time)
        TextView tvSurplusTime;
        @Bind(R.id.img_ticket_logo)
        ImageView imgTicketLogo;
        @Bind(R.id.img_subscript)
        ImageView imgSubscript;
        @Bind(R.id.lay_subscript)
        LinearLayout laySubscript;
        @Bind(R.id.dotted_line)
        View dottedLine;
        @Bind(R.id.tv_ticket_city)
        TextView tvTicketCity;
        @Bind(R.id.tv_ticket_platform)
        TextView tvTicketPlatform;
        @Bind(R.id.tv_ticket_type)
        TextView tvTicketType;
        @Bind(R.id.tv_ticket_film)
        TextView tvTicketFilm;
        @Bind(R.id.tv_ticket_cinema)
        TextView tvTicketCinema;
        @Bind(R.id.tv_ticket_explain)
        TextView tvTicketExplain;
        @Bind(R.id.lay_discount)
        LinearLayout layDiscount;
        @Bind(R.id.lay_picture)
        LinearLayout layPicture;
        @Bind(R.id.lay_instructions)
        LinearLayout layInstructions;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Keeps the given list object itself, so later changes by the caller appear only after another
     * refresh. A null list shows zero rows.
     */
    public void setQuans(List<QuanInfo> quans) {
        this.quans = quans;
        notifyDataSetChanged();
    }
}
