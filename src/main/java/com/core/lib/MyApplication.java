package com.core.lib;

import android.app.Application;

import com.base.lib.util.BaseTools;
import com.core.lib.http.model.UserDetail;
import com.core.lib.util.Tools;

public class MyApplication extends Application {
    /** True while the checkout screen exists. */
    public static boolean isPaymentWidgetShowing = false;
    private static MyApplication instance;
    private UserDetail currentUser;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseTools.init(this);
        // The pay channels are arranged by the server's config; it is read off the main thread.
        new Thread(Tools::fetchConfig).start();
    }

    public UserDetail getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserDetail currentUser) {
        this.currentUser = currentUser;
    }
}
