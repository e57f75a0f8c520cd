/*
 * Binds the sales-detail screen's views into its activity and sends taps on the back image, share
 * image, attribute row and buy button to the activity's click(View). The base binder runs first in
 * both bind and unbind. Each lookup is required, so a layout without any of these ids makes bind
 * throw with the quoted description. unbind nulls the fields set here so the activity no longer
 * references the views.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SalesDetailActivity$$ViewBinder<T extends SalesDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views are bound before this screen's, and any lookup failure in the base class stops
    // bind before these run.
    super.bind(finder, target, source);

    View view;
    // topTabHost, headerTabView and headerTabHost are assigned as plain Views without castView, so
    // their fields accept any View.
    view = finder.findRequiredView(source, R.id.topTabHost, "field 'topTabHost'");
    target.topTabHost = view;
    view = finder.findRequiredView(source, R.id.header, "field 'headerTabView'");
    target.headerTabView = view;
    view = finder.findRequiredView(source, R.id.headerTabHost, "field 'headerTabHost'");
    target.headerTabHost = view;
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.new_title, "field 'newTitle'");
    target.newTitle = finder.castView(view, R.id.new_title, "field 'newTitle'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'mImgBack' and method 'click'");
    target.mImgBack = finder.castView(view, R.id.back_image, "field 'mImgBack'");
    // Debounced: a second tap before clicks are re-enabled is ignored, so back or share cannot
    // fire twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_image, "field 'mImgShare' and method 'click'");
    target.mImgShare = finder.castView(view, R.id.share_image, "field 'mImgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The attribute row also routes to click, so click must recognise ll_sales_attri by its id
    // alongside the images and the buy button.
    view = finder.findRequiredView(source, R.id.ll_sales_attri, "field 'mLayoutAttri' and method 'click'");
    target.mLayoutAttri = finder.castView(view, R.id.ll_sales_attri, "field 'mLayoutAttri'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // progressView is bound to ll_reload here, while the attribute screen binds a field with the
    // same name to rl_progressbar.
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.progressbar_lay, "field 'progressView_layout'");
    target.progressView_layout = finder.castView(view, R.id.progressbar_lay, "field 'progressView_layout'");
    view = finder.findRequiredView(source, R.id.tv_salesname, "field 'tv_salesname'");
    target.tv_salesname = finder.castView(view, R.id.tv_salesname, "field 'tv_salesname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tvPriceOrigin'");
    target.tvPriceOrigin = finder.castView(view, R.id.tv_origin_price, "field 'tvPriceOrigin'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // btn_buy is looked up for its listener only and stored in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Calls the base unbind first and then nulls this screen's fields. The click listeners stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.topTabHost = null;
    target.headerTabView = null;
    target.headerTabHost = null;
    target.slider = null;
    target.newTitle = null;
    target.mImgBack = null;
    target.mImgShare = null;
    target.mLayoutAttri = null;
    target.progressView = null;
    target.progressView_layout = null;
    target.tv_salesname = null;
    target.tvPrice = null;
    target.tvPriceOrigin = null;
    target.tv_title = null;
  }
}
