/*
 * Shows the current user's system messages and reloads them on each resume. loadMessages shows
 * progress on the view saved by initViews and asks the presenter for the user's messages. The
 * presenter answers through onMessagesLoaded or onLoadError, and both hide the progress again.
 * Loaded messages are filtered to types "s", "h" and "x", ordered newest first and passed to
 * showMessages, which switches between the list and the empty view.
 */
package com.welratec.film.fragment.newmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.adapter.SystemMsgTypeAdapter;
import com.welratec.film.entity.SystemMsgListType;
import com.welratec.film.entity.SystemMsgListType.MsgsBean;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.presenter.SystemMessageListPresenter;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.view.ImageCenterTextView;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SystemMessageListPresenter.class)
public class SystemMessageListFragment extends BaseFragment<SystemMessageListPresenter> {
    public static final String TAG = "SystemMessageListFragment";

    @Bind(R.id.lv_system_type)
    ListView lvSystemType;
    @Bind(R.id.tv_empty)
    ImageCenterTextView tvEmpty;
    @Bind(R.id.iv_progressbar)
    ImageView ivProgressbar;
    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;

    private SystemMsgTypeAdapter messageAdapter;
    /**
     * Kept from initViews because showProgress and hideProgress take the root view.
     */
    View rootView;

    public static SystemMessageListFragment newInstance() {
        SystemMessageListFragment fragment = new SystemMessageListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() { return R.layout.system_message_list; }

    @Override
    protected void initViews(View view) {
        rootView=view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
    }

    /**
     * Offline, no request is made: the spinner container is hidden and the empty view is shown,
     * while the list is left untouched. The null checks cover the bound fields being cleared by
     * unbind.
     */
    private void loadMessages() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress(rootView);
            getPresenter().loadSystemMessages(AppPrefs.getUserId(getActivity()));
        } else {
            if (rlProgressbar != null) {
                rlProgressbar.setVisibility(View.GONE);
            }
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * A null result only hides progress and keeps the previous list. Messages of other types are
     * dropped before sorting; for types s, a, x, only the first and third are kept.
     */
    public void onMessagesLoaded(SystemMsgListType result,int type) {
        hideProgress(rootView);
        if (result != null) {
            ArrayList<SystemMsgListType.MsgsBean> newMsgsBean = new ArrayList<SystemMsgListType.MsgsBean>();
            for (int i = 0; i < result.getMsgs().size(); i++) {
                SystemMsgListType.MsgsBean msgsBean=null;
                String newType=result.getMsgs().get(i).getType();
                if("s".equals(newType)||"h".equals(newType)||"x".equals(newType)){
                    msgsBean=result.getMsgs().get(i);
                    newMsgsBean.add(msgsBean);
                }
            }
            showMessages(sortByCreateDate(newMsgsBean));

        }
    }

    /**
     * An empty list shows tvEmpty and hides the list, but still goes to the adapter, so old rows
     * are replaced. The adapter is created once; later calls update it and attach it to a new list.
     */
    private void showMessages(ArrayList<SystemMsgListType.MsgsBean> systemMsg) {
        if (systemMsg != null) {
            if (systemMsg.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                lvSystemType.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
                lvSystemType.setVisibility(View.GONE);
            }
            if (null == messageAdapter) {
                messageAdapter = new SystemMsgTypeAdapter(getActivity(), systemMsg);
                lvSystemType.setAdapter(messageAdapter);
                messageAdapter.notifyDataSetChanged();
            } else {
                messageAdapter.updateMessages(systemMsg);
                if (lvSystemType.getAdapter() != messageAdapter) {
                    lvSystemType.setAdapter(messageAdapter);
                }
            }
        }
    }



    // 按创建时间从新到旧排序
    private static ArrayList<MsgsBean> sortByCreateDate(ArrayList<MsgsBean> systemMsg) {
        // Insertion sort into a new list. Each message goes in before the first entry with an
        // earlier create time, or at the end if none is earlier. For times 5, 9, 7 the list
        // becomes [5], then [9, 5], then [9, 7, 5]. Equal times keep their input order because the
        // <= check skips past them. The input list is not modified.
        ArrayList<MsgsBean> dataTemp=new ArrayList<MsgsBean>();
        for (int i = 0; i < systemMsg.size(); i++) {
            if(dataTemp.size()>0) {
                boolean valuse=false;
                for (int j = 0; j < dataTemp.size(); j++) {
                    DateUtils.toMillis(systemMsg.get(i).getCreatedate());
                    DateUtils.toMillis(systemMsg.get(i).getCreatedate());
                    if(DateUtils.toMillis(systemMsg.get(i).getCreatedate())<=DateUtils.toMillis(dataTemp.get(j).getCreatedate())){
                        continue;
                    }else {
                        valuse=true;
                        dataTemp.add(j,systemMsg.get(i));
                        break;
                    }

                }
                // No entry in the list is older, so this message is the oldest so far and goes at
                // the end.
                if(!valuse){
                    dataTemp.add(systemMsg.get(i));
                }
            }else{
                dataTemp.add(systemMsg.get(i));
            }
        }
        return dataTemp;
    }

    /**
     * Only hides progress; the list and the empty view keep their current state.
     */
    public void onLoadError(String errorMessage) {
        hideProgress(rootView);
    }

    /**
     * unbind nulls the bound fields, while messageAdapter stays set for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
