/*
 * Holds one page of trading entries: int paging counters and DataBean rows with id, title, image
 * and introduction. Only DataBean implements Serializable, so a single row can go into a Bundle
 * but the page object cannot.
 */
package com.app.domain.zkt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of trading-area entries; an entry travels to the detail screen in a Bundle.
 */
public class TradingListBean {
    private int current_page;
    private int per_page;
    private int total;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, so serializing a row needs no other Serializable types.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String image;
        private String introduction;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
