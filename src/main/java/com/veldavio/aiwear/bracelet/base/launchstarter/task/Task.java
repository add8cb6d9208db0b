/*
 * Gives startup tasks the defaults that TaskDispatcher reads: they run at background thread
 * priority from one cached pool shared by every Task subclass, have no dependencies, run only in
 * the main process and have no tail runnable. Subclasses override only what they need and supply
 * run.
 */
package com.veldavio.aiwear.bracelet.base.launchstarter.task;

import android.content.Context;
import android.os.Process;

import com.veldavio.aiwear.bracelet.base.launchstarter.TaskDispatcher;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A startup task with the defaults of ITask: a background task in the main process, with no
 * dependencies.
 */
public abstract class Task implements ITask {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /**
     * Read when the task is constructed, so a task created before TaskDispatcher.init gets null
     * here.
     */
    protected Context mContext = TaskDispatcher.getContext();

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    @Override
    public Executor runOn() {
        return POOL;
    }

    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean needCall() {
        return false;
    }

    @Override
    public void setTaskCallBack(TaskCallBack callBack) {
    }

    @Override
    public Runnable getTailRunnable() {
        return null;
    }
}
