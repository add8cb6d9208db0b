/*
 * Sets up the process once: onCreate keeps this instance for App.getInstance, then opens Hawk,
 * MMKV, the database and XLog. getRetrofitFactory builds the one server client lazily on first
 * use, and that client reads the login token from Hawk on every request, so Hawk has to be ready
 * before any call goes out.
 */
package com.veldavio.aiwear.bracelet;

import android.text.TextUtils;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.tencent.mmkv.MMKV;
import com.veldavio.aiwear.bracelet.base.BaseApplication;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.net.DataRepository;
import com.veldavio.aiwear.bracelet.net.RetrofitFactory;
import com.veldavio.aiwear.bracelet.net.ok.SafeHostnameVerifier;
import com.veldavio.aiwear.bracelet.net.ok.SafeTrustManager;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: sets up storage, logging and the server client before the first screen.
 */
public class App extends BaseApplication {

    private static App instance;

    private RetrofitFactory retrofitFactory;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the stores open, so code started from here on can already reach the app
        // through getInstance.
        instance = this;
        // Hawk without Conceal's native encryption, which the JVM host can't load.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        MMKV.initialize(this);
        // DBManager.daoSession is lateinit, so any table manager that reaches the session before
        // this line throws.
        DBManager.INSTANCE.init(this);
        XLog.init(LogLevel.ALL);
    }

    public DataRepository getRepository() {
        return DataRepository.Companion.getINSTANCE();
    }

    public synchronized RetrofitFactory getRetrofitFactory() {
        // Built once under the lock, so concurrent first callers share one client and one factory.
        if (retrofitFactory == null) {
            retrofitFactory = RetrofitFactory.Companion.getInstance(createClient());
        }
        return retrofitFactory;
    }

    /**
     * Sends the token that login keeps under "accessToken", so the server knows the account.
     */
    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .hostnameVerifier(new SafeHostnameVerifier())
                .addInterceptor(chain -> {
                    // Read on each request, so a token saved at login applies without rebuilding
                    // the client; while the stored token is empty, no header is sent.
                    String token = Hawk.get("accessToken", "");
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("accessToken", token).build();
                    }
                    return chain.proceed(request);
                });
        // If TLS setup throws, the error is logged and the client is still built, without this
        // socket factory, so OkHttp falls back to its default one.
        try {
            SafeTrustManager trustManager = new SafeTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            XLog.e("TLS setup failed: " + e);
        }
        return builder.build();
    }
}
