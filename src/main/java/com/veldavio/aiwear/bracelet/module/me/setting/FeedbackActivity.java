/*
 * Collects a feedback message, name and phone number and sends them through FeedbackPresenter.
 * initView finds the views and keeps a live remaining-characters count under the content box. On
 * submit it checks the fields in order and stops at the first failure with a toast. A valid form
 * becomes a FeedBackSaveRequest. The presenter reports back through onFeedbackRes, where an empty
 * error means success and the screen closes.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.FeedbackPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.FeedbackView;
import com.veldavio.aiwear.bracelet.net.bean.request.FeedBackSaveRequest;
import com.veldavio.aiwear.bracelet.utils.Utils;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

public class FeedbackActivity extends BaseActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Assigned in initView and read later by the text watcher and the submit listener.
     */
    private EditText etFeedBackContent,etFeedbackName,etFeedbackTel;
    private RoundCornerButton rcbSubmit;
    private TextView tvFontCount;

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        etFeedBackContent = findViewById(R.id.etFeedBackContent);
        etFeedbackName = findViewById(R.id.etFeedbackName);
        etFeedbackTel = findViewById(R.id.etFeedbackTel);
        tvFontCount = findViewById(R.id.tv_font_count);
        rcbSubmit = findViewById(R.id.rcbSubmit);
        //返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etFeedBackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 100: with 30 typed it shows 70, and with 105
                // typed it shows -5.
                tvFontCount.setText(""+(100 - s.length()));
                // Going over 100 only shows a warning; the text is not cut, and submit does not
                // check length.
                if (s.length() > 100) {
                    showToast(R.string.feedbackMaxLengthTip);
                }
            }
        });

        rcbSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: content, name, phone, phone format. Each check uses
                // the trimmed text, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(etFeedBackContent.getText().toString().trim())) {
                    showToast(R.string.feedback_input_content_empty);
                    return;
                }

                if (TextUtils.isEmpty(etFeedbackName.getText().toString().trim())) {
                    showToast(R.string.feedback_input_nickname_empty);
                    return;
                }

                if (TextUtils.isEmpty(etFeedbackTel.getText().toString().trim())) {
                    showToast(R.string.feedback_input_tel_empty);
                    return;
                }

                // The format check comes only after the phone is known to be non-empty, and it
                // calls Utils.isChinaPhoneLegal with a second argument of true.
                if (!Utils.isChinaPhoneLegal(etFeedbackTel.getText().toString().trim(),true)) {
                    showToast(R.string.tel_formate_error);
                    return;
                }

                // All three fields are read and trimmed again here; the last argument is a fixed
                // Chinese platform label.
                mPresenter.feedbackSave(new FeedBackSaveRequest(etFeedBackContent.getText().toString().trim(), etFeedbackName.getText().toString().trim().trim(),
                        etFeedbackTel.getText().toString().trim().trim() ,"安卓"));


            }
        });

    }


    @Override
    public void onFeedbackRes(String error) {
        // A null or empty error means success: the success toast is shown and the screen closes.
        // Otherwise the error text is shown as is and the form stays open.
        if (TextUtils.isEmpty(error)) {
            showToast(getString(R.string.feedbacSucceed));
            finish();
        } else {
            showToast(error);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {

    }
}
