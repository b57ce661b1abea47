/*
 * Holds the app service address that request types listed in ServerTask go to.
 */
package com.utils;

public class Utils {

    public static String APP_SERVICE_URL = "http://localhost:8080/";
}
