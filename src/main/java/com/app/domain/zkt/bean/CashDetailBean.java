/*
 * Carries one page of withdrawal records, with paging numbers as text, read through getters only.
 */
package com.app.domain.zkt.bean;

import java.util.List;

/**
 * One page of withdrawals; status "0" applying, "1" done, "2" rejected.
 */
public class CashDetailBean {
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
        private String money;
        /**
         * Text, so it is compared with "0", "1" or "2" as strings; any other value matches none of
         * them.
         */
        private String status;
        private String icon;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }
    }
}
