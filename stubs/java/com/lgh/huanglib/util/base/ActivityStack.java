// Stand-in for huanglib (com.lgh.huanglib): keeps the open activities so some can be closed together.
package com.lgh.huanglib.util.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(WeakReference<Activity> ref) {
        prune();
        if (ref != null && ref.get() != null) {
            stack.add(ref);
        }
    }

    /** Finishes every activity of the given class on the stack. */
    public synchronized void exitClass(Class<?> cls) {
        Iterator<WeakReference<Activity>> it = stack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass() == cls) {
                it.remove();
                activity.finish();
            }
        }
    }

    /** Finishes every activity on the stack except those of the two given classes. */
    public synchronized void exitIsNotHaveMain(Class<?> keep1, Class<?> keep2) {
        Iterator<WeakReference<Activity>> it = stack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass() != keep1 && activity.getClass() != keep2) {
                it.remove();
                activity.finish();
            }
        }
    }

    private void prune() {
        Iterator<WeakReference<Activity>> it = stack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
