package com.general.files;

import android.app.Application;

/**
 * The application class that Android creates from the manifest.
 */
public class MyApp extends Application {

    private static MyApp mMyApp;

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
    }
}
