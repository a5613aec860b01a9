/*
 * Carries one account, all as text, so it can travel serialized.
 */
package com.app.domain.zkt.bean;

import java.io.Serializable;

/**
 * A withdrawal account; it travels to the withdrawal screen in a Bundle.
 */
public class CashAccBean implements Serializable {
    /**
     * id is what requestWithdraw sends as account_id.
     */
    private String id;
    private String bankName;
    private String cardCode;
    private String icon;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getIcon() {
        return icon;
    }
}
