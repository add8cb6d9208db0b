/*
 * Declares no methods of its own, so implementers need only BaseView's contract.
 */
package com.veldavio.aiwear.bracelet.module.me.user.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

public interface HelpView extends BaseView {
}
