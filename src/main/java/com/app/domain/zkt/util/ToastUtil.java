/*
 * Shows toasts from any thread and keeps only the latest one on screen.
 */
package com.app.domain.zkt.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.app.domain.zkt.base.BaseApplication;

/**
 * Toast提示
 */
public class ToastUtil {

    /**
     * Holds the toast currently shown; each new message cancels it first, so messages replace one
     * another instead of queueing.
     */
    private static Toast toast;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 默认时间显示吐司
     */
    public static void show(final String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义时间显示吐司
     */
    public static void show(final String message, final int duration) {
        // Off the main thread, the toast is posted to the main looper and created there.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            showToast(message, duration);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message, duration);
                }
            });
        }
    }

    private static void showToast(String message, int duration) {
        if (null != toast) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getAppContext(), message, duration);
        toast.show();
    }
}
