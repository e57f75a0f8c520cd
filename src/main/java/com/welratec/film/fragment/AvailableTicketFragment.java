/*
 * Shows the user's coupons in two lists, each filled by its own request. onCreateView attaches two
 * empty TicketAdapters and then calls loadAvailTicketData with state "1" and then "2". State "1"
 * fills lvArrived from dyqList and state "2" fills lvCustomers from tgkList, both through
 * setQuanView. Each list and its heading are shown only when the reply holds items, and hidden
 * when it holds none.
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
 * 类描述    优惠券界面 <br>
 */
public class AvailableTicketFragment extends BaseFragment {
    public static final String TAG = "AvailableTicketFragment";

    /**
     * The four view fields are set by the generated binder and cleared again in onDestroy.
     */
    @Bind(R.id.lv_arrived)
    MyListView lvArrived;
    @Bind(R.id.lv_customers)
    MyListView lvCustomers;
    @Bind(R.id.tv_customers_ticket)
    TextView tvCustomersTicket;
    @Bind(R.id.tv_arrived_ticket)
    TextView tvArrivedTicket;

    public static final String TICKE_ZERO = "0";
    public static final String TICKE_ONE = "1";
    public static final String TICKE_TWO = "2";

    private View contentView;


    /**
     * tongAdapter backs lvCustomers and diAdapter backs lvArrived; they differ only in the third
     * constructor argument, which is true for tongAdapter.
     */
    private TicketAdapter tongAdapter;
    private TicketAdapter diAdapter;

    @Override
    protected int getLayoutId() {
        return  R.layout.available_ticket_fragment;
    }

    @Override
    protected void onCreateView(View contentView) {
        this.contentView = contentView;
        initPgae();
        loadAvailTicketData( TICKE_ONE);
        loadAvailTicketData(TICKE_TWO);
    }

    @SuppressLint("InflateParams")
    private void initPgae() {
        tongAdapter = new TicketAdapter(getActivity(), null, true, false, false);
        lvCustomers.setAdapter(tongAdapter);
        diAdapter = new TicketAdapter(getActivity(), null, false, false, false);
        lvArrived.setAdapter(diAdapter);
    }

    /**
     * Only states "1" and "2" change the screen; any other value still sends the request, but its
     * reply is ignored. Without network only a toast is shown, with 2000 as its duration, and the
     * lists keep their current state.
     */
    public void loadAvailTicketData(final String state){
        if(DeviceInfo.isNetAvailable(getActivity())) {
            MainApplication.getRequestUtil().getCoupons(getActivity(), "", state, "0", "","y",
                    new FastJsonTextHttpRespons<MyQuanList>(MyQuanList.class) {
                        @Override
                        public void onSuccess(int statusCode, MyQuanList quanList) {
                            // A reply counts only when the HTTP status is 200 and the result is
                            // "0"; any other reply, and any failure, leaves both lists as they
                            // are.
                            if (HttpURLConnection.HTTP_OK == statusCode && "0".equals(quanList.getResult())) {// 请求成功
                                if(TICKE_ONE.equals(state)){
                                    List<QuanInfo> mDi = quanList.getDyqList();
                                    if(mDi!=null
                                            &&!mDi.isEmpty()){

                                        tvArrivedTicket.setVisibility(View.VISIBLE);
                                        lvArrived.setVisibility(View.VISIBLE);
                                        // Sets the application-wide isHaveDi flag to 0 when this
                                        // list has items; isHaveTong is set the same way for the
                                        // other list.
                                        MainApplication.isHaveDi = 0;
                                        setQuanView(mDi, false);
                                    }else{
                                        tvArrivedTicket.setVisibility(View.GONE);
                                        lvArrived.setVisibility(View.GONE);
                                    }
                                }else if(TICKE_TWO.equals(state)){
                                    List<QuanInfo> mTong = quanList.getTgkList();
                                    if(mTong != null
                                            && !mTong.isEmpty()){
                                        tvCustomersTicket.setVisibility(View.VISIBLE);
                                        lvCustomers.setVisibility(View.VISIBLE);
                                        MainApplication.isHaveTong = 0;
                                        setQuanView(mTong, true);

                                    }else{
                                        tvCustomersTicket.setVisibility(View.GONE);
                                        lvCustomers.setVisibility(View.GONE);
                                    }
                                }


                            }
                        }

                        @Override
                        public void onFailure(int responseCode, Throwable throwable) {
                        }
                    });
        }else{
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_net), 2000);

        }

    }




    /**
     * isTgq picks the adapter: true writes to tongAdapter and false writes to diAdapter.
     */
    private void setQuanView(List<QuanInfo> datas, boolean isTgq) {
        if(isTgq){

            tongAdapter.setData(datas);
            tongAdapter.notifyDataSetChanged();
        }else{
            diAdapter.setData(datas);
            diAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the fragment is destroyed.
        ButterKnife.unbind(this);
    }




}
