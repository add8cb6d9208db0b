/*
 * Robolectric tests of the greenDAO storage. The first test writes steps, heart-rate and workout
 * records through the DBManager singleton's managers and reads them back with the managers' query
 * builders. It clears the session in between, so that the list and location columns are decoded
 * from the database. It also flips a record's uploaded flag. The second test builds a database
 * file one schema version back, with rows in several tables and a workout stored twice. It opens
 * that file through MyOpenHelper and checks that each row survives the upgrade and that the
 * duplicate workout collapses to one row.
 */
package com.veldavio.aiwear.bracelet.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.maps.model.LatLng;
import com.veldavio.aiwear.bracelet.db.helper.MyOpenHelper;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportLocation;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportSetBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.greendao.dao.DaoMaster;
import com.veldavio.aiwear.greendao.dao.DaoSession;
import com.veldavio.aiwear.greendao.dao.FreeFitHeartBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void recordsRoundTripThroughTheManagers() {
        // Every steps row is keyed to the day-start timestamp, also formatted as text, since the
        // manager queries by that day value.
        long day = DateUtils.getStartTimeStampOfDay(new Date());
        String dayStr = DateUtils.formatTime(day, "yyyy-MM-dd HH:mm:ss");
        // Two type-1 rows share the same time, 900 then 1200, beside a type-0 row at the day start
        // and another an hour later.
        DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(steps(dayStr, day, 1, 900));
        DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(steps(dayStr, day, 1, 1200));
        DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(steps(dayStr, day, 0, 500));
        DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(
                steps(DateUtils.formatTime(day + 3600000, "yyyy-MM-dd HH:mm:ss"), day + 3600000, 0, 700));
        // The day's figure reads 1200: neither the first type-1 value nor the sum 2100 of both.
        assertEquals(1200, DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryDayStepData(day).getSteps());
        assertEquals(2, DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryDayStepDetail(day).size());

        Calendar c = Calendar.getInstance();
        // Calendar months start at zero, hence the +1; the rates given are 72, max 90, min 60 and
        // average 75.
        FreeFitHeartBean heart = new FreeFitHeartBean(null, 72, 90, 60, 75, c.getTimeInMillis(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 8, "08:00", false);
        assertTrue(DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(heart));
        // The query matches today's year, month and day with every rate above zero, newest first,
        // and finds the single row just stored.
        List<FreeFitHeartBean> hearts = DBManager.INSTANCE.getMFreeFitHeartBeanManager().getQueryBuilder()
                .where(FreeFitHeartBeanDao.Properties.Year.eq(c.get(Calendar.YEAR)),
                        FreeFitHeartBeanDao.Properties.Month.eq(c.get(Calendar.MONTH) + 1),
                        FreeFitHeartBeanDao.Properties.Day.eq(c.get(Calendar.DAY_OF_MONTH)),
                        FreeFitHeartBeanDao.Properties.MaxHeartRate.gt(0),
                        FreeFitHeartBeanDao.Properties.MinHeartRate.gt(0),
                        FreeFitHeartBeanDao.Properties.AvgHeartRate.gt(0))
                .orderDesc(FreeFitHeartBeanDao.Properties.TimeMillis).list();
        assertEquals(1, hearts.size());
        assertEquals(75, hearts.get(0).getAvgHeartRate());

        FreeFitSportRecord record = new FreeFitSportRecord();
        record.setUserId(1L);
        record.setSportType(2);
        record.setStartTime(day + 7200000);
        record.setDistance(2500);
        record.setHeartRateList(Arrays.asList("101", "120"));
        // Heart-rate times are stored as strings of millis, one and two minutes after the
        // workout's start.
        record.setHeartRateTimeList(Arrays.asList("" + (day + 7260000), "" + (day + 7320000)));
        record.setLatLngList(Arrays.asList(new LatLng(31.2, 121.5), new LatLng(31.3, 121.6)));
        assertTrue(DBManager.INSTANCE.getMFreeFitSportRecordManager().insertOrReplace(record));
        // Clearing the session's identity cache makes the query below load a new object from the
        // database, so the lists and LatLng values are really decoded back and not handed over
        // from memory.
        DBManager.INSTANCE.getDaoSession().clear();
        List<FreeFitSportRecord> records = DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder()
                .where(FreeFitSportRecordDao.Properties.UserId.eq(1L), FreeFitSportRecordDao.Properties.SportType.eq(2))
                .orderDesc(FreeFitSportRecordDao.Properties.StartTime).list();
        assertEquals(1, records.size());
        FreeFitSportRecord read = records.get(0);
        assertEquals(2500, read.getDistance());
        assertEquals(Arrays.asList("101", "120"), read.getHeartRateList());
        assertEquals(day + 7320000, Long.parseLong(read.getHeartRateTimeList().get(1)));
        assertEquals(121.6, read.getLatLngList().get(1).longitude, 0);
        // getLastRecord returns the only workout stored, so its id must be this one's.
        assertEquals(read.getId(), DBManager.INSTANCE.getMFreeFitSportRecordManager().getLastRecord().getId());

        assertEquals(1, notUploaded().size());
        // read carries its database id, so insertOrReplace updates the same row instead of adding
        // one, and no un-uploaded record remains.
        read.setIsUploaded(true);
        DBManager.INSTANCE.getMFreeFitSportRecordManager().insertOrReplace(read);
        assertTrue(notUploaded().isEmpty());
    }

    @Test
    public void upgradeKeepsEveryTable() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("old.db");
        // The databases folder may not exist yet, and openOrCreateDatabase cannot create a file
        // inside a missing folder.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Builds every table of the current schema, so the test starts from current tables with
        // their rows in place.
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        DaoSession session = new DaoMaster(old).newSession();
        session.getFreeFitSportLocationDao().insert(new FreeFitSportLocation(null, 1L, 31.2, 121.5, 1000L, false));
        session.getFreeFitSportSetBeanDao().insert(new FreeFitSportSetBean(null, true, false, true, false, 180, false));
        session.getFreeFitCMDSetSettingsDao().insert(new FreeFitCMDSetSettings(null, 1));
        // a table from before the workout key, holding one workout synced twice
        old.execSQL("DROP INDEX IDX_FREE_FIT_SPORT_RECORD_USER_ID_START_TIME_SPORT_TYPE");
        // Without the index, the same user, start time and sport type go in twice, first with 300
        // calories and then with 321.
        for (int calories : new int[]{300, 321}) {
            FreeFitSportRecord workout = new FreeFitSportRecord();
            workout.setUserId(1L);
            workout.setSportType(2);
            workout.setStartTime(1000L);
            workout.setCalories(calories);
            session.getFreeFitSportRecordDao().insert(workout);
        }
        // One version below the schema makes the helper's first open run its upgrade path on this
        // file.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        // Closed so that MyOpenHelper opens the file afresh and sees the lowered version.
        old.close();

        MyOpenHelper helper = new MyOpenHelper(context, "old.db", null);
        DaoSession upgraded = new DaoMaster(helper.getWritableDb()).newSession();
        assertEquals(121.5, upgraded.getFreeFitSportLocationDao().loadAll().get(0).getLng(), 0);
        assertEquals(180, upgraded.getFreeFitSportSetBeanDao().loadAll().get(0).getProgress());
        assertEquals(1, upgraded.getFreeFitCMDSetSettingsDao().loadAll().get(0).getNotDisturb());
        assertEquals(1, upgraded.getFreeFitSportRecordDao().loadAll().size());
        // Of the two copies, the row with 321 calories, inserted second, is the one left.
        assertEquals(321, upgraded.getFreeFitSportRecordDao().loadAll().get(0).getCalories());
        helper.close();
    }

    /**
     * Builds a steps row whose text time and millis must describe the same moment, as the callers
     * pass them.
     */
    private static FreeFitStepsBean steps(String time, long millis, int type, int count) {
        FreeFitStepsBean bean = new FreeFitStepsBean();
        bean.setTime(time);
        bean.setTimeInMillis(millis);
        bean.setType(type);
        bean.setSteps(count);
        return bean;
    }

    /**
     * Lists workouts whose uploaded flag is still false, read fresh by a query each time.
     */
    private static List<FreeFitSportRecord> notUploaded() {
        return DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder()
                .where(FreeFitSportRecordDao.Properties.IsUploaded.eq(false)).list();
    }
}
