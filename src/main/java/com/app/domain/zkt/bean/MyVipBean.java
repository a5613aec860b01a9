/*
 * Holds one page of the users under the current one: the paging counters, the agent_total,
 * vip_user_total and user_total figures, and rows of time, phone and total_money. Every count is a
 * String, so it can be shown directly but needs parsing before any arithmetic.
 */
package com.app.domain.zkt.bean;

import java.util.List;

/**
 * One page of the users under the current one, with the three counters shown above the list.
 */
public class MyVipBean {
    private String current_page;
    private String per_page;
    private String total;
    private String agent_total;
    private String vip_user_total;
    private String user_total;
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

    public String getAgent_total() {
        return agent_total;
    }

    public String getVip_user_total() {
        return vip_user_total;
    }

    public String getUser_total() {
        return user_total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has the same three text fields as the rows in MyCommonBean and MyPionnerBean, but it is a
     * separate type, so a list of one cannot be passed where another is expected.
     */
    public static class DataBean {
        private String time;
        private String phone;
        private String total_money;

        public String getTime() {
            return time;
        }

        public String getPhone() {
            return phone;
        }

        public String getTotal_money() {
            return total_money;
        }
    }
}
