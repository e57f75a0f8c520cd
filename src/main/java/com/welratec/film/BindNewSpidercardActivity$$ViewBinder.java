/*
 * Wires the activity's views once its layout exists: bind looks up each required view by id, casts
 * it into the target's field, and routes taps on the card button and the back area to the target's
 * click method. unbind clears the same fields. Both call the superclass first, so the base
 * activity's bindings are handled as well.
 */
package com.welratec.film;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.view.FilletView;

public class BindNewSpidercardActivity$$ViewBinder<T extends com.welratec.film.BindNewSpidercardActivity> extends  com.welratec.film.BaseActivity$$ViewBinder<T> {
      @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
      View view;
          // findRequiredView fails with the quoted description when the id is absent, so every
          // view listed here must exist in the inflated layout.
          view = finder.findRequiredView(source, R.id.et_binding_card, "field 'etBindingCard'");
          target.etBindingCard=finder.castView(view,R.id.et_binding_card,"field 'etBindingCard'");
      view = finder.findRequiredView(source, R.id.et_card_password, "field 'etCardPassword'");
          target.etCardPassword=finder.castView(view,R.id.et_card_password,"field 'etCardPassword'");
      view = finder.findRequiredView(source, R.id.btn_card, "field 'btnCard' and method 'click'");
          target.btnCard=finder.castView(view,R.id.btn_card,"field 'btnCard'");
          // The debouncing listener ignores a tap that comes right after one it has just handled,
          // so a quick double tap reaches click once.
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
              View p0) {
              target.click(p0);
            }
          });
      view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
          target.rlProgressbar=view;
      // rl_back gets no field, only the click route; click tells the two views apart by id.
      view = finder.findRequiredView(source, R.id.rl_back, "method 'click'");
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
              View p0) {
              target.click(p0);
            }
          });
  }
  @Override
  public void unbind(T target) {
    super.unbind(target);
              target.etBindingCard=null;
          target.etCardPassword=null;
          target.btnCard=null;
          target.rlProgressbar=null;
  }
}
