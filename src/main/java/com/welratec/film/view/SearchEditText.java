/*
 * An EditText that, while empty and unfocused, paints its own hint text and a search icon as one
 * centred group in place of the normal hint. In any other state it shows a left search icon and a
 * right clear icon as compound drawables. Focus changes and text edits both go through
 * setLeftAndRightIconVisibility, which reads the shared focused flag and the current text to
 * decide which icons are attached. Lifting a finger over the right icon area clears the text. The
 * icons and hint text are captured once in init.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welratec.film.R;

public class SearchEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private static final String TAG = SearchEditText.class.getSimpleName();

    /**
     * Holds the last focus state reported to onFocusChange; onDraw and onTextChanged read it
     * because they don't receive focus themselves.
     */
    private boolean focused;
    private Drawable searchDrawable;
    private Drawable clearDrawable;
    /**
     * Hint captured at construction; onDraw blanks the real hint while it paints its own, so this
     * copy is what gets painted and later restored.
     */
    private String hintText;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // 获取EditText的DrawableLeft
        searchDrawable = getCompoundDrawables()[0];
        // Falls back to the bundled search icon when the layout sets no left drawable; the right
        // icon below gets the same fallback.
        if (searchDrawable == null) {
            searchDrawable = getResources().getDrawable(R.drawable.search_icon_02);
        }
        // 必须设置大小，否则不显示
        searchDrawable.setBounds(0, 0, searchDrawable.getIntrinsicWidth(), searchDrawable.getIntrinsicHeight());

        // 获取EditText的DrawableRight
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.search_cancel_main);
        }
        // 必须设置大小，否则不显示
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // Expects a hint from the layout attributes, since getHint() is dereferenced directly.
        hintText = getHint().toString();

        // Called with false so that, with no text yet, both compound icons are removed and only
        // the icon painted by onDraw is shown.
        setLeftAndRightIconVisibility(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        /**
         * 设置编辑框内容居中
         */
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The custom painting applies only when the field is empty and unfocused; otherwise the
        // real hint and the compound drawables are shown.
        if (TextUtils.isEmpty(getText().toString()) && !focused) {
            // The save is paired with restore below, so the translate doesn't offset later
            // drawing.
            canvas.save();

            final Paint paint = getPaint();

            // 隐藏原hint
            setHint("");

            // 画hint文字
            float textWidth = paint.measureText(hintText);
            // textHeight is the full font box (bottom minus top); the baseline below centres that
            // box in the view height, then subtracts the icon's top offset because the canvas
            // origin is moved to the icon's top-left.
            float textHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
            float padding = getCompoundDrawablePadding();
            int drawableWidth = searchDrawable.getIntrinsicWidth();
            int drawableHeight = searchDrawable.getIntrinsicHeight();

            // 根据this.setGravity(Gravity.CENTER) 来设置偏移
            float bodyWidth = drawableWidth + textWidth;
            // Example: view width 400, icon 40 wide, hint 120 wide gives bodyWidth 160 and an x
            // offset of (400-160)/2 = 120, plus scrollX so the group stays centred in the visible
            // area; y centres the icon vertically.
            canvas.translate((getWidth() - bodyWidth) / 2 + getScrollX(), (getHeight() - drawableHeight) / 2
                    + getScrollY());

            // 计算基线,并且把文字基线与Icon中线对齐
            float baseline = (getHeight() - (getHeight() - textHeight) / 2 - paint.getFontMetrics().bottom)
                    - (getHeight() - drawableHeight) / 2;
            // 画hint文字
            canvas.drawText(hintText, drawableWidth + padding, baseline, paint);
            // 画icon
            searchDrawable.draw(canvas);
            canvas.restore();

        } else {
            // 有焦点状态，直接显示hint
            setHint(hintText);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // On finger lift the gravity switches to left and vertically centred, so typed text starts
        // at the left edge; the tap is then checked against the clear icon.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setGravity(Gravity.CENTER | Gravity.LEFT);

            if (getCompoundDrawables()[2] != null) {
                // The clear icon's hit band runs from where the total right padding (icon plus
                // drawable padding) begins to where the plain right padding begins; e.g. width
                // 400, total right padding 60, right padding 10 gives x between 340 and 390. The
                // vertical position isn't checked.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }

        }

        // The event still reaches EditText, so focus and cursor handling go on after the text is
        // cleared.
        return super.onTouchEvent(event);
    }

    /**
     * The left icon shows when visible is true or text is present, and the clear icon only when
     * text is present; the top and bottom drawables pass through unchanged. For example, focused
     * and empty gives the search icon only.
     */
    protected void setLeftAndRightIconVisibility(boolean visible) {

        boolean isNotEmpty = !TextUtils.isEmpty(getText().toString());

        Drawable leftIcon = (visible || isNotEmpty) ? searchDrawable : null;
        Drawable rightIcon = isNotEmpty ? clearDrawable : null;

        setCompoundDrawables(leftIcon, getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }

    // //////////////////////////// implements OnFocusChangeListener /////////////////////////////////

    /**
     * 监听焦点改变，改变状态可见状态
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Stored before the icons are updated, so later draws and text changes see the new state.
        this.focused = hasFocus;
        setLeftAndRightIconVisibility(hasFocus);
    }

    /**
     * 当EditTtext内容变化时 左右两边Drawable可见性变化
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing the stored focus keeps the left icon in place when text is deleted while the
        // field is focused.
        setLeftAndRightIconVisibility(focused);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }
}
