/*
 * Plays a "like" animation on a single image: it is tilted and dropped at once, then after 100 ms
 * it floats up while fading out over one second. About one second after the rise starts,
 * OnLoveFinishMove is notified. The image's natural size is measured once when the view is built
 * and used for the pivot and the rise distance.
 */
package com.welratec.film.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welratec.film.R;
import com.welratec.film.util.PixelUtil;

/**
 * 类名称：点赞的View
 */

public class ZambiaLoveView extends RelativeLayout {

    /**
     * The listener must be set before like() is called, because the delayed callback invokes it
     * without a null check.
     */
    public OnLoveFinishMove getOnLoveFinishMove() {
        return onLoveFinishMove;
    }

    public void setOnLoveFinishMove(OnLoveFinishMove onLoveFinishMove) {
        this.onLoveFinishMove = onLoveFinishMove;
    }

    private OnLoveFinishMove onLoveFinishMove;
    private ImageView like_imageView;
    private int width_l;
    private int height_l;

    public ZambiaLoveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ZambiaLoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZambiaLoveView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        inflate(context, R.layout.zambia_love, this);
        like_imageView = (ImageView) findViewById(R.id.like);
        // The view has not been laid out yet, so an UNSPECIFIED measure gives the image's natural
        // size.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        like_imageView.measure(w, h);
        width_l = like_imageView.getMeasuredWidth();
        height_l = like_imageView.getMeasuredHeight();
    }

    public void like(Context context) {
        // Pivot is just left of the horizontal center, using integer division; for a width of 60
        // it is 25.
        like_imageView.setPivotX(width_l / 2 - 5);
        // A 1 ms duration makes the tilt and the 20 px drop effectively instant.
        ObjectAnimator.ofFloat(like_imageView, "rotation", new float[]{0, -25}).setDuration(1).start();
        ObjectAnimator.ofFloat(like_imageView, "translationY", new float[]{20}).setDuration(1).start();

        // new Handler() binds to the calling thread's Looper, so like() must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The rise goes from the current translation (20) to minus the image height plus
                // 40 dp.
                ObjectAnimator.ofFloat(like_imageView, "translationY", new float[]{-(height_l - PixelUtil.dp2px(40f))}).setDuration(1000).start();
                ObjectAnimator.ofFloat(like_imageView, "alpha", new float[]{1, 0}).setDuration(1000).start();
                // Scheduled as the rise starts, so the callback fires about when the 1000 ms
                // animations end, roughly 1.1 s after like().
                onFinish();
            }
        },100);
    }

    private void onFinish(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               onLoveFinishMove.onLoveFinishMove();
            }
        },1000);
    }

    public interface OnLoveFinishMove {
        void onLoveFinishMove();
    }
}
