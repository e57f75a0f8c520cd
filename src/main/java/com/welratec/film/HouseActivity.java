/*
 * Lets the user pick a residential area from the house_array resource. The current choice arrives
 * as the "house" extra and is matched against the array to highlight its row; each tap records the
 * tapped entry and moves the highlight. Leaving through the back view or the back key returns the
 * last tapped entry under the same "house" key with result code 6.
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

import com.welratec.film.adapter.HouseAdapter;
import com.welratec.film.util.StringUtil;

/**
 * 用户居住区界面
 * **/
public class HouseActivity extends BaseActivity {

    public static final String TAG = "HouseActivity";
    public static final String HOUSE = "house";
    private String[] str;

    @Bind(R.id.listview)
    ListView lvListview;

    private static int REQUEST_USERHOUSE = 6;
    private HouseAdapter house_adapter;
    private String houses;
    private String house;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_activity);
        setDateTitle(getString(R.string.user_houses), "", false);
        initPage();
    }

    private void initPage() {
        str = getResources().getStringArray(R.array.house_array);
        houses = getIntent().getStringExtra(HOUSE);
        int size = str.length;
        // getPosition yields -1 when no entry matches, and that -1 is passed unchanged to the
        // adapter as the highlighted row.
        int positionnum = getPosition(size, houses, str);
        lvListview = (ListView) findViewById(R.id.listview);
        house_adapter = new HouseAdapter(this, str);
        lvListview.setAdapter(house_adapter);
        house_adapter.setPositionnum(positionnum);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Stores the raw array entry, not the converted form that getPosition uses for
                // matching.
                house = str[position];
                house_adapter.setPositionnum(position);
            }
        });
    }

    /**
     * Compares against the houses field rather than the house parameter. Each entry is passed
     * through StringUtil.strToString with "," and trimmed before the equals check, and the first
     * equal entry's index wins.
     */
    private int getPosition(int size, String house, String[] str) {
        for (int i = 0; i < size; i++) {
            if (houses.equals(StringUtil.strToString(str[i], ",").toString().trim())) {
                return i;
            }
        }
        return -1;
    }

    @OnClick(R.id.iv_back)
    void click(View v) {
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        Intent intent = new Intent();
        // house is still null here if no row was tapped, so the caller then receives a null extra.
        intent.putExtra(HOUSE, house);
        setResult(REQUEST_USERHOUSE, intent);
        finish();

    }

    @Override
    public String getPage() {
        return TAG;
    }
}
