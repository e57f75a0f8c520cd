/*
 * Lists a cinema's items for sale and opens a detail screen when a row is tapped. initView reads
 * the HitMoviesList from the hosting activity's intent rather than from fragment arguments.
 * showList then shows the list, the empty panel or the reload panel, and wires the row clicks. The
 * click handler builds its Intent with the context captured in onAttach.
 */
package com.welratec.film.fragment;

import com.welratec.base.ui.fragment.BaseFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.welratec.film.R;
import com.welratec.film.SalesDetailActivity;
import com.welratec.film.adapter.CinemaSaleAdapter;
import com.welratec.film.entity.HitMoviesList;

/**
 * @Description 影院卖品
 */
public class CinemaSaleFragment extends BaseFragment {
    private View rootView;

    @Bind(R.id.lv_cinema_sale)
    ListView lvCinemaSale;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_reload)
    LinearLayout llReload;
    private HitMoviesList hitMovies;

    /**
     * Set in onAttach, which runs before the view exists and so before any row can be clicked.
     */
    private Context context;
    private CinemaSaleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cinema_sale;
    }

    @Override
    protected void initView( View view ) {
        rootView = view;
        // A missing extra yields null here, and showList then shows the reload panel.
        hitMovies = (HitMoviesList) getActivity().getIntent()
                                                 .getSerializableExtra( "hitMoviesList" );
        showList( hitMovies );

    }

    private void showList( final HitMoviesList hitMovies ) {
        if ( hitMovies != null ) {
            if ( hitMovies.getResult().equals( "0" ) ){
                // Result "0" with salesCount above zero shows the list; a count of zero shows the
                // empty panel; any other result shows the reload panel.
                if ( hitMovies.getSalesCount() > 0 ){
                    lvCinemaSale.setVisibility( View.VISIBLE );
                    adapter = new CinemaSaleAdapter( getContext(), hitMovies );
                    lvCinemaSale.setAdapter( adapter );
                    lvCinemaSale.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick( AdapterView<?> adapterView, View view, int i,
                                                 long l ) {
                            // The enter and exit calls bracket the handler so the event-trace
                            // engine records the click.
                            NBSEventTraceEngine.onItemClickEnter( view, i, this );
                            // The row position i indexes getSales() directly, so the adapter's
                            // rows must follow that list's order. For example, tapping the third
                            // row sends the salesId and isEntity of getSales().get(2) to
                            // SalesDetailActivity.
                            String salesId = hitMovies.getSales()
                                                      .get( i )
                                                      .getSalesId();
                            String isEntity = hitMovies.getSales()
                                                       .get( i )
                                                       .getIsEntity();
                            Intent intent = new Intent( context, SalesDetailActivity.class );
                            intent.putExtra( "salesId", salesId );
                            intent.putExtra( "isEntity", isEntity );
                            startActivity( intent );
                            NBSEventTraceEngine.onItemClickExit();
                        }
                    } );
                } else {
                    llEmpty.setVisibility( View.VISIBLE );
                }
            }else {
                llReload.setVisibility( View.VISIBLE );
            }

        }else{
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

    @Override
    public void onAttach( Context context ) {
        this.context = context;
        super.onAttach( context );
    }
}
