/*
 * Binds a list of cinemas recommended for one film to list rows, each showing name, address,
 * distance from the stored location, a strip of date tabs and one row per showtime. getView fills
 * a row and registers the adapter as the TimeLayout click handler. Tapping the first two tabs
 * requests that date's showtimes and rebuilds the row's showtime rows through updateData; the
 * third tab opens the cinema detail screen. Each row view is kept in viewArray by position so the
 * asynchronous reply can find its layout. Tapping a showtime opens the seat screen with that show,
 * the cinema and its show list.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.CinemaDetailActivity;
import com.welratec.film.HallSeatActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.FilmCommendCinema;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.FilmTimeList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.TimeLayout;

import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter implements TimeLayout.TimeLayoutClick {
    private Context context;
    private LayoutInflater inflater;
    private List<FilmCommendCinema> commendList;
    private TextView icon_di;
    private TextView icon_dui;
    /**
     * Digital-style font loaded once in the constructor and applied to every showtime text.
     */
    private Typeface typeface;
    /**
     * Limited to one fraction digit in the constructor; used only to format kilometre distances.
     */
    private NumberFormat format = NumberFormat.getInstance();
    /**
     * Last row view returned by getView for each position; getFilmShowTime reads it to find the
     * showtime layout of the tapped row.
     */
    private SparseArray<View> viewArray = new SparseArray<View>();
    private String filmId;//电影ID
    private String filmName;//电影名

    public RecommendAdapter(Context context, List<FilmCommendCinema> commendList, String filmId, String filmName) {
        this.context = context;
        this.commendList = commendList;
        this.filmId = filmId;
        this.filmName = filmName;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loading the font here means each inflated showtime row reuses one Typeface instead of
        // reading the asset again.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/DS-DIGI.TTF");
        format.setMaximumFractionDigits(1);
    }

    public List<FilmCommendCinema> getCommendList() {
        return commendList;
    }

    public void setCommendList(List<FilmCommendCinema> commendList) {
        this.commendList = commendList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list can be shown before data arrives.
        return commendList == null ? 0 : commendList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.film_recommend_cinema_item, null);
            viewHolder.screen_linearLayout = (LinearLayout) convertView.findViewById(R.id.screen_linearlayout);
            viewHolder.line_view = convertView.findViewById(R.id.line_view);
            viewHolder.time_layout = (TimeLayout) convertView.findViewById(R.id.time_layout);

            viewHolder.cinemaName_textView = (TextView) convertView.findViewById(R.id.cinemaname);
            viewHolder.cinameDis_textView = (TextView) convertView.findViewById(R.id.cinema_distance);
            viewHolder.cinemaAdd_textView = (TextView) convertView.findViewById(R.id.cinema_add);

            // Showtime rows are built only when a row view is first inflated; the date-tab path
            // later rebuilds them through getFilmShowTime and updateData.
            FilmCommendCinema commendCinema = commendList.get(position);
            if (commendCinema != null) {
                updateData(viewHolder.screen_linearLayout, commendCinema.getShows(), position);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FilmCommendCinema commendCinema = commendList.get(position);
        if (commendCinema != null) {
            //影院名称
            viewHolder.cinemaName_textView.setText(StringUtil.formatString(commendCinema.getCinemaName()));
            //影院地址
            viewHolder.cinemaAdd_textView.setText(StringUtil.formatString(commendCinema.getCinemaAdd()));
            //影院距离
            setCinemaListDistance(StringUtil.formatString(commendCinema.getLongitude()), StringUtil.formatString(commendCinema.getLatitude()), viewHolder.cinameDis_textView);

            // The date description is split on ";" into tab labels; a value with no ";" gets one
            // appended so split still returns a one-label array, e.g. "Today" gives ["Today"].
            String timeStr = StringUtil.formatString(commendCinema.getShowDateDes());
            if (timeStr.contains(";")) {
                viewHolder.time_layout.setData(timeStr.split(";"), position);
            } else {
                timeStr = timeStr +  ";";
                viewHolder.time_layout.setData(timeStr.split(";"), position);
            }
        }
        // Makes tab taps in this row call onClick(position, i) below.
        viewHolder.time_layout.setTimeLayoutClick(this);

        // The last row hides its divider line.
        if (position == getCount() - 1) {
            viewHolder.line_view.setVisibility(View.GONE);
        } else {
            viewHolder.line_view.setVisibility(View.VISIBLE);
        }

        // Stores the view under its position, replacing any earlier entry, so a later showtime
        // reply for this row updates the view now on screen.
        viewArray.append(position, convertView);
        return convertView;
    }

    class ViewHolder {
        TextView cinemaName_textView;
        TextView cinemaAdd_textView;
        TextView cinameDis_textView;
        LinearLayout screen_linearLayout;
        View screenView;
        View line_view;
        TimeLayout time_layout;
    }


    /**
     * 更新影片时刻
     *
     * @param screen_linearLayout
     * @param shows               影片时刻list
     */
    private void updateData(LinearLayout screen_linearLayout, final List<FilmTimeInfo> shows, final int position) {
        // A null or empty show list clears the rows already in the layout.
        screen_linearLayout.removeAllViews();
        if (shows == null || shows.isEmpty()) {
            return;
        }
        // One inflated row per show, added in list order; the removeAllViews call above means a
        // second call replaces rather than appends.
        for (int i = 0; i < shows.size(); i++) {
            final View view = inflater.inflate(R.layout.film_recommend_screen_item, null);
            screen_linearLayout.addView(view);
            // The loop index is kept as the view tag so the click listener can read which show was
            // tapped.
            view.setTag(i);
            TextView screenTime_textView = (TextView) view.findViewById(R.id.screen_time);
            screenTime_textView.setTypeface(typeface);

            TextView screenEdtion_textView = (TextView) view.findViewById(R.id.screen_edtion);
            TextView screenPrice_textView = (TextView) view.findViewById(R.id.screen_price);

            TextView icon_di = (TextView) view.findViewById(R.id.icon_di);
            TextView icon_dui = (TextView) view.findViewById(R.id.icon_dui);

            // A value of "1" shows the badge; any other value hides it, which matters because row
            // views are reused.
            if (shows.get(i).getExchange().equals("1")) {
                icon_dui.setVisibility(View.VISIBLE);
            } else {
                icon_dui.setVisibility(View.GONE);
            }
            if (shows.get(i).getCoupon().equals("1")) {
                icon_di.setVisibility(View.VISIBLE);
            } else {
                icon_di.setVisibility(View.GONE);
            }
            String showTime = StringUtil.formatString(shows.get(i).getShowTime());
            // Times arrive as four digits without a colon, e.g. "1930" is reformatted to "19:30";
            // a value that cannot be parsed shows as an empty time.
            try {
                showTime = (new SimpleDateFormat("HH:mm")).format((new SimpleDateFormat("HHmm")).parse(showTime));
            } catch (ParseException e) {
                showTime = "";
            }
            screenTime_textView.setText(showTime);
            screenEdtion_textView.setText(StringUtil.formatString(shows.get(i).getLanguage()) + "/" + StringUtil.formatString(shows.get(i).getEdition()));

            screenPrice_textView.setText("\uffe5" + StringUtil.floatToString(shows.get(i).getUserPrice()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag set above and is checked against the size of
                    // the shows list this listener captured.
                    int i = (int) view.getTag();
                    if (i < shows.size()) {
                        FilmTimeInfo bean = shows.get(i);
                        if (bean != null) {
                            // Cinema data and the full show list are read from commendList at the
                            // row position when the tap happens, not when the row was built.
                            CinemaInfo cinameInfo=new CinemaInfo();
                            cinameInfo.setCinemaId(commendList.get(position).getCinemaId());
                            cinameInfo.setCinemaName(commendList.get(position).getCinemaName());
                            cinameInfo.setCinemaAdd(commendList.get(position).getCinemaAdd());
                            FilmTimeList filmTimeList =new FilmTimeList();
                            filmTimeList.setShowInfo(commendList.get(position).getShows());
                            filmTimeList.setShowDateArray(commendList.get(position).getShowDateArray());
                            filmTimeList.setShowDateDes(commendList.get(position).getShowDateDes());
                            // The seat screen receives the tapped show under "data", the cinema's
                            // show list and dates under "filmtime", and the cinema under
                            // "cinemainfo".
                            Intent intent = new Intent(context, HallSeatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", bean);
                            intent.putExtras(bundle);
                            intent.putExtra("filmtime",filmTimeList);
                            intent.putExtra("cinemainfo",cinameInfo);
                            context.startActivity(intent);
                        }
                    }

                }
            });
        }
        notifyDataSetChanged();
    }

    /**
     * 计算电影院的距离
     *
     * @param longitudeStr
     * @param latitudeStr
     * @param cinameDis_textView
     */
    private void setCinemaListDistance(String longitudeStr, String latitudeStr, TextView cinameDis_textView) {
        // Distance stays 0 unless both a stored location and cinema coordinates are usable; 0
        // later hides the distance text.
        double myLatitude = 0;
        double myLongitude = 0;
        double distance = 0;
        boolean isHaveLocation = true;

        myLongitude = SharedPreferencesUtil.getLocationLongitude(context);
        myLatitude = SharedPreferencesUtil.getLocationLatitude(context);

        // A stored longitude or latitude of 0, or a longitude equal to Double.MIN_VALUE, counts as
        // having no location.
        if (0 != myLongitude && 0 != myLatitude && Double.MIN_VALUE != myLongitude) {
            isHaveLocation = true;
        } else {
            isHaveLocation = false;
        }
        // A coordinate that fails to parse is swallowed here, leaving distance at 0 so the view is
        // hidden.
        try {
            if (isHaveLocation && !StringUtil.isEmpty(longitudeStr)
                    && !StringUtil.isEmpty(latitudeStr)) {
                final double cinemaLatitude = Double.valueOf(latitudeStr); // 纬度
                final double cinemaLongitude = Double.valueOf(longitudeStr); // 经度
                // The result is treated as metres, since it is divided by 1000 below and shown
                // with "km".
                distance = GeoUtil.getDistance(myLatitude, myLongitude, cinemaLatitude, cinemaLongitude);
            }
        } catch (Exception e) {
        }
        // A distance of 0 hides the text view. Other values are divided by 1000 and
        // shown with at most one decimal, e.g. 12345 gives "12.3km". Anything above 100 km hides
        // the view.
        if (0 != distance) {
            if ((distance / 1000 > 100)) {
                cinameDis_textView.setVisibility(View.GONE);
            } else {
                final String distanceString = format.format(distance / 1000);
                String distanceStr = String.valueOf(distanceString);
                cinameDis_textView.setVisibility(View.VISIBLE);
                cinameDis_textView.setText(distanceStr + "km");
            }
        } else {
            cinameDis_textView.setVisibility(View.GONE);
        }
    }

    /**
     * The row index arrives as i and selects the cinema; position is the tapped tab and selects
     * the action.
     */
    @Override
    public void onClick(int position, int i) {
        if (commendList != null && commendList.get(i) != null) {
            // Tabs 0 and 1 take the first and second comma-separated date from showDateArray and
            // reload that day's showtimes for the row.
            if (position == 0) {
                //今天
                getFilmShowTime(i, commendList.get(i).getCinemaId(), filmId, getShowDate(commendList.get(i).getShowDateArray(), position));
            } else if (position == 1) {
                //明天
                getFilmShowTime(i, commendList.get(i).getCinemaId(), filmId, getShowDate(commendList.get(i).getShowDateArray(), position));
            } else if (position == 2) {
                // Tab 2 opens the cinema detail screen for this film, starting on the first show
                // date and passing all dates, with intype set to 1.
                Intent intent = new Intent(context, CinemaDetailActivity.class);
                intent.putExtra("showdate", getShowDate(commendList.get(i).getShowDateArray(), 0));
                intent.putExtra("cinemaid", commendList.get(i).getCinemaId());
                intent.putExtra("filmId", filmId);
                intent.putExtra("filmName", filmName);
                intent.putExtra("intype", 1);
                // Cast to ArrayList because putExtra needs a Serializable; getDateList builds an
                // ArrayList, or returns null for an empty date string.
                intent.putExtra("dateList", (ArrayList) getDateList(commendList.get(i).getShowDateArray()));
                context.startActivity(intent);

            }
        }


    }

    /**
     * 获取放映日期
     *
     * @param showDateArray
     * @param i
     * @return
     */
    private String getShowDate(String showDateArray, int i) {
        // Returns the i-th comma-separated date, e.g. "a,b" with i = 1 gives "b". A string with no
        // comma is returned whole for any i, and null or empty gives "".
        if (!TextUtils.isEmpty(showDateArray)) {
            if (showDateArray.contains(",")) {
                showDateArray = showDateArray.split(",")[i];
            }
        } else {
            showDateArray = "";
        }
        return showDateArray;
    }

    /**
     * 获取日期集合
     *
     * @param showDateArray
     * @return
     */
    private List<String> getDateList(String showDateArray) {
        // Splits the comma-separated dates into a list in order, e.g. "a,b,c" gives [a, b, c]; a
        // single date gives a one-item list and an empty string gives null.
        List<String> dateList = new ArrayList<String>();
        if (!TextUtils.isEmpty(showDateArray)) {
            if (showDateArray.contains(",")) {
                String[] shaowDateArray = showDateArray.split(",");
                for (int i = 0; i < shaowDateArray.length; i++) {
                    dateList.add(shaowDateArray[i]);
                }
            } else {
                dateList.add(showDateArray);
            }
        } else {
            dateList = null;
        }
        return dateList;
    }


    /**
     * Fetches showtimes for one cinema, film and date, then redraws the showtime rows of the row
     * at positions.
     */
    private  void  getFilmShowTime( final int positions,String cinemaId, String filmId, String showDate){
        // The no-network toast is also shown when the cinema or film id is empty, and no request
        // is sent.
        if (!DeviceInfo.isNetAvailable(context)||TextUtils.isEmpty(cinemaId)||TextUtils.isEmpty(filmId)) {
            ToastUtil.showToast(context, context.getString(R.string.no_net), 2000);
            return;
        }
        MainApplication.getRequestUtil().getFilmShowTime(context, cinemaId, filmId, showDate, new FastJsonTextHttpRespons<FilmTimeList>(FilmTimeList.class) {
            @Override
            public void onSuccess(int responseCode, FilmTimeList showList) {
                // Rows are redrawn only for HTTP 200 with result "0" and a non-null show list; any
                // other reply leaves the row as it was.
                if (HttpURLConnection.HTTP_OK == responseCode) {
					/*正常返回*/
                    if (showList!=null&&"0".equals(showList.getResult())) {
                        /*正确的数据*/
                        if (showList.getShowInfo() != null) {
                            // Relies on getView having stored a view for this position in
                            // viewArray.
                            LinearLayout l= (LinearLayout) viewArray.get(positions).findViewById(R.id.screen_linearlayout);
                            updateData(l, showList.getShowInfo(), positions);
                        }
                    }
                }
            }

            // Failures and completion need no handling; the current showtime rows stay on screen.
            @Override
            public void onFailure(int responseCode, Throwable throwable) {
            }

            @Override
            public void onFinish() {

            }
        });


    }


}
