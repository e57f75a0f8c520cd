/*
 * Shows a user's coupons in a RecyclerView as one item row per coupon plus a trailing footer row
 * that reports loading or end of list. Each item row is filled in stages: common price, code and
 * dates first. Then qtype picks a discount block or a picture block, and that block's status
 * branch picks stamp, name, colors and restriction rows by ptype. Tap handlers and a single- or
 * multi-choice marker come last. Per-position expand and multi-select flags live in two
 * SparseArrays that updateCoupons resets, while callers drive the footer, selection mode and
 * selected position through setters, some of which refresh the list.
 */
package com.welratec.film.adapter.newcoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.coupon.DetailsBean;
import com.welratec.film.entity.coupon.QinfosBean;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.TextFormatUtils;
import com.welratec.film.view.DottedLine;
import com.welratec.lib.common.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Item positions map one to one onto indices of coupons; the footer sits at index coupons.size(),
 * after the last coupon.
 */
public class CouponRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 适配器类型 0 为Item视图
    private static final int VIEW_TYPE_ITEM = 0;
    // 适配器:类型为1为脚部视图
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_SPARE_ONE = 1;
    private static final int VIEW_TYPE_SPARE_TWO = 2;

    /**
     * Receives taps on active coupons whose qtype is "1"; while null, those taps do nothing.
     */
    private CouponSelectListener selectListener;
    /**
     * Receives taps on active coupons of any other qtype; while null, those taps do nothing.
     */
    private CouponClickListener clickListener;
    // 脚部状态【Loading或者到底了】
    private int footState = 1;
    private List<QinfosBean> coupons;
    private Context context;
    /**
     * Format pattern read once from the coupon_date_remain string and filled with the remaining
     * day count through String.format.
     */
    private String dateRemainPattern;
    // 单选默认选中位置
    private int selectedPosition = 0;
    // 选择选中模式
    private int selectionMode;
    private boolean expandAll = false;

    // 每个位置的使用说明是否展开
    private SparseArray<Boolean> expandedMap = new SparseArray<>();
    private int lastPosition = -1;

    // 多选列表
    private SparseArray<Boolean> selectedMap = new SparseArray<>();
    private boolean[] checkedFlags;
    private ArrayList extraList;


    /**
     * Keeps the caller's list object itself rather than a copy. selectionMode 1 is single choice,
     * 2 is multi choice, and any other value hides the markers.
     */
    public CouponRecycleAdapter(Context context, List<QinfosBean> coupons, int selectionMode) {
        this.context = context;
        this.coupons = coupons;
        this.selectionMode = selectionMode;
        dateRemainPattern = context.getResources().getString(R.string.coupon_date_remain);
    }

    /**
     * The item row is inflated against parent without attaching it, so its layout params come from
     * the RecyclerView; the footer is inflated with no parent. getItemViewType yields only these
     * two types, so the null fallback is not returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_coupon_item, parent, false);
            holder = new CouponRecycleAdapter.ItemViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = View.inflate(this.context, R.layout.recycle_footview, null);
            holder = new FootViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Adds one slot for the footer: three coupons give a count of four, with the footer at
     * position 3. An empty list still gives one footer row, and a null list gives no rows.
     */
    @Override
    public int getItemCount() {
        return this.coupons != null ? this.coupons.size() + 1 : 0;
    }

    /**
     * Only the last position is the footer: with three coupons, position 3 matches because 3 + 1
     * == 4.
     */
    @Override
    public int getItemViewType(int position) {
        return (position + 1) == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    /**
     * Item rows bind in a fixed order: basic info, layout and status by qtype, tap handlers, then
     * the selection marker. Because holders are recycled, a null coupon leaves the row showing
     * whatever it last displayed.
     */
    private void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            QinfosBean info = this.coupons.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (info != null) {
                bindBasicInfo(info, itemHolder);
                bindQtypeLayout(info, itemHolder);
                bindClickListeners(info, itemHolder, position);
                bindSelectState(info, itemHolder, position);
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // Position 0 on the footer means the list holds no coupons, so the spinner and text
            // are cleared. The footState switch below still overrides this for states 1 and 2;
            // only other states keep the cleared footer.
            if (position == 0) {//不要无限加载(带进度条的false)
                footHolder.mProgressBar.setVisibility(View.GONE);
                footHolder.tv_state.setText("");
            }
            // State 1 shows the spinner with a loading message; state 2 hides it and shows the
            // end-of-list text from resources.
            switch (this.footState) {
                case 1: {
                    footHolder.mProgressBar.setVisibility(View.VISIBLE);
                    footHolder.tv_state.setText("正在加载...");// 未加载所有的数据
                    break;
                }
                case 2: {
                    footHolder.mProgressBar.setVisibility(View.GONE);
                    footHolder.tv_state.setText(this.context.getString(R.string.hot_film_cinema_footer_view));
                    break;
                }
            }
        }
    }

    /**
     * description：公共属性
     */
    public void bindBasicInfo(QinfosBean info, ItemViewHolder holder) {

        // 价格
        TextViewUtil.setText(holder.tvPrice, info.getQamount().split("\\.")[0]);
         /* 剩余时间 */
        int remainDays = DateUtils.daysBetween(info.getEffecbegindate(), info.getEffecenddate());
        // The price above keeps only the integer part: "20.50" splits on the dot and "20" is
        // shown. The remaining-days label appears only for status "1" when DateUtils.daysBetween
        // from the effective begin date to the end date gives 7 or less; 5, for example, fills the
        // pattern with "5". Otherwise the label is hidden, so a recycled row drops an old one.
        if (remainDays <= 7 && info.getQstatus().equals("1")) {
            holder.tvSurplusTime.setVisibility(View.VISIBLE);
            String remainStr = String.valueOf(remainDays);
            String format = String.format(this.dateRemainPattern, remainStr);
            holder.tvSurplusTime.setText(format);
        } else {
            holder.tvSurplusTime.setVisibility(View.GONE);
        }
        // 券码
        TextViewUtil.setText(holder.tvTicketNumber, info.getQnumber());
        // 有效时间
        TextViewUtil.setText(holder.tvTicketTime, "有效期至 " + info.getEffecenddate());

    }

    /**
     * description：报刊券
     */
    private void bindCommodityInfo(QinfosBean info, ItemViewHolder holder) {

        // City, platform and show-type rows are hidden for this type. Every detail binder sets
        // them explicitly so a recycled cinema row does not leave them showing. The goods name and
        // catalog pass through TextFormatUtils.format before being appended to their labels.
        DetailsBean details = info.getDetails();
        // 限用城市
        holder.tvTicketCity.setVisibility(View.GONE);
        // 限用平台
        holder.tvTicketPlatform.setVisibility(View.GONE);
        // 限用类型
        holder.tvTicketType.setVisibility(View.GONE);
        // 限用商品
        TextViewUtil.setText(holder.tvTicketFilm, context.getString(R.string.my_coupon_commodity) +
                TextFormatUtils.format(String.valueOf(details.getLimitpname())));
        // 商品分类
        TextViewUtil.setText(holder.tvTicketCinema, context.getString(R.string.my_coupon_classification) +
                TextFormatUtils.format(String.valueOf(details.getLimitcatalog())));
        // 使用说明
        TextViewUtil.setText(holder.tvTicketExplain, context.getString(R.string.my_coupon_explain) +
                details.getInstructions());
    }

    /**
     * description：电影券
     */
    private void bindCinemaInfo(QinfosBean info, ItemViewHolder holder) {
        // Cinema coupons are the only type that shows the city, platform and 2D/3D rows. Film and
        // cinema reuse tvTicketFilm and tvTicketCinema, which the other types fill with goods or
        // plays.
        DetailsBean details = info.getDetails();
        // 限用城市
        holder.tvTicketCity.setVisibility(View.VISIBLE);
        // 限用平台
        holder.tvTicketPlatform.setVisibility(View.VISIBLE);
        // 限用类型 2D/3D
        holder.tvTicketType.setVisibility(View.VISIBLE);
        TextViewUtil.setText(holder.tvTicketCity, context.getString(R.string.my_coupon_citys) +
                TextFormatUtils.format(details.getLimitcity()));
        TextViewUtil.setText(holder.tvTicketPlatform, context.getString(R.string.my_coupon_platform) +
                TextFormatUtils.format(details.getLimitplatform()));
        TextViewUtil.setText(holder.tvTicketType, context.getString(R.string.my_coupon_type) +
                TextFormatUtils.format(details.getLimitshow()));
        // 限用电影
        TextViewUtil.setText(holder.tvTicketFilm, context.getString(R.string.my_coupon_film) +
                TextFormatUtils.format(details.getLimitfilm()));
        // 限用影院
        TextViewUtil.setText(holder.tvTicketCinema, context.getString(R.string.my_coupon_cinema) +
                TextFormatUtils.format(details.getLimitcinema()));
        // 使用说明
        TextViewUtil.setText(holder.tvTicketExplain, context.getString(R.string.my_coupon_explain) +
                details.getInstructions());
    }

    /**
     * description：演出券
     */
    private void bindShowInfo(QinfosBean info, ItemViewHolder holder) {
        // Show coupons put the plays restriction under the goods label and the catalog under the
        // classification label.
        DetailsBean details = info.getDetails();
        // 限用城市
        holder.tvTicketCity.setVisibility(View.GONE);
        // 限用平台
        holder.tvTicketPlatform.setVisibility(View.GONE);
        // 限用类型
        holder.tvTicketType.setVisibility(View.GONE);
        // 限用剧目
        TextViewUtil.setText(holder.tvTicketFilm, context.getString(R.string.my_coupon_commodity) +
                TextFormatUtils.format(details.getLimitplays()));
        // 限用分类
        TextViewUtil.setText(holder.tvTicketCinema, context.getString(R.string.my_coupon_classification) +
                TextFormatUtils.format(String.valueOf(details.getLimitcatalog())));
        // 使用说明
        TextViewUtil.setText(holder.tvTicketExplain, context.getString(R.string.my_coupon_explain) +
                details.getInstructions());
    }

    /**
     * description：礼品券
     */
    private void bindGiftInfo(QinfosBean info, ItemViewHolder holder) {
        // Uses the same rows and sources as bindCommodityInfo; the two types differ only in the
        // name and image chosen by their callers.
        DetailsBean details = info.getDetails();
        // 限用城市
        holder.tvTicketCity.setVisibility(View.GONE);
        // 限用平台
        holder.tvTicketPlatform.setVisibility(View.GONE);
        // 限用类型
        holder.tvTicketType.setVisibility(View.GONE);
        // 限用商品
        TextViewUtil.setText(holder.tvTicketFilm, context.getString(R.string.my_coupon_commodity) +
                TextFormatUtils.format(String.valueOf(details.getLimitpname())));
        // 商品分类
        TextViewUtil.setText(holder.tvTicketCinema, context.getString(R.string.my_coupon_classification) +
                TextFormatUtils.format(String.valueOf(details.getLimitcatalog())));
        // 使用说明
        TextViewUtil.setText(holder.tvTicketExplain, context.getString(R.string.my_coupon_explain) +
                details.getInstructions());
    }

    /**
     * description：qtype根据不同的类型，显示不同的布局
     */
    private void bindQtypeLayout(QinfosBean qinfosBean, ItemViewHolder holder) {
        // An empty qtype leaves the layout blocks as the recycled holder had them, and a
        // non-numeric value makes Integer.valueOf throw NumberFormatException. Only 1 (discount
        // block) and 2 (picture block) change the layout.
        if (StringUtils.isEmpty(qinfosBean.getQtype())) return;
        switch (Integer.valueOf(qinfosBean.getQtype())) {
            case 1:// n元抵用卷
                showDiscountLayout(qinfosBean, holder);
                break;
            case 2:// 图片
                showPictureLayout(qinfosBean, holder);
                break;
            default:
                break;
        }
    }

    /**
     * description：显示n元抵用卷
     */
    private void showDiscountLayout(QinfosBean qinfosBean, ItemViewHolder holder) {
        // Shows the amount block and dotted divider and hides the picture; the divider is drawn in
        // a software layer. bindStatus then decides the stamp, name, colors and details.
        holder.layDiscount.setVisibility(View.VISIBLE);
        holder.dottedLine.setVisibility(View.VISIBLE);
        holder.dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        holder.layPicture.setVisibility(View.GONE);
        bindStatus(qinfosBean, holder);
    }

    /**
     * description：电影抵用卷、演出抵用券、礼品抵用券
     */
    private void bindTypeStyle(QinfosBean qinfosBean, ItemViewHolder holder, int state) {
        // An empty ptype returns before the name or colors are set. tvPrompt is shown only when
        // money instructions exist and hidden otherwise.
        if (StringUtils.isEmpty(qinfosBean.getPtype())) return;
        if (!StringUtils.isEmpty(qinfosBean.getMoneyInstructions())) {
            TextViewUtil.setText(holder.tvPrompt, qinfosBean.getMoneyInstructions());
            holder.tvPrompt.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrompt.setVisibility(View.GONE);
        }
        // ptype picks the coupon name and restriction rows: 1 goods, 2 cinema, 3 show, 4 gift;
        // other values change neither. For 2 to 4, the price, currency sign and prompt are given
        // the type's color inside the state check. For statuses 2 and 3, bindStatus greys them
        // afterwards.
        switch (Integer.valueOf(qinfosBean.getPtype())) {
            case 1:
                // 商品
                TextViewUtil.setText(holder.tvCouponName, "报刊抵用券");
                bindCommodityInfo(qinfosBean, holder);
                break;
            case 2:
                // 影院
                TextViewUtil.setText(holder.tvCouponName, "电影抵用券");
                if (state != 2 || state != 3) {
                    setTextColorRes(holder.tvPrice, R.color.color_646e98);
                    setTextColorRes(holder.tvRmb, R.color.color_646e98);
                    setTextColorRes(holder.tvPrompt, R.color.color_646e98);
                }
                bindCinemaInfo(qinfosBean, holder);
                break;
            case 3:
                TextViewUtil.setText(holder.tvCouponName, "演出抵用券");
                if (state != 2 || state != 3) {
                    setTextColorRes(holder.tvPrice, R.color.color_60aef0);
                    setTextColorRes(holder.tvRmb, R.color.color_60aef0);
                    setTextColorRes(holder.tvPrompt, R.color.color_60aef0);
                }
                bindShowInfo(qinfosBean, holder);
                break;
            case 4:
                TextViewUtil.setText(holder.tvCouponName, "礼品抵用券");
                if (state != 2 || state != 3) {
                    setTextColorRes(holder.tvPrice, R.color.color_55c4b6);
                    setTextColorRes(holder.tvRmb, R.color.color_55c4b6);
                    setTextColorRes(holder.tvPrompt, R.color.color_55c4b6);
                }
                bindGiftInfo(qinfosBean, holder);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the color through the context's Resources on every call; colorId must be a color
     * resource id.
     */
    public void setTextColorRes(TextView textView, int colorId) {
        textView.setTextColor(this.context.getResources().getColor(colorId));
    }

    /**
     * description：绑定状态(待使用、已使用、过期)
     */
    private void bindStatus(QinfosBean qinfosBean, ItemViewHolder holder) {
        // Status "1" is active, "2" used, "3" expired. Each branch sets or hides the stamp, so a
        // recycled row never keeps an old one. Colors are applied after bindTypeStyle so that grey
        // for used or expired coupons overrides the type color set there.
        if (StringUtils.isEmpty(qinfosBean.getQstatus())) return;
        switch (Integer.valueOf(qinfosBean.getQstatus())) {
            case 1:
                holder.imgTicketLogo.setVisibility(View.GONE);
                // Price, currency sign and prompt keep whatever bindTypeStyle gave them;
                // applyActiveColors only resets name, validity and code.
                bindTypeStyle(qinfosBean, holder, 1);
                applyActiveColors(holder);
                break;
            case 2:
                holder.imgTicketLogo.setImageResource(R.drawable.coupon_used);
                holder.imgTicketLogo.setVisibility(View.VISIBLE);
                bindTypeStyle(qinfosBean, holder, 2);
                applyDisabledColors(holder);
                break;
            case 3:
                holder.imgTicketLogo.setImageResource(R.drawable.coupon_expired);
                holder.imgTicketLogo.setVisibility(View.VISIBLE);
                bindTypeStyle(qinfosBean, holder, 3);
                applyDisabledColors(holder);
                break;
            default:
                break;
        }
    }

    /**
     * description：灰色调
     */
    public void applyDisabledColors(ItemViewHolder holder) {
        // Greys amount, prompt, name, validity and code together, replacing colors a recycled
        // active row set earlier.
        setTextColorRes(holder.tvPrice, R.color.color_dddddd);
        setTextColorRes(holder.tvRmb, R.color.color_dddddd);
        setTextColorRes(holder.tvPrompt, R.color.color_dddddd);
        setTextColorRes(holder.tvCouponName, R.color.color_dddddd);
        setTextColorRes(holder.tvTicketTime, R.color.color_dddddd);
        setTextColorRes(holder.tvTicketNumber, R.color.color_dddddd);

    }

    /**
     * description：活动的颜色
     */
    public void applyActiveColors(ItemViewHolder holder) {
        // Leaves price, currency sign and prompt alone, since their color comes from the coupon
        // type.
        setTextColorRes(holder.tvCouponName, R.color.home_cinema_namecolor);
        setTextColorRes(holder.tvTicketTime, R.color.color_999999);
        setTextColorRes(holder.tvTicketNumber, R.color.color_999999);
    }

    /**
     * description：图片抵用卷
     */
    private void showPictureLayout(QinfosBean qinfosBean, ItemViewHolder holder) {
        // Hides the amount block and divider so only the coupon image block shows.
        holder.layDiscount.setVisibility(View.GONE);
        holder.dottedLine.setVisibility(View.GONE);
        holder.layPicture.setVisibility(View.VISIBLE);
        bindStatusImage(qinfosBean, holder);
    }

    /**
     * description：绑定抵用卷背景图片
     */
    public void bindCouponImage(QinfosBean qinfosBean, ItemViewHolder holder, int state) {
        // State 2 or 3 (used or expired) swaps in the invalid variant of the image. Goods, show
        // and gift share one image pair, and cinema has its own. Unlike bindTypeStyle, this sets
        // no text colors and does not touch tvPrompt's visibility.
        if (StringUtils.isEmpty(qinfosBean.getPtype())) return;
        switch (Integer.valueOf(qinfosBean.getPtype())) {
            case 1:
                // 商品
                TextViewUtil.setText(holder.tvCouponName, "报刊通兑券");
                if (state == 2 || state == 3) {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_show_invalid);
                } else {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_show);
                }
                bindCommodityInfo(qinfosBean, holder);
                break;
            case 2:
                // 影院
                TextViewUtil.setText(holder.tvCouponName, "电影通兑券");
                if (state == 2 || state == 3) {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_movie_invalid);
                } else {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_movie);
                }
                bindCinemaInfo(qinfosBean, holder);
                break;
            case 3:
                TextViewUtil.setText(holder.tvCouponName, "演出通兑券");
                if (state == 2 || state == 3) {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_show_invalid);
                } else {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_show);
                }
                bindShowInfo(qinfosBean, holder);
                break;
            case 4:
                TextViewUtil.setText(holder.tvCouponName, "礼品通兑券");
                if (state == 2 || state == 3) {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_show_invalid);
                } else {
                    holder.ivCoupon.setImageResource(R.drawable.coupon_show);
                }
                bindGiftInfo(qinfosBean, holder);
                break;
            default:
                break;
        }
    }

    /**
     * Picture counterpart of bindStatus, with the same status codes and stamps; bindCouponImage
     * picks the image. For expired coupons applyDisabledColors may run first, because
     * bindCouponImage sets no colors.
     */
    public void bindStatusImage(QinfosBean qinfosBean, ItemViewHolder holder) {
        qinfosBean.getDetails().getLimitpid();
        if (StringUtils.isEmpty(qinfosBean.getQstatus())) return;
        switch (Integer.valueOf(qinfosBean.getQstatus())) {
            case 1:
                holder.imgTicketLogo.setVisibility(View.GONE);
                bindCouponImage(qinfosBean, holder, 1);
                applyActiveColors(holder);
                break;
            case 2:
                holder.imgTicketLogo.setImageResource(R.drawable.coupon_used);
                holder.imgTicketLogo.setVisibility(View.VISIBLE);
                bindCouponImage(qinfosBean, holder, 2);
                applyDisabledColors(holder);
                break;
            case 3:
                holder.imgTicketLogo.setImageResource(R.drawable.coupon_expired);
                holder.imgTicketLogo.setVisibility(View.VISIBLE);
                applyDisabledColors(holder);
                bindCouponImage(qinfosBean, holder, 3);
                break;
            default:
                break;
        }
    }

    /**
     * description：点击下标和券
     */
    private void bindClickListeners(QinfosBean qinfosBean, ItemViewHolder holder, int position) {
        // A position without an entry counts as collapsed. Rotation 180 points the subscript up,
        // and 360 points it down.
        if (expandedMap.get(position, false)) {
            holder.layInstructions.setVisibility(View.VISIBLE);
            holder.imgSubscript.setRotation(180);
        } else {
            holder.imgSubscript.setRotation(360);
            holder.layInstructions.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this bind's position and holder, so
        // it toggles the flag for the coupon now shown in the row.
        holder.laySubscript.setOnClickListener(view -> toggleInstructions(position, holder, view));
        // Only active coupons take taps: qtype "1" goes to the selection listener and other qtypes
        // to the click listener. Inactive coupons get a disabled row, so taps do not reach a
        // listener attached by an earlier bind.
        if (qinfosBean.getQstatus().equals("1")) {
            holder.llCoupon.setEnabled(true);
            if (qinfosBean.getQtype().equals("1")) {
                holder.llCoupon.setOnClickListener(view -> onSelectClicked(qinfosBean, position, holder, view));
            } else {
                holder.llCoupon.setOnClickListener(view -> onCouponClicked(qinfosBean, position, view));
            }

        } else {
            holder.llCoupon.setEnabled(false);
        }

    }

    /**
     * description：判断展开和关闭
     */
    private void toggleInstructions(int position, ItemViewHolder holder, View view) {
        // Flips the saved flag and updates the views in place, with no notify call. The flag lets
        // bindClickListeners restore the same state when the row is rebound after scrolling.
        if (!expandedMap.get(position, false)) {
            expandedMap.put(position, true);
            // 如果点击，半圆方向向上
            holder.layInstructions.setVisibility(View.VISIBLE);
            holder.imgSubscript.setRotation(180);
        } else {
            expandedMap.put(position, false);
            // 如果点击，半圆方向向下
            holder.imgSubscript.setRotation(360);
            holder.layInstructions.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the row's marker view to the listener. The adapter changes neither selectedPosition
     * nor selectedMap here, so the listener has to update them and refresh, for example through
     * setSelection.
     */
    final void onSelectClicked(QinfosBean qinfosBean, int position, ItemViewHolder holder, View view) {
        if (selectListener != null) selectListener.onSelectChanged(qinfosBean, position, holder.ivSelected);
    }

    /**
     * description：优惠券的点击事件
     */
    private void onCouponClicked(QinfosBean qinfosBean, int position, View view) {
        // Does nothing when no click listener is set.
        if (clickListener != null) clickListener.onItemClick(qinfosBean, position);
    }

    /**
     * description：选择的状态
     */
    public void bindSelectState(QinfosBean qinfosBean, ItemViewHolder holder, int position) {
        // Mode 1 checks the row whose position equals selectedPosition, 0 by default; mode 2 reads
        // the per-position flag from selectedMap, which resetStates fills with false; any other
        // mode hides the marker. Inactive coupons get no marker in any mode.
        switch (selectionMode) {
            case 1:
                if (qinfosBean.getQstatus().equals("1")) {
                    holder.ivSelected.setVisibility(View.VISIBLE);
                    if (this.selectedPosition == position) {
                        holder.ivSelected.setImageResource(R.drawable.coupon_chilk);
                    } else {
                        holder.ivSelected.setImageResource(R.drawable.coupon_unchecked);
                    }
                } else {
                    holder.ivSelected.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (qinfosBean.getQstatus().equals("1")) {
                    holder.ivSelected.setVisibility(View.VISIBLE);
                    if (selectedMap.get(position)) {
                        holder.ivSelected.setImageResource(R.drawable.coupon_chilks);
                    } else {
                        holder.ivSelected.setImageResource(R.drawable.coupon_unchecked);
                    }
                } else {
                    holder.ivSelected.setVisibility(View.GONE);
                }
                break;
            default:
                holder.ivSelected.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Changes both the checked position and the selection mode, then rebinds every row.
     */
    public void setSelection(int position, int flags) {
        this.selectedPosition = position;
        this.selectionMode = flags;
        notifyDataSetChanged();
    }

    /**
     * The mode is set after resetStates but before the notify, so rows rebind with the new list,
     * cleared flags and new mode together.
     */
    public void updateCouponsWithMode(List<QinfosBean> coupons, int selectionMode) {
        this.coupons = coupons;
        resetStates(coupons);
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * The list must be assigned before resetStates, because its loops run to getItemCount(), which
     * reads this.coupons: three coupons clear indices 0 through 3, footer slot included.
     */
    public void updateCoupons(List<QinfosBean> coupons) {
        this.coupons = coupons;
        resetStates(coupons);
        notifyDataSetChanged();
    }

    public List<QinfosBean> getCoupons() {
        return coupons;
    }

    private void resetStates(List<QinfosBean> coupons) {
        // Multi-select flags are cleared only when the map is empty or its size differs from the
        // new list's size. A map whose size matches, such as one passed to setSelectedMap, keeps
        // its choices. Expand flags are cleared on every call.
        if (selectedMap.size() <= 0 || selectedMap.size() != coupons.size()) {
            for (int i = 0; i < getItemCount(); i++) {
                selectedMap.put(i, false);
            }
        }

        for (int i = 0; i < getItemCount(); i++) {
            expandedMap.put(i, false);
        }
    }


    /**
     * 1 shows loading and 2 shows end of list; the full rebind is what redraws the footer.
     */
    public void setFootState(int state) {
        this.footState = state;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not refresh the list; rows show the new choice only after a notify call or a rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns the adapter's own map, so changes a caller makes are read at the next bind.
     */
    public SparseArray<Boolean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Replaces the map without refreshing; bindSelectState in mode 2 reads from it at the next
     * bind.
     */
    public void setSelectedMap(SparseArray<Boolean> selectedMap) {
        this.selectedMap = selectedMap;
    }

    /**
     * description：优惠的监听
     */
    public interface CouponSelectListener {
        /**
         * ivSelected is the tapped row's marker view, passed so the listener can change its image
         * directly.
         */
        void onSelectChanged(QinfosBean qinfos, int position, ImageView ivSelected);
    }

    public void setOnSelectListener(CouponSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * description：我的优惠监听
     */
    public interface CouponClickListener {
        void onItemClick(QinfosBean qinfos, int position);
    }

    /**
     * Holds the item row's views, filled by ButterKnife.bind in the constructor through the
     * matching ViewBinder. The fields stay package-private so that binder can assign them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_prompt)
        TextView tvPrompt;
        @Bind(R.id.tv_coupon_name)
        TextView tvCouponName;
        @Bind(R.id.tv_rmb)
        TextView tvRmb;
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
        @Bind(R.id.iv_coupon)
        ImageView ivCoupon;
        @Bind(R.id.lay_subscript)
        LinearLayout laySubscript;
        @Bind(R.id.dotted_line)
        DottedLine dottedLine;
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
        // 支持多选
        @Bind(R.id.iv_selected)
        ImageView ivSelected;
        @Bind(R.id.lay_discount)
        RelativeLayout layDiscount;// 抵用卷
        @Bind(R.id.lay_picture)
        LinearLayout layPicture; // 通用卷
        @Bind(R.id.lay_instructions)
        LinearLayout layInstructions;// 使用说明
        @Bind(R.id.ll_coupon)
        LinearLayout llCoupon;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 查看底部ViewHolder
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.progressbar)
        ProgressBar mProgressBar;
        @Bind(R.id.tv_footview)
        TextView tv_state;

        /**
         * Binding here means the progress bar and status text are set before the adapter first
         * binds the footer.
         */
        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
