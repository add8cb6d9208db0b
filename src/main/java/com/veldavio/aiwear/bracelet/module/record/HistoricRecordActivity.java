/*
 * Hosts a tabbed pager of sport history with one page per sport title, every page built by
 * HistoricRunFragment from its tab index. initView builds the title array and finds the tab strip
 * and pager. initData then creates one cached fragment per title, gives them to the pager adapter
 * and links the tab strip to the pager. initData reads titles, tabLayout and mainViewPager, so it
 * must run after initView. Presenter callbacks refill a shared record list, which item clicks
 * index to open the detail screen.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.SportRecordAdapter;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.HistoricRunFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.HistoryRecordPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.HistoryRecordView;
import com.veldavio.aiwear.bracelet.module.sport.HistoricalDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史记录
 */
public class HistoricRecordActivity extends BaseActivity<HistoryRecordView, HistoryRecordPresenter> implements HistoryRecordView,
        BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private SportRecordAdapter sportRecordAdapter;
    private RecyclerView recyclerView;
    /**
     * The list object is never replaced, only cleared and refilled, so anything holding this
     * reference sees new records; onItemClick indexes it by the clicked position.
     */
    private List<FreeFitSportRecord> recordList = new ArrayList<>();
    private SlidingTabLayout tabLayout;

    private String[] titles;
    private ViewPager mainViewPager;
    private FixPagerAdapter viewPagerAdapter;

    public static final int TAB_RUN = 0;
    public static final int TAB_TEMPERATURE = 0;
    public static final int TAB_BLOOD_OXYGEN = 1;

    /**
     * Caches fragments by tab index so a repeated index returns the same instance instead of
     * creating a new one.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void newInstance(Activity context) {
        context.startActivity(new Intent(context, HistoricRecordActivity.class));
    }

    @Override
    public HistoryRecordPresenter createPresenter() {
        return new HistoryRecordPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_historic_record;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Array order sets both the tab order and the index each page fragment receives. For
        // example, index 1 labels the outdoor-running tab, and HistoricRunFragment.newInstance(1)
        // builds its page; 17 titles give 17 pages.
        titles = new String[]{
                getResources().getString(R.string.sport_walking),
                getResources().getString(R.string.outer_running),
                getResources().getString(R.string.indoor_running),
                getResources().getString(R.string.outdoor_cycling),
                getResources().getString(R.string.indoor_cycling),
                getResources().getString(R.string.sport_mountain),
                getResources().getString(R.string.sport_rugby),
                getResources().getString(R.string.sport_rope_skipping),
                getResources().getString(R.string.sport_pingpang),
                getResources().getString(R.string.sport_basketball),
                getResources().getString(R.string.sport_football),
                getResources().getString(R.string.sport_baseball),
                getResources().getString(R.string.sport_dancing),
                getResources().getString(R.string.sport_yoga),
                getResources().getString(R.string.sport_badminton),
                getResources().getString(R.string.sport_tennis),
                getResources().getString(R.string.sport_other)
        };
        tabLayout = findViewById(R.id.tabLayout);
        mainViewPager = findViewById(R.id.main_viewpager);


    }

    @Override
    public void initData() {

        initViewPagerFragment();
    }

    private void initViewPagerFragment() {
        List<RxFragment> fragments = new ArrayList<>();
        // Builds exactly one fragment per title, so with 17 titles positions 0 to 16 are filled in
        // order.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(createFragment(i));
        }

        viewPagerAdapter = new FixPagerAdapter(getSupportFragmentManager(), fragments);
        mainViewPager.setAdapter(viewPagerAdapter);
        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });

        // The titles label the tabs, and their count matches the adapter's fragment count because
        // both come from the same array.
        tabLayout.setViewPager(mainViewPager, titles);

    }

    /**
     * Returns the cached fragment for the position, or creates and caches one on a miss; on the
     * first build the map is empty, so every position creates a new one.
     */
    private RxFragment createFragment(int position) {
        RxFragment fragment = mFragments.get(position);
        if (fragment == null) {

            fragment = HistoricRunFragment.newInstance(position);
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position must be within recordList's current size.
        HistoricalDetailsActivity.newInstance(this, recordList.get(position));
    }

    @Override
    public void onSportRecordSuccess(List<FreeFitSportRecord> recordList) {
        // Clearing before adding replaces the previous results instead of appending duplicates.
        this.recordList.clear();
        this.recordList.addAll(recordList);
        // The adapter is notified only if one has been assigned.
        if (sportRecordAdapter != null) {
            sportRecordAdapter.notifyDataSetChanged();
        }
        // hideLoading runs on both success and failure so the loading state ends either way.
        hideLoading();
    }

    @Override
    public void onSportRecordFail(Throwable t) {
        hideLoading();
    }

    @Override
    public void onUserInfoSuccess(FreeFitUserInfo userInfo) {

    }

    @Override
    public void onUserInfoFail(Throwable t) {

    }

}
