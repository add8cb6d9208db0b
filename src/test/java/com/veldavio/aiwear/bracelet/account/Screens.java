package com.veldavio.aiwear.bracelet.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.net.DataRepository;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.stub.server.BackendStub;

import org.robolectric.shadows.ShadowToast;

/** What the account tests do on a screen: type, click, wait for the next screen or a toast. */
final class Screens {

    private Screens() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that the activity starts (after a server answer) and shows it. */
    static <T extends Activity> T next(Activity a) {
        TestSupport.idleUntil(a.getClass().getSimpleName() + "'s next screen",
                () -> shadowOf(a).peekNextStartedActivity() != null);
        return TestSupport.startNext(a);
    }

    /** Makes an e-mail account on the server (by a code login) with this password; answers its token. */
    static String newAccount(String email, String password) {
        BackendStub server = TestSupport.server();
        DataRepository repository = App.getInstance().getRepository();
        repository.getCode(email, "EMAIL").blockingFirst();
        String token = repository.loginByPhone(email, "VALIDATE_CODE", server.lastCode(email), "30days",
                "EMAIL").blockingFirst().getResultData().getAccessToken();
        Hawk.put("accessToken", token);
        repository.newUserSetting(EncryptionUtil.getMD5(password)).blockingFirst();
        Hawk.delete("accessToken");
        return token;
    }

    /** Signs a new e-mail account in, as a login screen keeps it. */
    static void signInNew(String email, String password) {
        Hawk.put("accessToken", newAccount(email, password));
        Hawk.put("HAS_TOKEN", true);
        Hawk.put("EMAIL", email);
    }

    /** Clicks, then waits for the new code that the server sends to this phone or e-mail. */
    static String clickForCode(Activity a, int id, String to) {
        String before = TestSupport.server().lastCode(to);
        click(a, id);
        return newCode(to, before);
    }

    /** Waits for a code other than before (a new String, even if the digits repeat). */
    static String newCode(String to, String before) {
        TestSupport.idleUntil("a code to " + to, () -> TestSupport.server().lastCode(to) != before);
        return TestSupport.server().lastCode(to);
    }

    /** Clicks, then waits for the toast that follows and answers its text. */
    static String clickForToast(Activity a, int id) {
        int shown = ShadowToast.shownToastCount();
        click(a, id);
        TestSupport.idleUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }
}
