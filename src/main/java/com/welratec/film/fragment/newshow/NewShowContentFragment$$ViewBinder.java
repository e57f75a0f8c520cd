/*
 * ButterKnife binder for the show list fragment: bind looks up six required views by id, casts
 * each one to its field type and stores it on the target. unbind clears all six fields, so the
 * fragment holds no views after its view is gone.
 */
package com.welratec.film.fragment.newshow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewShowContentFragment$$ViewBinder<T extends NewShowContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_show, "field 'RecyclerShow'");
    target.RecyclerShow = finder.<RecyclerView>castView(view, R.id.recycler_show, "field 'RecyclerShow'");
    view = finder.findRequiredView(source, R.id.pcfl_show, "field 'PcflShow'");
    target.PcflShow = finder.<PtrClassicFrameLayout>castView(view, R.id.pcfl_show, "field 'PcflShow'");
    // ll_reload gets both a field and a click listener. DebouncingOnClickListener drops a click
    // that arrives right after another one, and each accepted click is forwarded to onClickEvent.
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload' and method 'onClickEvent'");
    target.llReload = finder.<LinearLayout>castView(view, R.id.ll_reload, "field 'llReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      } 
    });
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.<RelativeLayout>castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_show_empty, "field 'llShowEmpty'");
    target.llShowEmpty = finder.<LinearLayout>castView(view, R.id.ll_show_empty, "field 'llShowEmpty'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.<LinearLayout>castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Runs through ButterKnife.unbind from the fragment's onDestroyView; after that, callbacks in
   * the fragment see these fields as null.
   */
  @Override public void unbind(T target) {
    target.RecyclerShow = null;
    target.PcflShow = null;
    target.llReload = null;
    target.rlProgressbar = null;
    target.llShowEmpty = null;
    target.llContent = null;
  }
}
