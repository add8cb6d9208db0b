/*
 * Runs GPS workouts and the workout history through Robolectric, with a simulated band named
 * "Band-19" at MAC. Location fixes are pushed through the shadow LocationManager and steps through
 * SimulatedBand.walk. The tests then read back the screens' steps, distance, duration and the
 * polylines on their maps, and check the records saved through DBManager. setUp registers the
 * band, disconnects it and sets the connect status to 0; tearDown disconnects it and forgets it.
 * Later tests insert FreeFitSportRecord rows or build screens from intents directly, to check the
 * history, sport type management, pause rules, settings, lock screen and detail screens.
 */
package com.veldavio.aiwear.bracelet.sport;

import static com.veldavio.aiwear.bracelet.TestSupport.idleUntil;
import static com.veldavio.aiwear.bracelet.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.constant.SportType;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.me.setting.SetMotionActivity;
import com.veldavio.aiwear.bracelet.module.record.HistoricRecordActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordSportActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordSportDetailActivity;
import com.veldavio.aiwear.bracelet.module.sport.HistoricalDetailsActivity;
import com.veldavio.aiwear.bracelet.module.sport.InMotionActivity;
import com.veldavio.aiwear.bracelet.module.sport.SportBean;
import com.veldavio.aiwear.bracelet.module.sport.SportCountDownActivity;
import com.veldavio.aiwear.bracelet.module.sport.SportManagerActivity;
import com.veldavio.aiwear.bracelet.module.sport.lock.LockScreenActivity;
import com.veldavio.aiwear.bracelet.module.sport.lock.LockerService;
import com.yc.pedometer.sdk.BLEServiceOperate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bandsim.SimulatedBand;

