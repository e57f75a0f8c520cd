/*
 * Butter Knife binder for HuiShowListAdapter.ViewHolder. bind finds each of the eight row views by
 * id in source and casts it to the type of the matching field, including the custom
 * SpecifiedTextsNormal price view. unbind sets all eight fields back to null. The generic bound
 * lets a single binder serve the holder class and any subclass of it.
 */
package com.welratec.film.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.SpecifiedTextsNormal;

public class HuiShowListAdapter$ViewHolder$$ViewBinder<T extends HuiShowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is absent, so the
        // row layout must declare every one of these ids.
        target.ivTime = finder.castView(finder.findRequiredView(source, R.id.iv_time, "field 'ivTime'"), R.id.iv_time, "field 'ivTime'");
        target.tvFilmtimeItemTime = finder.castView(finder.findRequiredView(source, R.id.tv_filmtime_item_time, "field 'tvFilmtimeItemTime'"), R.id.tv_filmtime_item_time, "field 'tvFilmtimeItemTime'");
        target.tvFilmtimeItemFinishTime = finder.castView(finder.findRequiredView(source, R.id.tv_filmtime_item_finish_time, "field 'tvFilmtimeItemFinishTime'"), R.id.tv_filmtime_item_finish_time, "field 'tvFilmtimeItemFinishTime'");
        target.tvFilmtimeItemLanguage = finder.castView(finder.findRequiredView(source, R.id.tv_filmtime_item_language, "field 'tvFilmtimeItemLanguage'"), R.id.tv_filmtime_item_language, "field 'tvFilmtimeItemLanguage'");
        target.tvFilmtimeHall = finder.castView(finder.findRequiredView(source, R.id.tv_filmtime_hall, "field 'tvFilmtimeHall'"), R.id.tv_filmtime_hall, "field 'tvFilmtimeHall'");
        target.tvFilmIconDizhi = finder.castView(finder.findRequiredView(source, R.id.tv_film_icon_dizhi, "field 'tvFilmIconDizhi'"), R.id.tv_film_icon_dizhi, "field 'tvFilmIconDizhi'");
        // castView returns the view as the field's declared type, here SpecifiedTextsNormal. A
        // view of another class under this id causes a failure at bind time rather than later.
        target.tvFilmtimePrice = finder.castView(finder.findRequiredView(source, R.id.tv_filmtime_price, "field 'tvFilmtimePrice'"), R.id.tv_filmtime_price, "field 'tvFilmtimePrice'");
        target.tvFilmtimeOtherPrice = finder.castView(finder.findRequiredView(source, R.id.tv_filmtime_other_price, "field 'tvFilmtimeOtherPrice'"), R.id.tv_filmtime_other_price, "field 'tvFilmtimeOtherPrice'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the bound views be released while the holder object stays alive.
        target.ivTime = null;
        target.tvFilmtimeItemTime = null;
        target.tvFilmtimeItemFinishTime = null;
        target.tvFilmtimeItemLanguage = null;
        target.tvFilmtimeHall = null;
        target.tvFilmIconDizhi = null;
        target.tvFilmtimePrice = null;
        target.tvFilmtimeOtherPrice = null;
    }
}
