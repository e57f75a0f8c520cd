/*
 * Connects a HuiXunActivity to fifteen views of its layout, including a view pager, a scroll view,
 * a progress bar and several text and layout views, and clears those fifteen fields in unbind. The
 * base binder runs first in both methods. All but one field go through castView, and the first
 * required ID the layout lacks stops bind with an exception naming the quoted field.
 */
package com.welratec.film;

import android.view.View;

public class HuiXunActivity$$ViewBinder<T extends HuiXunActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_date_view, "field 'llDateView'");
    target.llDateView = finder.castView(view, R.id.ll_date_view, "field 'llDateView'");
    view = finder.findRequiredView(source, R.id.horn_scrollview, "field 'hornScrollview'");
    target.hornScrollview = finder.castView(view, R.id.horn_scrollview, "field 'hornScrollview'");
    view = finder.findRequiredView(source, R.id.vp_film, "field 'vpFilm'");
    target.vpFilm = finder.castView(view, R.id.vp_film, "field 'vpFilm'");
    view = finder.findRequiredView(source, R.id.tv_show_list, "field 'tvShowList'");
    target.tvShowList = finder.castView(view, R.id.tv_show_list, "field 'tvShowList'");
    view = finder.findRequiredView(source, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    target.llDatefimlBack = finder.castView(view, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_filename, "field 'tvFilename'");
    target.tvFilename = finder.castView(view, R.id.tv_filename, "field 'tvFilename'");
    view = finder.findRequiredView(source, R.id.tv_film_score, "field 'tvFilmScore'");
    target.tvFilmScore = finder.castView(view, R.id.tv_film_score, "field 'tvFilmScore'");
    view = finder.findRequiredView(source, R.id.ahlv_cinema_detail, "field 'ahlvCinemaDetail'");
    target.ahlvCinemaDetail = finder.castView(view, R.id.ahlv_cinema_detail, "field 'ahlvCinemaDetail'");
    // gray_layout is stored without castView because the field takes a plain View, so the layout
    // can change this element's class without breaking bind.
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    target.grayLayout = view;
    view = finder.findRequiredView(source, R.id.ll_cinema_info, "field 'llCinemaInfo'");
    target.llCinemaInfo = finder.castView(view, R.id.ll_cinema_info, "field 'llCinemaInfo'");
    // R.id.progressBar keeps a camelCase ID, unlike the snake_case IDs around it, so renaming it
    // in the layout has to be mirrored on both of these lines.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_hui_xuan, "field 'llHuiXuan'");
    target.llHuiXuan = finder.castView(view, R.id.ll_hui_xuan, "field 'llHuiXuan'");
    view = finder.findRequiredView(source, R.id.cinema_alerts, "field 'cinemaAlerts'");
    target.cinemaAlerts = finder.castView(view, R.id.cinema_alerts, "field 'cinemaAlerts'");
    // Each lookup searches the whole source view tree by ID, so the order of these lines does not
    // have to follow how the layout nests its views.
    view = finder.findRequiredView(source, R.id.fl_filmpager, "field 'flFilmpager'");
    target.flFilmpager = finder.castView(view, R.id.fl_filmpager, "field 'flFilmpager'");
  }

  /**
   * Clearing these fields drops the activity's references to the view tree; code in the activity
   * that runs after unbind will see them as null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.llDateView = null;
    target.hornScrollview = null;
    target.vpFilm = null;
    target.tvShowList = null;
    target.llDatefimlBack = null;
    target.tvTitle = null;
    target.tvFilename = null;
    target.tvFilmScore = null;
    target.ahlvCinemaDetail = null;
    target.grayLayout = null;
    target.llCinemaInfo = null;
    target.progressBar = null;
    target.llHuiXuan = null;
    target.cinemaAlerts = null;
    target.flFilmpager = null;
  }
}
