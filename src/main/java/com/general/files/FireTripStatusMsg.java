package com.general.files;

import android.content.Intent;

/**
 * Hands a trip status message to the app's screens as a broadcast.
 */
public class FireTripStatusMsg {

    public static final String ACTION_TRIP_STATUS_MSG = "com.general.files.TRIP_STATUS_MSG";

    public void fireTripMsg(String msg) {
        // Needs MyApp.onCreate to have run; before it, getInstance returns null.
        MyApp app = MyApp.getInstance();
        Intent intent = new Intent(ACTION_TRIP_STATUS_MSG);
        // Only receivers in this app's package get the broadcast.
        intent.setPackage(app.getPackageName());
        intent.putExtra("message", msg);
        app.sendBroadcast(intent);
    }
}
