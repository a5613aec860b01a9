/*
 * Colours the status bar according to API level, passing every colour through withAlpha first. On
 * Lollipop and later it sets the window's status bar colour and lays content out behind the bar.
 * On KitKat it makes the bar translucent and places a coloured view of status-bar height in the
 * decor view. Below KitKat it does nothing.
 */
package com.app.domain.zkt.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static int tintColor = Color.TRANSPARENT;
    public static float tintAlpha = 0f;

    public static int withAlpha(int color, @android.support.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        // A colour with a zero alpha byte counts as fully opaque, so plain RGB works. The alpha is
        // then scaled and truncated: 0xFF336699 with alpha 0.5 gives a = 255, (int)127.5 = 0x7F,
        // result 0x7F336699.
        int a = ((color & 0xFF000000) == 0) ? 0xFF : color >>> 24;
        color = color & 0xFFFFFF;
        return ((int) (a * alpha)) << 24 | color;
    }

    public static int getStatusBarHeight(Context context) {
        // Uses the platform's status_bar_height dimension when it exists, otherwise 24dp converted
        // with the system display metrics.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
    }

    public static void setActivityStatusBar(Activity activity, int color, @android.support.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        setWindowStatusBar(activity.getWindow(), color, alpha);
    }

    public static void setViewStatusBar(ViewGroup v, int color, @android.support.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            color = withAlpha(color, alpha);
            // android.R.id.custom marks the inserted view, so repeat calls recolour it instead of
            // adding another. No view is added only when the blended colour is exactly 0; for
            // example, alpha 0 with any non-black RGB still adds one.
            View statusBarView = v.findViewById(android.R.id.custom);
            if (statusBarView == null && color != Color.TRANSPARENT) {
                statusBarView = new View(v.getContext());
                statusBarView.setId(android.R.id.custom);
                v.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(v.getContext())));
            }
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(color);
            }
        }
    }

    public static void setWindowStatusBar(Window w, int color, @android.support.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag and enabling system bar backgrounds is needed for
            // setStatusBarColor to take effect.
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(withAlpha(color, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setViewStatusBar((ViewGroup) w.getDecorView(), color, alpha);
            return;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // 内容布局延伸到状态栏下方
        int flag = w.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        w.getDecorView().setSystemUiVisibility(flag);
    }


}
