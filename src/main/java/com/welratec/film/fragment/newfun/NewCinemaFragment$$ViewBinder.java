/*
 * Binds the cinema fragment's layout views into the fragment's fields and routes their taps to its
 * click method, using ButterKnife's Finder. For each id, bind looks the view up, casts it to the
 * field's type and stores it, and findRequiredView fails if the id is missing. Clickable views
 * also get a DebouncingOnClickListener that forwards to target.click, which decides what to do
 * from the view id. unbind runs after bind and sets the same fields back to null, so the fragment
 * keeps no view references once its layout is gone.
 */
package com.welratec.film.fragment.newfun;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;
import com.welratec.film.view.SearchEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Generic over T so one binder serves NewCinemaFragment and any subclass; it writes straight into
 * the fragment's package-visible fields.
 */
public class NewCinemaFragment$$ViewBinder<T extends NewCinemaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is absent; it names both
    // the field and the click method so the message points at both bindings.
    view = finder.findRequiredView(source, R.id.tv_characteristic, "field 'tvCharacteristic' and method 'click'");
    // castView turns the found View into the field's declared type, here a TextView, and reuses
    // the id and description if the cast fails.
    target.tvCharacteristic = finder.castView(view, R.id.tv_characteristic, "field 'tvCharacteristic'");
    // Every clickable view shares the one handler target.click; the debouncing wrapper ignores
    // further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'click'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_whole_city, "field 'tvArea' and method 'click'");
    target.tvArea = finder.castView(view, R.id.tv_whole_city, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'click'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Stored as a plain View with no cast; the fragment uses it only as the anchor under which its
    // filter popups open.
    target.xian = finder.findRequiredView(source, R.id.xian, "field 'xian'");
    // Views that take no click listener are found and cast in a single expression.
    target.recyclerCinema = finder.castView(finder.findRequiredView(source, R.id.recycler_cinema, "field 'recyclerCinema'"), R.id.recycler_cinema, "field 'recyclerCinema'");
    view = finder.findRequiredView(source, R.id.tv_cancel_filtrate, "field 'tvCancelFiltrate' and method 'click'");
    target.tvCancelFiltrate = finder.castView(view, R.id.tv_cancel_filtrate, "field 'tvCancelFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.pcflCinema = finder.castView(finder.findRequiredView(source, R.id.pcfl_cinema, "field 'pcflCinema'"), R.id.pcfl_cinema, "field 'pcflCinema'");
    target.llCinemaEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_cinema_empty, "field 'llCinemaEmpty'"), R.id.ll_cinema_empty, "field 'llCinemaEmpty'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload' and method 'click'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivProgressbar = finder.castView(finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'"), R.id.iv_progressbar, "field 'ivProgressbar'");
    target.tvFootView = finder.castView(finder.findRequiredView(source, R.id.tv_footview, "field 'tvFootView'"), R.id.tv_footview, "field 'tvFootView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'click'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlCancel = finder.castView(finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'"), R.id.rl_cancel, "field 'rlCancel'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.searchEdit = finder.castView(finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
    target.searchLay = finder.castView(finder.findRequiredView(source, R.id.search_lay, "field 'searchLay'"), R.id.search_lay, "field 'searchLay'");
    target.rlLocation = finder.castView(finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'"), R.id.rl_location, "field 'rlLocation'");
    // Only a listener is bound here; the fragment has no field for this icon, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_location_refresh, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvCharacteristic = null;
    target.tvSort = null;
    target.tvArea = null;
    target.tvBrand = null;
    target.xian = null;
    target.recyclerCinema = null;
    target.tvCancelFiltrate = null;
    target.pcflCinema = null;
    target.llCinemaEmpty = null;
    target.llReload = null;
    target.ivProgressbar = null;
    target.tvFootView = null;
    target.tvAddress = null;
    target.rlCancel = null;
    target.llContent = null;
    target.searchEdit = null;
    target.searchLay = null;
    target.rlLocation = null;
  }
}
