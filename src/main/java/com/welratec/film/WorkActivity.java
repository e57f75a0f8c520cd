/*
 * Occupation picker. It lists the work_array entries, each a "name,id" string, preselects the row
 * that matches the WORKID extra, and returns the tapped entry. Every exit path (row tap, back icon
 * or hardware back key) goes through finishActivity, so a result intent is always set. work stays
 * null unless a row was tapped.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welratec.film.adapter.WorkAdapter;
import com.welratec.film.util.StringUtil;

/**
 * 用户职业选择界面：从 work_array（"职业名,职业id"）中选一项，以 WORKID 返回给资料页
 */
public class WorkActivity extends BaseActivity {

    public static final String TAG = "WorkActivity";
    public static final String WORKID = "work";
    /**
     * Passed to setResult as the result code, not used as a request code.
     */
    private static int REQUEST_USERPROFESSION = 3;
    private WorkAdapter work_adapter;
    private ListView work_listView;
    private String[] str;
    private String work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_activity);
        setDateTitle("职业", "", false);
        initPage();
    }

    private void initPage() {
        str = getResources().getStringArray(R.array.work_array);
        String works = getIntent().getStringExtra(WORKID);
        work_listView = (ListView) findViewById(R.id.listview);
        work_adapter = new WorkAdapter(str, this);
        work_listView.setAdapter(work_adapter);
        // 选中当前职业，没有匹配时不选中
        work_adapter.setWorkid(getPosition(works));
        work_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole entry string is returned to the caller, not its index.
                work = str[position];
                work_adapter.setWorkid(position);
                finishActivity();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * Returns the index of the first entry whose StringUtil.strToString value, trimmed, equals
     * works. A null works or no match gives -1, and that value is handed to the adapter as the
     * selected index.
     */
    private int getPosition(String works) {
        if (works == null) {
            return -1;
        }
        for (int i = 0; i < str.length; i++) {
            String name = StringUtil.strToString(str[i], ",");
            if (name != null && works.equals(name.trim())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to finishActivity, so the caller still gets a result intent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回所选职业（"职业名,职业id"），未选时为空
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra(WORKID, work);
        setResult(REQUEST_USERPROFESSION, intent);
        finish();
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
