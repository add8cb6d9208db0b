/*
 * Temperature record screen type that adds no callbacks to BaseView.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface RecordTemperatureView extends BaseView {

}
