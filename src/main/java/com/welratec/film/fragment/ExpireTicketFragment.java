/*
 * Lists coupons from getCoupons in two sections, one for type "1" and one for type "2", each with
 * its own header, list and TicketAdapter. onCreateView sets both adapters with no data and then
 * sends one request per type. Each response fills only its own section: the header and list are
 * hidden when the returned list is null or empty and shown otherwise. A non-200 status, a result
 * other than "0", or a failure leaves the views as they were.
 */
package com.welratec.film.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.adapter.TicketAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.MyQuanList;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.MyListView;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 优惠券（已过期）---使用过或过期
 */
@SuppressWarnings("ConstantConditions")
public class ExpireTicketFragment extends BaseFragment {

    public static final String TAG = "ExpireTicketFragment";
    private View contentView;
    @Bind(R.id.lv_arrived)
    MyListView lvArrived;
    @Bind(R.id.lv_customers)
    MyListView lvCustomers;

    @Bind(R.id.tv_customers_ticket)
    TextView tvCustomersTicket;
    @Bind(R.id.tv_arrived_ticket)
    TextView tvArrivedTicket;

    /**
     * diAdapter backs lvArrived with type 1 data and tongAdapter backs lvCustomers with type 2
     * data; setQuanView picks between them.
     */
    private TicketAdapter diAdapter;
    private TicketAdapter tongAdapter;

    /**
     * Type codes sent to getCoupons and compared again in its callback to pick the section.
     */
    public static final String TICKE_ZERO = "0";// 不区分
    public static final String TICKE_ONE = "1";// 抵用券
    public static final String TICKE_TWO = "2";// 通兑券

    @Override
    protected int getLayoutId() {
        return R.layout.expire_ticket_fragment;
    }

    @Override
    protected void onCreateView(View contentView) {
        this.contentView = contentView;
        initPgae();
        loadAvailTicketData(TICKE_ONE);
        loadAvailTicketData(TICKE_TWO);

    }

    @SuppressLint("InflateParams")
    private void initPgae() {

        // Both adapters start with null data and differ only in the second flag, which is true for
        // the type 2 list. The lists stay empty until a response calls setQuanView.
        diAdapter = new TicketAdapter(getActivity(), null, false, false, true);
        lvArrived.setAdapter(diAdapter);

        tongAdapter = new TicketAdapter(getActivity(), null, true, false, true);
        lvCustomers.setAdapter(tongAdapter);
    }

    /**
     * 加载可用优惠券数据
     */
    private void loadAvailTicketData(final String ticket) {
        // Offline, each call shows its own no_net toast, so onCreateView's two calls give two
        // toasts and send no request.
        if (DeviceInfo.isNetAvailable(getActivity())) {
            MainApplication
                    .getRequestUtil()
                    .getCoupons(
                            getActivity(),
                            "",
                            ticket,
                            "1",
                            "", "y",
                            new FastJsonTextHttpRespons<MyQuanList>(
                                    MyQuanList.class) {
                                @Override
                                public void onSuccess(int statusCode,
                                                      MyQuanList myQuanList) {
                                    if (HttpURLConnection.HTTP_OK == statusCode
                                            && "0".equals(myQuanList.getResult())) {

                                        // ticket is the type this request was made with, so a type
                                        // 1 response reads only getDyqList and a type 2 response
                                        // reads only getTgkList.
                                        if (ticket.equals(TICKE_ONE)) {
                                            // 抵用券
                                            List<QuanInfo> dyq = myQuanList
                                                    .getDyqList();
                                            if (dyq == null || dyq.isEmpty()) {
                                                tvArrivedTicket.setVisibility(View.GONE);
                                                lvArrived.setVisibility(View.GONE);
                                            } else {
                                                tvArrivedTicket.setVisibility(View.VISIBLE);
                                                lvArrived.setVisibility(View.VISIBLE);
                                                // A non-empty list sets the shared
                                                // MainApplication.isHaveDi to 0 before the adapter
                                                // is filled; an empty list leaves it as it was.
                                                MainApplication.isHaveDi = 0;
                                                setQuanView(dyq, false);
                                            }
                                        } else if (ticket.equals(TICKE_TWO)) {
                                            // 通兑券
                                            List<QuanInfo> tgqs = myQuanList
                                                    .getTgkList();
                                            if (tgqs == null || tgqs.isEmpty()) {
                                                tvCustomersTicket.setVisibility(View.GONE);
                                                lvCustomers.setVisibility(View.GONE);
                                            } else {
                                                tvCustomersTicket.setVisibility(View.VISIBLE);
                                                lvCustomers.setVisibility(View.VISIBLE);
                                                // Mirrors the type 1 branch, using isHaveTong and
                                                // the type 2 views.
                                                MainApplication.isHaveTong = 0;
                                                setQuanView(tgqs, true);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode,
                                                      Throwable error) {

                                }
                            });
        } else {
            ToastUtil.showToast(getActivity(),
                    getResources().getString(R.string.no_net),
                    2000);
        }
    }

    /**
     * 设置可用优惠券View
     *
     * @param datas View所用到的数据源
     * @param isTgq 是否是通兑券
     */
    private void setQuanView(List<QuanInfo> datas, boolean isTgq) {
        // Replaces the chosen adapter's data and redraws its list. For example, isTgq true routes
        // the list to tongAdapter and leaves diAdapter's rows as they were.
        if (isTgq) {
            tongAdapter.setData(datas);
            tongAdapter.notifyDataSetChanged();
        } else {
            diAdapter.setData(datas);
            diAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds before super.onDestroy, which nulls the four bound views of this instance.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    public String getPage() {
        return TAG;
    }
}
