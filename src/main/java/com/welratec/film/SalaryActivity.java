/*
 * Shows a single-choice list built from the salary_array resource, marks the entry that matches
 * the value passed in the Intent, and returns the picked entry to the caller. A row tap, the back
 * icon and the back key all end in finishActivity. finishActivity sets result code 4 with the
 * salary extra and closes the screen.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.adapter.SalaryAdapter;
import com.welratec.film.util.StringUtil;

public class SalaryActivity extends BaseActivity {

    public static final String TAG = "SalaryActivity";
    public static final String SALARY = "salary";
    /**
     * Used as the result code in finishActivity, not as a request code.
     */
    private static int REQUEST_USERSALARY = 4;
    private SalaryAdapter salary_adapter;

    @Bind(R.id.listview)
    ListView salary_listView;
    private String[] str;

    /**
     * Set only by a row tap; when the screen is left without a pick, the caller receives a null
     * extra.
     */
    private String salary;
    private String salaryStr;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salary_activity);
        setDateTitle( getString(R.string.user_income),"",false);
        initDate();
    }

    private void initDate() {
        str = getResources().getStringArray(R.array.salary_array);
        int size = str.length;
        salaryStr = getIntent().getStringExtra(SalaryActivity.SALARY);
        // -1 when no entry matches, and that value is still handed to the adapter as the initial
        // selection.
        int positionnum = getPosition(size, salaryStr, str);
        salary_listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        salary_adapter = new SalaryAdapter(this, str);
        salary_listView.setAdapter(salary_adapter);
        salary_adapter.setPositionnum(positionnum);
        salary_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The full array entry is returned, not the trimmed form that getPosition
                // compares.
                salary = str[position];
                salary_adapter.setPositionnum(position);
                finishActivity();
            }
        });
    }

    /**
     * Returns the first index whose entry, after StringUtil.strToString(entry, "~") and trim,
     * equals the passed value, or -1 when none does.
     */
    private int getPosition(int size, String salary, String[] str) {
        for (int i = 0; i < size; i++) {
            String salaryStr = StringUtil.strToString(str[i], "~").toString();
            salaryStr = salaryStr.trim();
            if (salary.equals(salaryStr)) {
                return i;
            }
        }
        return -1;
    }

    @OnClick(R.id.iv_back)
    void click(View view) {
       finishActivity();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with a result first and then still passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra(SalaryActivity.SALARY, salary);
        // Result code 4 is set whichever path closes the screen.
        setResult(REQUEST_USERSALARY, intent);
        finish();
    }

    @Override
    public String getPage() {
        return SalaryActivity.TAG;
    }
}
