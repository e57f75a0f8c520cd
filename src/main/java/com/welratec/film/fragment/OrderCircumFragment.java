/*
 * Builds a row of cards, one for each circum item of the HitMoviesList in the fragment's
 * arguments, and opens SalesDetailActivity for a tapped card. The work starts in
 * onActivityCreated, because initView does nothing. showCircums clears the container, then
 * inflates one card per item, spaces the cards and fills each card's image, title, description and
 * prices. Each card gets a click listener that reads the card's index back from its tag. A null
 * HitMoviesList, or a null or empty circum list, shows the empty panel instead.
 */
package com.welratec.film.fragment;

import com.welratec.base.ui.fragment.BaseFragment;
import android.content.Intent;
import android.graphics.Paint;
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

public class OrderCircumFragment extends BaseFragment {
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
            showCircums( hitMovies );
        }
    }

    private void showCircums( final HitMoviesList hitMoviesList ) {
        if ( hitMoviesList != null ) {
            if ( hitMoviesList.getCircum() != null && hitMoviesList.getCircum()
                                                                   .size() > 0 ) {
                // Clearing first stops a repeat call from appending a second set of cards.
                llOrderDetailSalesTab.removeAllViews();
                final List<HitMoviesList.CircumBean> circum= hitMoviesList.getCircum();
                // Prices are shown with two decimals: for example "12.5" becomes "12.50" and "8"
                // becomes "8.00".
                DecimalFormat df = new DecimalFormat( "0.00" );
                for ( int i = 0 ; i < circum.size() ; i++ ) {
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
                        if ( i == circum.size() - 1) {
                            params.rightMargin = DensityUtils.dip2px( getActivity(), 30 );
                        }
                        itemView.setLayoutParams( params );
                    }
                    // Only these circum cards get the coupon background; the sales cards keep the
                    // background they were inflated with.
                    itemView.findViewById( R.id.ll_order_detail_item_layout )
                            .setBackgroundResource( R.drawable.order_coupon_bg );
                    ImageView iv_item_order_det_sale = (ImageView) itemView.findViewById( R.id.iv_item_order_det_sale );
                    TextView tv_item_order_det_sale = (TextView) itemView.findViewById( R.id.tv_item_order_det_sale );
                    TextView tv_item_order_det_sale_det = (TextView) itemView.findViewById( R.id.tv_item_order_det_sale_det );
                    TextView tv_item_order_det_sale_price = (TextView) itemView.findViewById( R.id.tv_item_order_det_sale_price );
                    TextView tv_item_order_det_sale_market_price = (TextView) itemView.findViewById( R.id.tv_item_order_det_sale_market_price );
                    ImageLoader.getInstance()
                               .displayImage( circum.get( i )
                                                    .getImgUrl(), iv_item_order_det_sale, ImageOptions.getDefaultOptions() );
                    tv_item_order_det_sale.setText( circum.get( i )
                                                          .getTitle() );
                    tv_item_order_det_sale_det.setText( circum.get( i )
                                                              .getDescription() );
                    // A non-empty price string must parse as a float. An empty price leaves the
                    // text the layout already holds.
                    if(!TextUtils.isEmpty( circum.get( i ).getPrice() )){
                        tv_item_order_det_sale_price.setText( df.format( Float.valueOf( circum.get( i ).getPrice() ) ) );
                    }

                    if(!TextUtils.isEmpty( circum.get( i ).getMarketPrice() )){
                        tv_item_order_det_sale_market_price.setText( "¥" + df.format( Float.valueOf( circum.get( i ).getMarketPrice() ) ) );
                    }
                    // The market price view is shown and struck through even when its text was
                    // left unset above.
                    tv_item_order_det_sale_market_price.setVisibility( View.VISIBLE );
                    tv_item_order_det_sale_market_price.setPaintFlags( tv_item_order_det_sale_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
                    itemView.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view ) {
                            // The enter and exit calls bracket the click so the event-trace engine
                            // records it.
                            NBSEventTraceEngine.onClickEventEnter( view, this );
                            int position = (int) itemView.getTag();
                            // The position comes from the tag set in the loop, so it runs from 0
                            // to size-1. The circumId is sent under the same "salesId" key that
                            // the sales cards use.
                            if ( position < circum.size() ) {
                                Intent intent = new Intent( getActivity(), SalesDetailActivity.class );
                                intent.putExtra( "salesId",
                                                 circum.get( position )
                                                       .getCircumId() );
                                intent.putExtra( "isEntity",
                                                 circum.get( position )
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
