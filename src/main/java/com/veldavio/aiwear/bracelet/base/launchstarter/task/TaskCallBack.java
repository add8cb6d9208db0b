/*
 * Single-method callback that a task receives through ITask.setTaskCallBack.
 */
package com.veldavio.aiwear.bracelet.base.launchstarter.task;

public interface TaskCallBack {
    void call();
}
