/*
 * Wraps one named private SharedPreferences file; the factory gives a new wrapper per call, but
 * wrappers with the same name read and write the same file.
 */
package com.android.fangkuaixyx;

import android.content.Context;

/**
 * Reads and writes one SharedPreferences file.
 */
public class PreferencesUtil {
    private final String name;

    private PreferencesUtil(String name) {
        this.name = name;
    }

    /**
     * Returns null for a key never stored.
     */
    public String getString(Context context, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public void putString(Context context, String key, String value) {
        // apply writes to disk in the background; the new value can be read through getString at
        // once.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * defValue comes back when the key has never been stored.
     */
    public boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static class PreferencesFactory {
        public static PreferencesUtil getPreferencesUtil(String name) {
            return new PreferencesUtil(name);
        }
    }
}
