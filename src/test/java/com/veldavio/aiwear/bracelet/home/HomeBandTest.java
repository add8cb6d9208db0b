/*
 * Checks, under Robolectric, the band flows started from Home: scanning, binding and unbinding,
 * syncing readings into the database, showing them on Home's cards and uploading them to
 * BackendStub. Each test first calls Bands.use with a name, MAC and readings JSON, binds through
 * Bands.bind on a signed-in MainActivity kept in home, then waits with Bands.await on the band's
 * received commands, database rows or labels; tearDown forgets the band. The database outlives a
 * test, so workout checks filter rows by the calories that test chose. The DW-Band is bound as
 * device type 2 and answered in command frames, Band-12 as type 1.
 */
package com.veldavio.aiwear.bracelet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.home.view.SearchDeviceActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetDeviceActivity;
import com.veldavio.aiwear.bracelet.widget.progress.CircleProgress;
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao;
import com.veldavio.bluetoothlib.bean.BluetoothDeviceData;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.veldavio.aiwear.stub.server.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bandsim.SimulatedBand;

/** Connect, sync and upload; scan, bind and unbind: from Home's search button, against the band stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeBandTest {

    /**
     * What the band answers the sync with: battery 76 and, for today (day 0), one steps, sleep,
     * heart, pressure and oxygen reading; the workout is dated day -1.
     */
    private static final String READINGS = "{\"battery\": 76, \"firmware\": \"V1.0.3\","
            + "\"steps\": [{\"day\": 0, \"time\": \"08:00\", \"steps\": 1234, \"distance\": 0.9, \"calories\": 45}],"
            + "\"sleep\": [{\"day\": 0, \"time\": \"01:00\", \"minutes\": 90, \"state\": 1}],"
            + "\"heartRate\": [{\"day\": 0, \"time\": \"00:05\", \"rate\": 73}],"
            + "\"bloodPressure\": [{\"day\": 0, \"time\": \"00:10\", \"high\": 122, \"low\": 78}],"
            + "\"oxygen\": [{\"day\": 0, \"time\": \"00:30\", \"value\": 96}],"
            + "\"workouts\": [{\"day\": -1, \"time\": \"17:00\", \"minutes\": 45, \"mode\": 2, \"calories\": 321}]}";

    /**
     * Set by signedInHome; tests use it to read labels and to pause and resume Home.
     */
    private ActivityController<MainActivity> home;

    private MainActivity signedInHome() {
        TestSupport.signIn();
        // visible() attaches the window so Home's views are drawn and can take clicks.
        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        return home.get();
    }

    private String text(int id) {
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        Bands.forget();
    }

    @Test
    public void bindsTheBandThenSyncsSavesShowsAndUploadsItsReadings() throws Exception {
        Bands.use("Band-12", "AA:BB:CC:DD:EE:12", READINGS);
        SearchDeviceActivity search = Bands.bind(signedInHome());
        // This band is bound as type 1, with its name kept under DEVICE_NAME.
        assertEquals(1, (int) Hawk.get("DEVICE_TYPE"));
        assertEquals("Band-12", Hawk.get("DEVICE_NAME"));
        BackendStub server = TestSupport.server();
        // The sync's uploads; the workout may reach the database only after its query ran.
        Bands.await("the sync", () -> search.isFinishing() && uploaded().size() == 7 && Collections.frequency(uploaded(), true) >= 6);
        // Pausing and resuming Home makes it show the bracelet card with the synced values.
        home.pause().resume();
        Bands.await("the cards", () -> home.get().findViewById(R.id.clBracelet).getVisibility() == View.VISIBLE);

        assertTrue(SimulatedBand.received.contains("syncOxygenData()"));
        assertEquals(1234, ((CircleProgress) home.get().findViewById(R.id.circleProgress)).getCurrentSteps());
        // The 0.9 km distance is shown with two decimals.
        assertEquals("0.90km", text(R.id.tvMiles));
        assertEquals("45 kcal", text(R.id.tvCalorie));
        assertEquals("76%", text(R.id.tvBattery));
        assertEquals("Connected: Band-12", text(R.id.tvDeviceName));
        // A second MainActivity start sends the rows still waiting; the test then waits until
        // every saved flag is true.
        Robolectric.buildActivity(MainActivity.class).setup();
        Bands.await("the uploads at the next start", () -> !uploaded().contains(false));
        // Each kind of reading reached its own upload list on the server, matched by field and
        // value.
        assertTrue(has(server.uploads("heart"), "heart", "73"));
        assertTrue(has(server.uploads("pressure"), "systolicPressure", "122"));
        assertTrue(has(server.uploads("oxygen"), "bloodOxygen", "96"));
        assertTrue(has(server.uploads("sleep"), "sleepTime", "90"));
        assertTrue(has(server.uploads("steps"), "steps", "1234"));
        assertTrue(has(server.uploads("sportRecord"), "calories", "321"));
    }

    /** The uploaded flags of the readings that the sync saved. */
    private static List<Boolean> uploaded() {
        // Flags from six tables, in the order heart, pressure, oxygen, sleep, steps, workouts; the
        // sync test expects seven rows in all.
        List<Boolean> flags = new ArrayList<>();
        DBManager.INSTANCE.getMFreeFitHeartBeanManager().loadAll().forEach(r -> flags.add(r.getIsUploaded()));
        DBManager.INSTANCE.getMFreeFitBloodPressureManager().loadAll().forEach(r -> flags.add(r.getIsUploaded()));
        DBManager.INSTANCE.getMFreeFitBloodOxygenManager().loadAll().forEach(r -> flags.add(r.getIsUploaded()));
        DBManager.INSTANCE.getMFreeFitSleepBeanManager().loadAll().forEach(r -> flags.add(r.getIsUploaded()));
        DBManager.INSTANCE.getMFreeFitStepsBeanManager().loadAll().forEach(r -> flags.add(r.getIsUploaded()));
        DBManager.INSTANCE.getMFreeFitSportRecordManager().loadAll().forEach(r -> flags.add(r.getIsUploaded()));
        return flags;
    }

    private static boolean has(List<JsonObject> rows, String field, String value) {
        // Values may arrive as decimals, so ".0" is removed before comparing: 122.0 becomes 122.
        return rows.stream().anyMatch(r -> r.get(field).getAsString().replace(".0", "").equals(value));
    }

    @Test
    public void aScanThatFindsNoBandEndsAfterSevenSeconds() throws Exception {
        Bands.use("Band-0", "AA:BB:CC:DD:EE:00", "{}");
        // The band is forgotten right after use, so the scan opened next has no band to list.
        Bands.forget();
        SearchDeviceActivity search = Bands.open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rcbSearch);
        // idleFor advances the looper's clock: the finish panel is still hidden at 5 s and shown
        // by 7 s, so the scan gives up between those times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, search.findViewById(R.id.llSearchFinish).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, search.findViewById(R.id.llSearchFinish).getVisibility());
    }

    @Test
    public void aDwBandIsBoundThenSyncedOverItsFramesWhenHomeReturns() throws Exception {
        Bands.use("DW-Band", "AA:BB:CC:DD:EE:22", "{\"battery\": 64}");
        SearchDeviceActivity search = Bands.bind(signedInHome());
        assertEquals(2, (int) Hawk.get("DEVICE_TYPE"));
        // The search screen is closed and Home resumed, which starts the frame-based sync; the
        // battery 64 from the JSON then appears.
        search.finish();
        home.pause().resume();
        Bands.await("the battery", () -> "64%".equals(text(R.id.tvBattery)));

        // Binding left this band's state on the server as START.
        assertEquals("START", TestSupport.server().facilityState("AA:BB:CC:DD:EE:22"));
        Bands.await("the answer to the settings", () -> SimulatedBand.received.contains("cmd 04 6E 01"));
        // Each frame command is cut to its first 9 characters, the "cmd" tag and two bytes, so
        // "cmd 04 6E 01" becomes "cmd 04 6E"; the four must arrive in the listed order.
        List<String> commands = new ArrayList<>();
        for (String s : SimulatedBand.received) {
            if (s.startsWith("cmd ")) {
                commands.add(s.substring(0, 9));
            }
        }
        assertEquals("[cmd 01 68, cmd 01 6E, cmd 01 04, cmd 04 6E]", commands.toString());
    }

    @Test
    public void aDwBandsSettingsReplyInOnePacketIsRead() throws Exception {
        Bands.use("DW-Band", "AA:BB:CC:DD:EE:22", "{}");
        Bands.bind(signedInHome()).finish();
        home.pause().resume();
        Bands.await("the answer to the settings", () -> SimulatedBand.received.contains("cmd 04 6E 01"));
        // no continuation packets, 7 bytes: two zeros, one item, that item (length 4, type 03 battery, 55)
        byte[] reply = new byte[20];
        // Byte 5 carries 0x6E, the same code as the settings command awaited above; every byte not
        // set stays zero.
        reply[5] = 0x6e;
        reply[8] = 7;
        reply[12] = 1;
        reply[13] = 4;
        reply[15] = 3;
        reply[16] = 55;
        ((FreeFit2Device) BluetoothManager.getInstance().getDevice("AA:BB:CC:DD:EE:22"))
                .onDataChanged(new BluetoothDeviceData("AA:BB:CC:DD:EE:22", reply));
        Bands.await("the battery", () -> "55%".equals(text(R.id.tvBattery)));
    }

    @Test
    public void aDwBandBoundOnTheSearchScreenIsUnboundFromItsRow() throws Exception {
        Bands.use("DW-Band", "AA:BB:CC:DD:EE:22", "{}");
        SearchDeviceActivity search = Bands.bind(signedInHome());
        RecyclerView list = search.findViewById(R.id.rvDevice);
        // The row's delete button shows once the band is bound; tv_define in the dialog that
        // follows confirms the unbind.
        Bands.await("the delete button", () -> list.getChildAt(0).findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_define).performClick();

        // After confirming, the search screen closes, the DEVICE key is cleared and the Bluetooth
        // manager no longer holds the device.
        assertTrue(search.isFinishing());
        assertNull(Hawk.get("DEVICE"));
        assertNull(BluetoothManager.getInstance().getDevice("AA:BB:CC:DD:EE:22"));
    }

    @Test
    public void unbindingFromTheDeviceSettingsBlocksTheBandOnTheServerAndForgetsIt() throws Exception {
        Bands.use("Band-14", "AA:BB:CC:DD:EE:14", "{}");
        Bands.bind(signedInHome());
        // The unit and hour-format command is the test's sign that the sync has run far enough to
        // open the settings.
        Bands.await("the sync", () -> SimulatedBand.received.contains("sendUnitAndHourFormatToBLE(1, 2)"));
        SetDeviceActivity settings = Bands.open(home.get(), R.id.clSetting);
        settings.findViewById(R.id.rlUnbindDevice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_define).performClick();
        Bands.await("the unbind", settings::isFinishing);

        // Unbinding marks the band BLOCK on the server and clears DEVICE; once the device reports
        // status 0, Home shows its not-connected panel after resuming.
        assertEquals("BLOCK", TestSupport.server().facilityState("AA:BB:CC:DD:EE:14"));
        assertNull(Hawk.get("DEVICE"));
        Bands.await("the disconnect", () -> FreeFitDevice.getInstance(home.get()).getConnectStatus() == 0);
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.rlNotConnect).getVisibility());
    }

    @Test
    public void theAlarmScreenSendsItsAlarmsToTheConnectedBand() throws Exception {
        Bands.use("Band-21", "AA:BB:CC:DD:EE:21", "{}");
        Bands.bind(signedInHome());
        Bands.await("the sync", () -> SimulatedBand.received.contains("sendUnitAndHourFormatToBLE(1, 2)"));
        // Two enabled alarms at 07:30 and 09:30 are stored before the screen opens, so the screen
        // reads them from the database.
        for (int hour : new int[]{7, 9}) {
            FreeFitClockInfo clock = new FreeFitClockInfo();
            clock.setHour(hour);
            clock.setMinute(30);
            clock.setControl(1);
            clock.setRepeat("周一");
            clock.setTime(hour + ":30");
            DBManager.INSTANCE.getMFreeFitClockInfoManager().insert(clock);
        }
        SetAlarmActivity alarms = Bands.open(home.get(), R.id.clAlarmClock);
        // The first alarm has already been sent by the time the screen has opened.
        assertTrue(SimulatedBand.received.contains("sendToSetAlarmCommand(1, 2, 7, 30, true, 15)"));
        // the second alarm follows a second later
        Bands.await("the second alarm", () -> SimulatedBand.received.contains("sendToSetAlarmCommand(2, 2, 9, 30, true, 15)"));

        RecyclerView rows = alarms.findViewById(R.id.recycler_view);
        // Toggling the first row's switch resends alarm 1 with false; deleting that row then sends
        // the exact call checked below.
        rows.getChildAt(0).findViewById(R.id.switch_enable).performClick();
        assertTrue(SimulatedBand.received.contains("sendToSetAlarmCommand(1, 2, 7, 30, false, 15)"));
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue(SimulatedBand.received.contains("sendToSetAlarmCommand(1, 41, 9, 30, true, 5)"));
    }

    @Test
    public void anUploadTheServerRefusesLeavesTheRowToSendAgain() throws Exception {
        // One heart row, never uploaded, exists before any band or sign-in.
        FreeFitHeartBean heart = new FreeFitHeartBean();
        heart.setHeart(61);
        heart.setTimeMillis(1_700_000_000_000L);
        DBManager.INSTANCE.getMFreeFitHeartBeanManager().insert(heart);
        TestSupport.server();
        Hawk.put("HAS_TOKEN", true);
        // A stored token that, per the test's name, the server refuses; MainActivity's start then
        // tries the upload.
        Hawk.put("accessToken", "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits 1.5 s of wall time while the looper keeps running, then checks the row is still
        // marked not uploaded.
        long later = System.nanoTime() + 1_500_000_000L;
        Bands.await("the refusal", () -> System.nanoTime() > later);
        assertFalse(DBManager.INSTANCE.getMFreeFitHeartBeanManager().loadAll().get(0).getIsUploaded());

        // After a sign-in, a new Home start uploads the same row and flips its flag.
        signedInHome();
        Bands.await("the upload", () -> DBManager.INSTANCE.getMFreeFitHeartBeanManager().loadAll().get(0).getIsUploaded());
        assertTrue(has(TestSupport.server().uploads("heart"), "heart", "61"));
    }

    /** Two workouts today, told apart by their calories (c and c + 1); functions 1 makes the band sync them as multi-sport modes. */
    private static final String WORKOUTS = "{\"functions\": %d, \"workouts\": ["
            + "{\"day\": 0, \"time\": \"06:00\", \"minutes\": 45, \"mode\": 2, \"calories\": %d},"
            + "{\"day\": 0, \"time\": \"05:00\", \"minutes\": 20, \"mode\": %d, \"calories\": %d}]}";

    /** The saved rows of those workouts (the database outlives a test). */
    private static List<FreeFitSportRecord> workouts(int c) {
        // Rows are picked by calories c or c + 1 because rows from other tests remain in the
        // database.
        return DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder()
                .where(FreeFitSportRecordDao.Properties.Calories.in(c, c + 1)).list();
    }

    /** Lets the band's answers, and the saves that follow them, run for a while. */
    private static void settle() {
        // Always waits the full 1.5 s of wall time, stepping the looper 100 ms per turn, well
        // under await's 20 s limit.
        long later = System.nanoTime() + 1_500_000_000L;
        Bands.await("the saves", () -> System.nanoTime() > later);
    }

    @Test
    public void workoutsSyncedAgainFromTheRecordsScreenAreKeptOnce() throws Exception {
        // functions 0; the workouts have calories 160 and 161, the second in mode 3.
        Bands.use("Band-16", "AA:BB:CC:DD:EE:16", String.format(WORKOUTS, 0, 160, 3, 161));
        SearchDeviceActivity search = Bands.bind(signedInHome());
        // The bind's sync saves both workouts before Home's records card is opened.
        Bands.await("the sync", () -> search.isFinishing() && workouts(160).size() == 2);
        ((RecyclerView) home.get().findViewById(R.id.rvTopic)).findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.startNext(home.get());
        Bands.await("the records screen's sync", () -> Collections.frequency(SimulatedBand.received, "syncAllSkipData()") == 2);
        settle();
        // After the repeated sync has settled there are still two rows, so the same workouts were
        // not saved twice.
        assertEquals(2, workouts(160).size());
    }

    @Test
    public void multiSportWorkoutsAreKeptAndUploadedOnce() throws Exception {
        // functions 1, with the second workout in mode 1; calories 170 and 171.
        Bands.use("Band-17", "AA:BB:CC:DD:EE:17", String.format(WORKOUTS, 1, 170, 1, 171));
        Bands.bind(signedInHome());
        // Waits for any syncMultipleSportsModes call, whatever its arguments.
        Bands.await("the sync", () -> SimulatedBand.received.stream().anyMatch(c -> c.startsWith("syncMultipleSportsModes(")));
        settle();
        assertEquals(2, workouts(170).size());
        // A fresh MainActivity start uploads the rows; the server must then hold exactly two
        // uploads with these calories.
        Robolectric.buildActivity(MainActivity.class).setup();
        Bands.await("the upload", () -> workouts(170).stream().allMatch(FreeFitSportRecord::getIsUploaded));
        assertEquals(2, TestSupport.server().uploads("sportRecord").stream().map(r -> r.get("calories").getAsInt()).filter(c -> c == 170 || c == 171).count());
    }
}
