/*
 * Copies the empty-state image, the empty panel and the card container of the order-detail layout
 * into OrderSalesFragment's fields, and clears them again. ButterKnife finds this binder through
 * the fragment's class name. It calls bind once the view exists, and unbind from onDestroyView.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class OrderSalesFragment$$ViewBinder<T extends OrderSalesFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind( final ButterKnife.Finder finder, final T target, Object source ) {
        View view;
        // findRequiredView throws if the layout has no view with this id, and the quoted field
        // text appears in that error; castView then assigns the view to the field's type.
        view = finder.findRequiredView( source, R.id.iv_order_detail_empty, "field 'ivOrderDetailEmpty'" );
        target.ivOrderDetailEmpty = finder.castView( view, R.id.iv_order_detail_empty, "field 'ivOrderDetailEmpty'");

        view = finder.findRequiredView( source, R.id.ll_order_detail_empty, "field 'llOrderDetailEmpty'" );
        target.llOrderDetailEmpty = finder.castView( view, R.id.ll_order_detail_empty, "field 'llOrderDetailEmpty'");

        view = finder.findRequiredView( source, R.id.ll_order_detail_sales_tab, "field 'llOrderDetailSalesTab'" );
        target.llOrderDetailSalesTab = finder.castView( view, R.id.ll_order_detail_sales_tab, "field 'llOrderDetailSalesTab'");
    }

    @Override
    public void unbind( T target ) {
        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // destroyed.
        target.ivOrderDetailEmpty = null;
        target.llOrderDetailEmpty = null;
        target.llOrderDetailSalesTab = null;
    }
}
