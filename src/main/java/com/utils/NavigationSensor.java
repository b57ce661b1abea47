/*
 * Keeps the latest compass bearing from the rotation-vector sensor in one shared instance. The
 * first getInstance call registers it with the app's sensor manager.
 */
package com.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.general.files.MyApp;

/**
 * Follows the device's compass bearing through the rotation-vector sensor.
 */
public class NavigationSensor implements SensorEventListener {

    private static NavigationSensor instance;

    private float currentBearing;

    /**
     * Registration happens only here, once. MyApp must already be created, and the sensor must
     * exist when the first getInstance call is made.
     */
    private NavigationSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                SensorManager.SENSOR_DELAY_UI);
    }

    public static NavigationSensor getInstance() {
        if (instance == null) {
            instance = new NavigationSensor(MyApp.getInstance());
        }
        return instance;
    }

    /**
     * The last azimuth in degrees, from 0 to 360; 0 before any reading.
     */
    public float getCurrentBearing() {
        return currentBearing;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotationMatrix = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // The azimuth is in radians from -pi to pi. For example, -pi/2 gives -90 degrees, then
        // 270, and 270 % 360 is 270. A positive 90 gives 450 % 360 = 90.
        currentBearing = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
