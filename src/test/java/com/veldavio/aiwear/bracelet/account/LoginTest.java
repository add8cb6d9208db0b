/*
 * Covers the phone login screen in the zh configuration under Robolectric: password login,
 * SMS-code login, a guest entry, and a WeChat sign-in for an account that has no bound phone yet.
 * Each test opens a fresh LoginActivity against the shared stub from TestSupport and follows the
 * activities it starts. Results are checked in Hawk, on the next screen or on the server.
 */
package com.veldavio.aiwear.bracelet.account;

import static com.veldavio.aiwear.bracelet.account.Screens.click;
import static com.veldavio.aiwear.bracelet.account.Screens.next;
import static com.veldavio.aiwear.bracelet.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.login.view.activity.ConfigActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.InputCodeActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity;
import com.veldavio.aiwear.bracelet.module.me.user.BindPhoneActivity;
import com.veldavio.aiwear.stub.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The zh login screen: phone and password, SMS code, guest, third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class LoginTest {

    private BackendStub server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = TestSupport.server();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        // Clears the third-party account id that the bind test sets, so no later test sees it.
        System.clearProperty("aiwear.jshare.account");
    }

    private void passwordLogin(String phone, String password) {
        // switch_username moves the screen to the account-and-password form; the login button must
        // be enabled once phone, password and the box are all filled.
        click(login, R.id.switch_username);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_user_pass, password);
        click(login, R.id.check_box_phone);
        assertTrue(login.findViewById(R.id.rcbLogin).isEnabled());
    }

    @Test
    public void theRightPasswordReachesTheMainScreen() {
        passwordLogin("13800138000", "123456");
        click(login, R.id.rcbLogin);
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(Hawk.get("HAS_TOKEN", false));
        assertEquals("Li Lei", Hawk.get("USER_NICK_NAME"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        // The seed number with a wrong password, so the toast carries the server's error text and
        // no token is kept.
        passwordLogin("13800138000", "654321");
        assertEquals("Wrong password", Screens.clickForToast(login, R.id.rcbLogin));
        assertFalse(Hawk.get("HAS_TOKEN", false));
    }

    @Test
    public void anSmsCodeLogsIn() {
        type(login, R.id.et_telephone, "13800138000");
        click(login, R.id.check_box);
        // Read before the request and passed to Screens.newCode together with the number.
        String before = server.lastCode("13800138000");
        click(login, R.id.rcb_complete_code);
        InputCodeActivity input = TestSupport.startNext(login);
        type(input, R.id.vc_input_view, Screens.newCode("13800138000", before));
        assertTrue(input.findViewById(R.id.rcb_complete).isEnabled());
        click(input, R.id.rcb_complete);
        assertTrue(next(input) instanceof MainActivity);
        assertEquals("13800138000", Hawk.get("PHONE"));
    }

    @Test
    public void aGuestSkipsTheLogin() {
        click(login, R.id.tvSkipLogin);
        MainActivity main = TestSupport.startNext(login);
        // A guest has no token, and the main screen shows the noLogin text where the nickname
        // would be.
        assertFalse(Hawk.get("HAS_TOKEN", false));
        assertEquals(main.getString(R.string.noLogin), ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void anUnboundThirdPartyAccountBindsAPhone() {
        // Sets the account id that the WeChat sign-in uses; by the end of the test the server has
        // recorded this id as WX under the bound number, and tearDown removes it.
        System.setProperty("aiwear.jshare.account", "wx-openid-test-bind");
        click(login, R.id.login_icon_wechat);
        BindPhoneActivity bind = next(login);
        type(bind, R.id.et_telephone, "13900000101");
        click(bind, R.id.rcb_complete);
        InputCodeActivity input = TestSupport.startNext(bind);
        // Passes null as the earlier code, unlike the tests that read lastCode first.
        type(input, R.id.vc_input_view, Screens.newCode("13900000101", null));
        click(input, R.id.rcb_complete);
        // An account bound this way continues to ConfigActivity instead of MainActivity.
        assertTrue(next(input) instanceof ConfigActivity);
        assertEquals("WX", server.thirdIds("13900000101").get("wx-openid-test-bind"));
    }
}
