/*
 * Carries one keyword name, read through getName; no setter exists.
 */
package com.app.domain.zkt.bean;

/**
 * A search keyword offered on the trading page.
 */
public class KeyWordBean {
    private String name;

    public String getName() {
        return name;
    }
}
