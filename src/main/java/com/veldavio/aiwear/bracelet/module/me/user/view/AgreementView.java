/*
 * Adds no callbacks; implementers carry only BaseView's contract.
 */
package com.veldavio.aiwear.bracelet.module.me.user.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface AgreementView extends BaseView {
}
