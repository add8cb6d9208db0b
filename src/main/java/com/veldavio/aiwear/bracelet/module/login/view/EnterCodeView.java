/*
 * Declares no methods of its own, so an implementer carries only the BaseView contract.
 */
package com.veldavio.aiwear.bracelet.module.login.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface EnterCodeView extends BaseView {
}
