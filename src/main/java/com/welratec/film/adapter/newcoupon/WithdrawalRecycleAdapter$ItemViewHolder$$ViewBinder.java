/*
 * Connects each view field of a WithdrawalRecycleAdapter.ItemViewHolder to the view with the
 * matching id inside one coupon row, and later clears those fields again. The holder's constructor
 * calls ButterKnife.bind, which reaches bind with the holder as target and the inflated row view
 * as source; unbind undoes that work. Every field is found and then checked against its declared
 * type, so a row layout that lacks one of these ids, or that holds a view of another type under
 * it, fails as soon as the holder is built and not later when the adapter fills the row.
 */
package com.welratec.film.adapter.newcoupon;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class WithdrawalRecycleAdapter$ItemViewHolder$$ViewBinder<T extends com.welratec.film.adapter.newcoupon.WithdrawalRecycleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'tvTicketNumber'");
    target.tvTicketNumber = finder.castView(view, R.id.tv_ticket_number, "field 'tvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_ticket_time, "field 'tvTicketTime'");
    target.tvTicketTime = finder.castView(view, R.id.tv_ticket_time, "field 'tvTicketTime'");
    view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    target.tvSurplusTime = finder.castView(view, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    view = finder.findRequiredView(source, R.id.img_ticket_logo, "field 'imgTicketLogo'");
    target.imgTicketLogo = finder.castView(view, R.id.img_ticket_logo, "field 'imgTicketLogo'");
    view = finder.findRequiredView(source, R.id.img_subscript, "field 'imgSubscript'");
    target.imgSubscript = finder.castView(view, R.id.img_subscript, "field 'imgSubscript'");
    view = finder.findRequiredView(source, R.id.lay_subscript, "field 'laySubscript'");
    target.laySubscript = finder.castView(view, R.id.lay_subscript, "field 'laySubscript'");
    // dottedLine is declared as a plain View, so the view found here is assigned directly with no
    // castView step; any view type under this id is accepted.
    view = finder.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
    target.dottedLine = view;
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
    // The three LinearLayout sections (discount, picture, instructions) are cast like the TextView
    // and ImageView fields above, so a different container type under one of these ids fails here.
    view = finder.findRequiredView(source, R.id.lay_discount, "field 'layDiscount'");
    target.layDiscount = finder.castView(view, R.id.lay_discount, "field 'layDiscount'");
    view = finder.findRequiredView(source, R.id.lay_picture, "field 'layPicture'");
    target.layPicture = finder.castView(view, R.id.lay_picture, "field 'layPicture'");
    view = finder.findRequiredView(source, R.id.lay_instructions, "field 'layInstructions'");
    target.layInstructions = finder.castView(view, R.id.lay_instructions, "field 'layInstructions'");
  }

  @Override
  public void unbind(T target) {
    target.tvPrice = null;
    target.tvPrompt = null;
    target.tvCouponName = null;
    target.tvTicketNumber = null;
    target.tvTicketTime = null;
    target.tvSurplusTime = null;
    target.imgTicketLogo = null;
    target.imgSubscript = null;
    target.laySubscript = null;
    target.dottedLine = null;
    target.tvTicketCity = null;
    target.tvTicketPlatform = null;
    target.tvTicketType = null;
    target.tvTicketFilm = null;
    target.tvTicketCinema = null;
    target.tvTicketExplain = null;
    target.layDiscount = null;
    target.layPicture = null;
    target.layInstructions = null;
  }
}
