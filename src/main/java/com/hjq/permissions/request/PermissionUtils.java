/*
 * Offers static helpers for one permission request: check the target and the list, keep only the
 * permissions not yet granted, ask the system, then split the returned arrays into granted and
 * denied and wrap names as PermissionInfo. checkTarget must run before getActivity or
 * requestPermissions, since their cast is unchecked and a non-Activity would throw
 * ClassCastException.
 */
package com.hjq.permissions.request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.hjq.permissions.model.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *   权限工具类：PermissionRequester 用到的检查、筛选与申请
 */
final class PermissionUtils {

    /**
     * Private, so no instance is made; every member is static.
     */
    private PermissionUtils() {
    }

    /**
     * 请求对象必须是 Activity
     */
    static void checkTarget(Object object) {
        if (!(object instanceof Activity)) {
            throw new IllegalArgumentException("The object requesting permissions must be an Activity");
        }
    }

    /**
     * 请求的权限不能为空
     */
    static void checkPermissions(String[] permissions) {
        // Null and empty are refused alike, so no request with nothing to ask reaches the system.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("No permission to request");
        }
    }

    /**
     * 请求对象所在的 Activity
     */
    static Activity getActivity(Object object) {
        return (Activity) object;
    }

    /**
     * 尚未授予的权限
     */
    static String[] getUngrantedPermissions(Activity activity, String[] permissions) {
        List<String> ungranted = new ArrayList<>();
        // Input order and duplicates are kept; when everything is already granted the result is an
        // empty array, not null.
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) {
                ungranted.add(permission);
            }
        }
        return ungranted.toArray(new String[0]);
    }

    /**
     * 把权限名转成 PermissionInfo 列表，每项带相同的授权、特殊与解释标记
     */
    static List<PermissionInfo> toPermissionInfoList(String[] permissions, boolean granted, boolean special, boolean rationale) {
        List<PermissionInfo> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(new PermissionInfo().setName(permission)
                    .setGranted(granted)
                    .setSpecial(special)
                    .setRationale(rationale));
        }
        // An empty input array gives an empty list.
        return list;
    }

    /**
     * 向系统申请权限，结果回到该 Activity 的 onRequestPermissionsResult
     */
    static void requestPermissions(Object object, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(getActivity(object), permissions, requestCode);
    }

    /**
     * 结果中被授予的权限
     */
    static String[] getGrantedPermissions(String[] permissions, int[] grantResults) {
        return filterByResult(permissions, grantResults, true);
    }

    /**
     * 结果中被拒绝的权限
     */
    static String[] getDeniedPermissions(String[] permissions, int[] grantResults) {
        return filterByResult(permissions, grantResults, false);
    }

    static boolean isPermissionGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] filterByResult(String[] permissions, int[] grantResults, boolean granted) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // One comparison serves both filters: with granted true it keeps entries equal to
            // PERMISSION_GRANTED, and with false it keeps the rest. grantResults must be at least
            // as long as permissions, or indexing throws ArrayIndexOutOfBoundsException. [CAMERA,
            // CALL_PHONE] with [granted, denied] gives [CAMERA] or [CALL_PHONE].
            if ((grantResults[i] == PackageManager.PERMISSION_GRANTED) == granted) {
                list.add(permissions[i]);
            }
        }
        return list.toArray(new String[0]);
    }
}
