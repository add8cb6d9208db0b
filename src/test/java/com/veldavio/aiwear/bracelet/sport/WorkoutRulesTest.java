package com.veldavio.aiwear.bracelet.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.constant.SportType;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.me.setting.SetMotionActivity;
import com.veldavio.aiwear.bracelet.module.sport.HistoricalDetailsActivity;
import com.veldavio.aiwear.bracelet.module.sport.InMotionActivity;
import com.veldavio.aiwear.bracelet.module.sport.SportBean;
import com.veldavio.aiwear.bracelet.module.sport.SportManagerActivity;
import com.veldavio.aiwear.bracelet.module.sport.lock.LockScreenActivity;
import com.veldavio.aiwear.bracelet.module.sport.lock.LockerService;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.yc.pedometer.sdk.BLEServiceOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bandsim.SimulatedBand;

@RunWith(RobolectricTestRunner.class)
public class WorkoutRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theChosenSportTypesReplaceTheStripAndOneMustStay() {
        ToastUtils.init(app); // as the start (SplashActivity) does
        FreeFitDevice.getInstance(app).setConnectStatus(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_sport).performClick();
        main.findViewById(R.id.ivGoSport).performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rl_add_sport_type).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        SportManagerActivity manager = Robolectric.buildActivity(SportManagerActivity.class, copy(asked)).setup().get();
        RecyclerView mine = manager.findViewById(R.id.rv_my_sport), more = manager.findViewById(R.id.rv_add_sport);
        for (int i = 0; i < 6; i++) {
            click(mine, 0);
        }
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.least_save_one), ShadowToast.getTextOfLatestToast());
        List<SportBean> offered = ((BaseQuickAdapter) more.getAdapter()).getData();
        for (int i = 0; i < offered.size(); i++) {
            if (offered.get(i).getSportName().equals(app.getString(R.string.sport_rugby))) {
                click(more, i);
                break;
            }
        }
        manager.findViewById(R.id.tvSave).performClick();
        assertEquals("6,7", Hawk.get("sport_type"));
        shadowOf(main).receiveResult(asked, shadowOf(manager).getResultCode(), copy(shadowOf(manager).getResultIntent()));
        RecyclerView strip = main.findViewById(R.id.rv_sport_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.sport_rugby), ((TextView) strip.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.tvSportName)).getText().toString());
    }

    @Test
    public void stepsWhilePausedDoNotCountAndAWorkoutUnderTenMetresIsNotSaved() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        System.setProperty("aiwear.band.name", "Band-20");
        System.setProperty("aiwear.band.mac", "AA:BB:CC:DD:EE:20");
        SimulatedBand.reset();
        BLEServiceOperate band = BLEServiceOperate.getInstance(app);
        band.connect("AA:BB:CC:DD:EE:20");
        try {
            Intent walk = new Intent(app, InMotionActivity.class).putExtra(InMotionActivity.SPORT_BEAN,
                    SportType.getInstance().getSportTypeList().get(1));
            InMotionActivity motion = Robolectric.buildActivity(InMotionActivity.class, walk).setup().get();
            motion.onBackPressed();
            assertEquals(app.getString(R.string.please_stop_sport), ShadowToast.getTextOfLatestToast());
            walk(1000, 0.5f);
            walk(10, 0.002f);
            motion.findViewById(R.id.rb_stop).performClick();
            walk(100, 0.1f);
            motion.findViewById(R.id.rb_continue).performClick();
            walk(10, 0.002f);
            walk(10, 0.002f);
            assertEquals("20", ((TextView) motion.findViewById(R.id.tv_steps)).getText().toString());

            motion.findViewById(R.id.rb_stop).performClick();
            motion.onBackPressed();
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()
                    .contains(app.getString(R.string.sportNoticeDes)));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(motion.isFinishing());
            assertEquals(0, DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder().list().size());
        } finally {
            band.disConnect();
            System.clearProperty("aiwear.band.name");
            System.clearProperty("aiwear.band.mac");
        }
    }

    @Test
    public void theWorkoutSettingsAreKept() {
        SetMotionActivity settings = Robolectric.buildActivity(SetMotionActivity.class).setup().get();
        settings.findViewById(R.id.switch_screen_always_on).performClick();
        settings.onBackPressed();
        SetMotionActivity again = Robolectric.buildActivity(SetMotionActivity.class).setup().get();
        assertTrue(((android.widget.Switch) again.findViewById(R.id.switch_screen_always_on)).isChecked());
        assertFalse(((android.widget.Switch) again.findViewById(R.id.switch_auto)).isChecked());
    }

    @Test
    public void theLockScreenShowsWhenTheScreenGoesOffAndSlidingUnlocksIt() {
        Robolectric.buildService(LockerService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().visible().get();
        View slider = lock.findViewById(R.id.slide_to_unlock);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, slider.getWidth(), 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aBallGameShowsItsCaloriesInsteadOfADistanceOrMap() {
        FreeFitSportRecord game = new FreeFitSportRecord();
        game.setSportType(10);
        game.setCalories(240);
        game.setDuringTime(1800);
        HistoricalDetailsActivity details = Robolectric.buildActivity(HistoricalDetailsActivity.class,
                new Intent(app, HistoricalDetailsActivity.class).putExtra(HistoricalDetailsActivity.RECORD, game)).setup().get();
        assertEquals("240", ((TextView) details.findViewById(R.id.tvDistance)).getText().toString());
        assertEquals(app.getString(R.string.Kilocalorie), ((TextView) details.findViewById(R.id.textView22)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.mapView).getVisibility());
        assertEquals("00:30:00", ((TextView) details.findViewById(R.id.tvDuring)).getText().toString());
    }

    /** What the system hands over: a copy through a parcel. */
    private static Intent copy(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void walk(int steps, float km) {
        SimulatedBand.walk(steps, km, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
