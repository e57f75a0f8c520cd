/*
 * Looks up six views of a show row by id and stores each one, cast to the field's type, into a
 * ShowContentRecyclerAdapter.ItemViewHolder; unbind nulls the same six fields. The holder's
 * constructor triggers bind through ButterKnife.bind, so the fields are set before the adapter
 * binds any data.
 */
package com.welratec.film.adapter.newshow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.RoundImageView;

public class ShowContentRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends ShowContentRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id stops binding with an error that quotes the field, and
   * castView fails if the view found is not of the field's type, such as a plain View for the
   * RoundImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llcontent'");
    target.llcontent = finder.castView(view, R.id.ll_content, "field 'llcontent'");
    view = finder.findRequiredView(source, R.id.show_picture, "field 'showPicture'");
    target.showPicture = finder.castView(view, R.id.show_picture, "field 'showPicture'");
    view = finder.findRequiredView(source, R.id.tv_show_name, "field 'tvShowName'");
    target.tvShowName = finder.castView(view, R.id.tv_show_name, "field 'tvShowName'");
    view = finder.findRequiredView(source, R.id.tv_show_time, "field 'tvShowTime'");
    target.tvShowTime = finder.castView(view, R.id.tv_show_time, "field 'tvShowTime'");
    view = finder.findRequiredView(source, R.id.tv_show_venueName, "field 'tvShowVenueName'");
    target.tvShowVenueName = finder.castView(view, R.id.tv_show_venueName, "field 'tvShowVenueName'");
    view = finder.findRequiredView(source, R.id.tv_show_price, "field 'tvShowPrice'");
    target.tvShowPrice = finder.castView(view, R.id.tv_show_price, "field 'tvShowPrice'");
  }

  @Override public void unbind(T target) {
    target.llcontent = null;
    target.showPicture = null;
    target.tvShowName = null;
    target.tvShowTime = null;
    target.tvShowVenueName = null;
    target.tvShowPrice = null;
  }
}
