/*
 * Callbacks reporting a sport-data save: a Boolean result on success, a Throwable on failure.
 */
package com.veldavio.aiwear.bracelet.module.sport.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface InMotionView extends BaseView {
    void onSaveSportDataSuccess(Boolean data);

    void onSaveSportDataFail(Throwable e);
}