/** A GPS workout with the band's steps and the workout history, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    /**
     * The same address is used by setUp, by Hawk in the walk test and by the connect call in the
     * pause test.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:19";
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void setUp() {
        // Location permissions and an enabled GPS provider are needed before the workout screens
        // can receive fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestSupport.useBand("Band-19", MAC, null);
        // Every test starts disconnected with status 0; the walk test waits for the status to
        // reach 2 on its own.
        BLEServiceOperate.getInstance(app).disConnect();
        FreeFitDevice.getInstance(app).setConnectStatus(0);
    }

    @After
    public void tearDown() {
        BLEServiceOperate.getInstance(app).disConnect();
        TestSupport.forgetBand();
    }

    @Test
    public void aWalkIsTrackedSavedAndOpenedFromTheRecords() throws InterruptedException {
        Hawk.put("DEVICE", MAC); // the band bound before
        Hawk.put("DEVICE_NAME", "Band-19");
        Hawk.put("DEVICE_TYPE", 1);
        // Keeps the controller so that the main screen can later be paused, stopped and restarted,
        // as if the workout had covered it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the connect status reads 2 before starting a workout.
        idleUntil("the band", () -> FreeFitDevice.getInstance(app).getConnectStatus() == 2);
        main.get().findViewById(R.id.rb_sport).performClick();
        main.get().findViewById(R.id.ivGoSport).performClick();
        SportCountDownActivity countDown = startNext(main.get());
        // Stops the main screen while the count-down covers it; restart and resume later make it
        // refresh its totals.
        main.pause().stop();
        idleUntil("the count-down", () -> shadowOf(countDown).peekNextStartedActivity() != null);
        InMotionActivity motion = startNext(countDown);
        // The first count of 1000 steps and 0.5 km becomes the baseline. Four walks of 100 steps
        // and 0.125 km then give 400 steps and 0.50 km.
        SimulatedBand.walk(1000, 0.5f, 30);
        for (int i = 0; i < 4; i++) {
            walkTo(motion, i);
            SimulatedBand.walk(100, 0.125f, 4);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("400", text(motion, R.id.tv_steps));
        assertEquals("0.50", text(motion, R.id.tvDistance));
        idleUntil("a second of the workout", () -> !text(motion, R.id.tvDuring).endsWith(":00"));
        motion.findViewById(R.id.rb_stop).performClick();
        motion.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idleUntil("the save", motion::isFinishing);

        // unique() also asserts that exactly one record was saved.
        FreeFitSportRecord walk = DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder().unique();
        // 0.50 km is saved as 500 metres.
        assertEquals(500, walk.getDistance());
        assertEquals(400, walk.getSteps());
        assertTrue(walk.getDuringTime() > 0);
        // Each fix can be repeated while walkTo retries, so consecutive repeats are collapsed
        // before counting the four points.
        List<LatLng> route = distinct(walk.getLatLngList());
        assertEquals(4, route.size());
        // the client reports GCJ-02: the fed WGS-84 points shifted by a few hundred metres
        assertEquals(31.23, route.get(0).latitude, 0.01);
        // The four fixes lie 0.001 degrees apart, so the first and last differ by 3 × 0.001 =
        // 0.003.
        assertEquals(0.003, route.get(3).latitude - route.get(0).latitude, 0.0001);
        main.restart().resume();
        // After restarting, the sport tab's total includes the new 0.50 km.
        idleUntil("the total", () -> "0.50".equals(text(main.get(), R.id.tvTotalDistance)));

        main.get().findViewById(R.id.rb_home).performClick();
        ((RecyclerView) main.get().findViewById(R.id.rvTopic)).findViewHolderForAdapterPosition(1).itemView.performClick();
        RecordSportActivity records = startNext(main.get());
        RecyclerView months = records.findViewById(R.id.rvRecordSport);
        // Waits for the single month row to be bound before tapping its date.
        idleUntil("the month", () -> months.getChildCount() == 1 && months.getChildAt(0).findViewById(R.id.tvSportRecordDate) != null);
        // The date is tapped through the window's touch dispatch at its centre, not through
        // performClick.
        tap(records, months.getChildAt(0).findViewById(R.id.tvSportRecordDate));
        RecyclerView walks = months.getChildAt(0).findViewById(R.id.rvLastRecord);
        idleUntil("the walk", () -> walks.getChildCount() == 1);
        walks.getChildAt(0).performClick();
        RecordSportDetailActivity detail = startNext(records);
        // The detail's route is compared with the stored list itself, repeats included, not with
        // the collapsed route.
        assertEquals(walk.getLatLngList(), route(detail));
        assertEquals("0.50", text(detail, R.id.tvKilometre));
    }

    @Test
    public void aRunIsFoundInTheHistoryWithItsDistanceAndRoute() {
        FreeFitSportRecord run = new FreeFitSportRecord();
        run.setUserId(1);
        run.setSportType(2);
        // A type 2 run that started an hour ago, lasting 900 s over 2500 m: it shows as 2.50 km
        // and 00:15:00.
        run.setStartTime(System.currentTimeMillis() - 3_600_000);
        run.setDuringTime(900);
        run.setDistance(2500);
        run.setPace("6'00''");
        run.setLatLngList(Arrays.asList(new LatLng(31.23, 121.47), new LatLng(31.24, 121.47), new LatLng(31.24, 121.48)));
        DBManager.INSTANCE.getMFreeFitSportRecordManager().insertOrReplace(run);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_sport).performClick();
        ((RecyclerView) main.findViewById(R.id.rv_sport_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil("the total", () -> "2.50".equals(text(main, R.id.tvTotalDistance)));
        assertEquals(run.getLatLngList(), route(main));

        main.findViewById(R.id.tvSportRecord).performClick();
        HistoricRecordActivity history = startNext(main);
        ((ViewPager) history.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView runs = history.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":1")
                .requireView().findViewById(R.id.recycler_view);
        // Waits until the run's row exists and its distance view is bound.
        idleUntil("the run", () -> runs.getChildCount() == 1 && find(runs.getChildAt(0), R.id.tvDistance) != null);
        assertTrue(text(runs.getChildAt(0), R.id.tvDistance).contains("2.50"));
        runs.getChildAt(0).performClick();
        HistoricalDetailsActivity details = startNext(history);
        assertEquals("2.50", text(details, R.id.tvDistance));
        assertEquals("6'00''", text(details, R.id.tvPace));
        assertEquals("00:15:00", text(details, R.id.tvDuring));
        assertEquals(run.getLatLngList(), route(details));
        // Opens the share sheet and closes it with cancel.
        details.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.llCancel).performClick();
        idleUntil("the share sheet to close", () -> !share.isShowing());
    }

    /** GPS gives the i-th point of a route heading north until the workout's map shows it. */
    private void walkTo(InMotionActivity motion, int i) throws InterruptedException {
        // Keeps pushing the fix for up to 30 s of wall-clock time, then fails, naming the point
        // index.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each point lies 0.001 degrees north of the one before it: 31.230, 31.231, 31.232,
            // 31.233.
            fix.setLatitude(31.23 + i * 0.001);
            fix.setLongitude(121.47);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            // Every retry builds a fresh fix with the current time and elapsed time.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            // the client reports every 2 s of the looper's clock, from its own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The map showing i + 1 distinct points means that this fix has arrived.
            if (distinct(route(motion)).size() == i + 1) {
                return;
            }
            // Sleeps briefly in real time so that the client's own thread can run between tries.
            Thread.sleep(50);
        }
        throw new AssertionError("no fix " + i + " on the map");
    }

    /**
     * Drops only consecutive repeats, so [A, A, B, A] becomes [A, B, A]; an empty list stays
     * empty.
     */
    private static List<LatLng> distinct(List<LatLng> route) {
        List<LatLng> out = new ArrayList<>();
        for (LatLng p : route) {
            if (out.isEmpty() || !out.get(out.size() - 1).equals(p)) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * Accepts either an Activity or a View, so text() and route() work with both screens and rows.
     */
    private static View find(Object in, int id) {
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    /** The last line drawn on the screen's map. */
    private static List<LatLng> route(Activity screen) {
        List<Polyline> lines = ((MapView) find(screen, R.id.mapView)).getMap().getPolylines();
        return lines.isEmpty() ? new ArrayList<>() : lines.get(lines.size() - 1).getPoints();
    }

    /**
     * Taps the view's centre in window coordinates with a DOWN and an UP on the decor view, then
     * runs pending main-looper work.
     */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenSportTypesReplaceTheStripAndOneMustStay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_sport).performClick();
        main.findViewById(R.id.ivGoSport).performClick();
        // In this state, Go starts no activity.
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rl_add_sport_type).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        // The screen receives a parcel copy of the intent, as it would from the system.
        SportManagerActivity manager = Robolectric.buildActivity(SportManagerActivity.class, copy(asked)).setup().get();
        RecyclerView mine = manager.findViewById(R.id.rv_my_sport), more = manager.findViewById(R.id.rv_add_sport);
        // Six taps on the first of "my" sports remove entries until one is left. Further taps keep
        // that one and show the least_save_one toast.
        for (int i = 0; i < 6; i++) {
            click(mine, 0);
        }
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.least_save_one), ShadowToast.getTextOfLatestToast());
        List<?> offered = ((BaseQuickAdapter<?, ?>) more.getAdapter()).getData();
        // Rugby is found in the offered list through SportBean's equals, by name and icon.
        click(more, offered.indexOf(new SportBean(app.getString(R.string.sport_rugby), R.mipmap.sports_type_7)));
        manager.findViewById(R.id.tvSave).performClick();
        // The kept type and rugby are stored as "6,7".
        assertEquals("6,7", Hawk.get("sport_type"));
        // Passes the manager's result back to the main screen, again as a parcel copy.
        shadowOf(main).receiveResult(asked, shadowOf(manager).getResultCode(), copy(shadowOf(manager).getResultIntent()));
        RecyclerView strip = main.findViewById(R.id.rv_sport_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, strip.getAdapter().getItemCount());
        // The strip now holds two items, with rugby second.
        assertEquals(app.getString(R.string.sport_rugby), text(strip.getLayoutManager().findViewByPosition(1), R.id.tvSportName));
    }

    @Test
    public void stepsWhilePausedDoNotCountAndAWorkoutUnderTenMetresIsNotSaved() {
        // Connects the band directly so that the workout screen receives step counts.
        BLEServiceOperate.getInstance(app).connect(MAC);
        Intent walk = new Intent(app, InMotionActivity.class).putExtra(InMotionActivity.SPORT_BEAN,
                SportType.getInstance().getSportTypeList().get(1));
        InMotionActivity motion = Robolectric.buildActivity(InMotionActivity.class, walk).setup().get();
        // Pressing back during a running workout only shows a toast asking to stop first.
        motion.onBackPressed();
        assertEquals(app.getString(R.string.please_stop_sport), ShadowToast.getTextOfLatestToast());
        walk(1000, 0.5f);
        // Counted: 10 steps and 0.002 km on top of the 1000-step baseline.
        walk(10, 0.002f);
        motion.findViewById(R.id.rb_stop).performClick();
        // These 100 steps happen while the workout is stopped, so they are not counted.
        walk(100, 0.1f);
        motion.findViewById(R.id.rb_continue).performClick();
        walk(10, 0.002f); // the first count after continuing is the new baseline
        walk(10, 0.002f);
        // 10 steps before the pause plus 10 after the new baseline gives 20.
        assertEquals("20", text(motion, R.id.tv_steps));

        idleUntil("a second of the workout", () -> !text(motion, R.id.tvDuring).endsWith(":00"));
        motion.findViewById(R.id.rb_stop).performClick();
        // With only 0.004 km, which is 4 m, pressing back shows a dialog that includes the
        // sportNoticeDes text.
        motion.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(text(stop.getWindow().getDecorView(), R.id.tv_content).contains(app.getString(R.string.sportNoticeDes)));
        stop.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(motion.isFinishing());
        // A workout under ten metres leaves no record.
        assertEquals(0, DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder().count());
    }

    @Test
    public void theWorkoutSettingsAreKept() {
        SetMotionActivity settings = Robolectric.buildActivity(SetMotionActivity.class).setup().get();
        // Turning "screen always on" on and leaving the screen keeps the choice, while the auto
        // switch stays off.
        settings.findViewById(R.id.switch_screen_always_on).performClick();
        settings.onBackPressed();
        SetMotionActivity again = Robolectric.buildActivity(SetMotionActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.switch_screen_always_on)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_auto)).isChecked());
    }

    @Test
    public void theLockScreenShowsWhenTheScreenGoesOffAndSlidingUnlocksIt() {
        // Creating the service is enough for the screen-off broadcast to start LockScreenActivity.
        Robolectric.buildService(LockerService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().visible().get();
        View slider = lock.findViewById(R.id.slide_to_unlock);
        long now = SystemClock.uptimeMillis();
        // Dragging from the slider's left edge to its full width unlocks the screen and finishes
        // the activity.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, slider.getWidth(), 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aWorkoutsDetailIsRebuiltAfterARotation() {
        FreeFitSportRecord walk = new FreeFitSportRecord();
        walk.setSportType(1);
        walk.setDistance(5234);
        ActivityController<RecordSportDetailActivity> detail = Robolectric.buildActivity(RecordSportDetailActivity.class,
                new Intent(app, RecordSportDetailActivity.class).putExtra("freeFitSportRecord", walk)).setup();
        detail.recreate();
        // After the rotation, 5234 m is still shown as 5.23 km.
        assertEquals("5.23", text(detail.get(), R.id.tvKilometre));
    }

    @Test
    public void aBallGameShowsItsCaloriesInsteadOfADistanceOrMap() {
        FreeFitSportRecord game = new FreeFitSportRecord();
        // Type 10, a ball game: the distance field shows the 240 calories with a kilocalorie
        // label, the map is hidden, and 1800 s shows as 00:30:00.
        game.setSportType(10);
        game.setCalories(240);
        game.setDuringTime(1800);
        HistoricalDetailsActivity details = Robolectric.buildActivity(HistoricalDetailsActivity.class,
                new Intent(app, HistoricalDetailsActivity.class).putExtra(HistoricalDetailsActivity.RECORD, game)).setup().get();
        assertEquals("240", text(details, R.id.tvDistance));
        assertEquals(app.getString(R.string.Kilocalorie), text(details, R.id.textView22));
        assertEquals(View.GONE, details.findViewById(R.id.mapView).getVisibility());
        assertEquals("00:30:00", text(details, R.id.tvDuring));
    }

    /** What the system hands over: a copy through a parcel. */
    private static Intent copy(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to position 0 so that reading starts where writing began; the parcel
        // is recycled once the copy is made.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void click(RecyclerView list, int position) {
        // The holder must already be laid out; for a position that is not bound,
        // findViewHolderForAdapterPosition gives null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void walk(int steps, float km) {
        // Passes 0 as the third argument and then runs pending main-looper work, so the screen has
        // counted the steps before the next check.
        SimulatedBand.walk(steps, km, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
