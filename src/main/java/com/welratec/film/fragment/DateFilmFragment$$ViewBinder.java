/*
 * Binds the four @Bind fields of DateFilmFragment when ButterKnife.bind runs on it. Each ID is
 * looked up as a required view, so a layout lacking any of them fails the bind with an error
 * naming the field; each view is then cast to its field's type. unbind sets the same four fields
 * back to null.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class DateFilmFragment$$ViewBinder<T extends DateFilmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_nearby, "field 'ivNearby'");
    target.ivNearby = finder.castView(view, R.id.iv_nearby, "field 'ivNearby'");
    view = finder.findRequiredView(source, R.id.tv_date_wall, "field 'tvDateWall'");
    target.tvDateWall = finder.castView(view, R.id.tv_date_wall, "field 'tvDateWall'");
    view = finder.findRequiredView(source, R.id.tv_face_wall, "field 'tvFaceWall'");
    target.tvFaceWall = finder.castView(view, R.id.tv_face_wall, "field 'tvFaceWall'");
    view = finder.findRequiredView(source, R.id.btn_send_invite, "field 'btnSendInvite'");
    target.btnSendInvite = finder.castView(view, R.id.btn_send_invite, "field 'btnSendInvite'");
  }

  @Override public void unbind(T target) {
    target.ivNearby = null;
    target.tvDateWall = null;
    target.tvFaceWall = null;
    target.btnSendInvite = null;
  }
}
