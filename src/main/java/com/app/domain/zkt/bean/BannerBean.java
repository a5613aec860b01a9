/*
 * Carries a banner's image and link as text.
 */
package com.app.domain.zkt.bean;

/**
 * A home banner; an empty url means the banner opens nothing.
 */
public class BannerBean {
    private String images;
    private String url;

    public String getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }
}
