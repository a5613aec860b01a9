/*
 * Carries a package's prices as text, plus a flag set only locally.
 */
package com.app.domain.zkt.bean;

/**
 * An activation-code package; select is the local choice in the list.
 */
public class BuyCodeBean {
    private String id;
    private String name;
    private String cdkey_price;
    private String price;
    /**
     * False until setSelect is called, since nothing else sets it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCdkey_price() {
        return cdkey_price;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
