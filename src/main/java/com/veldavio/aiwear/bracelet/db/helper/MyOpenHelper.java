/*
 * Upgrades the greenDAO database schema while keeping stored rows. On a version change it first
 * runs the inherited upgrade step. It then hands the listed DAO classes to the migration helper,
 * which saves their rows aside, drops and recreates every table through the listener's DaoMaster
 * calls, and copies back the columns that still exist.
 */
package com.veldavio.aiwear.bracelet.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.veldavio.aiwear.greendao.dao.DaoMaster;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodOxygenBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodPressureDao;
import com.veldavio.aiwear.greendao.dao.FreeFitCMDSetSettingsDao;
import com.veldavio.aiwear.greendao.dao.FreeFitClockInfoDao;
import com.veldavio.aiwear.greendao.dao.FreeFitDeviceBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitDeviceSettingsDao;
import com.veldavio.aiwear.greendao.dao.FreeFitElectricShockSetBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitHeartBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitHeartBloodOxygenDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSleepBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSportLocationDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSportSetBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitStepsBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;
import com.veldavio.aiwear.greendao.dao.TopicBeanDao;
import com.veldavio.aiwear.greendao.dao.WeightBeanDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Passes the database name and cursor factory unchanged to the generated helper.
     */
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Runs before the migration, so whatever the inherited upgrade step does is already done
        // when rows are saved aside.
        super.onUpgrade(db, oldVersion, newVersion);
        // Only the seventeen classes listed here have their rows carried over. A table known to
        // DaoMaster but left off this list is still dropped and recreated, so it comes back empty.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The flag comes from the migration helper and decides whether creation skips
                // tables that already exist.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, FreeFitUserInfoDao.class,
        FreeFitElectricShockSetBeanDao.class,
        FreeFitClockInfoDao.class,
        TopicBeanDao.class,
        FreeFitDeviceSettingsDao.class,
        FreeFitSleepBeanDao.class,
        FreeFitStepsBeanDao.class,
        FreeFitHeartBeanDao.class,
        FreeFitDeviceBeanDao.class,
        FreeFitBloodOxygenBeanDao.class,
        FreeFitBloodPressureDao.class,
        WeightBeanDao.class,
        FreeFitSportRecordDao.class,
                FreeFitHeartBloodOxygenDao.class,
        FreeFitCMDSetSettingsDao.class,
        FreeFitSportLocationDao.class,
        FreeFitSportSetBeanDao.class
        );

    }

}
