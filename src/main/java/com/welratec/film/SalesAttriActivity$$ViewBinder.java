/*
 * Finds the sales-attribute screen's views in the given source, stores them in the activity's
 * fields, and sends taps on eight of them to the activity's single click(View) method. bind runs
 * the base binder first, then looks up each id in order. Every lookup is required, so a layout
 * missing any of these ids makes ButterKnife throw an exception that carries the quoted
 * description. unbind reverses this: it calls the base unbind and then nulls each field set here,
 * so the activity stops holding these views.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound on T lets this binder fill any subclass of SalesAttriActivity. Because the fields are
 * written directly from this class, none of them can be private.
 */
public class SalesAttriActivity$$ViewBinder<T extends SalesAttriActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Finder hides where the views are searched, whether in an activity or in a view passed as
   * source. target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's views are bound first, so its lookups and failures happen before this
    // screen's.
    super.bind(finder, target, source);

    View view;
    // headline is assigned as a plain View without castView, so its field type needs nothing more
    // specific than View.
    view = finder.findRequiredView(source, R.id.head_line, "field 'headline'");
    target.headline = view;
    // The description names both the field and the click method, so the error for a missing view
    // lists every use of this id.
    view = finder.findRequiredView(source, R.id.img_more_province, "field 'mImgOption' and method 'click'");
    target.mImgOption = finder.castView(view, R.id.img_more_province, "field 'mImgOption'");
    // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables
    // debounced clicks, so a quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this binder calls the same click method with the tapped view, so click
        // must tell the option image, p1–p4, the buy button and the minus and plus layouts apart
        // by id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_p1, "field 'mTextP1' and method 'click'");
    target.mTextP1 = finder.castView(view, R.id.tv_p1, "field 'mTextP1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_p2, "field 'mTextP2' and method 'click'");
    target.mTextP2 = finder.castView(view, R.id.tv_p2, "field 'mTextP2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_p3, "field 'mTextP3' and method 'click'");
    target.mTextP3 = finder.castView(view, R.id.tv_p3, "field 'mTextP3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_p4, "field 'mTextP4' and method 'click'");
    target.mTextP4 = finder.castView(view, R.id.tv_p4, "field 'mTextP4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on, several views are only stored and get no listener, so a tap on them does not
    // reach click.
    view = finder.findRequiredView(source, R.id.tv_sales_number, "field 'mTextNums'");
    target.mTextNums = finder.castView(view, R.id.tv_sales_number, "field 'mTextNums'");
    view = finder.findRequiredView(source, R.id.tv_storage, "field 'mTextStorage'");
    target.mTextStorage = finder.castView(view, R.id.tv_storage, "field 'mTextStorage'");
    // img_minus gets no listener; taps for minus and plus are wired on lay_minus and lay_plus
    // further down.
    view = finder.findRequiredView(source, R.id.img_minus, "field 'mImageMin'");
    target.mImageMin = finder.castView(view, R.id.img_minus, "field 'mImageMin'");
    view = finder.findRequiredView(source, R.id.img_pci, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_pci, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mGoBuy' and method 'click'");
    target.mGoBuy = finder.castView(view, R.id.btn_buy, "field 'mGoBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar_lay, "field 'progressView_layout'");
    target.progressView_layout = finder.castView(view, R.id.progressbar_lay, "field 'progressView_layout'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.rl_progressbar, "field 'progressView'");
    // The tfl_group views and the lay_ views below are cast to whatever types their fields
    // declare. If the layout uses a different widget class, bind fails here rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.tfl_group_color, "field 'tflGroupColor'");
    target.tflGroupColor = finder.castView(view, R.id.tfl_group_color, "field 'tflGroupColor'");
    view = finder.findRequiredView(source, R.id.tfl_group_size, "field 'tflGroupSize'");
    target.tflGroupSize = finder.castView(view, R.id.tfl_group_size, "field 'tflGroupSize'");
    view = finder.findRequiredView(source, R.id.tfl_group_style, "field 'tflGroupStyle'");
    target.tflGroupStyle = finder.castView(view, R.id.tfl_group_style, "field 'tflGroupStyle'");
    view = finder.findRequiredView(source, R.id.lay_color, "field 'layoutColor'");
    target.layoutColor = finder.castView(view, R.id.lay_color, "field 'layoutColor'");
    view = finder.findRequiredView(source, R.id.lay_size, "field 'layoutSize'");
    target.layoutSize = finder.castView(view, R.id.lay_size, "field 'layoutSize'");
    view = finder.findRequiredView(source, R.id.lay_style, "field 'layoutStyle'");
    target.layoutStyle = finder.castView(view, R.id.lay_style, "field 'layoutStyle'");
    view = finder.findRequiredView(source, R.id.lay_province, "field 'layoutProvince'");
    target.layoutProvince = finder.castView(view, R.id.lay_province, "field 'layoutProvince'");
    view = finder.findRequiredView(source, R.id.lay_minus, "field 'layMinus' and method 'click'");
    target.layMinus = finder.castView(view, R.id.lay_minus, "field 'layMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_plus, "field 'layPlus' and method 'click'");
    target.layPlus = finder.castView(view, R.id.lay_plus, "field 'layPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only field references are cleared, after the base class clears its own. The listeners attached
   * in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.headline = null;
    target.mImgOption = null;
    target.mTextP1 = null;
    target.mTextP2 = null;
    target.mTextP3 = null;
    target.mTextP4 = null;
    target.mTextNums = null;
    target.mTextStorage = null;
    target.mImageMin = null;
    target.imgIcon = null;
    target.tvPrice = null;
    target.mGoBuy = null;
    target.progressView_layout = null;
    target.progressView = null;
    target.tflGroupColor = null;
    target.tflGroupSize = null;
    target.tflGroupStyle = null;
    target.layoutColor = null;
    target.layoutSize = null;
    target.layoutStyle = null;
    target.layoutProvince = null;
    target.layMinus = null;
    target.layPlus = null;
  }
}
