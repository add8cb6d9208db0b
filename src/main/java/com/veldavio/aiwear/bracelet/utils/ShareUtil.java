package com.veldavio.aiwear.bracelet.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ShareUtil {

    /**
     * Shares text, straight to packageName/className when both are given, otherwise through the
     * system chooser titled title. An empty content shares the subject.
     */
    public void shareText(Context context, String packageName, String className, String content, String title, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content) ? subject : content);
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            intent.setComponent(new ComponentName(packageName, className));
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, title));
        }
    }
}
