/*
 * Walks a new user through four setup pages in a ViewPager, in the order skin, sex and age,
 * weight, targets, and then sends the collected profile to the server through ConfigPresenter. The
 * chosen values live in fields filled through public setters such as setSkin and setHeight. Next
 * moves one page at a time. On the last page, saveSet combines those fields with targets and
 * profile strings read from Hawk into a ModifyAccountRequest. The presenter answers through the
 * ConfigView callbacks, which open SetPassActivity on success and MainActivity on failure.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.login.presenter.ConfigPresenter;
import com.veldavio.aiwear.bracelet.module.login.view.ConfigView;
import com.veldavio.aiwear.bracelet.module.login.view.fragment.SelectSexAgeFragment;
import com.veldavio.aiwear.bracelet.module.login.view.fragment.SelectSkinFragment;
import com.veldavio.aiwear.bracelet.module.login.view.fragment.SelectTargetFragment;
import com.veldavio.aiwear.bracelet.module.login.view.fragment.SelectWeightFragment;
import com.veldavio.aiwear.bracelet.module.me.user.SetPassActivity;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class ConfigActivity extends BaseActivity<ConfigView, ConfigPresenter> implements ViewPager.OnPageChangeListener,
        ConfigView {

    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * initFragments fixes the page order, so index fragments.size() - 1, which is 3, is the target
     * page; skip, toNextConfig and onPageSelected all treat that index as the last step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FixPagerAdapter viewPagerAdapter;

    @Override
    public ConfigPresenter createPresenter() {
        return new ConfigPresenter();
    }

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, ConfigActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_config;
    }

    @Override
    public void initView() {
        // Fills the list before it is handed to the adapter, so the pager starts with all four
        // pages.
        initFragments();
        viewPagerAdapter = new FixPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // Registering this activity as the listener lets onPageSelected change the Next label when
        // the last page is reached.
        viewPager.addOnPageChangeListener(this);
    }

    private void initFragments() {
        SelectSkinFragment selectSkinFragment = new SelectSkinFragment();
        SelectSexAgeFragment selectSexAgeFragment = new SelectSexAgeFragment();
        SelectWeightFragment selectWeightFragment = new SelectWeightFragment();
        SelectTargetFragment selectTargetFragment = new SelectTargetFragment();
        fragments.add(selectSkinFragment);
        fragments.add(selectSexAgeFragment);
        fragments.add(selectWeightFragment);
        fragments.add(selectTargetFragment);
    }

    @Override
    public void initData(){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.tvSkip, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSkip:
                skip();
                break;
            case R.id.tvNext:
                toNextConfig(true);
                break;
        }
    }

    /**
     * Skip advances without saving anything. On the last page it opens SetPassActivity directly,
     * so no ModifyAccountRequest is sent. Example: from page index 1 of 4 it moves to index 2, and
     * from index 3 it leaves.
     */
    private void skip() {
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex != fragments.size() - 1) {
            viewPager.setCurrentItem(++currentIndex);
        } else {
            SetPassActivity.newInstance(this);
        }
    }

    /**
     * Uses the same last-page test as skip. On the last page, though, it passes the current
     * fragment to saveSet instead of leaving.
     */
    private void toNextConfig(boolean isNext) {
        int currentIndex = viewPager.getCurrentItem();
        Fragment fragment = fragments.get(currentIndex);
        if (currentIndex != fragments.size() - 1) {
            viewPager.setCurrentItem(++currentIndex);
        } else {
            saveSet(fragment);
        }
    }

    /**
     * Builds and sends the request only when the given fragment is a SelectTargetFragment; for any
     * other fragment nothing happens.
     */
    private void saveSet(Fragment fragment) {
        Log.e("toNextConfig", "保存设置");
        if (fragment instanceof SelectTargetFragment) {
            SelectTargetFragment f = (SelectTargetFragment) fragment;
            // Called before the Hawk reads below; its return value is not used.
            f.getTargetList();
            // A missing target key reads as 0, or 0.0 for the double target_weight read.
            int target_step = Hawk.get("target_step", 0);
            int target_sleep = Hawk.get("target_sleep", 0);
            double target_weight = Hawk.get("target_weight", (double) 0);
            // InputCodeActivity stores USER_NICK_NAME and AVATAR at login; if they are absent,
            // empty strings are sent.
            String nickName = Hawk.get("USER_NICK_NAME", "");
            String headImageUrl = Hawk.get("AVATAR", "");

            // target_sleep (minutes) is multiplied by 60 before sending, for example 480 becomes
            // 28800 seconds; fields never set stay null or 0.
            ModifyAccountRequest request = new ModifyAccountRequest(dateBirth, gender, height, skinColor,
                    target_sleep * 60, target_step, weight, target_weight, nickName, headImageUrl, 0, "");
            Log.e("---", request.toString());
            // The outcome comes back through onModifyAccountInfoSuccess or
            // onModifyAccountInfoFail.
            mPresenter.modifyAccountInfo(request);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The label switches to complete_config however the last page is reached, whether by Next,
        // Skip or swiping.
        if (position == fragments.size() - 1) {
            tvNext.setText(R.string.complete_config);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Starts at the index-0 value, so the request carries a colour even if setSkin is never
     * called.
     */
    private String skinColor = "#FFFFFF";

    /**
     * Maps a page index to one of six colour strings. Any index outside 0 to 5 falls to default
     * and gives the same value as 0. Example: setSkin(3) stores #BF915D, and setSkin(7) stores
     * #FFFFFF.
     */
    public void setSkin(int index) {
        //#FFFFFF,#FCE8CD,#F2DA9E,#BF915D,#5E4527,#3E2B0F
        switch (index) {
            case 0:
            default:
                skinColor = "#FFFFFF";
                break;
            case 1:
                skinColor = "#FCE8CD";
                break;
            case 2:
                skinColor = "#F2DA9E";
                break;
            case 3:
                skinColor = "#BF915D";
                break;
            case 4:
                skinColor = "#5E4527";
                break;
            case 5:
                skinColor = "#3E2B0F";
                break;
        }
    }

    /**
     * dateBirth and gender stay null, and height and weight stay 0, until their setters run;
     * saveSet sends whatever they hold at that moment.
     */
    private String dateBirth;

    public void setBirthday(String formatDate) {
        this.dateBirth = formatDate;
    }

    private String gender;

    public void setGender(String gender) {
        this.gender = gender;
    }

    private int height;

    public void setHeight(int height) {
        this.height = height;
    }

    private double weight;

    public void setWeight(double weight) {
        this.weight = weight;
    }

    private double targetWeight;
    private int targetSleepTime;

    @Override
    public void onModifyAccountInfoSuccess(BaseResult<UserBaseInfo> baseResult) {
        // Neither result handler finishes this activity. Success continues to SetPassActivity, the
        // same screen Skip opens from the last page.
        SetPassActivity.newInstance(this);

    }

    @Override
    public void onModifyAccountInfoFail(Throwable e) {
        // A failed save still moves on to MainActivity; the Throwable is not inspected.
        MainActivity.newInstance(this);

    }
}
