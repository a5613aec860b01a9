/*
 * Holds the user's invite code, the qrcode text and the inviter's data, all as Strings. Compare
 * is_bind_inviter with "0" using equals, not ==, before reading inviter_nickname or inviter_id.
 */
package com.app.domain.zkt.bean;

/**
 * The user's invite code and, once bound, the inviter (is_bind_inviter "0" means none).
 */
public class ShareBean {
    private String code;
    private String qrcode;
    private String is_bind_inviter;
    private String inviter_nickname;
    private String inviter_id;

    public String getCode() {
        return code;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getIs_bind_inviter() {
        return is_bind_inviter;
    }

    public String getInviter_nickname() {
        return inviter_nickname;
    }

    public String getInviter_id() {
        return inviter_id;
    }
}
