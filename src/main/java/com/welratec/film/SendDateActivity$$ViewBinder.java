/*
 * Binds the activity's view fields to the views in its layout and clears them again, after letting
 * the BaseActivity binder handle the fields that class declares. bind looks up each id in the
 * source, casts the view to the field's type and stores it on the target. unbind sets the same
 * thirteen fields back to null, so it belongs after bind, once the views are no longer wanted.
 */
package com.welratec.film;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SendDateActivity$$ViewBinder<T extends com.welratec.film.SendDateActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the quoted field description when the id
   * is absent, and castView fails when the view is not of the field's declared type. A layout
   * change must therefore keep every id and widget type used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the BaseActivity fields first, so they are set before this class's own
    // fields are filled.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tvMan'");
    target.tvMan = finder.castView(view, R.id.tv_man, "field 'tvMan'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // Field names differ from ids here: tv_first_buy fills tvBuyBefore, tv_date_buy fills tvBuyMe,
    // tv_aa_buy fills tvInvitedMe and tv_girl fills tvWoman, so search by id when tracing a view.
    view = finder.findRequiredView(source, R.id.tv_first_buy, "field 'tvBuyBefore'");
    target.tvBuyBefore = finder.castView(view, R.id.tv_first_buy, "field 'tvBuyBefore'");
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tvWoman'");
    target.tvWoman = finder.castView(view, R.id.tv_girl, "field 'tvWoman'");
    view = finder.findRequiredView(source, R.id.tv_date_buy, "field 'tvBuyMe'");
    target.tvBuyMe = finder.castView(view, R.id.tv_date_buy, "field 'tvBuyMe'");
    view = finder.findRequiredView(source, R.id.tv_aa_buy, "field 'tvInvitedMe'");
    target.tvInvitedMe = finder.castView(view, R.id.tv_aa_buy, "field 'tvInvitedMe'");
    view = finder.findRequiredView(source, R.id.date_count_tv, "field 'tvDateCount'");
    target.tvDateCount = finder.castView(view, R.id.date_count_tv, "field 'tvDateCount'");
    view = finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'");
    target.tvFilmName = finder.castView(view, R.id.tv_film_name, "field 'tvFilmName'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.address_tv, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.note_edit, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.note_edit, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.film_pic, "field 'ivFilm'");
    target.ivFilm = finder.castView(view, R.id.film_pic, "field 'ivFilm'");
    view = finder.findRequiredView(source, R.id.button_linearlayout, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.button_linearlayout, "field 'llButton'");
    view = finder.findRequiredView(source, R.id.note_linearlayout, "field 'llNote'");
    target.llNote = finder.castView(view, R.id.note_linearlayout, "field 'llNote'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind reads null.
    super.unbind(target);

    target.tvMan = null;
    target.tvAll = null;
    target.tvBuyBefore = null;
    target.tvWoman = null;
    target.tvBuyMe = null;
    target.tvInvitedMe = null;
    target.tvDateCount = null;
    target.tvFilmName = null;
    target.tvAddress = null;
    target.etNote = null;
    target.ivFilm = null;
    target.llButton = null;
    target.llNote = null;
  }
}
