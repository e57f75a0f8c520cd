/*
 * Lists Cinemas entries as rows with a name, an address, a score in two text sizes and a divider,
 * and passes the tapped row's cinema to an OnCinemaClickListener. onCreateViewHolder inflates
 * item_home_cinema_list into a ButterKnife-bound ItemViewHolder, and bindItemView fills the row.
 * The score string is split at its dot so that the whole part and the dot draw larger than the
 * decimals. The list must not be null, since getItemCount reads its size directly.
 */
package com.welratec.film.adapter.newfun;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.newfun.Cinemas;
import com.welratec.film.util.StringUtils;
import com.welratec.lib.log.Logger;

import java.util.List;

public class HomeCinemasListAdapter extends RecyclerView.Adapter<HomeCinemasListAdapter.ItemViewHolder> {

    private List<Cinemas> cinemas;
    private OnCinemaClickListener clickListener;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public HomeCinemasListAdapter(List<Cinemas> cinemas) {
        this.cinemas = cinemas;
    }


    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_cinema_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(root);
        return holder;
    }


    public void bindItemView(ItemViewHolder holder, final int position) {

        final Cinemas cinema = cinemas.get(position);

        // Null entries are skipped, so none of the texts or the divider are set for that row, and
        // its click handler is cleared.
        if (cinema != null) {
            //这里需要对打分进行截取
            holder.tvCinemaName.setText(StringUtils.nullToEmpty(cinema.getCinemaName()));
            holder.tvCinemaAddress.setText(StringUtils.nullToEmpty(cinema.getCinemaAddress()));
            String cinemaScore = cinema.getCinemaScore();
            // These defaults stay in use only when a dotted score gives no parts from the split.
            String score0 = "1";
            String score1 = "0";
            if (!TextUtils.isEmpty(cinemaScore)) {
                if (cinemaScore.contains(".")) {
                    try {
                        // Example: "8.5" splits into "8" and "5", giving score0 "8." and score1
                        // "5". With "5." the trailing empty part is dropped, so split[1] throws
                        // after score0 is already "5."; the catch then leaves score1 at "0".
                        String[] split = cinemaScore.split("\\.");
                        if (split != null && split.length != 0) {
                            score0 = split[0] + ".";
                            score1 = split[1];
                        }

                    } catch (Exception e) {
                        Logger.getInstance().d("HomeFilm", e.toString());
                    }

                } else {
                    // A score with no dot, such as "8", becomes "8." plus "0" and shows as 8.0.
                    score0 = cinemaScore + ".";
                    score1 = "0";
                }
                SpannableStringBuilder ss = new SpannableStringBuilder(score0 + score1);
                // The sizes are in dip because the second argument is true: 15 for the whole part
                // and the dot, 12 for the decimals.
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(15, true);
                AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(12, true);
                // Span ends are offsets into score0 + score1. For "8.5" the first span covers 0 to
                // 2 and the second covers 2 to 3.
                ss.setSpan(span1, 0, score0.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(span2, score0.length(), score1.length() + score0.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvCinemaScore.setText(ss);
            } else {
                // Clearing the text keeps a recycled holder from showing the previous cinema's
                // score.
                holder.tvCinemaScore.setText("");
            }
            // The divider shows under every row except the last. With three cinemas, rows 0 and 1
            // show it and row 2 hides it.
            if (position < cinemas.size() - 1) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, cinema, v);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Passes the position captured at bind time, not the holder's current adapter position.
     * clickListener must be set before any tap, because it is used without a check.
     */
    final void onItemClick(int position, Cinemas cinema, View view) {
        clickListener.onCinemaClick(position, cinema);
    }

    @Override
    public int getItemCount() {
        return cinemas.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_cinema_name)
        TextView tvCinemaName;
        @Bind(R.id.tv_cinema_address)
        TextView tvCinemaAddress;
        @Bind(R.id.tv_cinema_score)
        TextView tvCinemaScore;
        @Bind(R.id.line)
        View line;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnCinemaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCinemaClickListener {
        void onCinemaClick(int position, Cinemas cinema);

    }
}
