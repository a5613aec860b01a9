/*
 * Keeps the one application object in a static field and starts CacheHelper and DBFlow in
 * onCreate, which runs before any screen opens.
 */
package com.app.domain.zkt.base;

import android.app.Application;
import android.content.Context;

import com.app.domain.zkt.util.CacheHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The application. It keeps itself as the instance the utilities reach, and starts the cache and
 * the database before any screen opens.
 */
public class BaseApplication extends Application {

    /**
     * null until onCreate runs; getAppContext called earlier throws NullPointerException.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // CacheHelper reads its SharedPreferences through this context; it must be set first.
        CacheHelper.init(this);
        // DBFlow holds the collected places (MapPoiBean).
        FlowManager.init(this);
    }
}
