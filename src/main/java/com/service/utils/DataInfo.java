/*
 * Gives the rest of the app access to app-level objects by looking them up through Java reflection
 * at run time, so this code needs no direct references to them. Most methods follow one path:
 * Class.forName on a fixed class name, a static getInstance call to reach the singleton, then a
 * lookup by name and an invoke of one method or field on that instance. Each reflective step sits
 * inside a try, so a missing class, a renamed member, an access failure or an exception thrown by
 * the target is printed and turned into a fallback value (null, false, "", 0, 911 or an empty map)
 * instead of propagating. The only shared state is the package name that retrievePackage caches.
 * The server address helpers read static constants from CommonUtilities and switch to
 * Utils.APP_SERVICE_URL for request types listed in ServerTask.listOfTypes.
 */
package com.service.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.activity.ParentActivity;
import com.general.files.GeneralFunctions;
import com.service.server.ServerTask;
import com.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Reaches app-level classes (MyApp, PermissionHandler, CommunicationManager, ...) through reflection.
 */
public class DataInfo {

    /**
     * Cache for retrievePackage. A blank value means it is not yet resolved, and it stays blank
     * after a failed lookup, so the next call tries again.
     */
    static String packageName = "";

    /**
     * Calls onTerminate on the MyApp singleton directly, outside the platform's own lifecycle; any
     * failure is only logged.
     */
    public static void callAppOnTerminate() {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            // clazz.getClassLoader().getClass() yields a Class object, not a MyApp instance. It is
            // passed as the receiver below, and that works only because Method.invoke ignores the
            // receiver of a static method, so getInstance must be static for this step to succeed.
            // The same pattern recurs in the methods below.
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            // getDeclaredMethod sees only methods declared on the runtime class itself, not
            // inherited ones, so onTerminate must be declared directly on that class.
            Method onTerminate = object.getClass().getDeclaredMethod("onTerminate");
            onTerminate.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the application context of the MyApp singleton, or null if any reflective step
     * fails, so callers must check for null.
     */
    protected static Context getAppContext() {
        Context retVal = null;
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            // getMethod, unlike getDeclaredMethod, also finds public methods inherited from
            // superclasses, so the platform's getApplicationContext is found even when MyApp does
            // not declare it.
            Method getAppCont = object.getClass().getMethod("getApplicationContext");

            // The cast throws ClassCastException if the result is not a Context, and the catch
            // turns that into null.
            retVal = (Context) getAppCont.invoke(object);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return retVal;
    }

    /**
     * Forwards the activity to MyApp.checkForOverlay. Nothing is returned, so a failure shows only
     * in the printed stack trace.
     */
    public static void checkForOverlay(Activity mAct) {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method checkForOverlay = object.getClass().getDeclaredMethod("checkForOverlay",
                    Activity.class);
            checkForOverlay.invoke(object, mAct);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the OpenNoLocationView singleton to configure its view, passing isForced unchanged. The
     * boolean.class parameter type must match the primitive signature, because a lookup with
     * Boolean.class would not find it.
     */
    static public void configLocationView(boolean isForced) {
        try {
            Class<?> clazz = Class.forName("com.general.files.OpenNoLocationView");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method configView = object.getClass().getDeclaredMethod("configView",
                    boolean.class);
            configView.invoke(object, isForced);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of configLocationView; asks the same singleton to close its view.
     */
    static public void closeLocationView() {
        try {
            Class<?> clazz = Class.forName("com.general.files.OpenNoLocationView");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method closeView = object.getClass().getDeclaredMethod("closeView");
            closeView.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns MyApp.locationPermissionReq(beforeUpdate), or false on any failure. That includes a
     * null result, whose unboxing by the (boolean) cast throws inside the try, so a false does not
     * tell callers whether the call ran.
     */
    public static boolean locationPermissionReq(boolean beforeUpdate) {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method locationPermissionReq = object.getClass().getDeclaredMethod("locationPermissionReq",
                    boolean.class);

            Object returnVal = locationPermissionReq.invoke(object, beforeUpdate);
            return (boolean) returnVal;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hands generalFunc and the ENABLE_AUDIO_CALL string to CommunicationManager.initiateService.
     * The GeneralFunctions and String parameter types must match the declared signature for the
     * lookup to succeed.
     */
    public static void initCommunicationManager(GeneralFunctions generalFunc, String ENABLE_AUDIO_CALL) {
        try {
            Class<?> clazz = Class.forName("com.general.call.CommunicationManager");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method initiateService = object.getClass().getDeclaredMethod("initiateService",
                    GeneralFunctions.class, String.class);
            initiateService.invoke(object, generalFunc, ENABLE_AUDIO_CALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the request code through two field hops: the manager singleton's
     * mCommunicationCallTypeDialog object, then that object's
     * COMMUNICATION_CAMERA_MIC_PERMISSIONS_REQUEST field. If the dialog field holds null,
     * fieldInstance.getClass() throws, and the catch yields 911, the same as a missing class or
     * field.
     */
    public static int retrieveCommCameraMicPerReqCode() {
        try {
            Class<?> clazz = Class.forName("com.general.call.CommunicationManager");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            // Field.get without setAccessible succeeds only when the field is accessible from this
            // class; otherwise IllegalAccessException also leads to the fallback.
            Field dialogField = object.getClass().getDeclaredField("mCommunicationCallTypeDialog");
            Object fieldInstance = dialogField.get(object);
            Field requestCodeField = fieldInstance.getClass().getDeclaredField("COMMUNICATION_CAMERA_MIC_PERMISSIONS_REQUEST");
            Object ob = requestCodeField.get(fieldInstance);
            // The (int) cast unboxes the Integer read from the field.
            return (int) ob;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 911;
    }

    /**
     * Routes a permission result to the dialog held by CommunicationManager. It returns true
     * whenever the invocation completed, because requestCode is not inspected here. False means a
     * reflective step or the dialog's own handler threw.
     */
    public static boolean onCommManagerPermissionResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            Class<?> clazz = Class.forName("com.general.call.CommunicationManager");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Field dialogField = object.getClass().getDeclaredField("mCommunicationCallTypeDialog");
            Object fieldInstance = dialogField.get(object);
            Method onRequestPermissionsResult = fieldInstance.getClass().getDeclaredMethod("onRequestPermissionsResult",
                    int.class, String[].class, int[].class);
            onRequestPermissionsResult.invoke(fieldInstance, requestCode, permissions, grantResults);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts PermissionHandler.initiateHandle with a fixed false as its second argument.
     * requestCode and reqCode are forwarded in that order, so swapping them at a call site changes
     * which code the handler sees.
     */
    public static void handlePermission(ParentActivity parentActivity, String[] permissions, String infoNeedInto, int requestCode, int reqCode) {
        try {
            Class<?> clazz = Class.forName("com.general.PermissionHandler");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method initiateHandle = object.getClass().getDeclaredMethod("initiateHandle",
                    ParentActivity.class, boolean.class, String[].class, String.class, int.class, int.class);
            initiateHandle.invoke(object, parentActivity, false, permissions, infoNeedInto, requestCode, reqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the PermissionHandler singleton to close its view; failures are only logged.
     */
    public static void closePermissionView() {
        try {
            Class<?> clazz = Class.forName("com.general.PermissionHandler");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method closeView = object.getClass().getDeclaredMethod("closeView");
            closeView.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns MyApp's app-level GeneralFunctions, or null when any step fails or the method itself
     * returns null.
     */
    public static GeneralFunctions getAppLevelGeneralFunc() {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getAppLevelGeneralFunc = object.getClass().getDeclaredMethod("getAppLevelGeneralFunc");
            Object returnObj = getAppLevelGeneralFunc.invoke(object);
            return (GeneralFunctions) returnObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the GeneralFunctions that MyApp.getGeneralFun gives for mContext, or null on
     * failure.
     */
    public static GeneralFunctions getActGeneralFun(Context mContext) {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getGeneralFun = object.getClass().getDeclaredMethod("getGeneralFun", Context.class);
            Object returnObj = getGeneralFun.invoke(object, mContext);
            return (GeneralFunctions) returnObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the activity reported by MyApp.getCurrentAct. A lookup failure or a result that is
     * not an Activity gives null, so callers must handle null.
     */
    public static Activity getCurrentAct() {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getCurrentAct = object.getClass().getDeclaredMethod("getCurrentAct");
            Object returnObj = getCurrentAct.invoke(object);
            return (Activity) returnObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static twin of dLog. It calls the static Logger.d(tag, message), and the loader Class passed
     * as receiver is ignored.
     */
    public static void dLogger(String tag, String message) {
        try {
            Class<?> clazz = Class.forName("com.utils.Logger");
            Object loader = clazz.getClassLoader().getClass();
            Method d = clazz.getDeclaredMethod("d", String.class, String.class);

            d.invoke(loader, tag, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the WebView, the GeneralFunctions and the script text to MyApp.executeWV, which does
     * the actual execution.
     */
    public static void executeWV(WebView view, GeneralFunctions mGeneralFunctions, String javaScript) {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method executeWV = object.getClass().getDeclaredMethod("executeWV",
                    WebView.class, GeneralFunctions.class, String.class);
            executeWV.invoke(object, view, mGeneralFunctions, javaScript);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the static CommonUtilities.SERVER_URL field; passing the Class object as receiver
     * works because Field.get ignores it for a static field. Returns "" on failure, so callers
     * cannot tell a failed lookup from an empty constant.
     */
    public static String retrieveServerURL() {
        try {
            Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER_URL");
            String s = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Protected copy of retrieveServerURL, with the same lookup and the same "" fallback.
     */
    protected static String getServerURL() {
        try {
            Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER_URL");
            String s = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads CommonUtilities.SERVER the same way, with "" on failure.
     */
    public static String retrieveServer() {
        try {
            Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER");
            String s = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Protected form of retrieveServer, identical in result.
     */
    protected static String getServer() {
        try {
            Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER");
            String s = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * getName returns the same name that was passed to Class.forName, so a found class gives back
     * exactly the built string; the call thus works as an existence check. For example, package
     * a.b and className Main give a.b.Main. If retrievePackage returns "", the name becomes
     * ".Main", which Class.forName cannot find, so the result is "".
     */
    public static String getActivityClassName(String className) {
        try {
            // Resolves the class named by the app package plus className and returns its getName().
            // Any lookup failure returns "".
            return Class.forName(retrievePackage() + "." + className).getName();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Resolves the app package once and caches it in packageName. A cache that is empty or
     * whitespace only triggers the chain MyApp, then application context, then getPackageName. Any
     * exception leaves the cache as it was and falls through to return "", so a later call
     * retries.
     */
    public static String retrievePackage() {
        if(packageName.trim().equalsIgnoreCase("")){
            try {
                Class<?> clazz = Class.forName("com.general.files.MyApp");
                Object loader = clazz.getClassLoader().getClass();
                Method getInst = clazz.getDeclaredMethod("getInstance");
                Object object = getInst.invoke(loader);
                Method getAppCont = object.getClass().getMethod("getApplicationContext");
                Object obj = getAppCont.invoke(object);
                Method getPack = obj.getClass().getMethod("getPackageName");
                packageName = (String) getPack.invoke(object);
                return packageName;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }else{
            return packageName;
        }
        return "";
    }

    /**
     * Assigns obj to the field named fieldName declared on MyApp itself. Field.set ignores the
     * loader Class given as receiver only for a static field, so this works for static fields; an
     * unknown name or a type mismatch is printed and ignored.
     */
    public static void setMyAppField(String fieldName, Object obj) {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Field field = clazz.getDeclaredField(fieldName);

            field.set(loader, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns NavigationSensor's current bearing, with the (float) cast unboxing the Float result.
     * It returns 0 on any failure, which callers cannot tell apart from a real bearing of 0.
     */
    protected float getCurrentBearing() {
        try {
            Class<?> clazz = Class.forName("com.utils.NavigationSensor");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getBearing = object.getClass().getDeclaredMethod("getCurrentBearing");
            Object resultObj = getBearing.invoke(object);

            return (float) resultObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Instance counterpart of getAppContext, with the same lookup and null on failure.
     */
    protected Context getApplicationContext() {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getAppCont = object.getClass().getMethod("getApplicationContext");

            Context retVal = (Context) getAppCont.invoke(object);
            return retVal;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses the server base. A non-null type found in ServerTask.listOfTypes gets
     * Utils.APP_SERVICE_URL; any other type gets CommonUtilities.SERVER, or "" if that read fails.
     * dataMap must be non-null, because the get runs before the try. getServerPath applies the
     * same test and returns "" for listed types, so a listed type gets APP_SERVICE_URL with no
     * webservice path.
     */
    protected static String getServer(HashMap<String, String> dataMap) {
        String result = "";
        if (dataMap.get("type") != null && ServerTask.listOfTypes.contains(dataMap.get("type"))) {
            return Utils.APP_SERVICE_URL;
        }
        try {
            final Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER");

            result = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Instance variant of retrievePackage without the cache. It resolves the package on every call
     * and returns "" on failure.
     */
    protected String getAppPackage() {
        String result = "";

        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getAppCont = object.getClass().getMethod("getApplicationContext");
            Object appCont = getAppCont.invoke(object);
            Method getPackageName = appCont.getClass().getMethod("getPackageName");
            result = (String) getPackageName.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "" for types in ServerTask.listOfTypes and otherwise
     * CommonUtilities.SERVER_WEBSERVICE_PATH, also "" on failure. For example, a map without a
     * "type" key skips the first branch and reads the constant.
     */
    protected String getServerPath(HashMap<String, String> dataMap) {
        String result = "";

        if (dataMap.get("type") != null && ServerTask.listOfTypes.contains(dataMap.get("type"))) {
            return result;
        }
        try {
            Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER_WEBSERVICE_PATH");
            result = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches the map from the static GetFeatureClassList.getAllGeneralClasses. On failure it
     * returns a new empty map, so callers see null only if that method itself returns null. The
     * cast is unchecked, so a map holding other types would fail only later, when used.
     */
    protected HashMap<String, String> getAllGeneralClasses() {
        HashMap<String, String> generalClassesList = null;
        try {
            Class<?> clazz = Class.forName("com.general.files.GetFeatureClassList");
            Method getAllGeneralClasses = clazz.getDeclaredMethod("getAllGeneralClasses");
            generalClassesList = (HashMap<String, String>) getAllGeneralClasses.invoke(clazz);
        } catch (Exception e) {
            e.printStackTrace();
            generalClassesList = new HashMap<String, String>();
        }
        return generalClassesList;
    }

    /**
     * Instance form of dLogger, with the same behaviour.
     */
    protected void dLog(String tag, String message) {
        try {
            Class<?> clazz = Class.forName("com.utils.Logger");
            Object loader = clazz.getClassLoader().getClass();
            Method d = clazz.getDeclaredMethod("d", String.class, String.class);
            d.invoke(loader, tag, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new FireTripStatusMsg through its no-argument constructor on every call and passes
     * msg to its fireTripMsg; no instance is kept between calls.
     */
    protected void fireTripMsg(String msg) {
        try {
            Class<?> clazz = Class.forName("com.general.files.FireTripStatusMsg");
            final Object fireTrip = clazz.newInstance();
            Method fireMsg = clazz.getDeclaredMethod("fireTripMsg", String.class);
            fireMsg.invoke(fireTrip, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells MyApp the session timed out by invoking its notifySessionTimeOut; failures are only
     * logged.
     */
    protected void notifySessionTimeOut() {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method notifySession = object.getClass().getDeclaredMethod("notifySessionTimeOut");
            notifySession.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to MyApp.validateApiResponse, a method with a different name, and returns its
     * boolean. It returns false on any failure, which callers cannot tell from a rejected
     * response.
     */
    protected boolean verifyApiResponse(String responseString) {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method verifyApi = object.getClass().getDeclaredMethod("validateApiResponse",
                    String.class);
            Object returnObj = verifyApi.invoke(object, responseString);
            return (boolean) returnObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns MyApp.getVersionCode as a String, so the cast requires that method to return a
     * String; "" on failure.
     */
    protected String getVersionCode() {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getVersionCode = object.getClass().getDeclaredMethod("getVersionCode");
            Object obj = getVersionCode.invoke(object);
            return (String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Follows the same path as getVersionCode, for getVersionName.
     */
    protected String getVersionName() {
        try {
            Class<?> clazz = Class.forName("com.general.files.MyApp");
            Object loader = clazz.getClassLoader().getClass();
            Method getInst = clazz.getDeclaredMethod("getInstance");
            Object object = getInst.invoke(loader);
            Method getVersionName = object.getClass().getDeclaredMethod("getVersionName");
            Object obj = getVersionName.invoke(object);
            return (String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Overload of getServer for an Object-valued map, with the same branch logic. contains
     * compares with equals, so a type value not equal to any listed entry, such as a non-String,
     * falls through to CommonUtilities.SERVER.
     */
    protected static String getServer(HashMap<String, Object> dataMap, boolean isHg) {
        String result = "";
        if (dataMap.get("type") != null && ServerTask.listOfTypes.contains(dataMap.get("type"))) {
            return Utils.APP_SERVICE_URL;
        }
        try {
            final Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER");

            result = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Overload of getServerPath for an Object-valued map, with the same rules for listed types and
     * failures.
     */
    protected String getServerPath(HashMap<String, Object> dataMap, boolean isHig) {
        String result = "";

        if (dataMap.get("type") != null && ServerTask.listOfTypes.contains(dataMap.get("type"))) {
            return result;
        }
        try {
            Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER_WEBSERVICE_PATH");
            result = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads SERVER_WEBSERVICE_PATH with no type check, so listed types still get the path here; ""
     * on failure.
     */
    protected String getServerPath() {
        String result = "";

        try {
            Field field = Class.forName("com.utils.CommonUtilities").getDeclaredField("SERVER_WEBSERVICE_PATH");
            result = (String) field.get(Class.forName("com.utils.CommonUtilities"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
