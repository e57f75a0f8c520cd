/*
 * Wires up the views and click handlers that ZhuYActivity's fields and startClick rely on, after
 * the parent binder has handled BaseActivity's part. bind looks up four required views by id and
 * stores them, casting wherever the field type is narrower than View. It then routes clicks on
 * both the back area and the recharge button to the same startClick method. unbind first calls the
 * parent and then clears the four fields, so the activity keeps no view references after teardown.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class ZhuYActivity$$ViewBinder<T extends ZhuYActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.zhuy_list, "field 'zhuy_listView'");
    target.zhuy_listView = finder.castView(view, R.id.zhuy_list, "field 'zhuy_listView'");
    // progress_view is a plain View field, so unlike the others it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'progress_view'");
    target.progress_view = view;
    view = finder.findRequiredView(source, R.id.zy_amount, "field 'money_textView'");
    target.money_textView = finder.castView(view, R.id.zy_amount, "field 'money_textView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'startClick'");
    // The debouncing listener ignores a repeat click that arrives while an earlier one is still
    // pending, so a quick double tap does not run startClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge, "method 'startClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here; the click listeners stay attached to their views.
    target.zhuy_listView = null;
    target.progress_view = null;
    target.money_textView = null;
    target.content_layout = null;
  }
}
