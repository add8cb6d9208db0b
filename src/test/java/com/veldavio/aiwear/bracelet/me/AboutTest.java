/*
 * Reaches the About screen from the Me tab, signed in and with or without a bound band, and checks
 * where each row leads. It covers the app update dialog and its download into the external cache,
 * the firmware check and the factory reset that reaches the band, and the help, privacy and about
 * pages. It also checks that the server records feedback only when the phone number passes the
 * screen's check. Each test enters through about, and tearDown drops the band link after it.
 */
package com.veldavio.aiwear.bracelet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.me.setting.AboutUsActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.FeedbackActivity;
import com.veldavio.aiwear.bracelet.module.me.user.AgreementActivity;
import com.veldavio.aiwear.bracelet.module.me.user.HelpActivity;
import com.veldavio.aiwear.bracelet.module.me.view.AboutSoftwareActivity;
import com.veldavio.aiwear.bracelet.module.me.view.FirmwareUpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Runs after every test, so no band link or bound device carries into the next one.
     */
    @After
    public void tearDown() {
        Band.unbind();
    }

    /**
     * Signs in before opening Me with the named band (null binds none), then follows the About row
     * to the activity it starts.
     */
    private static AboutSoftwareActivity about(String band) {
        TestSupport.signIn();
        MainActivity main = Band.me(band);
        Band.click(main, R.id.clAbout);
        return Band.next(main);
    }

    @Test
    public void theUpdateCheckShowsTheServersVersionAndDownloadsIt() {
        AboutSoftwareActivity about = about(null);
        Band.click(about, R.id.rlAppSoftwareUpdate);
        TextView title = Band.dialogView(R.id.tv_update_title);
        // The title is the localized new-version text followed directly by the version the server
        // reports.
        assertEquals(about.getString(R.string.findNewVersion) + "V1.1.0", title.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The dialog closing is taken as the end of the download, so only then is the cached file
        // checked to be non-empty.
        TestSupport.idleUntil("the download", () -> !dialog.isShowing());
        File apk = new File(about.getExternalCacheDir(), "BraceletV1.1.0.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void theFirmwareCheckShowsTheServersFirmwareAndTheResetWipesTheBand() {
        // Band-21 has no DW prefix, so it is bound with DEVICE_TYPE 1 and the link is awaited
        // through FreeFitDevice.
        AboutSoftwareActivity about = about("Band-21");
        Band.click(about, R.id.rlFirmwareUpdate);
        FirmwareUpdateActivity firmware = Band.next(about);
        Band.click(firmware, R.id.tvCheckUpdate);
        TextView content = Band.dialogView(R.id.tvFirmwareUpdateContent);
        // The dialog text doubles as the failure message, so a mismatch shows what the dialog
        // actually held.
        assertTrue(content.getText().toString(), content.getText().toString().contains("V9.2"));

        Band.click(about, R.id.rlResetToFactoryData);
        Band.dialogView(R.id.tv_define).performClick();
        // The reset shows nothing on screen, so the test waits until the band has received a
        // command starting with deleteDevicesAllData.
        TestSupport.idleUntil("the reset", () -> !Band.got("deleteDevicesAllData").isEmpty());
    }

    @Test
    public void helpPrivacyAndAboutUsOpenAndFeedbackReachesTheServer() {
        AboutSoftwareActivity about = about(null);
        Band.click(about, R.id.rlHelpNotes);
        // Each of these three rows is checked only by the class of the activity it starts.
        assertEquals(HelpActivity.class, Band.next(about).getClass());
        Band.click(about, R.id.rlPrivacyPolicy);
        assertEquals(AgreementActivity.class, Band.next(about).getClass());
        Band.click(about, R.id.rlAboutUs);
        assertEquals(AboutUsActivity.class, Band.next(about).getClass());

        Band.click(about, R.id.rlFeedback);
        FeedbackActivity feedback = Band.next(about);
        ((EditText) feedback.findViewById(R.id.etFeedBackContent)).setText("The strap is loose");
        ((EditText) feedback.findViewById(R.id.etFeedbackName)).setText("Mia");
        ((EditText) feedback.findViewById(R.id.etFeedbackTel)).setText("13800138001");
        Band.click(feedback, R.id.rcbSubmit);
        // Submitting waits on the server, so the screen finishing is the sign that the reply
        // arrived.
        TestSupport.idleUntil("the feedback saved", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedbacSucceed), ShadowToast.getTextOfLatestToast());
        List<JsonObject> saved = TestSupport.server().feedback();
        JsonObject last = saved.get(saved.size() - 1);
        assertEquals("The strap is loose", last.get("feedbackContent").getAsString());
        assertEquals("13800138001", last.get("feedbackPhoner").getAsString());
    }

    @Test
    public void feedbackWithAWrongPhoneIsNotSent() {
        AboutSoftwareActivity about = about(null);
        Band.click(about, R.id.rlFeedback);
        FeedbackActivity feedback = Band.next(about);
        // The count before submitting lets the check ignore feedback saved by earlier tests.
        int before = TestSupport.server().feedback().size();
        ((EditText) feedback.findViewById(R.id.etFeedBackContent)).setText("Hello");
        ((EditText) feedback.findViewById(R.id.etFeedbackName)).setText("Mia");
        ((EditText) feedback.findViewById(R.id.etFeedbackTel)).setText("12345");
        Band.click(feedback, R.id.rcbSubmit);
        // A five-digit number fails the phone check, so the toast names the format error and the
        // server's count stays the same.
        assertEquals(feedback.getString(R.string.tel_formate_error), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestSupport.server().feedback().size());
    }
}
