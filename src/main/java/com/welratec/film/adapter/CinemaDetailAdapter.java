/*
 * Fills a ListView with one row per screening from a List<FilmTimeInfo>: start and predicted end
 * time, language and edition, hall, a discount price beside a struck-through standard price, flag
 * badges and benefit icons. getView recycles row views through ViewHolder, then fillCommon runs
 * the fill steps for that row's record. A row with activities gets a tappable low-price label that
 * opens a panel of activity titles. Which row is open is kept in the shared moreOpen map; a tap
 * rewrites the map and calls notifyDataSetChanged so the visible rows are rebound from it.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.SpiderActivityInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.DynamicLinearlayout;
import com.welratec.film.view.SpecifiedTextsNormal;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CinemaDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private Context context;

    private List<FilmTimeInfo> list;

    private CinemaDetailAdapter adapter;

    /**
     * getHashMap always stores all three keys, so the size lookups in fillCommon always find a
     * list.
     */
    private static final String TIME_KEY_AM = "morning";

    private static final String TIME_KEY_PM = "afternoon";

    private static final String TIME_KEY_NOON = "noon";

    /**
     * Codes matched exactly against the comma-separated entries of a record's sFlag, each showing
     * its own badge.
     */
    private static final String FLAG_TYPE_ONSALE = "1";

    private static final String FLAG_TYPE_SPECIAL = "2";

    private static final String FLAG_TYPE_HIGHT = "3";

    private String dateId = "";

    /**
     * Counts of start times per bucket across the whole list, refreshed each time a row is filled.
     */
    private int amSize = 0;

    private int pmSize = 0;

    private int noonSize = 0;

    private int expandPosition = -1;

    private boolean isExpand = false;

    /**
     * Rebuilt from the whole list on every getView call; it groups formatted start times into the
     * three TIME_KEY buckets.
     */
    private HashMap<String, List<String>> hashMap;

    private ViewGroup viewGroup;

    private View itemView;

    /**
     * Loaded once from the app assets in the constructor and applied to each start-time text.
     */
    private Typeface typeface;

    /**
     * Open state per row position, where true means that row's activity panel should show.
     * switchExpandView unboxes the entry for its position, so every bound position needs an entry,
     * which setOpen provides.
     */
    private SparseArray<Boolean> moreOpen = new SparseArray<Boolean>();

    private String showID;

    private String cinemaId;

    private String filmId;

    private ListView listView;

    private List<SpiderActivityInfo> activityLists = new ArrayList<SpiderActivityInfo>();

    /**
     * Titles of the row being filled. switchExpandView reads this list to decide whether the panel
     * may open, so it must be rebuilt before that call.
     */
    private ArrayList<String> actLists = new ArrayList<String>();

    public List<FilmTimeInfo> getList() {
        return list;
    }

    /**
     * Assigns the list before calling setOpen, because setOpen sizes moreOpen from getCount. After
     * the swap only the first row starts open.
     */
    public void setList(List<FilmTimeInfo> list) {
        this.list = list;
        setOpen();
    }

    /**
     * With four records moreOpen becomes {0:true, 1:false, 2:false, 3:false}. A null or empty list
     * still gets the single entry 0:true.
     */
    private void setOpen() {
        if (moreOpen != null) {
            moreOpen.clear();
        }
        moreOpen.put(0, true);
        for (int i = 1; i < getCount(); i++) {
            moreOpen.put(i, false);
        }
    }

    public CinemaDetailAdapter(Context context, List<FilmTimeInfo> list, ListView listView) {
        this.context = context;
        this.listView = listView;
        setList(list);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), "font/DS-DIGI.TTF");
        adapter = this;

    }

    /**
     * A null list counts as empty, so setList(null) shows no rows.
     */
    @Override
    public int getCount() {
        return this.list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * A recycled row resets its three flag badges to INVISIBLE because fillFilmFlagType only ever
     * makes badges visible. Without the reset, a row would keep the badges of the screening it
     * showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        ViewHolder hodler=null;
        /** 影院返回时间的数据的处理 */
        hashMap = getHashMap(this.list);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.filmtime_item, null);
            hodler = new ViewHolder(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
            hodler.tvOnsaleFilm.setVisibility(View.INVISIBLE);
            hodler.tvSpecialFilm.setVisibility(View.INVISIBLE);
            hodler.tvHightFilm.setVisibility(View.INVISIBLE);
        }
        fillCommon(position, hodler);
        return convertView;
    }

    /**
     * The order of steps matters. activityLists is taken from this record and actLists is emptied.
     * initLowPriceListener then rebuilds actLists, and only after that does switchExpandView read
     * it. The expand panel and bottom image are stored as tags on the low-price label, keyed by
     * their ids.
     */
    private void fillCommon(int position, ViewHolder hodler) {

        FilmTimeInfo baseBean = this.list.get(position);
        activityLists = baseBean.getActivityInfo();
        if (null != actLists && actLists.size() > 0) {
            actLists.clear();
        }
        hodler.tvFilmIconDizhi.setTag(R.id.tll_expand, hodler.tllExpand);
        hodler.tvFilmIconDizhi.setTag(R.id.iv_bottom, hodler.ivBottom);

        initLowPriceListener(position, hodler);
        switchExpandView(position, hodler);
        showID = baseBean.getShowId();
        cinemaId = baseBean.getCinemaId();
        filmId = baseBean.getFilmId();

        /** 填充优惠信息 */
        fillBoonInfo(hodler, baseBean);

        /** 填充时间 */
        fillTime(hodler, baseBean);

        /** 填充语言 */
        StringBuffer sb = new StringBuffer(baseBean.getLanguage());
        // Language and edition are joined with no separator.
        sb.append(baseBean.getEdition());
        hodler.tvFilmtimeItemLanguage.setText(sb.toString());
        hodler.tvFilmtimeHall.setText(baseBean.getHallName());

        /** 填充现折后的价格 */
        String userPrice = StringUtil.floatToString(baseBean.getUserPrice());
        String staPrice = StringUtil.floatToString(baseBean.getStaPrice());

        // The yen sign is part of the displayed text, while only the bare number is passed as the
        // part to style with the given color and size.
        String userPriceNew = "￥" + userPrice;
        hodler.tvFilmtimePrice.setSpecifiedTextsColor(userPriceNew, userPrice,
                context.getResources().getColor(R.color.acti_date_text),
                context.getResources().getDimension(R.dimen.recommend_3));

        /** 判断对比现价和原价，如果现价>原价，则隐藏标价 */
        if (!(TextUtils.isEmpty(userPrice)) && !(TextUtils.isEmpty(staPrice)) && Double.parseDouble(userPrice) > Double.parseDouble(staPrice)) {
            // Hidden only when both prices are non-empty and the user price is higher. A user
            // price of 45 against a standard price of 40 hides it; 35 against 40, or 40 against
            // 40, shows it.
            hodler.tvFilmtimeOtherPrice.setVisibility(View.GONE);
        } else {
            hodler.tvFilmtimeOtherPrice.setVisibility(View.VISIBLE);
        }

        /** 填充当前场次的flag标签字段 */
        fillFilmFlagType(hodler, baseBean);

        /** 填充原价中间带横线的价格 */
        fillTicketPrice(hodler, baseBean);

        // get never returns null here, because getHashMap always stores all three keys.
        amSize = hashMap.get(TIME_KEY_AM).size();
        pmSize = hashMap.get(TIME_KEY_PM).size();
        noonSize = hashMap.get(TIME_KEY_NOON).size();
    }

    /**
     * The strike covers the whole string, including the yen sign, e.g. all three characters of
     * ￥40.
     */
    private void fillTicketPrice(ViewHolder hodler, FilmTimeInfo baseBean) {

        String otherPrice = "￥" + StringUtil.floatToString(baseBean.getStaPrice());
        SpannableString ss = new SpannableString(otherPrice);
        ss.setSpan(new StrikethroughSpan(), 0, otherPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hodler.tvFilmtimeOtherPrice.setText(ss);
    }

    /**
     * For example, sFlag "1,3" shows the on-sale badge and the badge for code 3, and leaves the
     * special badge as reset. An entry such as " 3" with a leading space matches nothing. Any
     * exception, for example from a null sFlag, hides all three badges.
     */
    private void fillFilmFlagType(ViewHolder hodler, FilmTimeInfo baseBean) {
        try {
            List<String> sFlagList = Arrays.asList(baseBean.getSFlag().split(","));
            if (sFlagList.contains(FLAG_TYPE_ONSALE)) {
                hodler.tvOnsaleFilm.setVisibility(View.VISIBLE);
            }
            if (sFlagList.contains(FLAG_TYPE_SPECIAL)) {
                hodler.tvSpecialFilm.setVisibility(View.VISIBLE);
            }
            if (sFlagList.contains(FLAG_TYPE_HIGHT)) {
                hodler.tvHightFilm.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            hodler.tvOnsaleFilm.setVisibility(View.INVISIBLE);
            hodler.tvSpecialFilm.setVisibility(View.INVISIBLE);
            hodler.tvHightFilm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A start time such as "1930" is parsed as HHmm and shown as "19:30"; if parsing fails, the
     * raw string is shown. The finish time is computed from the raw start time and the duration.
     * When no finish time comes back, the text is cleared so a recycled row does not keep an old
     * value.
     */
    private void fillTime(ViewHolder hodler, FilmTimeInfo baseBean) {
        String showTime = baseBean.getShowTime();

        try {
            showTime = new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("HHmm").parse(showTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        hodler.tvFilmtimeItemTime.setText(showTime);
        hodler.tvFilmtimeItemTime.setTypeface(typeface);
        String preTime = DateUtil.predictFinishTime(baseBean.getShowTime(), baseBean.getDuration());
        if (preTime != null && !TextUtils.isEmpty(preTime)) {
            hodler.tvFilmtimeItemFinishTime.setText(preTime + "结束");
        } else {
            hodler.tvFilmtimeItemFinishTime.setText("");
        }
    }

    /**
     * Each benefit icon shows only when its field equals "1". When lowprice is null, only the
     * label text is cleared and its visibility stays as it was.
     */
    private void fillBoonInfo(ViewHolder hodler, FilmTimeInfo baseBean) {
        if (baseBean.getCoupon().equals("1")) {
            hodler.tvFilmIconDi.setVisibility(View.VISIBLE);
        } else {
            hodler.tvFilmIconDi.setVisibility(View.GONE);
        }
        if (baseBean.getExchange().equals("1")) {
            hodler.tvFilmIconDui.setVisibility(View.VISIBLE);
        } else {
            hodler.tvFilmIconDui.setVisibility(View.GONE);
        }

        if (null != baseBean.getLowprice()) {
            hodler.tvFilmIconDizhi.setVisibility(View.VISIBLE);
            String str = baseBean.getLowprice();
            hodler.tvFilmIconDizhi.setText("低至" + str + "元");
        } else {
            hodler.tvFilmIconDizhi.setText("");
        }
    }

    /**
     * The panel, the bottom image and the up arrow show only when this position is marked open and
     * the row has titles. In every other case all three are hidden and the arrow points down.
     */
    private void switchExpandView(int position, ViewHolder hodler) {
        if (moreOpen.get(position)) {
            if (null != actLists && actLists.size() > 0) {
                hodler.ivBottom.setVisibility(View.VISIBLE);
                setDrawableRight(hodler.tvFilmIconDizhi, R.drawable.coupons_arrow_up);
                hodler.tllExpand.setVisibility(View.VISIBLE);
            } else {
                hodler.ivBottom.setVisibility(View.GONE);
                setDrawableRight(hodler.tvFilmIconDizhi, R.drawable.coupons_arrow_down);
                hodler.tllExpand.setVisibility(View.GONE);
            }
        } else {
            hodler.ivBottom.setVisibility(View.GONE);
            setDrawableRight(hodler.tvFilmIconDizhi, R.drawable.coupons_arrow_down);
            hodler.tllExpand.setVisibility(View.GONE);
        }
    }

    class LowPriceClickListener implements View.OnClickListener {

        private ViewHolder holder;

        private int position;

        public LowPriceClickListener(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        /**
         * First marks every position closed, so at most one row stays open. It then toggles this
         * row by the panel's current visibility: a GONE panel means open it, a visible one means
         * close it. For example, if row 0 is open and row 2 is tapped, only moreOpen[2] ends up
         * true. notifyDataSetChanged then rebinds the visible rows, so switchExpandView applies
         * the new state.
         */
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(context, "_showactivity");
            for (int i = 0; i < moreOpen.size(); i++) {
                moreOpen.put(i, false);
                holder.ivBottom.setVisibility(View.GONE);
                setDrawableRight(((TextView) v), R.drawable.coupons_arrow_down);
            }

            if (holder.tllExpand.getVisibility() == View.GONE) {
                moreOpen.put(position, true);
                holder.ivBottom.setVisibility(View.VISIBLE);
                setDrawableRight(((TextView) v), R.drawable.coupons_arrow_up);
            } else {
                moreOpen.put(position, false);
                holder.ivBottom.setVisibility(View.GONE);
                setDrawableRight(((TextView) v), R.drawable.coupons_arrow_down);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Rows with activities push a fresh title list into the panel and get a click listener on the
     * low-price label. Rows without activities get their listener removed, so a recycled label
     * cannot toggle a panel for another row.
     */
    private void initLowPriceListener(int position, ViewHolder hodler) {
        if (activityLists != null && activityLists.size() > 0) {
            if (activityLists != null) {
                actLists = new ArrayList<String>();
                for (SpiderActivityInfo spiderActivityInfo : activityLists) {
                    actLists.add(spiderActivityInfo.getTitle());
                }
                if (actLists != null && actLists.size() > 0) {
                    fillData(actLists, hodler);
                    hodler.tvFilmIconDizhi.setOnClickListener(new LowPriceClickListener(hodler, position));
                }
            }
        } else {
            hodler.tvFilmIconDizhi.setOnClickListener(null);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set to
     * its minimum size; without them the drawable has no size. The left, top and bottom drawables
     * are cleared.
     */
    private void setDrawableRight(TextView txtView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 将影院返回时间的数据（list<FilmTimeInfo>）,转成HashMap结构
     *
     * @param list data
     * @return HashMap
     */
    private HashMap<String, List<String>> getHashMap(List<FilmTimeInfo> list) {
        // Times that fail to parse are kept raw. Any time that DateUtil places in neither the
        // morning nor the afternoon goes to the noon list. list must not be null; getView only
        // runs for positions within getCount.
        HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();

        List<String> morningList = new ArrayList<String>();
        List<String> afternoonList = new ArrayList<String>();
        List<String> noonList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            String showTime = list.get(i).getShowTime();
            try {
                showTime = new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("HHmm").parse(showTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (DateUtil.isMorning(showTime)) {
                morningList.add(showTime);
            } else if (DateUtil.isAfternoon(showTime)) {
                afternoonList.add(showTime);
            } else {
                noonList.add(showTime);
            }
        }
        hashMap.put(TIME_KEY_AM, morningList);
        hashMap.put(TIME_KEY_PM, afternoonList);
        hashMap.put(TIME_KEY_NOON, noonList);
        return hashMap;
    }

    private void fillData(ArrayList<String> list, ViewHolder hodler) {
        hodler.tllExpand.setData(list);
    }

    class ViewHolder {
        @Bind(R.id.iv_time)
        ImageView ivTime;

        @Bind(R.id.tv_filmtime_item_time)
        TextView tvFilmtimeItemTime;

        @Bind(R.id.tv_filmtime_item_finish_time)
        TextView tvFilmtimeItemFinishTime;

        @Bind(R.id.tv_filmtime_item_language)
        TextView tvFilmtimeItemLanguage;

        @Bind(R.id.tv_filmtime_hall)
        TextView tvFilmtimeHall;

        @Bind(R.id.tv_film_icon_dui)
        TextView tvFilmIconDui;

        @Bind(R.id.tv_film_icon_di)
        TextView tvFilmIconDi;

        @Bind(R.id.tv_film_icon_dizhi)
        TextView tvFilmIconDizhi;

        @Bind(R.id.tv_filmtime_price)
        SpecifiedTextsNormal tvFilmtimePrice;

        @Bind(R.id.tv_filmtime_other_price)
        TextView tvFilmtimeOtherPrice;

        @Bind(R.id.tv_special_film)
        TextView tvSpecialFilm;

        @Bind(R.id.tv_hight_film)
        TextView tvHightFilm;

        @Bind(R.id.tv_onsale_film)
        TextView tvOnsaleFilm;

        @Bind(R.id.ll_image)
        LinearLayout llImage;

        @Bind(R.id.iv_bottom)
        ImageView ivBottom;

        @Bind(R.id.iv_split_long_line)
        ImageView ivSplitLongLine;

        @Bind(R.id.iv_split_short_line)
        ImageView ivSplitShortLine;

        @Bind(R.id.tll_expand)
        DynamicLinearlayout tllExpand;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
