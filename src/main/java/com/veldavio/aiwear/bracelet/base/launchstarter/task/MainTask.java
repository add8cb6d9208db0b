/*
 * Base for tasks pinned to the main thread: runOnMainThread always returns true.
 */
package com.veldavio.aiwear.bracelet.base.launchstarter.task;

/**
 * 需要在主线程中执行的任务
 */
public abstract class MainTask extends Task {

    /**
     * 是否在主线程中运行
     */
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
