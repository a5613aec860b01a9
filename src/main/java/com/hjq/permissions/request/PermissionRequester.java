package com.hjq.permissions.request;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import com.hjq.permissions.callback.OnPermissionCallback;
import com.hjq.permissions.model.PermissionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *   权限申请类
 */
public final class PermissionRequester {

    /** 权限回调及请求对象的集合，回调存于请求码，请求对象存于请求码 + 1 */
    private static final SparseArray pendingCallbacks = new SparseArray();

    /** 上次申请权限的时间 */
    private static long lastRequestTime;

    /**
     * 权限请求
     *
     * @param activity         Activity 对象
     * @param callback         权限请求回调监听
     * @param permissions      请求的权限
     */
    public static void request(Activity activity, OnPermissionCallback callback, String... permissions) {
        requestInternal(activity, callback, permissions);
    }

    /**
     * 权限请求内部实现
     *
     * @param object        请求权限的对象
     * @param callback      权限请求回调监听
     * @param permissions   请求的权限
     */
    private static void requestInternal(Object object, OnPermissionCallback callback, String... permissions) {
        // 检查请求对象是否合法
        PermissionUtils.checkTarget(object);

        // 检查请求的权限是否合法
        PermissionUtils.checkPermissions(permissions);

        // 检查权限请求回调是否为空
        if (callback == null) {
            throw new NullPointerException("\u6743\u9650\u8bf7\u6c42\u56de\u8c03\u63a5\u53e3\u5fc5\u987b\u8981\u5b9e\u73b0");
        }

        // 生成一个随机的请求码
        int requestCode;

        do {
            // Codes range from 0 to 254. A new code is drawn while the chosen code or the one after
            // it (its request object's slot) is still held by a pending request.
            requestCode = new Random().nextInt(0xFF);
        } while (pendingCallbacks.get(requestCode) != null || pendingCallbacks.get(requestCode + 1) != null);

        // 获取请求对象所在的 Activity
        Activity activity = PermissionUtils.getActivity(object);

        // 未授予的权限为空，说明无需发起申请即可通过
        if (PermissionUtils.getUngrantedPermissions(activity, permissions).length == 0) {
            // Everything is already granted, so the callback fires at once. Nothing is stored and
            // no system request is made.
            callback.onGranted(PermissionUtils.toPermissionInfoList(permissions, true, false, false));
            return;
        }

        // 存入到集合中
        pendingCallbacks.put(requestCode, callback);
        // The requesting object goes in the slot after its callback. handleResult needs both slots
        // to be present.
        pendingCallbacks.put(requestCode + 1, object);

        // 记录申请权限的时间
        lastRequestTime = System.currentTimeMillis();

        // 申请权限
        PermissionUtils.requestPermissions(object, permissions, requestCode);
    }

    /**
     * 处理权限申请结果
     *
     * @param requestCode       请求码
     * @param permissions       请求的权限
     * @param grantResults      对应权限的请求结果
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // 回调和请求对象都存在时才处理
        if (pendingCallbacks.get(requestCode) == null || pendingCallbacks.get(requestCode + 1) == null) {
            // Unknown codes and results that were already handled are ignored.
            return;
        }

        OnPermissionCallback callback = (OnPermissionCallback) pendingCallbacks.get(requestCode);
        Object object = pendingCallbacks.get(requestCode + 1);

        // 授予的权限
        String[] grantedPermission = PermissionUtils.getGrantedPermissions(permissions, grantResults);

        // 拒绝的权限
        String[] deniedPermission = PermissionUtils.getDeniedPermissions(permissions, grantResults);

        // 有权限被授予
        if (grantedPermission.length != 0) {
            // A mixed result calls onGranted and then onDenied for the same request.
            callback.onGranted(PermissionUtils.toPermissionInfoList(grantedPermission, true, false, false));
        }

        // 权限被拒绝了
        if (deniedPermission.length != 0) {

            // 失败的权限
            List<PermissionInfo> deniedList = new ArrayList<>();
            for (String permission : deniedPermission) {
                // Grant state and rationale are read from the activity when the result arrives.
                // These entries are never marked special.
                deniedList.add(new PermissionInfo().setName(permission)
                        .setSpecial(false)
                        .setGranted(PermissionUtils.isPermissionGranted(PermissionUtils.getActivity(object), permission))
                        .setRationale(ActivityCompat.shouldShowRequestPermissionRationale(PermissionUtils.getActivity(object), permission)));
            }

            // A denial within 200 ms of the most recent request is reported as doNotAskAgain. For
            // example, 150 ms gives true and 800 ms gives false.
            callback.onDenied(deniedList, System.currentTimeMillis() - lastRequestTime < 200);

        }

        // 释放对象
        pendingCallbacks.remove(requestCode);
        // Clearing both slots frees the code for reuse.
        pendingCallbacks.remove(requestCode + 1);
    }
}
