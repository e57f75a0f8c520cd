/*
 * Shows a list of showtimes, one row per ShowTimeInfo, with poster, film name, a remaining-time
 * label, show time, distance, hall, cinema and price. Tapping a row's content opens
 * HallSeatActivity with the showtime and a CinemaInfo built from it. A Handler tick every 60
 * seconds lowers each row's leftTime and rebinds every row, so the labels and the TimeUpListener
 * call both come from bindLeftTime. The constructor starts the tick chain, and the RecyclerView
 * attach callbacks clear and restart it, so at most one tick is pending at a time.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.HallSeatActivity;
import com.welratec.film.R;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.ShowTimeInfo;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.RoundImageView;
import com.welratec.film.view.SpecifiedTextsNormal;

import java.text.NumberFormat;
import java.util.List;

public class NearFilmRecyclerAdapter extends RecyclerView.Adapter<NearFilmRecyclerAdapter.ItemViewHolder> {
    private final String dataKey = "data";
    private final String cinemaInfoKey = "cinemainfo";
    private final String isFromNearPageKey = "isFromNearPage";
    private Context context;
    public List<ShowTimeInfo> showTimes;
    private NumberFormat numberFormat;
    /**
     * Each tick lowers every leftTime by one and rebinds all rows, so leftTime counts minutes.
     * Each tick schedules the next one. The chain stops when the RecyclerView leaves the window or
     * drops this adapter, and starts again when it is attached again. Empty leftTime values are
     * skipped; every other leftTime must parse as an int here, and a non-numeric value throws.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for(int i = 0; i < showTimes.size(); i++){
                if(StringUtils.isEmpty(showTimes.get(i).getLeftTime())){
                    continue;
                }
                // The value is rewritten as a string, e.g. "90" becomes "89". After enough ticks
                // it reaches "0" and then goes negative, which bindLeftTime shows as "超时".
                showTimes.get(i).setLeftTime(String.valueOf(Integer.valueOf(showTimes.get(i).getLeftTime()) - 1));
            }
            notifyDataSetChanged();
            refreshHandler.sendEmptyMessageDelayed(0,60000);
        }
    };

    public NearFilmRecyclerAdapter(Context context,List<ShowTimeInfo> showTimes){
        this.context = context;
        this.showTimes = showTimes;
        numberFormat = NumberFormat.getInstance();
        // This tick is posted before any RecyclerView is attached. The attach paths below remove
        // this pending message before posting their own, so two chains never run side by side.
        refreshHandler.sendEmptyMessageDelayed(0,60000);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film_near, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return showTimes != null ? showTimes.size() : 0;
    }

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing first keeps a single pending tick, since the chain may already be running
            // from the constructor or an earlier attach.
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0,60000);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            refreshHandler.removeMessages(0);
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
        // A RecyclerView that is already in a window will not fire onViewAttachedToWindow for a
        // listener added now, so the tick is restarted here directly.
        if(recyclerView.getWindowToken() != null){
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0,60000);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        refreshHandler.removeMessages(0);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(showTimes.get(position),holder,position);
    }
    //更新
    public void setShowTimes(List<ShowTimeInfo> showTimes) {
        // Replaces the list and rebinds all rows. The pending tick keeps its schedule and will
        // decrement the new list's entries.
        this.showTimes = showTimes;
        notifyDataSetChanged();
    }

    private void bindItem(final ShowTimeInfo item,ItemViewHolder holder,int position){
        holder.rivFilmPic.setRectAdius(DensityUtils.dip2px(context, 2.0f));
        ImageLoader2.displayImage(context,item.getPicture(),holder.rivFilmPic);
        holder.tvFilmName.setText(item.getFilmName());
        bindLeftTime(item.getLeftTime(),holder);
        bindShowTime(item.getShowTime(), holder);
        bindDistance(item.getDistance(), holder);
        holder.tvFilmType.setText(item.getHallName());
        holder.tvCinermaName.setText(item.getCinemaName());
        String price;
        // An empty userPrice shows as "¥0". Otherwise, for "35", allStr is "¥35", and the "35"
        // part is passed to setSpecifiedText with the given color and dimension resources.
        if(StringUtils.isEmpty(item.getUserPrice())){
            price = "0";
        }else{
            price = item.getUserPrice();
        }
        String allStr = "¥" + price;
        holder.tvFilmPrice.setSpecifiedText(allStr,price,context.getResources().getColor(R.color.acti_date_text),context.getResources().getDimension(R.dimen.recommend_4));
        // Hides the divider only under the last row, e.g. at position 4 when there are 5 rows. The
        // else branch restores it on a reused holder.
        if(position + 1 == getItemCount()){
            holder.lineBottom.setVisibility(View.GONE);
        }else{
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
        // The lambda captures the item from this bind, so a tap opens the showtime the row last
        // showed.
        holder.llContent.setOnClickListener(view -> startHallSeatActivity(item,view));
    }

    /**
     * The showtime goes in under "data", its cinema fields (copied by toCinemaInfo) go under
     * "cinemainfo", and the boolean "isFromNearPage" extra is set to true.
     */
    private void startHallSeatActivity(ShowTimeInfo info,View view){
        Intent mIntent = new Intent(context, HallSeatActivity.class);
        Bundle bundle = new Bundle();
        CinemaInfo cinemaInfo = toCinemaInfo(info);
        bundle.putSerializable(dataKey, info);
        bundle.putSerializable(cinemaInfoKey, cinemaInfo);
        mIntent.putExtras(bundle);
        mIntent.putExtra(isFromNearPageKey, true);
        context.startActivity(mIntent);
    }

    /**
     * Copies the twelve cinema fields carried on the showtime into a new CinemaInfo. No other
     * CinemaInfo field is set.
     */
    private CinemaInfo toCinemaInfo(ShowTimeInfo info) {
        CinemaInfo cinemaInfo = new CinemaInfo();
        cinemaInfo.setCinemaId(info.getCinemaId());
        cinemaInfo.setCinemaName(info.getCinemaName());
        cinemaInfo.setSubstation(info.getSubstation());
        cinemaInfo.setSubwayLines(info.getSubwayLines());
        cinemaInfo.setCinemaAdd(info.getCinemaAdd());
        cinemaInfo.setLatitude(info.getLatitude());
        cinemaInfo.setLongitude(info.getLongitude());
        cinemaInfo.setCinemaTraffic(info.getCinemaTraffic());
        cinemaInfo.setThreedGlasses(info.getThreedGlasses());
        cinemaInfo.setPark(info.getPark());
        cinemaInfo.setEat(info.getEat());
        cinemaInfo.setShop(info.getShop());
        return cinemaInfo;
    }

    /**
     * leftTime counts minutes. "135" shows "2小时15分钟", "120" shows "2小时" because a zero minute part
     * is dropped, "45" shows "45分钟", and 0 or less shows "超时". An empty value leaves the label
     * empty.
     */
    private void bindLeftTime(String leftTime,ItemViewHolder holder){
        StringBuilder sb = new StringBuilder();
        if(!StringUtils.isEmpty(leftTime)){
            int time = Integer.valueOf(leftTime);
            if(time < 1){
                // This runs on every bind of an expired row, including each tick's rebind, and has
                // no null check. setTimeUpListener must be called before such a row binds.
                timeUpListener.onTimeUp();  //时间结束的回调
            }
            if(time > 0){
                if((time / 60) > 0){
                    sb.append(time / 60).append("小时");
                }
                if((time % 60) != 0){
                    sb.append(time % 60).append("分钟");
                }
            }else{
                sb.append("超时");
            }
        }
        holder.tvAlsoTime.setText(sb.toString());
    }

    private void bindShowTime(String showTime,ItemViewHolder holder){
        if(showTime == null){
            holder.tvFilmTime.setText("");
        }else{
            holder.tvFilmTime.setText(showTime);
        }
    }

    private void bindDistance(String distance,ItemViewHolder holder){
        // distance must be a numeric string; Double.valueOf throws on null or on text.
        // numberFormat uses the default locale, so it may add grouping separators and keeps at
        // most three fraction digits before StringUtils.formatDecimal gets the string. Dividing by
        // 1.0 leaves the value unchanged, and "km" is appended.
        double dis = Double.valueOf(distance);
        String disStr = String.valueOf(numberFormat.format(dis/1.0));
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.formatDecimal(2, disStr)).append("km");
        holder.tvFilmDistance.setText(sb.toString());
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.riv_film_pic) RoundImageView rivFilmPic;
        @Bind(R.id.tv_film_name) TextView tvFilmName;
        @Bind(R.id.tv_also_time) TextView tvAlsoTime;
        @Bind(R.id.tv_film_time) TextView tvFilmTime;
        @Bind(R.id.tv_film_type) TextView tvFilmType;
        @Bind(R.id.ll_film_content) LinearLayout llFilmContent;
        @Bind(R.id.tv_cinerma_name) TextView tvCinermaName;
        @Bind(R.id.tv_film_distance) TextView tvFilmDistance;
        @Bind(R.id.tv_film_price) SpecifiedTextsNormal tvFilmPrice;
        @Bind(R.id.tv_now_pay) TextView tvNowPay;
        @Bind(R.id.line_bottom) View lineBottom;
        @Bind(R.id.ll_content) LinearLayout llContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //电影倒计时结束监听回调
    TimeUpListener timeUpListener;

    public void setTimeUpListener(TimeUpListener timeUpListener){
        this.timeUpListener = timeUpListener;
    }

    /**
     * Notified from bindLeftTime whenever a row with a leftTime below 1 is bound.
     */
    public interface TimeUpListener{
        void onTimeUp();
    }
}
