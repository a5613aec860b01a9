/*
 * Carries one category name, readable only through getName; no setter exists.
 */
package com.app.domain.zkt.bean;

/**
 * An industry category offered for collecting.
 */
public class CaterGory {
    private String name;

    public String getName() {
        return name;
    }
}
