/*
 * Binds views from a layout into the fields of a NoticeSettingActivity and connects thirteen
 * clickable views to that activity's single onViewClicked handler, then undoes both in unbind. The
 * constructor finds each view by resource id under a root view and stores it in the activity's
 * field. For the twelve switches and the send button, it also keeps the view in a private field of
 * its own and attaches a debouncing click listener. unbind nulls the activity's fifty view fields,
 * then detaches and drops each of the thirteen listeners, so the views no longer reach the
 * activity through them. Binding needs the layout already in place, and unbind may run only once.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

/**
 * Implements ButterKnife's Unbinder: whoever creates this object keeps it and calls unbind when
 * the activity's views are going away. Its only state is the target and the views that carry
 * listeners.
 */
public class NoticeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind clears it to null,
   * which is also how unbind detects a second call.
   */
  private NoticeSettingActivity target;

  /**
   * Each view7f… field keeps one view that received a click listener, so unbind can still reach it
   * after the activity's own field is nulled. view7f090367 holds R.id.switch_call, and the other
   * twelve are assigned in the same order the constructor visits the switches and the button.
   */
  private View view7f090367;

  private View view7f090377;

  private View view7f09037b;

  private View view7f090374;

  private View view7f09036a;

  private View view7f090378;

  private View view7f090371;

  private View view7f09037c;

  private View view7f09036f;

  private View view7f090376;

  private View view7f090370;

  private View view7f090372;

  private View view7f0900a0;

  /**
   * Convenience form for binding straight to an activity: it uses the window's decor view as the
   * root, so every id is searched across the whole window, toolbar included.
   */
  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    // The decor view holds the inflated content only after setContentView, so binding earlier
    // leaves the ids unfound and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id under source in a fixed order and writes each result into target before
   * moving on. target is final because the anonymous listeners below capture it.
   */
  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view, carrying the found view from the
    // untyped lookup to the cast, the tracking field and the listener in turn.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text names the field, so a
    // missing or wrongly typed view fails with an exception that says which field was expected.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'toolbar'", Toolbar.class);
    target.ivCallIn = Utils.findRequiredViewAsType(source, R.id.iv_call_in, "field 'ivCallIn'", ImageView.class);
    target.tvCallIn = Utils.findRequiredViewAsType(source, R.id.tv_call_in, "field 'tvCallIn'", TextView.class);
    // Clickable views are looked up untyped first because the same View object serves as the typed
    // switch field, the tracking field and the listener host. The description names both the field
    // and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.switch_call, "field 'switchCall' and method 'onViewClicked'");
    // castView checks the found view against Switch and fails with the field description if the
    // layout uses another widget type for this id.
    target.switchCall = Utils.castView(view, R.id.switch_call, "field 'switchCall'", Switch.class);
    view7f090367 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click is released on the next frame. That flag is shared by all such listeners, so
    // two taps within one frame reach onViewClicked once, even on different switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // A Switch flips its checked state inside performClick before its click listener runs, so
        // onViewClicked sees the state after the tap. The clicked view is passed in so one handler
        // can tell the thirteen sources apart.
        target.onViewClicked(clickedView);
      }
    });
    // The row container, its icon and its label are plain lookups with no listener, so they need
    // no tracking field. Only the switch in each row is clickable here.
    target.layoutCallIn = Utils.findRequiredViewAsType(source, R.id.layout_call_in, "field 'layoutCallIn'", ConstraintLayout.class);
    target.ivSms = Utils.findRequiredViewAsType(source, R.id.iv_sms, "field 'ivSms'", ImageView.class);
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_sms, "field 'switchSms' and method 'onViewClicked'");
    target.switchSms = Utils.castView(view, R.id.switch_sms, "field 'switchSms'", Switch.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The same four-view pattern repeats for each row: container, icon, label, then the switch
    // with a listener. Adding a row means a new target field, a new tracking field and matching
    // lines in unbind.
    target.layoutSms = Utils.findRequiredViewAsType(source, R.id.layout_sms, "field 'layoutSms'", ConstraintLayout.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'tvWeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_we_chat, "field 'switchWeChat' and method 'onViewClicked'");
    target.switchWeChat = Utils.castView(view, R.id.switch_we_chat, "field 'switchWeChat'", Switch.class);
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.layout_we_chat, "field 'layoutWeChat'", ConstraintLayout.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_qq, "field 'switchQq' and method 'onViewClicked'");
    target.switchQq = Utils.castView(view, R.id.switch_qq, "field 'switchQq'", Switch.class);
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each tracking field is assigned only after its cast succeeds, so a failed castView throws
    // before that view gets a listener.
    target.layoutQq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'layoutQq'", ConstraintLayout.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tvFacebook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_facebook, "field 'switchFacebook' and method 'onViewClicked'");
    target.switchFacebook = Utils.castView(view, R.id.switch_facebook, "field 'switchFacebook'", Switch.class);
    view7f09036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutFacebook = Utils.findRequiredViewAsType(source, R.id.layout_facebook, "field 'layoutFacebook'", ConstraintLayout.class);
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tv_twitter, "field 'tvTwitter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_twitter, "field 'switchTwitter' and method 'onViewClicked'");
    target.switchTwitter = Utils.castView(view, R.id.switch_twitter, "field 'switchTwitter'", Switch.class);
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutTwitter = Utils.findRequiredViewAsType(source, R.id.layout_twitter, "field 'layoutTwitter'", ConstraintLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_line, "field 'switchLine' and method 'onViewClicked'");
    target.switchLine = Utils.castView(view, R.id.switch_line, "field 'switchLine'", Switch.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", ConstraintLayout.class);
    target.ivWhatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp, "field 'ivWhatsapp'", ImageView.class);
    target.tvWhatsapp = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp, "field 'tvWhatsapp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_whatsapp, "field 'switchWhatsapp' and method 'onViewClicked'");
    target.switchWhatsapp = Utils.castView(view, R.id.switch_whatsapp, "field 'switchWhatsapp'", Switch.class);
    view7f09037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutWhatsapp = Utils.findRequiredViewAsType(source, R.id.layout_whatsapp, "field 'layoutWhatsapp'", ConstraintLayout.class);
    target.ivInstagram = Utils.findRequiredViewAsType(source, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
    target.tvInstagram = Utils.findRequiredViewAsType(source, R.id.tv_instagram, "field 'tvInstagram'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_instagram, "field 'switchInstagram' and method 'onViewClicked'");
    target.switchInstagram = Utils.castView(view, R.id.switch_instagram, "field 'switchInstagram'", Switch.class);
    view7f09036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutInstagram = Utils.findRequiredViewAsType(source, R.id.layout_instagram, "field 'layoutInstagram'", ConstraintLayout.class);
    target.ivSkype = Utils.findRequiredViewAsType(source, R.id.iv_skype, "field 'ivSkype'", ImageView.class);
    target.tvSkype = Utils.findRequiredViewAsType(source, R.id.tv_skype, "field 'tvSkype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_skype, "field 'switchSkype' and method 'onViewClicked'");
    target.switchSkype = Utils.castView(view, R.id.switch_skype, "field 'switchSkype'", Switch.class);
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutSkype = Utils.findRequiredViewAsType(source, R.id.layout_skype, "field 'layoutSkype'", ConstraintLayout.class);
    target.ivKakaoTalk = Utils.findRequiredViewAsType(source, R.id.iv_kakao_talk, "field 'ivKakaoTalk'", ImageView.class);
    target.tvKakaoTalk = Utils.findRequiredViewAsType(source, R.id.tv_kakao_talk, "field 'tvKakaoTalk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_kakao_talk, "field 'switchKakaoTalk' and method 'onViewClicked'");
    target.switchKakaoTalk = Utils.castView(view, R.id.switch_kakao_talk, "field 'switchKakaoTalk'", Switch.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutKakaoTalk = Utils.findRequiredViewAsType(source, R.id.layout_kakao_talk, "field 'layoutKakaoTalk'", ConstraintLayout.class);
    target.ivLinkedIn = Utils.findRequiredViewAsType(source, R.id.iv_linked_in, "field 'ivLinkedIn'", ImageView.class);
    target.tvLinkedIn = Utils.findRequiredViewAsType(source, R.id.tv_linked_in, "field 'tvLinkedIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_linked_in, "field 'switchLinkedIn' and method 'onViewClicked'");
    target.switchLinkedIn = Utils.castView(view, R.id.switch_linked_in, "field 'switchLinkedIn'", Switch.class);
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutLinkedIn = Utils.findRequiredViewAsType(source, R.id.layout_linked_in, "field 'layoutLinkedIn'", ConstraintLayout.class);
    // The send button is the thirteenth clickable view and shares onViewClicked with the switches;
    // the handler tells them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field, so the rest of the method can still null
   * the activity's fields after this object has dropped its own reference.
   */
  @Override
  public void unbind() {
    NoticeSettingActivity target = this.target;
    // A second call finds target already null and throws here. Without this check it would fail at
    // the first setOnClickListener, since the tracking fields were nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; any later access through these fields in
    // the activity sees null.
    target.toolbar = null;
    target.ivCallIn = null;
    target.tvCallIn = null;
    target.switchCall = null;
    target.layoutCallIn = null;
    target.ivSms = null;
    target.tvSms = null;
    target.switchSms = null;
    target.layoutSms = null;
    target.ivWeChat = null;
    target.tvWeChat = null;
    target.switchWeChat = null;
    target.layoutWeChat = null;
    target.ivQq = null;
    target.tvQq = null;
    target.switchQq = null;
    target.layoutQq = null;
    target.ivFacebook = null;
    target.tvFacebook = null;
    target.switchFacebook = null;
    target.layoutFacebook = null;
    target.ivTwitter = null;
    target.tvTwitter = null;
    target.switchTwitter = null;
    target.layoutTwitter = null;
    target.ivLine = null;
    target.tvLine = null;
    target.switchLine = null;
    target.layoutLine = null;
    target.ivWhatsapp = null;
    target.tvWhatsapp = null;
    target.switchWhatsapp = null;
    target.layoutWhatsapp = null;
    target.ivInstagram = null;
    target.tvInstagram = null;
    target.switchInstagram = null;
    target.layoutInstagram = null;
    target.ivSkype = null;
    target.tvSkype = null;
    target.switchSkype = null;
    target.layoutSkype = null;
    target.ivKakaoTalk = null;
    target.tvKakaoTalk = null;
    target.switchKakaoTalk = null;
    target.layoutKakaoTalk = null;
    target.ivLinkedIn = null;
    target.tvLinkedIn = null;
    target.switchLinkedIn = null;
    target.layoutLinkedIn = null;
    // btnSend is the only Button field. Together with the toolbar and the four views of each of
    // the twelve rows, that makes fifty fields cleared here.
    target.btnSend = null;

    // Detaching matters because each anonymous listener captured target, so a view that outlives
    // this binding would otherwise keep the activity reachable. The tracking field is nulled right
    // after.
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f09037c.setOnClickListener(null);
    view7f09037c = null;
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    // The send button is detached last, matching its place in the constructor. The thirteen detach
    // pairs must stay in step with the tracking fields, because a field never assigned in the
    // constructor would make its setOnClickListener here throw.
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
