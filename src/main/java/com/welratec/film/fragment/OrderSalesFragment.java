/*
 * Builds a row of cards, one for each sales item of the HitMoviesList in the fragment's arguments,
 * and each card opens SalesDetailActivity when tapped. onActivityCreated reads the arguments,
 * because initView is empty, and calls showSales. showSales clears the container, inflates and
 * spaces one card per item, fills its image, title, description and price, and tags the card with
 * its index for the click listener. A null HitMoviesList, or a null or empty sales list, shows the
 * empty panel instead.
 */
package com.welratec.film.fragment;

import com.welratec.base.ui.fragment.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.SalesDetailActivity;
import com.welratec.film.entity.HitMoviesList;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.ImageOptions;

import java.text.DecimalFormat;
import java.util.List;

public class OrderSalesFragment extends BaseFragment {
    @Bind(R.id.ll_order_detail_sales_tab)
    LinearLayout llOrderDetailSalesTab;
    @Bind(R.id.iv_order_detail_empty)
    ImageView ivOrderDetailEmpty;
    @Bind(R.id.ll_order_detail_empty)
    LinearLayout llOrderDetailEmpty;
    private HitMoviesList hitMovies;

    @Override
    protected int getLayoutId() {
        return R.layout.order_sales_fragment;
    }

    @Override
    protected void initView( View view ) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // With no arguments, neither the cards nor the empty panel appear.
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            hitMovies = (HitMoviesList) bundle.getSerializable( "hitMoviesList" );
            showSales( hitMovies );
        }
    }

    private void showSales( final HitMoviesList hitMoviesList ) {
        if ( hitMoviesList != null ) {
            if ( hitMoviesList.getSales() != null && hitMoviesList.getSales()
                                                                  .size() > 0 ) {
                // Clearing first stops a repeat call from appending a second set of cards.
                llOrderDetailSalesTab.removeAllViews();
                final List<HitMoviesList.SalesBean> salesBeen = hitMoviesList.getSales();
                // The price is shown with two decimals: for example "12.5" becomes "12.50" and "8"
                // becomes "8.00".
                DecimalFormat df = new DecimalFormat( "0.00" );
                for ( int i = 0 ; i < salesBeen.size() ; i++ ) {
                    final View itemView = View.inflate( getActivity(), R.layout.item_order_detail_sales, null );
                    // The card is added before its layout params are read. Inflated with no parent
                    // it has none, and addView gives it the LinearLayout params that the cast
                    // below relies on.
                    llOrderDetailSalesTab.addView( itemView );
                    // The click handler reads this index back to find the card's item.
                    itemView.setTag( i );
                    // Example with three cards: the first keeps its layout margins, the second
                    // gets a 20dp left margin, and the third gets 20dp left and 30dp right. A lone
                    // card is index 0, so it gets neither margin.
                    if ( i != 0 ) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                        params.leftMargin = DensityUtils.dip2px( getActivity(), 20 );
                        if ( i == salesBeen.size() - 1 ) {
                            params.rightMargin = DensityUtils.dip2px( getActivity(), 30 );
                        }
                        itemView.setLayoutParams( params );
                    }
                    ImageView iv_item_order_det_sale = (ImageView) itemView.findViewById( R.id.iv_item_order_det_sale );
                    TextView tv_item_order_det_sale = (TextView) itemView.findViewById( R.id.tv_item_order_det_sale );
                    TextView tv_item_order_det_sale_det = (TextView) itemView.findViewById( R.id.tv_item_order_det_sale_det );
                    TextView tv_item_order_det_sale_price = (TextView) itemView.findViewById( R.id.tv_item_order_det_sale_price );
                    ImageLoader.getInstance()
                               .displayImage( salesBeen.get( i )
                                                       .getImgUrl(), iv_item_order_det_sale, ImageOptions.getDefaultOptions() );
                    tv_item_order_det_sale.setText( salesBeen.get( i )
                                                             .getTitle() );
                    tv_item_order_det_sale_det.setText( salesBeen.get( i )
                                                                 .getDescription() );
                    // A non-empty price string must parse as a float. An empty price leaves the
                    // text the layout already holds; no market price is filled in for sales cards.
                    if ( !TextUtils.isEmpty( salesBeen.get( i )
                                                      .getPrice() ) ) {
                        tv_item_order_det_sale_price.setText( df.format( Float.valueOf( salesBeen.get( i )
                                                                                                 .getPrice() ) ) );
                    }


                    itemView.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view ) {
                            // The enter and exit calls bracket the click so the event-trace engine
                            // records it.
                            NBSEventTraceEngine.onClickEventEnter( view, this );
                            int position = (int) itemView.getTag();
                            // The position comes from the tag set in the loop, so it runs from 0
                            // to size-1, and the item's salesId and isEntity go to the detail
                            // screen.
                            if ( position < salesBeen.size() ) {
                                Intent intent = new Intent( getActivity(), SalesDetailActivity.class );
                                intent.putExtra( "salesId",
                                                 salesBeen.get( position )
                                                          .getSalesId() );
                                intent.putExtra( "isEntity",
                                                 salesBeen.get( position )
                                                          .getIsEntity() );

                                getActivity().startActivity( intent );
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    } );
                }

            } else {
                llOrderDetailEmpty.setVisibility( View.VISIBLE );
            }
        } else {
            llOrderDetailEmpty.setVisibility( View.VISIBLE );
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind( this );
    }
}
