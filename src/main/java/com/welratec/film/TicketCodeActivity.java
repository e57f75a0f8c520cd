/*
 * Shows the user's ticket codes in a pull-to-refresh list. The list comes from the server when the
 * network is up and from the local TicketCodeService store otherwise. A successful fetch with a
 * non-empty list fills the adapter through initData, then replaces the stored copy on a background
 * thread, so the offline path shows the last fetched list. When neither source has codes, an empty
 * layout is shown and the handler closes the screen after 3000 ms. The isRefresh flag is shared by
 * the pull handler, initData and the request's onFinish, and marks that a pull refresh is in
 * flight.
 */
package com.welratec.film;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.welratec.film.adapter.TicketCodeAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.TicketCode;
import com.welratec.film.entity.TicketCodeList;
import com.welratec.film.sqlite.TicketCodeService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class TicketCodeActivity extends BaseActivity {
    private ListView ticketList;
    private TicketCodeService ticketCodeDao;
    private TicketCodeAdapter ticketAdapter;
    /**
     * True from the moment a pull starts a request until initData or onFinish clears it and calls
     * refreshComplete; the pull handler reads it to decide whether to request or only close the
     * header.
     */
    private boolean isRefresh = false;
    private PtrClassicFrameLayout ptrFrameLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticketcode_activity);
        setTitle(getString(R.string.ticket_code_my), R.color.eva_unselect, false);
        // Must be set before initPage, because the offline branch reads the store at once.
        ticketCodeDao = TicketCodeService.getInstance(this);
        initPage();
    }

    private void initPage() {
        ticketList = (ListView) findViewById(R.id.ticket_code_list);
        ptrFrameLayout = (PtrClassicFrameLayout) this.findViewById(R.id.pcfl_store_house);
        // Online, the first load (which 0) shows a progress bar; offline, the cached list is shown
        // and flagged as local data (isLocation true).
        if (DeviceInfo.isNetAvailable(TicketCodeActivity.this)) {
            getTicketInfo(0);
        } else {
            List<TicketCode> ticketLists = ticketCodeDao.getTicketCodeInfo();
            if (ticketLists != null && !ticketLists.isEmpty()) {
                findViewById(R.id.no_code_lay).setVisibility(View.GONE);
                ticketList.setVisibility(View.VISIBLE);
                initData(ticketLists, true);
            } else {
                findViewById(R.id.no_code_lay).setVisibility(View.VISIBLE);
                ticketList.setVisibility(View.GONE);
                // Message 1 reaches handleMessage, which finishes the activity whatever the
                // message, so an empty screen closes itself after 3 seconds.
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        }
        findViewById(R.id.ll_back).setOnClickListener(this);
        // Attached in both branches, so a pull can retry the server even after an offline start.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull waits 1000 ms before acting. isRefresh is cleared when a request
                // finishes, so a pull made while one is still running just resets the header
                // without requesting.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            isRefresh = true;
                            getTicketInfo(1);
                        } else {
                            isRefresh = false;
                            ptrFrameLayout.refreshComplete();
                        }
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Allows a pull only when the list is scrolled to its top, using the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }
        });
    }

    /**
     * which names the caller: 0 is the first load and shows the progress bar, 1 is a pull refresh
     * and shows a success toast instead.
     */
    private void getTicketInfo(final int which) {
        if (which == 0) {
            showProgressbar();
        }
        final long startTime = System.currentTimeMillis();
        MainApplication.getRequestUtil().getTicketCode(getApplicationContext(), new FastJsonTextHttpRespons<TicketCodeList>(TicketCodeList.class) {
            @Override
            public void onSuccess(int arg0, TicketCodeList object) {
                // Only result "0" is handled; any other result leaves the screen as it is, while
                // onFinish still closes the progress bar and header.
                if (object.getResult().equals("0")) {
                    List<TicketCode> confirmationList = object.getConfirmationList();
                    if (confirmationList != null && !confirmationList.isEmpty()) {
                        findViewById(R.id.no_code_lay).setVisibility(View.GONE);
                        ticketList.setVisibility(View.VISIBLE);
                        if (1 == which) {
                            ToastUtil.showToast(getApplicationContext(), "刷新成功", 2000);
                        }
                        // The list is shown before it is saved, and flagged as server data
                        // (isLocation false).
                        initData(confirmationList, false);
                        saveTicketCodeInfo(confirmationList);
                    } else {
                        findViewById(R.id.no_code_lay).setVisibility(View.VISIBLE);
                        ticketList.setVisibility(View.GONE);
                        // Same 3-second self-closing timer as the empty offline case.
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }

                }
            }

            @Override
            public void onFailure(int arg0, Throwable arg1) {
                SpiderLogger.getLogger().i("getTicketInfo", arg1.toString());
            }

            // Runs after success or failure, so the progress bar and pull header are closed on
            // either outcome.
            public void onFinish() {
                closeProgressbar();
                if (isRefresh) {
                    isRefresh = false;
                    ptrFrameLayout.refreshComplete();
                }
                long endTime = System.currentTimeMillis();
                // Logs the time elapsed since startTime was taken, just before the request was
                // sent.
                SpiderLogger.getLogger().i("getTicketInfo", StringUtil.getConsumedTime(startTime, endTime));
            }
        });
    }

    /**
     * Creates the adapter on the first call and reuses it afterwards, swapping in the new list and
     * redrawing; isLocation tells the adapter whether the list came from the local store.
     */
    private void initData(List<TicketCode> confirmationList, boolean isLocation) {
        if (ticketAdapter == null) {
            ticketAdapter = new TicketCodeAdapter(this, confirmationList);
            ticketAdapter.setLocation(isLocation);
            ticketList.setAdapter(ticketAdapter);
        } else {
            ticketAdapter.setTicketList(confirmationList);
            ticketAdapter.setLocation(isLocation);
            ticketAdapter.notifyDataSetChanged();
        }
        // Closes a pending pull here too, so a later onFinish finds isRefresh false and does not
        // call refreshComplete again.
        if (isRefresh) {
            isRefresh = false;
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public String getPage() {
        return "TicketCodeActivity";
    }

    /**
     * 保存取票码信息
     *
     * @param ticketlist 取票码信息
     */
    private void saveTicketCodeInfo(final List<TicketCode> ticketlist) {
        // Runs off the main thread so database writes do not block the UI; clearData comes first
        // so the store holds only the latest fetched list, not a merge with older codes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ticketCodeDao.clearData();
                for (TicketCode ticketcode : ticketlist) {
                    ticketCodeDao.insertTicketCodeInfo(ticketcode);
                }
            }
        }).start();
    }

    /**
     * Finishes the activity on any message; the only message sent here is the delayed empty-list
     * message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };
}
