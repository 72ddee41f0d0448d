package com.valrilio.family.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valrilio.family.application.SysApplication;

/**
 * App settings in one SharedPreferences file of the application context. A missing string reads
 * as "", a missing boolean as false unless a default is given, a missing long as 0.
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "config";
    /** getObj needs the class of the stored object; it is kept under the key plus this suffix. */
    private static final String CLASS_SUFFIX = "_class";

    private static SharedPreferences getSp() {
        return SysApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }

    public static long getLong(String key) {
        return getSp().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).commit();
    }

    /**
     * Stores the object as JSON together with its class name; null removes it.
     */
    public static void saveObj(String key, Object obj) {
        if (obj == null) {
            getSp().edit().remove(key).remove(key + CLASS_SUFFIX).commit();
            return;
        }
        getSp().edit().putString(key, new Gson().toJson(obj))
                .putString(key + CLASS_SUFFIX, obj.getClass().getName()).commit();
    }

    /**
     * Returns the object saved under key, of the class it was saved with, or defValue when none
     * is stored or it cannot be read back.
     */
    public static Object getObj(String key, Object defValue) {
        SharedPreferences sp = getSp();
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return defValue;
        }
        try {
            return new Gson().fromJson(json, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }
}
