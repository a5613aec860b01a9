// Stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.ScreenUtils (written from the app's callers).
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
