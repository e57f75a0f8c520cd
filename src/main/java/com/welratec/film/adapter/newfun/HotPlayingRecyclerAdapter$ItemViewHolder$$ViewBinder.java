/*
 * Connects fourteen views of a hot-film row to the fields of a
 * HotPlayingRecyclerAdapter.ItemViewHolder, and clears the same fourteen in unbind. Each view is
 * found by resource id with findRequiredView, whose text argument names the field in the error
 * raised when the id is missing. castView then converts the view to the field's declared type,
 * such as RoundImageView, ScoreTextView, RelativeLayout or LinearLayout. Lookups run in the same
 * order as the fields are declared in the holder, so a layout lacking any one of these ids stops
 * binding at that field.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class HotPlayingRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends HotPlayingRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the single local view variable; only the typed field assignment keeps each
   * result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_film_pic, "field 'rivFilmPic'");
    target.rivFilmPic = finder.castView(view, R.id.riv_film_pic, "field 'rivFilmPic'");
    view = finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'");
    target.tvFilmName = finder.castView(view, R.id.tv_film_name, "field 'tvFilmName'");
    view = finder.findRequiredView(source, R.id.iv_film_3d, "field 'ivFilm3d'");
    target.ivFilm3d = finder.castView(view, R.id.iv_film_3d, "field 'ivFilm3d'");
    view = finder.findRequiredView(source, R.id.iv_film_imax, "field 'ivFilmImax'");
    target.ivFilmImax = finder.castView(view, R.id.iv_film_imax, "field 'ivFilmImax'");
    view = finder.findRequiredView(source, R.id.tv_film_score, "field 'tvFilmScore'");
    target.tvFilmScore = finder.castView(view, R.id.tv_film_score, "field 'tvFilmScore'");
    view = finder.findRequiredView(source, R.id.tv_film_desc, "field 'tvFilmDesc'");
    target.tvFilmDesc = finder.castView(view, R.id.tv_film_desc, "field 'tvFilmDesc'");
    view = finder.findRequiredView(source, R.id.tv_film_actor, "field 'tvFilmActor'");
    target.tvFilmActor = finder.castView(view, R.id.tv_film_actor, "field 'tvFilmActor'");
    view = finder.findRequiredView(source, R.id.tv_film_screen_status, "field 'tvFilmScreenStatus'");
    target.tvFilmScreenStatus = finder.castView(view, R.id.tv_film_screen_status, "field 'tvFilmScreenStatus'");
    view = finder.findRequiredView(source, R.id.tv_odds_count, "field 'tvOddsCount'");
    target.tvOddsCount = finder.castView(view, R.id.tv_odds_count, "field 'tvOddsCount'");
    view = finder.findRequiredView(source, R.id.rl_cinema_odds, "field 'rlCinemaOdds'");
    target.rlCinemaOdds = finder.castView(view, R.id.rl_cinema_odds, "field 'rlCinemaOdds'");
    view = finder.findRequiredView(source, R.id.tv_scare_buying_count, "field 'tvScareBuyingCount'");
    target.tvScareBuyingCount = finder.castView(view, R.id.tv_scare_buying_count, "field 'tvScareBuyingCount'");
    view = finder.findRequiredView(source, R.id.rl_cinema_scare_buying, "field 'rlCinemaScareBuying'");
    target.rlCinemaScareBuying = finder.castView(view, R.id.rl_cinema_scare_buying, "field 'rlCinemaScareBuying'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // lineBottom is declared as a plain View, so the found view is stored without a castView
    // conversion.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
  }

  /**
   * Nulls the same fourteen fields that bind assigned, releasing the holder's references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.rivFilmPic = null;
    target.tvFilmName = null;
    target.ivFilm3d = null;
    target.ivFilmImax = null;
    target.tvFilmScore = null;
    target.tvFilmDesc = null;
    target.tvFilmActor = null;
    target.tvFilmScreenStatus = null;
    target.tvOddsCount = null;
    target.rlCinemaOdds = null;
    target.tvScareBuyingCount = null;
    target.rlCinemaScareBuying = null;
    target.llContent = null;
    target.lineBottom = null;
  }
}
