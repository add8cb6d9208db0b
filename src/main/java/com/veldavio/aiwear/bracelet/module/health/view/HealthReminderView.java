/*
 * Callbacks for a health reminder screen, receiving device settings on success or the error on
 * failure.
 */
package com.veldavio.aiwear.bracelet.module.health.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;

public interface HealthReminderView extends BaseView {
    void onDeviceSettingSuccess(FreeFitDeviceSettings reminderSettings);

    void onDeviceSettingFail(Throwable e);
}
