/*
 * Shows the signed-in account and offers password change and logout. initData chooses between
 * phone and email display by testing whether the locale's language is Chinese, then reads the
 * stored value from Hawk. The same locale test later decides which login screen logout opens.
 * Logout clears the stored token and sync flag, releases any saved bracelet from BluetoothManager,
 * closes tracked activities through ActivityManager and then starts the login flow. The annotated
 * view fields are filled by ButterKnife.bind in onCreate, after super.onCreate returns.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.manager.ActivityManager;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.AccountSecurityPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.AccountSecurityView;
import com.veldavio.aiwear.bracelet.module.me.user.ChangePassActivity;
import com.veldavio.aiwear.bracelet.utils.Utils;
import com.veldavio.bluetoothlib.core.BluetoothManager;

public class AccountSecurityActivity extends BaseActivity<AccountSecurityView, AccountSecurityPresenter> implements AccountSecurityView {

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, AccountSecurityActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Locale decides the account type: a "zh" language shows the phone label and number, and
        // any other language shows the email label and address.
        if (judgeIsChina()) {
            tvAccountKey.setText(R.string.phoneAccount);
            // Hawk returns the empty default when no phone is stored; then tvAccount is left with
            // the text it already had.
            String phone = Hawk.get("PHONE","");
            if (!TextUtils.isEmpty(phone)) {
                // The number is passed through Utils.hindPhoneMiddle before it is displayed.
                tvAccount.setText(Utils.hindPhoneMiddle(phone));
            }
        } else {
            tvAccountKey.setText(R.string.emailAccount);
            String email = Hawk.get("EMAIL","");
            if (!TextUtils.isEmpty(email)) {
                tvAccount.setText(email);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view in place, so it runs after super.onCreate; the @BindView
        // fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_security;
    }

    @OnClick({R.id.rlAccount, R.id.rlChangePassword, R.id.tvLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlChangePassword:
                ChangePassActivity.newInstance(this);
                break;
            case R.id.tvLogout:
                logout();
                break;
        }
    }

    /**
     * Fields are package-private so that AccountSecurityActivity_ViewBinding in the same package
     * can assign and clear them.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvAccountKey)
    TextView tvAccountKey;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.iv_account_security)
    ImageView ivAccountSecurity;
    @BindView(R.id.rlAccount)
    RelativeLayout rlAccount;
    @BindView(R.id.iv_check_for_updates)
    ImageView ivCheckForUpdates;
    @BindView(R.id.rlChangePassword)
    RelativeLayout rlModifyPassword;

    /**
     * 1.退出手表
     * 2.清缓存
     * 3.跳转登录页面
     */
    private void logout() {
        // Clears the login state kept in Hawk: the token flag is set false, the access token
        // emptied and the sync flag reset.
        Hawk.put("HAS_TOKEN", false);
        Hawk.put("accessToken", "");
        Hawk.put("HAS_SYNC", false);
        // The saved device key, with an empty default, decides whether there is a bracelet to
        // release.
        String device = Hawk.get("DEVICE","");
        String deviceName = Hawk.get("DEVICE_NAME","");
        // Only when a device is saved is it removed from BluetoothManager and are both device keys
        // deleted, so no stale pairing remains in storage.
        if (!TextUtils.isEmpty(device)) {
            BluetoothManager.getInstance().remove(device);
            Hawk.delete("DEVICE");
            Hawk.delete("DEVICE_NAME");
        }
        // All tracked activities are closed before login starts, so back navigation cannot return
        // into signed-in screens.
        ActivityManager.Companion.removeAllActivity();
        // Same locale split as initData: a Chinese locale opens LoginActivity, and every other
        // locale opens LoginEmailCodeActivity.
        if (judgeIsChina()) {
            LoginActivity.newInstance(AccountSecurityActivity.this);
        } else {
            LoginEmailCodeActivity.newInstance(this);
        }
        finish();

    }

    /**
     * True only when the configuration locale's language code is exactly "zh"; the region is
     * ignored, so zh-CN and zh-TW both count, while en-US gives false.
     */
    private boolean judgeIsChina() {
        String string = getResources().getConfiguration().locale.getLanguage();
        return TextUtils.equals("zh", string);
    }
}
