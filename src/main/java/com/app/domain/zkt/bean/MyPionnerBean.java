/*
 * Only DataBean carries data. It has the same three text fields as the rows of MyCommonBean and
 * MyVipBean, but it is a separate type and not interchangeable with them.
 */
package com.app.domain.zkt.bean;

/**
 * A row of the agent list.
 */
public class MyPionnerBean {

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
