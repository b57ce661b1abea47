/*
 * Reacts to the answer to its camera and microphone ask by warning the user with a toast when any
 * permission in it was refused.
 */
package com.general.call;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.general.files.GeneralFunctions;

public class CommunicationCallTypeDialog {

    /**
     * The request code of this dialog's ask for the camera and microphone permissions.
     */
    public static final int COMMUNICATION_CAMERA_MIC_PERMISSIONS_REQUEST = 52;

    private final GeneralFunctions generalFunc;

    public CommunicationCallTypeDialog(GeneralFunctions generalFunc) {
        this.generalFunc = generalFunc;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other asks are left for other handlers.
        if (requestCode != COMMUNICATION_CAMERA_MIC_PERMISSIONS_REQUEST) {
            return;
        }
        // A single refusal, such as granted then denied, is enough for one toast, and the loop
        // stops there.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(generalFunc.mContext, "Calls need the camera and the microphone.",
                        Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
