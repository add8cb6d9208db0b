/*
 * Runs startup tasks with their dependencies respected. addTask keeps the tasks that this process
 * should run, each with a one-shot latch keyed by its class. start sends background tasks to their
 * executors and runs main-thread tasks in dependency order. Before a task runs, execute waits on
 * the latch of each class it depends on, and each finish counts down both its own latch and the
 * shared mAll, on which await waits for up to 10 seconds. init must come before createInstance,
 * and start before await.
 */
package com.veldavio.aiwear.bracelet.base.launchstarter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.elvishew.xlog.XLog;
import com.veldavio.aiwear.bracelet.base.launchstarter.task.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the startup tasks: each after the tasks it depends on, on the main thread or on its
 * executor; await() blocks until all of them have finished.
 */
public class TaskDispatcher {

    private static Context sContext;
    private static boolean sIsMainProcess;

    private final List<Task> mTasks = new ArrayList<>();
    /**
     * One latch per task class; a dependency named by a class that was never added has no entry
     * and is not waited for.
     */
    private final Map<Class<? extends Task>, CountDownLatch> mDone = new HashMap<>();
    private CountDownLatch mAll;

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        sContext = context;
        // Computed once here, so addTask can drop main-process-only tasks in other processes.
        sIsMainProcess = isMainProcess(context);
    }

    public static TaskDispatcher createInstance() {
        if (sContext == null) {
            throw new IllegalStateException("TaskDispatcher.init must be called first");
        }
        return new TaskDispatcher();
    }

    public static Context getContext() {
        return sContext;
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null && (sIsMainProcess || !task.onlyInMainProcess())) {
            mTasks.add(task);
            mDone.put(task.getClass(), new CountDownLatch(1));
        }
        return this;
    }

    public void start() {
        // Counts each added task; await stops waiting early only once every task has counted down.
        mAll = new CountDownLatch(mTasks.size());
        List<Task> mainTasks = new ArrayList<>();
        for (Task task : mTasks) {
            if (task.runOnMainThread()) {
                mainTasks.add(task);
            } else {
                task.runOn().execute(() -> {
                    Process.setThreadPriority(task.priority());
                    execute(task);
                });
            }
        }
        // Background tasks are already queued by now; main-thread tasks then run in the sorted
        // order, inline when start is called on the main thread and otherwise posted to it in that
        // same order.
        for (Task task : orderByDepends(mainTasks)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                execute(task);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> execute(task));
            }
        }
    }

    public void await() {
        try {
            if (mAll != null && !mAll.await(10, TimeUnit.SECONDS)) {
                XLog.e("startup tasks still running after 10 s");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    private void execute(Task task) {
        try {
            List<Class<? extends Task>> depends = task.dependsOn();
            if (depends != null) {
                for (Class<? extends Task> depend : depends) {
                    // A main-thread task that depends on a background task blocks the main thread
                    // here until that task counts down.
                    CountDownLatch latch = mDone.get(depend);
                    if (latch != null) {
                        latch.await();
                    }
                }
            }
            task.run();
            Runnable tail = task.getTailRunnable();
            if (tail != null) {
                tail.run();
            }
        } catch (Exception e) {
            XLog.e("startup task " + task.getClass().getSimpleName() + " failed: " + e);
        } finally {
            // Counting down in finally lets dependents and await move on even when a task throws.
            mDone.get(task.getClass()).countDown();
            mAll.countDown();
        }
    }

    private static List<Task> orderByDepends(List<Task> tasks) {
        List<Task> pending = new ArrayList<>(tasks);
        List<Task> sorted = new ArrayList<>();
        // Each round takes the first pending task whose dependencies are no longer pending: with
        // [A, B] where A depends on B, B is taken first and the result is [B, A]. If no task is
        // ready, as in a cycle, the first pending task is taken, so the loop always ends.
        while (!pending.isEmpty()) {
            Task next = pending.get(0);
            for (Task task : pending) {
                boolean ready = true;
                List<Class<? extends Task>> depends = task.dependsOn();
                if (depends != null) {
                    for (Task other : pending) {
                        if (other != task && depends.contains(other.getClass())) {
                            ready = false;
                            break;
                        }
                    }
                }
                if (ready) {
                    next = task;
                    break;
                }
            }
            pending.remove(next);
            sorted.add(next);
        }
        return sorted;
    }

    private static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service or its process list, the process counts as main, as it does when
        // this pid is not listed; a process named like "<package>:push" is not main.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
