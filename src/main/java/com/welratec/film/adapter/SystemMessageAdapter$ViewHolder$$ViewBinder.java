/*
 * Binds each field of SystemMessageAdapter's ViewHolder to the child view with its id, and clears
 * them again on unbind. ButterKnife.bind finds this class by its name and calls bind with the
 * holder and the row view. Each lookup is required, so a row layout that lacks any of these ids
 * fails at bind time. The quoted field names appear in that failure message.
 */
package com.welratec.film.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field if the id is absent, so the holder
   * never gets a partly bound set of fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    // Fields declared as plain View take the found view directly; typed fields go through
    // castView, which reports a type mismatch using the same field name.
    target.topSpace = view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tvMsgCount'");
    target.tvMsgCount = finder.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'");
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic'");
    target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_sys_msg, "field 'tvSysMsg'");
    target.tvSysMsg = finder.castView(view, R.id.tv_sys_msg, "field 'tvSysMsg'");
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg'");
    target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_right_arrows, "field 'ivRightArrows'");
    target.ivRightArrows = finder.castView(view, R.id.iv_right_arrows, "field 'ivRightArrows'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
    target.bottomSpace = view;
  }

  /**
   * Setting every field to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.topSpace = null;
    target.ivHead = null;
    target.tvMsgCount = null;
    target.rlPic = null;
    target.tvNick = null;
    target.tvSysMsg = null;
    target.llMsg = null;
    target.tvTime = null;
    target.ivRightArrows = null;
    target.lineView = null;
    target.bottomSpace = null;
  }
}
