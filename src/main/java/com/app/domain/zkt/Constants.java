package com.app.domain.zkt;

import android.os.Environment;

import java.io.File;

/**
 * App-wide values.
 */
public class Constants {

    /**
     * City code of the latest AMap location fix; every fix overwrites it.
     */
    public static String cityCode;

    /**
     * The app's folder on external storage.
     */
    private static final String APP_DIR = Environment.getExternalStorageDirectory() + File.separator + "com.app.domain.zkt";

    /**
     * Folder of the share card image (share.png); no trailing separator.
     */
    public static final String sharePath = APP_DIR + File.separator + "share";

    /**
     * Folder of the Excel exports; no trailing separator, the file name is appended with "/".
     */
    public static final String EXPORT_PATH = APP_DIR + File.separator + "export";
}
