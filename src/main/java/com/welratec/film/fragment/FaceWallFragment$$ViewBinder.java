/*
 * Binds the eight layout views that FaceWallFragment uses to its fields, and clears them again.
 * bind looks up each view by resource id through the ButterKnife finder and casts it to the
 * field's type. unbind sets the same fields back to null.
 */
package com.welratec.film.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class FaceWallFragment$$ViewBinder<T extends FaceWallFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one required view and assigns it cast. The quoted field description
   * appears only in the error raised when the id is absent from the source or the view has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_famoustar, "field 'vpFamoustar'");
    target.vpFamoustar = finder.castView(view, R.id.vp_famoustar, "field 'vpFamoustar'");
    view = finder.findRequiredView(source, R.id.rl_viewpager, "field 'rlViewpager'");
    target.rlViewpager = finder.castView(view, R.id.rl_viewpager, "field 'rlViewpager'");
    view = finder.findRequiredView(source, R.id.ll_poplar, "field 'llPoplar'");
    target.llPoplar = finder.castView(view, R.id.ll_poplar, "field 'llPoplar'");
    view = finder.findRequiredView(source, R.id.gv_facewall, "field 'gvFacewall'");
    target.gvFacewall = finder.castView(view, R.id.gv_facewall, "field 'gvFacewall'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'llProgressbar'");
    target.llProgressbar = finder.castView(view, R.id.ll_progressbar, "field 'llProgressbar'");
  }

  /**
   * Mirrors bind field for field, so adding a binding above means adding its null assignment here
   * as well.
   */
  @Override public void unbind(T target) {
    target.vpFamoustar = null;
    target.rlViewpager = null;
    target.llPoplar = null;
    target.gvFacewall = null;
    target.llReload = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
    target.llProgressbar = null;
  }
}
