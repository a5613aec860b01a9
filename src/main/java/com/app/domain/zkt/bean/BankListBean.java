/*
 * Carries a bank's name and the code sent as bankCode when adding an account.
 */
package com.app.domain.zkt.bean;

/**
 * A bank the user can add an account for; the picker shows its name.
 */
public class BankListBean {
    private String bankName;
    private String bankCode;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * Lets a list adapter that shows toString display the name.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
