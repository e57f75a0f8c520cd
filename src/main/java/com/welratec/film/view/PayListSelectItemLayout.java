/*
 * Inflates a payment-list row into itself and shows one of three content areas at a time: a card
 * number with a hint, a disable text, or a tappable selection text. Each setter shows its own area
 * before writing text, so a caller picks the mode just by which setter it calls. The icon, title
 * and disable text come from XML attributes at construction. Taps on the selection text are passed
 * to an OnCancelItemListener.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;

public class PayListSelectItemLayout extends RelativeLayout{

    private TextView textType2;
    private ImageView itemIcon,arrowIcon;
    private TextView titleText, contentText;
    private LinearLayout layoutType1, layoutType3;
    private TextView cardNumberText, cardHintText;
    /**
     * Must be set before the selection text is tapped, because onCancelClicked calls it without a
     * null check.
     */
    private OnCancelItemListener cancelListener;

    public interface OnCancelItemListener{
        void onCancel();
    }

    public PayListSelectItemLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public PayListSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public PayListSelectItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs){
        // Inflating with this as root adds the row's views as children of this layout, so the
        // lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_paylist_select, this);
        layoutType1 = (LinearLayout) view.findViewById(R.id.ll_type_1);
        textType2 = (TextView) view.findViewById(R.id.tv_type_2);
        layoutType3 = (LinearLayout) view.findViewById(R.id.ll_type_3);
        itemIcon = (ImageView) view.findViewById(R.id.item_icon);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow2);

        titleText = (TextView) view.findViewById(R.id.tv_title);
        contentText = (TextView) view.findViewById(R.id.tv_type3_content);

        cardNumberText = (TextView) view.findViewById(R.id.tv_card_number);
        cardHintText = (TextView) view.findViewById(R.id.tv_card_hint);

        // Must run after the lookups, because it writes into itemIcon, titleText and textType2.
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.paylistlinerlayout);
        // Index 0 is the icon resource (0 when absent), 1 the title and 2 the disable text.
        // getString returns null when a string is absent.
        int itemIconId = array.getResourceId(0, 0);
        String titleStr = array.getString(1);
        String disableStr = array.getString(2);
        array.recycle();

        itemIcon.setBackgroundResource(itemIconId);
        titleText.setText(titleStr);
        textType2.setText(disableStr);

        // Wired once at construction. The listener target is read at click time, so
        // setCancelItemOnClick may be called later.
        contentText.setOnClickListener(v -> onCancelClicked(v));
    }

    private void onCancelClicked(View v){
        cancelListener.onCancel();
    }

    /**
     * After any of the three showType methods, exactly one of the three areas is visible.
     */
    public void showType1(){
        layoutType1.setVisibility(VISIBLE);
        textType2.setVisibility(GONE);
        layoutType3.setVisibility(GONE);
    }

    public void showType2(){
        layoutType1.setVisibility(GONE);
        textType2.setVisibility(VISIBLE);
        layoutType3.setVisibility(GONE);
    }

    public void showType3(){
        layoutType1.setVisibility(GONE);
        textType2.setVisibility(GONE);
        layoutType3.setVisibility(VISIBLE);
    }

    public void setDisableText(String str){
        showType2();
        textType2.setText(str);
    }

    public void setCardInfo(String number, String hint){
        showType1();
        cardNumberText.setText(number);
        cardHintText.setText(hint);
    }

    public void setSelectText(String str){
        showType3();
        contentText.setText(str);
    }

    /**
     * Hides the arrow whatever the flag is, and nothing in this class shows it again.
     */
    public void setContentEnabled(boolean flag){
        contentText.setEnabled(flag);
        arrowIcon.setVisibility(GONE);
    }

    public void setCancelItemOnClick(OnCancelItemListener listener){
        cancelListener = listener;
    }

}
