/*
 * Holds a membership length's id and name, readable but not settable here, and a select flag that
 * starts false and that the list flips through setSelect.
 */
package com.app.domain.zkt.bean;

/**
 * A membership length that an activation code can grant; select is the local choice in the list.
 */
public class CodeDateBean {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
