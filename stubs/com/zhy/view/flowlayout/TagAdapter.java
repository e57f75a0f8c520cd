// Stand-in for the flowlayout library's TagAdapter: the tags (data items) of a TagFlowLayout, the view of
// each, and which tags start selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selected = new LinkedHashSet<Integer>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The positions that start selected when the adapter is set on a TagFlowLayout. */
    public void setSelectedList(int... positions) {
        selected.clear();
        if (positions != null) {
            for (int position : positions) {
                selected.add(position);
            }
        }
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return selected;
    }
}
