/*
 * Feeds a RecyclerView with cinema rows: each CinemaInfoNew in the cinemas list becomes one
 * inflated row, and bindCinema fills in its name, address, distance, lowest price, buy and collect
 * icons and feature tags. onCreateViewHolder inflates the row layout and the ItemViewHolder binds
 * its views. onBindViewHolder takes the entry at the position and passes it to bindCinema, which
 * hands the flags to bindFlags and the tags to bindFeatureTags. Holders are reused across
 * positions, so every visibility is set in both branches on each bind. Tapping a row converts its
 * entry to a CinemaInfo and opens the cinema detail screen; setCinemas swaps the list and redraws
 * all rows.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.welratec.film.CinemaDetailActivity;
import com.welratec.film.R;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.newfun.CinemaInfoNew;
import com.welratec.film.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院列表适配器
 *
 */
public class CinemaListRecyclerAdapter extends RecyclerView.Adapter<CinemaListRecyclerAdapter.ItemViewHolder> {

    private Context context;
    public List<CinemaInfoNew> cinemas;

    /**
     * Value that hides an icon in bindFlags.
     */
    private String flagOff = "0";
    private String flagOn = "1";
    /**
     * Running total of tag widths in pixels, plus 12 per tag, for the row being bound. It is one
     * field shared by all rows and is reset to 0 before a row's tags are added.
     */
    private int featureWidth;

    /**
     * A code's position in this list is the index that featureViewAt turns into a tag view, so
     * index 3, "edp", shows tvEat. Adding or reordering codes needs the same change in
     * featureViewAt. Codes match only exactly, including case.
     */
    ArrayList<String> featureCodes = new ArrayList<String>() {
        {
            add("fproduct");
            add("nwticket");
            add("near");
            add("edp");
            add("4d");
            add("imax");
            add("3dtwo");
            add("mscreen");
            add("dolby");
            add("real");
            add("park");
            add("4k");
            add("info");
            add("qg");
        }
    };

