/*
 * Screen where the user types an email address and moves on to the email code screen. The
 * completion button is re-checked after every text change and enabled only when the whole text
 * matches Android's email pattern. Tapping it passes the text to InputEmailCodeActivity under the
 * extra key input_email_extra. initData relies on the views that initView looks up.
 */
package com.veldavio.aiwear.bracelet.module.me.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.InputEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.BindEmailPresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.BindEmailView;

/**
 * 修改邮箱
 */
public class BindEmailActivity extends BaseActivity<BindEmailView, BindEmailPresenter> implements BindEmailView {

    private Toolbar toolbar;
    private EditText etEmail;
    private StateButton rcbComplete;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, BindEmailActivity.class));
    }

    @Override
    public BindEmailPresenter createPresenter() {
        return new BindEmailPresenter();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        etEmail = findViewById(R.id.et_email);
        rcbComplete = findViewById(R.id.rcb_complete);
    }

    @Override
    public void initData() {
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit, so typing, pasting and deleting all re-check the button state.
            @Override
            public void afterTextChanged(Editable s) {
                btnEnable();
            }
        });
        rcbComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BindEmailActivity.this, InputEmailCodeActivity.class);
                intent.putExtra("input_email_extra", etEmail.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     *是否可以激活button
     */
    private void btnEnable() {
        // matches() requires the entire text to fit the pattern, not just a substring of it.
        if (Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            rcbComplete.setEnabled(true);
        } else {
            rcbComplete.setEnabled(false);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_email;
    }
}
