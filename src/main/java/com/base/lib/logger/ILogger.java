package com.base.lib.logger;

import android.util.Log;

/** The app's log: callers check DEBUG before they build a message. */
public class ILogger {
    public static final boolean DEBUG = true;
    private static final String TAG = "ILogger";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
