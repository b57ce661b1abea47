/*
 * Shows a dialog that asks for permissions that are not yet granted, and gives two ways to grant
 * them: the system ask, or the app's details screen in the settings. The single instance keeps the
 * one open dialog, so each new request and each closeView call can dismiss it first.
 */
package com.general;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.activity.ParentActivity;

/**
 * Tells the user why the app needs permissions that are not granted yet, and asks for them.
 */
public class PermissionHandler {

    private static PermissionHandler instance;

    private AlertDialog dialog;

    public static PermissionHandler getInstance() {
        if (instance == null) {
            instance = new PermissionHandler();
        }
        return instance;
    }

    public void initiateHandle(final ParentActivity act, boolean isForced, final String[] permissions,
                               String infoNeedInto, final int requestCode, final int reqCode) {
        // A second call replaces the dialog shown by the first, so at most one stays open.
        closeView();
        boolean allGranted = true;
        for (String permission : permissions) {
            // One missing permission is enough for the dialog to show. When all are granted,
            // nothing is shown and nothing is asked.
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return;
        }
        // When forced, back and outside taps can't close it. Allow sends the result to the
        // activity's onRequestPermissionsResult with requestCode. Settings sends the result to
        // onActivityResult with reqCode.
        dialog = new AlertDialog.Builder(act)
                .setMessage(infoNeedInto)
                .setCancelable(!isForced)
                .setPositiveButton("Allow", (d, which) -> act.requestPermissions(permissions, requestCode))
                .setNegativeButton("Settings", (d, which) -> act.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + act.getPackageName())), reqCode))
                .show();
    }

    public void closeView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
