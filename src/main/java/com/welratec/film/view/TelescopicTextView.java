/*
 * Shows a block of text that collapses to three lines with an ellipsis and expands to full height
 * when the arrow is tapped. setDesc and onClick only clear the flag and request a layout; the next
 * onLayout decides what to do and posts InnerRunnable, which switches between the collapsed and
 * expanded state outside the layout pass. If the text fits in three lines on the first evaluated
 * layout, the arrow is hidden and the state becomes COLLAPSIBLE_STATE_NONE.
 */
package com.welratec.film.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;

/**
 * description:可伸缩TextView
 */
public class TelescopicTextView extends LinearLayout implements View.OnClickListener {

    private ImageView arrow_imageView;
    private TextView telescopic_textView;

    private static final int DEFAULT_MAX_LINE_COUNT = 3;
    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;

    /**
     * Set to true by the first evaluated layout and never cleared, so the "fits in three lines"
     * check can only succeed on that first pass.
     */
    private boolean isMareThanThree;

    /**
     * When true, onLayout returns early; this stops the runnable's own line change from triggering
     * another toggle.
     */
    private boolean flag;

    private InnerRunnable runnable = new InnerRunnable();

    public TelescopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view= inflate(context, R.layout.telescopic_text,this);
        telescopic_textView = (TextView)view.findViewById(R.id.introduce_text);
        arrow_imageView = (ImageView)view.findViewById(R.id.arrow);
        arrow_imageView.setOnClickListener(this);
    }

    public TelescopicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TelescopicTextView(Context context) {
        this(context, null);
    }


    private int mState;

    /**
     * Setting the state to COLLAPSIBLE_STATE_SPREAD means the runnable posted by the next layout
     * collapses the text to three lines.
     */
    public final void setDesc(CharSequence text, TextView.BufferType type) {
        telescopic_textView.setText(text, type);
        mState = COLLAPSIBLE_STATE_SPREAD;
        flag = false;
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Clearing the flag lets the requested layout post the runnable again, which toggles the
        // state.
        flag = false;
        // From collapsed the arrow turns to -180 degrees as the text expands; from expanded it
        // turns back to 0 as the text collapses.
        if(mState == COLLAPSIBLE_STATE_SHRINKUP){
            ObjectAnimator.ofFloat(arrow_imageView, View.ROTATION, new float[] { -180.0f }).setDuration(600).start();
        }else if(mState == COLLAPSIBLE_STATE_SPREAD){
            ObjectAnimator.ofFloat(arrow_imageView, View.ROTATION, new float[] { 0f }).setDuration(600).start();
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (flag) {
            return;
        }
        flag = true;
        // On later passes isMareThanThree is true, so control always goes to the else branch and
        // toggles the state.
        if (telescopic_textView.getLineCount() <= DEFAULT_MAX_LINE_COUNT && !isMareThanThree) {
            mState = COLLAPSIBLE_STATE_NONE;
            arrow_imageView.setVisibility(View.GONE);
            telescopic_textView.setMaxLines(4);
            isMareThanThree = true;
        } else {
            isMareThanThree = true;
            // Posting runs the max-lines change after this layout pass rather than inside it.
            post(runnable);
        }
    }

    class InnerRunnable implements Runnable {
        @Override
        public void run() {
            // Expanded becomes collapsed (three lines, ellipsis) and collapsed becomes expanded
            // (unlimited lines); COLLAPSIBLE_STATE_NONE matches neither branch and is left
            // unchanged.
            if(mState == COLLAPSIBLE_STATE_SPREAD) {
                telescopic_textView.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                telescopic_textView.setEllipsize(TextUtils.TruncateAt.END);
                arrow_imageView.setVisibility(View.VISIBLE);
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            } else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                telescopic_textView.setMaxLines(Integer.MAX_VALUE);
                telescopic_textView.setEllipsize(TextUtils.TruncateAt.END);
                arrow_imageView.setVisibility(View.VISIBLE);
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
        }
    }
}
