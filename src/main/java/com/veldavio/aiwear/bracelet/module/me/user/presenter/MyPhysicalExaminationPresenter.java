/*
 * Presenter for the physical examination screen that adds nothing beyond BasePresenter's view
 * binding.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.view.MyPhysicalExaminationView;

public class MyPhysicalExaminationPresenter extends BasePresenter<MyPhysicalExaminationView> {
}
