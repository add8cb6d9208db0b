/*
 * Drives the band settings screens in Robolectric and checks the entries that Band.got returns for
 * each command the app sends, along with what ends up in Hawk and in the DBManager tables. Each
 * test starts from Band.me with a band name, or with null for no band. It then walks from
 * MainActivity into a settings screen with Band.click and Band.next. tearDown calls Band.unbind
 * after every test so that no binding carries over to the next one. Tests that use a "DW-" band
 * name expect raw "cmd" byte entries instead of named calls.
 */
package com.veldavio.aiwear.bracelet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.module.health.HealthReminderActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetBraceletActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetDeviceActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetReminderTimeActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.UnBindDeviceActivity;
import com.veldavio.aiwear.bracelet.module.me.view.MoreSettingsActivity;
import com.veldavio.aiwear.bracelet.module.me.view.NotDisturbActivity;
import com.veldavio.aiwear.bracelet.module.me.view.RealTimeOfHeartRateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {

    @After
    public void tearDown() {
        Band.unbind();
    }

    /**
     * Returns the newest entry for the prefix, or "" when there is none. This lets equals checks
     * inside idleUntil lambdas simply fail and keep waiting, instead of throwing on an empty list.
     */
    private static String last(String prefix) {
        List<String> got = Band.got(prefix);
        return got.isEmpty() ? "" : got.get(got.size() - 1);
    }

    @Test
    public void theSedentaryReminderAndItsIntervalReachTheBand() {
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.tvHealthMind);
        HealthReminderActivity reminder = Band.next(main);
        // Waits for the command the screen sends when it opens, with the switch off and an
        // interval of 30. Without this wait, the last() check below could match that opening
        // command instead of the one the switch sends.
        TestSupport.idleUntil("the stored setting", () -> !Band.got("sendSedentaryRemindCommand(0, 0, 0, 23, 59, 30, false)").isEmpty());
        RecyclerView rows = reminder.findViewById(R.id.recycler_view);
        // Turning the first row's switch on changes only the first argument, from 0 to 1.
        rows.getChildAt(0).findViewById(R.id.switch1).performClick();
        TestSupport.idleUntil("the switch", () -> last("sendSedentaryRemindCommand").equals("sendSedentaryRemindCommand(1, 0, 0, 23, 59, 30, false)"));

        rows.getChildAt(0).performClick();
        SetReminderTimeActivity time = Band.next(reminder);
        Band.click(time, R.id.clIntervalTime);
        // Picking entry 2 is what later shows up as 90, both in the stored longTimeSit and in the
        // command's sixth argument, which was 30 before.
        Band.pick(2);
        Band.click(time, R.id.save);
        // Saving the interval sends sendStepLenAndWeightToBLE exactly once.
        assertEquals(1, Band.got("sendStepLenAndWeightToBLE").size());
        Band.back(reminder, time);
        // The new interval is checked only after Band.back has returned to the reminder list.
        assertEquals(90, DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().loadAll().get(0).getLongTimeSit());
        assertEquals("sendSedentaryRemindCommand(1, 0, 0, 23, 59, 90, false)", last("sendSedentaryRemindCommand"));
        // Turning the switch off again keeps the new 90 and sets only the first argument back to
        // 0.
        rows.getChildAt(0).findViewById(R.id.switch1).performClick();
        assertEquals("sendSedentaryRemindCommand(0, 0, 0, 23, 59, 90, false)", last("sendSedentaryRemindCommand"));
    }

    @Test
    public void theUnbindScreenUnbindsTheConnectedBand() {
        Band.me("Band-21");
        // Built visible so that views have real sizes, which the touch coordinates below depend
        // on.
        UnBindDeviceActivity screen = Robolectric.buildActivity(UnBindDeviceActivity.class).setup().visible().get();
        // The condition is always true, so this only waits for pending work to run and checks
        // nothing.
        TestSupport.idleUntil("the layout", () -> true);
        RecyclerView rows = screen.findViewById(R.id.rvDeviceList);
        View unbind = rows.getChildAt(0).findViewById(R.id.tvUnBind);
        // Maps the unbind button's bounds into the list's coordinates so that the tap goes through
        // the RecyclerView's own touch handling rather than a direct performClick.
        Rect r = new Rect(0, 0, unbind.getWidth(), unbind.getHeight());
        rows.offsetDescendantRectToMyCoords(unbind, r);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point make a single tap at the button's centre.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        // Confirms the unbind in the dialog that the tap opened.
        Band.dialogView(R.id.tv_define).performClick();
        assertTrue(screen.isFinishing());
        // After the unbind, the bound address under "DEVICE" is gone.
        assertNull(Hawk.get("DEVICE"));
    }

    @Test
    public void doNotDisturbAndRaiseToWakeAreSwitchedOnTheBand() {
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.tvNotDisturbModel);
        NotDisturbActivity dnd = Band.next(main);
        // Waits for the command sent when the screen opens, so that the next check reads the
        // switch's command.
        TestSupport.idleUntil("the stored setting", () -> !Band.got("sendDisturbToBle").isEmpty());
        Band.click(dnd, R.id.switchNotDisturbOn);
        assertEquals("sendDisturbToBle(true, true, false, 0, 0, 23, 59)", last("sendDisturbToBle"));
        // The switch is also stored: notDisturb becomes 1 in the command settings table.
        assertEquals(1, (int) DBManager.INSTANCE.getMFreeFitCmdSetSettingsManager().loadAll().get(0).getNotDisturb());

        // The raise-to-wake switch is on the Me tab itself, and its state travels inside
        // sendStepLenAndWeightToBLE.
        Band.click(main, R.id.switch_hands_up_screen_on);
        assertTrue(last("sendStepLenAndWeightToBLE"), last("sendStepLenAndWeightToBLE").startsWith("sendStepLenAndWeightToBLE(175, 60, 5, 1000, true,"));
    }

    @Test
    public void doNotDisturbOpensWithoutTheDwBandAndSaysItIsNotConnected() {
        // No band is connected, but Hawk claims one is bound with type 2, so the screen still
        // opens.
        Band.me(null);
        Hawk.put("DEVICE", Band.MAC);
        Hawk.put("DEVICE_TYPE", 2);
        NotDisturbActivity dnd = Robolectric.buildActivity(NotDisturbActivity.class).setup().get();
        // Waits for the toast the screen shows on opening, then clears it so the assertion sees
        // only the switch's toast.
        TestSupport.idleUntil("the stored setting", () -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        Band.click(dnd, R.id.switchNotDisturbOn);
        assertEquals(dnd.getString(R.string.device_is_not_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesNeedAConnectedBand() {
        MainActivity main = Band.me(null);
        Band.click(main, R.id.switch_hands_up_screen_on);
        // With no band, the switch springs back to unchecked and a toast explains why.
        assertFalse(((android.widget.Switch) main.findViewById(R.id.switch_hands_up_screen_on)).isChecked());
        assertEquals(main.getString(R.string.device_not_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartRateMonitoringUnitsAndTimeFormatReachTheBand() {
        TestSupport.signIn();
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.clMoreSetting);
        MoreSettingsActivity more = Band.next(main);
        Band.click(more, R.id.rlRealTimeMonitoringOfHeartRate);
        RealTimeOfHeartRateActivity rate = Band.next(more);
        TestSupport.idleUntil("the stored setting", () -> !Band.got("sendKeySetTimingTestRate").isEmpty());
        Band.click(rate, R.id.switch_heart_rate);
        // Switching monitoring on sends true with 1.
        assertEquals("sendKeySetTimingTestRate(true, 1)", last("sendKeySetTimingTestRate"));

        Band.click(main, R.id.clUnit);
        Band.click(Band.next(main), R.id.rbEnglish);
        // Choosing English units gives (2, 2) and stores IS_METRIC as false.
        assertEquals("sendUnitAndHourFormatToBLE(2, 2)", last("sendUnitAndHourFormatToBLE"));
        assertEquals(false, Hawk.get("IS_METRIC"));

        Band.click(main, R.id.clTime);
        Band.click(Band.next(main), R.id.rbHalfDay);
        // The command reads the same as it did after the unit change, so only the IS_24_HOUR flag
        // shows the half-day choice.
        assertEquals("sendUnitAndHourFormatToBLE(2, 2)", last("sendUnitAndHourFormatToBLE"));
        assertEquals(false, Hawk.get("IS_24_HOUR"));
    }

    @Test
    public void theBandIsFoundAndSetFromTheMeTabAndTheBandSettings() {
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.clFindBracelet);
        // The Me tab sends findBand(2) exactly once, while the band settings screen below sends
        // findBand(5).
        assertEquals("[findBand(2)]", Band.got("findBand").toString());

        Band.click(main, R.id.clSetting);
        SetDeviceActivity set = Band.next(main);
        Band.click(set, R.id.rlFindBracelet);
        assertEquals("findBand(5)", last("findBand"));
        // Confirming the find dialog sends the stop-vibration command once.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(1, Band.got("sendStopVibrationCommand").size());

        Band.click(set, R.id.tv_bracelet_set);
        SetBraceletActivity bracelet = Band.next(set);
        Band.click(bracelet, R.id.switch_auto);
        // One click leaves AUTO_SYNC false, so it was on before the click.
        assertEquals(false, Hawk.get("AUTO_SYNC"));
        Band.click(bracelet, R.id.rb_miles);
        assertEquals("sendUnitAndHourFormatToBLE(2, 2)", last("sendUnitAndHourFormatToBLE"));
    }

    @Test
    public void aDwBandStopsShakingWhenTheFindBandDialogIsClosed() {
        MainActivity main = Band.me("DW-Band-21");
        Band.click(main, R.id.clFindBracelet);
        // For a DW band, closing the find dialog follows the 01 0B 01 start frame with a 01 0B 00
        // frame. Band.idle(1) gives that second frame time to arrive before the check.
        Band.dialogView(R.id.tvConfirm).performClick();
        Band.idle(1);
        assertEquals("[cmd 01 0B 01, cmd 01 0B 00]", Band.got("cmd 01 0B").toString());
    }
}
