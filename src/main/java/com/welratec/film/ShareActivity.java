/*
 * Builds a share message for a film or a bought ticket, shows it for editing beside a picture, and
 * sends it through ShareUtil using the Intent's index as the share action. When filmInfo is
 * present, init fills the text from shareContent if isfrom is true, or else from a template of
 * film name, score and sentence. Without filmInfo, init builds a ticket text from orderInfo. The
 * share button reads the edited text and picks the picture, title and link from the same isFrom
 * and filmInfo split. It then calls share, which falls back to the app logo and checks the network
 * first.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.share.ShareUtil;

@Deprecated
public class ShareActivity extends BaseActivity {

    public static final String TAG = "ShareActivity";

    private EditText editText;
    private ImageView imageView;
    private FilmInfo filmInfo;
    private OrderInfo orderInfo;
    /**
     * Passed unchanged to ShareUtil as the action; it defaults to 0 when the extra is absent.
     */
    private int index;
    private String shareContent;
    private boolean isFrom;
    private String title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        title = getIntent().getStringExtra("title");
        index = getIntent().getIntExtra("index", 0);
        isFrom = getIntent().getBooleanExtra("isfrom", false);
        shareContent = getIntent().getStringExtra("shareContent");
        setTitle( title , R.color.eva_unselect, false);
        filmInfo = (FilmInfo) getIntent().getSerializableExtra("data");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.share_button:
                // Sends whatever the user left in the box, not the template that init wrote.
                String sharetext = editText.getText().toString();
                String shareUrl;
                String imgPath;
                String share;

                // isFrom uses the film's picture and shareTitle; otherwise the phone picture, film
                // name and wap URL, or the order's picture and name when filmInfo is null.
                if(isFrom){
                    if(index ==3|| index==4){
                        shareUrl = "http://m.ticketapp.example/dypDownloads.html";
                    }else{
                        shareUrl = "http://m.ticketapp.example/dypDownloads.html";
                    }
                    imgPath=filmInfo.getPicture();
                    share=shareTitle();
                }else {
                    if(filmInfo!=null){
                        imgPath = filmInfo.getPictureforphone();
                        share=filmInfo.getFilmName();
                        shareUrl=filmInfo.getWapFilmUrl();
                    }else {
                        imgPath = orderInfo.getPicture();
                        share=orderInfo.getFilmName();
                        shareUrl="http://m.ticketapp.example/dypDownloads.html";
                    }

                }
                share(index, shareUrl, imgPath, share,sharetext);
                break;
        }
        // After the switch, every click is also passed to the parent handler.
        super.onClick(v);
    }

    protected void share(int action, String shareLinkUrl, String imgPath, String share, String sharetext) {
        if (StringUtil.isEmpty(imgPath)) {
            // With no picture path, the app logo's resource id is sent as a decimal string.
            imgPath = String.valueOf(R.drawable.applogo);
        }
        // Without network, only a toast is shown and nothing is shared.
        if(DeviceInfo.isNetAvailable(this)){
            ShareUtil.getInstance().share(this, action, share, sharetext, imgPath, shareLinkUrl);
        }else{
            ToastUtil.showToast(this, R.string.no_net, 2000);
        }
    }

    private void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.content_et);
        if (filmInfo != null) {
            String sentence = null;
            if (isFrom) {
                editText.setText(shareContent);
            } else {
                // A non-empty sentence is quoted between the score and the share_url resource; a
                // null or empty one switches to a fixed placeholder text.
                if (filmInfo.getSentence() != null&& !filmInfo.getSentence().equals("")) {
                    sentence = "#" + filmInfo.getFilmName() + "#"
                            + filmInfo.getScore() +"分"+"\""+ filmInfo.getSentence() +"\""
                            + "随时随地订票选座" + "\n" + getResources().getString(R.string.share_url);
                } else {
                    sentence = "#"	+ filmInfo.getFilmName() + "#" + filmInfo.getScore() + "分 “"
                            + " 一句话评价电影（要求无节操无底线）" + "” 随时随地订票选座 \n" + "http://film.ticketapp.example【星光电影票】";
                }
                editText.setText(sentence);
            }

            String imgpath;
            imageView = (ImageView) findViewById(R.id.image_pic);
            ((TextView) findViewById(R.id.filmname_tv)).setText(filmInfo
                    .getFilmName());
            // When the score is null or empty, the score label keeps its layout text.
            if (filmInfo.getScore() != null && !"".equals(filmInfo.getScore())) {
                ((TextView) findViewById(R.id.scroe_tv)).setText(filmInfo
                        .getScore());
            }
            findViewById(R.id.share_button).setOnClickListener(this);
            // The shown picture follows the same isFrom choice as the share button: getPicture or
            // getPictureforphone.
            if(isFrom){
                imgpath=filmInfo.getPicture();
            }else {
                imgpath=filmInfo.getPictureforphone();
            }

            ImageLoader.getInstance().displayImage(imgpath, imageView,
                    DisplayImageOptionsUtil.getImageOptions());
        } else {
            String showDate = null;
            // Keep only the part before the first '|'
            try {
                // Any exception here falls back to the whole value returned by getShowDate.
                showDate = orderInfo.getShowDate().split("\\|")[0];
            } catch (Exception e) {
                showDate = orderInfo.getShowDate();
            }
            // The date and the cinema name are joined with no separator, then followed by the
            // share_url resource.
            editText.setText("我在星光电影票客户端买了票,#"
                    + orderInfo.getFilmName()
                    + "#"
                    + showDate
                    + orderInfo.getCinemaName()
                    + ",小伙伴不见不散随时随地订票选座\n"
                    + getResources().getString(R.string.share_url));
            imageView = (ImageView) findViewById(R.id.image_pic);
            ((TextView) findViewById(R.id.filmname_tv)).setText(orderInfo.getFilmName());
            findViewById(R.id.share_button).setOnClickListener(this);
            ImageLoader.getInstance().displayImage(orderInfo.getPicture(),
                    imageView, DisplayImageOptionsUtil.getImageOptions());
        }
    }

    /**
     * The score goes through StringUtil.formatNullString and is appended directly after the name,
     * with no separator.
     */
    private String shareTitle(){
        return filmInfo.getFilmName()+ StringUtil.formatNullString(filmInfo.getScore());
    }

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
