/*
 * Connects a coupon item holder to its layout for ButterKnife: bind finds each required view by id
 * in the source, casts it to the type of the holder field and assigns it, and unbind sets each of
 * those fields back to null. The assignments reach the holder's package-private fields directly,
 * so this class has to stay in the adapter's package. Each field it names must exist on the holder
 * with a type the found view can be cast to.
 */
package com.welratec.film.adapter.newcoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.DottedLine;

public class CouponRecycleAdapter$ItemViewHolder$$ViewBinder<T extends CouponRecycleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the item root passed from the holder's constructor. Each lookup fails with the
   * quoted field description if its id is absent from the inflated layout, so removing a view from
   * the layout while keeping its binding stops the holder from being created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup because castView's typed result is stored in the field
    // before the next lookup overwrites the local.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'");
    target.tvRmb = finder.castView(view, R.id.tv_rmb, "field 'tvRmb'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'tvTicketNumber'");
    target.tvTicketNumber = finder.castView(view, R.id.tv_ticket_number, "field 'tvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_ticket_time, "field 'tvTicketTime'");
    target.tvTicketTime = finder.castView(view, R.id.tv_ticket_time, "field 'tvTicketTime'");
    view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    target.tvSurplusTime = finder.castView(view, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    // imgTicketLogo carries the used or expired stamp that the adapter sets or hides per coupon
    // status.
    view = finder.findRequiredView(source, R.id.img_ticket_logo, "field 'imgTicketLogo'");
    target.imgTicketLogo = finder.castView(view, R.id.img_ticket_logo, "field 'imgTicketLogo'");
    view = finder.findRequiredView(source, R.id.img_subscript, "field 'imgSubscript'");
    target.imgSubscript = finder.castView(view, R.id.img_subscript, "field 'imgSubscript'");
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon'");
    target.ivCoupon = finder.castView(view, R.id.iv_coupon, "field 'ivCoupon'");
    view = finder.findRequiredView(source, R.id.lay_subscript, "field 'laySubscript'");
    target.laySubscript = finder.castView(view, R.id.lay_subscript, "field 'laySubscript'");
    // The found view must be the project's DottedLine class, not just any View, or the cast into
    // dottedLine fails.
    view = finder.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
    target.dottedLine = finder.castView(view, R.id.dotted_line, "field 'dottedLine'");
    view = finder.findRequiredView(source, R.id.tv_ticket_city, "field 'tvTicketCity'");
    target.tvTicketCity = finder.castView(view, R.id.tv_ticket_city, "field 'tvTicketCity'");
    view = finder.findRequiredView(source, R.id.tv_ticket_platform, "field 'tvTicketPlatform'");
    target.tvTicketPlatform = finder.castView(view, R.id.tv_ticket_platform, "field 'tvTicketPlatform'");
    view = finder.findRequiredView(source, R.id.tv_ticket_type, "field 'tvTicketType'");
    target.tvTicketType = finder.castView(view, R.id.tv_ticket_type, "field 'tvTicketType'");
    view = finder.findRequiredView(source, R.id.tv_ticket_film, "field 'tvTicketFilm'");
    target.tvTicketFilm = finder.castView(view, R.id.tv_ticket_film, "field 'tvTicketFilm'");
    view = finder.findRequiredView(source, R.id.tv_ticket_cinema, "field 'tvTicketCinema'");
    target.tvTicketCinema = finder.castView(view, R.id.tv_ticket_cinema, "field 'tvTicketCinema'");
    view = finder.findRequiredView(source, R.id.tv_ticket_explain, "field 'tvTicketExplain'");
    target.tvTicketExplain = finder.castView(view, R.id.tv_ticket_explain, "field 'tvTicketExplain'");
    // ivSelected is the selection marker whose image the adapter swaps between checked and
    // unchecked drawables.
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.lay_discount, "field 'layDiscount'");
    target.layDiscount = finder.castView(view, R.id.lay_discount, "field 'layDiscount'");
    view = finder.findRequiredView(source, R.id.lay_picture, "field 'layPicture'");
    target.layPicture = finder.castView(view, R.id.lay_picture, "field 'layPicture'");
    view = finder.findRequiredView(source, R.id.lay_instructions, "field 'layInstructions'");
    target.layInstructions = finder.castView(view, R.id.lay_instructions, "field 'layInstructions'");
    // llCoupon is the tappable row that the adapter enables or disables per coupon status.
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
  }

  /**
   * Nulling every field releases the holder's hold on the views; adapter code that touches these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvPrompt = null;
    target.tvCouponName = null;
    target.tvRmb = null;
    target.tvTicketNumber = null;
    target.tvTicketTime = null;
    target.tvSurplusTime = null;
    target.imgTicketLogo = null;
    target.imgSubscript = null;
    target.ivCoupon = null;
    target.laySubscript = null;
    target.dottedLine = null;
    target.tvTicketCity = null;
    target.tvTicketPlatform = null;
    target.tvTicketType = null;
    target.tvTicketFilm = null;
    target.tvTicketCinema = null;
    target.tvTicketExplain = null;
    target.ivSelected = null;
    target.layDiscount = null;
    target.layPicture = null;
    target.layInstructions = null;
    target.llCoupon = null;
  }
}
