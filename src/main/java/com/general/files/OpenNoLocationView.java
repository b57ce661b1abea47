/*
 * Shows one dialog over the current activity saying that location is off, with a button to the
 * system location settings. Each call closes the dialog already shown before it builds a new one.
 */
package com.general.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

/**
 * Tells the user, over the current activity, that location is off.
 */
public class OpenNoLocationView {

    private static OpenNoLocationView instance;

    private AlertDialog dialog;

    public static OpenNoLocationView getInstance() {
        if (instance == null) {
            instance = new OpenNoLocationView();
        }
        return instance;
    }

    public void configView(boolean isForced) {
        // Closing first means a forced dialog is replaced, not stacked, by a later one.
        closeView();
        final Activity act = MyApp.currentAct;
        // With no resumed activity there is nowhere to show it, so the old dialog is closed and
        // none is shown.
        if (act == null) {
            return;
        }
        dialog = new AlertDialog.Builder(act)
                .setMessage("Location is off. Turn it on to continue.")
                .setCancelable(!isForced)
                .setPositiveButton("Settings",
                        (d, which) -> act.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .show();
    }

    public void closeView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
