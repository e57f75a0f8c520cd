/*
 * Connects NewHomeFragment's view fields to the views of an inflated layout and routes taps on
 * selected views to the fragment's single onClickEvent method, then clears those fields again on
 * unbind. For each id, bind looks the view up with findRequiredView and casts it to the field's
 * declared type with castView. Click-bound ids also receive a DebouncingOnClickListener that
 * forwards the tapped view. A few ids get only a listener and no field. Every field must be bound
 * before the fragment touches it, and unbind nulls each field that bind assigned.
 */
package com.welratec.film.fragment.newfun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

/**
 * Bounded by NewHomeFragment so the binder can assign the fragment's package-private fields
 * directly. It works because it sits in the same package as the fragment.
 */
public class NewHomeFragment$$ViewBinder<T extends NewHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view later does not change what an earlier listener calls.
    View view;
    // The description names both the field and the method. A layout missing this id therefore
    // reports both uses in one failure.
    view = finder.findRequiredView(source, R.id.ll_home_head_ticket, "field 'llHomeHeadTicket' and method 'onClickEvent'");
    target.llHomeHeadTicket = finder.castView(view, R.id.ll_home_head_ticket, "field 'llHomeHeadTicket'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one's
    // debounce resets. A fast double tap therefore reaches onClickEvent once rather than starting
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click-bound id forwards to the same method, which switches on view.getId(). Ids
        // without a case in that switch, such as iv_show_pic, iv_near_pic and ll_spider_more, do
        // nothing there.
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_num, "field 'tabNum'");
    target.tabNum = finder.castView(view, R.id.tab_num, "field 'tabNum'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.ll_show_more, "field 'llShowMore' and method 'onClickEvent'");
    target.llShowMore = finder.castView(view, R.id.ll_show_more, "field 'llShowMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The fragment may later call setOnClickListener on ivShowPic itself, when a show poster is
    // present. That replaces this forwarding listener for the rest of the view's life.
    view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic' and method 'onClickEvent'");
    target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_show_content, "field 'rvShowContent'");
    target.rvShowContent = finder.castView(view, R.id.rv_show_content, "field 'rvShowContent'");
    view = finder.findRequiredView(source, R.id.rv_near_content, "field 'rvNearContent'");
    target.rvNearContent = finder.castView(view, R.id.rv_near_content, "field 'rvNearContent'");
    // The layout id and the field name differ here: iv_near_pic fills ivCenterAd. When refreshAds
    // finds a center ad picture, it installs its own listener over this one.
    view = finder.findRequiredView(source, R.id.iv_near_pic, "field 'ivCenterAd' and method 'onClickEvent'");
    target.ivCenterAd = finder.castView(view, R.id.iv_near_pic, "field 'ivCenterAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.esv_home, "field 'esvHome'");
    target.esvHome = finder.castView(view, R.id.esv_home, "field 'esvHome'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_home_tips, "field 'tvHomeTips'");
    target.tvHomeTips = finder.castView(view, R.id.tv_home_tips, "field 'tvHomeTips'");
    view = finder.findRequiredView(source, R.id.iv_city_down, "field 'ivCityDown'");
    target.ivCityDown = finder.castView(view, R.id.iv_city_down, "field 'ivCityDown'");
    view = finder.findRequiredView(source, R.id.rl_home_head, "field 'rlHomeHead'");
    target.rlHomeHead = finder.castView(view, R.id.rl_home_head, "field 'rlHomeHead'");
    view = finder.findRequiredView(source, R.id.ivp_hot_film, "field 'ivpHotFilm'");
    target.ivpHotFilm = finder.castView(view, R.id.ivp_hot_film, "field 'ivpHotFilm'");
    // The three dating heads all forward to onClickEvent. There each id picks a fixed index, 0, 1
    // or 2, of the current film's datings list.
    view = finder.findRequiredView(source, R.id.riv_home_date_l, "field 'rivHomeDateL' and method 'onClickEvent'");
    target.rivHomeDateL = finder.castView(view, R.id.riv_home_date_l, "field 'rivHomeDateL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.riv_home_date_m, "field 'rivHomeDateM' and method 'onClickEvent'");
    target.rivHomeDateM = finder.castView(view, R.id.riv_home_date_m, "field 'rivHomeDateM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.riv_home_date_r, "field 'rivHomeDateR' and method 'onClickEvent'");
    target.rivHomeDateR = finder.castView(view, R.id.riv_home_date_r, "field 'rivHomeDateR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_hf_summary, "field 'tvHomeHfSummary'");
    target.tvHomeHfSummary = finder.castView(view, R.id.tv_home_hf_summary, "field 'tvHomeHfSummary'");
    view = finder.findRequiredView(source, R.id.tv_home_hf_score, "field 'tvHomeHfScore'");
    target.tvHomeHfScore = finder.castView(view, R.id.tv_home_hf_score, "field 'tvHomeHfScore'");
    view = finder.findRequiredView(source, R.id.rl_home_hot_film_bg, "field 'rlHomeHotFilmBg'");
    target.rlHomeHotFilmBg = finder.castView(view, R.id.rl_home_hot_film_bg, "field 'rlHomeHotFilmBg'");
    view = finder.findRequiredView(source, R.id.rl_home_hot_film_root, "field 'rlHomeHotFilmRoot'");
    target.rlHomeHotFilmRoot = finder.castView(view, R.id.rl_home_hot_film_root, "field 'rlHomeHotFilmRoot'");
    view = finder.findRequiredView(source, R.id.tv_home_hf_no_data, "field 'tvHomeHfNoData'");
    target.tvHomeHfNoData = finder.castView(view, R.id.tv_home_hf_no_data, "field 'tvHomeHfNoData'");
    view = finder.findRequiredView(source, R.id.rv_spider_exclusive, "field 'rvSpiderExclusive'");
    target.rvSpiderExclusive = finder.castView(view, R.id.rv_spider_exclusive, "field 'rvSpiderExclusive'");
    view = finder.findRequiredView(source, R.id.rv_cinemas_list, "field 'rvCinemasList'");
    target.rvCinemasList = finder.castView(view, R.id.rv_cinemas_list, "field 'rvCinemasList'");
    view = finder.findRequiredView(source, R.id.rv_spider_rcmd_common, "field 'rvSpiderRcmdCommon'");
    target.rvSpiderRcmdCommon = finder.castView(view, R.id.rv_spider_rcmd_common, "field 'rvSpiderRcmdCommon'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClickEvent'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_date_type, "field 'homeDateType'");
    target.homeDateType = finder.castView(view, R.id.home_date_type, "field 'homeDateType'");
    view = finder.findRequiredView(source, R.id.home_date_head, "field 'homeDateHead'");
    target.homeDateHead = finder.castView(view, R.id.home_date_head, "field 'homeDateHead'");
    view = finder.findRequiredView(source, R.id.home_date_level, "field 'homeDateLevel'");
    target.homeDateLevel = finder.castView(view, R.id.home_date_level, "field 'homeDateLevel'");
    view = finder.findRequiredView(source, R.id.home_date_name, "field 'homeDateName'");
    target.homeDateName = finder.castView(view, R.id.home_date_name, "field 'homeDateName'");
    view = finder.findRequiredView(source, R.id.home_date_age, "field 'homeDateAge'");
    target.homeDateAge = finder.castView(view, R.id.home_date_age, "field 'homeDateAge'");
    view = finder.findRequiredView(source, R.id.home_date_sex, "field 'homeDateSex'");
    target.homeDateSex = finder.castView(view, R.id.home_date_sex, "field 'homeDateSex'");
    view = finder.findRequiredView(source, R.id.home_date_film_name, "field 'homeDateFilmName'");
    target.homeDateFilmName = finder.castView(view, R.id.home_date_film_name, "field 'homeDateFilmName'");
    view = finder.findRequiredView(source, R.id.home_date_film_desc, "field 'homeDateFilmDesc'");
    target.homeDateFilmDesc = finder.castView(view, R.id.home_date_film_desc, "field 'homeDateFilmDesc'");
    // No castView call is needed because the field's declared type is plain View.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.ll_home_reload, "field 'llHomeReload' and method 'onClickEvent'");
    target.llHomeReload = finder.castView(view, R.id.ll_home_reload, "field 'llHomeReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The field keeps the spelling ivBottoAd even though the id is iv_home_bottom_ad. Search by
    // field name when tracing its uses in the fragment.
    view = finder.findRequiredView(source, R.id.iv_home_bottom_ad, "field 'ivBottoAd'");
    target.ivBottoAd = finder.castView(view, R.id.iv_home_bottom_ad, "field 'ivBottoAd'");
    view = finder.findRequiredView(source, R.id.ll_home_end_ad, "field 'llEndAd'");
    target.llEndAd = finder.castView(view, R.id.ll_home_end_ad, "field 'llEndAd'");
    view = finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.view_flipper, "field 'viewFlipper'");
    // The id vp_home_film fills the field vpSelfMktCinemas, which the fragment uses as the
    // self-run cinema card pager.
    view = finder.findRequiredView(source, R.id.vp_home_film, "field 'vpSelfMktCinemas'");
    target.vpSelfMktCinemas = finder.castView(view, R.id.vp_home_film, "field 'vpSelfMktCinemas'");
    view = finder.findRequiredView(source, R.id.ll_hui_xun, "field 'llHuiXun'");
    target.llHuiXun = finder.castView(view, R.id.ll_hui_xun, "field 'llHuiXun'");
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
    target.tvTicket = finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
    view = finder.findRequiredView(source, R.id.fl_selfmkt_cinemas, "field 'flSelfmktCinemas'");
    target.flSelfmktCinemas = finder.castView(view, R.id.fl_selfmkt_cinemas, "field 'flSelfmktCinemas'");
    view = finder.findRequiredView(source, R.id.ll_near_content, "field 'llNearContent'");
    target.llNearContent = finder.castView(view, R.id.ll_near_content, "field 'llNearContent'");
    view = finder.findRequiredView(source, R.id.ll_show_content, "field 'llShowContent'");
    target.llShowContent = finder.castView(view, R.id.ll_show_content, "field 'llShowContent'");
    // Listener-only bindings start here. No field is assigned, and the description mentions just
    // the method, yet the id is still required, so removing the view from the layout breaks bind.
    view = finder.findRequiredView(source, R.id.ll_near_more, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dating_enter, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_spider_more, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cinema_commend_more, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // This is the last binding. Both iv_dating_logo and iv_dating_enter fall into the same case in
    // onClickEvent and open the dating home screen.
    view = finder.findRequiredView(source, R.id.iv_dating_logo, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llHomeHeadTicket = null;
    target.tabNum = null;
    target.bannerView = null;
    target.llShowMore = null;
    target.ivShowPic = null;
    target.rvShowContent = null;
    target.rvNearContent = null;
    target.ivCenterAd = null;
    target.esvHome = null;
    target.tvCity = null;
    target.tvHomeTips = null;
    target.ivCityDown = null;
    target.rlHomeHead = null;
    target.ivpHotFilm = null;
    target.rivHomeDateL = null;
    target.rivHomeDateM = null;
    target.rivHomeDateR = null;
    target.tvHomeHfSummary = null;
    target.tvHomeHfScore = null;
    target.rlHomeHotFilmBg = null;
    target.rlHomeHotFilmRoot = null;
    target.tvHomeHfNoData = null;
    target.rvSpiderExclusive = null;
    target.rvCinemasList = null;
    target.rvSpiderRcmdCommon = null;
    target.llDate = null;
    target.homeDateType = null;
    target.homeDateHead = null;
    target.homeDateLevel = null;
    target.homeDateName = null;
    target.homeDateAge = null;
    target.homeDateSex = null;
    target.homeDateFilmName = null;
    target.homeDateFilmDesc = null;
    target.viewBg = null;
    target.linearLayout2 = null;
    target.llHomeReload = null;
    target.ivBottoAd = null;
    target.llEndAd = null;
    target.viewFlipper = null;
    target.vpSelfMktCinemas = null;
    target.llHuiXun = null;
    target.tvTicket = null;
    target.flSelfmktCinemas = null;
    target.llNearContent = null;
    target.llShowContent = null;
  }
}
