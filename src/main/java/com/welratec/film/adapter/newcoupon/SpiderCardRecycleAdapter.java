/*
 * Lists stored cards in a RecyclerView and reports card taps and unbind taps to one listener.
 * Cards arrive through setCards, which either replaces or appends. onBindViewHolder then runs
 * bindCard, which picks a title and background from card type, product type, balance and expiry.
 * After that, bindClickListeners resets the unbind button and wires its taps. Only a card with a
 * positive balance and an unexpired date gets a card click listener. Both clicks pass the
 * bind-time position to OnCardActionListener when one is set.
 */
package com.welratec.film.adapter.newcoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.text.TextUtils;
import com.welratec.film.R;
import com.welratec.film.entity.coupon.CardinfosEntity;
import com.welratec.film.util.DateUtils;
import com.welratec.lib.common.StringUtils;
import com.welratec.lib.common.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SpiderCardRecycleAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until the first setCards; getItemCount treats null as zero rows.
     */
    private List<CardinfosEntity> cards;
    /**
     * One flag shared by every row, not one per row. It records the last toggle on any row; a tap
     * toggles according to its own row's button visibility.
     */
    private boolean expanded = false;
    /**
     * Optional; with none set, both click handlers do nothing.
     */
    private OnCardActionListener listener;
    private String source;

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SpiderCardRecycleAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * viewType is ignored and every row inflates the same layout. parent supplies layout params
     * only, since the view is not attached here.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spider_card_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Content comes first, then listeners. Even when bindCard returns early, bindClickListeners
     * still runs, so the unbind button is reset on every bind.
     */
    public void bindItem(ItemViewHolder itemViewHolder, int position) {
        bindCard(cards.get(position), itemViewHolder, position);
        bindClickListeners(itemViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }


    /**
     * Clears the card click first, so a recycled holder from a clickable card does not stay
     * clickable. Only the positive-balance, unexpired branch below sets it again.
     */
    private void bindCard(final CardinfosEntity cardinfosEntity, final ItemViewHolder itemViewHolder, final int positon) {
        itemViewHolder.layCard.setOnClickListener(null);
        // With an empty film-card flag text the method stops here. The title, texts and background
        // then stay as the holder last showed them.
        if (StringUtils.isEmpty(String.valueOf(cardinfosEntity.getIsfilmcard()))) {
            return;
        }
        // Title and background depend on the card type and product type pair. "d" or "ok" with no
        // product type get fixed titles and the default background. "d" with "dy" gets a fixed
        // title and the second background. Any other pair shows the card's own type description:
        // for example, "ok" with "dy" falls to the last branch.
        if ("d".equals(cardinfosEntity.getCardtype()) && TextUtils.isEmpty(cardinfosEntity.getProducttype())) {
            TextViewUtil.setText(itemViewHolder.tvCardName, "飞鸟网购卡");
            itemViewHolder.layCard.setBackgroundResource(R.drawable.coupon_spider_card_bg);
            applyDefaultCardStyle(cardinfosEntity, itemViewHolder);
        } else if ("ok".equals(cardinfosEntity.getCardtype()) && TextUtils.isEmpty(cardinfosEntity.getProducttype())) {
            TextViewUtil.setText(itemViewHolder.tvCardName, "飞鸟OK卡");
            itemViewHolder.layCard.setBackgroundResource(R.drawable.coupon_spider_card_bg);
            applyDefaultCardStyle(cardinfosEntity, itemViewHolder);
        } else if ("d".equals(cardinfosEntity.getCardtype()) && "dy".equals(cardinfosEntity.getProducttype())) {
            TextViewUtil.setText(itemViewHolder.tvCardName, "飞鸟电影卡");
            itemViewHolder.layCard.setBackgroundResource(R.drawable.coupon_spider_card_bg2);
            applyMovieCardStyle(cardinfosEntity, itemViewHolder);
        } else {
            TextViewUtil.setText(itemViewHolder.tvCardName, cardinfosEntity.getCardtypedesc());
            itemViewHolder.layCard.setBackgroundResource(R.drawable.coupon_spider_card_bg);
            applyMovieCardStyle(cardinfosEntity, itemViewHolder);
        }
        // These four texts are set for every card that passes the flag check, whichever branch
        // chose the title.
        TextViewUtil.setText(itemViewHolder.tvCardExplain, cardinfosEntity.getRangeDescription());
        TextViewUtil.setText(itemViewHolder.tvSpiderCardPrice, cardinfosEntity.getRestamount());
        TextViewUtil.setText(itemViewHolder.tvSpiderCardTime, DateUtils.formatDate(cardinfosEntity.getExpiredate()));
        TextViewUtil.setText(itemViewHolder.tvSpiderCard, cardinfosEntity.getCardnumber());
        // If TextUtils.isEmpty returns false for the balance string, it is parsed with Float.valueOf. That
        // throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(cardinfosEntity.getRestamount())) {
            // A zero or negative balance greys the card and hides the overdue mark whatever the
            // expiry. For example, "0.00" parses to 0 and lands here, so the card stays without a
            // click listener.
            if (Float.valueOf(cardinfosEntity.getRestamount()) <= 0) {
                itemViewHolder.layCard.setBackgroundResource(R.drawable.coupon_spider_card_bg3);
                itemViewHolder.imgOverdue.setVisibility(View.GONE);
            } else {
                // Compares the expiry, through toSeconds, with the clock divided by 1000. An
                // expiry value of 1000000 against a clock of 1000500 counts as overdue, which
                // shows the mark and adds no click listener.
                if (DateUtils.toSeconds(cardinfosEntity.getExpiredate()) < System.currentTimeMillis() / 1000) {
                    itemViewHolder.layCard.setBackgroundResource(R.drawable.coupon_spider_card_bg3);
                    itemViewHolder.imgOverdue.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.imgOverdue.setVisibility(View.GONE);
                    // The lambda captures the bind-time position, so a tap reports the index this
                    // row had when it was last bound.
                    itemViewHolder.layCard.setOnClickListener(v -> notifyCardClicked(positon, v));
                    itemViewHolder.imgOverdue.setVisibility(View.GONE);
                }
            }
        } else {
            // An empty balance gets the disabled background and no click listener.
            itemViewHolder.imgOverdue.setVisibility(View.GONE);
            itemViewHolder.layCard.setBackgroundResource(R.drawable.bg_spider_card_shape_unable);
        }
    }

    /**
     * Forwards the captured position only; it does nothing if no listener was registered.
     */
    private void notifyCardClicked(int position, View v) {
        if (listener != null) {
            listener.onCardClick(position);
        }
    }

    private void applyDefaultCardStyle(CardinfosEntity cardinfosEntity, final ItemViewHolder itemViewHolder) {
    }

    private void applyMovieCardStyle(CardinfosEntity cardinfosEntity, final ItemViewHolder itemViewHolder) {
    }

    private void bindClickListeners(final ItemViewHolder itemViewHolder, final int position) {
        // The subscript tap shows or hides this row's unbind button, based on that button's current
        // visibility. Each bind starts with the button hidden.
        itemViewHolder.btnUnbind.setVisibility(View.GONE);
        itemViewHolder.laySubScript.setOnClickListener(v -> toggleUnbindButton(itemViewHolder, v));
        // Like the card click, this reports the position captured at bind time.
        itemViewHolder.btnUnbind.setOnClickListener(v -> notifyUnbindClicked(position, v));
    }

    /**
     * The decision comes from this row's own button, not from expanded. Tapping a closed row A and
     * then a closed row B opens both buttons and leaves expanded true.
     */
    private void toggleUnbindButton(final ItemViewHolder itemViewHolder, View view) {
        if (itemViewHolder.btnUnbind.getVisibility() == View.VISIBLE) {
            expanded = false;
            itemViewHolder.btnUnbind.setVisibility(View.GONE);
        } else {
            expanded = true;
            itemViewHolder.btnUnbind.setVisibility(View.VISIBLE);
        }
    }


    private void notifyUnbindClicked(int position, View view) {
        if (listener != null) {
            listener.onUnbindClick(position);
        }
    }

    /**
     * The fields are package-private so the binder class in this package can assign them.
     * ButterKnife.bind in the constructor fills every field before the adapter binds the row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_card_name)
        TextView tvCardName;
        @Bind(R.id.tv_card_explain)
        TextView tvCardExplain;
        @Bind(R.id.tv_spider_card)
        TextView tvSpiderCard;
        @Bind(R.id.tv_spider_card_time)
        TextView tvSpiderCardTime;
        @Bind(R.id.tv_spider_card_price)
        TextView tvSpiderCardPrice;
        @Bind(R.id.btn_card_recharge)
        Button btnCardRecharge;
        @Bind(R.id.btn_unbind)
        TextView btnUnbind;
        @Bind(R.id.lay_card)
        RelativeLayout layCard;
        @Bind(R.id.img_overdue)
        ImageView imgOverdue;
        @Bind(R.id.lay_subscript)
        LinearLayout laySubScript;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * With hasMore true, a non-null batch is appended to the current list, which is first created
     * empty if needed; a null batch changes nothing but still refreshes. With hasMore false the
     * given list object becomes the data, so a later append adds into that same object, and null
     * shows zero rows. For example, 10 cards followed by setCards(batch of 5, true) gives 15 rows.
     */
    public void setCards(List<CardinfosEntity> cards, boolean hasMore) {
        if (hasMore) {
            if (cards != null) {
                if (this.cards == null) {
                    this.cards = new ArrayList<>();
                }
                this.cards.addAll(cards);
            }
        } else {
            this.cards = cards;
        }
        notifyDataSetChanged();
    }

    public void setOnCardActionListener(OnCardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks get the row index captured at bind time, an index into the list given to
     * setCards.
     */
    public interface OnCardActionListener {
        void onCardClick(int position);

        void onUnbindClick(int position);
    }
}
