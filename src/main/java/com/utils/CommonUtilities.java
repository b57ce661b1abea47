package com.utils;

/**
 * Server addresses, read by name through DataInfo.
 */
public class CommonUtilities {

    public static String SERVER = "http://localhost/";
    public static String SERVER_WEBSERVICE_PATH = "webservice/";
    /**
     * Built once when the class loads; changing SERVER later leaves it unchanged.
     */
    public static String SERVER_URL = SERVER + SERVER_WEBSERVICE_PATH;
}
