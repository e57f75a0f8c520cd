package com.welratec.film;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MessageActivity$$ViewBinder<T extends com.welratec.film.MessageActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent, so each of these views must exist in the
    // layout passed to setContentView.
    view = finder.findRequiredView(source, R.id.tv_im, "field 'tvIm'");
    target.tvIm = finder.castView(view, R.id.tv_im, "field 'tvIm'");
    view = finder.findRequiredView(source, R.id.iv_im, "field 'ivIm'");
    target.ivIm = finder.castView(view, R.id.iv_im, "field 'ivIm'");
    view = finder.findRequiredView(source, R.id.rl_instant_msg, "field 'rlInstantMsg'");
    target.rlInstantMsg = finder.castView(view, R.id.rl_instant_msg, "field 'rlInstantMsg'");
    view = finder.findRequiredView(source, R.id.tv_sys_msg, "field 'tvSysMsg'");
    target.tvSysMsg = finder.castView(view, R.id.tv_sys_msg, "field 'tvSysMsg'");
    view = finder.findRequiredView(source, R.id.iv_sys_im, "field 'ivSysIm'");
    target.ivSysIm = finder.castView(view, R.id.iv_sys_im, "field 'ivSysIm'");
    view = finder.findRequiredView(source, R.id.rl_system_msg, "field 'rlSystemMsg'");
    target.rlSystemMsg = finder.castView(view, R.id.rl_system_msg, "field 'rlSystemMsg'");
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
    target.ivBottomLine = finder.castView(view, R.id.iv_bottom_line, "field 'ivBottomLine'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
  }

  /**
   * Clears every bound view after the superclass unbinds, so the activity holds no view references
   * once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvIm = null;
    target.ivIm = null;
    target.rlInstantMsg = null;
    target.tvSysMsg = null;
    target.ivSysIm = null;
    target.rlSystemMsg = null;
    target.ivBottomLine = null;
    target.vpContent = null;
  }
}
