/*
 * Marker view contract for a daily health screen; declares no callbacks.
 */
package com.veldavio.aiwear.bracelet.module.health.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface HealthDailyView extends BaseView {
}
