/*
 * getDeviceId returns DeviceIdHelper's answer unchanged, and getIdFolderName and readDeviceId are
 * package-private for helpers in this package. dpToPx and dp2px give the same pixel size for a dp
 * value.
 */
package com.app.domain.zkt.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device id and screen density helpers.
 */
public class DeviceUtils {

    /**
     * The id sent at login; kept by DeviceIdHelper so it stays the same across launches.
     */
    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }

    /**
     * The folder under external ".INSTALLATION" that holds this app's id file.
     */
    static String getIdFolderName(Context context) {
        return context.getPackageName();
    }

    /**
     * The system's Android id; may be null, then DeviceIdHelper makes a random one.
     */
    static String readDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
