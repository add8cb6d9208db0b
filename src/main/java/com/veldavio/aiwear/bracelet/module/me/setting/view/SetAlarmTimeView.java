/*
 * View callbacks for the alarm time screen: a Boolean result when adding succeeds, or the error
 * otherwise.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 闹钟-时间
 */
public interface SetAlarmTimeView extends BaseView {
    void onAddAlarmSuccess(Boolean res);

    void onAddAlarmError(Throwable throwable);
}
