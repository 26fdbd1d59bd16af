/*
 * Each getInstance call wraps the SharedPreferences file named "preferences" of the BaseTools
 * context, so BaseTools.init must have run first. Reads take a key, and writes go through an
 * editor.
 */
package com.base.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, kept in one SharedPreferences file. */
public class PreferencesTools {
    private final SharedPreferences preferences;

    private PreferencesTools(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferencesTools getInstance() {
        return new PreferencesTools(BaseTools.getContext().getSharedPreferences("preferences", Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        // A missing key gives null.
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once.
        preferences.edit().putString(key, value).apply();
    }
}
