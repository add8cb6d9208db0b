/*
 * Checks, under Robolectric, that the health tab's measuring screens ask the band for a reading,
 * save what it answers and show it. Each test binds the band with its own MAC and the READINGS
 * JSON, opens MainActivity on its health tab through healthTab(), clicks into a measuring screen
 * and waits until a label, or the list of commands SimulatedBand received, shows the expected
 * value; tearDown unbinds the band again. page() finds a fragment's view by type, for screens
 * whose pages are fragments. The last test binds nothing and checks that the check-up screen warns
 * and sends no command.
 */
package com.veldavio.aiwear.bracelet.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.module.me.view.BloodOxygenActivity;
import com.veldavio.aiwear.bracelet.module.me.view.BloodPressureActivity;
import com.veldavio.aiwear.bracelet.module.me.view.BloodPressureFragment;
import com.veldavio.aiwear.bracelet.module.me.view.BloodOxygenFragment;
import com.veldavio.aiwear.bracelet.module.me.view.HeartRateFragment;
import com.veldavio.aiwear.bracelet.module.me.view.MyPhysicalExaminationActivity;
import com.veldavio.aiwear.bracelet.module.me.view.RealTimeOfHeartRateActivity;
import com.veldavio.aiwear.bracelet.module.me.view.TemperatureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bandsim.SimulatedBand;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    /**
     * One reading of each kind for the band to return: heart rate 72, pressure 121 over 79, oxygen
     * 97.
     */
    private static final String READINGS = "{\"heartRate\": [{\"time\": \"09:05\", \"rate\": 72}],"
            + " \"bloodPressure\": [{\"time\": \"10:00\", \"high\": 121, \"low\": 79}], \"oxygen\": [{\"time\": \"10:30\", \"value\": 97}]}";

    @Before
    public void setUp() {
        Band.startApp();
    }

    @After
    public void tearDown() {
        Band.unbind();
    }

    private static ActivityController<MainActivity> healthTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_health).performClick();
        // Runs the main looper so the tab switch and the fragment it shows are done before the
        // caller looks for views.
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is returned rather than the activity so a test can pause and resume
        // MainActivity.
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View page(FragmentActivity activity, Class<?> type) {
        // Returns the view of the first fragment of the given type that the support fragment
        // manager holds; if none matches, the test fails with an AssertionError named after the
        // type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void pressureAndOxygenMeasuredOnTheBandAreSavedAndShown() {
        Band.bind("AA:BB:CC:DD:E2:01", READINGS);
        ActivityController<MainActivity> controller = healthTab();
        MainActivity main = controller.get();

        main.findViewById(R.id.tvBloodPressureRecord).performClick();
        BloodPressureActivity pressure = TestSupport.startNext(main);
        // The measuring screen shows the high value first, 121-79, and then reports the
        // measurement as over.
        TestSupport.idleUntil("the pressure", () -> text(pressure.getWindow().getDecorView(), R.id.tv_one).equals("121-79"));
        assertEquals(pressure.getString(R.string.body_measure_over), text(pressure.getWindow().getDecorView(), R.id.tvMeasureText));
        List<FreeFitBloodPressure> saved = DBManager.INSTANCE.getMFreeFitBloodPressureManager().loadAll();
        // Exactly one row is saved for the single reading.
        assertEquals(1, saved.size());
        assertEquals(121, saved.get(0).getSystolicPressure());
        assertEquals(79, saved.get(0).getDiastolicPressure());

        main.findViewById(R.id.tvRecordBloodOxygen).performClick();
        BloodOxygenActivity oxygen = TestSupport.startNext(main);
        TestSupport.idleUntil("the oxygen", () -> text(oxygen.getWindow().getDecorView(), R.id.tv_one).equals("97%"));
        List<FreeFitBloodOxygenBean> oxygens = DBManager.INSTANCE.getMFreeFitBloodOxygenManager().loadAll();
        assertEquals(97, oxygens.get(0).getBloodOxygen());

        // Pausing and resuming MainActivity makes its health tab show the new values; there the
        // pressure reads low first, 79-121 followed by the unit.
        controller.pause().resume();
        TestSupport.idleUntil("the tab's values", () -> text(main.findViewById(android.R.id.content), R.id.tvBloodOxygenValue).equals("97%"));
        assertEquals("79-121" + main.getString(R.string.unit_mmhg), text(main.findViewById(android.R.id.content), R.id.tvBloodPressureValue));
        // The band must have received the commands that start each measurement.
        assertTrue(SimulatedBand.received.contains("sendBloodPressureTestCommand(1)"));
        assertTrue(SimulatedBand.received.contains("startOxygenTest()"));
    }

    @Test
    public void theCheckUpMeasuresPressureAndOxygenOnItsTabs() {
        Band.bind("AA:BB:CC:DD:E2:02", READINGS);
        MainActivity main = healthTab().get();
        main.findViewById(R.id.tvPhysicalExamination).performClick();
        MyPhysicalExaminationActivity checkUp = TestSupport.startNext(main);
        // Opening the check-up measures both at once: its pressure and oxygen fragments each show
        // the value, and each table gets one row.
        TestSupport.idleUntil("both readings", () -> text(page(checkUp, BloodPressureFragment.class), R.id.tvOne).equals("121-79")
                && text(page(checkUp, BloodOxygenFragment.class), R.id.tvOne).equals("97%"));
        assertEquals(1, DBManager.INSTANCE.getMFreeFitBloodPressureManager().loadAll().size());
        assertEquals(1, DBManager.INSTANCE.getMFreeFitBloodOxygenManager().loadAll().size());
    }

    @Test
    public void continuousHeartRateMonitoringIsSwitchedOnTheBandAndKept() {
        Band.bind("AA:BB:CC:DD:E2:03", READINGS);
        MainActivity main = healthTab().get();
        main.findViewById(R.id.tvRecordHeartRate).performClick();
        RealTimeOfHeartRateActivity monitor = TestSupport.startNext(main);
        // On opening, the screen sends the current setting, off (false); the test waits for it
        // before clicking so the later command can be told apart.
        TestSupport.idleUntil("the settings", () -> SimulatedBand.received.contains("sendKeySetTimingTestRate(false, 1)"));
        CompoundButton sw = monitor.findViewById(R.id.switch_heart_rate);
        sw.performClick();
        // The click sends the on setting, and the saved device setting then records the monitor as
        // 1.
        TestSupport.idleUntil("the switch", () -> SimulatedBand.received.contains("sendKeySetTimingTestRate(true, 1)"));
        TestSupport.idleUntil("the saved setting", () -> !DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().loadAll().isEmpty());
        assertEquals(1, DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().loadAll().get(0).getHeartRateMonitor());
    }

    @Test
    public void withoutAConnectedBandNothingIsMeasuredAndTheOrphansStillShow() {
        MainActivity main = healthTab().get();
        main.findViewById(R.id.tvPhysicalExamination).performClick();
        MyPhysicalExaminationActivity checkUp = TestSupport.startNext(main);
        // With no band bound, opening the check-up shows the not-connected toast, leaves the
        // pressure at a dash and sends no command.
        assertEquals(checkUp.getString(R.string.device_not_connect), ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(page(checkUp, BloodPressureFragment.class), R.id.tvOne));
        assertTrue(SimulatedBand.received.isEmpty());

        // Heart-rate and temperature fragments are hosted in a bare FragmentActivity; commitNow
        // adds both at once, so the count can be checked without idling.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HeartRateFragment())
                .add(android.R.id.content, new TemperatureFragment()).commitNow();
        assertEquals(2, host.getSupportFragmentManager().getFragments().size());
    }
}
