/*
 * Binds MainActivity's red-envelope panel and its parts to their fields by view id, after the
 * parent binder has bound the fields it handles, and clears them again on unbind. Each lookup goes
 * through findRequiredView, which fails with the quoted field description when the layout lacks
 * that id, so a renamed layout id or field must be changed here in both the id and the text.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.welratec.film.MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_bouns, "field 'llBonus'");
    target.llBonus = finder.castView(view, R.id.ll_bouns, "field 'llBonus'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = finder.castView(view, R.id.tv_red, "field 'tvRed'");
    view = finder.findRequiredView(source, R.id.tv_long, "field 'tvLong'");
    target.tvLong = finder.castView(view, R.id.tv_long, "field 'tvLong'");
    view = finder.findRequiredView(source, R.id.img_red, "field 'imgRed'");
    target.imgRed = finder.castView(view, R.id.img_red, "field 'imgRed'");
    view = finder.findRequiredView(source, R.id.lay_red, "field 'layRed'");
    target.layRed = finder.castView(view, R.id.lay_red, "field 'layRed'");
    view = finder.findRequiredView(source, R.id.img_tu, "field 'imgTu'");
    target.imgTu = finder.castView(view, R.id.img_tu, "field 'imgTu'");
    // vXian is kept as a plain View, so unlike the others it needs no cast step.
    view = finder.findRequiredView(source, R.id.v_xian, "field 'vXian'");
    target.vXian = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are nulled only after the parent has unbound its own fields.
    target.llBonus = null;
    target.tvRed = null;
    target.tvLong = null;
    target.imgRed = null;
    target.layRed = null;
    target.imgTu = null;
    target.vXian = null;
  }
}
