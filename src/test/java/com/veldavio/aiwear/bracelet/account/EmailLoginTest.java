/*
 * Drives the e-mail login screens under Robolectric against the shared BackendStub from
 * TestSupport. Each test starts on LoginEmailCodeActivity, clicks through the form and follows
 * each started activity with TestSupport.startNext. The assertions check the screen that is
 * reached and what ends up in Hawk or on the server.
 */
package com.veldavio.aiwear.bracelet.account;

import static com.veldavio.aiwear.bracelet.account.Screens.click;
import static com.veldavio.aiwear.bracelet.account.Screens.next;
import static com.veldavio.aiwear.bracelet.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.login.view.activity.InputEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginPassActivity;
import com.veldavio.aiwear.bracelet.module.me.user.ForgetActivity;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.stub.server.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screens of other languages: e-mail code, e-mail and password, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    private BackendStub server;
    private LoginEmailCodeActivity login;

    @Before
    public void setUp() {
        // Starting or reusing the stub first also sets the app's base address, before the login
        // screen makes any request.
        server = TestSupport.server();
        login = Robolectric.setupActivity(LoginEmailCodeActivity.class);
    }

    @Test
    public void anEmailCodeLogsIn() {
        type(login, R.id.et_account, "mia@example.com");
        click(login, R.id.check_box);
        // The last code the server holds for the address is read before a new one is requested,
        // and both go to Screens.newCode together with the address.
        String before = server.lastCode("mia@example.com");
        click(login, R.id.rcb_complete);
        InputEmailCodeActivity input = TestSupport.startNext(login);
        type(input, R.id.vcInputView, Screens.newCode("mia@example.com", before));
        click(input, R.id.rcbComplete);
        assertTrue(next(input) instanceof MainActivity);
        // The nickname the server holds for this address is stored in Hawk once the login
        // completes.
        assertEquals("Mia", Hawk.get("USER_NICK_NAME"));
    }

    private LoginPassActivity passwordScreen() {
        // On this screen code_login switches to the password login, which opens LoginPassActivity.
        click(login, R.id.code_login);
        return TestSupport.startNext(login);
    }

    /**
     * Fills both fields and ticks the box but asserts nothing, so each caller checks where the
     * final click led.
     */
    private void logIn(LoginPassActivity pass, String email, String password) {
        type(pass, R.id.et_account, email);
        type(pass, R.id.et_user_pass, password);
        click(pass, R.id.check_box);
        click(pass, R.id.rcb_complete);
    }

    @Test
    public void anEmailAndPasswordLogIn() {
        LoginPassActivity pass = passwordScreen();
        logIn(pass, "mia@example.com", "abc12345");
        assertTrue(next(pass) instanceof MainActivity);
        assertTrue(Hawk.get("HAS_TOKEN", false));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneLogsIn() {
        // Registers the address on the server with a first password, so the reset has something to
        // replace.
        Screens.newAccount("forget@example.com", "first123");
        LoginPassActivity pass = passwordScreen();
        click(pass, R.id.forget_pass);
        ForgetActivity forget = TestSupport.startNext(pass);
        type(forget, R.id.et_telephone, "forget@example.com");
        type(forget, R.id.et_code, Screens.clickForCode(forget, R.id.tv_code, "forget@example.com"));
        type(forget, R.id.et_user_pass, "second123");
        assertTrue(forget.findViewById(R.id.rcb_complete).isEnabled());
        assertEquals(forget.getString(R.string.modifyPwdSuccess), Screens.clickForToast(forget, R.id.rcb_complete));
        assertTrue(forget.isFinishing());
        // The server keeps the MD5 of the password, so the new one is compared in that form.
        assertEquals(EncryptionUtil.getMD5("second123"), server.password("forget@example.com"));
        // The password screen is still open beneath the finished reset screen, so the new password
        // is tried on it directly.
        logIn(pass, "forget@example.com", "second123");
        assertTrue(next(pass) instanceof MainActivity);
    }
}
