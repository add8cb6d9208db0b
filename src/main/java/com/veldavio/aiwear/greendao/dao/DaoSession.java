/*
 * Holds one unit of work over the database. For each DAO that DaoMaster registered, it takes that
 * DAO's shared DaoConfig and makes a private copy with its own identity scope. It then builds the
 * DAO on that copy and registers it under its entity class. DaoMaster.newSession is the expected
 * entry point, because the constructor needs the config map that DaoMaster's constructor filled.
 * Configs are prepared before DAOs are built, and DAOs are built before they are registered. After
 * construction the DAOs are fixed: clear only empties cached entities, and the getters return the
 * same DAO objects for the session's whole life.
 */
package com.veldavio.aiwear.greendao.dao;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitElectricShockSetBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBloodOxygen;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportLocation;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportSetBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.device.bean.TopicBean;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 *
 *  DaoSession: 会话
 *  此类用于管理所有可用的DAO对象。
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each copy owns the identity scope of its DAO, so
     * sessions do not share cached entities.
     */
    private final DaoConfig freeFitBloodOxygenBeanDaoConfig;
    private final DaoConfig freeFitBloodPressureDaoConfig;
    private final DaoConfig freeFitCMDSetSettingsDaoConfig;
    private final DaoConfig freeFitClockInfoDaoConfig;
    private final DaoConfig freeFitDeviceBeanDaoConfig;
    private final DaoConfig freeFitDeviceSettingsDaoConfig;
    private final DaoConfig freeFitElectricShockSetBeanDaoConfig;

    private final DaoConfig freeFitHeartBeanDaoConfig;
    private final DaoConfig freeFitHeartBloodOxygenDaoConfig;
    private final DaoConfig freeFitSleepBeanDaoConfig;
    private final DaoConfig freeFitSportLocationDaoConfig;
    private final DaoConfig freeFitSportRecordDaoConfig;

    private final DaoConfig freeFitSportSetBeanDaoConfig;
    private final DaoConfig freeFitStepsBeanDaoConfig;
    private final DaoConfig freeFitUserInfoDaoConfig;
    private final DaoConfig topicBeanDaoConfig;
    private final DaoConfig weightBeanDaoConfig;

    /**
     * Built once in the constructor and bound to this session. Entities read through any of them
     * land in the matching config's identity scope.
     */
    private final FreeFitBloodOxygenBeanDao freeFitBloodOxygenBeanDao;
    private final FreeFitBloodPressureDao freeFitBloodPressureDao;
    private final FreeFitCMDSetSettingsDao freeFitCMDSetSettingsDao;
    private final FreeFitClockInfoDao freeFitClockInfoDao;
    private final FreeFitDeviceBeanDao freeFitDeviceBeanDao;
    private final FreeFitDeviceSettingsDao freeFitDeviceSettingsDao;
    private final FreeFitElectricShockSetBeanDao freeFitElectricShockSetBeanDao;

    private final FreeFitHeartBeanDao freeFitHeartBeanDao;
    private final FreeFitHeartBloodOxygenDao freeFitHeartBloodOxygenDao;
    private final FreeFitSleepBeanDao freeFitSleepBeanDao;
    private final FreeFitSportLocationDao freeFitSportLocationDao;
    private final FreeFitSportRecordDao freeFitSportRecordDao;

    private final FreeFitSportSetBeanDao freeFitSportSetBeanDao;
    private final FreeFitStepsBeanDao freeFitStepsBeanDao;
    private final FreeFitUserInfoDao freeFitUserInfoDao;
    private final TopicBeanDao topicBeanDao;
    private final WeightBeanDao weightBeanDao;

    //通过map,传入不同的表的map
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The clone matters because daoConfigMap belongs to the DaoMaster and is reused by every
        // session it opens. Without the copy, a second session would re-initialise and share the
        // first one's identity scope. get returns null for a DAO class that DaoMaster's
        // constructor did not register, and the clone call then throws.
        freeFitBloodOxygenBeanDaoConfig = daoConfigMap.get(FreeFitBloodOxygenBeanDao.class).clone();
        // With IdentityScopeType.Session this attaches an entity cache keyed by primary key to the
        // copied config; with None no cache is attached. The same clone-then-init pair is repeated
        // for every DAO below.
        freeFitBloodOxygenBeanDaoConfig.initIdentityScope(type);

        freeFitBloodPressureDaoConfig = daoConfigMap.get(FreeFitBloodPressureDao.class).clone();
        freeFitBloodPressureDaoConfig.initIdentityScope(type);

        freeFitCMDSetSettingsDaoConfig = daoConfigMap.get(FreeFitCMDSetSettingsDao.class).clone();
        freeFitCMDSetSettingsDaoConfig.initIdentityScope(type);

        freeFitClockInfoDaoConfig = daoConfigMap.get(FreeFitClockInfoDao.class).clone();
        freeFitClockInfoDaoConfig.initIdentityScope(type);

        freeFitDeviceBeanDaoConfig = daoConfigMap.get(FreeFitDeviceBeanDao.class).clone();
        freeFitDeviceBeanDaoConfig.initIdentityScope(type);

        freeFitDeviceSettingsDaoConfig = daoConfigMap.get(FreeFitDeviceSettingsDao.class).clone();
        freeFitDeviceSettingsDaoConfig.initIdentityScope(type);

        freeFitElectricShockSetBeanDaoConfig = daoConfigMap.get(FreeFitElectricShockSetBeanDao.class).clone();
        freeFitElectricShockSetBeanDaoConfig.initIdentityScope(type);


        freeFitHeartBeanDaoConfig = daoConfigMap.get(FreeFitHeartBeanDao.class).clone();
        freeFitHeartBeanDaoConfig.initIdentityScope(type);

        freeFitHeartBloodOxygenDaoConfig = daoConfigMap.get(FreeFitHeartBloodOxygenDao.class).clone();
        freeFitHeartBloodOxygenDaoConfig.initIdentityScope(type);

        freeFitSleepBeanDaoConfig = daoConfigMap.get(FreeFitSleepBeanDao.class).clone();
        freeFitSleepBeanDaoConfig.initIdentityScope(type);

        freeFitSportLocationDaoConfig = daoConfigMap.get(FreeFitSportLocationDao.class).clone();
        freeFitSportLocationDaoConfig.initIdentityScope(type);

        freeFitSportRecordDaoConfig = daoConfigMap.get(FreeFitSportRecordDao.class).clone();
        freeFitSportRecordDaoConfig.initIdentityScope(type);


        freeFitSportSetBeanDaoConfig = daoConfigMap.get(FreeFitSportSetBeanDao.class).clone();
        freeFitSportSetBeanDaoConfig.initIdentityScope(type);

        freeFitStepsBeanDaoConfig = daoConfigMap.get(FreeFitStepsBeanDao.class).clone();
        freeFitStepsBeanDaoConfig.initIdentityScope(type);

        freeFitUserInfoDaoConfig = daoConfigMap.get(FreeFitUserInfoDao.class).clone();
        freeFitUserInfoDaoConfig.initIdentityScope(type);

        topicBeanDaoConfig = daoConfigMap.get(TopicBeanDao.class).clone();
        topicBeanDaoConfig.initIdentityScope(type);

        weightBeanDaoConfig = daoConfigMap.get(WeightBeanDao.class).clone();
        weightBeanDaoConfig.initIdentityScope(type);


        // Each DAO receives its prepared config and this session, so it reads and writes through
        // the session's database and identity scope. All configs are ready before any DAO is
        // built.
        freeFitBloodOxygenBeanDao = new FreeFitBloodOxygenBeanDao(freeFitBloodOxygenBeanDaoConfig, this);
        freeFitBloodPressureDao = new FreeFitBloodPressureDao(freeFitBloodPressureDaoConfig, this);
        freeFitCMDSetSettingsDao = new FreeFitCMDSetSettingsDao(freeFitCMDSetSettingsDaoConfig, this);
        freeFitClockInfoDao = new FreeFitClockInfoDao(freeFitClockInfoDaoConfig, this);
        freeFitDeviceBeanDao = new FreeFitDeviceBeanDao(freeFitDeviceBeanDaoConfig, this);
        freeFitDeviceSettingsDao = new FreeFitDeviceSettingsDao(freeFitDeviceSettingsDaoConfig, this);
        freeFitElectricShockSetBeanDao = new FreeFitElectricShockSetBeanDao(freeFitElectricShockSetBeanDaoConfig, this);
        freeFitHeartBeanDao = new FreeFitHeartBeanDao(freeFitHeartBeanDaoConfig, this);
        freeFitHeartBloodOxygenDao = new FreeFitHeartBloodOxygenDao(freeFitHeartBloodOxygenDaoConfig, this);
        freeFitSleepBeanDao = new FreeFitSleepBeanDao(freeFitSleepBeanDaoConfig, this);
        freeFitSportLocationDao = new FreeFitSportLocationDao(freeFitSportLocationDaoConfig, this);
        freeFitSportRecordDao = new FreeFitSportRecordDao(freeFitSportRecordDaoConfig, this);
        freeFitSportSetBeanDao = new FreeFitSportSetBeanDao(freeFitSportSetBeanDaoConfig, this);
        freeFitStepsBeanDao = new FreeFitStepsBeanDao(freeFitStepsBeanDaoConfig, this);
        freeFitUserInfoDao = new FreeFitUserInfoDao(freeFitUserInfoDaoConfig, this);
        topicBeanDao = new TopicBeanDao(topicBeanDaoConfig, this);
        weightBeanDao = new WeightBeanDao(weightBeanDaoConfig, this);

        // Maps each entity class to its DAO, so the generic session methods such as
        // insert(entity), load(Class, key) and queryBuilder(Class) find the right DAO from the
        // entity's class. An entity class missing here can still be handled through its getter,
        // but not through those generic calls.
        registerDao(FreeFitBloodOxygenBean.class, freeFitBloodOxygenBeanDao);
        registerDao(FreeFitBloodPressure.class, freeFitBloodPressureDao);
        registerDao(FreeFitCMDSetSettings.class, freeFitCMDSetSettingsDao);
        registerDao(FreeFitClockInfo.class, freeFitClockInfoDao);
        registerDao(FreeFitDeviceBean.class, freeFitDeviceBeanDao);
        registerDao(FreeFitDeviceSettings.class, freeFitDeviceSettingsDao);
        registerDao(FreeFitElectricShockSetBean.class, freeFitElectricShockSetBeanDao);

        registerDao(FreeFitHeartBean.class, freeFitHeartBeanDao);
        registerDao(FreeFitHeartBloodOxygen.class, freeFitHeartBloodOxygenDao);
        registerDao(FreeFitSleepBean.class, freeFitSleepBeanDao);
        registerDao(FreeFitSportLocation.class, freeFitSportLocationDao);
        registerDao(FreeFitSportRecord.class, freeFitSportRecordDao);

        registerDao(FreeFitSportSetBean.class, freeFitSportSetBeanDao);
        registerDao(FreeFitStepsBean.class, freeFitStepsBeanDao);
        registerDao(FreeFitUserInfo.class, freeFitUserInfoDao);
        registerDao(TopicBean.class, topicBeanDao);
        registerDao(WeightBean.class, weightBeanDao);
    }

    /**
     * Empties every DAO's identity scope, so later loads build fresh objects from the database
     * instead of returning cached ones. Rows in the database are not touched, and the DAOs stay
     * usable.
     */
    public void clear() {
        freeFitBloodOxygenBeanDaoConfig.clearIdentityScope();
        freeFitBloodPressureDaoConfig.clearIdentityScope();
        freeFitCMDSetSettingsDaoConfig.clearIdentityScope();
        freeFitClockInfoDaoConfig.clearIdentityScope();
        freeFitDeviceBeanDaoConfig.clearIdentityScope();
        freeFitDeviceSettingsDaoConfig.clearIdentityScope();
        freeFitElectricShockSetBeanDaoConfig.clearIdentityScope();

        freeFitHeartBeanDaoConfig.clearIdentityScope();
        freeFitHeartBloodOxygenDaoConfig.clearIdentityScope();
        freeFitSleepBeanDaoConfig.clearIdentityScope();
        freeFitSportLocationDaoConfig.clearIdentityScope();
        freeFitSportRecordDaoConfig.clearIdentityScope();

        freeFitSportSetBeanDaoConfig.clearIdentityScope();
        freeFitStepsBeanDaoConfig.clearIdentityScope();
        freeFitUserInfoDaoConfig.clearIdentityScope();
        topicBeanDaoConfig.clearIdentityScope();
        // A DAO left out of this list keeps its cached entities after clear. A new entity
        // therefore needs entries in the fields, the config clone block, the DAO construction,
        // registerDao, this method and a getter, as well as its places in DaoMaster.
        weightBeanDaoConfig.clearIdentityScope();

    }

    /**
     * Each getter returns the instance built in the constructor, never a new one. Callers in the
     * same session therefore share one DAO and one entity cache per table.
     */
    public FreeFitBloodOxygenBeanDao getFreeFitBloodOxygenBeanDao() {
        return freeFitBloodOxygenBeanDao;
    }

    public FreeFitBloodPressureDao getFreeFitBloodPressureDao() {
        return freeFitBloodPressureDao;
    }

    public FreeFitCMDSetSettingsDao getFreeFitCMDSetSettingsDao() {
        return freeFitCMDSetSettingsDao;
    }

    public FreeFitClockInfoDao getFreeFitClockInfoDao() {
        return freeFitClockInfoDao;
    }

    public FreeFitDeviceBeanDao getFreeFitDeviceBeanDao() {
        return freeFitDeviceBeanDao;
    }

    public FreeFitDeviceSettingsDao getFreeFitDeviceSettingsDao() {
        return freeFitDeviceSettingsDao;
    }

    public FreeFitElectricShockSetBeanDao getFreeFitElectricShockSetBeanDao() {
        return freeFitElectricShockSetBeanDao;
    }

    public FreeFitHeartBeanDao getFreeFitHeartBeanDao() {
        return freeFitHeartBeanDao;
    }

    public FreeFitHeartBloodOxygenDao getFreeFitHeartBloodOxygenDao() {
        return freeFitHeartBloodOxygenDao;
    }

    public FreeFitSleepBeanDao getFreeFitSleepBeanDao() {
        return freeFitSleepBeanDao;
    }

    public FreeFitSportLocationDao getFreeFitSportLocationDao() {
        return freeFitSportLocationDao;
    }

    public FreeFitSportRecordDao getFreeFitSportRecordDao() {
        return freeFitSportRecordDao;
    }

    public FreeFitSportSetBeanDao getFreeFitSportSetBeanDao() {
        return freeFitSportSetBeanDao;
    }

    public FreeFitStepsBeanDao getFreeFitStepsBeanDao() {
        return freeFitStepsBeanDao;
    }

    public FreeFitUserInfoDao getFreeFitUserInfoDao() {
        return freeFitUserInfoDao;
    }

    public TopicBeanDao getTopicBeanDao() {
        return topicBeanDao;
    }

    /**
     * Entities read through this DAO stay cached in weightBeanDaoConfig's scope until clear is
     * called or the session is dropped.
     */
    public WeightBeanDao getWeightBeanDao() {
        return weightBeanDao;
    }
}
