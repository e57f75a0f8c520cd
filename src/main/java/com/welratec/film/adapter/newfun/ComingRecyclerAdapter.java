/*
 * Feeds a RecyclerView with upcoming films grouped by opening date. Each FilmInfo becomes a row
 * with a poster, title, wish count, tagline and director and actor line, and the date header
 * appears only on the first row of each run of equal opening dates. bindFilm compares the entry's
 * opening date only with the entries just before and after it, so equal dates that are apart in
 * the list form separate groups. Each row's itemView is tagged with one of the TAG constants and
 * gets the formatted date as its content description. Tapping a row opens NewFilmInfoActivity for
 * that film.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.view.RoundImageView;

import java.util.List;

/**
 * 即将上映影片列表适配器
 *
 */
public class ComingRecyclerAdapter extends RecyclerView.Adapter<ComingRecyclerAdapter.ItemViewHolder> {

    /**
     * Tags stored on each row's itemView: the first row of the list, the first row of a new date,
     * or a row that continues the previous row's date.
     */
    public static final int TAG_FIRST_DATE = 1;
    public static final int TAG_NEW_DATE = 2;
    public static final int TAG_SAME_DATE = 3;

    private Context context;
    public List<FilmInfo> films;

    public ComingRecyclerAdapter(Context context, List<FilmInfo> films) {
        this.context = context;
        this.films = films;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film_coming, parent, false);
        ItemViewHolder mViewHolder = new ItemViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return films != null ? films.size() : 0;
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        final FilmInfo info = films.get(position);
        bindFilm(info, holder, position);
    }

    public void setFilms(List<FilmInfo> films) {
        this.films = films;
        notifyDataSetChanged();
    }

    private void bindFilm(final FilmInfo filminfo, ItemViewHolder holder, int position) {
        String mFormatDate = formatDate(filminfo.getOpeningDate());
        holder.tvDate.setText(mFormatDate);
        holder.tvFilmName.setText(filminfo.getFilmName().trim());
        // The wish count is wrapped in a font tag and parsed by Html.fromHtml, so only the number
        // takes the colour.
        holder.tvLikeNumber.setText(Html.fromHtml(buildLikeText(filminfo.getTicketsCount())));
        holder.rivFilmPic.setRectAdius(DensityUtils.dpToPx(context, (float) 2.0));
        ImageLoader2.loadImage(context, filminfo.getPictureforphone(), holder.rivFilmPic);
        String mSentence = filminfo.getSentence();
        if (StringUtils.isEmpty(mSentence)) {
            // INVISIBLE keeps the tagline block's space in the layout, unlike GONE, so rows
            // without a tagline keep that space.
            holder.llFilmContent.setVisibility(View.INVISIBLE);
        } else {
            holder.llFilmContent.setVisibility(View.VISIBLE);
            holder.tvFilmContent.setText(mSentence);
        }
        // Director and actor are trimmed and joined with " / ", so "X" and "Y" give "X / Y".
        StringBuffer mActorInfo = new StringBuffer();
        mActorInfo.append(StringUtils.nullToEmpty(filminfo.getDirector()).trim());
        mActorInfo.append(" / ");
        mActorInfo.append(StringUtils.nullToEmpty(filminfo.getActor()).trim());
        holder.tvFilmActor.setText(mActorInfo.toString());


        // The date header shows only when this row's opening date differs from the row above. For
        // example, dates A, A, B give headers on rows 0 and 2, with tags FIRST, SAME and NEW.
        if (position > 0) {
            if (filminfo.getOpeningDate().equals(films.get(position - 1).getOpeningDate())) {
                holder.tvDate.setVisibility(View.GONE);
                holder.itemView.setTag(TAG_SAME_DATE);
            } else {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.itemView.setTag(TAG_NEW_DATE);
            }
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.itemView.setTag(TAG_FIRST_DATE);
        }
        // Set on every row, including rows whose header is hidden, so each row carries its own
        // date text.
        holder.itemView.setContentDescription(mFormatDate);


        // The divider under a row shows only when the next row has the same date, so it is hidden
        // at the end of each date group and on the last row; with dates A, A, B only row 0 shows
        // it.
        if (position + 1 >= getItemCount()) {
            holder.lineBottom.setVisibility(View.GONE);
        } else {
            if (filminfo.getOpeningDate().equals(films.get(position + 1).getOpeningDate())) {
                holder.lineBottom.setVisibility(View.VISIBLE);
            } else {
                holder.lineBottom.setVisibility(View.GONE);
            }
        }

        // Replaced on every bind, so a reused holder opens the film it now shows.
        holder.llContent.setOnClickListener(v -> openFilmDetail(filminfo, v));
    }

    private void openFilmDetail(FilmInfo info, View clickView) {
        NewFilmInfoActivity.start(context, "f", info);
    }

    /**
     * Builds the markup for Html.fromHtml: the count inside a fixed font colour, followed by a
     * fixed Chinese suffix; a null count is appended as the text "null".
     */
    private String buildLikeText(String likeNumber) {
        StringBuilder mBuilder = new StringBuilder();
        mBuilder.append("<font color='#FFAA23'>").append(likeNumber).append("</font>").append("人想看");
        return mBuilder.toString();
    }


    /**
     * 格式化日期（几年几月几日）
     *
     * @param date 需要格式化的日期,格式为yyyy-MM-dd
     * @return 格式化后日期字符串,无法解析时返回空字符串
     */
    public static String formatDate(String date) {
        String dateStr = "";
        if (date != null && !"".equals(date)) {
            try {
                // Splits on '-' and joins the first three parts with the Chinese year, month and
                // day marks, so "X-Y-Z" gives "X年Y月Z日". Extra parts are ignored and the parts are
                // not checked as numbers. Fewer than three parts throw an index exception, which
                // is caught and leaves the empty result.
                String[] datetime = date.split("-");
                dateStr = datetime[0] + "年" + datetime[1] + "月" + datetime[2] + "日";
            } catch (Exception e) {
            }
        }
        return dateStr;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.riv_film_pic)
        RoundImageView rivFilmPic;
        @Bind(R.id.tv_film_name)
        TextView tvFilmName;
        @Bind(R.id.tv_like_number)
        TextView tvLikeNumber;
        @Bind(R.id.tv_film_content)
        TextView tvFilmContent;
        @Bind(R.id.ll_film_content)
        LinearLayout llFilmContent;
        @Bind(R.id.tv_film_actor)
        TextView tvFilmActor;
        @Bind(R.id.line_bottom)
        View lineBottom;
        @Bind(R.id.ll_content)
        LinearLayout llContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
