/*
 * Holds one page of invited users: paging counters as Strings, and rows with nickname, group_id,
 * time and total_amount. group_id is text, so a caller compares it with "0" or "1" using equals;
 * null or any other value matches neither.
 */
package com.app.domain.zkt.bean;

import java.util.List;

/**
 * One page of invited users; group_id "0" ordinary user, "1" agent.
 */
public class ShareListBean {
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

    public static class DataBean {
        private String nickname;
        private String group_id;
        private String time;
        private String total_amount;

        public String getNickname() {
            return nickname;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getTime() {
            return time;
        }

        /**
         * The amount is text, so it must be parsed before it is summed or compared as a number.
         */
        public String getTotal_amount() {
            return total_amount;
        }
    }
}
