/*
 * View contract for the lock screen that adds nothing to BaseView.
 */
package com.veldavio.aiwear.bracelet.module.sport.lock.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface LockScreenView extends BaseView {
}
