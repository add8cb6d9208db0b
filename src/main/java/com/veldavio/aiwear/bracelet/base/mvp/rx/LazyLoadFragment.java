package com.veldavio.aiwear.bracelet.base.mvp.rx;

/**
 * Base of BaseFragment: an ImmersionFragment; its content is built when its view is created.
 */
public abstract class LazyLoadFragment extends ImmersionFragment {
}
