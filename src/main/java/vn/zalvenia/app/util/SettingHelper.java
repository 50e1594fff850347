/*
 * Reads and writes single int, string and boolean values in the app's default SharedPreferences,
 * fetched afresh from the context on each call.
 */
package vn.zalvenia.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingHelper {

    /**
     * commit writes synchronously on the calling thread, and its success result is ignored. The
     * put methods share one key space, so putting a key with a different type replaces the old
     * value.
     */
    public static void putInt(Context ctx, String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor se = sp.edit();
        se.putInt(key, value);
        se.commit();
    }

    public static void putString(Context ctx, String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor se = sp.edit();
        se.putString(key, value);
        se.commit();
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor se = sp.edit();
        se.putBoolean(key, value);
        se.commit();
    }

    /**
     * Returns defValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getInt(Context ctx, String key, int defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getInt(key, defValue);
    }

    public static String getString(Context ctx, String key, String defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString(key, defValue);
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getBoolean(key, defValue);
    }
}
