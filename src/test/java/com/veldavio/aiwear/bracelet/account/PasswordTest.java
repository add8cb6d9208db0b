/*
 * Walks the Me tab's account screens under Robolectric. One test signs in a new e-mail account,
 * changes its password through more settings and account security, then logs out there. The other
 * signs in the seed account and logs out from Me itself. Each test checks the screen it reaches
 * and what Hawk keeps, and the password test also checks the server.
 */
package com.veldavio.aiwear.bracelet.account;

import static com.veldavio.aiwear.bracelet.account.Screens.click;
import static com.veldavio.aiwear.bracelet.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.AccountSecurityActivity;
import com.veldavio.aiwear.bracelet.module.me.user.ChangePassActivity;
import com.veldavio.aiwear.bracelet.module.me.view.MoreSettingsActivity;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Me -> more settings -> account security: change the password, log out; Me's own log-out. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Builds the main screen and selects the Me tab, where both tests begin.
     */
    private MainActivity meTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.rb_me);
        return main;
    }

    @Test
    public void aChangedPasswordIsKeptAndLogOutReturnsToTheLogin() {
        Screens.signInNew("change@example.com", "old12345");
        MainActivity main = meTab();
        click(main, R.id.clMoreSetting);
        MoreSettingsActivity more = TestSupport.startNext(main);
        click(more, R.id.rlAccountSafe);
        AccountSecurityActivity security = TestSupport.startNext(more);
        // The security screen shows the e-mail the account was created with.
        assertEquals("change@example.com", ((TextView) security.findViewById(R.id.tvAccount)).getText().toString());
        click(security, R.id.rlChangePassword);
        ChangePassActivity change = TestSupport.startNext(security);
        type(change, R.id.et_user_pass_old, "old12345");
        type(change, R.id.et_user_pass, "new12345");
        assertEquals(change.getString(R.string.changePwdSucceed), Screens.clickForToast(change, R.id.rcb_complete));
        assertTrue(change.isFinishing());
        // The server keeps the MD5 of the password, so the new one is compared in hashed form.
        assertEquals(EncryptionUtil.getMD5("new12345"), TestSupport.server().password("change@example.com"));

        click(security, R.id.tvLogout);
        assertTrue(TestSupport.startNext(security) instanceof LoginEmailCodeActivity);
        assertFalse(Hawk.get("HAS_TOKEN", false));
        // After log-out the stored token reads as an empty string and HAS_TOKEN as false.
        assertEquals("", Hawk.get("accessToken"));
    }

    @Test
    public void theMeTabLogsOut() {
        TestSupport.signIn();
        MainActivity main = meTab();
        click(main, R.id.tvLogOut);
        assertTrue(TestSupport.startNext(main) instanceof LoginEmailCodeActivity);
        // The Me tab finishes the main screen as it opens the login.
        assertTrue(main.isFinishing());
        assertFalse(Hawk.get("HAS_TOKEN", false));
    }
}
