/*
 * Holds one shared list of activities that BaseActivity's lifecycle fills and empties and that
 * finishAllActivities walks. getInstance creates the single instance on first use.
 */
package com.app.domain.zkt.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open BaseActivity, so a screen can close all of them at once (sign-out, password
 * reset, leaving the app).
 */
public class ActivityStack {

    private static ActivityStack instance;
    /**
     * An activity added twice is stored twice; remove drops one entry per call.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Called from BaseActivity.onCreate.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Called from BaseActivity.onDestroy.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every stacked activity and empties the stack. A copy is walked because finish may
     * lead to removeActivity.
     */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            // Skips activities already finishing, so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
