/*
 * Connects the view fields of SystemMsgTypeAdapter.ViewHolder to the views of one inflated
 * message-type row. ButterKnife.bind in the holder's constructor reaches bind, which looks up each
 * id under the source view and casts it to its field's type; unbind clears the same nine fields.
 */
package com.welratec.film.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class SystemMsgTypeAdapter$ViewHolder$$ViewBinder<T extends SystemMsgTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the row layout lacks this id, so a
    // layout edit that drops a view shows up on the first bind rather than as a null field later.
    view = finder.findRequiredView(source, R.id.iv_msg_pic, "field 'ivMsgPic'");
    target.ivMsgPic = finder.castView(view, R.id.iv_msg_pic, "field 'ivMsgPic'");
    view = finder.findRequiredView(source, R.id.tv_about_count, "field 'tvAboutCount'");
    target.tvAboutCount = finder.castView(view, R.id.tv_about_count, "field 'tvAboutCount'");
    view = finder.findRequiredView(source, R.id.tv_about_title, "field 'tvAboutTitle'");
    target.tvAboutTitle = finder.castView(view, R.id.tv_about_title, "field 'tvAboutTitle'");
    view = finder.findRequiredView(source, R.id.tv_about_time, "field 'tvAboutTime'");
    target.tvAboutTime = finder.castView(view, R.id.tv_about_time, "field 'tvAboutTime'");
    view = finder.findRequiredView(source, R.id.about_arrow, "field 'aboutArrow'");
    target.aboutArrow = finder.castView(view, R.id.about_arrow, "field 'aboutArrow'");
    view = finder.findRequiredView(source, R.id.tv_about_content, "field 'tvAboutContent'");
    target.tvAboutContent = finder.castView(view, R.id.tv_about_content, "field 'tvAboutContent'");
    view = finder.findRequiredView(source, R.id.lay_about, "field 'layAbout'");
    target.layAbout = finder.castView(view, R.id.lay_about, "field 'layAbout'");
    view = finder.findRequiredView(source, R.id.lay_btn_about, "field 'layBtnAbout'");
    target.layBtnAbout = finder.castView(view, R.id.lay_btn_about, "field 'layBtnAbout'");
    // viewLine is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  @Override public void unbind(T target) {
    // Clearing every field drops the holder's references to the row's views; the holder should not
    // be used again until it is bound again.
    target.ivMsgPic = null;
    target.tvAboutCount = null;
    target.tvAboutTitle = null;
    target.tvAboutTime = null;
    target.aboutArrow = null;
    target.tvAboutContent = null;
    target.layAbout = null;
    target.layBtnAbout = null;
    target.viewLine = null;
  }
}
