/*
 * Builds a brand list popup on top of FilterPopup. The constructor inflates the layout, fills its
 * ListView through CinemaBrandPopAdapter with the starting selection, and wires up item taps. A
 * tap first moves the adapter's highlight and then reports the brand taken from the same list the
 * adapter holds.
 */
package com.welratec.film.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welratec.film.R;
import com.welratec.film.adapter.CinemaBrandPopAdapter;
import com.welratec.film.entity.BrandCinemasInfo;

import java.util.List;

/**
 * 影院品牌弹框 <p>Lists the city's brands with their cinema counts below the anchor given by
 * setAnchorView; a tap reports the brand and its position to the listener, which dismisses it.
 */
public class BrandFilterPopup extends FilterPopup {
    /**
     * This is the same list object the adapter was given, so a tap position indexes it directly.
     */
    private final List<BrandCinemasInfo> brands;
    private BrandSelectListener selectListener;

    public BrandFilterPopup(Activity activity, List<BrandCinemasInfo> brands, int selectedPosition) {
        // The layout is inflated with a null parent, so layout params on the XML root are not
        // applied.
        super(activity.getLayoutInflater().inflate(R.layout.default_popwindow_layout, null));
        this.brands = brands;
        View content = getContentView();
        ListView listView = (ListView) content.findViewById(R.id.category_listview);
        // A divider height of 0 hides the ListView's dividers between rows.
        listView.setDividerHeight(0);
        final CinemaBrandPopAdapter adapter = new CinemaBrandPopAdapter(activity, brands);
        adapter.setSelectedPosition(selectedPosition);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves even when no listener is set.
                adapter.setSelectedPosition(position);
                if (selectListener != null) {
                    // The listener field is read at tap time, so setSelectListener can be called
                    // after the popup has been built.
                    selectListener.onBrandSelected(BrandFilterPopup.this.brands.get(position), position);
                }
            }
        });
    }

    public void setSelectListener(BrandSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface BrandSelectListener {
        void onBrandSelected(BrandCinemasInfo item, int position);
    }
}
