/*
 * Shows a screen with two tabs, each backed by a HealthDailyFragment created with its own tab
 * code. initView finds the toolbar, tab strip and pager, then builds one fragment per title. It
 * hands the titles and fragments to the pager adapter and links the tab strip to the pager.
 * Fragments are made through a map keyed by page position, so asking again for a position returns
 * the same instance.
 */
package com.veldavio.aiwear.bracelet.module.health;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.module.health.presenter.HealthDailyPresenter;
import com.veldavio.aiwear.bracelet.module.health.view.HealthDailyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthDailyActivity extends BaseActivity<HealthDailyView, HealthDailyPresenter> implements HealthDailyView {

    private TabLayout tabLayout;
    private ViewPager mainViewPager;

    public static final int TAB_WEEK = 0;
    public static final int TAB_MONTH = 1;
    private Map<Integer, RxFragment> mFragments = new HashMap<>();

    /**
     * Starts this screen from the given activity rather than returning an instance; no extras are
     * put on the intent.
     */
    public static void newInstance(Activity context) {
        Intent sportIntent = new Intent(context, HealthDailyActivity.class);
        context.startActivity(sportIntent);
    }

    @Override
    public HealthDailyPresenter createPresenter() {
        return new HealthDailyPresenter();
    }

    @Override
    public void initView() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        // Both views must be found before initViewPagerFragment runs, since it calls methods on
        // them.
        tabLayout = findViewById(R.id.tab_layout);
        mainViewPager = (ViewPager) findViewById(R.id.main_viewpager);

        initViewPagerFragment();

    }

    private void initViewPagerFragment() {
        String[] titles = new String[]{
                getResources().getString(R.string.week_avg),
                getResources().getString(R.string.month_avg)
        };

        // The title count sets how many pages exist, so a new title also needs a matching case in
        // createFragment.
        int count = titles.length;

        FixPagerAdapter viewPagerAdapter = new FixPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            fragments.add(createFragment(i));
        }

        viewPagerAdapter.setTitles(titles);
        viewPagerAdapter.setFragments(fragments);

        mainViewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Looks in the cache first and builds only on a miss: position 0 gets TAB_WEEK (0) and
     * position 1 gets TAB_MONTH (1). Any other position matches no case, so null is cached and
     * returned.
     */
    private RxFragment createFragment(int position) {
        RxFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = HealthDailyFragment.newInstance(TAB_WEEK);
                    break;
                case 1:
                    fragment = HealthDailyFragment.newInstance(TAB_MONTH);
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_daily;
    }

    @Override
    public void initData() {

    }
}
