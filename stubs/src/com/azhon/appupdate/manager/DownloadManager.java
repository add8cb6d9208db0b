// Stand-in for AppUpdate's DownloadManager (com.azhon:appupdate, not served): downloads the APK on a background thread into the external cache dir and reports to the configuration's listener on the main thread.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName, apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }
    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
    /**
     * The icon is ignored here; AppUpdate shows it in its download notification, which this stub
     * never posts.
     */
    public DownloadManager setSmallIcon(int smallIcon) { return this; }
    public DownloadManager setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; return this; }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    private void report(Consumer<OnDownloadListener> event) {
        main.post(() -> {
            OnDownloadListener l = configuration.getOnDownloadListener();
            if (l != null) event.accept(l);
        });
    }

    /**
     * Each call starts a plain thread, with no download service or notification as in AppUpdate,
     * and nothing checks the URL or name first.
     */
    public void download() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        String url = apkUrl;
        report(OnDownloadListener::start);
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + conn.getResponseCode());
                int max = conn.getContentLength(), done = 0, reported = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = max > 0 ? (int) (done * 100L / max) : -1;
                        if (percent != reported) {
                            reported = percent;
                            int total = max, progress = done;
                            report(l -> l.downloading(total, progress));
                        }
                    }
                }
                report(l -> l.done(apk));
            } catch (Exception e) {
                report(l -> l.error(e));
            } finally {
                if (conn != null) conn.disconnect();
            }
        }).start();
    }
}
