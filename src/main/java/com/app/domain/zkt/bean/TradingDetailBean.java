/*
 * Holds one trading entry in full, with title, image, introduction, address and phone as read-only
 * Strings. Unlike TradingListBean.DataBean, it has no id and is not Serializable.
 */
package com.app.domain.zkt.bean;

/**
 * One trading-area entry in full.
 */
public class TradingDetailBean {
    private String title;
    private String image;
    private String introduction;
    private String address;
    private String phone;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
