/*
 * Search screen for shows. A keyword confirmed with the keyboard's search action is moved to the
 * front of a history list, and the list is written to shared preferences. The screen then switches
 * from the history view to a result view that, for every keyword, shows the empty state. onCreate
 * reads the history from preferences before showHistory builds the tag list, so the tags reflect
 * what was saved last. Tapping a tag puts its text back into the input and searches again;
 * clearing empties the list, saves it and redraws the history view.
 */
package com.welratec.film.activity.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 演出搜索：输入关键字搜索，保存搜索历史（点击历史再次搜索，可清空）。
 * 请求工具中没有演出搜索和热门搜索的接口，搜索结果显示为空
 */
public class ShowSearchActivity extends BaseActivity {

    public static final String TAG = "ShowSearchActivity";
    /**
     * The history is stored in this preferences file under this key as a single string, with the
     * keywords joined by newlines.
     */
    private static final String PREFS_NAME = "show_search";
    private static final String KEY_HISTORY = "history";
    /** 最多保存的历史条数 */
    private static final int MAX_HISTORY = 10;

    EditText cetvUserName;
    TagFlowLayout tflSearchHot;
    TagFlowLayout tflSearchHistory;
    TextView tvSearchHistory;
    ScrollView svSearchHistory;
    RecyclerView rvSearchShow;
    PtrClassicFrameLayout pcflSearchShow;
    LinearLayout llReload;
    ImageView ivProgressbar;
    RelativeLayout rlProgressbar;
    RelativeLayout rlSearchData;
    TextView tvSearchResult;
    LinearLayout llAdvertising;
    TextView tvClear;
    TextView tvCleanHistory;
    LinearLayout llShowEmpty;
    LinearLayout llSearchResult;

    /**
     * Holds the most recent keyword first. saveHistory writes it back after each change and
     * loadHistory reads it back.
     */
    private List<String> histories = new ArrayList<String>();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ShowSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_search_activity);
        rvSearchShow.setLayoutManager(new LinearLayoutManager(this));
        // These views are hidden here and nothing on this screen shows them again; only the
        // history and the empty result are ever visible.
        llAdvertising.setVisibility(View.GONE);
        tflSearchHot.setVisibility(View.GONE);
        llReload.setVisibility(View.GONE);
        rlProgressbar.setVisibility(View.GONE);
        tvClear.setOnClickListener(this);
        cetvUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search and consumes the event; any other action
                // returns false so default handling continues. The text is trimmed, so blank input
                // arrives empty and search ignores it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(cetvUserName.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // The history must be loaded before showHistory, which hands this same list to the tag
        // adapter.
        loadHistory();
        showHistory();
    }

    /**
     * 搜索：记入历史并显示结果
     */
    private void search(String keyword) {
        // Empty or null keywords leave both the history and the view untouched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Removing and then inserting at the front moves a repeated keyword forward instead of
        // storing it twice: with history [b, a], searching a gives [a, b].
        histories.remove(keyword);
        histories.add(0, keyword);
        // Drops entries from the end, the oldest, until at most MAX_HISTORY remain; with 10 saved,
        // an 11th new keyword pushes out the last one.
        while (histories.size() > MAX_HISTORY) {
            histories.remove(histories.size() - 1);
        }
        // Saves before the view changes, so the new order survives even if the screen is closed
        // right away.
        saveHistory();
        svSearchHistory.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        tvSearchResult.setText("“" + keyword + "”的搜索结果");
        // The result list stays hidden and the empty view is shown whatever the keyword.
        rlSearchData.setVisibility(View.GONE);
        llShowEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 显示搜索历史
     */
    private void showHistory() {
        svSearchHistory.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
        // The title and the clear button appear only when at least one keyword exists.
        boolean hasHistory = !histories.isEmpty();
        tvSearchHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        tvCleanHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        tflSearchHistory.setAdapter(new TagAdapter<String>(histories) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(ShowSearchActivity.this);
                // These paddings are raw pixels, not dp.
                tv.setPadding(20, 10, 20, 10);
                tv.setText(s);
                return tv;
            }
        });
        // The tag position indexes histories directly, so the adapter and the list must keep the
        // same order.
        tflSearchHistory.setOnTagClickListener((view, position, parent) -> {
            String keyword = histories.get(position);
            cetvUserName.setText(keyword);
            search(keyword);
            return true;
        });
    }

    private void loadHistory() {
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With no saved value the list stays empty; otherwise each newline-separated piece becomes
        // one entry, in saved order.
        String saved = sp.getString(KEY_HISTORY, "");
        histories.clear();
        if (!TextUtils.isEmpty(saved)) {
            histories.addAll(Arrays.asList(saved.split("\n")));
        }
    }

    private void saveHistory() {
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the stored string matches the list before this method
        // returns.
        sp.edit().putString(KEY_HISTORY, TextUtils.join("\n", histories)).commit();
    }

    /**
     * Handles the clear-history view: empties the list, saves the empty history, and redraws the
     * history view, which then hides the title and the clear button.
     */
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean_history:// 清空历史
                histories.clear();
                saveHistory();
                showHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen; any other id is passed on to BaseActivity's handler.
        switch (v.getId()) {
            case R.id.tv_clear:// 取消
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
