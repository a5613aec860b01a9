/*
 * Holds one permission's name and three flags, filled by chained setters that each return this
 * same object. Equality and hashing go through the name alone, which must be set before either is
 * called.
 */
package com.hjq.permissions.model;

/**
 *   权限描述
 */
public class PermissionInfo {

    /** 权限名称 */
    private String name;

    /** 是否是特殊权限 */
    private boolean special;

    /** 是否已授权 */
    private boolean granted;

    /** 是否需要进行权限解释 */
    private boolean rationale;

    /**
     * 设置权限名称
     */
    public PermissionInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 设置是否是特殊权限
     */
    public PermissionInfo setSpecial(boolean special) {
        this.special = special;
        return this;
    }

    /**
     * 设置是否已经授权
     */
    public PermissionInfo setGranted(boolean granted) {
        this.granted = granted;
        return this;
    }

    /**
     * 设置是否需要进行解释
     */
    public PermissionInfo setRationale(boolean rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * 比较权限是否一致
     */
    @Override
    public boolean equals(Object obj) {
        // Matches any object whose toString gives this name, so an entry named
        // "android.permission.CAMERA" also equals that plain String.
        return name.equals(obj.toString());
    }

    @Override
    public int hashCode() {
        // The name's hash, so entries that equals finds equal hash alike.
        return name.hashCode();
    }

    @Override
    public String toString() {
        // equals relies on this when given another PermissionInfo.
        return name;
    }
}
