/*
 * Binds LoginActivity's view fields to views found in a layout and sends clicks on ten of them to
 * the activity's single onViewClicked handler. The constructor looks up each view by resource id,
 * casts it to its field type, and keeps a private reference to each clickable view. unbind later
 * uses those references to detach the listeners, and it clears both the activity's fields and its
 * own. Binding needs the activity's layout to be in place first, because a lookup that finds no
 * view throws, and unbind may be called only once.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.veldavio.aiwear.bracelet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are held here rather than read back from the activity, because unbind nulls
   * the activity's fields before it detaches these listeners.
   */
  private View tvUserPolicyView;

  private View rcbCompleteCodeView;

  private View switchUsernameView;

  private View tvUserPolicyPhoneView;

  private View rcbLoginView;

  private View codeLoginView;

  private View forgetPassView;

  private View loginIconQqView;

  private View loginIconWechatView;

  private View loginIconSinaView;

  /**
   * Searches the whole window. The decor view contains the content view, so ids from the
   * activity's layout are found once setContentView has run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field, and the click method for clickable views,
   * when the id is absent from source; the quoted descriptions exist only for that message. A cast
   * fails the same way when the found view is not the field's type, for example if tv_user_policy
   * were not a TextView.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the one found instance is cast into the field, stored for
    // unbind and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSkipLogin = Utils.findRequiredViewAsType(source, R.id.tvSkipLogin, "field 'tvSkipLogin'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", ImageView.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    // Kept as a plain View, so no cast or type check is made.
    target.viewName = Utils.findRequiredView(source, R.id.viewName, "field 'viewName'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_policy, "field 'tvUserPolicy' and method 'onViewClicked'");
    target.tvUserPolicy = Utils.castView(view, R.id.tv_user_policy, "field 'tvUserPolicy'", TextView.class);
    tvUserPolicyView = view;
    // ButterKnife's debouncing listener drops a click that arrives in the same frame as one it has
    // just accepted, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one shared handler must tell the ten views apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcb_complete_code, "field 'rcbCompleteCode' and method 'onViewClicked'");
    target.rcbCompleteCode = Utils.castView(view, R.id.rcb_complete_code, "field 'rcbCompleteCode'", StateButton.class);
    rcbCompleteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_username, "field 'switchUsername' and method 'onViewClicked'");
    target.switchUsername = Utils.castView(view, R.id.switch_username, "field 'switchUsername'", TextView.class);
    switchUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCodeRoot = Utils.findRequiredViewAsType(source, R.id.ll_code_root, "field 'llCodeRoot'", LinearLayout.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.flAccount = Utils.findRequiredViewAsType(source, R.id.fl_account, "field 'flAccount'", FrameLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.ivPassWord = Utils.findRequiredViewAsType(source, R.id.iv_pass_word, "field 'ivPassWord'", ImageView.class);
    target.flUserPass = Utils.findRequiredViewAsType(source, R.id.fl_user_pass, "field 'flUserPass'", FrameLayout.class);
    target.etUserPass = Utils.findRequiredViewAsType(source, R.id.et_user_pass, "field 'etUserPass'", EditText.class);
    target.ivUserSee = Utils.findRequiredViewAsType(source, R.id.iv_user_see, "field 'ivUserSee'", ImageView.class);
    target.flUserPassSee = Utils.findRequiredViewAsType(source, R.id.fl_user_pass_see, "field 'flUserPassSee'", FrameLayout.class);
    target.checkBoxPhone = Utils.findRequiredViewAsType(source, R.id.check_box_phone, "field 'checkBoxPhone'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_policy_phone, "field 'tvUserPolicyPhone' and method 'onViewClicked'");
    target.tvUserPolicyPhone = Utils.castView(view, R.id.tv_user_policy_phone, "field 'tvUserPolicyPhone'", TextView.class);
    tvUserPolicyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcbLogin, "field 'rcbLogin' and method 'onViewClicked'");
    target.rcbLogin = Utils.castView(view, R.id.rcbLogin, "field 'rcbLogin'", StateButton.class);
    rcbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login, "field 'codeLogin' and method 'onViewClicked'");
    target.codeLogin = Utils.castView(view, R.id.code_login, "field 'codeLogin'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onViewClicked'");
    target.forgetPass = Utils.castView(view, R.id.forget_pass, "field 'forgetPass'", TextView.class);
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhoneRoot = Utils.findRequiredViewAsType(source, R.id.ll_phone_root, "field 'llPhoneRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_icon_qq, "field 'loginIconQq' and method 'onViewClicked'");
    target.loginIconQq = Utils.castView(view, R.id.login_icon_qq, "field 'loginIconQq'", ImageView.class);
    loginIconQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_icon_wechat, "field 'loginIconWechat' and method 'onViewClicked'");
    target.loginIconWechat = Utils.castView(view, R.id.login_icon_wechat, "field 'loginIconWechat'", ImageView.class);
    loginIconWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_icon_sina, "field 'loginIconSina' and method 'onViewClicked'");
    target.loginIconSina = Utils.castView(view, R.id.login_icon_sina, "field 'loginIconSina'", ImageView.class);
    loginIconSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in this order, so if one throws part-way, the fields and listeners set before it
    // stay in place.
    target.thirtyLayout = Utils.findRequiredViewAsType(source, R.id.thirty_layout, "field 'thirtyLayout'", LinearLayout.class);
  }

  /**
   * Reading and clearing target first makes a repeat call throw rather than touch views already
   * released. Afterwards every bound field in the activity is null, so any activity code that runs
   * after unbind must expect null views.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSkipLogin = null;
    target.circleImageView = null;
    target.etTelephone = null;
    target.viewName = null;
    target.checkBox = null;
    target.tvUserPolicy = null;
    target.rcbCompleteCode = null;
    target.switchUsername = null;
    target.llCodeRoot = null;
    target.ivAccount = null;
    target.flAccount = null;
    target.etAccount = null;
    target.ivPassWord = null;
    target.flUserPass = null;
    target.etUserPass = null;
    target.ivUserSee = null;
    target.flUserPassSee = null;
    target.checkBoxPhone = null;
    target.tvUserPolicyPhone = null;
    target.rcbLogin = null;
    target.codeLogin = null;
    target.forgetPass = null;
    target.llPhoneRoot = null;
    target.loginIconQq = null;
    target.loginIconWechat = null;
    target.loginIconSina = null;
    target.thirtyLayout = null;

    // Removing the listeners drops the anonymous classes, each of which captured the activity, so
    // the views no longer keep it reachable.
    tvUserPolicyView.setOnClickListener(null);
    tvUserPolicyView = null;
    rcbCompleteCodeView.setOnClickListener(null);
    rcbCompleteCodeView = null;
    switchUsernameView.setOnClickListener(null);
    switchUsernameView = null;
    tvUserPolicyPhoneView.setOnClickListener(null);
    tvUserPolicyPhoneView = null;
    rcbLoginView.setOnClickListener(null);
    rcbLoginView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    loginIconQqView.setOnClickListener(null);
    loginIconQqView = null;
    loginIconWechatView.setOnClickListener(null);
    loginIconWechatView = null;
    loginIconSinaView.setOnClickListener(null);
    loginIconSinaView = null;
  }
}
