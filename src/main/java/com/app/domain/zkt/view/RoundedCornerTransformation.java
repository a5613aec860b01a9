/*
 * Glide transformation that centre-crops the source bitmap to the output's aspect ratio, keeping
 * the source's own resolution, then paints the crop through a bitmap shader as a rounded
 * rectangle. transform works out the crop size, rescales the radius to it, fills a pooled or new
 * ARGB_8888 bitmap, and then refills the corners that should stay square. The four corner flags
 * default to false, so every corner is drawn square until setRoundedCorners is called. equals,
 * hashCode and updateDiskCacheKey all read the radius and the flags, so set them before the
 * instance is given to a request.
 */
package com.app.domain.zkt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornerTransformation implements Transformation<Bitmap> {
    /**
     * CHARSET is the charset that Glide's Key interface defines for key bytes. Build.ID is the
     * same for every instance, so it adds a fixed prefix to each cache key.
     */
    private final byte[] idBytes = Build.ID.getBytes(CHARSET);
    /**
     * Taken from the Glide singleton. It supplies the output bitmap and receives it back through
     * BitmapResource.obtain.
     */
    private BitmapPool bitmapPool;
    private float radius;

    private boolean roundTopLeft, roundTopRight, roundBottomLeft, roundBottomRight;

    public RoundedCornerTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public BitmapResource transform(@NonNull Context pContext, @NonNull Resource<Bitmap> pResource, int pOutWidth, int pOutHeight) {
        Bitmap source = pResource.get();

        int width, height;
        // The crop keeps the full source width and derives the height from the output ratio,
        // pinning the height instead when that is taller than the source. For a 1000x300 source
        // and a 200x100 output, the height 1000*0.5=500 exceeds 300, so the crop becomes 600x300.
        if (pOutWidth > pOutHeight) { //w>h
            float scale = pOutHeight / (float) pOutWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * scale);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (pOutWidth / (float) pOutHeight));
            }
        } else if (pOutWidth < pOutHeight) {
            // Mirrors the landscape case: it keeps the full source height and derives the width
            // from the ratio, falling back to the full width when the ratio asks for more width
            // than the source has.
            float scale = pOutWidth / (float) pOutHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * scale);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (pOutHeight / (float) pOutWidth));
            }
        } else {
            // Square output takes a square whose side is the shorter side of the source.
            height = width = Math.min(source.getWidth(), source.getHeight());
        }

        // Rescales the radius into crop pixels. With a crop height of 500 and an output height of
        // 100, a radius of 8 becomes 40. The field keeps the radius as given.
        float radius = this.radius * (height / (float) pOutHeight);

        // The pool may return null, in which case a fresh bitmap of the crop size is allocated.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // These offsets centre the crop. A 1000x800 source with a 1000x500 crop gives dx 0 and dy
        // 150, so the shader shifts up 150 pixels and source row 150 lands at the top of the
        // output.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rounded rectangle covers the whole output, so all four corners are rounded first.
        final RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Each corner whose flag is false gets a radius-sized square painted with the same shader.
        // The square covers the rounded gap with source pixels, so that corner comes out square.
        if (!roundTopLeft) canvas.drawRect(0, 0, radius, radius, paint);
        if (!roundTopRight) canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        if (!roundBottomLeft)
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (!roundBottomRight)
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);

        // The output bitmap returns to bitmapPool when Glide recycles this resource.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * The key holds Build.ID, the radius truncated to int and the four corner flags, and equals and
     * hashCode likewise compare the radius and the flags.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest pMessageDigest) {
        pMessageDigest.update(idBytes);
        // ByteBuffer writes the int as four big-endian bytes.
        pMessageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
        // corners() is at most 15, so the byte cast keeps every flag bit.
        pMessageDigest.update((byte) corners());
    }

    public void setRoundedCorners(boolean pTopLeft, boolean pTopRight, boolean pBottomLeft, boolean pBottomRight) {
        this.roundTopLeft = pTopLeft;
        this.roundTopRight = pTopRight;
        this.roundBottomLeft = pBottomLeft;
        this.roundBottomRight = pBottomRight;
    }

    @Override
    public boolean equals(Object obj) {
        // The radius is compared as an exact float, unlike the disk key, which keeps only its
        // integer part.
        return obj instanceof RoundedCornerTransformation && radius == ((RoundedCornerTransformation) obj).radius
                && corners() == ((RoundedCornerTransformation) obj).corners();
    }

    @Override
    public int hashCode() {
        // Build.ID hashes the same for every instance, so only the radius and the corner flags
        // tell hashes apart.
        return Util.hashCode(Build.ID.hashCode(), Util.hashCode(radius, corners()));
    }

    /** The four corner flags as bits: top left 1, top right 2, bottom left 4, bottom right 8. */
    private int corners() {
        return (roundTopLeft ? 1 : 0) | (roundTopRight ? 2 : 0) | (roundBottomLeft ? 4 : 0) | (roundBottomRight ? 8 : 0);
    }
}
