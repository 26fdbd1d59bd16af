package com.core.lib.ui.activity;

import android.app.Activity;

/** The VIP screen of the app; checkout closes it once the order is confirmed. */
public class VipActivity extends Activity {
}
