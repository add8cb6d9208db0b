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

    @Test
    public void anAlarmSetOnTheMeTabArrivesOnTheBand() {
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.tvSetAlarm);
        SetAlarmNewActivity alarms = TestSupport.startNext(main);
        TestSupport.idleUntil("three alarms saved", () -> DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().size() == 3);

        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        rows.getChildAt(0).findViewById(R.id.swipe).performClick();
        SetAlarmTimeNewActivity time = TestSupport.startNext(alarms);
        ((WheelView) time.findViewById(R.id.wheelViewAmPm)).setCurrentItem(0);
        ((WheelView) time.findViewById(R.id.hourPicker)).setCurrentItem(6);
        ((WheelView) time.findViewById(R.id.minutePicker)).setCurrentItem(30);
        Band.click(time, R.id.alarmName);
        SetAlarmNameActivity name = TestSupport.startNext(time);
        ((EditText) name.findViewById(R.id.etAlarmName)).setText("Gym");
        Band.click(name, R.id.tvSave);
        Band.back(time, name);
        Band.click(time, R.id.tvRepeatRight);
        SetAlarmNewRepeatActivity repeat = TestSupport.startNext(time);
        RecyclerView days = repeat.findViewById(R.id.rvWeek);
        days.getChildAt(0).performClick();
        days.getChildAt(2).performClick();
        repeat.onBackPressed();
        Band.back(time, repeat);
        Band.click(time, R.id.tvSave);
        Band.back(alarms, time);
        Band.idle(3);

        // slot 1, Monday 0x02 | Wednesday 0x08, 07:30, on
        assertTrue(Band.got("").toString(), Band.got("sendToSetAlarmCommand(1, 10, 7, 30, true").size() > 0);
        FreeFitClockInfo saved = DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().get(0);
        assertEquals("07:30", saved.getTime());
        assertEquals("Gym", saved.getAlarmName());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.position)).getText().toString().contains("Gym"));
    }

    @Test
    public void anAlarmAddedAndEditedFromTheHomeCardArrivesOnTheBand() {
        MainActivity main = Band.me("Band-21");
        Band.click(main, R.id.clAlarmClock);
        SetAlarmActivity alarms = TestSupport.startNext(main);
        Band.click(alarms, R.id.btn_add);
        SetAlarmTimeNewActivity add = TestSupport.startNext(alarms);
        ((WheelView) add.findViewById(R.id.wheelViewAmPm)).setCurrentItem(1);
        ((WheelView) add.findViewById(R.id.hourPicker)).setCurrentItem(5);
        ((WheelView) add.findViewById(R.id.minutePicker)).setCurrentItem(15);
        Band.click(add, R.id.tvSave);
        Band.back(alarms, add);
        assertEquals("[sendToSetAlarmCommand(1, 0, 18, 15, true, 15)]", Band.got("sendToSetAlarmCommand").toString());

        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        rows.getChildAt(0).findViewById(R.id.swipe).performClick();
        SetAlarmTimeActivity edit = TestSupport.startNext(alarms);
        Band.click(edit, R.id.clAlarmClock);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String[] hhmm = ((TextView) edit.findViewById(R.id.tvAlarmTime)).getText().toString().split(":");
        Band.click(edit, R.id.cbTwo);
        SimulatedBand.received.clear();
        Band.click(edit, R.id.save);
        Band.back(alarms, edit);
        assertEquals("[sendToSetAlarmCommand(1, 0, " + Integer.parseInt(hhmm[0]) + ", " + Integer.parseInt(hhmm[1]) + ", true, 15)]",
                Band.got("sendToSetAlarmCommand").toString());
        assertEquals(1, DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().size());
    }

    @Test
    public void aDwBandGetsTheThreeAlarmsInOneMessage() {
        MainActivity main = Band.me("DW-Band-21");
        Band.click(main, R.id.tvSetAlarm);
        SetAlarmNewActivity alarms = TestSupport.startNext(main);
        TestSupport.idleUntil("three alarms saved", () -> DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().size() == 3);
        SimulatedBand.received.clear();
        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        rows.getChildAt(0).findViewById(R.id.switch_enable).performClick();
        TestSupport.idleUntil("the alarms sent", () -> !Band.got("cmd 01 6A").isEmpty());
        // three alarms, the first one-shot (7F) at 12:00 and now on
        assertTrue(Band.got("cmd").toString(), Band.got("cmd 01 6A 03 00 7F 0C 00 01").size() == 1);
        assertEquals(1, DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll().get(0).getControl());
    }

    @Test
    public void withoutABandTheAlarmScreenSaysSoAndSendsNothing() {
        MainActivity main = Band.me(null);
        Band.click(main, R.id.tvSetAlarm);
        TestSupport.startNext(main);
        assertEquals(main.getString(R.string.device_not_connect), ShadowToast.getTextOfLatestToast());
        Band.idle(3);
        assertEquals(0, Band.got("sendToSetAlarmCommand").size());
    }
}
