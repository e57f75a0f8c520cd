/*
 * Shows an order countdown at the top of the screen and keeps it going across activities by saving
 * the remaining time to shared preferences on every tick. Subclasses call initCountDown after
 * their layout is set. onResume then restarts the countdown from the saved time. When it ends, the
 * saved time becomes -1, isOrderTimeOver is set and a dialog that cannot be dismissed finishes the
 * activity with result code 103.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.view.CountdownView;

/**
 * Activity 上部计时特殊处理
 */
public class OrderRelevantActivity extends BaseActivity implements CountdownView.OnCountdownEndListener,CountdownView.OnCountdownTickListener{

    public static final String TAG = "OrderRelevantActivity";
    // 订单倒计时布局
    public CountdownView countdownview;
    // 记录订单是否未处理而超时退出的情况
    public boolean isOrderTimeOver;
    // 记录对话框已经弹出
    public boolean isDialogShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 初始化倒计时View
     */
    public void initCountDown(){
        // This must run before onResume, since onResume does nothing while countdownview is null;
        // only the end listener is set here, and the tick listener is attached in onResume.
        countdownview = (CountdownView) findViewById(R.id.cv_countdownView);
        countdownview.setOnCountdownEndListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(!isOrderTimeOver){
            if(countdownview != null){
                long saveOrderTime=SharedPreferencesUtil.getOrderTime(this);
                countdownview.setmCountdownTickListener(this);
                // A stored 0 is treated as no saved time and becomes 15*60*1000 = 900000 ms, which
                // is 15 minutes. -1 is the expired marker written by onEnd, so an expired order
                // never restarts.
                saveOrderTime=saveOrderTime==0? 15*60*1000: saveOrderTime;
                if(saveOrderTime!=-1){
                    countdownview.start(saveOrderTime);
                }
            }
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Because the marker is stored, later onResume calls in any activity that reads the same
        // preference skip restarting the countdown.
        SharedPreferencesUtil.saveOrderTime(this, -1);
        isOrderTimeOver = true;
        showDialog();
    }

    /**
     * 弹出距离时间结束对话框
     */
    public void showDialog(){
        if(isOrderTimeOver){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.order_overtime)).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isDialogShow=true;
                    dialog.dismiss();
                    Intent intent = new Intent();
                    setResult(103,intent);
                    finish();
                }
            });
            AlertDialog dialog=builder.create();
            // With both outside touch and back disabled, the button is the only way out, so the
            // caller always gets result 103 before the activity finishes.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTick(long finishTime) {
        // The remaining milliseconds are saved on each tick, so the next onResume, here or in
        // another subclass, continues from that point.
        SharedPreferencesUtil.saveOrderTime(this, finishTime);
    }
}
