/*
 * Presenter bound to a RecordTemperatureView that declares no members and relies only on what
 * BasePresenter provides.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordTemperatureView;

public class RecordTemperaturePresenter extends BasePresenter<RecordTemperatureView> {
}
