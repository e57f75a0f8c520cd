/*
 * Shows HomeSpiderExclusive.HomeSERcmdMain entries as rows with a picture and a title, and passes
 * the tapped entry to an OnExclusiveClickListener. onCreateViewHolder inflates
 * item_home_sipder_exclusive into a ButterKnife-bound ItemViewHolder. bindItemView loads the
 * picture through ApiUrls.buildImageUrl and ImageLoader2 and sets the title. The list given to the
 * constructor must be non-null, because getItemCount reads its size directly.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.HomeSpiderExclusive;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.util.StringUtils;

import java.util.List;

public class HomeSpiderExclusiveAdapter extends RecyclerView.Adapter<HomeSpiderExclusiveAdapter.ItemViewHolder> {

    private List<HomeSpiderExclusive.HomeSERcmdMain> exclusives;
    private Context context;
    private OnExclusiveClickListener clickListener;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public HomeSpiderExclusiveAdapter(Context context, List<HomeSpiderExclusive.HomeSERcmdMain> exclusives) {
        this.context = context;
        this.exclusives = exclusives;
    }



    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sipder_exclusive, parent, false);
        ItemViewHolder holder = new ItemViewHolder(root);
        return holder;
    }



    public void bindItemView(ItemViewHolder holder, final int position) {
        final HomeSpiderExclusive.HomeSERcmdMain main = exclusives.get(position);
        // Null entries are skipped, so no picture or title is set for that row and its click
        // handler is cleared.
        if (main != null) {
            // The picture value goes through StringUtils.nullToEmpty before the URL is built, and
            // the title does too. exclusives.get(position) returns the same entry that main holds.
            ImageLoader2.loadImage(context,ApiUrls.buildImageUrl(StringUtils.nullToEmpty(exclusives.get(position).getRmPic())), holder.ivSpiderPic);
            holder.tvRmTitle.setText(StringUtils.nullToEmpty(exclusives.get(position).getRmTitle()));
            // The handler is set on the whole row view and captures both the entry and the
            // position at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, main, v);
                }
            });
        } else {
            // Without this, a recycled holder would still report the entry it showed earlier.
            holder.itemView.setOnClickListener(null);
        }
    }


    /**
     * clickListener is called without a check, so setOnItemClickListener must be called before any
     * row can be tapped.
     */
    final void onItemClick(int position, HomeSpiderExclusive.HomeSERcmdMain main, View view) {
        clickListener.onExclusiveClick(position, main);
    }

    @Override
    public int getItemCount() {
        return exclusives.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_spider_pic)
        ImageView ivSpiderPic;
        @Bind(R.id.tv_rm_title)
        TextView tvRmTitle;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }



    public void setOnItemClickListener(OnExclusiveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnExclusiveClickListener {
        void onExclusiveClick(int position, HomeSpiderExclusive.HomeSERcmdMain main);

    }
}
