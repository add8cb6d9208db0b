package com.veldavio.aiwear.bracelet.module.me.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 身体检查
 */
public interface MyPhysicalExaminationView extends BaseView {

}
