// Stand-in for huanglib (com.lgh.huanglib): keeps the session id in SharedPreferences.
package com.lgh.huanglib.util.data;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferencesUtil {
    private static final String PREFS = "huanglib_prefs";
    private static final String KEY_SESSION_ID = "session_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored session id, or null when none is stored. */
    public static String getSessionId(Context context) {
        return prefs(context).getString(KEY_SESSION_ID, null);
    }

    /** Stores the session id; null removes it. */
    public static void setSessionId(Context context, String sessionId) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (sessionId == null) {
            editor.remove(KEY_SESSION_ID);
        } else {
            editor.putString(KEY_SESSION_ID, sessionId);
        }
        editor.apply();
    }
}
