// Stand-in for JShare's JShareInterface (cn.jiguang.sdk:jshare, not served): a plain sign-in stand-in. getUserInfo completes on the main thread with the third-party account named by the system property aiwear.jshare.account, and is cancelled when it is unset.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.android.model.UserInfo;

public class JShareInterface {
    private static final int ACTION_USER_INFO = 8;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, PlatformConfig config) {
    }

    public static void getUserInfo(String platName, AuthListener listener) {
        String account = System.getProperty("aiwear.jshare.account");
        Platform platform = new Platform(platName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null || account.isEmpty()) listener.onCancel(platform, ACTION_USER_INFO);
            else listener.onComplete(platform, ACTION_USER_INFO, new UserInfo(account));
        });
    }
}
