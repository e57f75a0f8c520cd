/*
 * Backs a ListView of favorite shows, one row per CollectionsBean. getView reuses a row view when
 * one is passed in, reading its cached child views from the tag, and otherwise inflates
 * item_show_favorite and caches them; bindView then writes picture, name, price, time and venue
 * and routes row taps to a FavoriteItemClickListener. setCollections replaces the list and redraws
 * it.
 */
package com.welratec.film.adapter.newshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.newshow.ShowFavoriteInfo.RespparamBean.CollectionsBean;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.view.RoundImageView;

import java.util.List;

public class ShowFavoriteListviewAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        FavoriteItemClickListener listener;
        public List<CollectionsBean> collections;

        public ShowFavoriteListviewAdapter(Context context, List<CollectionsBean> collections) {
            this.context = context;
            this.collections = collections;
            // The inflater is fetched once here and reused for every new row.
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView asks for no rows.
            return collections != null ? collections.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return collections.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemViews views;

            // A null convertView means there is no row to recycle: build one and store its views
            // in the tag so later reuse skips the findViewById lookups.
            if (convertView == null) {

                views = new ItemViews();

                // Inflated with no parent, so the root's layout params from the XML are not
                // applied.
                convertView = inflater.inflate(R.layout.item_show_favorite, null);

                views.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
                views.picture = (RoundImageView) convertView.findViewById(R.id.show_picture);
                views.nameText = (TextView) convertView.findViewById(R.id.tv_show_name);
                views.timeText = (TextView) convertView.findViewById(R.id.tv_show_time);
                views.venueText = (TextView) convertView.findViewById(R.id.tv_show_venueName);
                views.priceText = (TextView) convertView.findViewById(R.id.tv_show_price);

                convertView.setTag(views);

            } else {

                views = (ItemViews) convertView.getTag();
            }

            // Rows whose position is past the list end or whose entry is null are returned
            // unbound, keeping any text from an earlier use of the recycled view.
            if(position < collections.size() && collections.get(position) != null) bindView(views, collections.get(position), position);

            return convertView;
        }

        /**
         * Here collections is the single entry for this row, not the adapter's list field.
         */
        private void bindView(ItemViews views, CollectionsBean collections, int position) {

            if (collections != null) {
                views.picture.setRectAdius(DensityUtils.dpToPx(context, 2.0F));
                ImageLoader2.displayImage(context, ApiUrls.getImageUrl(collections.getLargepicurl()), views.picture);
                views.nameText.setText(collections.getProductname());
                views.priceText.setText(collections.getHwjg());

                // Time and venue come from the nested details object and are left unchanged when
                // it is null.
                if (collections.getDetails() != null ){
                    views.timeText.setText(collections.getDetails().getSjms());
                    views.venueText.setText(collections.getDetails().getCgmc());
                }
            }
            // The tap passes the entry and its position to the listener, if one is set.
            views.contentLayout.setOnClickListener(view -> onItemClicked(collections, position, view));
        }

    private void onItemClicked(CollectionsBean collectionsBean, int position, View view) {
        if(null != listener){
            listener.onItemClick(collectionsBean, position);
        }
    }

        class ItemViews {
            LinearLayout contentLayout;
            RoundImageView picture;
            TextView nameText;
            TextView timeText;
            TextView venueText;
            TextView priceText;
        }
        public interface FavoriteItemClickListener {
            void onItemClick(CollectionsBean collectionsBean, int position);
        }

        /**
         * Unlike the RecyclerView adapter's setHallList, this redraws at once.
         */
        public void setCollections(List<CollectionsBean> collections) {
            this.collections = collections;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(FavoriteItemClickListener listener) {
            this.listener = listener;
        }


        /**
         * Holder with ButterKnife-bound fields for the same layout ids; getView does not use it.
         */
        public static class ItemViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.show_picture) RoundImageView showPicture;
            @Bind(R.id.tv_show_name) TextView tvShowName;
            @Bind(R.id.tv_show_time) TextView tvShowTime;
            @Bind(R.id.tv_show_venueName) TextView tvShowVenueName;
            @Bind(R.id.tv_show_price) TextView tvShowPrice;
            @Bind(R.id.ll_content) LinearLayout llcontent;

            public ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

}
