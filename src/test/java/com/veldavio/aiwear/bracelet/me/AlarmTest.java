/*
 * Sets alarms through the app's screens and checks what the simulated band receives and what the
 * database keeps. Names without the DW prefix get one sendToSetAlarmCommand per alarm, whose
 * arguments are matched as text. A DW name gets all three alarms in one byte message starting cmd
 * 01 6A 03 00. Helpers turn the time wheels and tick days on the repeat screen. Each step follows
 * the started activity with Band.next and hands the child's result back with Band.back.
 */
package com.veldavio.aiwear.bracelet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmNameActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmNewActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmNewRepeatActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmTimeActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmTimeNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bandsim.SimulatedBand;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @After
    public void tearDown() {
        Band.unbind();
    }

    /** Me -> alarms with this band, once its three alarms are saved. */
    private static SetAlarmNewActivity meAlarms(String band) {
        // Opening the alarm screen leads to three saved alarms. The wait ends only at exactly
        // three, so row indexes 0 to 2 in the tests refer to saved alarms.
        MainActivity main = Band.me(band);
        Band.click(main, R.id.tvSetAlarm);
        SetAlarmNewActivity alarms = Band.next(main);
        TestSupport.idleUntil("three alarms saved", () -> DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().size() == 3);
        return alarms;
    }

    /** The time wheels: AM (0) or PM (1), the hour's and the minute's item. */
    private static void wheels(SetAlarmTimeNewActivity time, int amPm, int hour, int minute) {
        ((WheelView) time.findViewById(R.id.wheelViewAmPm)).setCurrentItem(amPm);
        ((WheelView) time.findViewById(R.id.hourPicker)).setCurrentItem(hour);
        ((WheelView) time.findViewById(R.id.minutePicker)).setCurrentItem(minute);
    }

    /** The repeat screen: these days of the week (0 Monday ... 6 Sunday). */
    private static void repeatOn(SetAlarmTimeNewActivity time, int... positions) {
        // Each position clicks the RecyclerView child at that index, so all seven days must be
        // laid out. The back press finishes the repeat screen and Band.back gives its result to
        // the time screen.
        Band.click(time, R.id.tvRepeatRight);
        SetAlarmNewRepeatActivity repeat = Band.next(time);
        RecyclerView days = repeat.findViewById(R.id.rvWeek);
        for (int position : positions) {
            days.getChildAt(position).performClick();
        }
        repeat.onBackPressed();
        Band.back(time, repeat);
    }

    @Test
    public void anAlarmSetOnTheMeTabArrivesOnTheBand() {
        SetAlarmNewActivity alarms = meAlarms("Band-21");

        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        // The swipe view of the first row opens that alarm's time screen.
        rows.getChildAt(0).findViewById(R.id.swipe).performClick();
        SetAlarmTimeNewActivity time = Band.next(alarms);
        // AM, hour item 6, minute item 30. The band is expected to get 7 and 30, so the hour
        // wheel's items start one below the hour.
        wheels(time, 0, 6, 30);
        Band.click(time, R.id.alarmName);
        SetAlarmNameActivity name = Band.next(time);
        ((EditText) name.findViewById(R.id.etAlarmName)).setText("Gym");
        Band.click(name, R.id.tvSave);
        Band.back(time, name);
        // Monday and Wednesday: 0x02 | 0x08 = 10, the second argument matched below.
        repeatOn(time, 0, 2);
        Band.click(time, R.id.tvSave);
        Band.back(alarms, time);
        // Three seconds of looper time let the queued band commands go out before the check.
        Band.idle(3);

        // Monday 0x02 | Wednesday 0x08, 07:30, on, in the slot of its row (the placeholders are saved in any order)
        assertTrue(Band.got("").toString(), Band.got("sendToSetAlarmCommand").stream()
                .anyMatch(c -> c.matches("sendToSetAlarmCommand\\([123], 10, 7, 30, true, 15\\)")));
        // get() fails the test if no saved alarm is named Gym.
        FreeFitClockInfo saved = DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().stream()
                .filter(c -> "Gym".equals(c.getAlarmName())).findFirst().get();
        assertEquals("07:30", saved.getTime());
    }

    @Test
    public void anAlarmAddedAndEditedFromTheHomeCardArrivesOnTheBand() {
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.clAlarmClock);
        SetAlarmActivity alarms = Band.next(main);
        Band.click(alarms, R.id.btn_add);
        SetAlarmTimeNewActivity add = Band.next(alarms);
        // PM, hour item 5, minute item 15 is expected at the band as 18:15: item 5 is hour 6, plus
        // twelve for PM.
        wheels(add, 1, 5, 15);
        // Unticks Monday and Friday from the every-day default, leaving 0x01 + 0x04 + 0x08 + 0x10
        // + 0x40 = 93.
        repeatOn(add, 0, 4);
        Band.click(add, R.id.tvSave);
        Band.back(alarms, add);
        // a new alarm repeats every day: without Monday and Friday, Sunday 0x01 | Tuesday 0x04 | Wednesday 0x08 | Thursday 0x10 | Saturday 0x40
        assertEquals("[sendToSetAlarmCommand(1, 93, 18, 15, true, 15)]", Band.got("sendToSetAlarmCommand").toString());

        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        rows.getChildAt(0).findViewById(R.id.swipe).performClick();
        SetAlarmTimeActivity edit = Band.next(alarms);
        Band.click(edit, R.id.clAlarmClock);
        // Submits the time dialog without turning its wheels. The resulting time is then read back
        // from the label rather than assumed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String[] hhmm = ((TextView) edit.findViewById(R.id.tvAlarmTime)).getText().toString().split(":");
        // Expected to untick Tuesday: 93 minus 0x04 gives the 89 asserted below.
        Band.click(edit, R.id.cbTwo);
        // Clears earlier commands so the assertion sees only what this save sends.
        SimulatedBand.received.clear();
        Band.click(edit, R.id.save);
        Band.back(alarms, edit);
        // and without Tuesday
        assertEquals("[sendToSetAlarmCommand(1, 89, " + Integer.parseInt(hhmm[0]) + ", " + Integer.parseInt(hhmm[1]) + ", true, 15)]",
                Band.got("sendToSetAlarmCommand").toString());
        // Editing replaces the alarm rather than adding a second one.
        assertEquals(1, DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().size());
    }

    @Test
    public void aDwBandGetsTheThreeAlarmsInOneMessage() {
        // A DW name is bound with DEVICE_TYPE 2, and its link is awaited through BluetoothManager.
        SetAlarmNewActivity alarms = meAlarms("DW-Band-21");
        Band.idle(3); // the alarms that opening the screen sent, packet by packet
        SimulatedBand.received.clear();
        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        // Switching the first alarm on resends all three alarms in a single message.
        rows.getChildAt(0).findViewById(R.id.switch_enable).performClick();
        TestSupport.idleUntil("the alarms sent", () -> !Band.got("cmd 01 6A 03 00").isEmpty());
        // three one-shot (7F) alarms at 12:00, the one switched on ending in 01
        String sent = Band.got("cmd 01 6A 03 00").get(0);
        // Counts occurrences of the 11-character pattern by how much shorter the text gets when
        // they are removed. For example, a shrink of 11 means exactly one alarm is on.
        assertEquals(sent, 1, (sent.length() - sent.replace("7F 0C 00 01", "").length()) / 11);
        assertEquals(1, DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().stream().filter(c -> c.getControl() == 1).count());

        SimulatedBand.received.clear();
        rows.getChildAt(1).findViewById(R.id.swipe).performClick();
        SetAlarmTimeNewActivity time = Band.next(alarms);
        wheels(time, 0, 6, 5);
        // Monday, Wednesday and Friday give the 0x80 repeat flag + 0x02 + 0x08 + 0x20 = 0xAA,
        // followed by 07 05 for 07:05.
        repeatOn(time, 0, 2, 4);
        Band.click(time, R.id.tvSave);
        Band.back(alarms, time);
        Band.idle(3);
        // 07:05 on Monday, Wednesday and Friday: 80 (repeating) | 02 | 08 | 20
        sent = Band.got("cmd 01 6A 03 00").toString();
        assertTrue(sent, sent.contains("AA 07 05"));
    }

    @Test
    public void withoutABandTheAlarmScreenSaysSoAndSendsNothing() {
        // A null name binds no band, so opening the alarm screen shows the not-connected toast.
        MainActivity main = Band.me(null);
        Band.click(main, R.id.tvSetAlarm);
        Band.next(main);
        assertEquals(main.getString(R.string.device_not_connect), ShadowToast.getTextOfLatestToast());
        // Three seconds of looper time give any command the chance to go out, yet none may reach
        // the band.
        Band.idle(3);
        assertEquals(0, Band.got("sendToSetAlarmCommand").size());
    }

    @Test
    public void deletingAnAlarmOnTheMeTabSwitchesOffTheBandsLastSlot() {
        SetAlarmNewActivity alarms = meAlarms("Band-21");
        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        // The third row is switched on first, so the final check can tell which alarm survives the
        // deletes.
        rows.getChildAt(2).findViewById(R.id.switch_enable).performClick();
        Band.idle(3);
        SimulatedBand.received.clear();

        // Only slot-3 commands are kept by the prefix. Deleting the first row is expected to
        // switch slot 3 off, with hour 12 and minute 0.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        Band.idle(3);
        assertEquals(Band.got("").toString(), "[sendToSetAlarmCommand(3, 0, 12, 0, false, 15)]",
                Band.got("sendToSetAlarmCommand(3,").toString());
        assertEquals(2, DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().size());

        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        Band.idle(3);
        // After two deletes, the single alarm left is expected to have control 1, as the one
        // switched on at the start.
        assertEquals(1, DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().get(0).getControl());
    }
}
