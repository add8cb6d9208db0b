/*
 * Task whose run passes the inherited mContext to ToastUtils.init, preparing ToastUtils for use.
 */
package com.veldavio.aiwear.bracelet.module.task;

import com.veldavio.aiwear.bracelet.base.launchstarter.task.Task;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;

public class InitToastTask extends Task {

    @Override
    public void run() {
        ToastUtils.init(mContext);
    }
}
