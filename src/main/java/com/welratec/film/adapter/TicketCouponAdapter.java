/*
 * Binds a list of QuanInfo coupons to rows of a coupon-choice list, building each row in getView
 * from a view holder that is reused when the list recycles rows. Per-position state lives in three
 * places: selectedPosition for a single choice, checkedStates for multiple choices and
 * expandedStates for whether a row's explanation block is open. setCoupons resets both
 * SparseArrays to false for every position of the new list. A row click goes to OnCheckListener
 * together with that row's check icon, and any change to the selection state is left to the
 * listener. The explanation toggle is handled inside the adapter, and the seatMode, selectable and
 * grayTheme flags given to the constructor decide which parts of each row are shown and how they
 * are coloured.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.welratec.film.R;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.NumberUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.DottedLine;

import java.util.List;

/**
 * 选择优惠券Adapter
 */
public class TicketCouponAdapter extends BaseAdapter {
    /**
     * Stores whether each position's explanation block is open. The more row's click handler
     * changes it, and getView applies it again on every bind, so a recycled view shows the state
     * of the row it now displays.
     */
    private SparseArray<Boolean> expandedStates = new SparseArray<Boolean>();// 说明是否展开
    private List<QuanInfo> coupons;
    /**
     * -1 means nothing is chosen. getView compares this value with each position to choose the
     * check drawable.
     */
    private int selectedPosition = -1;// 选中位置
    /**
     * Multi-choice flags keyed by position. getView unboxes get(position) directly, so a map
     * passed to setCheckedStates must hold an entry for every position that is shown.
     */
    private SparseArray<Boolean> checkedStates = new SparseArray<Boolean>();// 多选状态
    private OnCheckListener checkListener;
    /**
     * In seat mode the price block and dotted line are hidden, the coupon logo is shown and the
     * seat limit replaces the platform limit.
     */
    private boolean seatMode;//True选座界面
    private Context context;
    /**
     * Shown above the first row only, and only when it is not empty.
     */
    private String headerTip;
    /**
     * Controls both whether rows get a click listener and whether the check icon can appear.
     */
    private boolean selectable;
    private LayoutInflater inflater = null;
    /**
     * The gray theme swaps the top view for its gray version and colours the texts and the price
     * white_gray.
     */
    private boolean grayTheme;

