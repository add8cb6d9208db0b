package com.veldavio.aiwear.bracelet.sport;

import static com.veldavio.aiwear.bracelet.TestSupport.idleUntil;
import static com.veldavio.aiwear.bracelet.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.record.HistoricRecordActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordSportActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordSportDetailActivity;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.HistoricRunFragment;
import com.veldavio.aiwear.bracelet.module.sport.HistoricalDetailsActivity;
import com.veldavio.aiwear.bracelet.module.sport.InMotionActivity;
import com.veldavio.aiwear.bracelet.module.sport.SportCountDownActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bandsim.SimulatedBand;

/** J19 (a GPS workout with the band) and J20 (the workout history), with the band bound and GPS on. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    private static final String MAC = "AA:BB:CC:DD:EE:19";
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        System.setProperty("aiwear.band.name", "Band-19");
        System.setProperty("aiwear.band.mac", MAC);
        SimulatedBand.reset();
        Hawk.put("DEVICE", MAC);
        Hawk.put("DEVICE_NAME", "Band-19");
        Hawk.put("DEVICE_TYPE", 1);
    }

    @After
    public void tearDown() {
        BLEServiceOperate.getInstance(app).disConnect();
        FreeFitDevice.getInstance(app).setConnectStatus(0);
        System.clearProperty("aiwear.band.name");
        System.clearProperty("aiwear.band.mac");
    }

    @Test
    public void aWalkIsTrackedSavedAndOpenedFromTheRecords() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil("the band", () -> FreeFitDevice.getInstance(app).getConnectStatus() == 2);
        main.get().findViewById(R.id.rb_sport).performClick();
        main.get().findViewById(R.id.ivGoSport).performClick();
        SportCountDownActivity countDown = startNext(main.get());
        main.pause().stop();
        idleUntil("the count-down", () -> shadowOf(countDown).peekNextStartedActivity() != null);
        InMotionActivity motion = startNext(countDown);
        SimulatedBand.walk(1000, 0.5f, 30);
        for (int i = 0; i < 4; i++) {
            walkTo(motion, i);
            SimulatedBand.walk(100, 0.125f, 4);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("400", text(motion, R.id.tv_steps));
        assertEquals("0.50", text(motion, R.id.tvDistance));
        motion.findViewById(R.id.rb_stop).performClick();
        motion.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idleUntil("the save", motion::isFinishing);

        FreeFitSportRecord walk = DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder().unique();
        assertEquals(500, walk.getDistance());
        assertEquals(400, walk.getSteps());
        List<LatLng> route = distinct(walk.getLatLngList());
        assertEquals(4, route.size());
        // the client reports GCJ-02: the fed WGS-84 points shifted by a few hundred metres
        assertEquals(31.23, route.get(0).latitude, 0.01);
        assertEquals(0.003, route.get(3).latitude - route.get(0).latitude, 0.0001);
        main.restart().resume();
        idleUntil("the total", () -> "0.50".equals(text(main.get(), R.id.tvTotalDistance)));

        main.get().findViewById(R.id.rb_home).performClick();
        ((RecyclerView) main.get().findViewById(R.id.rvTopic)).findViewHolderForAdapterPosition(1).itemView.performClick();
        RecordSportActivity records = startNext(main.get());
        RecyclerView months = records.findViewById(R.id.rvRecordSport);
        idleUntil("the month", () -> months.getChildCount() == 1 && months.getChildAt(0).findViewById(R.id.tvSportRecordDate) != null);
        tap(records, months.getChildAt(0).findViewById(R.id.tvSportRecordDate));
        RecyclerView walks = months.getChildAt(0).findViewById(R.id.rvLastRecord);
        idleUntil("the walk", () -> walks.getChildCount() == 1);
        walks.getChildAt(0).performClick();
        RecordSportDetailActivity detail = startNext(records);
        List<Polyline> lines = ((MapView) detail.findViewById(R.id.mapView)).getMap().getPolylines();
        assertEquals(walk.getLatLngList(), lines.get(lines.size() - 1).getPoints());
        assertEquals("0.50", text(detail, R.id.tvKilometre));
    }

    @Test
    public void aRunIsFoundInTheHistoryWithItsDistanceAndRoute() {
        FreeFitSportRecord run = new FreeFitSportRecord();
        run.setUserId(1);
        run.setSportType(2);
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
        assertEquals(run.getLatLngList(), ((MapView) main.findViewById(R.id.mapView)).getMap().getPolylines().get(0).getPoints());

        main.findViewById(R.id.tvSportRecord).performClick();
        HistoricRecordActivity history = startNext(main);
        ((ViewPager) history.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView runs = history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HistoricRunFragment && f.getUserVisibleHint()).findFirst().get()
                .requireView().findViewById(R.id.recycler_view);
        idleUntil("the run", () -> runs.getChildCount() == 1);
        assertTrue(text(runs.getChildAt(0), R.id.tvDistance).contains("2.50"));
        runs.getChildAt(0).performClick();
        HistoricalDetailsActivity details = startNext(history);
        assertEquals("2.50", text(details, R.id.tvDistance));
        assertEquals("6'00''", text(details, R.id.tvPace));
        assertEquals("00:15:00", text(details, R.id.tvDuring));
        assertEquals(run.getLatLngList(), ((MapView) details.findViewById(R.id.mapView)).getMap().getPolylines().get(0).getPoints());
        details.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.llCancel).performClick();
        idleUntil("the share sheet to close", () -> !share.isShowing());
    }

    /** GPS gives the i-th point of a route heading north until the workout's map shows it. */
    private void walkTo(InMotionActivity motion, int i) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.23 + i * 0.001);
            fix.setLongitude(121.47);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            // the client reports every 2 s of the looper's clock, from its own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<Polyline> lines = ((MapView) motion.findViewById(R.id.content_container).findViewById(R.id.mapView))
                    .getMap().getPolylines();
            if (!lines.isEmpty() && distinct(lines.get(lines.size() - 1).getPoints()).size() == i + 1) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no fix " + i + " on the map");
    }

    private static List<LatLng> distinct(List<LatLng> route) {
        List<LatLng> out = new ArrayList<>();
        for (LatLng p : route) {
            if (out.isEmpty() || !out.get(out.size() - 1).equals(p)) {
                out.add(p);
            }
        }
        return out;
    }

    private static String text(Object in, int id) {
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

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
}
