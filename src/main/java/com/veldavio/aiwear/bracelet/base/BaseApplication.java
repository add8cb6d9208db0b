package com.veldavio.aiwear.bracelet.base;

import android.app.Application;

/**
 * The application object, kept for code that is not handed a Context.
 */
public class BaseApplication extends Application {

    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static Application getApplication() {
        return application;
    }
}
