/*
 * Connects each field of a cinema list row holder to the view with the matching id inside that
 * row. bind looks up every view by id, casts it to the field's declared type and stores it, and
 * unbind sets the same fields back to null. bind has to run before the adapter reads any holder
 * field, because the adapter dereferences these fields directly; after unbind every field is null
 * until bind runs again.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

/**
 * Typed on the holder class, so bind and unbind can assign its package-private view fields
 * directly.
 */
public class CinemaListRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends CinemaListRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind by the holder constructor, and finder
   * resolves every id against it. Each lookup goes through findRequiredView, so a row layout that
   * lacks any of these ids makes binding fail at once instead of leaving a null field; the quoted
   * field name is the text used in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then converted by castView to the field's type (TextView,
    // LinearLayout or ImageView); a view whose class does not fit that type makes binding fail
    // with the same field name.
    view = finder.findRequiredView(source, R.id.tv_cinema_title, "field 'tvCinemaTitle'");
    target.tvCinemaTitle = finder.castView(view, R.id.tv_cinema_title, "field 'tvCinemaTitle'");
    view = finder.findRequiredView(source, R.id.tv_cinema_money, "field 'tvCinemaMoney'");
    target.tvCinemaMoney = finder.castView(view, R.id.tv_cinema_money, "field 'tvCinemaMoney'");
    view = finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
    target.tvCinemaAddress = finder.castView(view, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
    view = finder.findRequiredView(source, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
    target.tvCinemaDistance = finder.castView(view, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
    // Bound as a LinearLayout because the adapter reads this container's width to decide how many
    // feature tags fit on the row.
    view = finder.findRequiredView(source, R.id.ll_cinema_feature, "field 'llCinemaFeature'");
    target.llCinemaFeature = finder.castView(view, R.id.ll_cinema_feature, "field 'llCinemaFeature'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.iv_buy, "field 'ivBuy'");
    target.ivBuy = finder.castView(view, R.id.iv_buy, "field 'ivBuy'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    // The fourteen tag views from here through tvQg follow the same order as the adapter's
    // featureViewAt switch, index 0 through 13.
    view = finder.findRequiredView(source, R.id.tv_fproduct, "field 'tvFproduct'");
    target.tvFproduct = finder.castView(view, R.id.tv_fproduct, "field 'tvFproduct'");
    view = finder.findRequiredView(source, R.id.tv_nwticket, "field 'tvNwticket'");
    target.tvNwticket = finder.castView(view, R.id.tv_nwticket, "field 'tvNwticket'");
    view = finder.findRequiredView(source, R.id.tv_near, "field 'tvNear'");
    target.tvNear = finder.castView(view, R.id.tv_near, "field 'tvNear'");
    view = finder.findRequiredView(source, R.id.tv_eat, "field 'tvEat'");
    target.tvEat = finder.castView(view, R.id.tv_eat, "field 'tvEat'");
    view = finder.findRequiredView(source, R.id.tv_4d, "field 'tv4d'");
    target.tv4d = finder.castView(view, R.id.tv_4d, "field 'tv4d'");
    view = finder.findRequiredView(source, R.id.tv_imax, "field 'tvImax'");
    target.tvImax = finder.castView(view, R.id.tv_imax, "field 'tvImax'");
    view = finder.findRequiredView(source, R.id.tv_3dtwo, "field 'tv3dtwo'");
    target.tv3dtwo = finder.castView(view, R.id.tv_3dtwo, "field 'tv3dtwo'");
    view = finder.findRequiredView(source, R.id.tv_mscreen, "field 'tvMscreen'");
    target.tvMscreen = finder.castView(view, R.id.tv_mscreen, "field 'tvMscreen'");
    view = finder.findRequiredView(source, R.id.tv_dolby, "field 'tvDolby'");
    target.tvDolby = finder.castView(view, R.id.tv_dolby, "field 'tvDolby'");
    view = finder.findRequiredView(source, R.id.tv_real, "field 'tvReal'");
    target.tvReal = finder.castView(view, R.id.tv_real, "field 'tvReal'");
    view = finder.findRequiredView(source, R.id.tv_park, "field 'tvPark'");
    target.tvPark = finder.castView(view, R.id.tv_park, "field 'tvPark'");
    view = finder.findRequiredView(source, R.id.tv_4K, "field 'tv4K'");
    target.tv4K = finder.castView(view, R.id.tv_4K, "field 'tv4K'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_qg, "field 'tvQg'");
    target.tvQg = finder.castView(view, R.id.tv_qg, "field 'tvQg'");
    // lineBottom is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
  }

  /**
   * Clears every field set in bind, in the same order, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvCinemaTitle = null;
    target.tvCinemaMoney = null;
    target.tvCinemaAddress = null;
    target.tvCinemaDistance = null;
    target.llCinemaFeature = null;
    target.llContent = null;
    target.ivCollect = null;
    target.ivBuy = null;
    target.llMoney = null;
    target.tvFproduct = null;
    target.tvNwticket = null;
    target.tvNear = null;
    target.tvEat = null;
    target.tv4d = null;
    target.tvImax = null;
    target.tv3dtwo = null;
    target.tvMscreen = null;
    target.tvDolby = null;
    target.tvReal = null;
    target.tvPark = null;
    target.tv4K = null;
    target.tvInfo = null;
    target.tvQg = null;
    target.lineBottom = null;
  }
}
