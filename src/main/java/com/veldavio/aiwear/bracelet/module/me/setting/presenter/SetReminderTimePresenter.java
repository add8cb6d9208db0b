/*
 * Binds the reminder time view to BasePresenter and declares no members of its own.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetReminderTimeView;

public class SetReminderTimePresenter extends BasePresenter<SetReminderTimeView> {
}
