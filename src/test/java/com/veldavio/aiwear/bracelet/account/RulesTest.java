/*
 * Robolectric tests of the account screens' input rules: the phone login, the e-mail code login,
 * the code entry and the password change. Each test types into views through Screens.type and taps
 * through Screens.click, which also drains the main looper. It then checks whether the action
 * button is enabled, reads the toast that a refused tap shows through Screens.clickForToast, and
 * checks that no next screen was started. The code and password checks read the last code sent and
 * the stored password hash from the backend stub returned by TestSupport.server().
 */
package com.veldavio.aiwear.bracelet.account;

import static com.veldavio.aiwear.bracelet.account.Screens.click;
import static com.veldavio.aiwear.bracelet.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.login.view.activity.InputCodeActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.user.ChangePassActivity;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account rules: phone, e-mail and password formats, the agreement, code entry, refusals. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        // Obtains the backend stub before each test builds its screens; the return value is not
        // kept here.
        TestSupport.server();
    }

    /**
     * Reads the view's enabled flag, which is how every test here tells whether a button would
     * accept the input typed so far.
     */
    private static boolean enabled(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    @Test
    @Config(qualifiers = "zh")
    public void phoneNumbersAndPasswordsAreChecked() {
        // Runs under the zh qualifier, so the phone form's resources come from that locale;
        // expected toasts are taken from getString so they match whatever the strings resolve to.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Ticks the agreement first, so a disabled button below is due to the number alone.
        click(login, R.id.check_box);
        // Ten digits, one short of the eleven-digit number accepted further down, so the code
        // button stays disabled.
        type(login, R.id.et_telephone, "1380013800");
        assertFalse(enabled(login, R.id.rcb_complete_code));
        // The disabled button still answers a tap, with the wrong-phone toast, and no next screen
        // is started.
        assertEquals(login.getString(R.string.showWrongPhoneInput), Screens.clickForToast(login, R.id.rcb_complete_code));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Eleven digits but led by 2, so the check looks at more than the length.
        type(login, R.id.et_telephone, "23800138000");
        assertFalse(enabled(login, R.id.rcb_complete_code));
        type(login, R.id.et_telephone, "13800138000");
        assertTrue(enabled(login, R.id.rcb_complete_code));
        // Unticking the agreement disables the button again even though the number is now valid,
        // and a tap then shows the policy-and-terms toast.
        click(login, R.id.check_box);
        assertFalse(enabled(login, R.id.rcb_complete_code));
        assertEquals(login.getString(R.string.policyAndTerms), Screens.clickForToast(login, R.id.rcb_complete_code));

        // Switches to the phone-and-password form; a five-character password keeps rcbLogin
        // disabled, abc12345 enables it.
        click(login, R.id.check_box_phone);
        type(login, R.id.et_account, "13800138000");
        type(login, R.id.et_user_pass, "12345");
        assertFalse(enabled(login, R.id.rcbLogin));
        type(login, R.id.et_user_pass, "abc12345");
        assertTrue(enabled(login, R.id.rcbLogin));
    }

    @Test
    public void emailAddressesAreChecked() {
        LoginEmailCodeActivity login = Robolectric.setupActivity(LoginEmailCodeActivity.class);
        click(login, R.id.check_box);
        // No qualifier on this test, so the default resources apply; an address without a dotted
        // domain is refused until one is added.
        type(login, R.id.et_account, "mia@example");
        assertFalse(enabled(login, R.id.rcb_complete));
        assertEquals(login.getString(R.string.showWrongEmailInput), Screens.clickForToast(login, R.id.rcb_complete));
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.et_account, "mia@example.com");
        assertTrue(enabled(login, R.id.rcb_complete));
    }

    @Test
    @Config(qualifiers = "zh")
    public void aCodeTakesFourDigitsAndAWrongOneIsRefused() {
        // The phone number reaches the code screen only through this extra, so buildActivity with
        // an intent is used instead of setupActivity.
        Intent intent = new Intent().putExtra("bind_phone_telephone_extra", "13900000202");
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        // A null before waits for the first code the stub holds for this number after the screen
        // has started.
        String code = Screens.newCode("13900000202", null);
        type(input, R.id.vc_input_view, "123");
        assertFalse(enabled(input, R.id.rcb_complete));
        // The input view keeps only four of the five digits typed, and four enable the button
        // where three did not.
        type(input, R.id.vc_input_view, "12345");
        assertEquals("1234", ((EditText) input.findViewById(R.id.vc_input_view)).getText().toString());
        assertTrue(enabled(input, R.id.rcb_complete));
        // Picks a four-digit code sure to differ from the one the stub sent, so the refusal cannot
        // be a chance match.
        type(input, R.id.vc_input_view, code.equals("0000") ? "1111" : "0000");
        assertEquals("Wrong verification code", Screens.clickForToast(input, R.id.rcb_complete));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        // Makes the account on the stub with old12345 and stores its token in Hawk as a signed-in
        // user, before the screen is created.
        Screens.signInNew("rules@example.com", "old12345");
        ChangePassActivity change = Robolectric.setupActivity(ChangePassActivity.class);
        type(change, R.id.et_user_pass_old, "wrong123");
        type(change, R.id.et_user_pass, "new12345");
        assertEquals("The old password is wrong", Screens.clickForToast(change, R.id.rcb_complete));
        // The stub still holds the MD5 of old12345, so the refused change never reached the stored
        // password.
        assertEquals(EncryptionUtil.getMD5("old12345"), TestSupport.server().password("rules@example.com"));
    }
}
