/*
 * Shows the user's coupons of one kind in a list (qtype 1 when the ui argument is 1, otherwise
 * qtype 2), lets one row be selected, and returns the choice to the hosting activity as a result.
 * Arguments written by newInstance are read in initViews and initData, then the adapter is built
 * and refreshVouchers asks VoucherPresenter2 for page 1; onVouchersLoaded takes the response,
 * filters it by the current city and restores the selection. The selection lives in position, the
 * voucher fields and checkedStates, which onSelectChanged and setItemChecked keep in step with the
 * adapter. For show type 2 a persisted countdown runs and, on expiry, closes the screen with
 * result 103.
 */
package com.welratec.film.fragment.newshow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.R;
import com.welratec.film.adapter.newcoupon.CouponRecycleAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.mvp.presenter.VoucherPresenter2;
import com.welratec.film.entity.coupon.CouponCardInfo;
import com.welratec.film.entity.coupon.CouponVolumeInfo;
import com.welratec.film.entity.coupon.QinfosBean;
import com.welratec.film.entity.coupon.RespparamEntity;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.CountdownView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(VoucherPresenter2.class)
public class VoucherFragment extends BaseFragment<VoucherPresenter2>
        implements CouponRecycleAdapter.CouponSelectListener {

    public static final String TAG = VoucherFragment.class.getSimpleName();
    private View rootView;

    @Bind(R.id.recycler_voucher)
    RecyclerView rcVoucher;
    @Bind(R.id.ll_reload)
    LinearLayout llReload;
    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar; //进度条布局
    @Bind(R.id.btn_voucher)
    Button btnVoucher;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.cv_countdownView)
    CountdownView countdownView;//倒计时控件
    @Bind(R.id.countdown)
    View countdown;//计时器布局
    CouponRecycleAdapter adapter2;//优惠券
    /**
     * 1 selects qtype 1 and the voucher title; any other value selects qtype 2 and the other
     * title.
     */
    private int uiType;//判断fragment类型
    private String mType;
    private String voucherType, voucherNumber, voucherAmount,voucherCodeType,discount;
    /**
     * position indexes the filtered vouchers list; it starts from the mPos argument and is
     * overwritten by loading and by row taps.
     */
    private int page = 1, pageSize = 10, position;

    CouponCardInfo cardInfo;//vouvherFragment传过来的参数
    private List<QinfosBean> vouchers;//优惠券列表
    @Bind(R.id.tv_empty)
    LinearLayout tvEmpty; //空数据布局
    /**
     * Maps a list index to whether that row's check mark is on; rebuilt on each load and flipped
     * in setItemChecked.
     */
    private SparseArray<Boolean> checkedStates = new SparseArray<Boolean>();

    /**
     * The four keys written here are the ones initData and initViews read back; renaming one on
     * either side leaves that field at its default (0 or null).
     */
    public static VoucherFragment newInstance(int type, String mType, int mPos, CouponCardInfo cardInfo) {
        VoucherFragment instance = new VoucherFragment();
        Bundle args = new Bundle();
        args.putInt("ui", type);
        args.putString("mtype", mType);
        args.putSerializable("cardInfo", cardInfo);
        args.putInt("mPos", mPos);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voucher_fragment;
    }

    @Override
    protected void initViews(View view) {

        rootView = view;
        cardInfo = (CouponCardInfo) getArguments().getSerializable("cardInfo");
        if (uiType == 1) {
            voucherType = "1";
            tvTip.setText(getString(R.string.my_coupon_voucher_title));
        } else {
            voucherType = "2";
            tvTip.setText(getString(R.string.my_coupon_withdrawal_roll_title));
        }
        // Order matters: initData fills uiType, position, mType and cardInfo before
        // setupRecyclerView uses them and before refreshVouchers builds the request.
        initData();
        initRecyclerView();
        refreshVouchers();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Result code for a confirmed voucher; the timeout path returns 103 instead.
     */
    public static final int RESULT_CODE = 101;

    private void initRecyclerView() {
        setupRecyclerView();
    }

    private void initData() {
        uiType = getArguments().getInt("ui");
        position = getArguments().getInt("mPos");
        mType = getArguments().getString("mtype");
        cardInfo = (CouponCardInfo) getArguments().getSerializable("cardInfo");
        if (uiType == 1) {
            voucherType = "1";
            tvTip.setText(getString(R.string.my_coupon_voucher_title));
        } else {
            voucherType = "2";
            tvTip.setText(getString(R.string.my_coupon_withdrawal_roll_title));
        }

        // Only show type 2 runs the order countdown; cardInfo must be non-null here because it is
        // dereferenced without a check.
        if (cardInfo.getUiFilmShow() == 2) {
            countdown.setVisibility(View.VISIBLE);
            countdownView.setOnCountdownEndListener(this::onCountdownFinished);
            if (!countdownExpired && countdownView != null) {

                // The stored value has three meanings: 0 means nothing saved, so a fresh 15
                // minutes (15 × 60 × 1000 = 900000 ms) is used; -1 means an earlier countdown
                // already ran out, so no timer starts; any other value is the remaining
                // milliseconds saved by saveCountdown, so reopening the screen resumes from there.
                long countdownTime = AppPrefs.getCountdownTime(getActivity());
                countdownView.setmCountdownTickListener(this::saveCountdown);
                if (countdownTime == 0) {
                    //没有保存的时间时默认十五分钟
                    countdownTime = 15 * 60 * 1000;
                }
                if (countdownTime != -1) {
                    countdownView.start(countdownTime);

                }
            }
        } else {

            countdown.setVisibility(View.GONE);
        }
    }


    /**
     * 计时器onFinish执行
     *
     * @param countdownView
     */
    private void onCountdownFinished(CountdownView countdownView) {
        //倒计时结束
        AppPrefs.saveCountdownTime(getActivity(), -1L);
        // Storing -1 stops initData from starting the timer again, and the flag lets
        // showOvertimeDialog actually show the dialog.
        countdownExpired = true;
        //倒计时结束，弹窗提示用户
        showOvertimeDialog();
    }

    //计时器
    private void saveCountdown(long countdownTime) {
        // Persists the remaining milliseconds that initData reads back to resume the timer.
        AppPrefs.saveCountdownTime(getActivity(), countdownTime);
    }

    /**
     * onVouchersLoaded appends into vouchers before filtering, so it needs this fresh list;
     * without the reset a retry would add the old entries again.
     */
    private void refreshVouchers() {
        page = 1;
        vouchers = new ArrayList<>();
        loadVouchers(true);
    }

    public void loadVouchers(boolean isShowProgress) {
        // Without a network only a toast is shown; no request is sent and the loading views are
        // left as they are.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (isShowProgress) {
                showLoading(rootView);
                rlProgressbar.setVisibility(View.VISIBLE);
            }
            CouponVolumeInfo couponVolumeInfo = new CouponVolumeInfo();
            // ptypes is sent only for a positive show type; 0 or a negative value leaves it unset.
            if(cardInfo.getUiFilmShow() > 0){
                couponVolumeInfo.setPtypes(String.valueOf(cardInfo.getUiFilmShow()));
            }
            couponVolumeInfo.setQrydetails("true");
            // page stays 1 as set by refreshVouchers, and each request asks for pageSize (10)
            // items.
            couponVolumeInfo.setPage(String.valueOf(page));
            couponVolumeInfo.setSize(String.valueOf(pageSize));
            couponVolumeInfo.setQtype(voucherType);
            getPresenter().requestVouchers(getActivity(), couponVolumeInfo);
        } else {
            showToast(getResources().getString(R.string.no_net));
        }


    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcVoucher.setLayoutManager(layoutManager);
        rcVoucher.setHasFixedSize(true);
        adapter2 = new CouponRecycleAdapter(getActivity(), new ArrayList<QinfosBean>(), uiType);
        rcVoucher.setAdapter(adapter2);
        // mType "2" clears the selection (-1); otherwise a non-negative position from the
        // arguments is preselected. With no cardInfo or a blank mType the adapter keeps its own
        // default.
        if (cardInfo != null && !StringUtils.isBlank(mType)) {
            if (mType.equals("2")) {
                adapter2.setSelection(-1,uiType);
            } else {
                if (position >= 0) {
                    adapter2.setSelection(position,uiType);
                }
            }
        }
        adapter2.setOnSelectListener(this);
        adapter2.notifyDataSetChanged();
    }



    /**
     * 优惠券加载完成
     *
     * @param respparamEntity
     */
    public void onVouchersLoaded(RespparamEntity respparamEntity) {

        hideLoading(rootView);
        // With no result in the response the list keeps its previous content and only the loading
        // view is hidden.
        if(respparamEntity.getResult()!=null){
            if (respparamEntity.getResult().getUsable() != null) {
                vouchers.addAll(respparamEntity.getResult().getUsable());
            }
            //根据策略过滤优惠券
            List<QinfosBean> voucherList = new ArrayList<QinfosBean>();
            // A voucher is kept when it has no city limit or when the limit string contains the
            // current city name as a substring; for example limitpid "A,B" with cityName "B" keeps
            // it. Each voucher needs non-null details, since getDetails is dereferenced directly.
            for (int i = 0; i < vouchers.size(); i++) {
                String limitPid = vouchers.get(i).getDetails().getLimitpid();
                if (StringUtils.isEmpty(limitPid)) {
                    //如果没有城市限制
                    voucherList.add(vouchers.get(i));
                } else {
                    if (limitPid.contains(MainApplication.cityName)) {
                        //如果限制城市中有当前城市
                        voucherList.add(vouchers.get(i));
                    }
                }
            }

            vouchers = voucherList;
            if (vouchers.size() > 0) {
                rcVoucher.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                btnVoucher.setVisibility(View.VISIBLE);
                // A negative or out-of-range position falls back to the first voucher and is stored as 0.
                if(position >=0 && position < vouchers.size()){
                    voucherNumber = vouchers.get(position).getQnumber();
                    voucherAmount = vouchers.get(position).getQamount();
                    discount = vouchers.get(position).getDiscount();
                }else{
                    position = 0;
                    voucherNumber = vouchers.get(0).getQnumber();
                    voucherAmount = vouchers.get(0).getQamount();
                    discount = vouchers.get(0).getDiscount();

                }
                updateCheckedStates(vouchers);
                // The code type comes from the first voucher, not the selected one; the button
                // handler uses it to decide whether number and amount go into the result.
                voucherCodeType = vouchers.get(0).getQtype();
            } else {
                rcVoucher.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                btnVoucher.setVisibility(View.GONE);
            }
            // The adapter gets the filtered list, so its indexes match position and checkedStates.
            adapter2.updateCoupons(vouchers);
        }

    }

    /**
     * Sets a false flag for every index of the current list, then marks position true and tells
     * the adapter which row is selected. Entries beyond the new size, left from an earlier longer
     * list, are not touched.
     */
    private void updateCheckedStates(List<QinfosBean> vouchers) {

        if (vouchers != null && !vouchers.isEmpty()) {

            //先把所有states都置false
            for (int i = 0; i < vouchers.size(); i++) {
                checkedStates.put(i, false);
            }
            //再把选中的value置true
            if (position >= 0) {
                adapter2.setSelectedPosition(position);
                checkedStates.put(position, true);
            }
        }
    }

    /**
     * 数据请求出问题
     *
     * @param error
     */
    public void onLoadError(Object error) {
        // Hides both the progress layout and the loading view before handing the error on, so a
        // failed load doesn't leave a spinner.
        rlProgressbar.setVisibility(View.GONE);
        hideLoading(rootView);
        handleError(error);
    }

    @OnClick({R.id.btn_voucher, R.id.tv_empty})
    void click(View v) {
        // tv_empty reloads from page 1; btn_voucher returns the current selection to the activity
        // and closes it.
        switch (v.getId()) {
            case R.id.tv_empty:
                //刷新数据
                refreshVouchers();
                break;

            case R.id.btn_voucher:

                Intent intent = new Intent();
                // Only qtype "1" carries qnumber and qamount; other types send just the type,
                // position, discount and card info. voucherCodeType is null until a load returned
                // at least one voucher or a row was tapped.
                if(voucherCodeType.equals("1")){
                    intent.putExtra("qnumber", voucherNumber);
                    intent.putExtra("qamount", voucherAmount);
                }
                intent.putExtra("qtype", voucherCodeType);
                intent.putExtra("mPos", position);//当前位置
                // Only the show type is copied back, and only when it is positive; every other
                // card field stays at its default.
                CouponCardInfo sendCardInfo = new CouponCardInfo();
                if(cardInfo.getUiFilmShow() > 0){
                    sendCardInfo.setUiFilmShow(cardInfo.getUiFilmShow());
                }
                intent.putExtra("cardInfo", sendCardInfo);
                intent.putExtra("discount", discount);
                getActivity().setResult(RESULT_CODE, intent);
                getActivity().finish();
                break;
        }
    }


    public boolean countdownExpired;

    @Override
    public void onSelectChanged(QinfosBean qinfosBean, int pos, ImageView img) {
        // Tapping a checked row unchecks it, clears number, amount and discount and resets
        // position to 0; tapping an unchecked row makes it the selection. For example, tapping row
        // 4 sets checkedStates[4] true and the entry at the adapter's selected position false.
        if(checkedStates.get(pos)){
            setItemChecked(img,false,pos,adapter2.getSelectedPosition());
            position = 0;
            voucherNumber = "";
            voucherAmount = "";
            discount = "";
            voucherCodeType=qinfosBean.getQtype();

        }else{
            position = pos;
            voucherNumber = qinfosBean.getQnumber();
            voucherAmount = qinfosBean.getQamount();
            discount = qinfosBean.getDiscount();
            voucherCodeType=qinfosBean.getQtype();
            setItemChecked(img,true,pos,adapter2.getSelectedPosition());
        }
    }

    public boolean overtimeConfirmed;
    /**
     * newType is the tapped row and oldType the previous selection; only checking clears the old
     * row, while unchecking leaves the adapter with no selection (-1). The tapped row's image is
     * switched here directly.
     */
    private void setItemChecked(View iv,boolean isCheck, int newType,int oldType) {
        checkedStates.put(newType, isCheck);
        if (isCheck) {
            checkedStates.put(oldType, !isCheck);
        }
        adapter2.setSelection(isCheck?newType:-1,uiType);
        iv.setBackgroundResource( isCheck?R.drawable.coupon_chilk:R.drawable.coupon_unchecked);
    }


    /**
     * 显示订单超时提示框
     **/
    public void showOvertimeDialog() {
        // Does nothing unless the countdown has expired. Touching outside cannot dismiss the
        // dialog; its button sets overtimeConfirmed, returns result 103 with an empty intent and
        // finishes the activity.
        if (countdownExpired) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.order_overtime)).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    overtimeConfirmed = true;
                    dialog.dismiss();
                    Intent intent = new Intent();
                    getActivity().setResult(103, intent);
                    getActivity().finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }


}
