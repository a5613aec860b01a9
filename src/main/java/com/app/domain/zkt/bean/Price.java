/*
 * Holds one membership plan, with id, name, describe and price readable and all as text, plus
 * isSelect, which the list flips locally. price stays a String, so any sum needs parsing first.
 */
package com.app.domain.zkt.bean;

/**
 * A membership plan; isSelect is the local choice in the list.
 */
public class Price {
    private String id;
    private String name;
    private String describe;
    private String price;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPrice() {
        return price;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
