/*
 * Callbacks for two sport-record queries, the latest records and general records; each success
 * delivers a FreeFitSportRecord list plus an int type, and each failure a Throwable.
 */
package com.veldavio.aiwear.bracelet.module.sport.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;

import java.util.List;

public interface SportView extends BaseView {
    void onLastSportRecordSuccess(List<FreeFitSportRecord> data,int type);

    void onLastSportRecordFail(Throwable e);

    void onSportRecordSuccess(List<FreeFitSportRecord> data,int type);

    void onSportRecordFail(Throwable e);
}
