/*
 * Tab container that draws a thin coloured bar at its bottom centre and shows it only while
 * selected. Constructors read the bar colour from XML attributes first and then build the bar, so
 * bindAttr must run before init.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.welratec.film.R;

public class StatusTabLayout extends FrameLayout{
    private int lineColorResourceId;
    private View lineView;
    private boolean isSelected;

    public StatusTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindAttr(context, attrs);
        init();
    }

    public StatusTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusTabLayout(Context context) {
        this(context, null);
    }

    private void bindAttr(Context context, AttributeSet attrs){
        if(attrs != null){
            // Reads the first attribute of the Line styleable as a colour resource id, falling
            // back to red, and recycles the array afterwards.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Line);
            lineColorResourceId = typedArray.getResourceId(0, R.color.red);
            typedArray.recycle();
        }else{
            lineColorResourceId = R.color.red;

        }

    }

    private void init(){
        lineView = new View(getContext());

        LayoutParams lLayoutParams = new FrameLayout.LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        lineView.setBackgroundResource(lineColorResourceId);
        // Height is in raw pixels, not dp, so the bar's thickness varies with screen density.
        lLayoutParams.height = 5;
        addView(lineView, lLayoutParams);

        setSelectStatus(false);
    }


    public void setSelectStatus(boolean selected){
        setSelected(selected);
        // INVISIBLE rather than GONE keeps the bar's space, so the tab's height does not change
        // when selection changes.
        lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        isSelected = selected;
    }

    /**
     * Returns the flag kept by setSelectStatus, which also sets the framework's selected state so
     * state-based drawables match.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

}
