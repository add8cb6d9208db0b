/*
 * Checks, under Robolectric, the bar values that each record screen draws for its day, week, month
 * or year tab, after heart, pressure, oxygen, sleep, weight and step readings are put into the
 * database. Each test opens a screen by clicking its Home card through card(), waits for chart
 * data, then selects tabs with bars(), which runs the main looper before reading the entries of
 * one data set. Expected week and month arrays come from week() and month(), which put a single
 * value at today's slot using the Calendar taken when the test object is made. A reading dated 40
 * days back checks that older data stays out of the week and month bars.
 */
package com.veldavio.aiwear.bracelet.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.module.health.HealthDailyActivity;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoryChartTest {
    /**
     * Milliseconds: HOUR is 3,600,000 and DAY is 86,400,000, used to place readings at fixed
     * offsets from today's start.
     */
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;
    private final long today = DateUtils.getStartTimeStampOfDay(new Date());
    /**
     * Forty days back is longer than any month, so readings stamped here must fall outside the
     * current week and month bars; only a year bar can hold them, and only when they share today's
     * year.
     */
    private final long old = today - 40 * DAY;
    /**
     * Read once per test instance; week() and month() take today's slot from it, so the expected
     * arrays match the screen only while the test runs within that same day.
     */
    private final Calendar now = Calendar.getInstance();
    private MainActivity main;

    @Before
    public void setUp() {
        Band.startApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the Home tab's card with that title and shows the screen it starts. */
    private <T extends Activity> T card(int title) {
        RecyclerView topics = main.findViewById(R.id.rvTopic);
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // in a 1080 by 4000 box first; without this getChildCount() would be 0 and no card could
        // be clicked.
        topics.measure(0, 0);
        topics.layout(0, 0, 1080, 4000);
        for (int i = 0; i < topics.getChildCount(); i++) {
            TextView t = topics.getChildAt(i).findViewById(R.id.tv_topic_string);
            // Every row whose title matches is clicked; the loop does not stop at the first match.
            if (main.getString(title).contentEquals(t.getText())) {
                topics.getChildAt(i).performClick();
            }
        }
        return TestSupport.startNext(main);
    }

    /** The bars of one data set, after choosing the tab. */
    private static float[] bars(Activity screen, int tab, int set) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Runs the queued main-looper work so the tab's selection handlers have reloaded the chart
        // before its data is read.
        shadowOf(Looper.getMainLooper()).idle();
        // On the pressure screen the test reads set 0 as the higher value and set 1 as the lower,
        // e.g. 130 and 78 for the same reading.
        IDataSet<?> data = ((BarChart) screen.findViewById(R.id.chart)).getData().getDataSetByIndex(set);
        float[] out = new float[data.getEntryCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = data.getEntryForIndex(i).getY();
        }
        return out;
    }

    /** Week bars (Sunday first) and month bars with the day's value at today's place. */
    private float[] week(float value) {
        float[] w = new float[7];
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday (4) puts the value
        // at index 3.
        w[now.get(Calendar.DAY_OF_WEEK) - 1] = value;
        return w;
    }

    private float[] month(float value) {
        // One slot per day of the current month, e.g. 28 in a non-leap February; day 15 lands at
        // index 14.
        float[] m = new float[now.getActualMaximum(Calendar.DAY_OF_MONTH)];
        m[now.get(Calendar.DAY_OF_MONTH) - 1] = value;
        return m;
    }

    private static void waitForChart(Activity screen) {
        // Waits until the chart holds data, which bars() reads without a null check.
        TestSupport.idleUntil("the chart", () -> ((BarChart) screen.findViewById(R.id.chart)).getData() != null);
    }

    @Test
    public void heartPressureAndOxygenChartsShowTheChosenDayWeekAndMonth() {
        for (long t : new long[]{today + HOUR, today + 2 * HOUR, old}) {
            // i is the hour offset from today's start, 1 or 2, and 0 for the old reading; so heart
            // is 70, 80 and 60, pressure 120/74, 130/78 and 110/70, and oxygen 96, 98 and 94.
            int i = t == old ? 0 : (int) ((t - today) / HOUR);
            DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(Band.heart(t, 60 + 10 * i));
            DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(Band.pressure(t, 110 + 10 * i, 70 + 4 * i));
            DBManager.INSTANCE.getMFreeFitBloodOxygenManager().insertOrReplace(Band.oxygen(t, 94 + 2 * i));
        }
        Activity heart = card(R.string.records_the_heart_rate);
        waitForChart(heart);
        // The day tab lists today's readings newest first, 80 from 02:00 before 70 from 01:00; the
        // week and month bars are their mean, (70 + 80) / 2 = 75, with the old reading left out.
        assertArrayEquals(new float[]{80, 70}, bars(heart, 0, 0), 0);
        assertArrayEquals(week(75), bars(heart, 1, 0), 0);
        assertArrayEquals(month(75), bars(heart, 2, 0), 0);

        Activity pressure = card(R.string.records_the_blood_pressure);
        waitForChart(pressure);
        assertArrayEquals(new float[]{130, 120}, bars(pressure, 0, 0), 0);
        // Set 1 holds the lower values, 78 then 74; the month's lower bar is (74 + 78) / 2 = 76
        // and the week's higher bar (120 + 130) / 2 = 125.
        assertArrayEquals(new float[]{78, 74}, bars(pressure, 0, 1), 0);
        assertArrayEquals(week(125), bars(pressure, 1, 0), 0);
        assertArrayEquals(month(76), bars(pressure, 2, 1), 0);

        Activity oxygen = card(R.string.records_the_blood_oxygen);
        waitForChart(oxygen);
        // Oxygen follows the same pattern: 98 and 96 today, averaged to 97 in the week and month
        // bars.
        assertArrayEquals(new float[]{98, 96}, bars(oxygen, 0, 0), 0);
        assertArrayEquals(week(97), bars(oxygen, 1, 0), 0);
        assertArrayEquals(month(97), bars(oxygen, 2, 0), 0);
    }

    @Test
    public void theMonthChartHoldsTheMonthsLastDay() {
        Calendar last = Calendar.getInstance();
        // Moves to the month's last day at 23:00, keeping the current minutes and seconds, so the
        // reading sits in the final hour of the final day.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        last.set(Calendar.HOUR_OF_DAY, 23);
        DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(Band.pressure(last.getTimeInMillis(), 128, 84));
        Activity pressure = card(R.string.records_the_blood_pressure);
        // The blank placeholder hiding is what the test takes as the sign that the month's
        // readings were loaded.
        TestSupport.idleUntil("the month's readings", () -> pressure.findViewById(R.id.llSportRecordBlank).getVisibility() == View.GONE);
        float[] month = bars(pressure, 2, 0);
        // The last bar must be the month's last day, so a month chart one day short fails here.
        assertEquals(128, month[month.length - 1], 0);
    }

    private static FreeFitSleepBean sleep(long start, int minutes, int type) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        // Month is stored 1-based, since Calendar.MONTH is 0-based, and the start is also kept as
        // formatted text.
        return new FreeFitSleepBean(null, start, minutes, type, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                DateUtils.formatTime(start, "yyyy/MM/dd HH:mm"), false);
    }

    @Test
    public void todaysSleepLeadsToTheSleepRecordsByWeekMonthAndYear() {
        // Three back-to-back segments today, one per type: 01:00 for 90 minutes, 02:30 (minute
        // 150) for 120 and 04:30 (minute 270) for 15, 225 minutes in all.
        DBManager.INSTANCE.getMFreeFitSleepBeanManager().insertOrReplace(sleep(today + HOUR, 90, 1));
        DBManager.INSTANCE.getMFreeFitSleepBeanManager().insertOrReplace(sleep(today + 150 * 60000L, 120, 2));
        DBManager.INSTANCE.getMFreeFitSleepBeanManager().insertOrReplace(sleep(today + 270 * 60000L, 15, 3));
        DBManager.INSTANCE.getMFreeFitSleepBeanManager().insertOrReplace(sleep(old + HOUR, 300, 2));

        Activity day = card(R.string.records_the_sleep);
        waitForChart(day);
        BarChart chart = day.findViewById(R.id.chart);
        // The day chart has one data set per sleep type, each holding that type's minutes as its
        // first entry.
        assertEquals(3, chart.getData().getDataSetCount());
        for (int set = 0; set < 3; set++) {
            assertEquals(new float[]{90, 120, 15}[set], chart.getData().getDataSetByIndex(set).getEntryForIndex(0).getY(), 0);
        }

        // The sleep_record menu item opens the records screen, whose tabs 0 to 2 are week, month
        // and year.
        shadowOf(day).clickMenuItem(R.id.sleep_record);
        Activity records = TestSupport.startNext(day);
        waitForChart(records);
        assertArrayEquals(week(225), bars(records, 0, 0), 0);
        assertArrayEquals(month(225), bars(records, 1, 0), 0);
        float[] year = new float[12];
        // Twelve slots indexed by the 0-based Calendar.MONTH; today's 225 always counts, the old
        // 300 only when it falls in the same year.
        year[now.get(Calendar.MONTH)] += 225;
        Calendar before = Calendar.getInstance();
        before.setTimeInMillis(old);
        if (before.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            year[before.get(Calendar.MONTH)] += 300;
        }
        assertArrayEquals(year, bars(records, 2, 0), 0);
    }

    @Test
    public void aDayWithoutSleepShowsDashesInsteadOfTheDayBefore() {
        DBManager.INSTANCE.getMFreeFitSleepBeanManager().insertOrReplace(sleep(today + HOUR, 90, 1));
        Activity day = card(R.string.records_the_sleep);
        waitForChart(day);
        TextView total = day.findViewById(R.id.tv_total_sleep_time);
        assertEquals("1h30min", total.getText().toString());

        // Moves the day screen off today onto a day without readings; the chart data must become
        // null and the labels dashes rather than keep the 1h30min just shown.
        day.findViewById(R.id.flSelectLastMonth).performClick();
        TestSupport.idleUntil("the empty day", () -> ((BarChart) day.findViewById(R.id.chart)).getData() == null);
        assertEquals("-", total.getText().toString());
        assertEquals("--:--", ((TextView) day.findViewById(R.id.tv_start_time_sleep)).getText().toString());
    }

    @Test
    public void weightAndStepChartsShowTheChosenPeriod() {
        for (long t : new long[]{today + HOUR, today + 2 * HOUR, old}) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            // Weights are 61 at 01:00 and 62 at 02:00, from 60 plus the hour offset, and 80 for
            // the old date.
            DBManager.INSTANCE.getMWeightBeanManager().insertOrReplace(new WeightBean(null, t == old ? 80 : 60 + (t - today) / HOUR,
                    t, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
                    DateUtils.formatTime(t, "yyyy-MM-dd HH:mm:ss"), false));
        }
        float[] year = new float[12];
        for (long t : new long[]{today, old}) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            // Steps are 5400 today and 3000 for the old date; the expected year bars add a count
            // only when its year is today's year.
            int count = t == old ? 3000 : 5400;
            DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(new FreeFitStepsBean(null, count, 200000, 4000,
                    DateUtils.formatTime(t, "yyyy-MM-dd"), t, 1, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, null, false));
            year[c.get(Calendar.MONTH)] += c.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? count : 0;
        }
        Activity weight = card(R.string.weightRecord);
        waitForChart(weight);
        // Newest first, 62 then 61; the week and month bars are their mean 61.5, the old 80 left
        // out.
        assertArrayEquals(new float[]{62, 61}, bars(weight, 0, 0), 0);
        assertArrayEquals(week(61.5f), bars(weight, 1, 0), 0);
        assertArrayEquals(month(61.5f), bars(weight, 2, 0), 0);

        Activity sport = card(R.string.record_sport);
        sport.findViewById(R.id.ivSportsStatistics).performClick();
        Activity statistics = TestSupport.startNext(sport);
        waitForChart(statistics);
        // Week and month bars show only today's 5400; the year bars come from the array built
        // above.
        assertArrayEquals(week(5400), bars(statistics, 0, 0), 0);
        assertArrayEquals(month(5400), bars(statistics, 1, 0), 0);
        assertArrayEquals(year, bars(statistics, 2, 0), 0);
    }

    @Test
    public void theTemperatureAndDailyScreensShow() {
        main.findViewById(R.id.rb_health).performClick();
        main.findViewById(R.id.tvRecordBodyTemperature).performClick();
        Activity temperature = TestSupport.startNext(main);
        assertEquals(3, ((TabLayout) temperature.findViewById(R.id.tab_layout)).getTabCount());
        BarChart chart = temperature.findViewById(R.id.chart);
        // Each bar entry must line up with one x-axis label.
        assertEquals(chart.getXAxis().getLabelCount(), chart.getData().getEntryCount());
        Activity daily = Robolectric.buildActivity(HealthDailyActivity.class).setup().get();
        assertEquals(2, ((TabLayout) daily.findViewById(R.id.tab_layout)).getTabCount());
    }
}
