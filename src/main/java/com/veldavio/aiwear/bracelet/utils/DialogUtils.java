/*
 * Builds and shows BaseDialog instances from fixed layouts: button ids are wired to click
 * listeners through the builder, the dialog is shown, and then its texts are filled in. Each
 * method looks up its TextViews by id only after show(), and findViewById returns null for an id
 * the layout lacks, so setText would then throw. Listeners receive the dialog and the clicked
 * view. Apart from the centre dialog's built-in cancel button, closing the dialog is up to them.
 */
package com.veldavio.aiwear.bracelet.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.module.me.user.AgreementActivity;
import com.veldavio.aiwear.bracelet.widget.BaseDialog;

public class DialogUtils {
    /**
     * Wrap-content centred dialog that closes on back press or an outside touch. The left button
     * only dismisses. The right one runs the caller's listener, which must dismiss itself if
     * needed. The dialog is already showing when returned.
     */
    public static BaseDialog showCenterDialog(Activity activity, String title, String content, boolean showEmergencyReminder, String leftStr, String rightStr, BaseDialog.BaseOnClickListener rightListener) {
        BaseDialog dialog = new BaseDialog.Builder()
                .setLayout(R.layout.dialog_center_view)
                .layoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
                .animType(BaseDialog.AnimInType.CENTER)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .Gravity(Gravity.CENTER)
                .addOnClickListener(R.id.tv_cancel, new BaseDialog.BaseOnClickListener() {
                    @Override
                    public void onDialogClickListener(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .addOnClickListener(R.id.tv_right, rightListener)
                .create(activity);
        dialog.show();
        // Texts are set after show(), replacing whatever the layout holds with the caller's
        // strings.
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        tvMessage.setText(content);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setText(leftStr);
        TextView tv_right = dialog.findViewById(R.id.tv_right);
        tv_right.setText(rightStr);
        TextView tv_emergency_reminder = dialog.findViewById(R.id.tv_emergency_reminder);
        // GONE rather than INVISIBLE, so the hidden reminder takes no space in the layout.
        if (showEmergencyReminder) {
            tv_emergency_reminder.setVisibility(View.VISIBLE);
        } else {
            tv_emergency_reminder.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Full-width variant in which both buttons share one listener, which tells them apart by the
     * clicked view's id. Tapping tv_province opens AgreementActivity and leaves the dialog open.
     */
    public static BaseDialog showPrivacyCenterDialog(Activity activity, String title, String content, String leftStr, String rightStr, BaseDialog.BaseOnClickListener mDialogClickListener) {
        BaseDialog dialog = new BaseDialog.Builder()
                .setLayout(R.layout.dialog_privacy_view)
                .layoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
                .animType(BaseDialog.AnimInType.CENTER)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .Gravity(Gravity.CENTER)
                .addOnClickListener(R.id.tv_province, new BaseDialog.BaseOnClickListener() {
                    @Override
                    public void onDialogClickListener(BaseDialog dialog, View view) {
                        activity.startActivity(new Intent(activity, AgreementActivity.class));
                    }
                })
                .addOnClickListener(R.id.tv_cancel, mDialogClickListener)
                .addOnClickListener(R.id.tv_right, mDialogClickListener)
                .create(activity);
        dialog.show();
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        tvMessage.setText(content);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setText(leftStr);
        TextView tv_right = dialog.findViewById(R.id.tv_right);
        tv_right.setText(rightStr);
        return dialog;
    }

    /**
     * 版本更新
     */
    public static void showUpdateDialog(Activity activity, String versionName, String content, boolean isCancelable, BaseDialog.BaseOnClickListener mDialogClickListener, BaseDialog.BaseOnClickListener dialogClickListener) {
        // Cancel and confirm each get their own listener. isCancelable controls both back-press
        // and outside-touch dismissal, so false leaves only the buttons to close it. The dialog is
        // not returned, so closing depends on those listeners.
        BaseDialog dialog = new BaseDialog.Builder()
                .setLayout(R.layout.pop_tips_update)
                .layoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
                .cancelable(isCancelable)
                .canceledOnTouchOutside(isCancelable)
                .Gravity(Gravity.CENTER)
                .animType(BaseDialog.AnimInType.CENTER)
                .addOnClickListener(R.id.btn_cancel, mDialogClickListener)
                .addOnClickListener(R.id.btn_confirm, dialogClickListener)
                .create(activity);
        dialog.show();
        TextView textView = dialog.findViewById(R.id.tv_update_title);
        // String.replace removes every "v" in the version name, not only a leading one, so "v1.2"
        // becomes "1.2" before it follows the resource prefix.
        String newVersion = activity.getString(R.string.findNewVersion) + versionName.replace("v", "");
        textView.setText(newVersion);
    }
}
