/*
 * Keeps one device ID both in the app's preferences and in a file under external storage, and
 * caches it in a static field. getDeviceId reads preferences first. When they are empty, it uses
 * the file, creating it first from DeviceUtils.readDeviceId or a random UUID, then copies the
 * value into preferences. When preferences already hold an ID, that ID is written back to the
 * file. The method is synchronized, so the lookup and writes run for one caller at a time.
 */
package com.app.domain.zkt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

class DeviceIdHelper {

    private static String cachedDeviceId;
    private final static String installFilePath = Environment.getExternalStorageDirectory() + "/.INSTALLATION";

    public synchronized static String getDeviceId(Context context) {
        if (cachedDeviceId == null) {
            // Preferences return "" rather than null for an absent key, which is why emptiness is
            // tested instead of null.
            cachedDeviceId = loadDeviceIdFromPrefs(context);
            if (TextUtils.isEmpty(cachedDeviceId)) {
                File installation = getInstallationFile(context);
                try {
                    if (!installation.exists()) {
                        writeFile(installation, generateDeviceId(context));
                    }
                    // The ID is always read back from the file, so an existing file's content wins
                    // and no new ID is generated.
                    cachedDeviceId = readFile(installation);
                    saveDeviceId(context, cachedDeviceId);
                } catch (Exception e) {
                    // cachedDeviceId is "" from prefs here; it is cleared so that the next call
                    // tries again.
                    cachedDeviceId = null;
                    throw new RuntimeException(e);
                }
            } else {//update to sdcard
                File installation = getInstallationFile(context);
                try {
                    // A failed write here is only printed, and the ID from preferences is still
                    // returned and cached.
                    writeFile(installation, cachedDeviceId);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedDeviceId;
    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The length is cast to int and the whole file is read. Decoding uses the platform default
        // charset, the same one getBytes uses in writeFile.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void saveDeviceId(Context context, String id) {
        SharedPreferences sp = context.getSharedPreferences("YT_DEVICE.SP", Context.MODE_PRIVATE);
        sp.edit().putString("YT_DEVICE_SID", id).commit();
    }

    private static void writeFile(File installation, String id) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(id.getBytes());
        out.close();
    }

    private static String loadDeviceIdFromPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("YT_DEVICE.SP", Context.MODE_PRIVATE);
        return sp.getString("YT_DEVICE_SID", "");
    }

    private static File getInstallationFile(Context context) {
        String path=installFilePath+ File.separator+DeviceUtils.getIdFolderName(context);
        File file=new File(path);
        // Folders are created first because FileOutputStream in writeFile does not create missing
        // directories.
        if(!file.exists()){
            file.mkdirs();
        }
        return new File(path, "YT_DEVICE.SID");
    }

    private static String generateDeviceId(Context context) {
        String id = DeviceUtils.readDeviceId(context);
        // Falls back to a random UUID when DeviceUtils yields null or an empty string.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
    }
}
