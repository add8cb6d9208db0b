/*
 * Declares no callbacks of its own; it only extends BaseView.
 */
package com.veldavio.aiwear.bracelet.module.sport.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface HistoricalDetailsView extends BaseView {

}
