/*
 * Shows a full-screen three-second countdown and then opens InMotionActivity with the SportBean it
 * was started with. newInstance puts the bean into the intent, and initData reads it back and
 * starts an RxJava interval whose ticks become 3, 2, 1 on the main thread. When the sequence
 * completes, the in-motion screen is launched and this activity finishes, so it is not left on the
 * back stack.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.sport.presenter.SportCountDownPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * description: 运动倒计时界面
 */
public class SportCountDownActivity extends BaseActivity<SportCountView, SportCountDownPresenter> {

    @BindView(R.id.tvSecond)
    TextView tvSecond;
    private SportBean sportBean;
    /**
     * Sets both the number of ticks and the first digit shown; changing it changes how many digits
     * appear and how long the countdown runs.
     */
    private long countDownSecond = 3;

    /**
     * Besides returning the layout id, this removes the title bar and status bar;
     * requestWindowFeature only takes effect before content is added, so these calls must run
     * before the layout is set.
     */
    @Override
    public int getContentViewId() {
        //去掉actionbar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉statusBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_sport_count_down;
    }

    @Override
    public SportCountDownPresenter createPresenter() {
        return new SportCountDownPresenter();
    }

    public static void newInstance(
            Activity context,
            SportBean sportBean) {
        Intent intent = new Intent(context, SportCountDownActivity.class);
        // The key "SportBean" must match the one read back in initData.
        intent.putExtra("SportBean", sportBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.count_anim);
        tvSecond.setAnimation(anim);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Stays null if the extra is absent, and that null is passed on unchanged to
            // InMotionActivity.
            sportBean = intent.getParcelableExtra("SportBean");
        }
        countDown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void countDown() {
        // interval(0, 1 s) emits 0, 1 and 2 at 0 s, 1 s and 2 s, then take(3) stops it, and map
        // turns these into 3, 2, 1. take completes right after the third value, so the next screen
        // opens about two seconds after subscribing, not three.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDownSecond)
                .map(aLong -> countDownSecond - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base class's addDisposable instead of being
                        // kept in this activity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long countDown) {
                        // Locale.ENGLISH keeps plain Western digits whatever the device locale is.
                        tvSecond.setText(String.format(Locale.ENGLISH, "%d", countDown));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        InMotionActivity.newInstance(
                                SportCountDownActivity.this,
                                sportBean);
                        finish();
                    }
                });
    }

}
