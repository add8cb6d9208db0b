/*
 * Wires this fragment into the immersion bar helper: the proxy receives each visibility, creation,
 * hiding, configuration and destruction event right after the superclass handles it. Subclasses
 * supply whatever owner methods this abstract class leaves open.
 */
package com.veldavio.aiwear.bracelet.base.mvp.rx;

import android.content.res.Configuration;
import android.os.Bundle;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

/**
 * Fragment that forwards its lifecycle events to a {@link SimpleImmersionProxy}.
 */
public abstract class ImmersionFragment extends RxFragment implements SimpleImmersionOwner {

    /**
     * Built at field initialization with this fragment as owner, so one proxy serves the fragment
     * for its whole life.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * Always true, so the immersion bar is enabled for every subclass unless it overrides this.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
