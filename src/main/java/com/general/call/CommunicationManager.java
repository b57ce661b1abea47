package com.general.call;

import com.general.files.GeneralFunctions;

/**
 * Calls through the app. They are on while the manager has its call-type dialog.
 */
public class CommunicationManager {

    private static CommunicationManager instance;

    /**
     * Null while calls through the app are off.
     */
    public CommunicationCallTypeDialog mCommunicationCallTypeDialog;

    /**
     * Created on first use and then reused on every call.
     */
    public static CommunicationManager getInstance() {
        if (instance == null) {
            instance = new CommunicationManager();
        }
        return instance;
    }

    /**
     * Only "Yes", in any letter case, turns calls on; null or any other value clears an earlier
     * dialog.
     */
    public void initiateService(GeneralFunctions generalFunc, String ENABLE_AUDIO_CALL) {
        if ("Yes".equalsIgnoreCase(ENABLE_AUDIO_CALL)) {
            mCommunicationCallTypeDialog = new CommunicationCallTypeDialog(generalFunc);
        } else {
            mCommunicationCallTypeDialog = null;
        }
    }
}
