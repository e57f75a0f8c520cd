/*
 * Lets the user pick one popcorn package from the cinema's list and a quantity up to 5, then
 * returns the choice to the caller as an activity result. onCreate reads the package list, any
 * earlier selection and its index from the intent, then initView wires the controls and
 * fillPopcornInfo inflates one row per package. selectIndex and checkedMap are shared state: row
 * taps make the rows act as a single-choice group, and submit reads selectIndex. finishActivity
 * builds the result and works out the total price when a package was chosen; back either leaves
 * with no package or, when an earlier selection exists, asks first.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.entity.CinemaPackageInfo;
import com.welratec.film.entity.PopcornInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * 爆米花页面, 可选择单份爆米花和多份爆米花
 *
 */
public class PopcornActivity extends BaseActivity {

    private CinemaPackageInfo cinemaPackageInfo;

    private EditText popcornEdit;

    private LinearLayout popcorn_listlay;

    private Button submit_btn;

    /**
     * -1 means no package is chosen; otherwise it is the position both in
     * cinemaPackageInfo.getPopcorn() and among popcorn_listlay's children.
     */
    private int selectIndex = -1;

    /**
     * Maps row position to checked state; after any row tap, at most one entry is true.
     */
    private HashMap<Integer ,Boolean> checkedMap = new HashMap<Integer ,Boolean>();

    /**
     * The package chosen earlier and passed back in; when it is non-null, submit starts clickable
     * and back asks before discarding.
     */
    private PopcornInfo popcornInfos;

