package com.hjq.permissions.callback;

import com.hjq.permissions.model.PermissionInfo;

import java.util.List;

/**
 *   权限请求回调
 */
public interface OnPermissionCallback {

    /**
     * 权限申请成功
     * @param allGranted        授予的权限列表
     */
    void onGranted(List<PermissionInfo> allGranted);

    /**
     * 权限申请失败
     * @param deniedList        申请失败的权限列表
     * @param doNotAskAgain     是否勾选了不再询问
     */
    void onDenied(List<PermissionInfo> deniedList, boolean doNotAskAgain);
}
