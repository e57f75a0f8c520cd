/*
 * Feeds a list of activities into a ListView, drawing the first three rows with a banner layout
 * and every later row with a square-picture layout. getView inflates the matching layout the first
 * time, caches its child views in a HodlerView stored as the row's tag, then fills in the title,
 * date range, PNumber text, meeting star and a day countdown from the ActivityInfo at that
 * position. While an activity has not started, the countdown counts days to its begin date;
 * otherwise it counts days to its end date. setWidth must be called before rows past the third are
 * first inflated, because their picture frame uses that width as both width and height.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welratec.film.R;
import com.welratec.film.entity.ActivityInfo;
import com.welratec.film.util.BitmapFillet;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.SpecifiedTexts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityAdapter extends BaseAdapter{

    private String pNumber;

    private LayoutInflater mInflater = null;
    private List<ActivityInfo> data;
    /**
     * Formatted with the begin and end dates after both pass through forMatTime.
     */
    private String activityTime;
    /**
     * Formatted with the day count. date_before is used before the activity starts and date_remain
     * once it has started.
     */
    private String date_before;
    private String date_remain;
    private Context mContext;
    /**
     * Side length for the square picture frame of normal rows. It is 0 until setWidth is called,
     * and it is read only when a normal row is inflated.
     */
    private int width;
    /**
     * View type ids returned by getItemViewType. They must stay below the 2 returned by
     * getViewTypeCount.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LONG = 1;
    /**
     * Holder of the row currently being bound, one field per layout kind. It is reassigned on
     * every getView call of that kind, so only the call in progress may rely on it.
     */
    private HodlerView hodler;
    private HodlerView hodlerLong;

    public ActivityAdapter(Context context, List<ActivityInfo> data) {
        this.data=data;
        mContext = context;
        mInflater=LayoutInflater.from(context);

        activityTime = context.getResources().getString(R.string.activity_time);
        date_before = context.getResources().getString(R.string.date_before);
        date_remain = context.getResources().getString(R.string.date_remain);
    };

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setData(List<ActivityInfo> data){
        this.data = data;
    };

    public List<ActivityInfo> getData(){
        return this.data;
    };

    public void addData(List<ActivityInfo> data){
        // Appends to the held list in place, so that list must support addAll. The ListView
        // refreshes only after the caller notifies the adapter.
        this.data.addAll(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same threshold of 3 as getView, so a recycled convertView passed in for a
        // position carries the holder that matches its layout. Position 2 gives TYPE_LONG and
        // position 3 gives TYPE_NORMAL.
        return position < 3 ? TYPE_LONG : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ActivityInfo actInfo = data.get(position);
        String is_meeting = actInfo.getIsmeeting();

        if (convertView == null) {
            // A new row picks its layout by position: the banner layout for positions 0 to 2, the
            // normal layout after that.
            if (position < 3) {
                hodlerLong = new HodlerView();
                convertView = mInflater.inflate(R.layout.activity_list_itembanner, null);
                hodlerLong.titleTv = (TextView) convertView.findViewById(R.id.acti_title_tv);
                hodlerLong.timeTv = (TextView) convertView.findViewById(R.id.acti_time_textview);
                hodlerLong.pNumberTv = (TextView) convertView.findViewById(R.id.acti_pnumber_textview);
                hodlerLong.imageView = (ImageView) convertView.findViewById(R.id.activity_imageview);
                hodlerLong.picHidelay = (LinearLayout) convertView.findViewById(R.id.activity_end_lay);
                hodlerLong.date_rem = (SpecifiedTexts) convertView.findViewById(R.id.acti_date_textview);
                hodlerLong.star = (TextView) convertView.findViewById(R.id.activity_star);
                // Sets the star background's alpha to 229 out of 255.
                hodlerLong.star.getBackground().setAlpha(229);

                hodlerLong.pic_frameLayout = (FrameLayout) convertView.findViewById(R.id.rl_pic);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hodlerLong.pic_frameLayout.getLayoutParams();
                hodlerLong.pic_frameLayout.setLayoutParams(layoutParams);

                hodlerLong.space_top_view = convertView.findViewById(R.id.space_top_view);
                convertView.setTag(hodlerLong);
            } else {
                hodler = new HodlerView();
                convertView = mInflater.inflate(R.layout.activity_list_item, null);
                hodler.titleTv = (TextView) convertView.findViewById(R.id.acti_title_tv);
                hodler.timeTv = (TextView) convertView.findViewById(R.id.acti_time_textview);
                hodler.pNumberTv = (TextView) convertView.findViewById(R.id.acti_pnumber_textview);
                hodler.imageView = (ImageView) convertView.findViewById(R.id.activity_imageview);
                hodler.picHidelay = (LinearLayout) convertView.findViewById(R.id.activity_end_lay);
                hodler.date_rem = (SpecifiedTexts) convertView.findViewById(R.id.acti_date_textview);
                hodler.star = (TextView) convertView.findViewById(R.id.acti_star_tv);

                hodler.pic_frameLayout = (FrameLayout) convertView.findViewById(R.id.rl_pic);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hodler.pic_frameLayout.getLayoutParams();
                // Normal rows get a square frame whose side is the width from setWidth; with a
                // width of 300 the frame becomes 300 by 300.
                layoutParams.width = width;
                layoutParams.height = width;
                hodler.pic_frameLayout.setLayoutParams(layoutParams);

                convertView.setTag(hodler);
            }

        } else {
            // A recycled row already holds its holder as the tag. The cast relies on
            // getItemViewType having matched the row's layout to this position.
            if (position < 3) {
                hodlerLong = (HodlerView) convertView.getTag();
            }else{
                hodler = (HodlerView) convertView.getTag();
            }
        }

        // Only the first banner row shows the top spacer. Banner rows 1 and 2 hide it, and normal
        // rows have none.
        if (position == 0){
            hodlerLong.space_top_view.setVisibility(View.VISIBLE);
        }else if (position < 3){
            hodlerLong.space_top_view.setVisibility(View.GONE);
        }


        if (actInfo != null ) {

            if (position < 3) {

                // The star shows only when ismeeting is exactly "y". A null or any other value
                // hides it, so a recycled row does not keep an earlier star.
                if (is_meeting != null && is_meeting.equals("y")) {
                    hodlerLong.star.setVisibility(View.VISIBLE);
                } else {
                    hodlerLong.star.setVisibility(View.GONE);
                }
                String title = actInfo.getTitle();
                // A null title skips setText, so the view keeps the text it already had.
                if (title != null) {
                    hodlerLong.titleTv.setText(title);
                }
                // forMatTime turns yyyy-MM-dd HH:mm:ss text into yyyy/MM/dd; text it cannot parse
                // is shown as it is.
                String time = String.format(activityTime, forMatTime(actInfo.getBegindate()),forMatTime(actInfo.getEnddate()));
                hodlerLong.timeTv.setText(time);

                String pn = actInfo.getPNumber();
                hodlerLong.pNumberTv.setText(pn);

                // judgeDateIsAfter on the begin date picks the branch. When true, the gap from
                // DateUtil.getDateDay() to the begin date is shown; otherwise the gap to the end
                // date. setSpecifiedTextsColor receives the day-count string separately from the
                // full text, with a colour and a dimension resource.
                if (DateUtil.judgeDateIsAfter(actInfo.getBegindate())) {//未开始天数
                    String date = String.valueOf(DateUtil.getGapCount(DateUtil.getDateDay(),actInfo.getBegindate()));
                    String text = String.format(date_before, date);//距离开始还有
                    hodlerLong.date_rem.setSpecifiedTextsColor(text, date, mContext.getResources().getColor(R.color.acti_date_text), mContext.getResources().getDimension(R.dimen.activity_date_textview));
                }else {//进行中天数
                    String date = String.valueOf(DateUtil.getGapCount(DateUtil.getDateDay(),actInfo.getEnddate()));
                    String text =String.format(date_remain, date);//距离结束还有
                    hodlerLong.date_rem.setSpecifiedTextsColor(text, date, mContext.getResources().getColor(R.color.acti_date_text), mContext.getResources().getDimension(R.dimen.activity_date_textview));
                }

                // Banner rows load the long picture and get no corner rounding.
                ImageLoader.getInstance().displayImage(StringUtil.formatString(actInfo.getPicturelong()), hodlerLong.imageView, DisplayImageOptionsUtil.getImageOptions());

            } else {

                String title = actInfo.getTitle();
                if (is_meeting != null && is_meeting.equals("y")) {
                    hodler.star.setVisibility(View.VISIBLE);
                } else {
                    hodler.star.setVisibility(View.GONE);
                }
                if (title != null) {
                    hodler.titleTv.setText(title);
                }
                String time = String.format(activityTime, forMatTime(actInfo.getBegindate()),forMatTime(actInfo.getEnddate()));
                hodler.timeTv.setText(time);

                String pn = actInfo.getPNumber();
                hodler.pNumberTv.setText(pn);

                if (DateUtil.judgeDateIsAfter(actInfo.getBegindate())) {//未开始天数
                    String date = String.valueOf(DateUtil.getGapCount(DateUtil.getDateDay(),actInfo.getBegindate()));
                    String text = String.format(date_before, date);//距离开始还有
                    hodler.date_rem.setSpecifiedTextsColor(text, date, mContext.getResources().getColor(R.color.acti_date_text), mContext.getResources().getDimension(R.dimen.activity_date_textview));
                }else {//进行中天数
                    String date = String.valueOf(DateUtil.getGapCount(DateUtil.getDateDay(),actInfo.getEnddate()));
                    String text =String.format(date_remain, date);//距离结束还有
                    hodler.date_rem.setSpecifiedTextsColor(text, date, mContext.getResources().getColor(R.color.acti_date_text), mContext.getResources().getDimension(R.dimen.activity_date_textview));
                }

                // Other rows show the picture through ImageLoader and, once it has loaded, round
                // its corners with BitmapFillet. A null result keeps the plain picture.
                ImageLoader.getInstance().displayImage(StringUtil.formatString(actInfo.getPicture()), hodler.imageView, DisplayImageOptionsUtil.getImageOptions(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        Bitmap bitmap = BitmapFillet.fillet(747120, loadedImage, 10);
                        if (bitmap != null) {
                            ((ImageView) view).setImageBitmap(bitmap);
                        }
                    }
                });
            }


        }
        return convertView;
    }


    /**
     * Caches one row's child views for either layout, so a recycled row skips the findViewById
     * lookups.
     */
    private class HodlerView{
        TextView titleTv;
        TextView timeTv;
        TextView pNumberTv;
        ImageView imageView;
        LinearLayout picHidelay;
        SpecifiedTexts date_rem;
        TextView star;
        FrameLayout pic_frameLayout;
        /**
         * Set only for banner rows; it stays null in holders for normal rows.
         */
        public View space_top_view;
    }

    /**
     * Parses the input with the first pattern and re-formats it with the second. Any failure,
     * including null input, returns the input unchanged. Example: text in the form yyyy-MM-dd
     * HH:mm:ss comes back as yyyy/MM/dd with the time dropped.
     */
    private String forMatTime(String dateTime){
        String time = "";
        try{
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf1.parse(dateTime);
            SimpleDateFormat sdf2= new SimpleDateFormat("yyyy/MM/dd");
            time = sdf2.format(date);
        }catch (Exception e){
            time = dateTime;
        }
        return time;
    }
}
