package com.activity;

import android.app.Activity;

/**
 * The base of the app's screens.
 */
public class ParentActivity extends Activity {
}
