package com.general.files;

import java.util.HashMap;

public class GetFeatureClassList {

    private static final String[] GENERAL_CLASSES = {
            "com.general.files.MyApp",
            "com.general.files.OpenNoLocationView",
            "com.general.files.FireTripStatusMsg",
            "com.general.PermissionHandler",
            "com.general.call.CommunicationManager"
    };

    /**
     * The app's general classes that load in this build: simple name to full class name.
     */
    public static HashMap<String, String> getAllGeneralClasses() {
        HashMap<String, String> generalClasses = new HashMap<String, String>();
        // Names not present in this build are skipped, so the map can hold fewer than five
        // entries.
        for (String className : GENERAL_CLASSES) {
            try {
                // Class.forName also initializes the class. If two classes shared a simple name,
                // only the later entry would stay.
                generalClasses.put(Class.forName(className).getSimpleName(), className);
            } catch (ClassNotFoundException e) {
                // Not part of this build.
            }
        }
        return generalClasses;
    }
}
