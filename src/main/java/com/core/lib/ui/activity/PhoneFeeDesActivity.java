package com.core.lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.R;

/** Shows how the phone fee that comes with a service is charged. */
public class PhoneFeeDesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView description = new TextView(this);
        description.setText(R.string.phone_fee_des);
        setContentView(description);
    }
}
