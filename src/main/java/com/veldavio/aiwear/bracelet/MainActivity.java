/*
 * Hosts the four tab fragments in a NoScrollViewPager that a RadioGroup drives, and passes
 * activity results on to the tabs. When Hawk's HAS_TOKEN flag is set, it starts thirteen presenter
 * queries as the screen's data load; otherwise it loads nothing. The tabs rely on
 * FixPagerAdapter's legacy constructor, which gives them the setUserVisibleHint calls that
 * LazyLoadFragment needs before it calls requestData.
 */
package com.veldavio.aiwear.bracelet;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.health.HealthFragment;
import com.veldavio.aiwear.bracelet.module.home.view.HomeFragment;
import com.veldavio.aiwear.bracelet.module.me.view.MeFragment;
import com.veldavio.aiwear.bracelet.module.sport.SportFragment;
import com.veldavio.aiwear.bracelet.widget.NoScrollViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the Home, Health, Sport and Me tabs. For a signed-in user it uploads the
 * readings that are not on the server yet.
 */
public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView {

    private NoScrollViewPager viewPager;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        List<Fragment> fragments = Arrays.asList(new HomeFragment(), new HealthFragment(),
                new SportFragment(), new MeFragment());
        // The one-argument constructor keeps the legacy behaviour, so a page gets
        // setUserVisibleHint when its tab is chosen.
        FixPagerAdapter adapter = new FixPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager = findViewById(R.id.view_pager);
        // A limit of 4 with four pages keeps every page alive, so switching tabs never recreates a
        // tab's view.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        RadioGroup tabs = findViewById(R.id.rg_tab);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            // The order of these ids must match the fragment list: checking rb_sport (index 2)
            // shows SportFragment, and an id outside the array changes nothing.
            int[] ids = {R.id.rb_home, R.id.rb_health, R.id.rb_sport, R.id.rb_me};
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == checkedId) {
                    // Passing false jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(i, false);
                }
            }
        });
    }

    /**
     * The tabs start screens for a result from this activity (home cards, sport list): pass those results on.
     * Requests that a fragment started itself (numbered from 0x10000) already reach it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shifting right by 16 lets through only codes below 0x10000: 3 >> 16 is 0, so code 3 goes
        // to the fragments, while 0x10003 >> 16 is 1 and is skipped.
        if (requestCode >> 16 == 0) {
            // Every fragment that the manager holds gets the result, so each tab has to check the
            // request code itself.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void initData() {
        // Without the flag no query starts; the default of false covers a first launch, when Hawk
        // holds no value.
        if (!Hawk.get("HAS_TOKEN", false)) {
            return;
        }
        // Each query returns a Disposable that is handed to the presenter's addDisposable; all
        // thirteen are started one after another without waiting for each other.
        mPresenter.addDisposable(mPresenter.queryFreeFitClockInfo());
        mPresenter.addDisposable(mPresenter.queryFreeFitDevice());
        mPresenter.addDisposable(mPresenter.queryFreeFitDeviceSettings());
        mPresenter.addDisposable(mPresenter.queryFreeFitHeart());
        mPresenter.addDisposable(mPresenter.queryFreeFitBloodPressure());
        mPresenter.addDisposable(mPresenter.queryFreeFitBloodOxygen());
        mPresenter.addDisposable(mPresenter.queryFreeFitSleep());
        mPresenter.addDisposable(mPresenter.queryFreeFitSportLocation());
        mPresenter.addDisposable(mPresenter.querySportRecord());
        mPresenter.addDisposable(mPresenter.queryFreeFitSportSet());
        mPresenter.addDisposable(mPresenter.queryFreeFitHeartBloodOxygen());
        mPresenter.addDisposable(mPresenter.queryFreeFitSteps());
        mPresenter.addDisposable(mPresenter.queryFreeFitUserInfo());
    }
}
