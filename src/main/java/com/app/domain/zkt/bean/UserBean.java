/*
 * Holds the signed-in user. The server-side fields are read-only, while token and login are the
 * only fields with setters, so local code can attach a token and mark the session. group_id is an
 * int and defaults to 0 when unset, while every String field defaults to null.
 */
package com.app.domain.zkt.bean;

/**
 * The signed-in user as the server describes it, plus the local token and login flag.
 */
public class UserBean {
    private String id;
    private String nickname;
    private String avatar;
    private String mobile;
    private int group_id;
    private String location;
    private String cdkey_number;
    private String agent_address;
    private String hot_news;
    /**
     * vip is never set here, so it may be null; check it before reading is_vip, vip_group or
     * vip_endtime.
     */
    private VipBean vip;
    private String token;
    private boolean login;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getLocation() {
        return location;
    }

    public String getCdkey_number() {
        return cdkey_number;
    }

    public String getAgent_address() {
        return agent_address;
    }

    public String getHot_news() {
        return hot_news;
    }

    public VipBean getVip() {
        return vip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * setLogin only flips the local flag and leaves token in place; ending a session needs
     * setToken as well.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * is_vip is an int, so an unset value reads 0; vip_group and vip_endtime stay as text.
     */
    public static class VipBean {
        private int is_vip;
        private String vip_group;
        private String vip_endtime;

        public int getIs_vip() {
            return is_vip;
        }

        public String getVip_group() {
            return vip_group;
        }

        public String getVip_endtime() {
            return vip_endtime;
        }
    }
}
