package com.veldavio.aiwear.bracelet.module.task;

import com.veldavio.aiwear.bracelet.base.launchstarter.task.Task;
import com.veldavio.aiwear.bracelet.utils.AdaptScreenUtils;

/**
 * Startup task that adapts the application's screen metrics to the 1080 design width that
 * BaseActivity uses too, so screens that are not BaseActivities get the same sizes.
 */
public class InitAutoSizeTask extends Task {

    @Override
    public void run() {
        AdaptScreenUtils.adaptWidth(mContext.getResources(), 1080);
    }
}
