/*
 * Shows the agreement screen: a back button, a title and body text that all come from fixed string
 * resources. Its presenter is created through BaseActivity, though this screen makes no presenter
 * calls.
 */
package com.veldavio.aiwear.bracelet.module.me.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.AgreementPresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.AgreementView;

/**
 * The privacy policy and user agreement.
 */
public class AgreementActivity extends BaseActivity<AgreementView, AgreementPresenter> implements AgreementView {

    /**
     * Starts the screen from any Activity with a plain explicit intent and no extras.
     */
    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public void initView() {
        // The back arrow only finishes this activity, returning to whichever screen launched it.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.agreement_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.agreement_content);
    }

    /**
     * Left empty because the content is set from resources in initView and nothing is loaded.
     */
    @Override
    public void initData() {
    }
}
