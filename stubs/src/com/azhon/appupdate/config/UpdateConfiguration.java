// Stand-in for AppUpdate's UpdateConfiguration (com.azhon:appupdate, not served): only the members that the app calls. The stand-in shows no notification, toast or install page, so those switches have no effect.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) { return this; }
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) { return this; }
    public UpdateConfiguration setShowNotification(boolean showNotification) { return this; }
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) { return this; }
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) { return this; }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
