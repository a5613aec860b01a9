/*
 * Stores objects as Gson JSON in one private SharedPreferences file named from the package, each
 * under its key plus a data suffix, and reads them back by Class or by reflective Type. init must
 * run with a context before the first getInstance, because the singleton opens the preferences
 * from that stored context when it is built. After that first call, the same instance is returned.
 */
package com.app.domain.zkt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 缓存保存工具
 */
public class CacheHelper {
    private static CacheHelper instance;
    private SharedPreferences prefs;
    private static Context appContext;
    private final String limitSuffix = "_limit";
    private final String dataSuffix = "_data";

    private CacheHelper() {
        try {
            if (appContext == null) {
                throw new Exception("CacheHelper not init in Application");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked: the lock is taken only while no instance has been created yet.
     */
    public static CacheHelper getInstance() {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only stores the context. Calling it after the singleton exists does not reopen the
     * preferences.
     */
    public static void init(Context context) {
        appContext = context;
    }

    /**
     * 根据应用程序的包名获取保存偏好设置的的名称
     */
    private static String getPreferencesName() {
        return appContext.getPackageName() + "_preferences";
    }

    /**
     * 读取对象
     *
     * @param key   当前的key
     * @param clazz 当前对象的Class
     * @param <T>   当前泛型类型
     */
    public <T> T getByClass(String key, Class<T> clazz) {
        // A missing key reads as the empty default, and Gson returns null for empty JSON, so an
        // absent entry comes back as null.
        String json = prefs.getString(key + dataSuffix, "");
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * 读取列表或者对象
     *
     * @param key  当前的key
     * @param type 当前的类型
     */
    public <T> T getByType(String key, Type type) {
        String json = prefs.getString(key + dataSuffix, "");
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * 将数据存入文件保存
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(object);
        // commit writes synchronously, so the caller blocks until the preferences are on disk.
        editor.putString(key + dataSuffix, json).commit();
    }
}
