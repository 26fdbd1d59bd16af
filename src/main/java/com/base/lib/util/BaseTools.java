package com.base.lib.util;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/** Holds the application context that the base library works with; the app sets it at start. */
public class BaseTools {
    private static Application application;

    public static void init(Application app) {
        application = app;
        ActivityUtils.track(app);
    }

    public static Context getContext() {
        return application;
    }

    public static void showToast(int resId) {
        Toast.makeText(application, resId, Toast.LENGTH_SHORT).show();
    }
}
