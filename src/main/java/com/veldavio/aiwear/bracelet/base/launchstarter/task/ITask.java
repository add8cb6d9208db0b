/*
 * Declares what a launch-time task tells whatever schedules it: its thread and executor, priority,
 * the task classes it waits on, whether it is limited to the main process, and a hook for a
 * completion callback.
 */
package com.veldavio.aiwear.bracelet.base.launchstarter.task;

import java.util.List;
import java.util.concurrent.Executor;

public interface ITask {


    /**
     * The task's actual work; the other methods set where, when and after what it runs.
     */
    void run();

    /**
     * 是否在主线程中运行
     */
    boolean runOnMainThread();

    /**
     * 是否需要尽快在主线程的消息队列中执行
     */
    boolean needWait();

    /**
     * 所依赖的任务，必须要上一个任务执行完之后才能执行
     */
    List<Class<? extends Task>> dependsOn();

    /**
     * 在那个线程池中执行
     */
    Executor runOn();

    /**
     * 优先级
     */
    int priority();

    /**
     * 是否仅在主进程中执行
     */
    boolean onlyInMainProcess();

    /**
     * 是否需要被调用
     */
    boolean needCall();

    /**
     * 设置任务的调用类
     */
    void setTaskCallBack(TaskCallBack callBack);

    /**
     * 获取一个可执行的runnable
     */
    Runnable getTailRunnable();
}
