/*
 * Holds one membership started for another user, with id, phone, nickname, vip_name, vip_endtime
 * and is_end all as Strings. Test is_end with "1".equals; null or any other value fails that test.
 */
package com.app.domain.zkt.bean;

/**
 * A membership the user started for someone else; is_end "1" means it has ended.
 */
public class VipListBean {
    private String id;
    private String phone;
    private String nickname;
    private String vip_name;
    private String vip_endtime;
    private String is_end;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getVip_endtime() {
        return vip_endtime;
    }

    public String getIs_end() {
        return is_end;
    }
}
