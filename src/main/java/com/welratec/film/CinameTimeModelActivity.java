/*
 * Shows a promotional activity's text and its cinemas, and offers a share action. onCreate reads
 * an optional serialized ActivityDetail ("addata") and a "fromwap" flag from the Intent. When the
 * detail is present, it supplies the title, description, share text and cinema list. Otherwise the
 * title, share text and title path come from plain Intent extras, and the list starts empty.
 * Tapping a cinema opens CinemaDetailActivity with that cinema and the detail's film data. Both
 * the back control and the system back key leave through finishActivity, which picks the exit path
 * from fromwap.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.adapter.ActivityFilmInfoAdapter;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CinameTimeModelActivity extends ShareCommonActivity {

    private ListView listView;
    private List<CinemaInfo> list;
    private ActivityFilmInfoAdapter adapter;
    private ActivityDetail activityDetail;
    /**
     * When true, leaving the screen is handed to wapFinishActivity instead of returning to
     * MainActivity.
     */
    private boolean fromwap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cinametimemodel_activity);
        
       
        activityDetail = (ActivityDetail) getIntent().getSerializableExtra("addata");
        fromwap = getIntent().getBooleanExtra("fromwap", false);
        
        setTitle(activityDetail != null ? activityDetail.getTitle() : getIntent().getStringExtra("title"), R.color.head_title, true);
        // This same list object is handed to the adapter in init, and the click handler indexes it
        // by row position.
        list = activityDetail != null ? activityDetail.getCinemaInfo() : new ArrayList<CinemaInfo>();
        
        init();

    }

    public void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        TextView contenttitle = (TextView) findViewById(R.id.contenttitle_textview);
        findViewById(R.id.ll_go_home).setOnClickListener(this);
        TextView descriptiontext = (TextView) findViewById(R.id.description_textview);

        if (activityDetail != null) {
            // The description arrives with HTML breaks and spaces, so "a<br>b&nbsp;c" displays as
            // "a\nb  c".
            descriptiontext.setText(activityDetail.getDescription().replace("<br>", "\n").replace("&nbsp;", "  "));
            // Fill the share fields from the detail; the fallback branch below reads the same
            // three fields from Intent extras instead.
            titlepath = getIntent().getStringExtra("titlepath");
            title = activityDetail.getTitle();
            content = getShareWord(this);

            // An empty or null title falls back to the ad_content_title string; any other title
            // passes through StringUtil.formatString before display.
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
        // The top-right icon is switched to the share drawable, and clicks on ll_go_home open the
        // share dialog in onClick.
        findViewById(R.id.iv_share_or_go).setBackgroundResource(R.drawable.navbar_btn_share);

        listView = (ListView) findViewById(R.id.listview);
        listView.setDividerHeight(0);
        adapter = new ActivityFilmInfoAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CinameTimeModelActivity.this, CinemaDetailActivity.class);
                Bundle bundle = new Bundle();
                // The tapped CinemaInfo goes in as a serializable extra with its show date beside
                // it, while the film id and name come from activityDetail; inType is fixed at 1
                // for every launch from this screen.
                bundle.putSerializable("cinemainfo", list.get(position));
                intent.putExtras(bundle);
                intent.putExtra("filmId", activityDetail.getFilmId());
                intent.putExtra("showdate",
                        list.get(position).getShowDate());
                intent.putExtra("filmName", activityDetail.getFilmName());
                intent.putExtra("inType", 1);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Back finishes through finishActivity, ll_go_home opens the share dialog and cancel_Tv
        // closes it; every click, matched or not, is then passed on to super.onClick.
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.ll_go_home:
                showShareDialog();
                break;
            case R.id.cancel_Tv:
                closedDialog(shareDialog);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // finishActivity runs before the default back handling.
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
    	// Outside the WAP path, result code 120 is set when DeviceInfo.haveMainActivity reports
    	// true; otherwise a new MainActivity is started, and in both cases this screen then
    	// finishes.
    	if(fromwap){
    		wapFinishActivity(this,true);
    	}else{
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
		return "CinameTimeModelActivity";
	}

}