    /**
     * Quantity; it starts at 1, or at the earlier selection's count, and the minus and plus
     * buttons keep it between 1 and 5.
     */
    private int popcornCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popcorn_activity);
        setTitle("爆米花套餐",R.color.eva_unselect,false);

        cinemaPackageInfo = (CinemaPackageInfo)getIntent().getSerializableExtra("data");
        popcornInfos = (PopcornInfo) getIntent().getSerializableExtra("popcornInfos");
        selectIndex = getIntent().getIntExtra("popcornSelectIndex", -1);
        if(popcornInfos != null){
            // The count is stored as a string, so it is parsed here.
            popcornCount = Integer.valueOf(popcornInfos.getCount());
        }

        initView();

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PopcornActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PopcornActivity");
        MobclickAgent.onResume(this);
    }

    private void initView() {

        findViewById(R.id.ll_back).setOnClickListener(this);
        //菜单项操作
        findViewById(R.id.minus_imageview).setOnClickListener(this);
        findViewById(R.id.add_imageview).setOnClickListener(this);

        submit_btn = (Button) findViewById(R.id.confirm_submit_button);
        submit_btn.setOnClickListener(this);
        // Submit starts with the unselected colors and unclickable; it becomes clickable once an
        // earlier selection exists or a row is checked.
        fillButton(submit_btn, R.color.submit_button_bg, R.color.white, false);

        popcorn_listlay = (LinearLayout) findViewById(R.id.popcorn_linearlayout);

        popcornEdit = (EditText) findViewById(R.id.popcorn_count_edittext);
        if(popcornInfos != null){
            popcornEdit.setText(popcornInfos.getCount());
            fillButton(submit_btn, R.color.eva_select, R.color.white, true);
        }
        fillPopcornInfo();

    }

    /**
     * 实现按钮的监听
     *
     */
    @Override
    public void onClick(View v) {
        SpiderLogger.getLogger().i("popCornClick",v.getId()+"");
        switch (v.getId()) {
            case R.id.confirm_submit_button:
                // Submit is refused for an empty or "0" quantity, for more than 5, or when no row
                // is checked; e.g. typing 7 shows the limit toast. These early returns skip
                // super.onClick.
                if(popcornEdit.getText().toString().trim() == null || "".equals(popcornEdit.getText().toString().trim()) || "0".equals(popcornEdit.getText().toString().trim())){
                    Toast.makeText(PopcornActivity.this, "请选择套餐", 2000).show();
                    return;
                }else{
                    int count = Integer.valueOf(popcornEdit.getText().toString().trim());
                    if(count > 5){
                        Toast.makeText(PopcornActivity.this, "最多选择5份套餐", 2000).show();
                        return;
                    }else {
                        if(selectIndex == -1){
                            Toast.makeText(PopcornActivity.this, "请选择套餐", 2000).show();
                            return;
                        }
                        popcornCount = count;
                        finishActivity("1");
                    }
                }
                break;
            case R.id.ll_back:
                // With no earlier selection, back leaves with no package; otherwise the user is
                // asked first.
                if(popcornInfos == null){
                   finishActivity("0");
                }else{
                    alertDialog();
                }

                break;
            //菜单项操作
            case R.id.minus_imageview:
                // The field is re-read on each tap so a typed value is the base; e.g. 1 minus 1
                // gives 0, which is reset to 1 with a toast.
                popcornCount = Integer.valueOf(StringUtil.deteleNull(popcornEdit.getText().toString()));
                popcornCount--;
                if (popcornCount < 1) {
                    Toast.makeText(this, "选择的套餐数不能为0", 2000).show();
                    popcornCount = 1;
                }
                popcornEdit.setText(String.valueOf(popcornCount));
                break;
            case R.id.add_imageview:
                // Plus caps at 5: from 5 the count becomes 6 and is reset to 5, and the early
                // return leaves the text unchanged.
                popcornCount = Integer.valueOf(StringUtil.deteleNull(popcornEdit.getText().toString()));
                popcornCount++;
                if (popcornCount > 5) {
                    popcornCount = 5;
                    Toast.makeText(this, "最多选择5份套餐", 2000).show();
                    return;
                } else {
                    popcornEdit.setText(String.valueOf(popcornCount));
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void fillPopcornInfo() {
        LayoutInflater inflater = getLayoutInflater();
        List<PopcornInfo> list = cinemaPackageInfo.getPopcorn();
        //判断默认有没有选中
        for (int i = 0; i < list.size(); i++) {
            // Rows are added in list order, so row i in popcorn_listlay is package i; only the row
            // at selectIndex starts checked.
            PopcornInfo popcornInfo =list.get(i);
            View view = inflater.inflate(R.layout.popcorn_item, null);
            final ImageView checkBox = (ImageView) view.findViewById(R.id.check);
            if (selectIndex != -1) {
                if (selectIndex == i) {
                    //颜色更改
                    checkBox.setBackgroundResource(R.drawable.dot_press);
                    //第N条
                    checkedMap.put( selectIndex,true);
                }else{
                    checkedMap.put( i,false);
                    checkBox.setBackgroundResource(R.drawable.dot);
                }
            }else{
                checkedMap.put(i,false);
                checkBox.setBackgroundResource(R.drawable.dot);
            }
            TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
            contentTv.setText(popcornInfo.getDescription());

            TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
            titleTv.setText(popcornInfo.getTitle());

            //当前的价格
            TextView userPrice_tv = (TextView) view.findViewById(R.id.userPrice_tv);
            userPrice_tv.setText(popcornInfo.getUserPrice());

            TextView staPrice_tv = (TextView) view.findViewById(R.id.staPrice_tv);
            // The standard price is struck through across its full length, next to the user price.
            SpannableString ss = new SpannableString(popcornInfo.getStaPrice());
            ss.setSpan(new StrikethroughSpan(), 0, popcornInfo.getStaPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            staPrice_tv.setText(ss);

            // Only the last row hides its help_view.
            if(i ==list.size()-1){
                view.findViewById(R.id.help_view).setVisibility(View.GONE);
            }

            ImageView pic_image = (ImageView) view.findViewById(R.id.pic_image);
            //获取图片资源
            ImageLoader.getInstance().displayImage(popcornInfo.getImage(),pic_image, DisplayImageOptionsUtil.getImageOptions());
            // The tag holds the row position, but the handler below finds the tapped row by
            // comparing views.
            checkBox.setTag(i);
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    // Walks every row: the tapped check toggles and every other row is unchecked,
                    // so tapping the checked row leaves none selected and selectIndex at -1. This
                    // relies on each row's first child holding the check image as its own first
                    // child.
                    int childSize =  popcorn_listlay.getChildCount();
                    for(int i=0;i<childSize;i++){
                        ViewGroup layout = (ViewGroup) popcorn_listlay.getChildAt(i);
                        ViewGroup layout1 = (ViewGroup) layout.getChildAt(0);
                        if (v == layout1.getChildAt(0)) {
                            // Every index from 0 to the list size minus 1 was put in
                            // fillPopcornInfo, so this unboxing never sees null.
                            if (checkedMap.get( i)) {
                                selectIndex = -1;
                                v.setBackgroundResource(R.drawable.dot);
                                checkedMap.put(i, false);
                            } else {
                                selectIndex = i;
                                fillButton(submit_btn, R.color.eva_select, R.color.white, true);
                                v.setBackgroundResource(R.drawable.dot_press);
                                checkedMap.put(i, true);
                            }
                        } else {
                            checkedMap.put(i,false);
                            layout1.getChildAt(0).setBackgroundResource(R.drawable.dot);
                        }
                    }
                }});
            popcorn_listlay.addView(view);
        }

    }

    /**
     * The colors are resource ids resolved here; enable sets only clickability, not the view's
     * enabled state.
     */
    private void fillButton(Button submit_btn, int color1, int color2,
                            boolean enable) {

        submit_btn.setBackgroundColor(getResources().getColor(color1));
        submit_btn.setTextColor(getResources().getColor(color2));
        submit_btn.setClickable(enable);
    }

    /**
     * A str of "0" means leaving with no package, so the result carries null; any other value
     * needs a valid selectIndex.
     */
    private void finishActivity(String str) {
        PopcornInfo popcornInfo = null;
        if (!str.equals("0")) {
            popcornInfo =  cinemaPackageInfo.getPopcorn().get(selectIndex);
            popcornInfo.setCount(String.valueOf(popcornCount));
            // Total is the user price times the count; e.g. a price of "12.5" parsed as a float
            // and turned back into "12.5", times 3, gives "37.5".
            popcornInfo.setTotlePrice(new BigDecimal(String.valueOf(Float.valueOf(popcornInfo.getUserPrice()))).multiply(BigDecimal.valueOf(popcornCount)).toPlainString());
        }
        Intent intent = new Intent();
        intent.putExtra("popcorn",popcornInfo);
        intent.putExtra("popcornSelectIndex", selectIndex);
        // Result code 2, carrying the chosen package or null plus selectIndex, which is -1 on the
        // cancel path.
        setResult(2,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With an earlier selection, the key is consumed and the dialog decides; otherwise the
            // result is set and the key still reaches the superclass.
            if(popcornInfos == null){
                finishActivity("0");
            }else {
                alertDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 询问是否取消已选的爆米花套餐
     */
    protected void alertDialog() {
        // The positive button, labelled "no", only dismisses; the negative button, labelled "yes",
        // clears the selection and returns with no package.
        new AlertDialog.Builder(this)
                .setMessage("是否取消爆米花套餐")
                .setPositiveButton("否",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                selectIndex = -1;
                                finishActivity("0");
                            }
                        })
                .show();
    }


    @Override
    public String getPage() {
        return "PopcornActivity";
    }

}
