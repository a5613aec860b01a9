// Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureConfig (written from the app's callers).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
