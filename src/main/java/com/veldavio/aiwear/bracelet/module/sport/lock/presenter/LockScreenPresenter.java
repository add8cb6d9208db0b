package com.veldavio.aiwear.bracelet.module.sport.lock.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.sport.lock.view.LockScreenView;

/**
 * desc   : 锁屏页
 */
public class LockScreenPresenter extends BasePresenter<LockScreenView> {
}
