// Stand-in for huanglib (com.lgh.huanglib): lets a click through at most once per 500 ms.
package com.lgh.huanglib.util.data;

public class IsFastClick {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastAllowed;

    /** True (go ahead) when more than 500 ms have passed since the last click that was let through. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastAllowed > MIN_INTERVAL_MS) {
            lastAllowed = now;
            return true;
        }
        return false;
    }
}
