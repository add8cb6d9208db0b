/*
 * View callback that receives the feedback submission result as a single string.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 问题反馈
 */
public interface FeedbackView extends BaseView{
    void onFeedbackRes(String str);
}
