/*
 * Shows a list of FilmInfo entries as hot-film rows from the item_film_hot layout. Each row gets a
 * poster, name, score, 3D and IMAX badges, a short sentence, a director/actor line, screening
 * counts and an opinion count. onBindViewHolder goes through bindItemViewHolder to bindFilm, which
 * also attaches click handlers to the content area and, when shown, to the opinion block. Clicks
 * pass through dispatchContentClick or onCinemaOddsClick to the ItemActionListener, and nothing
 * happens while no listener is set. setFilms replaces the list and redraws every row; the list is
 * otherwise held by reference, so outside edits appear only after a notify call.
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
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.RoundImageView;
import com.welratec.film.view.ScoreTextView;

import java.util.List;

public class HotPlayingRecyclerAdapter extends RecyclerView.Adapter<HotPlayingRecyclerAdapter.ItemViewHolder> {

    private ItemActionListener listener;

    /**
     * May be null, in which case getItemCount reports zero and no row is bound; it is public, so
     * outside code can read or replace it directly.
     */
    public List<FilmInfo> films;
    private Context context;

    public HotPlayingRecyclerAdapter(Context context, List<FilmInfo> films) {
        this.context = context;
        this.films = films;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        bindItemViewHolder(itemViewHolder, i);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film_hot, parent, false);
        return new ItemViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return (null != films ? films.size() : 0);
    }

    public void setFilms(List<FilmInfo> films) {
        this.films = films;
        // notifyDataSetChanged makes the RecyclerView rebind every row, because the adapter cannot
        // tell which positions changed.
        notifyDataSetChanged();
    }

    public void bindItemViewHolder(ItemViewHolder viewHolder, int position) {
        FilmInfo film = films.get(position);

        if (film != null) {
            bindFilm(film, viewHolder, position);
        } else {
            // For a null entry, only the two click handlers are cleared so a reused row stops
            // reporting clicks; its text, images and visibility keep whatever the previous bind
            // left.
            viewHolder.llContent.setOnClickListener(null);
            viewHolder.rlCinemaOdds.setOnClickListener(null);
        }
    }

    private void bindFilm(final FilmInfo filmInfo, final ItemViewHolder viewHolder, final int position) {


        // 图偏
        viewHolder.rivFilmPic.setRectAdius(DensityUtils.dpToPx(context, 2.0F));
        // The corner radius is set as 2dp converted to pixels for the current screen density
        // before the image is loaded.
        ImageLoader2.displayImage(context, filmInfo.getPicture(), viewHolder.rivFilmPic);
        viewHolder.tvFilmName.setText(StringUtils.nullToEmpty(filmInfo.getFilmName()));
        viewHolder.tvFilmScore.setScoreText(filmInfo.getScore(), 15);

        // The edition is upper-cased before the check, so values such as "3d" or "Real3D" show the
        // badge; a null edition becomes empty and hides it.
        boolean is3d = StringUtils.nullToEmpty(filmInfo.getEdition()).toUpperCase().contains("3D");
        viewHolder.ivFilm3d.setVisibility(is3d ? View.VISIBLE : View.GONE);
        boolean isImax = StringUtils.nullToEmpty(filmInfo.getImax()).toUpperCase().contains("IMAX");
        viewHolder.ivFilmImax.setVisibility(isImax ? View.VISIBLE : View.GONE);

        // 说点啥
        String sentence = filmInfo.getSentence();
        // INVISIBLE rather than GONE keeps the sentence's space in the layout, so rows with and
        // without a sentence stay aligned.
        if (StringUtils.isEmpty(sentence)) {
            viewHolder.tvFilmDesc.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvFilmDesc.setVisibility(View.VISIBLE);
            viewHolder.tvFilmDesc.setText(sentence);
        }

        StringBuffer actor = new StringBuffer();
        // Director and actor are always joined with "/", even when one is empty; a null director
        // with actor "A" gives "/A".
        actor.append(StringUtils.nullToEmpty(filmInfo.getDirector())).append("/").append(StringUtils.nullToEmpty(filmInfo.getActor()));
        viewHolder.tvFilmActor.setText(actor.toString());

        // 放映状态
        String screenInfoTemplate = context.getString(R.string.hot_film_screen_status);
        // Empty or null counts become "0" so the visibility check below and the format call never
        // see null.
        String screenFilmCount = filmInfo.getScreenFilmCount();
        if (StringUtils.isEmpty(screenFilmCount)) {
            screenFilmCount = "0";
        }
        String screenCount = filmInfo.getScreenCount();
        if (StringUtils.isEmpty(screenCount)) {
            screenCount = "0";
        }
        // The status is hidden when either count is exactly "0". For example, screenFilmCount "12"
        // with screenCount "0" hides it, while "12" and "30" fill the template's two arguments in
        // that order.
        if ("0".equals(screenFilmCount) || "0".equals(screenCount)) {
            viewHolder.tvFilmScreenStatus.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvFilmScreenStatus.setVisibility(View.VISIBLE);
            viewHolder.tvFilmScreenStatus.setText(String.format(screenInfoTemplate, screenFilmCount, screenCount));
        }
        // Uses the full list size, because this adapter does not cap its count; the last film's
        // row has no bottom line.
        if (position == films.size() - 1) {
            viewHolder.lineBottom.setVisibility(View.GONE);
        } else {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        }

        // 观点
        String oddsCinemaCount = filmInfo.getOddsCinemaCount();
        // When the opinion count is empty or "0", the block is removed with GONE and no click
        // handler is attached in this bind.
        if (StringUtils.isEmpty(oddsCinemaCount) || oddsCinemaCount.equals("0")) {
            viewHolder.rlCinemaOdds.setVisibility(View.GONE);
        } else {
            viewHolder.rlCinemaOdds.setVisibility(View.VISIBLE);
            viewHolder.tvOddsCount.setText(oddsCinemaCount);
            viewHolder.rlCinemaOdds.setOnClickListener(view -> onCinemaOddsClick(position, view));
        }

        // The content-area handler is attached for every non-null film, and it reports the
        // position captured at bind time.
        viewHolder.llContent.setOnClickListener(view -> dispatchContentClick(position, view));
    }

    /**
     * Does nothing while no listener is set, so clicks before setListener are simply dropped.
     */
    final void onCinemaOddsClick(int position, View view) {
        if(listener != null){
            listener.onCinemaOddsClick(position);
        }
    }

    /**
     * Has the same null guard as onCinemaOddsClick, and it forwards only the position, not the
     * film.
     */
    private void dispatchContentClick(int position, View view) {
        if(listener != null){
            listener.onContentClick(position);
        }
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor, so the adapter can
     * use them right after creating the holder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 圆角ImageView
         */
        @Bind(R.id.riv_film_pic)
        RoundImageView rivFilmPic; // 电影图片

        @Bind(R.id.tv_film_name)
        TextView tvFilmName; // 电影名

        @Bind(R.id.iv_film_3d)
        ImageView ivFilm3d; // 3D

        @Bind(R.id.iv_film_imax)
        ImageView ivFilmImax; // Imax

        @Bind(R.id.tv_film_score)
        ScoreTextView tvFilmScore; // 分数

        @Bind(R.id.tv_film_desc)
        TextView tvFilmDesc; // 电影说点啥

        @Bind(R.id.tv_film_actor)
        TextView tvFilmActor; // 导演/演员

        @Bind(R.id.tv_film_screen_status)
        TextView tvFilmScreenStatus; //上映情况

        /***************
         * 观点
         */
        @Bind(R.id.tv_odds_count)
        TextView tvOddsCount; // 观点 数量
        @Bind(R.id.rl_cinema_odds)
        RelativeLayout rlCinemaOdds; // 观点

        /***************
         * 抢购
         */
        @Bind(R.id.tv_scare_buying_count)
        TextView tvScareBuyingCount; // 抢购 观影路线
        @Bind(R.id.rl_cinema_scare_buying)
        RelativeLayout rlCinemaScareBuying; // 抢购 未开始/已结束

        @Bind(R.id.ll_content)
        LinearLayout llContent;

        @Bind(R.id.line_bottom)
        View lineBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Can be called at any time, and passing null is allowed because both click dispatchers check
     * for it.
     */
    public void setListener(ItemActionListener listener){
        this.listener = listener;
    }

    /**
     * The callbacks receive only the adapter position; a receiver that needs the film looks it up
     * in films.
     */
    public interface ItemActionListener{
        void onContentClick(int position);
        void onCinemaOddsClick(int position);
        void onScareBuyingClick(int position);
    }

}
