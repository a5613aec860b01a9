/*
 * Wraps android.util.Log so that it logs only while the static enabled flag is true. A null
 * message is replaced with "" because Log throws on a null message.
 */
package com.app.domain.zkt.util;

import android.util.Log;

public class LogUtil {
    private static boolean enabled = true;

    public static void error(String info) {
        if (enabled) {
            if (info == null) {
                info = "";
            }
            // error always logs under a fixed tag, and errorWithTag takes the caller's tag
            // instead.
            Log.e(" [ERROR] --- ", info);
        }
    }

    /**
     * 打印调试信息
     *
     * @param TAG  tag
     * @param info String
     */
    public static void debug(String TAG, String info) {
        if (enabled) {
            if (info == null) {
                info = "";
            }
            Log.d(TAG, info);
        }
    }

    public static void errorWithTag(String TAG, String info) {
        if (enabled) {
            if (info == null) {
                info = "";
            }
            Log.e(TAG, info);
        }
    }
}
