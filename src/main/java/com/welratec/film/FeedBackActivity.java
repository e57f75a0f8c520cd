/*
 * Collects feedback text and posts it to the server through the shared request utility. An input
 * filter caps the text at 500 bytes in GB18030. The submit button is disabled while a request is
 * pending and enabled again on every failure path. A successful response closes the screen.
 */
package com.welratec.film;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

/**
 * <p>
 *   意见反馈
 * </p>
 */
public class FeedBackActivity extends BaseActivity{
    public static final String TAG = "FeedBackActivity";
    private String feedContent;
    @Bind(R.id.iv_arrow) ImageView ivArrow;
    @Bind(R.id.et_feedback) EditText etFeedback;
    @Bind(R.id.btn_submit) Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        setTitle(getResources().getString(R.string.feedback), R.color.eva_unselect, false);

        initView();
        initOnClick();
    }

    private void initView() {
        // The byte-length filter defined below replaces any default filters on the field.
        etFeedback.setFilters(new InputFilter[]{inputFilter});
    }

    private void initOnClick() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing whitespace is trimmed, so input made only of spaces counts
                // as empty.
                feedContent = etFeedback.getText().toString().trim();
                if(feedContent.length() == 0) {
                    ToastUtil.showToast(FeedBackActivity.this, R.string.input_feedback_content, 2000);
                }
                else{
                    // Disabled first so repeated taps cannot send more requests before a callback
                    // enables it again.
                    btnSubmit.setEnabled(false);
                    postFeedbackInfo();
                }
            }
        });
    }

    /**
     * 上传意见反馈信息
     */
    private void postFeedbackInfo() {
        if(DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().postFeedBackInfo(this, feedContent,
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                @Override
                public void onSuccess(int statusCode, BaseEntity baseEntity) {
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        // Only result "0" counts as success. Any other result shows the error
                        // toast and lets the user retry.
                        if("0".equals(baseEntity.getResult())) {
                            ToastUtil.showToast(FeedBackActivity.this, R.string.feedback_success, 2000);
                            FeedBackActivity.this.finish();
                        }
                        else {
                            ToastUtil.showToast(FeedBackActivity.this, R.string.feedback_error, 2000);
                            btnSubmit.setEnabled(true);
                        }
                    }
                    else{
                        ToastUtil.showToast(FeedBackActivity.this, R.string.feedback_error, 2000);
                        btnSubmit.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error) {
                    ToastUtil.showToast(FeedBackActivity.this, R.string.feedback_error, 2000);
                    btnSubmit.setEnabled(true);
                }

            });
        }
        else{
            // No network: nothing is sent, and the button is enabled again for another try.
            ToastUtil.showToast(FeedBackActivity.this, R.string.net_retry, 2000);
            btnSubmit.setEnabled(true);
        }
    }

    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // dest holds the whole current text, including any range about to be replaced, and
                // GB18030 counts ASCII as 1 byte and common Chinese characters as 2. With 498
                // bytes present, adding one Chinese character gives 500 and is accepted; with 499
                // bytes it gives 501 and is rejected.
                int editlength = dest.toString().getBytes("GB18030").length;
                int addlength = source.toString().getBytes("GB18030").length;
                if (editlength + addlength > 500) {
                    // 提示字数过多
                    ToastUtil.showToast(FeedBackActivity.this, R.string.feedback_number_error, 2000);
                    // The whole insertion is dropped, not trimmed. A paste that would overflow
                    // adds nothing.
                    source = "";
                }
                else {
                    // For a deletion the returned text replaces the deleted range, so the
                    // whole range goes. Deleting a selected "abcd" leaves nothing of it.
                    if (source.length() < 1 && (dend - dstart) >= 1) {
                        return "";
                    }
                }
            }
            catch (UnsupportedEncodingException e) {
                SpiderLogger.getLogger().e(TAG, e.toString());
                // If the charset cannot be found, every insertion is rejected.
                source = "";
            }
            return source;
        }
    };

    @Override
    public String getPage() {
        return TAG;
    }
}
