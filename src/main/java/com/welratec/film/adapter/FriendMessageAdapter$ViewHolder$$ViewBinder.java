/*
 * Binds the fourteen views of a friend-message row to the matching fields of its view holder, and
 * releases them again. bind looks up each id under the given source through the ButterKnife finder
 * and casts the result to the field's type. The quoted field text is used when an id is missing or
 * its view has the wrong type. unbind sets exactly the fields bind filled back to null, so bind
 * must run again before the holder's views are read.
 */
package com.welratec.film.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.RoundImageView;

public class FriendMessageAdapter$ViewHolder$$ViewBinder<T extends FriendMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses the same source root, so all fourteen ids must exist in that one view tree,
   * or binding stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    // topSpace and bottomSpace are declared as plain View, so unlike the other fields they are
    // stored without the castView step.
    target.topSpace = view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tvMsgCount'");
    target.tvMsgCount = finder.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'");
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic'");
    target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_age2, "field 'tvAge2'");
    target.tvAge2 = finder.castView(view, R.id.tv_age2, "field 'tvAge2'");
    view = finder.findRequiredView(source, R.id.iv_star_img, "field 'ivStarImg'");
    target.ivStarImg = finder.castView(view, R.id.iv_star_img, "field 'ivStarImg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg'");
    target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'tvWords'");
    target.tvWords = finder.castView(view, R.id.tv_words, "field 'tvWords'");
    view = finder.findRequiredView(source, R.id.ll_nick, "field 'llNick'");
    target.llNick = finder.castView(view, R.id.ll_nick, "field 'llNick'");
    view = finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'");
    target.tvFilmName = finder.castView(view, R.id.tv_film_name, "field 'tvFilmName'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    // bottomSpace is bound last, but order carries no meaning here: each pair of lines finds and
    // stores one field on its own.
    view = finder.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
    target.bottomSpace = view;
  }

  /**
   * Nulls the same fourteen fields in the order bind set them, so the holder no longer keeps the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.topSpace = null;
    target.ivHead = null;
    target.tvMsgCount = null;
    target.rlPic = null;
    target.tvNick = null;
    target.tvAge2 = null;
    target.ivStarImg = null;
    target.tvTime = null;
    target.llMsg = null;
    target.tvWords = null;
    target.llNick = null;
    target.tvFilmName = null;
    target.llHelp = null;
    target.bottomSpace = null;
  }
}
