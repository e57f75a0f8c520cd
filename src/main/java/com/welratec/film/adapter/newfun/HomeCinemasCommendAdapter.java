/*
 * Shows HomeSelfMktCinema entries as picture-only rows in a RecyclerView and reports a tap as the
 * tapped cinema's odds list. onCreateViewHolder inflates item_home_cinema_commend into an
 * ItemViewHolder whose view ButterKnife binds. onBindViewHolder loads the cinema picture and sets
 * a click handler that goes through onItemClick to the OnOddClickListener given by
 * setOnItemClickListener. The constructor keeps the list it is given, and getItemCount reads its
 * size directly, so that list must not be null.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.HomeSelfMktCinema;
import com.welratec.film.util.ImageLoader2;

import java.util.List;

public class HomeCinemasCommendAdapter extends RecyclerView.Adapter<HomeCinemasCommendAdapter.ItemViewHolder> {

    private List<HomeSelfMktCinema> cinemas;
    private Context context;
    private OnOddClickListener clickListener;
    /**
     * 选中位置
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public HomeCinemasCommendAdapter(Context context, List<HomeSelfMktCinema> cinemas) {
        this.context = context;
        this.cinemas = cinemas;
    }


    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_cinema_commend, parent, false);
        ItemViewHolder holder = new ItemViewHolder(root);
        return holder;
    }


    public void bindItemView(ItemViewHolder holder, final int position) {
        final HomeSelfMktCinema cinema = cinemas.get(position);
        if (cinema != null) {
            // The picture value is passed to ImageLoader2 as stored, without going through
            // ApiUrls.buildImageUrl as the other home adapters do.
            ImageLoader2.loadRoundedImage(context, cinema.getCinemaPic(), holder.ivSpiderPic, 6);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, cinema, v);
                }
            });
        } else {
            // Clearing the handler keeps a recycled holder from still reporting the cinema it
            // showed before.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * The listener receives only the cinema's odds and the position captured when the row was
     * bound. clickListener is used without a check, so setOnItemClickListener must be called
     * before a row can be tapped.
     */
    final void onItemClick(int position, HomeSelfMktCinema cinema, View view) {
        clickListener.onOddClick(position, cinema.getCinemaOdds());
    }

    @Override
    public int getItemCount() {
        return cinemas.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_spider_pic)
        ImageView ivSpiderPic;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnOddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnOddClickListener {
        void onOddClick(int position, List<HomeSelfMktCinema.CinemaOdd> odds);
    }
}
