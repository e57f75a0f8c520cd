/*
 * Fills a BaseOauthActivity's three package-private view fields (the OAuth WebView, the progress
 * image and the progress container) from the inflated layout by id. findRequiredView fails the
 * binding when one of the ids is absent. unbind sets the same three fields back to null, which is
 * why the page-finished callback checks rlProgressbar for null.
 */
package com.welratec.film.hybrid.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class BaseOauthActivity$$ViewBinder<T extends BaseOauthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.wv_oauth, "field 'wvOauth'");
    target.wvOauth = finder.castView(view, R.id.wv_oauth, "field 'wvOauth'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
  }

  @Override public void unbind(T target) {

    target.wvOauth = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
  }
}
