/*
 * Lists the user's sport records and opens a detail screen for the one tapped. createPresenter
 * supplies the presenter. initView then wires the RecyclerView to a SportRecordAdapter that shares
 * recordList, and it asks the presenter for user info. requestData reads an index from the
 * arguments and asks the presenter for the records of that index. Results come back through the
 * HistoryRecordSportView callbacks: records replace recordList in place, and user info decides
 * which avatar address is kept in Hawk under "AVATAR".
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.SportRecordAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.record.presenter.HistoryRecordSportPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.HistoryRecordSportView;
import com.veldavio.aiwear.bracelet.module.sport.HistoricalDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoricRunFragment extends BaseFragment<HistoryRecordSportView, HistoryRecordSportPresenter>
        implements BaseQuickAdapter.OnItemClickListener, HistoryRecordSportView {
    /**
     * Bundle key under which newInstance stores the index that requestData later reads back.
     */
    private static final String CURRENT = "CURRENT";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SportRecordAdapter sportRecordAdapter;
    /**
     * The adapter is built on this same list object, so the list is changed in place with clear
     * and addAll and never reassigned; a new list would not reach the adapter.
     */
    private List<FreeFitSportRecord> recordList = new ArrayList<>();
    private int currentIndex;

    /**
     * The index becomes the argument of querySportRecord once requestData runs.
     */
    public static HistoricRunFragment newInstance(int index) {
        HistoricRunFragment fragment = new HistoricRunFragment();
        Bundle args = new Bundle();
        args.putInt(CURRENT, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HistoryRecordSportPresenter createPresenter() {
        return new HistoryRecordSportPresenter();
    }

    @Override
    protected void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The user-info request runs separately from the record query; its result arrives in
        // onUserInfoSuccess or onUserInfoFail.
        mPresenter.getUserInfo();
        sportRecordAdapter = new SportRecordAdapter(R.layout.item_sport_history, recordList);
        recyclerView.setAdapter(sportRecordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sportRecordAdapter.setOnItemClickListener(this);
        // The no-data layout shows while recordList is empty, both before records arrive and when
        // a query returns none.
        sportRecordAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_no_data, null));
    }

    @Override
    public void requestData() {

        Bundle bundle = getArguments();
        // Without arguments no query is issued and the list stays empty.
        if (bundle != null) {
            currentIndex = bundle.getInt(CURRENT);
            Log.e("currentIndex = ", " currentIndex "+currentIndex);
            mPresenter.querySportRecord(currentIndex);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes recordList directly, which lines up with the adapter because this
        // fragment adds no header view.
        FreeFitSportRecord sportRecord = recordList.get(position);
        HistoricalDetailsActivity.newInstance(getActivity(), sportRecord);
    }

    @Override
    public void onSportRecordSuccess(List<FreeFitSportRecord> sportRecord) {
        Log.e("onSportRecordSuccess", "onSportRecordSuccess");
        // Clearing before adding replaces the list instead of appending, so a repeated query does
        // not duplicate rows.
        recordList.clear();
        recordList.addAll(sportRecord);
        sportRecordAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void onSportRecordFail(Throwable throwable) {
        // On failure only the loading indicator is hidden, and the list keeps its previous
        // contents.
        hideLoading();
    }

    @Override
    public void onUserInfoSuccess(FreeFitUserInfo userInfo) {
        //值为服务器中的头像地址
        String avatar = userInfo.getHeadImageUrl();
        //本地有头像地址则保留本地的，否则把服务器中的头像地址保存到本地
        String oldAvatar = Hawk.get("AVATAR", "");
        // The locally stored address wins. If Hawk holds "a.png" and the server sends "b.png",
        // "a.png" is written back unchanged. The server value is stored only when nothing is
        // stored locally.
        if (!TextUtils.isEmpty(oldAvatar)) {
            Hawk.put("AVATAR", oldAvatar);
        }else if(!TextUtils.isEmpty(avatar)){
           Hawk.put("AVATAR",avatar);
        }else{
            Hawk.put("AVATAR",avatar);
        }

    }

    @Override
    public void onUserInfoFail(Throwable e) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_historic_run;
    }


}
