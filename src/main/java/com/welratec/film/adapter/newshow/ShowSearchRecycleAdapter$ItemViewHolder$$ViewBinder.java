/*
 * Binds the six view fields of a search result holder to the views with the same ids in the row,
 * casting each to its field type, such as show_picture to the RoundImageView field.
 * findRequiredView fails with an error naming the field when an id is missing from the row. unbind
 * nulls all six fields so the holder releases its views.
 */
package com.welratec.film.adapter.newshow;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ShowSearchRecycleAdapter$ItemViewHolder$$ViewBinder<T extends ShowSearchRecycleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.llcontent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llcontent'"), R.id.ll_content, "field 'llcontent'");
    target.showPicture = finder.castView(finder.findRequiredView(source, R.id.show_picture, "field 'showPicture'"), R.id.show_picture, "field 'showPicture'");
    target.tvShowName = finder.castView(finder.findRequiredView(source, R.id.tv_show_name, "field 'tvShowName'"), R.id.tv_show_name, "field 'tvShowName'");
    target.tvShowTime = finder.castView(finder.findRequiredView(source, R.id.tv_show_time, "field 'tvShowTime'"), R.id.tv_show_time, "field 'tvShowTime'");
    target.tvShowVenueName = finder.castView(finder.findRequiredView(source, R.id.tv_show_venueName, "field 'tvShowVenueName'"), R.id.tv_show_venueName, "field 'tvShowVenueName'");
    target.tvShowPrice = finder.castView(finder.findRequiredView(source, R.id.tv_show_price, "field 'tvShowPrice'"), R.id.tv_show_price, "field 'tvShowPrice'");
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
