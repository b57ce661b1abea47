package com.service.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.activity.ParentActivity;
import com.general.files.MyApp;
import com.service.server.ServerTask;
import com.utils.CommonUtilities;
import com.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DataInfoTest {

    private final DataInfo dataInfo = new DataInfo();

    @Test
    public void appStarts() {
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        assertSame(activity.getApplication(), DataInfo.getAppContext());
        assertTrue(DataInfo.getAppContext() instanceof MyApp);
        assertSame(RuntimeEnvironment.getApplication(), DataInfo.getAppContext());
        assertSame(RuntimeEnvironment.getApplication(), dataInfo.getApplicationContext());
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
}
