/*
 * Shows a list of coupons of one kind, voucher type "1" or "2" chosen by the ui argument, lets the
 * user pick several and returns them to the hosting activity as an activity result. initView reads
 * the arguments, builds the list and sends the first page request through VoucherPresenter.
 * onCouponsLoaded filters the reply by city, restores earlier selections and fills the adapter.
 * Item taps toggle positions in checkedStates and in either cardInfo's checked set or the local
 * checkedSet, capped at the smaller of launchCount and 5. Submitting turns the picked positions
 * into comma-joined numbers and ids plus summed amounts, and mode 2 adds a countdown that closes
 * the screen with result 103.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import nucleus.factory.RequiresPresenter;

import com.welratec.film.R;
import com.welratec.film.adapter.newcoupon.CouponRecycleAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.mvp.presenter.VoucherPresenter;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RequiresPresenter(VoucherPresenter.class)
public class WithdrawalRollFragment extends BaseFragment<VoucherPresenter> implements CouponRecycleAdapter.CouponClickListener {

    public static final String TAG = WithdrawalRollFragment.class.getSimpleName();

    /**
     * Result code set on the activity by every submit path; the overtime dialog uses 103 instead.
     */
    public static final int RESULT_CODE_SELECTED = 101;

    @Bind(R.id.recycler_voucher)
    RecyclerView rcVoucher;

    @Bind(R.id.ll_reload)
    LinearLayout llReload;

    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;

    @Bind(R.id.btn_voucher)
    Button btnVoucher;

    @Bind(R.id.tv_tip)
    TextView tvTip;

    @Bind(R.id.cv_countdownView)
    CountdownView countdownView;

    @Bind(R.id.countdown)
    View countdown;

    @Bind(R.id.tv_empty)
    LinearLayout tvEmpty;


    private View rootView;
    private List<QinfosBean> coupons; // 全部优惠券数据
    private String voucherType; // 券类型
    private int uiType; // 券界面类型

    /**
     * Both are sent as strings with each request; loadFirstPage resets page to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Comes from the arguments. Its getUiFilmShow value selects the mode: 1 reuses its checked
     * set, 2 shows the countdown and submits through submitCountdownVouchers, and 3 submits
     * through submitOrderVouchers. When its checked set is not null, that set is used in place of
     * checkedSet.
     */
    private CouponCardInfo cardInfo;

    private String qnumbers; // 选中的券号
    private String qamounts; // 选中券的优惠总额
    private String payfees; // 选中的兑换券总额
    private String ticketIds; // 选中券的taskid
    private String qtype; // 选中的券类型
    private int ticketCount = 0; // 选中券数量

    /**
     * Holds a selection flag for each list position and is shared with the adapter through
     * setSelectedMap. initCheckStates writes false for every loaded position, so onItemClick finds
     * an entry for each row.
     */
    private SparseArray<Boolean> checkedStates = new SparseArray<>();
    private Set<Integer> checkedSet = new HashSet<>(); // 记录选中的券

    /**
     * Set by onCountdownEnd; it guards both the countdown start in initData and
     * showOvertimeDialog.
     */
    public boolean isCountdownEnded;
    public boolean isOvertimeConfirmed;

    private CouponRecycleAdapter adapter;

    /**
     * initData reads the arguments back under the same keys, "ui" and "cardInfo".
     */
    public static WithdrawalRollFragment newInstance(int uiType, CouponCardInfo cardInfo) {
        WithdrawalRollFragment fragment = new WithdrawalRollFragment();
        Bundle args = new Bundle();
        args.putInt("ui", uiType);
        args.putSerializable("cardInfo", cardInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voucher_fragment;
    }

    /**
     * Order matters: initData sets voucherType, which the request uses, and setupUi creates the
     * adapter that onCouponsLoaded fills, so both run before loadFirstPage.
     */
    @Override
    protected void initView(View view) {
        rootView = view;
        initData();
        setupUi();
        loadFirstPage();
    }

    private void initData() {
        uiType = getArguments().getInt("ui");
        cardInfo = (CouponCardInfo) getArguments().getSerializable("cardInfo");
        // In mode 1, checkedSet is taken from cardInfo so that selections made earlier are kept.
        if (cardInfo != null && cardInfo.getUiFilmShow() == 1) {
            checkedSet = cardInfo.getCheckedSet();
        }

        if (uiType == 1) {
            voucherType = "1";
            tvTip.setText(getString(R.string.my_coupon_voucher_title));
        } else {
            voucherType = "2";
            tvTip.setText(getString(R.string.my_coupon_withdrawal_roll_title));
        }


        // In mode 2 the remaining time is saved to AppPrefs on every tick, so opening the screen
        // again resumes from the stored value instead of restarting.
        if (cardInfo.getUiFilmShow() == 2){
            countdown.setVisibility(View.VISIBLE);

            countdownView.setOnCountdownEndListener(this::onCountdownEnd);

            if (!isCountdownEnded && countdownView != null) {
                long remainTime = AppPrefs.getCountdownLeftTime(getActivity());
                countdownView.setmCountdownTickListener(this::saveCountdownTime);
                // 没有保存的剩余时间时从15分钟开始，-1表示已超时
                if (remainTime == 0) remainTime = 15 * 60 * 1000;
                if (remainTime != -1 ) countdownView.start(remainTime);
            }

        }else {
            countdown.setVisibility(View.GONE);
        }
    }

    /**
     * Stores -1 so that a later visit skips starting the timer, then shows the blocking overtime
     * dialog.
     */
    private void onCountdownEnd(CountdownView cv){
        AppPrefs.setCountdownLeftTime(getActivity(), -1L);
        isCountdownEnded = true;
        showOvertimeDialog();
    }

    /**
     * Called on each tick; the value stored here is what initData passes to start the next time.
     */
    private void saveCountdownTime(long leftTimes){
        AppPrefs.setCountdownLeftTime(getActivity(), leftTimes);
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    private void setupUi() {
        setupRecycler();
    }

    /**
     * The list is cleared before loading because onCouponsLoaded appends to it.
     */
    private void loadFirstPage() {
        page = 1;
        coupons = new ArrayList<>();
        loadCoupons(true);
    }

    /**
     * Builds the query for one page: ptypes only when the mode is above 0, qrydetails always
     * "true", page and size as strings, and qtype from voucherType. The flag decides whether the
     * loading indicator appears. Without a network only a toast is shown and no request is sent.
     */
    public void loadCoupons(boolean isVisibilityLoadingPic) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (isVisibilityLoadingPic) {
                showLoading(rootView);
                rlProgressbar.setVisibility(View.VISIBLE);
            }

            CouponVolumeInfo volumeInfo = new CouponVolumeInfo();
            if (cardInfo.getUiFilmShow() > 0) {
                volumeInfo.setPtypes(String.valueOf(cardInfo.getUiFilmShow())); // 优惠券可用类型
            }
            volumeInfo.setQrydetails("true");
            volumeInfo.setPage(String.valueOf(page));
            volumeInfo.setSize(String.valueOf(pageSize));
            volumeInfo.setQtype(voucherType);
            getPresenter().requestCoupons(getActivity(), volumeInfo);
        } else {
            showToast(getResources().getString(R.string.no_net));
        }
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcVoucher.setLayoutManager(layoutManager); // 设置为单列表.Vertical.方向默认为垂直
        rcVoucher.setHasFixedSize(true); // 作用：如果知道你的每个item的高度一致，而且每个item的高度对RecyclerView来说是已知的，那么可以通过setHasFixedSize(true）来保持RecyclerView的高度不变，即内容变化不会影响RecyclerView的本身的高度。同时这也能避免RecyclerView内部重新计算大小，提高效率。
        // Starts empty; rows arrive through updateCouponsWithMode, and this fragment receives the
        // row taps as the click listener.
        adapter = new CouponRecycleAdapter(getActivity(), new ArrayList<>(), uiType);
        rcVoucher.setAdapter(adapter);
        adapter.setOnCouponClickListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends the usable coupons to coupons, keeps only those valid for the current city, marks
     * selections and hands the list to the adapter. A null result leaves everything as it was. A
     * null usable list empties the list, which leads to the empty view.
     */
    public void onCouponsLoaded(RespparamEntity respparamEntity) {
        hideLoading(rootView);
        if (respparamEntity.getResult() != null) {
            if (respparamEntity.getResult().getUsable() != null) {
                if (coupons == null) {
                    coupons = new ArrayList<>();
                }
                coupons.addAll(respparamEntity.getResult().getUsable());
            } else {
                coupons = new ArrayList<>();
            }
        } else {
            return;
        }

        List<QinfosBean> coupons1 = new ArrayList<>();
        QinfosBean qinfosBaen;
        String limitpid;
        // A coupon is kept when no city is known, when it has no limitpid, or when limitpid
        // contains the city name. For example, city "CityA" keeps limitpid "CityB,CityA" and drops
        // "CityB".
        for (int i = 0; i < coupons.size(); i++) {
            qinfosBaen = coupons.get(i);
            limitpid = coupons.get(i).getDetails().getLimitpid();
            if (StringUtils.isEmpty(MainApplication.cityName) || StringUtils.isEmpty(limitpid) || limitpid.contains(MainApplication.cityName)) {
                coupons1.add(qinfosBaen);
            }
        }

        if (coupons1.size() > 0) {
            coupons = new ArrayList<>();
            coupons.addAll(coupons1);

            rcVoucher.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            btnVoucher.setVisibility(View.VISIBLE);

            initCheckStates(coupons);
            adapter.setSelectedMap(checkedStates);
            adapter.updateCouponsWithMode(coupons, uiType);

            // coupons is read back from the adapter, so the positions used by the join and sum
            // helpers match the rows the user tapped.
            coupons = adapter.getCoupons();
        } else {
            btnVoucher.setVisibility(View.GONE);
            rcVoucher.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadError(Object error) {
        rlProgressbar.setVisibility(View.GONE);
        hideLoading(rootView);
        showError(error);
    }


    /**
     * tv_empty reloads from the first page. btn_voucher submits according to the mode, and for
     * modes other than 2 or 3 the button does nothing.
     */
    @OnClick({R.id.tv_empty, R.id.btn_voucher})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_empty:
                loadFirstPage();
                break;
            case R.id.btn_voucher:
                if (cardInfo != null && cardInfo.getUiFilmShow() > 0) {
                    switch (cardInfo.getUiFilmShow()) {
                        case 2:
                            submitCountdownVouchers();
                            break;
                        case 3:
                            submitOrderVouchers();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Mode 3 submit. When cardInfo has a checked set, that set is used and cardInfo is returned as
     * it is; otherwise the local set is used. Nothing happens when the chosen set is empty, so the
     * screen stays open.
     */
    public void submitOrderVouchers() {

        if (cardInfo.getCheckedSet() != null) {
            if (cardInfo.getCheckedSet().size() > 0) {
                ticketCount = cardInfo.getCheckedSet().size();
                qnumbers = joinQnumbers(cardInfo.getCheckedSet());
                qamounts = sumDiscount(cardInfo.getCheckedSet());
                payfees = sumPayfee(cardInfo.getCheckedSet());
                ticketIds = joinTaskIds(cardInfo.getCheckedSet());
                finishWithCardInfo();
            }
        } else {
            if (checkedSet.size() != 0) {
                ticketCount = checkedSet.size();
                qnumbers = joinQnumbers(checkedSet);
                qamounts = sumDiscount(checkedSet);
                ticketIds = joinTaskIds(checkedSet);
                payfees = sumPayfee(checkedSet);
                finishWithSelection();
            }
        }

    }

    /**
     * Unlike submitOrderVouchers, an empty selection still closes the screen, with empty strings
     * and a count of 0. It goes through finishWithoutSelection when cardInfo has a set and through
     * finishWithSelection when it does not.
     */
    public void submitCountdownVouchers() {
        if (cardInfo.getCheckedSet() != null) {
            if (cardInfo.getCheckedSet().size() > 0) {
                ticketCount = cardInfo.getCheckedSet().size();
                qnumbers = joinQnumbers(cardInfo.getCheckedSet());
                qamounts = sumDiscount(cardInfo.getCheckedSet());
                payfees = sumPayfee(cardInfo.getCheckedSet());
                ticketIds = joinTaskIds(cardInfo.getCheckedSet());
                finishWithCardInfo();
            } else {
                ticketCount = 0;
                qnumbers = "";
                qamounts = "";
                ticketIds = "";
                payfees = "";
                finishWithoutSelection();
            }
        } else {
            if (checkedSet.size() == 0) {
                ticketCount = 0;
                qnumbers = "";
                qamounts = "";
                ticketIds = "";
                payfees = "";
                finishWithSelection();
                return;
            }
            ticketCount = checkedSet.size();
            qnumbers = joinQnumbers(checkedSet);
            qamounts = sumDiscount(checkedSet);
            ticketIds = joinTaskIds(checkedSet);
            payfees = sumPayfee(checkedSet);
            finishWithSelection();
        }
    }

    /**
     * Returns a new CouponCardInfo that carries the local checkedSet, the mode and qtype. qtype is
     * the type of the last tapped coupon and stays null if no coupon was tapped. The extra mPos is
     * -1, while the info's own mPos is 0.
     */
    public void finishWithSelection() {
        Intent data = new Intent();
        CouponCardInfo info = new CouponCardInfo();
        info.setMType(qtype);
        info.setMPos(0);
        info.setCheckedSet(checkedSet);
        info.setUiFilmShow(cardInfo.getUiFilmShow());
        data.putExtra("qnumber", qnumbers);
        data.putExtra("qamount", qamounts);
        data.putExtra("payfee", payfees);
        data.putExtra("wTicketid", ticketIds);
        data.putExtra("tgkNum", ticketCount);
        data.putExtra("qtype", qtype);
        data.putExtra("mPos", -1);
        data.putExtra("cardInfo", info);
        getActivity().setResult(RESULT_CODE_SELECTED, data);
        getActivity().finish();
    }

    /**
     * Returns the incoming cardInfo object with its mType as qtype and an mPos of 0.
     */
    public void finishWithCardInfo() {
        Intent data = new Intent();
        data.putExtra("qnumber", qnumbers);
        data.putExtra("qamount", qamounts);
        data.putExtra("qtype", cardInfo.getMType());
        data.putExtra("wTicketid", ticketIds);
        data.putExtra("payfee", payfees);
        data.putExtra("tgkNum", ticketCount);
        data.putExtra("mPos", 0);
        data.putExtra("cardInfo", cardInfo);
        getActivity().setResult(RESULT_CODE_SELECTED, data);
        getActivity().finish();
    }

    /**
     * Used when a countdown submit has no selection; qtype is fixed at "1".
     */
    public void finishWithoutSelection() {
        Intent data = new Intent();
        data.putExtra("qnumber", qnumbers);
        data.putExtra("qamount", qamounts);
        data.putExtra("qtype", "1");
        data.putExtra("wTicketid", ticketIds);
        data.putExtra("payfee", payfees);
        data.putExtra("tgkNum", ticketCount);
        data.putExtra("mPos", 0);
        data.putExtra("cardInfo", cardInfo);
        getActivity().setResult(RESULT_CODE_SELECTED, data);
        getActivity().finish();
    }

    /**
     * Each set entry is an index into coupons. The numbers are joined with commas and the trailing
     * comma is removed, so {0, 2} gives "N0,N2" and an empty set gives "". The order follows the
     * set's iteration order.
     */
    public String joinQnumbers(Set<Integer> set) {
        StringBuilder builder = new StringBuilder();
        for (int i : set) {
            builder.append(coupons.get(i).getQnumber()).append(",");
        }
        if (builder.toString().length() > 0)
            builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Parses each payfee as a double and adds them: "12.5" and "30" give "42.5", and an empty set
     * gives "0.0". A payfee that is not a number throws NumberFormatException.
     */
    public String sumPayfee(Set<Integer> set) {
        QinfosBean bean;
        Double money = 0.0;
        for (int i : set) {
            bean = coupons.get(i);
            money += Double.valueOf(bean.getPayfee());
        }
        return String.valueOf(money);
    }

    /**
     * Works like sumPayfee, but each discount must be a whole number: "10" and "5" give "15", and
     * an empty set gives "0".
     */
    public String sumDiscount(Set<Integer> set) {
        QinfosBean bean;
        Integer money = 0;
        for (int i : set) {
            bean = coupons.get(i);
            money += Integer.valueOf(bean.getDiscount());
        }
        return String.valueOf(money);
    }

    /**
     * Joins task ids the same way joinQnumbers joins numbers, with the same order and empty-set
     * result.
     */
    public String joinTaskIds(Set<Integer> set) {
        StringBuilder builder = new StringBuilder();
        for (int i : set) {
            builder.append(coupons.get(i).getTaskid()).append(",");
        }
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Toggles the tapped position. Deselecting removes it from cardInfo's set when that set exists
     * and is not empty, and otherwise from checkedSet. Selecting is refused with a toast once
     * checkedSet or cardInfo's set holds min(launchCount, 5) entries. With launchCount 3 the
     * fourth tap shows the 3-coupon message; with launchCount 8 both the cap and the message use
     * 5.
     */
    @Override
    public void onItemClick(QinfosBean info, int position) {
        // qtype is updated on every tap, whether it selects or deselects, and finishWithSelection
        // returns it.
        qtype = info.getQtype();
        if (checkedStates.get(position)) { // 如果已选中
            if (cardInfo.getCheckedSet() != null) {

                if (cardInfo.getCheckedSet().size() > 0) {
                    cardInfo.getCheckedSet().remove(position);
                    checkedStates.put(position, false);
                    adapter.setSelectedMap(checkedStates);
                }
            } else {
                checkedSet.remove(Integer.valueOf(position));
                checkedStates.put(position, false);
                adapter.setSelectedMap(checkedStates);
            }

        } else {

            if (checkedSet.size() >= MainApplication.launchCount || checkedSet.size() >= 5) {
                if (MainApplication.launchCount > 5) {
                    showToast("此订单最多只需要使用5张通兑券哦！");
                } else {
                    showToast("此订单最多只需要使用" + MainApplication.launchCount + "张通兑券哦！");
                }

                adapter.notifyDataSetChanged();

                return;

            } else if (cardInfo.getCheckedSet() != null) {
                if (cardInfo.getCheckedSet().size() < MainApplication.launchCount && cardInfo.getCheckedSet().size() < 5) {
                    cardInfo.getCheckedSet().add(position);
                    checkedStates.put(position, true);
                    adapter.setSelectedMap(checkedStates);
                } else {
                    if (MainApplication.launchCount > 5) {
                        showToast("此订单最多只需要使用5张通兑券哦！");
                    } else {
                        showToast("此订单最多只需要使用" + MainApplication.launchCount + "张通兑券哦！");
                    }

                    adapter.notifyDataSetChanged();
                    return;
                }
            } else {
                checkedSet.add(position);
                checkedStates.put(position, true);
                adapter.setSelectedMap(checkedStates);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets every loaded position to false. Then, when cardInfo's mType is set and is not "1", it
     * marks the positions in cardInfo's checked set as true, so that set must be non-null in this
     * case.
     */
    private void initCheckStates(List<QinfosBean> coupons) {
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        for (int i = 0; i < coupons.size(); i++) {
            checkedStates.put(i, false);
        }

        if (cardInfo != null && !StringUtils.isBlank(cardInfo.getMType()) && !cardInfo.getMType().equals("1")) {

            for (Integer aCheckedSet : cardInfo.getCheckedSet()) {
                checkedStates.put(aCheckedSet, true);
            }
            adapter.setSelectedMap(checkedStates);
        }
    }



    /**
     * Shown only after the countdown has ended. The dialog cannot be closed by touching outside
     * it, and its button ends the activity with result code 103 and an empty intent.
     */
    public void showOvertimeDialog(){
        if (isCountdownEnded) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage(getResources().getString(R.string.order_overtime))
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isOvertimeConfirmed = true;
                            dialog.dismiss();
                            Intent data = new Intent();
                            getActivity().setResult(103, data);
                            getActivity().finish();
                        }
                    });
            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }
}
