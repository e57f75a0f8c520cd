/*
 * Wires the coupon-adding screen's views into an AdjunctionCouponActivity. bind looks up each view
 * by resource ID in source, casts it into the matching target field and attaches click handlers,
 * and unbind clears those fields. Both methods call the BaseActivity binder first, so base-class
 * fields are bound, and cleared, before this screen's own.
 */
package com.welratec.film.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class AdjunctionCouponActivity$$ViewBinder<T extends AdjunctionCouponActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an ID is absent from source, and castView throws when the view is
   * not of the field's type. The string argument only names the field in that error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.et_coupon_number, "field 'etCouponNumber'");
    target.etCouponNumber = finder.castView(view, R.id.et_coupon_number, "field 'etCouponNumber'");
    view = finder.findRequiredView(source, R.id.img_number, "field 'imgNumber' and method 'imgClick'");
    target.imgNumber = finder.castView(view, R.id.img_number, "field 'imgNumber'");
    // The number image, the password image and the add-card button all route to imgClick, so that
    // method must tell them apart by the passed view's ID. DebouncingOnClickListener drops further
    // clicks until the main thread re-enables it, so a quick double tap calls imgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.imgClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.img_password, "field 'imgPassword' and method 'imgClick'");
    target.imgPassword = finder.castView(view, R.id.img_password, "field 'imgPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.imgClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_card, "field 'btnAddCard' and method 'imgClick'");
    target.btnAddCard = finder.castView(view, R.id.btn_add_card, "field 'btnAddCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.imgClick(v);
      }
    });
    // layPassword gets a field only, with no click handler.
    view = finder.findRequiredView(source, R.id.lay_password, "field 'layPassword'");
    target.layPassword = finder.castView(view, R.id.lay_password, "field 'layPassword'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds these views after unbinding. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleView = null;
    target.etCouponNumber = null;
    target.imgNumber = null;
    target.etPassword = null;
    target.imgPassword = null;
    target.btnAddCard = null;
    target.layPassword = null;
  }
}
