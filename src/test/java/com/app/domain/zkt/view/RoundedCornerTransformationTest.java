/*
 * Runs RoundedCornerTransformation through Glide's transform call, with the bitmap pool of the
 * Robolectric application. Transforming must leave the object's equality and its disk cache key
 * unchanged, so a cached cover stays valid. The output must be a square crop of the source. A
 * different corner set must give a different object and a different key.
 */
package com.app.domain.zkt.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rounded cover of the trading rows: its crop, and the key Glide caches it under. */
@RunWith(RobolectricTestRunner.class)
public class RoundedCornerTransformationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** As the trading list builds it: top corners rounded. */
    private RoundedCornerTransformation topRounded() {
        RoundedCornerTransformation transformation = new RoundedCornerTransformation(context, 10f);
        transformation.setRoundedCorners(true, true, false, false);
        return transformation;
    }

    /**
     * transform takes a Resource, so the source is wrapped in a pool-backed BitmapResource and the
     * result is unwrapped.
     */
    private Bitmap transform(RoundedCornerTransformation transformation, Bitmap source, int width, int height) {
        BitmapResource resource = BitmapResource.obtain(source, Glide.get(context).getBitmapPool());
        return transformation.transform(context, resource, width, height).get();
    }

    /**
     * Feeds the transformation's key bytes into SHA-256 and returns the digest as hex, so two
     * transformations can be compared by the key Glide would cache under.
     */
    private static String key(RoundedCornerTransformation transformation) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transformation.updateDiskCacheKey(digest);
        return new java.math.BigInteger(1, digest.digest()).toString(16);
    }

    @Test
    public void coverKeepsItsKeyAndCropsASquareInsideAPortrait() throws NoSuchAlgorithmException {
        RoundedCornerTransformation used = topRounded();
        Bitmap portrait = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // Two transforms on the same instance. Any state kept from a call would show up below as
        // inequality or as a changed key.
        transform(used, portrait, 50, 100);
        transform(used, portrait, 50, 100);
        assertEquals(topRounded(), used);
        assertEquals(key(topRounded()), key(used));

        // A 100 by 200 source asked for 50 by 50 gives 100 by 100: a square at the source's full
        // width, not scaled down to the requested size.
        Bitmap square = transform(topRounded(), portrait, 50, 50);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());

        // My posts round the left corners, with the same radius.
        RoundedCornerTransformation leftRounded = new RoundedCornerTransformation(context, 10f);
        leftRounded.setRoundedCorners(true, false, true, false);
        assertFalse(leftRounded.equals(topRounded()));
        assertFalse(key(leftRounded).equals(key(topRounded())));
    }
}
