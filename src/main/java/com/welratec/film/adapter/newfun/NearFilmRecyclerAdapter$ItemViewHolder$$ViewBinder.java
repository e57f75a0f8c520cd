/*
 * Copies the twelve view references of a NearFilmRecyclerAdapter row holder out of an inflated
 * item layout, and later clears them. bind looks each id up in the source through the finder,
 * which requires the view to exist, and casts it to the field's declared type. unbind sets every
 * field back to null, so the holder stops referencing the views.
 */
package com.welratec.film.adapter.newfun;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.RoundImageView;
import com.welratec.film.view.SpecifiedTextsNormal;

public class NearFilmRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends NearFilmRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field name in each call is the text ButterKnife puts in its error when an id is
     * absent from the layout. A layout that lacks any of these ids therefore fails here, not later
     * with a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rivFilmPic = finder.castView(finder.findRequiredView(source, R.id.riv_film_pic, "field 'rivFilmPic'"), R.id.riv_film_pic, "field 'rivFilmPic'");
        target.tvFilmName = finder.castView(finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'"), R.id.tv_film_name, "field 'tvFilmName'");
        target.tvAlsoTime = finder.castView(finder.findRequiredView(source, R.id.tv_also_time, "field 'tvAlsoTime'"), R.id.tv_also_time, "field 'tvAlsoTime'");
        target.tvFilmTime = finder.castView(finder.findRequiredView(source, R.id.tv_film_time, "field 'tvFilmTime'"), R.id.tv_film_time, "field 'tvFilmTime'");
        target.tvFilmType = finder.castView(finder.findRequiredView(source, R.id.tv_film_type, "field 'tvFilmType'"), R.id.tv_film_type, "field 'tvFilmType'");
        target.llFilmContent = finder.castView(finder.findRequiredView(source, R.id.ll_film_content, "field 'llFilmContent'"), R.id.ll_film_content, "field 'llFilmContent'");
        target.tvCinermaName = finder.castView(finder.findRequiredView(source, R.id.tv_cinerma_name, "field 'tvCinermaName'"), R.id.tv_cinerma_name, "field 'tvCinermaName'");
        target.tvFilmDistance = finder.castView(finder.findRequiredView(source, R.id.tv_film_distance, "field 'tvFilmDistance'"), R.id.tv_film_distance, "field 'tvFilmDistance'");
        target.tvFilmPrice = finder.castView(finder.findRequiredView(source, R.id.tv_film_price, "field 'tvFilmPrice'"), R.id.tv_film_price, "field 'tvFilmPrice'");
        target.tvNowPay = finder.castView(finder.findRequiredView(source, R.id.tv_now_pay, "field 'tvNowPay'"), R.id.tv_now_pay, "field 'tvNowPay'");
        // No castView call here, because lineBottom is declared as a plain View.
        target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    }

    /**
     * This must cover the same fields that bind sets. A field added to bind but not here would
     * keep its view after unbinding.
     */
    @Override public void unbind(T target) {
        target.rivFilmPic = null;
        target.tvFilmName = null;
        target.tvAlsoTime = null;
        target.tvFilmTime = null;
        target.tvFilmType = null;
        target.llFilmContent = null;
        target.tvCinermaName = null;
        target.tvFilmDistance = null;
        target.tvFilmPrice = null;
        target.tvNowPay = null;
        target.lineBottom = null;
        target.llContent = null;
    }
}
