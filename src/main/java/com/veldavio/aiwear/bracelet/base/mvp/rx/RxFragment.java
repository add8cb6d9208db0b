package com.veldavio.aiwear.bracelet.base.mvp.rx;

/**
 * An androidx Fragment whose streams can be bound to its lifecycle (bindToLifecycle).
 */
public abstract class RxFragment extends com.trello.rxlifecycle3.components.support.RxFragment {
}
