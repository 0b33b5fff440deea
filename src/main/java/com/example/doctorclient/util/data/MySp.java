/*
 * Stores the logged-in doctor's values: strings and boolean flags in one private preferences file,
 * reached through a shared get/put pair. The exception is the session id, which goes to
 * MySharedPreferencesUtil's own store. Login state is judged only from the token key.
 */
package com.example.doctorclient.util.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lgh.huanglib.util.data.MySharedPreferencesUtil;

/**
 * The logged-in doctor's values, kept in SharedPreferences.
 */
public class MySp {
    /**
     * File name of the preferences store; values saved under another name would no longer be
     * found.
     */
    private static final String NAME = "doctor_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // Returns null for a key never written, so callers must expect null.
        return sp(context).getString(key, null);
    }

    private static void put(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getToken(Context context) {
        return get(context, "token");
    }

    public static void setToken(Context context, String value) {
        put(context, "token", value);
    }

    /**
     * headToken, not token, is what Utilt.post sends in its token header.
     */
    public static String getHeadToken(Context context) {
        return get(context, "headToken");
    }

    public static void setHeadToken(Context context, String value) {
        put(context, "headToken", value);
    }

    /**
     * The session id goes where every request's Cookie header reads it.
     */
    public static String getSessionId(Context context) {
        // The session id is kept outside doctor_sp, so clearAllSP leaves it in place.
        return MySharedPreferencesUtil.getSessionId(context);
    }

    public static void setSessionId(Context context, String value) {
        MySharedPreferencesUtil.setSessionId(context, value);
    }

    public static String getRoogUserId(Context context) {
        return get(context, "RoogUserId");
    }

    public static void setRoogUserId(Context context, String value) {
        put(context, "RoogUserId", value);
    }

    public static String getRoogUserImg(Context context) {
        return get(context, "RoogUserImg");
    }

    public static void setRoogUserImg(Context context, String value) {
        put(context, "RoogUserImg", value);
    }

    public static String getRoogUserName(Context context) {
        return get(context, "RoogUserName");
    }

    public static void setRoogUserName(Context context, String value) {
        put(context, "RoogUserName", value);
    }

    public static boolean getMessage(Context context) {
        // Both flags read false until they are set.
        return sp(context).getBoolean("message", false);
    }

    public static void setMessage(Context context, boolean value) {
        sp(context).edit().putBoolean("message", value).apply();
    }

    public static boolean getMoneyFlag(Context context) {
        return sp(context).getBoolean("moneyFlag", false);
    }

    public static void setMoneyFlag(Context context, boolean value) {
        sp(context).edit().putBoolean("moneyFlag", value).apply();
    }

    public static boolean iSLoginLive(Context context) {
        // An empty or absent token counts as logged out; headToken is not checked.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static void clearAllSP(Context context) {
        // Removes every key in doctor_sp, flags included, in one edit.
        sp(context).edit().clear().apply();
    }
}
