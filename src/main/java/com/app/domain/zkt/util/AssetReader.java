/*
 * Reads an asset file into a UTF-8 string, with the buffer sized from the stream's available()
 * count. Any exception is printed and an empty string is returned.
 */
package com.app.domain.zkt.util;

import android.content.Context;
import android.os.Environment;

import com.app.domain.zkt.base.BaseApplication;

import java.io.File;
import java.io.InputStream;

public class AssetReader {
    private final static String appDataDirectory = Environment.getExternalStorageDirectory() + File.separator + BaseApplication.getInstance().getPackageName();

    public static String readAssetText(Context context, String file) {
        // Still empty when opening or reading throws, so a missing asset and an empty one return
        // the same thing.
        String text = "";
        try {
            InputStream is = context.getResources().getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            text = new String(buffer, "UTF-8");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
