/*
 * Runs the app's start-up under Robolectric in two cases: a first launch through the consent
 * dialog and the guide to the login screen, and a launch with a kept sign-in straight to the main
 * screen. `setUp` resets the guide flag and grants the permissions before each test. After every
 * click or activity build, the main looper is idled so the queued work has run before the
 * assertions. The result of `TestSupport.startNext` is used as the activity started by the one
 * passed in.
 */
package com.veldavio.aiwear.bracelet.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.orhanobut.hawk.Hawk;
import com.tencent.mmkv.MMKV;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.SplashActivity;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.guide.GuideActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.utils.AppPrefsUtils;
import com.veldavio.aiwear.bracelet.widget.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Starting from false lets the later `getBoolean` check show that the guide's click is
        // what set the flag.
        AppPrefsUtils.INSTANCE.putBoolean("fitstdlogin", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void firstLaunchAsksConsentThenShowsTheGuideThenTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default value is true, so this passes only if accepting actually wrote false under
        // `is_show_agreement`.
        assertEquals(false, MMKV.defaultMMKV().getBoolean("is_show_agreement", true));

        GuideActivity guide = TestSupport.startNext(splash);
        ViewPager2 pages = guide.findViewById(R.id.vpView);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Jumps to the third and last page (index 2) without smooth scrolling, so no animation is
        // left pending before the click.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tvTiyan).performClick();
        assertTrue(AppPrefsUtils.INSTANCE.getBoolean("fitstdlogin"));
        assertTrue(TestSupport.startNext(guide) instanceof LoginEmailCodeActivity);
    }

    @Test
    public void aKeptTokenGoesStraightToTheMainScreenWithItsFourTabs() {
        TestSupport.signIn();
        // The guide flag is already set here, so the test expects the splash to go to
        // `MainActivity` rather than the guide.
        AppPrefsUtils.INSTANCE.putBoolean("fitstdlogin", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = TestSupport.startNext(splash);
        NoScrollViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.rb_me).performClick();
        // The pager holds four tabs, indexed 0 to 3, so `rb_me` must select index 3, the last one.
        assertEquals(3, pager.getCurrentItem());
    }
}
