package com.core.lib.util;

import android.widget.Toast;

import com.base.lib.logger.ILogger;
import com.core.lib.MyApplication;
import com.core.lib.http.ApiClient;
import com.core.lib.http.model.response.ConfigResponse;

import java.io.IOException;

public class Tools {
    private static volatile ConfigResponse config;

    public static void showToast(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** The config fetched from the server, or a default one until it has arrived. */
    public static ConfigResponse getConfig() {
        return config != null ? config : new ConfigResponse();
    }

    /**
     * Reads the config from the server; the one before stays when the server gives none. One fetch
     * at a time, so a slower one never overwrites a newer answer.
     */
    public static synchronized void fetchConfig() {
        try {
            ConfigResponse response = ApiClient.get("/config", ConfigResponse.class);
            if (response != null) {
                config = response;
            }
        } catch (IOException e) {
            ILogger.e("fetchConfig " + e);
        }
    }
}
