/*
 * Shows the settings menu, where each row opens a sub-screen, the footer shows the app version,
 * and logout ends the session. Row clicks reach onViewClicked through listeners attached when
 * ButterKnife binds in onCreate. Logout clears the login flags and the paired bracelet from Hawk
 * and BluetoothManager, closes all open activities and opens a login screen chosen by the device
 * language. A SettingPresenter is supplied as the presenter.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.manager.ActivityManager;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SettingPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SettingView;
import com.veldavio.bluetoothlib.core.BluetoothManager;

import java.util.Locale;

public class SettingActivity extends BaseActivity<SettingView, SettingPresenter> implements SettingView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_account_security)
  ImageView ivAccountSecurity;
  @BindView(R.id.tv_account_security)
  TextView tvAccountSecurity;
  @BindView(R.id.iv_account_security_right)
  ImageView ivAccountSecurityRight;
  @BindView(R.id.layout_account_security)
  ConstraintLayout layoutAccountSecurity;
  @BindView(R.id.iv_about_us)
  ImageView ivAboutUs;
  @BindView(R.id.tv_about_us)
  TextView tvAboutUs;
  @BindView(R.id.iv_about_us_right)
  ImageView ivAboutUsRight;
  @BindView(R.id.layout_about_us)
  ConstraintLayout layoutAboutUs;
  @BindView(R.id.iv_feedback)
  ImageView ivFeedback;
  @BindView(R.id.tv_feedback)
  TextView tvFeedback;
  @BindView(R.id.iv_feedback_right)
  ImageView ivFeedbackRight;
  @BindView(R.id.layout_feedback)
  ConstraintLayout layoutFeedback;
  @BindView(R.id.iv_check_for_updates)
  ImageView ivCheckForUpdates;
  @BindView(R.id.tv_check_for_updates)
  TextView tvCheckForUpdates;
  @BindView(R.id.iv_check_for_updates_right)
  ImageView ivCheckForUpdatesRight;
  @BindView(R.id.layout_check_for_updates)
  ConstraintLayout layoutCheckForUpdates;
  @BindView(R.id.logout)
  TextView logout;
  @BindView(R.id.layout_notice)
  ConstraintLayout clNotice;
  @BindView(R.id.tvVersion)
  TextView tvVersion;
  public static void newInstance(Activity context) {
    Intent intent = new Intent(context, SettingActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and attaches the click listeners that call onViewClicked; the
    // views are searched in the window's decor view.
    ButterKnife.bind(this);
  }

  @Override
  public SettingPresenter createPresenter() {
    return new SettingPresenter();
  }

  @Override
  public void initView() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    // The back arrow only finishes this screen.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void initData() {
    // %s%s joins the label and the literal version with nothing between them, so any space must
    // come from the string resource; Locale.ENGLISH keeps the formatting independent of the device
    // locale.
    tvVersion.setText(String.format(Locale.ENGLISH, "%s%s", getString(R.string.current_version), "1.1.1"));
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_setting;
  }


  @OnClick({R.id.layout_account_security, R.id.layout_about_us, R.id.layout_feedback,
      R.id.layout_check_for_updates, R.id.logout, R.id.layout_notice})
  public void onViewClicked(View view) {
    // Rows are told apart by view id; every branch except logout only starts another screen.
    switch (view.getId()) {
      case R.id.layout_account_security:
        AccountSecurityActivity.newInstance(this);
        break;
      case R.id.layout_about_us:
        AboutUsActivity.newInstance(this);
        break;
      case R.id.layout_feedback:
        FeedbackActivity.newInstance(this);
        break;
      case R.id.layout_notice:
        NoticeSettingActivity.newInstance(this);
        break;
      case R.id.logout:
        logout();
        break;
      default:
        break;
    }
  }

  /**
   * The steps run in this order: tokens cleared, device released, activity stack cleared, then the
   * login screen started and this screen finished.
   */
  private void logout() {
    // The flags are overwritten with false and an empty token rather than deleted, so later reads
    // with a default get these values and not the default.
    Hawk.put("HAS_TOKEN", false);
    Hawk.put("accessToken", "");
    Hawk.put("HAS_SYNC", false);
    // With an empty default, a missing address skips both the Bluetooth removal and the cache
    // deletes.
    String lastAddress = Hawk.get("DEVICE","");
    String deviceName = Hawk.get("DEVICE_NAME","");
    if(!TextUtils.isEmpty(lastAddress)){
      BluetoothManager.getInstance()
              .remove(lastAddress);

      //清除缓存
      Hawk.delete("DEVICE");
      Hawk.delete("DEVICE_NAME");
    }
    // Runs before the login screen is started, so the new screen is not among those cleared.
    ActivityManager.Companion.removeAllActivity();
    // For example, a zh_CN or zh_TW locale gives the language "zh" and opens LoginActivity, while
    // en_US opens LoginEmailCodeActivity.
    if(judgeIsChina()){
      LoginActivity.newInstance(this);
    }else{
      LoginEmailCodeActivity.newInstance(this);
    }
    finish();
  }

  private boolean judgeIsChina() {
    Configuration config = getResources().getConfiguration();
    // Only the language code is compared, so the region is ignored; TextUtils.equals also accepts
    // null.
    return TextUtils.equals("zh",config.locale.getLanguage()) ;
  }

}
