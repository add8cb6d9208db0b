/*
 * Callbacks for the daily sport screen, each operation paired with a failure method: today's step
 * total as one bean, the day's step detail as a list, the updated target step, a real-time step
 * reading, saving a step bean and querying the user profile.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;

import java.util.List;

public interface RecordSportView extends BaseView {

    void onDayStepSuccess(FreeFitStepsBean result);

    void onDayStepFail(Throwable throwable);

    void onDayStepDetail(List<FreeFitStepsBean> data);

    void onDayStepDetailFail(Throwable throwable);

    void onUpdateUserTargetStep(FreeFitUserInfo data);

    void onUpdateUserTargetStepFail(Throwable throwable);
    void onRealTimeStep(FreeFitStepsBean data);

    void onRealTimeStepFail(Throwable throwable);

    /**
     * The save result arrives as a boxed Boolean, so an implementer that unboxes it must allow for
     * null.
     */
    void onInsertOrReplaceStepBean(Boolean result);

    void onInsertOrReplaceStepBeanFail(Throwable throwable);

    void onQuerySuccess(FreeFitUserInfo data);

    void onQueryFail(Throwable throwable);


}
