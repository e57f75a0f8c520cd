/*
 * Connects the view fields of CinemaDetailActivity to the inflated layout through Butter Knife.
 * bind looks up each required view by resource id in source and casts it to the type of the field
 * it fills. unbind sets the same fields back to null. Each method calls the BaseActivity binder
 * before touching its own 40 fields, so the parent's bindings are in place first and are cleared
 * first.
 */
package com.welratec.film;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.view.AutoHeightListView;
import com.welratec.film.view.IamgeTextLinearLayout;
import com.welratec.film.view.ListScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class CinemaDetailActivity$$ViewBinder<T extends CinemaDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each of the 40 fields is filled in two steps. findRequiredView resolves the id against source,
   * and castView converts the found view to the field's declared type. Butter Knife's finder fails
   * when a required view is missing or has an incompatible type, and it names the quoted field in
   * the message. So a layout that lacks any of these ids fails here, at bind time, instead of
   * later with a null field inside the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so inherited view fields are assigned before these subclass
    // fields. Skipping this call would leave the base class's bound views unset.
    super.bind(finder, target, source);

    // One local is reused for every lookup because each view is only needed until it has been cast
    // and stored on target.
    View view;
    // The description string only feeds error messages, so it should keep naming the field it
    // fills. A new @Bind field in the activity needs a matching pair of lines here and a matching
    // null assignment in unbind.
    view = finder.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName'");
    target.tvCinemaName = finder.castView(view, R.id.tv_cinema_name, "field 'tvCinemaName'");
    view = finder.findRequiredView(source, R.id.tv_cinema_detail_score, "field 'tvCinemaDetailScore'");
    target.tvCinemaDetailScore = finder.castView(view, R.id.tv_cinema_detail_score, "field 'tvCinemaDetailScore'");
    view = finder.findRequiredView(source, R.id.iv_cinemadetail_collect, "field 'ivCinemadetailCollect'");
    target.ivCinemadetailCollect = finder.castView(view, R.id.iv_cinemadetail_collect, "field 'ivCinemadetailCollect'");
    view = finder.findRequiredView(source, R.id.iv_cinema_detail_map, "field 'ivCinemaDetailMap'");
    target.ivCinemaDetailMap = finder.castView(view, R.id.iv_cinema_detail_map, "field 'ivCinemaDetailMap'");
    view = finder.findRequiredView(source, R.id.ll_cinema_name, "field 'llCinemaName'");
    target.llCinemaName = finder.castView(view, R.id.ll_cinema_name, "field 'llCinemaName'");
    view = finder.findRequiredView(source, R.id.tv_cinema_icon_imax, "field 'tvCinemaIconImax'");
    target.tvCinemaIconImax = finder.castView(view, R.id.tv_cinema_icon_imax, "field 'tvCinemaIconImax'");
    view = finder.findRequiredView(source, R.id.tv_cinema_icon_4k, "field 'tvCinemaIcon4k'");
    target.tvCinemaIcon4k = finder.castView(view, R.id.tv_cinema_icon_4k, "field 'tvCinemaIcon4k'");
    view = finder.findRequiredView(source, R.id.tv_cinema_icon_reald, "field 'tvCinemaIconReald'");
    target.tvCinemaIconReald = finder.castView(view, R.id.tv_cinema_icon_reald, "field 'tvCinemaIconReald'");
    view = finder.findRequiredView(source, R.id.tv_cinema_icon_3d, "field 'tvCinemaIcon3d'");
    target.tvCinemaIcon3d = finder.castView(view, R.id.tv_cinema_icon_3d, "field 'tvCinemaIcon3d'");
    view = finder.findRequiredView(source, R.id.ll_cinema_special, "field 'llCinemaSpecial'");
    target.llCinemaSpecial = finder.castView(view, R.id.ll_cinema_special, "field 'llCinemaSpecial'");
    view = finder.findRequiredView(source, R.id.itll_cinema_address, "field 'itllCinemaAddress'");
    target.itllCinemaAddress = finder.castView(view, R.id.itll_cinema_address, "field 'itllCinemaAddress'");
    view = finder.findRequiredView(source, R.id.itll_cinema_line, "field 'itllCinemaLine'");
    target.itllCinemaLine = finder.castView(view, R.id.itll_cinema_line, "field 'itllCinemaLine'");
    view = finder.findRequiredView(source, R.id.itll_cinema_trd, "field 'itllCinemaTrd'");
    target.itllCinemaTrd = finder.castView(view, R.id.itll_cinema_trd, "field 'itllCinemaTrd'");
    view = finder.findRequiredView(source, R.id.itll_cinema_park, "field 'itllCinemaPark'");
    target.itllCinemaPark = finder.castView(view, R.id.itll_cinema_park, "field 'itllCinemaPark'");
    view = finder.findRequiredView(source, R.id.itll_cinema_food, "field 'itllCinemaFood'");
    target.itllCinemaFood = finder.castView(view, R.id.itll_cinema_food, "field 'itllCinemaFood'");
    view = finder.findRequiredView(source, R.id.itll_cinema_shop, "field 'itllCinemaShop'");
    target.itllCinemaShop = finder.castView(view, R.id.itll_cinema_shop, "field 'itllCinemaShop'");
    view = finder.findRequiredView(source, R.id.ll_threeg, "field 'llThreeg'");
    target.llThreeg = finder.castView(view, R.id.ll_threeg, "field 'llThreeg'");
    view = finder.findRequiredView(source, R.id.iv_arrows_icon, "field 'ivArrowsIcon'");
    target.ivArrowsIcon = finder.castView(view, R.id.iv_arrows_icon, "field 'ivArrowsIcon'");
    view = finder.findRequiredView(source, R.id.rl_cinema, "field 'rlCinema'");
    target.rlCinema = finder.castView(view, R.id.rl_cinema, "field 'rlCinema'");
    view = finder.findRequiredView(source, R.id.tv_cinema_location, "field 'tvCinemaLocation'");
    target.tvCinemaLocation = finder.castView(view, R.id.tv_cinema_location, "field 'tvCinemaLocation'");
    view = finder.findRequiredView(source, R.id.ll_announcement, "field 'llAnnouncement'");
    target.llAnnouncement = finder.castView(view, R.id.ll_announcement, "field 'llAnnouncement'");
    view = finder.findRequiredView(source, R.id.tv_cinema_announcement, "field 'tvCinemaAnnouncement'");
    target.tvCinemaAnnouncement = finder.castView(view, R.id.tv_cinema_announcement, "field 'tvCinemaAnnouncement'");
    view = finder.findRequiredView(source, R.id.iv_film_bg, "field 'ivFilmBg'");
    target.ivFilmBg = finder.castView(view, R.id.iv_film_bg, "field 'ivFilmBg'");
    view = finder.findRequiredView(source, R.id.vp_film, "field 'vpFilm'");
    target.vpFilm = finder.castView(view, R.id.vp_film, "field 'vpFilm'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
    target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
    view = finder.findRequiredView(source, R.id.fl_filmpager, "field 'flFilmpager'");
    target.flFilmpager = finder.castView(view, R.id.fl_filmpager, "field 'flFilmpager'");
    view = finder.findRequiredView(source, R.id.tv_filename, "field 'tvFilename'");
    target.tvFilename = finder.castView(view, R.id.tv_filename, "field 'tvFilename'");
    view = finder.findRequiredView(source, R.id.tv_film_score, "field 'tvFilmScore'");
    target.tvFilmScore = finder.castView(view, R.id.tv_film_score, "field 'tvFilmScore'");
    view = finder.findRequiredView(source, R.id.ll_film_introduce, "field 'llFilmIntroduce'");
    target.llFilmIntroduce = finder.castView(view, R.id.ll_film_introduce, "field 'llFilmIntroduce'");
    view = finder.findRequiredView(source, R.id.ll_film_gallary, "field 'llFilmGallary'");
    target.llFilmGallary = finder.castView(view, R.id.ll_film_gallary, "field 'llFilmGallary'");
    view = finder.findRequiredView(source, R.id.ll_date_view, "field 'llDateView'");
    target.llDateView = finder.castView(view, R.id.ll_date_view, "field 'llDateView'");
    view = finder.findRequiredView(source, R.id.horn_scrollview, "field 'hornScrollview'");
    target.hornScrollview = finder.castView(view, R.id.horn_scrollview, "field 'hornScrollview'");
    // castView is generic over the target field's type, so the same call yields the custom list,
    // scroll and pull-to-refresh types without explicit casts.
    view = finder.findRequiredView(source, R.id.ahlv_cinema_detail, "field 'ahlvCinemaDetail'");
    target.ahlvCinemaDetail = finder.castView(view, R.id.ahlv_cinema_detail, "field 'ahlvCinemaDetail'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.lsv_pull_to_frefresh, "field 'lsvPullToFrefresh'");
    target.lsvPullToFrefresh = finder.castView(view, R.id.lsv_pull_to_frefresh, "field 'lsvPullToFrefresh'");
    view = finder.findRequiredView(source, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
    target.pcflStoreHouse = finder.castView(view, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
  }

  /**
   * Clears every field that bind filled, one for one and in the same order, so the activity no
   * longer holds its views after teardown. A field bound above but left out here would keep its
   * view referenced.
   */
  @Override public void unbind(T target) {
    // The parent binder is cleared first, mirroring the order used in bind.
    super.unbind(target);

    target.tvCinemaName = null;
    target.tvCinemaDetailScore = null;
    target.ivCinemadetailCollect = null;
    target.ivCinemaDetailMap = null;
    target.llCinemaName = null;
    target.tvCinemaIconImax = null;
    target.tvCinemaIcon4k = null;
    target.tvCinemaIconReald = null;
    target.tvCinemaIcon3d = null;
    target.llCinemaSpecial = null;
    target.itllCinemaAddress = null;
    target.itllCinemaLine = null;
    target.itllCinemaTrd = null;
    target.itllCinemaPark = null;
    target.itllCinemaFood = null;
    target.itllCinemaShop = null;
    target.llThreeg = null;
    target.ivArrowsIcon = null;
    target.rlCinema = null;
    target.tvCinemaLocation = null;
    target.llAnnouncement = null;
    target.tvCinemaAnnouncement = null;
    target.ivFilmBg = null;
    target.vpFilm = null;
    target.ivBottom = null;
    target.flFilmpager = null;
    target.tvFilename = null;
    target.tvFilmScore = null;
    target.llFilmIntroduce = null;
    target.llFilmGallary = null;
    target.llDateView = null;
    target.hornScrollview = null;
    target.ahlvCinemaDetail = null;
    target.progressBar = null;
    target.tvFooter = null;
    target.llEmpty = null;
    target.lsvPullToFrefresh = null;
    target.pcflStoreHouse = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
  }
}
