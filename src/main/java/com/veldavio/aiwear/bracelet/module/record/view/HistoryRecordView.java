/*
 * Declares the same four callbacks as HistoryRecordSportView, but as a separate type: sport
 * records and the user profile each arrive through their own success/failure pair.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;

import java.util.List;

public interface HistoryRecordView extends BaseView {

    void onSportRecordSuccess(List<FreeFitSportRecord> sportRecords);

    void onSportRecordFail(Throwable throwable);

    void onUserInfoSuccess(FreeFitUserInfo userInfo);

    void onUserInfoFail(Throwable throwable);

}
