/*
 * Shows a cinema's food offers in a list, or else an empty panel or a reload panel, using a
 * HitMoviesList serialized in the fragment's arguments. initView pulls that object out of the
 * arguments and hands it to showList, which makes exactly one of the three bound views visible.
 * The bound views are released again in onDestroyView.
 */
package com.welratec.film.fragment;

import com.welratec.base.ui.fragment.BaseFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.adapter.CinemaEatAdapter;
import com.welratec.film.entity.HitMoviesList;

/**
 * @Description 影院美食
 */
public class CinemaEatFragment extends BaseFragment {

    @Bind(R.id.lv_cinema_sale)
    ListView lvCinemaSale;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_reload)
    LinearLayout llReload;
    private View rootView;
    private HitMoviesList hitMovies;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cinema_eat;
    }

    @Override
    protected void initView( View view ) {
        rootView = view;
        Bundle bundle = getArguments();
        // With no arguments bundle, showList is never called, so none of the three views is made
        // visible, not even the reload panel.
        if ( bundle != null ) {
            hitMovies = (HitMoviesList) bundle.getSerializable( "hitMoviesList" );
            showList( hitMovies );
        }
    }

    /**
     * 影院美食界面
     */
    private void showList( HitMoviesList hitMovies ) {
        if ( hitMovies != null ) {

            // Result "0" with a positive circum count fills the list, while "0" with a count of 0
            // shows the empty panel. Any other result, or a null list, shows the reload panel.
            if ( hitMovies.getResult().equals( "0" ) ) {
                if ( hitMovies.getCircumCount() > 0 ) {
                    lvCinemaSale.setVisibility( View.VISIBLE );
                    CinemaEatAdapter adapter = new CinemaEatAdapter( getContext(), hitMovies );
                    lvCinemaSale.setAdapter( adapter );
                } else {
                    llEmpty.setVisibility( View.VISIBLE );
                }
            } else {
                llReload.setVisibility( View.VISIBLE );
            }
        } else {
            llReload.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind( this );
    }
}
