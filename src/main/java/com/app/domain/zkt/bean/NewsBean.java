/*
 * Holds one page of news: int paging counters and articles with title, createtime, image and url
 * as text. Unlike MsgBean, the counters are numbers, so an unset counter reads as 0 instead of
 * null.
 */
package com.app.domain.zkt.bean;

import java.util.List;

/**
 * One page of news articles.
 */
public class NewsBean {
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

    public static class DataBean {
        private String title;
        private String createtime;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
