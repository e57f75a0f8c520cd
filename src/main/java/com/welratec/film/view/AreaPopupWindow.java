/*
 * Shows a list of Area entries in a popup placed under an anchor view, and passes row clicks on to
 * a caller-supplied listener. The constructor only inflates the layout and fixes the width.
 * initPopupWindow must run before showPopupWindow, getListView or setSelectedArea, because it
 * finds the ListView and creates the adapter. Selection is shared through CityUtils:
 * setSelectedArea stores an Area there, and the adapter highlights the row whose name matches the
 * stored area when it builds that row.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.Area;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.CityUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaPopupWindow extends PopupWindow {
    
    /**
     * Kept for the stored location city lookup in getGPSCity and for the color lookups in the
     * inner adapter.
     */
    private Context context; // 上下文
    public  AreaAdapter adapter; // 适配器
    /**
     * Caps how many rows the popup height is sized for; with more areas the list scrolls inside
     * that height.
     */
    private static final int NUM_LIST_ROWS = 8;// 最大区域个数
    private ListView listView;
    /**
     * Stays null until setOnItemClickListener is called, so the click handler checks it before
     * forwarding.
     */
    private PupOnItemClickListener mOnItemClickListener;

    public AreaPopupWindow(Context context) {
        super(context);
        this.context = context;
        View pupView = LayoutInflater.from(context).inflate(R.layout.area_popwindow, null);
        setContentView(pupView);
        
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 这里设置PopupWindow的宽度
        // 带入数据dp的基准的值，剔除density
        float width = dm.density *  118;
        // 118 dp converted to pixels and truncated by the cast, e.g. density 2.0 gives 236 px and
        // density 1.5 gives 177 px.
        setWidth((int) width);
    }

    /**
     * Returns null until initPopupWindow has looked the list up.
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * 给区域列表设置事件
     * @param listener
     */
    public void setOnItemClickListener(PupOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    
    /**
     * 根据定位城市查找对应的区域
     */
    public Area getGPSCity(List<Area> areas) {
        if (areas == null) {
            return null;
        }
        for (Area area : areas) {
            if (AppSetting.getLocationCity(context).startsWith(area.getAreaName())) {
                return area;
            }
        }
        return null;
    }

    /**
     * Each call builds a new adapter over the given list and replaces the list's click handler.
     * The popup height is recomputed from the number of areas.
     */
    public void initPopupWindow(List<Area> areas) {
        super.update();
        // 初始化PopupWindow
        super.setTouchable(true);
        super.setFocusable(true);
        
        // 获得Popup View中的ListView
        listView = (ListView) getContentView().findViewById(
                R.id.area_pup_view);
        // 加载数据
        adapter = new AreaAdapter(context, areas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closed.
                dismiss();
                
                // 调用实现的接口
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }

            }

        });

        // 设置Popup View的高度
        // 当area的个数小于最大个数时，采用实际的大小；大于时，则高度等于最大个数的高度
        int areaCount = areas.size();
        if (areaCount <= NUM_LIST_ROWS) {
            // measure(0, 0) measures with no size limit, and the measured height is then used as a
            // per-row height. Example: measured 40 px with 5 areas gives (40 + 20 - 8) * 5 = 260
            // px.
            listView.measure(0, 0);
            int hight = (int) ((listView.getMeasuredHeight() + (20 - 1.6*areaCount))*areaCount);
            setHeight(hight);
        } else {
            listView.measure(0, 0);
            // 7.2 equals 20 - 1.6 * 8, so with 8 areas and with more areas the height is the same,
            // e.g. (40 + 7.2) * 8 = 377 px after truncation.
            setHeight((int) ((listView.getMeasuredHeight() + 7.2)* NUM_LIST_ROWS));
        }
        super.setOutsideTouchable(true);

        super.setAnimationStyle(android.R.style.Animation_Dialog);
    }
    
    /**
     * 根据传进来的视图，计算显示区域的位置
     * @param view
     */
    public void showPopupWindow(View view) {
        // A call while the popup is already showing does nothing, so the position is not moved.
        if (!this.isShowing()) {
            int[] locations = new int[2];
            // 获取在整个屏幕内的绝对坐标
            view.getLocationOnScreen(locations);
            // The popup's top is 2 px above the anchor's bottom edge, so it overlaps the anchor
            // slightly. The x offset is 0, so it sits at the left edge of the screen.
            int cornerY = locations[1] + view.getHeight() - 2;
            showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, cornerY);
        }
    }
    
    /**
     * 遍历列表中每一项的Holder
     *
     * @param itemView
     */
    public void setSelectItemBackground(View itemView) {
        int childCount = listView.getChildCount();
        for (int t = 0; t < childCount; t++) {
            AreaAdapter.Hodler holder = (AreaAdapter.Hodler) listView.getChildAt(t)
                            .getTag();
        }
    }

    /**
     * 遍历列表中每一项的Holder
     * @param position
     */
    public void setSelectItemBackground(int position) {
        int childCount = listView.getChildCount();
        for (int t = 0; t < childCount; t++) {
            AreaAdapter.Hodler holder = (AreaAdapter.Hodler) listView.getChildAt(t)
                            .getTag();
        }

    }
    
    /**
     * 根据选中区域的名称，及时更新选中区域的名称
     *
     * @param areaName
     */
    public void setSelectedArea(String areaName) {
        // Compares exact names and stores the first match in CityUtils. Rows already on screen
        // change their highlight only when getView runs for them again.
        List<Area> datas = adapter.getAreas();
        if (datas != null) {
            for (Area area : datas) {
                if (area.getAreaName().equals(areaName)) {
                    CityUtils.setArea(area);
                    break;
                }
            }
        }
    }

    /**
     * Listview的Adapter
     * 
     */
    public class AreaAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private List<Area> data;

        public AreaAdapter(Context context, List<Area> data) {
            // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
            this.data = data == null ? new ArrayList<Area>() : data;
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public Area getItem(int position) {
            return this.data.get(position);
        }
        
        /**
         * Returns the list reference held by the adapter, which is the one passed in when it was
         * not null.
         */
        public List<Area> getAreas() {
            return data;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Hodler itemHolder;
            // Reuses a recycled row and its Hodler from the view tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                itemHolder = new Hodler();
                convertView = inflater.inflate(R.layout.area_popwindow_item,
                        null);
                itemHolder.areaNameTv = (TextView) convertView
                        .findViewById(R.id.pup_item_name);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (Hodler) convertView.getTag();
            }

            // 获取到当前对象
            Area area = this.data.get(position);
            // Rows get styled only while CityUtils holds an area. The matching row gets the
            // rounded background and white text, and every other row has its background cleared.
            if (CityUtils.getArea() != null) {
                if (area.getAreaName().equals(CityUtils.getArea().getAreaName())) {
                    // 设置父布局的背景色为圆角背景
                    convertView.setBackgroundResource(R.drawable.popitem_shape_bg);
                    // 设置Text颜色为白色
                    itemHolder.areaNameTv.setTextColor(context.getResources().getColor(R.color.white));
                    
                } else {
                    // 否则，去除背景色
                    convertView.setBackgroundDrawable(null);
                    itemHolder.areaNameTv.setTextColor(context.getResources()
                            .getColor(R.color.areapop_listview_text_selector));     
                }
            }
            
            itemHolder.areaNameTv.setText(area.getAreaName());
            return convertView;
        }

        /**
         * Holds the name TextView of one row and is stored as that row's tag.
         */
        public class Hodler {
            TextView areaNameTv; // 显示区域名称
        }
    }
    
    /**
     * 区域列表的数据点击监听的方法
     */
    public interface PupOnItemClickListener {
         /**
          * Takes the same arguments as AdapterView.OnItemClickListener, so callers receive the
          * clicked row's position in the area list.
          */
         void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
