/*
 * Lets the user edit step, sleep and weight goals through a SelectTargetFragment hosted in
 * fragment_container, and sends the edited goals to the account service. initData asks the
 * presenter for account info, and a successful reply pushes the current goals into the fragment.
 * Tapping save calls the fragment's getTargetList, then reads the goals back from Hawk under
 * target_sleep, target_step and target_weight and sends them in a ModifyAccountRequest. A
 * successful modify closes the screen, and a failed one shows the exception text.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.login.view.fragment.SelectTargetFragment;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetTargetPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetTargetView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

public class SetTargetActivity extends BaseActivity<SetTargetView, SetTargetPresenter>
    implements SetTargetView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tvSave)
  TextView tvSave;

  @Override
  public SetTargetPresenter createPresenter() {
    return new SetTargetPresenter();
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_set_target;
  }

  /**
   * Started with plain startActivity, so the caller gets no result back.
   */
  public static void newInstance(Activity activity) {
    Intent starter = new Intent(activity, SetTargetActivity.class);
    activity.startActivity(starter);
  }

  @Override
  public void initView() {
    toolbar.setNavigationOnClickListener(view -> finish());
    // The cast assumes the container holds a SelectTargetFragment; any other fragment or none
    // makes the save tap throw.
    tvSave.setOnClickListener(view -> {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
      SelectTargetFragment selectTargetFragment = (SelectTargetFragment) fragment;
      selectTargetFragment.getTargetList();
      // Absent keys fall back to 0, 0.0 and "". For example, with no stored step goal, stt is 0
      // and that 0 is sent.
      Integer sht = Hawk.get("target_sleep", 0);
      Integer stt = Hawk.get("target_step", 0);
      Double wt = Hawk.get("target_weight", 0.0);
      String h = Hawk.get("AVATAR", "");
      String lm = Hawk.get("signature", "");
      // Only goals, avatar, signature and a 0 are set. Every other request field is null. The
      // sleep goal goes in seconds, as the wizard sends it and setTargetList reads it back.
      ModifyAccountRequest accountRequest =
          new ModifyAccountRequest(null, null, null, null, sht * 60, stt, null, wt, null, h, 0, lm);
      mPresenter.modifyTarget(accountRequest);
    });
  }

  @Override
  public void initData() {
    mPresenter.getAccountInfo();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onModifyAccountInfoSuccess(BaseResult<UserBaseInfo> result) {
    finish();
  }

  @Override
  public void onModifyAccountInfoFail(Throwable exception) {
    // The toast shows the exception's toString, class name included.
    showToast(exception.toString());
  }

  @Override
  public void onAccountInfoSuccess(BaseResult<UserBaseInfo> result) {
    UserBaseInfo resultData = result.getResultData();
    // A null result leaves the fragment untouched, and the instanceof check skips the update if
    // the container holds another fragment.
    if (null != resultData) {
      double wt = resultData.getWeightAims();
      int step = resultData.getStepAims();
      // Sleep aims are passed to setTargetList as received, in the same unit the save path
      // produces with sht * 60.
      int hour = resultData.getSleepAims();
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
      if (fragment instanceof SelectTargetFragment) {
        SelectTargetFragment selectTarget = (SelectTargetFragment) fragment;
        selectTarget.setTargetList(step,hour,wt);
      }
    }
  }

  /**
   * A failed load is ignored, so the fragment keeps whatever goals it already shows.
   */
  @Override
  public void onAccountInfoFail(Throwable exception) {

  }
}
