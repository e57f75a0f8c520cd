/*
 * Plays an "unlike" animation in which two image halves tilt apart, and reports the end through
 * OnFinishMove. At construction both halves are measured at their natural size, and the right half
 * is shifted left by 32% of the left half's width so that the two overlap. unlike() shows the
 * container, sets each half's pivot at its bottom edge near the inner side, and rotates the halves
 * 20 degrees in opposite directions over one second. OnFinishMove is called one second after
 * unlike() starts.
 */
package com.welratec.film.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welratec.film.R;

/**
 * 类名称：点踩的View
 */
public class ZambiaView extends RelativeLayout {

    public OnFinishMove getOnFinishMove() {
        return onFinishMove;
    }

    /**
     * The listener must be set before unlike() is called, because onFinish invokes it without a
     * null check.
     */
    public void setOnFinishMove(OnFinishMove onFinishMove) {
        this.onFinishMove = onFinishMove;
    }

    private ImageView unlike_l_imageView;
    private ImageView unlike_r_imageView;
    private RelativeLayout unLike_layout;
    private int width_l_un;
    private int height_l_un;
    private int height_r_un;
    private OnFinishMove onFinishMove;

    public ZambiaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ZambiaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZambiaView(Context context) {
        this(context, null);
    }


    public void unlike(Context context) {
        // Looks up the same container as unLike_layout and makes it visible before the halves
        // rotate.
        findViewById(R.id.unlike).setVisibility(View.VISIBLE);
        // The left half pivots 12 px in from its bottom-right corner and the right half 10 px in
        // from its bottom-left corner, so the halves open outward from the seam; for a left width
        // of 100 the pivot x is 88.
        unlike_l_imageView.setPivotX(width_l_un - 12);
        unlike_l_imageView.setPivotY(height_l_un);
        unlike_r_imageView.setPivotX(10);
        unlike_r_imageView.setPivotY(height_r_un);
        ObjectAnimator.ofFloat(unlike_l_imageView, "rotation", new float[]{0, -20}).setDuration(1000).start();
        ObjectAnimator.ofFloat(unlike_r_imageView, "rotation", new float[]{0, 20}).setDuration(1000).start();
        onFinish();
    }

    private void initView(Context context) {
        inflate(context, R.layout.zambia_item, this);
        unlike_l_imageView = (ImageView) findViewById(R.id.unlike_l);
        unlike_r_imageView = (ImageView) findViewById(R.id.unlike_r);
        unLike_layout = (RelativeLayout) findViewById(R.id.unlike);
        // UNSPECIFIED specs give the images' natural sizes before any layout has run.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        unlike_l_imageView.measure(w, h);
        unlike_r_imageView.measure(w, h);
        width_l_un = unlike_l_imageView.getMeasuredWidth();
        height_l_un = unlike_l_imageView.getMeasuredHeight();
        height_r_un = unlike_r_imageView.getMeasuredHeight();
        // A 1 ms animation applies the overlap at once; for a left width of 100 the right half
        // moves 32 px to the left.
        ObjectAnimator.ofFloat(unlike_r_imageView, "translationX", new float[]{-width_l_un * 0.32f}).setDuration(1).start();
    }


    private void onFinish() {
        // The callback is posted on the calling thread's Looper and fires as the 1000 ms rotations
        // finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onFinishMove.onFinishMove();
            }
        }, 1000);
    }

    public interface OnFinishMove {
        void onFinishMove();
    }

}
