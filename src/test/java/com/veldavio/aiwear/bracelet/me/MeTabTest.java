/*
 * Checks the Me tab for a signed-in user and for a guest, and tests both logout paths. It asserts
 * on the intents captured through shadowOf and on the Hawk keys HAS_TOKEN and DEVICE. tearDown
 * unbinds the band after each test.
 */
package com.veldavio.aiwear.bracelet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.AccountSecurityActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SettingActivity;
import com.veldavio.aiwear.bracelet.module.me.view.MoreSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @After
    public void tearDown() {
        Band.unbind();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theMeTabShowsTheAccountAndAccountSecurityLogsOut() {
        TestSupport.signIn();
        MainActivity main = Band.me("Band-21");
        // Reads the nickname from TestSupport.server()'s profile for this phone number instead of
        // hard-coding it, then waits for the tab to show it.
        String nick = TestSupport.server().profile("13800138000").get("nickname").getAsString();
        TestSupport.idleUntil("the profile", () -> nick.equals(((TextView) main.findViewById(R.id.tvNickName)).getText().toString()));

        Band.click(main, R.id.clMoreSetting);
        MoreSettingsActivity more = Band.next(main);
        Band.click(more, R.id.rlAccountSafe);
        AccountSecurityActivity security = Band.next(more);
        // The account number keeps its first three and last four digits: 13800138000 becomes
        // 138****8000.
        assertEquals("138****8000", ((TextView) security.findViewById(R.id.tvAccount)).getText().toString());
        Band.click(security, R.id.tvLogout);
        // Logging out from account security starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        // The default of true means that an absent key would also fail this check; only a stored
        // false passes.
        assertFalse(Hawk.get("HAS_TOKEN", true));
        assertNull(Hawk.get("DEVICE"));
    }

    @Test
    public void aGuestIsSentToTheLoginScreen() {
        MainActivity main = Band.me(null);
        assertEquals(main.getString(R.string.noLogin), ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
        Band.click(main, R.id.clMoreSetting);
        // A guest who taps More Settings is sent to the e-mail code login instead.
        assertEquals(LoginEmailCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsMenuLogsOut() {
        TestSupport.signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Band.click(setting, R.id.layout_account_security);
        // Band.next returns the activity that setting started, which here is the account security
        // screen.
        assertEquals(AccountSecurityActivity.class, Band.next(setting).getClass());
        Band.click(setting, R.id.logout);
        assertFalse(Hawk.get("HAS_TOKEN", true));
        // This logout path leads to LoginEmailCodeActivity, not to the LoginActivity used by
        // account security.
        String next = shadowOf(setting).getNextStartedActivity().getComponent().getClassName();
        assertEquals(LoginEmailCodeActivity.class.getName(), next);
    }
}
