/*
 * Android creates this class at app start. onCreate saves it in a static field for static helpers,
 * and registers the lifecycle callbacks that keep currentAct on the screen now in front. The
 * dialog, permission and location helpers work on that activity, so they do nothing while none is
 * resumed. Other helpers check API answers, read the version from the package manager, and hand
 * out GeneralFunctions instances.
 */
package com.general.files;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application class that Android creates from the manifest.
 */
public class MyApp extends Application {

    /**
     * The location ask returns to the current activity's onRequestPermissionsResult with this
     * code.
     */
    public static final int LOCATION_PERMISSION_REQ_CODE = 51;

    /**
     * The activity last resumed, forgotten when it is destroyed.
     */
    public static Activity currentAct;

    /**
     * Set in onCreate, so getInstance returns null before Android has created the app.
     */
    private static MyApp mMyApp;

    /**
     * Created on the first getAppLevelGeneralFunc call, then reused for the life of the app.
     */
    private GeneralFunctions appLevelGeneralFunc;

    private final ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The last resumed activity wins. A paused one stays current until another resumes or
            // it is destroyed.
            currentAct = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the tracked one, so destroying a screen
            // in the background keeps the one in front.
            if (currentAct == activity) {
                currentAct = null;
            }
        }
    };

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        // Registered in onCreate, before any activity exists, so the first screen's resume is
        // seen.
        registerActivityLifecycleCallbacks(activityCallbacks);
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(activityCallbacks);
        currentAct = null;
        super.onTerminate();
    }

    public Activity getCurrentAct() {
        return currentAct;
    }

    public GeneralFunctions getAppLevelGeneralFunc() {
        if (appLevelGeneralFunc == null) {
            appLevelGeneralFunc = new GeneralFunctions(getApplicationContext());
        }
        return appLevelGeneralFunc;
    }

    public GeneralFunctions getGeneralFun(Context mContext) {
        // A new instance on each call, bound to the given context, unlike the shared app-level
        // one.
        return new GeneralFunctions(mContext);
    }

    public void checkForOverlay(Activity mAct) {
        // Opens the overlay permission screen for this package only while drawing over other apps
        // is not allowed. No result is awaited.
        if (!Settings.canDrawOverlays(mAct)) {
            mAct.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    /**
     * True when fine location is granted. Otherwise, with beforeUpdate (location updates are about
     * to start), it is asked for on the current activity.
     */
    public boolean locationPermissionReq(boolean beforeUpdate) {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Without beforeUpdate or a current activity nothing is asked, and the answer is still
        // false.
        if (beforeUpdate && currentAct != null) {
            currentAct.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQ_CODE);
        }
        return false;
    }

    public void executeWV(WebView view, GeneralFunctions generalFunc, String javaScript) {
        // No result callback is given, so the script's return value is dropped.
        view.evaluateJavascript(javaScript, null);
    }

    public void notifySessionTimeOut() {
        // Kept in a local so that the OK button finishes this activity even if currentAct changes
        // later.
        final Activity act = currentAct;
        if (act == null) {
            return;
        }
        new AlertDialog.Builder(act)
                .setMessage("Your session has timed out.")
                .setPositiveButton("OK", (dialog, which) -> act.finishAffinity())
                .show();
    }

    public boolean validateApiResponse(String responseString) {
        if (responseString == null) {
            return false;
        }
        try {
            // Only text that parses as a JSON object is accepted: a JSON array or "Invalid
            // session" throws, and the method returns false.
            new JSONObject(responseString);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getVersionCode() {
        try {
            // An empty string when the package manager can't find this package.
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
