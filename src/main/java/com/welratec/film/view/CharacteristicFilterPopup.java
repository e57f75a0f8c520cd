/*
 * Builds two single-choice grids from fixed tables of codes and names. CHARACTERISTICS rows become
 * charId/charName entries and SPECIALS rows become specialId/specialName entries, each in its own
 * FilterRuleInfo list. firstPosition and middlePosition are the shared state: the constructor
 * clamps their starting values, each grid's tap handler updates its own index and highlight, and
 * both notifyChanged and the confirm button use the two indexes to look up the items passed to the
 * listener. The two adapters get 0 and 1 as their third argument, one value for each grid.
 */
package com.welratec.film.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welratec.film.R;
import com.welratec.film.adapter.CinemaFeaturesPopAdapter;
import com.welratec.film.entity.FilterRuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院特色弹框：影厅特色与影院服务各选一项
 *
 * Every tap reports both current choices to the listener (onCharacteristicChanged); the confirm
 * button reports them as chosen (onCharacteristicConfirmed), and the listener dismisses the popup.
 * Entry 0 of each grid is "all" with an empty code.
 */
public class CharacteristicFilterPopup extends FilterPopup {
    /**
     * 影厅特色（charId）
     */
    private static final String[][] CHARACTERISTICS = {
            {"", "全部"},
            {"imax", "IMAX厅"},
            {"3d", "3D眼镜"}
    };
    /**
     * 影院服务（specialId）
     */
    private static final String[][] SPECIALS = {
            {"", "全部"},
            {"refund", "可退票"},
            {"park", "停车"},
            {"eat", "餐饮"},
            {"shop", "购物"},
            {"insurance", "退票险"}
    };

    /**
     * Each list holds one FilterRuleInfo per table row, in table order, so a grid position is also
     * a row index.
     */
    private final List<FilterRuleInfo> characteristics = new ArrayList<FilterRuleInfo>();
    private final List<FilterRuleInfo> specials = new ArrayList<FilterRuleInfo>();
    /**
     * Selected index into characteristics, read by notifyChanged and by the confirm button.
     */
    private int firstPosition;
    /**
     * Selected index into specials, read by notifyChanged and by the confirm button.
     */
    private int middlePosition;
    private CharacteristicSelectListener selectListener;

    public CharacteristicFilterPopup(Activity activity, int firstPosition, int middlePosition) {
        super(activity.getLayoutInflater().inflate(R.layout.cinema_characteristic_popwindow, null));
        for (String[] rule : CHARACTERISTICS) {
            FilterRuleInfo info = new FilterRuleInfo();
            info.setCharId(rule[0]);
            info.setCharName(rule[1]);
            characteristics.add(info);
        }
        for (String[] rule : SPECIALS) {
            FilterRuleInfo info = new FilterRuleInfo();
            info.setSpecialId(rule[0]);
            info.setSpecialName(rule[1]);
            specials.add(info);
        }
        this.firstPosition = inRange(firstPosition, characteristics.size());
        this.middlePosition = inRange(middlePosition, specials.size());

        View content = getContentView();
        GridView firstGrid = (GridView) content.findViewById(R.id.gv_characteristic);
        final CinemaFeaturesPopAdapter firstAdapter = new CinemaFeaturesPopAdapter(activity, characteristics, 0);
        // The adapter highlights the clamped position, not the raw constructor argument.
        firstAdapter.setSelectedPosition(this.firstPosition);
        firstGrid.setAdapter(firstAdapter);
        firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before notifyChanged runs, so the listener gets the new item
                // together with the other grid's current choice.
                CharacteristicFilterPopup.this.firstPosition = position;
                firstAdapter.setSelectedPosition(position);
                // Tapping the item that is already selected still notifies the listener.
                notifyChanged();
            }
        });
        GridView middleGrid = (GridView) content.findViewById(R.id.gv_special);
        final CinemaFeaturesPopAdapter middleAdapter = new CinemaFeaturesPopAdapter(activity, specials, 1);
        middleAdapter.setSelectedPosition(this.middlePosition);
        middleGrid.setAdapter(middleAdapter);
        middleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CharacteristicFilterPopup.this.middlePosition = position;
                middleAdapter.setSelectedPosition(position);
                notifyChanged();
            }
        });
        // Confirm only reports the current pair and does not dismiss the popup itself. Without a
        // listener, the tap does nothing.
        content.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onCharacteristicConfirmed(characteristics.get(CharacteristicFilterPopup.this.firstPosition),
                            CharacteristicFilterPopup.this.firstPosition, specials.get(CharacteristicFilterPopup.this.middlePosition),
                            CharacteristicFilterPopup.this.middlePosition);
                }
            }
        });
    }

    /**
     * Returns position when 0 <= position < size and 0 otherwise, which is the "全部" entry. With
     * size 6, 5 stays 5, while 6 and -1 both become 0.
     */
    private static int inRange(int position, int size) {
        return position >= 0 && position < size ? position : 0;
    }

    private void notifyChanged() {
        // This is called only from the grid taps and not when the popup opens, so the listener
        // first hears of the starting choice on the first tap or on confirm.
        if (selectListener != null) {
            selectListener.onCharacteristicChanged(characteristics.get(firstPosition), firstPosition,
                    specials.get(middlePosition), middlePosition);
        }
    }

    /**
     * Can be set after construction, because the handlers read this field at tap time.
     */
    public void setSelectListener(CharacteristicSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface CharacteristicSelectListener {
        /**
         * Both methods receive the same four values: the item and the index from each grid.
         */
        void onCharacteristicConfirmed(FilterRuleInfo firstItem, int firstPosition, FilterRuleInfo middleItem,
                                       int middlePosition);

        void onCharacteristicChanged(FilterRuleInfo firstItem, int firstPosition, FilterRuleInfo middleItem,
                                     int middlePosition);
    }
}
