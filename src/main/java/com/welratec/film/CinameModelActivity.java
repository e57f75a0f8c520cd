/*
 * Shows a promotion's title, description and cinema list, taken from an ActivityDetail in the
 * addata extra, or from plain title, titlepath and content extras when that is absent. Both paths
 * fill the title, titlepath and content share fields inherited from ShareCommonActivity, and the
 * header button opens the share dialog. Each cinema row opens CinemaDetailActivity with that
 * cinema. Leaving returns to the wap page, sets result 120 for an existing main screen, or starts
 * MainActivity.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class CinameModelActivity extends ShareCommonActivity {

    private ActivityDetail activityDetail;
    private LinearLayout parentLinearLayout;
    private ListView listView;
    private boolean fromwap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cinamemodel_activity);
        activityDetail = (ActivityDetail) getIntent().getSerializableExtra("addata");
        fromwap = getIntent().getBooleanExtra("fromwap", false);
        init();
    }

    public void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        // The header title falls back to the title extra when no detail object was passed.
        setTitle(activityDetail != null ? activityDetail.getTitle() : getIntent().getStringExtra("title"), R.color.head_title, true);
        TextView contenttitle = (TextView) findViewById(R.id.contenttitle_textview);
        findViewById(R.id.ll_go_home).setOnClickListener(this);
        TextView contents = (TextView) findViewById(R.id.content_textview);
        if (activityDetail != null) {
            contenttitle.setText(activityDetail.getTitle());
            // Turns <br> into line breaks and &nbsp; into two spaces for plain TextView display; a
            // null description would throw here.
            contents.setText(activityDetail.getDescription().replace("<br>", "\n").replace("&nbsp;", "  "));
            titlepath = activityDetail.getPicture();
            title = activityDetail.getTitle();
            // Share text comes from getShareWord rather than from the description.
            content = getShareWord(this);
            // Replaces the plain title set above: fallback text when the title is empty, otherwise
            // the formatted title.
            if (TextUtils.isEmpty(title)) {
                contenttitle.setText(getString(R.string.ad_content_title));
            } else {
                contenttitle.setText(StringUtil.formatString(title));
            }
        } else {
            titlepath = getIntent().getStringExtra("titlepath");
            content = getIntent().getStringExtra("content");
            title = getIntent().getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                contenttitle.setText(getString(R.string.ad_content_title));
            } else {
                contenttitle.setText(StringUtil.formatString(title));
            }
        }
        // The header action shows the share icon; clicks on ll_go_home open the share dialog.
        findViewById(R.id.iv_share_or_go).setBackgroundResource(R.drawable.navbar_btn_share);
        if (activityDetail != null) {
            // Cinema rows exist only with a detail object; the extras path shows none.
            addItemView();
        }
    }

    private void addItemView() {
        // getCinemaInfo must not return null; an empty list adds no rows.
        List<CinemaInfo> list = activityDetail.getCinemaInfo();
        parentLinearLayout = (LinearLayout) findViewById(R.id.parent_linearlayout);
        LayoutInflater layoutInflater = getLayoutInflater();
        for (int i = 0; i < list.size(); i++) {
            // Inflated with no parent, so the row's root layout attributes are dropped and addView
            // applies LinearLayout defaults.
            View convertView = layoutInflater.inflate(R.layout.cinamemodel_item, null);
            TextView name = (TextView) convertView.findViewById(R.id.cinema_item_name_textview);
            TextView bussiness = (TextView) convertView.findViewById(R.id.cinema_item_bussiness_textview);
            TextView substation = (TextView) convertView.findViewById(R.id.cinema_item_substation_textview);
            TextView subway = (TextView) convertView.findViewById(R.id.cinema_item_subway_textview);
            CinemaInfo bean = list.get(i);
            name.setText(bean.getCinemaName());
            bussiness.setText(bean.getBusiness());
            substation.setText(bean.getSubstation());
            String subwayLines = bean.getSubwayLines();
            // An empty line string leaves the subway field with its layout text.
            if (!"".equals(subwayLines)) {
                subway.setText(subwayLines + getResources().getString(R.string.linenumber));
            }
            // The row carries its cinema as the tag, which the click handler reads back to build
            // the detail intent.
            convertView.setTag(list.get(i));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CinemaInfo cinemaBean = (CinemaInfo) v.getTag();
                    if (cinemaBean != null) {
                        Intent intent = new Intent();
                        intent.setClass(CinameModelActivity.this, CinemaDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cinemainfo", cinemaBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            parentLinearLayout.addView(convertView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.ll_go_home:
                showShareDialog();
                break;
            case R.id.cancel_Tv:
                // shareDialog and closedDialog come from the parent class.
                closedDialog(shareDialog);
                break;
        }
        // Every click also passes to the parent handler after the cases above.
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // finishActivity runs first, so any result is set before the back press closes the screen.
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
        // From a wap page, wapFinishActivity handles leaving. Otherwise result 120 goes to an
        // existing main screen, or a new MainActivity is started when none exists.
        if (fromwap) {
            wapFinishActivity(this, true);
        } else {
            if (DeviceInfo.haveMainActivity(this)) {
                setResult(120);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public String getPage() {
        return "CinameModelActivity";
    }
}
