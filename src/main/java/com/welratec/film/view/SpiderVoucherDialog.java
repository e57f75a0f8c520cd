/*
 * Dialog for entering a voucher: title and hint given to the constructor are shown once onCreate
 * builds the layout, cancel closes it, and confirm hands the trimmed input to the registered
 * OnSureClickListener. Confirm does not close the dialog, so the listener decides when to dismiss
 * it.
 */
package com.welratec.film.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.util.StringUtil;

/**首页代金券点击标题弹出 新增代金券的对话框
 */
public class SpiderVoucherDialog extends Dialog implements View.OnClickListener{
    private TextView title_textView,cancel_textView,sure_textView;
    private EditText input_editText;
    private String title,hint;
    private OnSureClickListener onSureClickListener;


    public OnSureClickListener getOnSureClickListener() {
        return onSureClickListener;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     *
     * 自定义对话框，给事件
     * @param context
     */
    public SpiderVoucherDialog(Context context, String title, String hint) {
        // Title and hint are only stored here; the views do not exist until onCreate, which
        // formats and shows them.
        this(context, 0);
        this.hint = hint;
        this.title = title;

    }

    public SpiderVoucherDialog(Context context, int theme) {
        super(context, R.style.dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addvoucher_dialog);
        title_textView = (TextView) findViewById(R.id.tv_title);
        input_editText = (EditText) findViewById(R.id.input_edit);
        cancel_textView = (TextView) findViewById(R.id.cancel);
        sure_textView = (TextView) findViewById(R.id.sure);
        title_textView.setText(StringUtil.formatString(title));
        input_editText.setHint(StringUtil.formatString(hint));
        cancel_textView.setOnClickListener(this);
        sure_textView.setOnClickListener(this);
    }

    /**
     * Only touches views that exist, so a call before onCreate does nothing and does not change
     * what onCreate will show.
     */
    public void setTitle(String title, String hint){
        if(title_textView != null) {
            title_textView.setText(title);
        }
        if(input_editText != null) {
            input_editText.setHint(hint);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                if(isShowing())
                    dismiss();
                break;
            case R.id.sure:
                // Whitespace-only input trims to empty and is ignored; a listener must be set
                // before confirm is tapped with text, since it is called directly.
                String text = input_editText.getText().toString().trim();

                if(!TextUtils.isEmpty(text)){
                    onSureClickListener.onSureClickListener(text);
                }
                break;
        }
    }

    public interface OnSureClickListener{
        public void onSureClickListener(String text);
    }

}
