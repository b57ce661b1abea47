/*
 * Runs DataInfo's static and instance methods under Robolectric, and checks each one against what
 * MyApp, the dialogs, ServerTask routing, the compass sensor, the class list and the trip
 * broadcast do. Most tests start a ParentActivity first, because MyApp's lifecycle callbacks make
 * a resumed activity the current one that the dialogs and permission asks use. Dialogs are read
 * through ShadowAlertDialog.getLatestAlertDialog, and buttons are pressed through click, so their
 * listeners have run before the checks.
 */
package com.service.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.activity.ParentActivity;
import com.general.call.CommunicationCallTypeDialog;
import com.general.files.FireTripStatusMsg;
import com.general.files.GeneralFunctions;
import com.general.files.MyApp;
import com.service.server.ServerTask;
import com.utils.CommonUtilities;
import com.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataInfoTest {

    private final DataInfo dataInfo = new DataInfo();

    /**
     * setup drives the activity through create, start and resume, so MyApp records it as the
     * current activity.
     */
    private static ParentActivity startActivity() {
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }

    /**
     * An AlertDialog button delivers its click through a message posted to the main looper. Idling
     * the looper runs the listener, and whatever it starts, before the test checks the result.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStarts() {
        ParentActivity activity = startActivity();
        assertTrue(DataInfo.getAppContext() instanceof MyApp);
        assertSame(activity.getApplication(), DataInfo.getAppContext());
        assertSame(activity.getApplication(), dataInfo.getApplicationContext());
        assertEquals("com.activity", DataInfo.retrievePackage());
        assertEquals("com.activity", dataInfo.getAppPackage());
    }

    @Test
    public void serverAddresses() {
        assertEquals(CommonUtilities.SERVER, DataInfo.retrieveServer());
        assertEquals(CommonUtilities.SERVER, DataInfo.getServer());
        assertEquals(CommonUtilities.SERVER_URL, DataInfo.retrieveServerURL());
        assertEquals(CommonUtilities.SERVER_URL, DataInfo.getServerURL());
        assertEquals(CommonUtilities.SERVER_WEBSERVICE_PATH, dataInfo.getServerPath());
    }

    @Test
    public void requestRouting() {
        ServerTask.listOfTypes.add("appServiceType");
        HashMap<String, String> stringMap = new HashMap<String, String>();
        HashMap<String, Object> objectMap = new HashMap<String, Object>();

        assertEquals(CommonUtilities.SERVER, DataInfo.getServer(stringMap));
        assertEquals(CommonUtilities.SERVER_WEBSERVICE_PATH, dataInfo.getServerPath(stringMap));
        stringMap.put("type", "webServiceType");
        objectMap.put("type", "webServiceType");
        assertEquals(CommonUtilities.SERVER, DataInfo.getServer(stringMap));
        assertEquals(CommonUtilities.SERVER_WEBSERVICE_PATH, dataInfo.getServerPath(stringMap));
        assertEquals(CommonUtilities.SERVER, DataInfo.getServer(objectMap, true));
        assertEquals(CommonUtilities.SERVER_WEBSERVICE_PATH, dataInfo.getServerPath(objectMap, true));

        stringMap.put("type", "appServiceType");
        objectMap.put("type", "appServiceType");
        assertEquals(Utils.APP_SERVICE_URL, DataInfo.getServer(stringMap));
        assertEquals("", dataInfo.getServerPath(stringMap));
        assertEquals(Utils.APP_SERVICE_URL, DataInfo.getServer(objectMap, true));
        assertEquals("", dataInfo.getServerPath(objectMap, true));
    }

    @Test
    public void currentScreenUntilTheAppEnds() {
        ParentActivity activity = startActivity();
        assertSame(activity, DataInfo.getCurrentAct());
        DataInfo.callAppOnTerminate();
        assertNull(DataInfo.getCurrentAct());
    }

    @Test
    public void setMyAppFieldSetsTheCurrentScreen() {
        // Built without setup, the activity is never resumed, so only the field write can make it
        // current.
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).get();
        DataInfo.setMyAppField("currentAct", activity);
        assertSame(activity, DataInfo.getCurrentAct());
    }

    @Test
    public void generalFunctions() {
        ParentActivity activity = startActivity();
        GeneralFunctions appLevel = DataInfo.getAppLevelGeneralFunc();
        assertSame(DataInfo.getAppContext(), appLevel.mContext);
        assertSame(appLevel, DataInfo.getAppLevelGeneralFunc());
        assertSame(activity, DataInfo.getActGeneralFun(activity).mContext);
    }

    @Test
    public void overlayPermissionOpensItsSettings() {
        ParentActivity activity = startActivity();
        DataInfo.checkForOverlay(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:com.activity", intent.getDataString());
    }

    @Test
    public void locationPermissionIsAskedBeforeUpdates() {
        ParentActivity activity = startActivity();
        assertFalse(DataInfo.locationPermissionReq(true));
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void scriptRunsInWebView() {
        WebView webView = new WebView(startActivity());
        DataInfo.executeWV(webView, DataInfo.getAppLevelGeneralFunc(), "showTrip()");
        assertEquals("showTrip()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void sessionTimeOutDialogClosesTheScreens() {
        ParentActivity activity = startActivity();
        dataInfo.notifySessionTimeOut();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jsonObjectAnswerIsAccepted() {
        assertTrue(dataInfo.verifyApiResponse("{\"Action\":\"1\"}"));
    }

    @Test
    public void versionComesFromTheManifest() {
        assertEquals("1", dataInfo.getVersionCode());
        assertEquals("1.0", dataInfo.getVersionName());
    }

    @Test
    public void activityClassName() {
        assertEquals("com.activity.ParentActivity", DataInfo.getActivityClassName("ParentActivity"));
    }

    @Test
    public void appLevelBranches() {
        ParentActivity activity = startActivity();
        ShadowSettings.setCanDrawOverlays(true);
        DataInfo.checkForOverlay(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertFalse(DataInfo.locationPermissionReq(false));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(DataInfo.locationPermissionReq(true));

        assertFalse(dataInfo.verifyApiResponse("Invalid session"));
        // An unknown activity name is expected to give an empty string rather than an exception.
        assertEquals("", DataInfo.getActivityClassName("NoSuchActivity"));
    }

    @Test
    public void noLocationView() {
        ParentActivity activity = startActivity();
        DataInfo.configLocationView(true);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        DataInfo.configLocationView(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(forced.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        DataInfo.configLocationView(false);
        // closeLocationView is expected to dismiss the dialog the last call showed.
        DataInfo.closeLocationView();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void permissionView() {
        ParentActivity activity = startActivity();
        String[] permissions = {Manifest.permission.CAMERA};
        DataInfo.handlePermission(activity, permissions, "Calls need the camera.", 7, 8);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Calls need the camera.", shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        DataInfo.handlePermission(activity, permissions, "Calls need the camera.", 7, 8);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.activity", settings.intent.getDataString());
        assertEquals(8, settings.requestCode);

        DataInfo.handlePermission(activity, permissions, "Calls need the camera.", 7, 8);
        DataInfo.closePermissionView();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void permissionViewNotShownWhenGranted() {
        ParentActivity activity = startActivity();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DataInfo.handlePermission(activity, new String[]{Manifest.permission.CAMERA}, "Calls need the camera.", 7, 8);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void callsThroughTheApp() {
        DataInfo.initCommunicationManager(DataInfo.getAppLevelGeneralFunc(), "Yes");
        int code = DataInfo.retrieveCommCameraMicPerReqCode();
        assertEquals(CommunicationCallTypeDialog.COMMUNICATION_CAMERA_MIC_PERMISSIONS_REQUEST, code);
        assertTrue(DataInfo.onCommManagerPermissionResult(code,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertEquals("Calls need the camera and the microphone.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callsOffGiveTheFallbacks() {
        DataInfo.initCommunicationManager(DataInfo.getAppLevelGeneralFunc(), "No");
        assertEquals(911, DataInfo.retrieveCommCameraMicPerReqCode());
        assertFalse(DataInfo.onCommManagerPermissionResult(
                CommunicationCallTypeDialog.COMMUNICATION_CAMERA_MIC_PERMISSIONS_REQUEST,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void debugLog() {
        DataInfo.dLogger("Trip", "started");
        dataInfo.dLog("Trip", "ended");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Trip");
        assertEquals("started", logs.get(0).msg);
        assertEquals("ended", logs.get(1).msg);
    }

    @Test
    public void compassBearing() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager).addSensor(sensor);
        // This first call creates the sensor listener, after the rotation-vector sensor is added,
        // so the listener is registered with that sensor.
        dataInfo.getCurrentBearing();
        // A quarter turn to the west about the vertical axis: the rotation vector's z is sin(45 degrees).
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor,
                new float[]{0, 0, (float) Math.sin(Math.PI / 4)}).build());
        // The rotation matrix gives an azimuth of -90 degrees, which NavigationSensor turns into
        // 270.
        assertEquals(270, dataInfo.getCurrentBearing(), 0.01);
    }

    @Test
    public void generalClasses() {
        HashMap<String, String> classes = dataInfo.getAllGeneralClasses();
        assertEquals(5, classes.size());
        assertEquals("com.general.files.MyApp", classes.get("MyApp"));
        assertEquals("com.general.call.CommunicationManager", classes.get("CommunicationManager"));
    }

    @Test
    public void tripStatusMessageIsBroadcast() {
        dataInfo.fireTripMsg("Driver arrived");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(FireTripStatusMsg.ACTION_TRIP_STATUS_MSG, intent.getAction());
        assertEquals("com.activity", intent.getPackage());
        assertEquals("Driver arrived", intent.getStringExtra("message"));
    }
}
