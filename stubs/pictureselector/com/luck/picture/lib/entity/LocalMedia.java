// Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (written from the app's callers):
// one picked file, by its local path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
