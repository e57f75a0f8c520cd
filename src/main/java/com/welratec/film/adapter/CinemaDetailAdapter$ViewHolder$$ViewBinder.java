/*
 * Binds the views of one show-time list row into a CinemaDetailAdapter.ViewHolder, and releases
 * them again. bind looks up each required view by its resource id inside source, casts it to the
 * type of the holder field, and stores it. unbind clears the same eighteen fields.
 * ButterKnife.bind, called from the ViewHolder constructor, runs bind, so the row layout must
 * contain every id listed here before a holder can be built.
 */
package com.welratec.film.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.DynamicLinearlayout;
import com.welratec.film.view.SpecifiedTextsNormal;

/**
 * The type parameter lets one binder fill any ViewHolder subclass, because it only touches the
 * inherited fields.
 */
public class CinemaDetailAdapter$ViewHolder$$ViewBinder<T extends CinemaDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If source holds no view with the id, the finder raises an error
     * whose message carries the quoted field description, so a layout edit that drops or renames
     * an id fails at bind time instead of leaving a null field for later. castView fails the same
     * way when the found view is not of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
        target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
        view = finder.findRequiredView(source, R.id.tv_filmtime_item_time, "field 'tvFilmtimeItemTime'");
        target.tvFilmtimeItemTime = finder.castView(view, R.id.tv_filmtime_item_time, "field 'tvFilmtimeItemTime'");
        view = finder.findRequiredView(source, R.id.tv_filmtime_item_finish_time, "field 'tvFilmtimeItemFinishTime'");
        target.tvFilmtimeItemFinishTime = finder.castView(view, R.id.tv_filmtime_item_finish_time, "field 'tvFilmtimeItemFinishTime'");
        view = finder.findRequiredView(source, R.id.tv_filmtime_item_language, "field 'tvFilmtimeItemLanguage'");
        target.tvFilmtimeItemLanguage = finder.castView(view, R.id.tv_filmtime_item_language, "field 'tvFilmtimeItemLanguage'");
        view = finder.findRequiredView(source, R.id.tv_filmtime_hall, "field 'tvFilmtimeHall'");
        target.tvFilmtimeHall = finder.castView(view, R.id.tv_filmtime_hall, "field 'tvFilmtimeHall'");
        view = finder.findRequiredView(source, R.id.tv_film_icon_dui, "field 'tvFilmIconDui'");
        target.tvFilmIconDui = finder.castView(view, R.id.tv_film_icon_dui, "field 'tvFilmIconDui'");
        view = finder.findRequiredView(source, R.id.tv_film_icon_di, "field 'tvFilmIconDi'");
        target.tvFilmIconDi = finder.castView(view, R.id.tv_film_icon_di, "field 'tvFilmIconDi'");
        view = finder.findRequiredView(source, R.id.tv_film_icon_dizhi, "field 'tvFilmIconDizhi'");
        target.tvFilmIconDizhi = finder.castView(view, R.id.tv_film_icon_dizhi, "field 'tvFilmIconDizhi'");
        view = finder.findRequiredView(source, R.id.tv_filmtime_price, "field 'tvFilmtimePrice'");
        target.tvFilmtimePrice = finder.castView(view, R.id.tv_filmtime_price, "field 'tvFilmtimePrice'");
        view = finder.findRequiredView(source, R.id.tv_filmtime_other_price, "field 'tvFilmtimeOtherPrice'");
        target.tvFilmtimeOtherPrice = finder.castView(view, R.id.tv_filmtime_other_price, "field 'tvFilmtimeOtherPrice'");
        view = finder.findRequiredView(source, R.id.tv_special_film, "field 'tvSpecialFilm'");
        target.tvSpecialFilm = finder.castView(view, R.id.tv_special_film, "field 'tvSpecialFilm'");
        view = finder.findRequiredView(source, R.id.tv_hight_film, "field 'tvHightFilm'");
        target.tvHightFilm = finder.castView(view, R.id.tv_hight_film, "field 'tvHightFilm'");
        view = finder.findRequiredView(source, R.id.tv_onsale_film, "field 'tvOnsaleFilm'");
        target.tvOnsaleFilm = finder.castView(view, R.id.tv_onsale_film, "field 'tvOnsaleFilm'");
        view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
        target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
        view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
        target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
        view = finder.findRequiredView(source, R.id.iv_split_long_line, "field 'ivSplitLongLine'");
        target.ivSplitLongLine = finder.castView(view, R.id.iv_split_long_line, "field 'ivSplitLongLine'");
        view = finder.findRequiredView(source, R.id.iv_split_short_line, "field 'ivSplitShortLine'");
        target.ivSplitShortLine = finder.castView(view, R.id.iv_split_short_line, "field 'ivSplitShortLine'");
        // tll_expand must resolve to a DynamicLinearlayout, because the adapter passes activity
        // titles to it through setData.
        view = finder.findRequiredView(source, R.id.tll_expand, "field 'tllExpand'");
        target.tllExpand = finder.castView(view, R.id.tll_expand, "field 'tllExpand'");
    }

    /**
     * Nulls every field that bind set, so the holder stops referencing the row's views. A field
     * added to bind needs a matching line here, or it keeps its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.ivTime = null;
        target.tvFilmtimeItemTime = null;
        target.tvFilmtimeItemFinishTime = null;
        target.tvFilmtimeItemLanguage = null;
        target.tvFilmtimeHall = null;
        target.tvFilmIconDui = null;
        target.tvFilmIconDi = null;
        target.tvFilmIconDizhi = null;
        target.tvFilmtimePrice = null;
        target.tvFilmtimeOtherPrice = null;
        target.tvSpecialFilm = null;
        target.tvHightFilm = null;
        target.tvOnsaleFilm = null;
        target.llImage = null;
        target.ivBottom = null;
        target.ivSplitLongLine = null;
        target.ivSplitShortLine = null;
        target.tllExpand = null;
    }
}
