/*
 * Robolectric tests of MainActivity's health tab over readings put straight into the database
 * through DBManager. The first test checks that the tab shows the latest heart rate, oxygen and
 * pressure values and charts every reading. The weight tests enter a value through the tab's
 * dialog and check the saved kilograms. They also follow the home tab's weight-record topic to
 * RecordWeightActivity's chart. Weight entry is refused without a connected band or with text that
 * is not a number. Every test starts with Band.startApp, and Band.unbind runs after each one so
 * the next test begins unbound.
 */
package com.veldavio.aiwear.bracelet.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.module.record.RecordWeightActivity;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HealthTabTest {

    @Before
    public void setUp() {
        Band.startApp();
    }

    @After
    public void tearDown() {
        Band.unbind();
    }

    /**
     * Builds a fresh MainActivity, taps the health tab and drains the main looper so the tab's
     * views exist.
     */
    private static MainActivity healthTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_health).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void showsTheLatestHeartRateOxygenAndPressureWithTheirCharts() {
        // Two heart readings one and two minutes into today (70 then 84), one oxygen reading, and
        // two pressure readings (118/76 then 125/82).
        long today = DateUtils.getStartTimeStampOfDay(new Date());
        DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(Band.heart(today + 60000, 70));
        DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(Band.heart(today + 120000, 84));
        DBManager.INSTANCE.getMFreeFitBloodOxygenManager().insertOrReplace(Band.oxygen(today + 120000, 96));
        DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(Band.pressure(today + 60000, 118, 76));
        DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(Band.pressure(today + 120000, 125, 82));

        MainActivity main = healthTab();
        // The pressure label and chart fill in after loading, so the test waits for both before
        // reading any value.
        TestSupport.idleUntil("the latest values", () -> ((TextView) main.findViewById(R.id.tvBloodPressureValue)).getText().length() > 0
                && ((LineChart) main.findViewById(R.id.bloodPressureLineChart)).getData() != null);

        // 84 is shown, not 70, because it is the later of the two heart readings.
        assertEquals("84" + main.getString(R.string.unit_bpm), ((TextView) main.findViewById(R.id.tvHeartRateValue)).getText().toString());
        assertEquals("96%", ((TextView) main.findViewById(R.id.tvBloodOxygenValue)).getText().toString());
        // The label puts the low value first: 82-125 from the reading of 125 over 82.
        assertEquals("82-125" + main.getString(R.string.unit_mmhg), ((TextView) main.findViewById(R.id.tvBloodPressureValue)).getText().toString());
        assertEquals(2, ((LineChart) main.findViewById(R.id.heartLineChart)).getData().getEntryCount());
        assertEquals(1, ((LineChart) main.findViewById(R.id.oxygenLineChart)).getData().getEntryCount());
        // Four entries for two pressure readings: one high and one low point per reading.
        assertEquals(4, ((LineChart) main.findViewById(R.id.bloodPressureLineChart)).getData().getEntryCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rvBloodPressureBottom)).getAdapter().getItemCount());
    }

    @Test
    public void aWeightEnteredOnTheHealthTabAppearsInTheWeightRecords() {
        // Weight entry needs a connected band, as the last test shows, so one is bound before the
        // tab is built.
        Band.bind("AA:BB:CC:DD:E1:01", null);
        MainActivity main = healthTab();
        enterWeight(main, "68.5");

        List<WeightBean> saved = DBManager.INSTANCE.getMWeightBeanManager().loadAll();
        assertEquals(1, saved.size());
        assertEquals(68.5, saved.get(0).getWeight(), 0.001);
        assertEquals(1, ((LineChart) main.findViewById(R.id.weightLineChart)).getData().getEntryCount());

        main.findViewById(R.id.rb_home).performClick();
        RecyclerView topics = main.findViewById(R.id.rvTopic);
        // The topic list is measured and laid out at 1080 by 4000 pixels so that its rows exist as
        // children and can be searched and tapped.
        topics.measure(0, 0);
        topics.layout(0, 0, 1080, 4000);
        String weight = main.getString(R.string.weightRecord);
        for (int i = 0; i < topics.getChildCount(); i++) {
            TextView title = topics.getChildAt(i).findViewById(R.id.tv_topic_string);
            // Taps only the topic titled with the weight-record string; if no title matched,
            // startNext below would find no screen.
            if (title != null && weight.contentEquals(title.getText())) {
                topics.getChildAt(i).performClick();
            }
        }
        RecordWeightActivity records = TestSupport.startNext(main);
        TestSupport.idleUntil("the weight chart", () -> ((BarChart) records.findViewById(R.id.chart)).getData() != null);
        BarChart chart = records.findViewById(R.id.chart);
        // The record chart's first bar carries the 68.5 entered, within 0.01.
        assertEquals(68.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void weightEntryNeedsAConnectedBandAValidNumberAndConvertsPounds() {
        // No band is bound at this point, so the tap only shows the device-not-connected toast.
        MainActivity main = healthTab();
        main.findViewById(R.id.tvRecordWeight).performClick();
        assertEquals(main.getString(R.string.device_not_connect), ShadowToast.getTextOfLatestToast());

        Band.bind("AA:BB:CC:DD:E1:02", null);
        // IS_METRIC false makes the dialog take pounds; a fresh MainActivity is built after the
        // binding and the unit change.
        Hawk.put("IS_METRIC", false);
        main = healthTab();
        enterWeight(main, "x");
        // Text that is not a number shows the weight error toast and saves nothing.
        assertEquals(main.getString(R.string.hintWeightErrorMsg), ShadowToast.getTextOfLatestToast());
        assertTrue(DBManager.INSTANCE.getMWeightBeanManager().loadAll().isEmpty());
        enterWeight(main, "154.35");
        // 154.35 pounds is stored as 70.0 kilograms within 0.01, and it is the first row, since
        // the refused entry saved none.
        assertEquals(70.0, DBManager.INSTANCE.getMWeightBeanManager().loadAll().get(0).getWeight(), 0.01);
    }

    /**
     * Opens the weight dialog, fills in the text and confirms, draining the main looper after each
     * tap so the dialog and the save complete.
     */
    private static void enterWeight(MainActivity main, String text) {
        main.findViewById(R.id.tvRecordWeight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etWeight)).setText(text);
        dialog.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
