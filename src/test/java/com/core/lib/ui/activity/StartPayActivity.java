package com.core.lib.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.lib.util.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * Starts the API server stand-in with -Dconfig, opens checkout for the DictPayService JSON in
 * -Dservice and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPayActivity {
    @Test
    public void start() throws Exception {
        ApiServer.start(System.getProperty("config", "{}"));
        Tools.fetchConfig();
        PayActivity activity = PayActivityTest.open(System.getProperty("service", "{}"), Integer.getInteger("vipType", 0)).get();
        print(activity.findViewById(android.R.id.content));
    }

    /** Prints each text on screen, from top to bottom. */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
    }
}
