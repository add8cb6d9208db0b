/*
 * Feeds each lifecycle callback into a BehaviorSubject that bindToLifecycle hands to RxLifecycle,
 * so a bound stream ends at the opposite event; for example, one bound after onResume ends at
 * onPause. Streams given to addDisposable are all disposed together in onDestroy.
 */
package com.veldavio.aiwear.bracelet.base.mvp.rx;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * An AppCompatActivity whose streams can be bound to its lifecycle (bindToLifecycle ends them at
 * the matching event), or handed to addDisposable to end with it.
 */
public abstract class RxActivity extends AppCompatActivity {

    /**
     * A BehaviorSubject replays its latest event, so a stream bound late still starts from the
     * current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycle);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Teardown events are sent before the super call, so bound streams end while the activity
        // is still intact.
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        // clear disposes every added stream and leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }
}
