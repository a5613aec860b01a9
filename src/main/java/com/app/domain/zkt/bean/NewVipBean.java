/*
 * Carries one bulletin line; NoticAdapter puts its content into a TextView.
 */
package com.app.domain.zkt.bean;

/**
 * An entry of the new-members bulletin.
 */
public class NewVipBean {
    private String content;

    public String getContent() {
        return content;
    }
}
