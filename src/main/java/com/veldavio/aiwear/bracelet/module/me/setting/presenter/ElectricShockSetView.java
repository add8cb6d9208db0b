/*
 * Callbacks that ElectricShockSetPresenter calls on the main thread, one success and one failure
 * pair for loading and for saving the settings.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitElectricShockSetBean;

/**
 * 电击设置
 */
public interface ElectricShockSetView extends BaseView {

    void onGetElectricShockSetSuccess(FreeFitElectricShockSetBean freeFitElectricShockSet);

    /**
     * Also gets the NullPointerException raised when no settings row exists yet.
     */
    void onGetElectricShockSetFail(Throwable throwable);

    void onUpdateElectricShockSetSuccess(FreeFitElectricShockSetBean freeFitElectricShockSet);

    void onUpdateElectricShockSetFail(Throwable throwable);
}
