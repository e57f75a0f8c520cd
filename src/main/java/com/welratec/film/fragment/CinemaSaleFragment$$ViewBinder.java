/*
 * Copies three views of the cinema-sales layout into CinemaSaleFragment's fields and later clears
 * them. ButterKnife finds this binder through the fragment's class name. It calls bind once the
 * fragment's view exists, and unbind when the fragment calls ButterKnife.unbind in onDestroyView.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class CinemaSaleFragment$$ViewBinder<T extends CinemaSaleFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind( final ButterKnife.Finder finder, final T target, Object source ) {
        View view;
        // findRequiredView throws if the layout has no view with this id, and the quoted field
        // text appears in that error; castView then assigns the view to the field's type.
        view = finder.findRequiredView( source, R.id.lv_cinema_sale, "field 'lvCinemaSale'" );
        target.lvCinemaSale = finder.castView( view, R.id.lv_cinema_sale, "field 'lvCinemaSale'");

        view = finder.findRequiredView( source, R.id.ll_empty, "field 'llEmpty'" );
        target.llEmpty = finder.castView( view, R.id.ll_empty, "field 'llEmpty'");

        view = finder.findRequiredView( source, R.id.ll_reload, "field 'llReload'" );
        target.llReload = finder.castView( view, R.id.ll_reload, "field 'llReload'");
    }

    @Override
    public void unbind( T target ) {
        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // destroyed.
        target.lvCinemaSale = null;
        target.llEmpty = null;
        target.llReload = null;
    }
}
