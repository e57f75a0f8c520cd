/*
 * Finds five required views in the NewDateFilmActivity layout and assigns them to the activity's
 * fields, after the base binder has done its own. unbind nulls the same five in the same order. No
 * listeners are attached.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewDateFilmActivity$$ViewBinder<T extends NewDateFilmActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup throws if its id is absent or its view does not match the field's declared type.
   * The thrown error names the quoted field, so a layout change shows up when binding, not on
   * first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.ivNearby = finder.castView(finder.<View>findRequiredView(source, R.id.iv_nearby, "field 'ivNearby'"), R.id.iv_nearby, "field 'ivNearby'");
    target.tvDateWall = finder.castView(finder.<View>findRequiredView(source, R.id.tv_date_wall, "field 'tvDateWall'"), R.id.tv_date_wall, "field 'tvDateWall'");
    target.tvFaceWall = finder.castView(finder.<View>findRequiredView(source, R.id.tv_face_wall, "field 'tvFaceWall'"), R.id.tv_face_wall, "field 'tvFaceWall'");
    target.btnSendInvite = finder.castView(finder.<View>findRequiredView(source, R.id.btn_send_invite, "field 'btnSendInvite'"), R.id.btn_send_invite, "field 'btnSendInvite'");
    target.imgBack = finder.castView(finder.<View>findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
  }

  /**
   * Base fields are cleared first, then ivNearby through imgBack. The activity must not touch them
   * afterwards.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivNearby = null;
    target.tvDateWall = null;
    target.tvFaceWall = null;
    target.btnSendInvite = null;
    target.imgBack = null;
  }
}