    public CinemaListRecyclerAdapter(Context context, List<CinemaInfoNew> cinemas) {
        this.context = context;
        this.cinemas = cinemas;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cinema, parent, false);
        ItemViewHolder mViewHolder = new ItemViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return cinemas != null ? cinemas.size() : 0;
    }

    /**
     * Reads the entry at position straight from the public cinemas list, so that list must still
     * hold that many entries when the RecyclerView binds.
     */
    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        final CinemaInfoNew mCinema = cinemas.get(position);
        bindCinema(mCinema, holder, position);
    }

    public void setCinemas(List<CinemaInfoNew> cinemas) {
        this.cinemas = cinemas;
        // notifyDataSetChanged rebinds every row, which also works out again which row is last and
        // hides its divider.
        notifyDataSetChanged();
    }


    private void bindCinema(final CinemaInfoNew cin, ItemViewHolder holder, int position) {
        holder.tvCinemaTitle.setText(cin.getCinemaName());
        holder.tvCinemaAddress.setText(cin.getCinemaAdd());
        // The distance is concatenated with "km" as it is, so 3.5 shows as "3.5km"; String.valueOf
        // only wraps the string that is already built.
        holder.tvCinemaDistance.setText(String.valueOf(cin.getDistance() + "km"));
        // An empty lowest price hides the whole price block instead of showing a bare "¥";
        // otherwise the price gets the yuan sign in front, so "35" becomes "¥35".
        if (!StringUtils.isEmpty(cin.getLowestPrice())) {
            holder.llMoney.setVisibility(View.VISIBLE);
            holder.tvCinemaMoney.setText("¥" + cin.getLowestPrice());
        } else {
            holder.llMoney.setVisibility(View.GONE);
        }

        // The lambda captures this row's entry and is replaced on every bind, so a reused holder
        // never opens the cinema it showed before.
        holder.llContent.setOnClickListener(v -> openCinemaDetail(cin, v));

        bindFlags(cin, holder);
        bindFeatureTags(cin, holder);

        // 最后一位,隐藏分割线
        if (position + 1 == getItemCount()) {
            holder.lineBottom.setVisibility(View.GONE);
        } else {
            holder.lineBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Starts CinemaDetailActivity through the context given to the constructor, passing the
     * converted entry under the extra key "cinemainfo".
     */
    private void openCinemaDetail(CinemaInfoNew cin, View clickView) {
        Intent mToCinemaDetailActivity = new Intent();
        mToCinemaDetailActivity.setClass(context, CinemaDetailActivity.class);
        mToCinemaDetailActivity.putExtra("cinemainfo", toCinemaInfo(cin));
        context.startActivity(mToCinemaDetailActivity);
    }

    /**
     * Copies the entry into the CinemaInfo type by writing it to JSON with fastjson and parsing
     * that JSON back as CinemaInfo, so only properties whose JSON names match carry over. If
     * either step throws, the stack trace is printed and the blank CinemaInfo created first is
     * returned.
     */
    private CinemaInfo toCinemaInfo(CinemaInfoNew cin) {
        CinemaInfo cinemaInfo = new CinemaInfo();
        try {
            cinemaInfo = JSON.parseObject(JSON.toJSONString(cin), CinemaInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cinemaInfo;
    }

    private void bindFeatureTags(CinemaInfoNew cin, ItemViewHolder holder) {
        // Every tag is hidden first, so a recycled row shows none of the previous cinema's tags; a
        // null or empty tag string leaves them all hidden.
        hideAllFeatureTags(holder);
        if (!StringUtils.isEmpty(cin.getFeatureTags())) {
            featureWidth = 0;
            // Tags arrive as one comma-separated string, so "imax,dolby" shows tvImax and then
            // tvDolby, each adding to featureWidth. Parts are not trimmed, so " dolby" with a
            // leading space matches no code and is skipped.
            String[] featureTags = cin.getFeatureTags().split(",");
            for (int i = 0; i < featureTags.length; i++) {
                showFeatureTag(featureTags[i], holder);
            }
        }
    }

    private void showFeatureTag(String code, ItemViewHolder holder) {
        // indexOf gives -1 for an unknown code. featureViewAt then returns its default view, but
        // nothing changes because the visibility steps only run for index 0 or above.
        int index = featureCodes.indexOf(code);
        TextView tvFeature = featureViewAt(holder, index);
        if (index >= 0) {
            tvFeature.setVisibility(View.VISIBLE);
            // 累计已展示的tag宽度
            featureWidth += tvFeature.getWidth() + 12;
            // 容器宽度已知且累计宽度超出容器宽度时,隐藏tag
            if (holder.llCinemaFeature.getWidth() > 0 && featureWidth > holder.llCinemaFeature.getWidth()) {
                // Example: with a 300 px container and tags 100 px wide, the totals run 112, 224
                // and 336, so the third tag is hidden again. Any later tag is hidden as well,
                // because the total only grows. A container width of 0 skips the check and leaves
                // every listed tag visible.
                tvFeature.setVisibility(View.GONE);
            }
        }
    }

    private void hideAllFeatureTags(ItemViewHolder holder) {
        holder.tvFproduct.setVisibility(View.GONE);
        holder.tvNwticket.setVisibility(View.GONE);
        holder.tvNear.setVisibility(View.GONE);
        holder.tvEat.setVisibility(View.GONE);
        holder.tv4d.setVisibility(View.GONE);
        holder.tvImax.setVisibility(View.GONE);
        holder.tv3dtwo.setVisibility(View.GONE);
        holder.tvMscreen.setVisibility(View.GONE);
        holder.tvDolby.setVisibility(View.GONE);
        holder.tvReal.setVisibility(View.GONE);
        holder.tvPark.setVisibility(View.GONE);
        holder.tv4K.setVisibility(View.GONE);
        holder.tvInfo.setVisibility(View.GONE);
        holder.tvQg.setVisibility(View.GONE);
    }

    /**
     * Maps a position in featureCodes to the holder's matching tag view; any index outside 0 to 13
     * falls back to tvFproduct.
     */
    private TextView featureViewAt(ItemViewHolder holder, int index) {
        switch (index) {
            case 0:
                return holder.tvFproduct;
            case 1:
                return holder.tvNwticket;
            case 2:
                return holder.tvNear;
            case 3:
                return holder.tvEat;
            case 4:
                return holder.tv4d;
            case 5:
                return holder.tvImax;
            case 6:
                return holder.tv3dtwo;
            case 7:
                return holder.tvMscreen;
            case 8:
                return holder.tvDolby;
            case 9:
                return holder.tvReal;
            case 10:
                return holder.tvPark;
            case 11:
                return holder.tv4K;
            case 12:
                return holder.tvInfo;
            case 13:
                return holder.tvQg;
            default:
                return holder.tvFproduct;
        }
    }

    private void bindFlags(CinemaInfoNew cin, ItemViewHolder holder) {
        // getbFlag controls the buy icon and getStoreFlag the collect icon. Only "0" hides an
        // icon, and equals is called on the constant, so a null flag gives false and the icon is
        // shown.
        if (flagOff.equals(cin.getbFlag())) {
            holder.ivBuy.setVisibility(View.GONE);
        } else {
            holder.ivBuy.setVisibility(View.VISIBLE);
        }
        if (flagOff.equals(cin.getStoreFlag())) {
            holder.ivCollect.setVisibility(View.GONE);
        } else {
            holder.ivCollect.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds the views of one cinema row. Its fields are package-private so that the matching
     * ViewBinder can assign them, and the constructor binds them all before the adapter fills in
     * any data.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_cinema_title)
        TextView tvCinemaTitle;
        @Bind(R.id.tv_cinema_money)
        TextView tvCinemaMoney;
        @Bind(R.id.tv_cinema_address)
        TextView tvCinemaAddress;
        @Bind(R.id.tv_cinema_distance)
        TextView tvCinemaDistance;
        @Bind(R.id.ll_cinema_feature)
        LinearLayout llCinemaFeature;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.iv_collect)
        ImageView ivCollect;
        @Bind(R.id.iv_buy)
        ImageView ivBuy;
        @Bind(R.id.ll_money)
        LinearLayout llMoney;
        @Bind(R.id.tv_fproduct)
        TextView tvFproduct;
        @Bind(R.id.tv_nwticket)
        TextView tvNwticket;
        @Bind(R.id.tv_near)
        TextView tvNear;
        @Bind(R.id.tv_eat)
        TextView tvEat;
        @Bind(R.id.tv_4d)
        TextView tv4d;
        @Bind(R.id.tv_imax)
        TextView tvImax;
        @Bind(R.id.tv_3dtwo)
        TextView tv3dtwo;
        @Bind(R.id.tv_mscreen)
        TextView tvMscreen;
        @Bind(R.id.tv_dolby)
        TextView tvDolby;
        @Bind(R.id.tv_real)
        TextView tvReal;
        @Bind(R.id.tv_park)
        TextView tvPark;
        @Bind(R.id.tv_4K)
        TextView tv4K;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_qg)
        TextView tvQg;
        @Bind(R.id.line_bottom)
        View lineBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
