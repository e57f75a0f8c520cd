/*
 * Builds the cinema detail page from the CinemaInfo passed in the intent, turning each field into
 * one labeled line and hiding any line whose text ends up empty. Score, traffic, feature tags and
 * facilities are assembled from several fields before display. start is the entry point that puts
 * the CinemaInfo into the intent under the key onCreate reads.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.CinemaSignEntity;

/**
 * 影院专区：显示影院的基本信息、特色、设施和公告
 * Extra: "cinemainfo" (CinemaInfo 影院信息).
 */
public class CinemaSpecificActivity extends BaseActivity {

    public static final String TAG = "CinemaSpecificActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cinema_specific_activity);
        setTitle("影院专区", R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        CinemaInfo cinemaInfo = (CinemaInfo) getIntent().getSerializableExtra("cinemainfo");
        // Without the extra, only the title and back row are set up and the info views keep their
        // layout defaults.
        if (cinemaInfo != null) {
            initPage(cinemaInfo);
        }
    }

    /**
     * 显示影院信息，没有内容的项隐藏
     *
     * @param cinemaInfo 影院信息
     */
    private void initPage(CinemaInfo cinemaInfo) {
        setItem(R.id.tv_cinema_name, "", cinemaInfo.getCinemaName());
        // An empty score stays null so its row hides instead of showing the unit alone; e.g. "8.5"
        // is shown as the label followed by "8.5分".
        setItem(R.id.tv_cinema_score, "影院评分：", TextUtils.isEmpty(cinemaInfo.getCinemaScore()) ? null : cinemaInfo.getCinemaScore() + "分");
        setItem(R.id.tv_cinema_address, "影院地址：", cinemaInfo.getCinemaAdd());
        String traffic = cinemaInfo.getSubwayLines();
        // Traffic joins the subway lines and the traffic text with the num_metro string between
        // them; if only one is present it is used alone, and if neither is, the row hides.
        if (!TextUtils.isEmpty(cinemaInfo.getCinemaTraffic())) {
            traffic = TextUtils.isEmpty(traffic) ? cinemaInfo.getCinemaTraffic() : traffic + getString(R.string.num_metro) + cinemaInfo.getCinemaTraffic();
        }
        setItem(R.id.tv_cinema_traffic, "交通路线：", traffic);
        // 影院特色（4D、3D等）
        StringBuilder sign = new StringBuilder();
        if (cinemaInfo.getCinemaSign() != null) {
            for (CinemaSignEntity signEntity : cinemaInfo.getCinemaSign()) {
                if (!TextUtils.isEmpty(signEntity.getTypeName())) {
                    // Feature names are joined with two spaces and empty names are skipped; e.g.
                    // 3D, an empty name and 4D give "3D  4D".
                    sign.append(sign.length() == 0 ? "" : "  ").append(signEntity.getTypeName());
                }
            }
        }
        setItem(R.id.tv_cinema_sign, "影院特色：", sign.toString());
        // 影院设施
        StringBuilder facility = new StringBuilder();
        appendFacility(facility, "3D眼镜：", cinemaInfo.getThreedGlasses());
        appendFacility(facility, "停车场：", cinemaInfo.getPark());
        appendFacility(facility, "小吃：", cinemaInfo.getEat());
        appendFacility(facility, "商城：", cinemaInfo.getShop());
        // The facility row has no label of its own because each of its lines carries one.
        setItem(R.id.tv_cinema_facility, "", facility.toString());
        setItem(R.id.tv_cinema_announcement, "影院公告：", cinemaInfo.getAnnouncement());
    }

    /**
     * Adds a labeled line only for non-empty text, putting a newline before every line after the
     * first, so the builder stays empty when no facility is known.
     */
    private void appendFacility(StringBuilder facility, String label, String text) {
        if (!TextUtils.isEmpty(text)) {
            facility.append(facility.length() == 0 ? "" : "\n").append(label).append(text);
        }
    }

    /**
     * Hides the view for null or empty text; otherwise shows it with the label in front. The id
     * must exist in the layout, since the view is used without a null check.
     */
    private void setItem(int id, String label, String text) {
        TextView textView = (TextView) findViewById(id);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(label + text);
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }

    /**
     * 跳转影院专区
     *
     * @param context    上下文
     * @param cinemaInfo 影院信息
     */
    public static void start(Context context, CinemaInfo cinemaInfo) {
        Intent intent = new Intent(context, CinemaSpecificActivity.class);
        intent.putExtra("cinemainfo", cinemaInfo);
        context.startActivity(intent);
    }
}
