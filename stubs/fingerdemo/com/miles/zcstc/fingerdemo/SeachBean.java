// Stand-in for com.miles.zcstc.fingerdemo.SeachBean (no public artifact; written from the app's callers):
// one entry offered by SeachListPicker.
package com.miles.zcstc.fingerdemo;

public class SeachBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
