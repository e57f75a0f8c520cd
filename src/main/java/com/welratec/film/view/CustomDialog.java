/*
 * Shows a themed dialog whose layout is picked by its Type, fills in an optional message and
 * button labels, and passes taps on its close image and buttons to a DialogClickListener. Every
 * constructor chains to the seven-argument one, which only stores values. The views are looked up
 * in onCreate, so the stored text appears only once the dialog is created. onStart starts a
 * spinning image for the two loading-style types. Each click that reaches onClick dismisses the
 * dialog, whether or not a listener is set.
 */
package com.welratec.film.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.welratec.film.R;
import com.welratec.lib.log.Logger;

@NBSInstrumented
public class CustomDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "CustomDialog";
    /**
     * Index 0 is also what getLayoutId returns for any type it does not match.
     */
    private final static int[] LAYOUT_IDS = {R.layout.dlg_two_btn_quanx, R.layout.dlg_two_btn_order};
    /**
     * Read when a click happens, so while it is null a tap only dismisses the dialog.
     */
    private DialogClickListener clickListener;
    private Context context;
    private Type type;
    public enum Type {
        ONEBTN_DIALOG, DISABLE_CANCEL_DIALOG,LOADING_DIALOG,TWOBTN_DIATWO_QUANX,TWOBTN_DIATWO_ORDER
    }

    /**
     * In onCreate a null or empty value leaves the layout's own text in place, because each one is
     * tested with TextUtils.isEmpty before use.
     */
    private String title,message,confirmText,cancelText;

    public CustomDialog(Context context, Type type) {
        this(context, type, null);
    }

    public CustomDialog(Context context, Type type, String message) {
        this(context, type, message, R.style.BasedialogTheme);
    }

    public CustomDialog(Context context, Type type, String message, int theme) {
        this(context, type, null, message, theme);
    }

    public CustomDialog(Context context, Type type, String title, String message) {
        this(context, type, title, message, null, null, R.style.BasedialogTheme);
    }

    public CustomDialog(Context context, Type type, String title, String message, int theme) {
        this(context, type, title, message, null, null, theme);
    }

    public CustomDialog(Context context, Type type, String title, String message, String confirmText, String cancelText) {
        this(context, type, title, message, confirmText, cancelText, R.style.BasedialogTheme);
    }

    /**
     * Only stores the arguments; no view exists until onCreate inflates the layout.
     */
    public CustomDialog(Context context, Type type, String title, String message, String confirmText, String cancelText , int theme) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is fixed here from type, so type must be right before the dialog is first
        // shown.
        setContentView(getLayoutId(this.type));

        // Each lookup is null-checked, so a layout that lacks a view is skipped instead of
        // failing.
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (tvContent != null && !TextUtils.isEmpty(this.message)) {
            tvContent.setText(this.message);
        }

        Button btnOK = (Button) findViewById(R.id.btn_ok);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        ImageView imgCancel= (ImageView) findViewById(R.id.ig_cancel);
        // The button keeps its layout label when confirmText is null or empty, but the click
        // listener is attached either way.
        if (btnOK != null) {
            if (!TextUtils.isEmpty(this.confirmText)) {
                btnOK.setText(this.confirmText);
            }
            btnOK.setOnClickListener(this);
        }
        if (btnCancel != null) {
            if (!TextUtils.isEmpty(this.cancelText)) {
                btnCancel.setText(this.cancelText);
            }
            btnCancel.setOnClickListener(this);
        }

        if (imgCancel != null){
            imgCancel.setOnClickListener(this);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only these two types animate. The image is looked up again each time the dialog starts.
        if(this.type == Type.LOADING_DIALOG || this.type == Type.DISABLE_CANCEL_DIALOG){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_progress);
            ImageView imageView = (ImageView)findViewById(R.id.load_progressBar);
            imageView.startAnimation(anim);
        }
    }

    /**
     * Can be called before or after the dialog is shown, because onClick reads the field at click
     * time.
     */
    public void setClickListener(DialogClickListener listener){
        this.clickListener = listener;
    }


    /**
     * TWOBTN_DIATWO_ORDER gives LAYOUT_IDS[1]. ONEBTN_DIALOG hits default, which logs and keeps
     * LAYOUT_IDS[0].
     */
    private int getLayoutId(Type type) {
        int layoutId = LAYOUT_IDS[0];
        switch (type) {
            case TWOBTN_DIATWO_QUANX:
                layoutId = LAYOUT_IDS[0];
                break;
            case TWOBTN_DIATWO_ORDER:
                layoutId = LAYOUT_IDS[1];
                break;
            default:
                Logger.getInstance().d(TAG, "invalid dialog layoutId");
        }
        return layoutId;
    }

    /**
     * Changes the message after creation. A null or empty txt, or a layout without tv_content,
     * leaves things unchanged.
     */
    public void setContentText(String txt){
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (tvContent != null && !TextUtils.isEmpty(txt)) {
            tvContent.setText(txt);
        }
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end of the method so the instrumentation covers the
        // whole handler, including dismiss.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(clickListener != null){
            // Both ig_cancel and loading_close map to onClose. The loading_close case falls into
            // default, which only breaks.
            switch (v.getId()){
                case R.id.ig_cancel:
                    clickListener.onClose(v);
                    break;
                case R.id.btn_ok :
                    clickListener.onConfirm(v);
                    break;
                case R.id.btn_cancel:
                    clickListener.onCancel(v);
                    break;
                case R.id.loading_close:
                    clickListener.onClose(v);
                default:
                    break;
            }
        }
        // Runs after any callback and even when no listener is set, so a tap on any registered
        // view closes the dialog.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A no-op implementation, so a caller can subclass it and override only the callbacks it
     * needs.
     */
    public static class EmptyDialogClickListener implements DialogClickListener{

        @Override
        public void onClose(View v) {

        }

        @Override
        public void onConfirm(View v) {

        }

        @Override
        public void onCancel(View v) {

        }
    }

    /**
     * onConfirm is for btn_ok, onCancel for btn_cancel, and onClose for ig_cancel or
     * loading_close.
     */
    public interface DialogClickListener{
        void onConfirm(View v);
        void onCancel(View v);
        void onClose(View v);
    }
}
