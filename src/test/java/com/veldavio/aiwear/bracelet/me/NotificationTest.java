/*
 * Feeds notifications straight into a NotificationMonitor through onNotificationPosted and checks
 * what reaches the band. Forwarding depends on each app's switch, set either on
 * NoticeSettingActivity or directly through Hawk keys such as whatsapp_switch. For ordinary bands
 * the tests read sendTextToBle entries; for DW bands they read "cmd 01 6B" and "cmd 01 7C" byte
 * entries. The last test feeds a rejected call in through HomeFragment.OnResult and looks for the
 * line it writes to a log file.
 */
package com.veldavio.aiwear.bracelet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.Switch;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.home.view.HomeFragment;
import com.veldavio.aiwear.bracelet.module.me.setting.NoticeSettingActivity;
import com.veldavio.aiwear.bracelet.notification.NotificationMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly created
     * service.
     */
    private final NotificationMonitor monitor = Robolectric.buildService(NotificationMonitor.class).create().get();

    @After
    public void tearDown() {
        Band.unbind();
    }

    private void post(String pkg, String text) {
        // Only the content text is set, on channel "chat". Every post uses id 1 and uid 1000.
        Notification n = new Notification.Builder(App.getInstance(), "chat").setContentText(text).build();
        monitor.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 1000, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        // The condition is always true, so this only lets the posted notification be processed.
        TestSupport.idleUntil("the notification", () -> true);
    }

    @Test
    public void aWhatsAppNotificationIsForwardedOnlyWhileItsSwitchIsOn() {
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.clMessage);
        NoticeSettingActivity notices = Band.next(main);
        // Posted while the WhatsApp switch is still off, so it must not appear among the sent
        // texts.
        post("com.whatsapp", "before");
        Band.click(notices, R.id.switch_whatsapp);
        post("com.whatsapp", "on");
        // WeChat's switch is never turned on, so this one is not forwarded either.
        post("com.tencent.mm", "wechat stays off");
        Band.click(notices, R.id.switch_whatsapp);
        post("com.whatsapp", "off");

        // Only the text posted while the switch was on went out, and WhatsApp gets 4 as the second
        // argument.
        assertEquals("[sendTextToBle(on, 4)]", Band.got("sendTextToBle").toString());
        assertEquals(false, Hawk.get("wechat_switch", false));
    }

    @Test
    public void aDwBandGetsAWhatsAppNotificationOnceAndOnlyWhileItsSwitchIsOn() {
        Band.me("DW-Band-21");
        // With whatsapp_switch never set, nothing is sent to a DW band.
        post("com.whatsapp", "off");
        Band.idle(1);
        assertEquals("[]", Band.got("cmd 01 6B").toString());

        // Sets the switch directly in Hawk, bypassing the settings screen.
        Hawk.put("whatsapp_switch", true);
        post("com.whatsapp", "hi");
        Band.idle(1);
        List<String> sent = Band.got("cmd 01 6B");
        // A single frame is expected for one notification.
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).endsWith(" 08 01 02 02 68 69"));
    }

    @Test
    public void aDwBandsInstagramSwitchIsSentAndShownAgain() {
        MainActivity main = Band.me("DW-Band-21");
        Band.click(main, R.id.clMessage);
        NoticeSettingActivity notices = Band.next(main);
        Band.click(notices, R.id.switch_instagram);
        Band.idle(1);
        List<String> sent = Band.got("cmd 01 7C");
        // Instagram is bit 6 of the first switch byte, where the band's own report puts it
        assertTrue(sent.toString(), sent.get(sent.size() - 1).endsWith(" 01 40 00 00 00"));
        // Finishes and reopens the screen to show that the switch is read back as checked.
        notices.finish();
        Band.click(main, R.id.clMessage);
        NoticeSettingActivity again = Band.next(main);
        assertTrue(((Switch) again.findViewById(R.id.switch_instagram)).isChecked());
    }

    @Test
    public void nothingIsForwardedWithoutABand() {
        Band.me(null);
        // The switches are on but no band is bound, so the app shows a disconnect toast and sends
        // no text.
        Hawk.put("sms_switch", true);
        Hawk.put("qq_switch", true);
        post("com.tencent.mobileqq", "hello");
        assertEquals(App.getInstance().getString(R.string.device_is_disconnect),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, Band.got("sendTextToBle").size());
    }

    @Test
    public void aCallRejectedOnTheBandIsEndedOnThePhone() throws Exception {
        MainActivity main = Band.me("Band-21");
        HomeFragment home = Band.home(main);
        File log = new File(App.getInstance().getExternalFilesDir(null), "SaveDataText.txt");
        // Deleting the log first means that its existence afterwards proves the rejection wrote to
        // it.
        log.delete();
        // Code 15 is what this test feeds in as a call the band rejected.
        home.OnResult(true, 15);
        TestSupport.idleUntil("the call ended", () -> log.exists());
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("rejectCall end"));
    }
}
