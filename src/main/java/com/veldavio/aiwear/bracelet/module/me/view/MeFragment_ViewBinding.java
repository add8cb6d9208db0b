/*
 * Connects the MeFragment layout to the fragment's fields. The constructor looks up each required
 * view under the given root, casts it and stores it in the matching fragment field. For nineteen
 * of those views it also keeps the view and attaches a click listener that forwards the tap to the
 * fragment's single onViewClicked. Every lookup is required, so a layout that lacks one of these
 * ids, or holds one with another type, makes construction throw instead of leaving a field null.
 * unbind does the reverse: it nulls every field the constructor set and detaches every listener it
 * attached, and a second call throws.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and release the bindings
 * later through unbind. An instance is one-shot: unbind clears target and refuses to run again.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is non-null from construction until the first
     * unbind, and unbind checks for that null to reject a repeat call.
     */
    private MeFragment target;

    /**
     * Each ...ClickView field keeps the exact view a listener was attached to, apart from the
     * fragment's own fields. This lets unbind remove the listener after it has already nulled the
     * fragment's reference. There is one such field per view that forwards clicks, nineteen in
     * all.
     */
    private View rlUserInfoClickView;
    private View tvNotDisturbModelClickView;
    private View tvAddDeviceClickView;
    private View tvHealthMindClickView;
    private View tvSetAlarmClickView;
    private View clTargetClickView;
    private View clUnitClickView;
    private View clTimeClickView;
    private View clElectricShockSetClickView;
    private View clTakePhotoClickView;
    private View clMessageClickView;
    private View clScreenClickView;
    private View clAboutClickView;
    private View clFeedbackClickView;
    private View clUpdateClickView;
    private View clFindBraceletClickView;
    private View clMoreSettingClickView;
    private View clAccountSafeClickView;
    private View tvLogOutClickView;

    /**
     * target is final because every anonymous listener below captures it. source is the root
     * searched for each id. A lookup throws with its description string, for example naming field
     * 'rlUserInfo' and method 'onViewClicked', when the id is missing or the view has another
     * type.
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // Reused scratch reference. For each clickable view it holds the untyped result of
        // findRequiredView, so the same view can be cast into the fragment field, saved as the
        // click view and given a listener.
        View view;
        // Views that need no click handler are found and cast in one call.
        target.robotCircleImageView = Utils.findRequiredViewAsType(source, R.id.robotCircleImageView, "field 'robotCircleImageView'", RobotCircleImageView.class);
        view = Utils.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout before assigning it. Changing the
        // element type in the layout without changing this line therefore fails here, with the
        // field name in the message.
        target.rlUserInfo = Utils.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
        rlUserInfoClickView = view;
        // DebouncingOnClickListener runs doClick only while its shared enabled flag is set, then
        // clears the flag until a task posted to the main thread sets it again. A second tap that
        // arrives before then, on this view or any other debounced view, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All nineteen listeners call the same fragment method with the tapped view, so
                // the fragment must tell the rows apart from the view passed in. Adding a
                // clickable row means adding a binding here and handling that view there.
                target.onViewClicked(clickedView);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvMineSignature = Utils.findRequiredViewAsType(source, R.id.tvMineSignature, "field 'tvMineSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvNotDisturbModel, "field 'tvNotDisturbModel' and method 'onViewClicked'");
        target.tvNotDisturbModel = Utils.castView(view, R.id.tvNotDisturbModel, "field 'tvNotDisturbModel'", TextView.class);
        tvNotDisturbModelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddDevice, "field 'tvAddDevice' and method 'onViewClicked'");
        target.tvAddDevice = Utils.castView(view, R.id.tvAddDevice, "field 'tvAddDevice'", TextView.class);
        tvAddDeviceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHealthMind, "field 'tvHealthMind' and method 'onViewClicked'");
        target.tvHealthMind = Utils.castView(view, R.id.tvHealthMind, "field 'tvHealthMind'", TextView.class);
        tvHealthMindClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSetAlarm, "field 'tvSetAlarm' and method 'onViewClicked'");
        target.tvSetAlarm = Utils.castView(view, R.id.tvSetAlarm, "field 'tvSetAlarm'", TextView.class);
        tvSetAlarmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each row's icon image is bound as a plain field. Only the row container, clTarget here,
        // receives taps.
        target.ivMyTarget = Utils.findRequiredViewAsType(source, R.id.iv_my_target, "field 'ivMyTarget'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clTarget, "field 'clTarget' and method 'onViewClicked'");
        target.clTarget = Utils.castView(view, R.id.clTarget, "field 'clTarget'", ConstraintLayout.class);
        clTargetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyUnit = Utils.findRequiredViewAsType(source, R.id.iv_my_unit, "field 'ivMyUnit'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clUnit, "field 'clUnit' and method 'onViewClicked'");
        target.clUnit = Utils.castView(view, R.id.clUnit, "field 'clUnit'", ConstraintLayout.class);
        clUnitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyTime = Utils.findRequiredViewAsType(source, R.id.iv_my_time, "field 'ivMyTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clTime, "field 'clTime' and method 'onViewClicked'");
        target.clTime = Utils.castView(view, R.id.clTime, "field 'clTime'", ConstraintLayout.class);
        clTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyPhotograph = Utils.findRequiredViewAsType(source, R.id.iv_my_photograph, "field 'ivMyPhotograph'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clElectricShockSet, "field 'clElectricShockSet' and method 'onViewClicked'");
        target.clElectricShockSet = Utils.castView(view, R.id.clElectricShockSet, "field 'clElectricShockSet'", ConstraintLayout.class);
        clElectricShockSetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.clTakePhoto, "field 'clTakePhoto' and method 'onViewClicked'");
        target.clTakePhoto = Utils.castView(view, R.id.clTakePhoto, "field 'clTakePhoto'", ConstraintLayout.class);
        clTakePhotoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyMsgPush = Utils.findRequiredViewAsType(source, R.id.iv_my_msg_push, "field 'ivMyMsgPush'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clMessage, "field 'clMessage' and method 'onViewClicked'");
        target.clMessage = Utils.castView(view, R.id.clMessage, "field 'clMessage'", ConstraintLayout.class);
        clMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyScreen = Utils.findRequiredViewAsType(source, R.id.iv_my_screen, "field 'ivMyScreen'", ImageView.class);
        // The hands-up screen switch is bound without a listener here, so its changes do not pass
        // through onViewClicked.
        target.switchHandsUpScreenOn = Utils.findRequiredViewAsType(source, R.id.switch_hands_up_screen_on, "field 'switchHandsUpScreenOn'", Switch.class);
        view = Utils.findRequiredView(source, R.id.clScreen, "field 'clScreen' and method 'onViewClicked'");
        target.clScreen = Utils.castView(view, R.id.clScreen, "field 'clScreen'", ConstraintLayout.class);
        clScreenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyAbout = Utils.findRequiredViewAsType(source, R.id.iv_my_about, "field 'ivMyAbout'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clAbout, "field 'clAbout' and method 'onViewClicked'");
        target.clAbout = Utils.castView(view, R.id.clAbout, "field 'clAbout'", ConstraintLayout.class);
        clAboutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyOpinion = Utils.findRequiredViewAsType(source, R.id.iv_my_opinion, "field 'ivMyOpinion'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clFeedback, "field 'clFeedback' and method 'onViewClicked'");
        target.clFeedback = Utils.castView(view, R.id.clFeedback, "field 'clFeedback'", ConstraintLayout.class);
        clFeedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyVersion = Utils.findRequiredViewAsType(source, R.id.iv_my_version, "field 'ivMyVersion'", ImageView.class);
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clUpdate, "field 'clUpdate' and method 'onViewClicked'");
        target.clUpdate = Utils.castView(view, R.id.clUpdate, "field 'clUpdate'", ConstraintLayout.class);
        clUpdateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.clFindBracelet, "field 'clFindBracelet' and method 'onViewClicked'");
        target.clFindBracelet = Utils.castView(view, R.id.clFindBracelet, "field 'clFindBracelet'", ConstraintLayout.class);
        clFindBraceletClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.clMoreSetting, "field 'clMoreSetting' and method 'onViewClicked'");
        target.clMoreSetting = Utils.castView(view, R.id.clMoreSetting, "field 'clMoreSetting'", ConstraintLayout.class);
        clMoreSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivAccountSafe = Utils.findRequiredViewAsType(source, R.id.iv_account_safe, "field 'ivAccountSafe'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clAccountSafe, "field 'clAccountSafe' and method 'onViewClicked'");
        target.clAccountSafe = Utils.castView(view, R.id.clAccountSafe, "field 'clAccountSafe'", ConstraintLayout.class);
        clAccountSafeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMyAlarm = Utils.findRequiredViewAsType(source, R.id.iv_my_alarm, "field 'ivMyAlarm'", ImageView.class);
        // clAlarmClock and clHealthRemind are bound as fields only. They get no listener and no
        // click-view entry, unlike tvSetAlarm and tvHealthMind above, so unbind has no listener of
        // theirs to clear.
        target.clAlarmClock = Utils.findRequiredViewAsType(source, R.id.clAlarmClock, "field 'clAlarmClock'", ConstraintLayout.class);
        target.ivHealthRemind = Utils.findRequiredViewAsType(source, R.id.iv_health_remind, "field 'ivHealthRemind'", ImageView.class);
        target.clHealthRemind = Utils.findRequiredViewAsType(source, R.id.clHealthRemind, "field 'clHealthRemind'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
        target.tvLogOut = Utils.castView(view, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
        tvLogOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so this.target can be cleared before the fields are released.
        // Any later unbind call then hits the null check.
        MeFragment target = this.target;
        // A repeat unbind is an error rather than a no-op, so callers must release the bindings
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so the fragment no longer keeps the old view tree
        // reachable. Fragment code that touches these fields after unbind gets a
        // NullPointerException.
        target.robotCircleImageView = null;
        target.rlUserInfo = null;
        target.tvNickName = null;
        target.tvMineSignature = null;
        target.tvNotDisturbModel = null;
        target.tvAddDevice = null;
        target.tvHealthMind = null;
        target.tvSetAlarm = null;
        target.ivMyTarget = null;
        target.clTarget = null;
        target.ivMyUnit = null;
        target.clUnit = null;
        target.ivMyTime = null;
        target.clTime = null;
        target.ivMyPhotograph = null;
        target.clElectricShockSet = null;
        target.clTakePhoto = null;
        target.ivMyMsgPush = null;
        target.clMessage = null;
        target.ivMyScreen = null;
        target.switchHandsUpScreenOn = null;
        target.clScreen = null;
        target.ivMyAbout = null;
        target.clAbout = null;
        target.ivMyOpinion = null;
        target.clFeedback = null;
        target.ivMyVersion = null;
        target.tvCurrentVersion = null;
        target.clUpdate = null;
        target.clFindBracelet = null;
        target.clMoreSetting = null;
        target.ivAccountSafe = null;
        target.clAccountSafe = null;
        target.ivMyAlarm = null;
        target.clAlarmClock = null;
        target.ivHealthRemind = null;
        target.clHealthRemind = null;
        target.tvLogOut = null;

        // Each listener captured the fragment, so clearing it cuts the path from the view back to
        // the fragment. The saved click view is needed because the matching fragment field was
        // already nulled above.
        rlUserInfoClickView.setOnClickListener(null);
        rlUserInfoClickView = null;
        tvNotDisturbModelClickView.setOnClickListener(null);
        tvNotDisturbModelClickView = null;
        tvAddDeviceClickView.setOnClickListener(null);
        tvAddDeviceClickView = null;
        tvHealthMindClickView.setOnClickListener(null);
        tvHealthMindClickView = null;
        tvSetAlarmClickView.setOnClickListener(null);
        tvSetAlarmClickView = null;
        clTargetClickView.setOnClickListener(null);
        clTargetClickView = null;
        clUnitClickView.setOnClickListener(null);
        clUnitClickView = null;
        clTimeClickView.setOnClickListener(null);
        clTimeClickView = null;
        clElectricShockSetClickView.setOnClickListener(null);
        clElectricShockSetClickView = null;
        clTakePhotoClickView.setOnClickListener(null);
        clTakePhotoClickView = null;
        clMessageClickView.setOnClickListener(null);
        clMessageClickView = null;
        clScreenClickView.setOnClickListener(null);
        clScreenClickView = null;
        clAboutClickView.setOnClickListener(null);
        clAboutClickView = null;
        clFeedbackClickView.setOnClickListener(null);
        clFeedbackClickView = null;
        clUpdateClickView.setOnClickListener(null);
        clUpdateClickView = null;
        clFindBraceletClickView.setOnClickListener(null);
        clFindBraceletClickView = null;
        clMoreSettingClickView.setOnClickListener(null);
        clMoreSettingClickView = null;
        clAccountSafeClickView.setOnClickListener(null);
        clAccountSafeClickView = null;
        // tvLogOut was the last listener attached in the constructor and is the last one removed.
        // Pairs are kept in the same order so that a missed entry is easy to spot.
        tvLogOutClickView.setOnClickListener(null);
        tvLogOutClickView = null;
    }
}
