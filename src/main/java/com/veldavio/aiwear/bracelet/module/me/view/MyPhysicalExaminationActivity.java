/*
 * Shows a two-tab screen, blood pressure and blood oxygen, as ViewPager pages linked to a
 * TabLayout; the toolbar's navigation button closes the activity. The newInstance helpers start it
 * and can pass an "index" extra. initView reads that extra, builds the titles, creates one cached
 * fragment per title and attaches the adapter, and initData then selects the starting page. The
 * tab position indexes both the titles array and the fragment switch, so the two must keep the
 * same order.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.MyPhysicalExaminationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身体检查
 */
public class MyPhysicalExaminationActivity extends BaseActivity<MyPhysicalExaminationView,MyPhysicalExaminationPresenter>  implements  MyPhysicalExaminationView{

    public static final int TAB_HEART_RATE = 0;
    public static final int TAB_BLOOD_PRESSURE= 0;
    public static final int TAB_BLOOD_OXYGEN = 1;
    public static final int TAB_TEMPERATURE = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;


    /**
     * Page shown first, read from the "index" extra. It stays 0 when the activity is started
     * without that extra.
     */
    private int startIndex = 0;
    private FreeFitDevice device;
    /**
     * Fragments keyed by tab position, so repeated createFragment calls for a position return the
     * same instance.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();
    private String[] titles;
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, MyPhysicalExaminationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passing 1 opens on the blood oxygen tab. ViewPager clamps an index outside 0..1 to the
     * nearest page.
     */
    public static void newInstance(Activity activity,int index) {
        Intent intent = new Intent(activity, MyPhysicalExaminationActivity.class);
        intent.putExtra("index",index);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_physical_examination;
    }

    @Override
    public MyPhysicalExaminationPresenter createPresenter() {
        return new MyPhysicalExaminationPresenter();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        startIndex = getIntent().getIntExtra("index",0);
        // This order fixes the tab order: index 0 is blood pressure and index 1 is blood oxygen,
        // matching the constants createFragment switches on.
        titles = new String[]{getResources().getString( R.string.blood_pressure),  getResources().getString( R.string.blood_oxygen)};
        initViewPagerFragment();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // Selects the starting page read in initView. With the default of 0, the blood pressure
        // tab stays selected.
        mainViewpager.setCurrentItem(startIndex);



    }
    /**
     * 导航页面数据填充
     */
    private void initViewPagerFragment() {
        FixPagerAdapter fragmentPagerAdapter = new FixPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        for(int i=0;i<titles.length;i++){
            list.add(createFragment(i));
        }
        fragmentPagerAdapter.setTitles(titles);
        fragmentPagerAdapter.setFragments(list);
        mainViewpager.setAdapter(fragmentPagerAdapter);
        // Creates one tab per adapter page, labelled with the adapter's page titles, so it runs
        // after the titles and the adapter are set.
        tabLayout.setupWithViewPager(mainViewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mainViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case TAB_HEART_RATE:
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 创建共享的Fragment实例
     */
    private RxFragment createFragment(int position) {
        // Returns the cached fragment when there is one. Otherwise position 0 creates a
        // BloodPressureFragment and position 1 a BloodOxygenFragment; for any other position the
        // fragment stays null, and that null is stored and returned.
        RxFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case TAB_BLOOD_PRESSURE:// 血压
                    fragment = new BloodPressureFragment();
                    break;
                case TAB_BLOOD_OXYGEN:// 血氧
                    fragment = new BloodOxygenFragment();
                    break;
                default:
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }






}
