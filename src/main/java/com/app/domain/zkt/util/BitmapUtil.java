/*
 * Renders a view into an ARGB bitmap and saves bitmaps as PNG files. captureView measures and lays
 * out the view itself before drawing, so the size comes from the view's own measurement, not from
 * a parent. saveBitmapToFile writes only when external storage reports mounted, creates the target
 * directory if needed, and reports success by whether the file exists afterwards.
 */
package com.app.domain.zkt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    public static Bitmap captureView(Context context, View v) {
        // UNSPECIFIED specs with size 0 let the view report its natural content size, which then
        // becomes both the layout bounds and the bitmap's dimensions.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // A view that measures to zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        c.save();
        return bitmap;
    }

    //判断外部存储器可用
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only gives false here.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String strFilePath, String filename) {
        File fileIcon = null;
        //判断手机设备是否有SD卡
        boolean isHasSDCard = BitmapUtil.isExternalStorageMounted();
        FileOutputStream os = null;
        if (isHasSDCard) {//有SD卡
            //保存目录
            File baseFile = new File(strFilePath);
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            // ".png" is always appended, so filename is passed without an extension.
            fileIcon = new File(strFilePath, filename + ".png");
            //将要保存图片的路径
            try {
                os = new FileOutputStream(fileIcon);
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, os))//将图片压缩为PNG
                {
                    os.flush(); //缓冲区数据刷出并写入到输出流中。
                }
            } catch (FileNotFoundException e) {
                // A failed open or write removes any partial file, so the exists() check below
                // returns false.
                fileIcon.delete();
                e.printStackTrace();
            } catch (IOException e) {
                fileIcon.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // With no mounted storage, fileIcon stays null and this returns false without touching the
        // disk.
        return fileIcon != null && fileIcon.exists();
    }
}
