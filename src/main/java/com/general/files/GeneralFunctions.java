package com.general.files;

import android.content.Context;

public class GeneralFunctions {

    /**
     * The context this instance works on, read by the app's other classes.
     */
    public Context mContext;

    /**
     * The context can be an activity or the application; it is kept as given.
     */
    public GeneralFunctions(Context mContext) {
        this.mContext = mContext;
    }
}
