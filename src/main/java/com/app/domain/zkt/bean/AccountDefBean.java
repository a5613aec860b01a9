/*
 * Carries one page of balance entries as read-only text fields, with no setters.
 */
package com.app.domain.zkt.bean;

import java.util.List;

/**
 * One page of balance records; the paging numbers arrive as text.
 */
public class AccountDefBean {
    /**
     * Text, so a caller parses it to page: current_page "3" with per_page "10" covers 30 of total
     * "45".
     */
    private String current_page;
    private String per_page;
    private String total;
    private List<DataBean> data;

    public String getCurrent_page() {
        return current_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry; money and createtime stay text as received.
     */
    public static class DataBean {
        private String title;
        private String money;
        private String createtime;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
