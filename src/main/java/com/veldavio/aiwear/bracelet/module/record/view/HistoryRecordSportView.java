/*
 * Callback contract for a sport-history screen, extending BaseView: one success/failure pair
 * delivers a list of sport records, another the user profile, and each failure gets only the
 * Throwable.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;

import java.util.List;

public interface HistoryRecordSportView extends BaseView {
    void onSportRecordSuccess(List<FreeFitSportRecord> sportRecords);

    void onSportRecordFail(Throwable throwable);

    void onUserInfoSuccess(FreeFitUserInfo userInfo);

    void onUserInfoFail(Throwable throwable);
}
