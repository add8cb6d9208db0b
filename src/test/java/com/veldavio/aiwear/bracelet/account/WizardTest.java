/*
 * Robolectric test of a new e-mail account's first login, driven screen by screen through the
 * Screens helpers. It requests a code, types back the code the backend stub sent, and walks
 * ConfigActivity's pages: skin colour, gender, weight and height, and a last page left at its
 * defaults. It then sets the first password and expects MainActivity next. The profile the stub
 * received is compared with the choices made and with the labels the rulers showed. The stored
 * password is compared as an MD5 hash.
 */
package com.veldavio.aiwear.bracelet.account;

import static com.veldavio.aiwear.bracelet.account.Screens.click;
import static com.veldavio.aiwear.bracelet.account.Screens.next;
import static com.veldavio.aiwear.bracelet.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.login.view.activity.ConfigActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.InputEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.login.view.fragment.SelectWeightFragment;
import com.veldavio.aiwear.bracelet.module.me.user.SetPassActivity;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.stub.server.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A new account's first login: the four set-up pages save the profile, then the first password. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {

    /**
     * Sends down, move and up with one timestamp at y=10, moving from x=300 to x=300-dx; for dx
     * 100 the finger goes from 300 to 200.
     */
    static void drag(View ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300 - dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300 - dx, 10, 0));
    }

    @Test
    public void aNewAccountSetsUpItsProfileAndPassword() {
        BackendStub server = TestSupport.server();
        LoginEmailCodeActivity login = Robolectric.setupActivity(LoginEmailCodeActivity.class);
        type(login, R.id.et_account, "newcomer@example.com");
        click(login, R.id.check_box);
        click(login, R.id.rcb_complete);
        InputEmailCodeActivity input = TestSupport.startNext(login);
        // A null before takes the first code the stub holds for this address, the one the previous
        // tap asked for.
        type(input, R.id.vcInputView, Screens.newCode("newcomer@example.com", null));
        click(input, R.id.rcbComplete);
        // next waits until the code screen has started its successor after the server's answer,
        // then shows it.
        ConfigActivity config = next(input);

        // Each page needs a choice followed by tvNext: brown skin here, male on the next page,
        // checked later as #5E4527 and MALE.
        click(config, R.id.rb_brown);
        click(config, R.id.tvNext);
        click(config, R.id.rb_male);
        click(config, R.id.tvNext);
        View page = null;
        // The weight-and-height page is found among the fragments; if none matched, page would
        // stay null and the drag below would throw.
        for (Fragment f : config.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectWeightFragment) {
                page = f.getView();
            }
        }
        // Ruler results are read back from the labels instead of being computed from the drag
        // distance, and are compared with the profile afterwards.
        drag(page.findViewById(R.id.weightRulerSelectView), 100);
        drag(page.findViewById(R.id.heightRulerSelectView), 50);
        String weight = ((TextView) page.findViewById(R.id.tvWeightText)).getText().toString();
        String height = ((TextView) page.findViewById(R.id.tvHeightText)).getText().toString();
        click(config, R.id.tvNext);
        // On the last page tvNext reads complete_config; this page is left untouched, so its
        // defaults are what get saved.
        assertEquals(config.getString(R.string.complete_config), ((TextView) config.findViewById(R.id.tvNext)).getText());
        click(config, R.id.tvNext);
        SetPassActivity setPass = next(config);

        JsonObject profile = server.profile("newcomer@example.com");
        assertEquals("#5E4527", profile.get("skinColor").getAsString());
        assertEquals("MALE", profile.get("gender").getAsString());
        // No page sets a birth date, so the expected value is today minus twenty years, formatted
        // yyyy-MM-dd with an English locale.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(birth.getTime()),
                profile.get("dateBirth").getAsString());
        // The label must equal the saved number with its unit appended: the weight as a double
        // plus the kg unit, the height as an int plus the cm unit.
        assertEquals(weight, profile.get("weight").getAsDouble() + config.getString(R.string.unit_kg));
        assertEquals(height, profile.get("height").getAsInt() + config.getString(R.string.unit_cm));
        // No page changes the step aim, so 4000 is the value the set-up saves by default.
        assertEquals(4000, profile.get("stepAims").getAsInt());
        assertEquals(8 * 3600, profile.get("sleepAims").getAsInt()); // the untouched sleep page's 8 h, in seconds

        type(setPass, R.id.et_user_pass, "first123");
        click(setPass, R.id.rcb_complete);
        assertTrue(next(setPass) instanceof MainActivity);
        assertEquals(EncryptionUtil.getMD5("first123"), server.password("newcomer@example.com"));
    }
}