    public TicketCouponAdapter(Context context, List<QuanInfo> coupons,
                               boolean seatMode, boolean selectable, boolean grayTheme) {
        this.seatMode = seatMode;
        this.context = context;
        this.selectable = selectable;
        this.grayTheme = grayTheme;
        inflater = LayoutInflater.from(context);
        // Called last, because initStates takes its loop bound from getCount, which reads the
        // coupons field this call assigns.
        setCoupons(coupons);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public SparseArray<Boolean> getCheckedStates() {
        return checkedStates;
    }

    public void setCheckedStates(SparseArray<Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    public void setHeaderTip(String tip) {
        headerTip = tip;
    }

    public OnCheckListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Keeps the given list and sets the checked and expanded flags to false for each of its
     * positions. selectedPosition is left unchanged.
     */
    public void setCoupons(List<QuanInfo> coupons) {
        this.coupons = coupons;
        initStates(coupons);
    }

    public List<QuanInfo> getCoupons() {
        return coupons;
    }

    /**
     * Uses getCount rather than its parameter, so the coupons field must already hold the new list
     * when this runs.
     */
    private void initStates(List<QuanInfo> coupons) {
        for (int i = 0; i < getCount(); i++) {
            checkedStates.put(i, false);
        }
        for (int i = 0; i < getCount(); i++) {
            expandedStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (coupons != null && !coupons.isEmpty()) {
            return coupons.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketCouponViewHolder holder;
        // Inflation and the findViewById lookups run only for a new view. The holder is then
        // stored as the view's tag and read back when the view is recycled.
        if (convertView == null) {
            holder = new TicketCouponViewHolder();
            convertView = inflater.inflate(R.layout.list_item_coupon, null);
            holder.typeTips = (TextView) convertView
                    .findViewById(R.id.tv_coupon_type_tips);
            holder.code = (TextView) convertView
                    .findViewById(R.id.code_textview);
            holder.time = (TextView) convertView
                    .findViewById(R.id.time_textview);
            holder.seat = (TextView) convertView
                    .findViewById(R.id.seat_textview);
            holder.rule = (TextView) convertView
                    .findViewById(R.id.rule_textview);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.limitCity = (TextView) convertView
                    .findViewById(R.id.limmit_city);
            holder.limitFilm = (TextView) convertView
                    .findViewById(R.id.limmit_film);
            holder.limitCinema = (TextView) convertView
                    .findViewById(R.id.limmit_cinema);
            holder.instructions = (TextView) convertView
                    .findViewById(R.id.instructions);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            holder.quanLogo = (ImageView) convertView
                    .findViewById(R.id.quan_logo);
            holder.contentLayout = (LinearLayout) convertView
                    .findViewById(R.id.content_layout);
            holder.line = (DottedLine) convertView.findViewById(R.id.line);
            holder.top = convertView.findViewById(R.id.top);
            holder.topGray = convertView.findViewById(R.id.top_gray);
            holder.packageTicket = (TextView) convertView
                    .findViewById(R.id.packageticket);
            holder.discountFlag = (TextView) convertView
                    .findViewById(R.id.discountFlag);
            holder.line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.moneyLay = (LinearLayout) convertView
                    .findViewById(R.id.money_lay);
            holder.explainLay = (RelativeLayout) convertView
                    .findViewById(R.id.explain_lay);
            holder.moreLay = (RelativeLayout) convertView
                    .findViewById(R.id.more_lay);
            holder.tvMore = (TextView) convertView.findViewById(R.id.tv_more);
            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            holder.tvCardType = (TextView) convertView.findViewById(R.id.tv_cardtype);
            convertView.setTag(holder);
        } else {
            holder = (TicketCouponViewHolder) convertView.getTag();
        }
        // When the entry is null, none of the binding below runs and the view is returned as it
        // is.
        QuanInfo coupon = coupons.get(position);
        if (coupon != null) {
            boolean discount = "1".equals(coupon.getDiscountFlag());// 是否折扣标志：1-是
            if (discount) {
                holder.discountFlag.setVisibility(View.VISIBLE);
            } else {
                holder.discountFlag.setVisibility(View.GONE);
            }
            // The price text is the yen sign and a space (two characters) followed by the rounded
            // price. For a rounded string of four characters, the 13sp span covers indexes 0–2 and
            // the 30sp span covers 2–6.
            if (!seatMode) {
                String str = coupon.getPrice();
                SpannableStringBuilder builder;
                try {
                    // A null or non-numeric price makes parseDouble throw, and the catch then
                    // shows the raw string without any spans.
                    double price = Double.parseDouble(str);
                    str = String.valueOf(NumberUtils.round(price, 2, 2));
                    builder = new SpannableStringBuilder(
                            "\u00a5 " + str);
                    builder.setSpan(new AbsoluteSizeSpan(13, true), 0,
                            "\u00a5 ".length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The colour is white_gray under the gray theme, otherwise nearby_item_sexbg_w
                    // for a discount coupon and nav_tv_red for any other coupon.
                    builder.setSpan(
                            new ForegroundColorSpan(context.getResources()
                                    .getColor(
                                            grayTheme ? R.color.white_gray
                                                    : discount ? R.color.nearby_item_sexbg_w
                                                    : R.color.nav_tv_red)),
                            0,
                            str.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(30, true),
                            "\u00a5 ".length(),
                            str.length() + "\u00a5 ".length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(
                            new ForegroundColorSpan(context.getResources()
                                    .getColor(
                                            grayTheme ? R.color.white_gray
                                                    : discount ? R.color.nearby_item_sexbg_w
                                                    : R.color.nav_tv_red)),
                            "\u00a5 ".length(),
                            str.length() + "\u00a5 ".length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.money.setText(builder);
                } catch (Exception e) {
                    holder.money.setText(str);
                }
            }
            // Seat mode sets 20dp margins on the content layout and the check icon, hides the
            // dotted line and the price block, and shows the coupon logo.
            if (seatMode) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.contentLayout
                        .getLayoutParams();
                lp.leftMargin = DensityUtils.dipToPx(20.0F);
                holder.contentLayout.setLayoutParams(lp);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.check
                        .getLayoutParams();
                lp1.rightMargin = DensityUtils.dipToPx(20.0F);
                holder.check.setLayoutParams(lp1);
                holder.line.setVisibility(View.GONE);
                holder.moneyLay.setVisibility(View.GONE);
                holder.quanLogo.setVisibility(View.VISIBLE);
            }
            if (grayTheme) {
                holder.topGray.setVisibility(View.VISIBLE);
                holder.top.setVisibility(View.GONE);
                holder.code.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
                holder.time.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
                holder.seat.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
                holder.rule.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
                holder.money.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
                holder.tvCardType.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
                holder.discountFlag.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
                holder.discountFlag.setTextColor(context.getResources().getColor(
                        R.color.white_gray));
            } else {
                holder.topGray.setVisibility(View.GONE);
                holder.top.setVisibility(View.VISIBLE);
            }
            // Only position 0 can show the header tip, so it appears once above the list.
            if (position == 0 && !StringUtils.isEmpty(headerTip)) {
                holder.typeTips.setVisibility(View.VISIBLE);
                holder.typeTips.setText(headerTip);
            } else {
                holder.typeTips.setVisibility(View.GONE);
            }
            holder.code.setText(StringUtils.nullToEmpty(coupon.getCardNumber()));
            holder.tvCardType.setText(coupon.getCardType());
            holder.time.setText(context.getString(
                    R.string.spidercard_valuedate,
                    StringUtils.nullToEmpty(coupon.getExpire())));
            // One string resource and one QuanInfo field are chosen together. Seat mode shows the
            // seat limit and the other mode shows the platform limit.
            holder.seat.setText(context
                    .getString(
                            seatMode ? R.string.spidercard_limmit_seat
                                    : R.string.spidercard_limmit_platform,
                            StringUtils.nullToEmpty(seatMode ? coupon.getLimitseat()
                                    : coupon.getLimitplatform())));
            String ls = StringUtils.nullToEmpty(coupon.getLimitshow());
            // In each limit line, a field that is null or empty is replaced by the no-limit string
            // before formatting, so that line always states a value.
            holder.rule.setText(context.getString(
                    R.string.spidercard_limmit_show,
                    TextUtils.isEmpty(ls) ? context
                            .getString(R.string.spidercard_nolimmit) : ls));
            ls = StringUtils.nullToEmpty(coupon.getLimitcity());
            holder.limitCity.setText(context.getString(
                    R.string.spidercard_limmit_city,
                    TextUtils.isEmpty(ls) ? context
                            .getString(R.string.spidercard_nolimmit) : ls));
            ls = StringUtils.nullToEmpty(coupon.getLimitfilm());
            holder.limitFilm.setText(context.getString(
                    R.string.spidercard_limmit_film,
                    TextUtils.isEmpty(ls) ? context
                            .getString(R.string.spidercard_nolimmit) : ls));
            ls = StringUtils.nullToEmpty(coupon.getLimitcinema());
            holder.limitCinema.setText(context.getString(
                    R.string.spidercard_limmit_cinema,
                    TextUtils.isEmpty(ls) ? context
                            .getString(R.string.spidercard_nolimmit) : ls));
            String us = StringUtils.nullToEmpty(coupon.getUsereadme());
            String tp = StringUtils.nullToEmpty(coupon.getTip());
            // The usage notes and the tip are joined with a space, so "A" and "B" give "A B" and
            // "A" with an empty tip gives "A ". The no-limit string is used only when both are
            // empty.
            holder.instructions.setText(context.getString(
                    R.string.spidercard_instructions,
                    ((TextUtils.isEmpty(us) && TextUtils.isEmpty(tp)) ? context
                            .getString(R.string.spidercard_nolimmit) : us
                            + ' ' + tp)));
            // The package ticket label is shown only outside seat mode and only when the field is
            // not empty.
            if ((!seatMode) && !TextUtils.isEmpty(coupon.getPackageticket())) {
                holder.packageTicket.setVisibility(View.VISIBLE);
                holder.packageTicket.setText(StringUtils.nullToEmpty(coupon
                        .getPackageticket()));
            } else {
                holder.packageTicket.setVisibility(View.GONE);
            }
            // Stores the check icon under R.id.check on the row itself, so the row click handler
            // can pass it to onCheck without the holder.
            convertView.setTag(R.id.check, holder.check);

            // The listener is created again on every bind, so it holds the position being bound
            // now. checkListener must be set whenever selectable is true, because onClick calls it
            // with no null check.
            if (selectable) {
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        checkListener.onCheck((View) v.getTag(R.id.check),
                                position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // The more row carries its row's explanation block, label and arrow as tags, so its
            // click handler changes the views of the row it belongs to.
            holder.moreLay.setTag(R.id.explain_lay, holder.explainLay);
            holder.moreLay.setTag(R.id.tv_more, holder.tvMore);
            holder.moreLay.setTag(R.id.arrow, holder.arrow);
            holder.moreLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    switch (v.getId()) {
                        case R.id.more_lay:
                            // Flips the stored flag for this position and updates the three views
                            // at once, so the change shows without binding the row again.
                            if (!expandedStates.get(position)) {
                                expandedStates.put(position, true);
                                ((RelativeLayout) v.getTag(R.id.explain_lay))
                                        .setVisibility(View.VISIBLE);
                                ((TextView) v.getTag(R.id.tv_more))
                                        .setText(context
                                                .getString(R.string.spidercard_voucher_arrowup));
                                ((ImageView) v.getTag(R.id.arrow))
                                        .setBackgroundResource(R.drawable.voucherarrow_up);
                            } else {
                                expandedStates.put(position, false);
                                ((RelativeLayout) v.getTag(R.id.explain_lay))
                                        .setVisibility(View.GONE);
                                ((TextView) v.getTag(R.id.tv_more))
                                        .setText(context
                                                .getString(R.string.more));
                                ((ImageView) v.getTag(R.id.arrow))
                                        .setBackgroundResource(R.drawable.voucher_arrow_down);
                            }
                            break;

                        default:
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Shows the stored expansion state. Without this, a recycled view would keep the open
            // or closed look of the row it showed before.
            if (expandedStates.get(position)) {
                holder.explainLay.setVisibility(View.VISIBLE);
                holder.tvMore.setText(context
                        .getString(R.string.spidercard_voucher_arrowup));
                holder.arrow.setBackgroundResource(R.drawable.voucherarrow_up);
            } else {
                holder.explainLay.setVisibility(View.GONE);
                holder.tvMore.setText(context.getString(R.string.more));
                holder.arrow.setBackgroundResource(R.drawable.voucher_arrow_down);
            }
            // Rows whose valid field is "1" get the icon, and it shows as selected when the row
            // matches selectedPosition.
            if ("1".equals(StringUtils.nullToEmpty(coupon.getValid()))) {
                holder.check.setVisibility(View.VISIBLE);
                if (selectedPosition == position) {
                    holder.check
                            .setBackgroundResource(R.drawable.voucher_icon_selected);
                } else {
                    holder.check
                            .setBackgroundResource(R.drawable.voucher_icon_unselected);
                }
            } else {
                holder.check.setVisibility(View.GONE);
            }

            // This sets the drawable that is finally shown. It is the selected one when either the
            // multi-choice flag or selectedPosition matches, so selectedPosition 2 marks row 2
            // even when checkedStates holds false there.
            if (checkedStates.get(position) || selectedPosition == position) {
                holder.check
                        .setBackgroundResource(R.drawable.voucher_icon_selected);
            } else {
                holder.check
                        .setBackgroundResource(R.drawable.voucher_icon_unselected);
            }
            // The adapter-wide selectable flag and the valid field decide whether the check icon is visible.
            if (selectable && "1".equals(StringUtils.nullToEmpty(coupon.getValid()))) {
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once at inflation and read back from the view tag on every
     * later bind.
     */
    private class TicketCouponViewHolder {
        TextView typeTips, code, time, seat, rule, money, packageTicket,
                limitCity, limitFilm, limitCinema, instructions,discountFlag;

        ImageView quanLogo;
        DottedLine line;
        LinearLayout moneyLay, contentLayout;
        RelativeLayout explainLay, moreLay;
        View top, topGray;
        TextView tvMore;
        TextView tvCardType;
        ImageView check,arrow;
    }

    /**
     * Called when a selectable row is clicked, with that row's check icon and its position.
     */
    public interface OnCheckListener {
        void onCheck(View checkView, int position);
    }
}
