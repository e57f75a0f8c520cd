/*
 * Binds a ShowSearchActivity to its layout. bind looks up each required view id in source, casts
 * it to the type of the matching target field and stores it, and attaches a click handler to the
 * clean-history view. unbind sets the same fields back to null. Both methods call the BaseActivity
 * binder first. The click handler forwards the clicked view to the activity's onclick method.
 */
package com.welratec.film.activity.show;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;
import com.welratec.film.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShowSearchActivity$$ViewBinder<T extends ShowSearchActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * As with the other fields, a missing id or an incompatible view type throws with the quoted
   * description. Fields assigned before the failure stay set, and the click listener is attached
   * only if the lookup for it succeeds.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Holds the one view that is needed both as a field and as a click source, so it is looked up
    // only once.
    View view;
    target.cetvUserName = finder.castView(finder.findRequiredView(source, R.id.cetv_user_name, "field 'cetvUserName'"), R.id.cetv_user_name, "field 'cetvUserName'");
    target.tflSearchHot = finder.castView(finder.findRequiredView(source, R.id.tfl_search_hot, "field 'tflSearchHot'"), R.id.tfl_search_hot, "field 'tflSearchHot'");
    target.tflSearchHistory = finder.castView(finder.findRequiredView(source, R.id.tfl_search_history, "field 'tflSearchHistory'"), R.id.tfl_search_history, "field 'tflSearchHistory'");
    target.tvSearchHistory = finder.castView(finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'"), R.id.tv_search_history, "field 'tvSearchHistory'");
    target.svSearchHistory = finder.castView(finder.findRequiredView(source, R.id.sv_search_history, "field 'svSearchHistory'"), R.id.sv_search_history, "field 'svSearchHistory'");
    target.rvSearchShow = finder.castView(finder.findRequiredView(source, R.id.rv_search_show, "field 'rvSearchShow'"), R.id.rv_search_show, "field 'rvSearchShow'");
    target.pcflSearchShow = finder.castView(finder.findRequiredView(source, R.id.pcfl_search_show, "field 'pcflSearchShow'"), R.id.pcfl_search_show, "field 'pcflSearchShow'");
    target.llReload = finder.castView(finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'"), R.id.ll_reload, "field 'llReload'");
    target.ivProgressbar = finder.castView(finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'"), R.id.iv_progressbar, "field 'ivProgressbar'");
    target.rlProgressbar = finder.castView(finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'"), R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlSearchData = finder.castView(finder.findRequiredView(source, R.id.rl_search_data, "field 'rlSearchData'"), R.id.rl_search_data, "field 'rlSearchData'");
    target.tvSearchResult = finder.castView(finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'"), R.id.tv_search_result, "field 'tvSearchResult'");
    target.llAdvertising = finder.castView(finder.findRequiredView(source, R.id.ll_advertising, "field 'llAdvertising'"), R.id.ll_advertising, "field 'llAdvertising'");
    target.tvClear = finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
    // The description names both the field and the method because this single lookup serves both;
    // a failure message therefore points at either binding.
    view = finder.findRequiredView(source, R.id.tv_clean_history, "field 'tvCleanHistory' and method 'onclick'");
    target.tvCleanHistory = finder.castView(view, R.id.tv_clean_history, "field 'tvCleanHistory'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks after one is handled until a
    // re-enable it posts to the main thread has run. This keeps a rapid double tap from calling
    // onclick twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            // target is declared final in bind's parameters so this anonymous listener can capture
            // it. The listener keeps that reference for as long as the view holds the listener.
            target.onclick(clickedView);
          }
        });
    target.llShowEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_show_empty, "field 'llShowEmpty'"), R.id.ll_show_empty, "field 'llShowEmpty'");
    target.llSearchResult = finder.castView(finder.findRequiredView(source, R.id.ll_search_result, "field 'llSearchResult'"), R.id.ll_search_result, "field 'llSearchResult'");
  }

  /**
   * Clears every field that bind assigned, including tvCleanHistory, after the base binder has
   * cleared its own.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.cetvUserName = null;
    target.tflSearchHot = null;
    target.tflSearchHistory = null;
    target.tvSearchHistory = null;
    target.svSearchHistory = null;
    target.rvSearchShow = null;
    target.pcflSearchShow = null;
    target.llReload = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
    target.rlSearchData = null;
    target.tvSearchResult = null;
    target.llAdvertising = null;
    target.tvClear = null;
    target.tvCleanHistory = null;
    target.llShowEmpty = null;
    target.llSearchResult = null;
  }
}
