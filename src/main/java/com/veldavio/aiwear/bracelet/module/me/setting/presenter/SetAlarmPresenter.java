/*
 * Keeps alarm clocks in the local database and pushes a list of them to the band. The database
 * methods run synchronously on the calling thread. syncClock only sends, so saving and sending are
 * separate calls the caller must make.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmView;

import java.util.List;

public class SetAlarmPresenter extends BasePresenter<SetAlarmView> {
    public List<FreeFitClockInfo> loadAllFreeFitClockInfo(){
        List<FreeFitClockInfo> freeFitClockInfoList = DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll();
        return freeFitClockInfoList;
    }

    public void updateFreeFitClockInfo(FreeFitClockInfo freeFitClockInfo){
        DBManager.INSTANCE.getMFreeFitClockInfoManager().update(freeFitClockInfo);
    }

    public void removeClock(FreeFitClockInfo clockInfo) {
        DBManager.INSTANCE.getMFreeFitClockInfoManager().delete(clockInfo);
    }

    /**
     * Pushes the given list to the band stored under "DEVICE". With no stored band this
     * does nothing, and the list is not saved here.
     */
    public void syncClock(List<FreeFitClockInfo> clockInfoList) {
        String deviceMac = Hawk.get("DEVICE","");
        // The stored value only decides whether to send: the SDK instance comes from the
        // application context, and the stored MAC is not passed to it.
        FreeFitDevice freeFitDevice = deviceMac.isEmpty() ? null : FreeFitDevice.getInstance(App.getInstance());
        if (null!=freeFitDevice){
            freeFitDevice.setAlarmClock(clockInfoList);
        }
    }
}
