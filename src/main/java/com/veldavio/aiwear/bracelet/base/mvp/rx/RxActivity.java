package com.veldavio.aiwear.bracelet.base.mvp.rx;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * An AppCompatActivity whose streams can be bound to its lifecycle (bindToLifecycle).
 */
public abstract class RxActivity extends RxAppCompatActivity {
}
