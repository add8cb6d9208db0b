/*
 * Lets the user edit an alarm name and hand it back to the caller. initData fills the field from
 * the "alarmOldName" extra, a watcher shows the clear icon only while the field has text, and Save
 * finishes with the current text in "alarmNewName" under result code 4322.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmNamePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmNameView;

/***
 * 智能手环-设置-闹钟-设置-闹钟名称
 */
public class SetAlarmNameActivity extends BaseActivity<SetAlarmNameView, SetAlarmNamePresenter> implements SetAlarmNameView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etAlarmName)
    EditText etAlarmName;
    @BindView(R.id.tvAlarmName)
    TextView tvAlarmName;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after every change, including the setText in initData and the one from the clear
        // icon, so the icon always follows the text.
        etAlarmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String alarmName = intent.getStringExtra("alarmOldName");
        // A missing extra gives null, which leaves the field empty.
        etAlarmName.setText(alarmName);
    }

    private void saveData() {
        // Returned as typed, even when empty; no trimming or check is done.
        String alarmNewName = etAlarmName.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("alarmNewName", alarmNewName);
        // The caller must check for 4322 rather than RESULT_OK to read the new name.
        setResult(4322, intent);
        finish();
    }

    @OnClick({R.id.tvSave, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                saveData();
                break;
            case R.id.ivClear:
                // Empties the field; the watcher then hides the clear icon.
                etAlarmName.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public SetAlarmNamePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_alarm_name;
    }
}
