/*
 * Keeps one process-wide stack of Activity objects in the companion object, so any caller can
 * register an activity and later finish one activity, every activity of a given class, or all of
 * them. getInstance must run first because it creates the stack, and every other method
 * dereferences the stack with !!, which throws NullPointerException while it is still null.
 */
package com.veldavio.aiwear.bracelet.manager

import android.app.Activity
import java.util.Stack

class ActivityManager private constructor() {
    companion object {

        @Volatile
        private var instance: ActivityManager? = null
        private var activityStack: Stack<Activity?>? = null

        /**
         * 获取activity管理类
         */
        fun getInstance(): ActivityManager {
            if (instance == null) {
                // This is double-checked locking on the @Volatile instance, so only one thread
                // creates the singleton and the stack.
                synchronized(ActivityManager::class) {
                    if (instance == null) {
                        instance = ActivityManager()
                    }
                    //初始化集合
                    if (activityStack == null) {
                        activityStack = Stack()
                    }
                }
            }
            return instance!!
        }

        /**
         * 添加一个Activity对象到集合
         */
        fun addActivity(activity: Activity) {
            activityStack!!.add(activity)
        }

        /**
         * 移除一个Activity对象
         */
        fun finishActivity(activity: Activity) {
            activity.finish()
            activityStack!!.remove(activity)
        }

        /**
         * 移除指定的Activity
         */
        fun finishActivity(clazz: Class<Activity>) {
            // iterate over a copy, finishActivity removes from the stack
            for (activity in ArrayList(activityStack!!)) {
                // This matches the exact runtime class only, so subclasses of clazz are left
                // running.
                if (activity!!.javaClass == clazz) {
                    finishActivity(activity)
                }
            }
        }

        /**
         * 移除所有的Activity对象
         */
        fun removeAllActivity() {
            for (activity in activityStack!!) {
                activity?.finish()
            }
            activityStack!!.clear()
        }
    }
}
