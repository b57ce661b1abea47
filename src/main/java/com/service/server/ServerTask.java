package com.service.server;

import java.util.ArrayList;

/**
 * Its list is static and shared by every caller.
 */
public class ServerTask {

    /**
     * Request types that go to the app service (Utils.APP_SERVICE_URL) instead of the web service.
     * It starts empty; the app adds its types.
     */
    public static ArrayList<String> listOfTypes = new ArrayList<String>();
}
