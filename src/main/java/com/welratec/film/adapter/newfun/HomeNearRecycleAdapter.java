/*
 * Shows HomeRcmdVicinityGood items as rows with a rounded picture, a name and a price prefixed
 * with ¥, and hands the tapped good to an OnNearGoodClickListener. onCreateViewHolder inflates
 * item_home_near into a ButterKnife-bound ItemViewHolder. bindItemView fills that holder, adjusts
 * the last row's right margin and attaches the click handler to the item's container. A null list
 * yields zero rows.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.HomeRcmdVicinityGood;
import com.welratec.film.util.ImageLoader2;

import java.util.List;

public class HomeNearRecycleAdapter extends RecyclerView.Adapter<HomeNearRecycleAdapter.ItemViewHolder> {

    private List<HomeRcmdVicinityGood> goods;
    private Context context;
    private OnNearGoodClickListener clickListener;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public HomeNearRecycleAdapter(Context context, List<HomeRcmdVicinityGood> goods) {
        this.context = context;
        this.goods = goods;
    }


    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_near, parent, false);
        ItemViewHolder holder = new ItemViewHolder(root);
        return holder;
    }


    public void bindItemView(ItemViewHolder holder, final int position) {
        // Each entry must be non-null, because its fields are read with no check.
        final HomeRcmdVicinityGood good = goods.get(position);
        holder.tvNearContent.setText(good.getGoodName());
        // ¥ is put in front of the string form of the price, so 25 shows as ¥25.
        holder.tvNearMoney.setText("¥"+good.getGoodPrice());
        //最后一项加右边距
        if (position + 1 == goods.size()) {
            // The cast requires the picture's parent in item_home_near to be a RelativeLayout;
            // otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivNearPic.getLayoutParams();
            // setMargins takes pixels, so this margin is 12 px, not 12 dip.
            layoutParams.setMargins(0, 0, 12, 0);
            holder.ivNearPic.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivNearPic.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.ivNearPic.setLayoutParams(layoutParams);
        }

        ImageLoader2.loadRoundedImage(context, ApiUrls.buildImageUrl(good.getGoodPic()), holder.ivNearPic, 6);
        holder.llNearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, good, v);
            }
        });
    }

    /**
     * The listener is used without a check, so setOnItemClickListener must run before any tap. The
     * position passed is the one captured when the row was bound.
     */
    final void onItemClick(int position, HomeRcmdVicinityGood good, View view) {
        clickListener.onNearGoodClick(position, good);
    }

    @Override
    public int getItemCount() {
        return goods != null ? goods.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_near_pic)
        ImageView ivNearPic;
        @Bind(R.id.tv_near_content)
        TextView tvNearContent;
        @Bind(R.id.tv_near_money)
        TextView tvNearMoney;
        @Bind(R.id.ll_near_item)
        LinearLayout llNearItem;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public void setOnItemClickListener(OnNearGoodClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnNearGoodClickListener {
        void onNearGoodClick(int position, HomeRcmdVicinityGood good);

    }
}
