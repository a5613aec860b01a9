// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (written from the app's callers):
// the gallery is the system picker (ACTION_GET_CONTENT, image/*), and its answer is read back as
// LocalMedia with a local file path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * Kept to copy a picked content:// image to a file when the result is read.
     */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here; forResult always asks the system picker for images.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * Reads the picker's answer, the data Uri: file:// gives its path, content:// is copied to a file
     * in the cache folder. Empty when the intent holds no Uri.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return result;
        }
        String path = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? copyToCache(uri) : uri.getPath();
        if (path != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            result.add(media);
        }
        return result;
    }

    private static String copyToCache(Uri uri) {
        // Needs create to have run first in this process, because appContext is set only there;
        // the library's obtainMultipleResult reads the intent alone.
        ContentResolver resolver = appContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
