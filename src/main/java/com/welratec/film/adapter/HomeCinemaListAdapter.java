/*
 * Fills a list of cinema rows, each showing the cinema name above its address and a score split
 * into a large integer part and a smaller decimal part. The adapter holds the caller's list by
 * reference: clear empties that same list and setData swaps in another, and neither notifies the
 * list view, so the caller must call notifyDataSetChanged afterwards. getView reuses recycled rows
 * through a holder kept in the view tag and rebuilds both styled texts on every call.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.FirstPageCinema;
import com.welratec.lib.logger.SpiderLogger;

import java.util.List;

/**
 * 首页影院Adapter
 *
 */
public class HomeCinemaListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * A null list counts as zero rows in getCount.
     */
    private List<FirstPageCinema> cinemas;

    public HomeCinemaListAdapter(Context context, List<FirstPageCinema> cinemas) {
        this.context = context;
        this.cinemas = cinemas;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Empties the caller's own list, since the adapter keeps no copy of it.
     */
    public void clear() {
        cinemas.clear();
    }

    public void setData(List<FirstPageCinema> list) {
        this.cinemas = list;
    }

    @Override
    public int getCount() {
        return cinemas == null ? 0 : cinemas.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null, so callers read rows from their own list rather than
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle; the holder stored in its
        // tag saves repeated findViewById calls on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.home_cinema_item, null);
            holder.cinemaTv = (TextView) convertView.findViewById(R.id.tv_cinema_name);//影院名字
            holder.scoreLTv = (TextView) convertView.findViewById(R.id.cinema_score_l_textview);//评分
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the row's texts as they were, so a recycled row keeps showing what
        // it last held.
        if (cinemas.get(position) != null) {

            // The trailing newline puts the address on its own line and is counted in the name
            // span; for a name "ABC", cinema is "ABC\n" with length 4, so the 15dp name style
            // covers 0 to 4 and the 12dp address style covers 4 to 4 plus the address length.
            String cinema = cinemas.get(position).getCinemaName() + "\n";
            String cinemaAddress = cinemas.get(position).getCinemaAddress();
            SpannableStringBuilder cinemaNameBuilder = new SpannableStringBuilder(cinema + cinemaAddress);
            // The true flag gives the size in dp rather than pixels.
            cinemaNameBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, cinema.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            cinemaNameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_cinema_namecolor)), 0, cinema.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            cinemaNameBuilder.setSpan(new AbsoluteSizeSpan(12, true), cinema.length(), cinemaAddress.length() + cinema.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            cinemaNameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_cinema_addcolor)), cinema.length(), cinemaAddress.length() + cinema.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            holder.cinemaTv.setText(cinemaNameBuilder);

            String s = cinemas.get(position).getCinemaScore();
            if (!(TextUtils.isEmpty(s))) {
                // Visibility is set again here because a recycled row may have been hidden for a
                // cinema without a score.
                holder.scoreLTv.setVisibility(View.VISIBLE);
                String num_l = "1";
                String num_s = "0";

                // For "8.5" the parts are "8." in 15dp and "5" in 12dp; a score without a point,
                // such as "9", shows "9." and "0".
                if (s.contains(".")) {
                    try {
                        // split takes a regular expression, so the dot is escaped; for "8." it
                        // yields only ["8"], num_l becomes "8.", str[1] throws and is caught and
                        // logged, and num_s stays "0", so "8.0" is shown.
                        String[] str = s.split("\\.");
                        if (str != null && str.length != 0) {
                            num_l = str[0] + ".";
                            num_s = str[1];
                        }
                    } catch (Exception e) {
                        SpiderLogger.getLogger().e("HomeFilm", e.toString());
                    }
                } else {
                    num_l = s + ".";
                    num_s = "0";
                }
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(num_l + num_s);
                stringBuilder.setSpan(new AbsoluteSizeSpan(15, true),
                        0, num_l.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new AbsoluteSizeSpan(12, true),
                        num_l.length(), num_s.length() + num_l.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.scoreLTv.setText(stringBuilder);
            } else {
                // An empty or null score hides the score view instead of showing a default.
                holder.scoreLTv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView cinemaTv;//影院名字
        TextView scoreLTv;//影院评分
    }
}
