/*
 * Static helpers around the current user, cached under the key "user" in CacheHelper. Every read
 * goes through getCurrentUser, so each helper sees whatever saveUser or clearUser last stored.
 * They cover login state, token and group lookups, VIP membership, and a gate that offers an
 * upgrade to users who are not VIP.
 */
package com.app.domain.zkt.map;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.domain.zkt.activity.VipActivity;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.util.CacheHelper;
import com.app.domain.zkt.util.ValidateUtil;
import com.kongzue.dialog.util.BaseDialog;

public class VipUtil {

    public static UserBean getCurrentUser() {
        return CacheHelper.getInstance().getByClass("user",UserBean.class);
    }

    public static boolean isLoggedIn() {
        return VipUtil.getCurrentUser() != null;
    }

    public static void saveUser(UserBean user) {
        CacheHelper.getInstance().put("user", user);
    }

    public static void clearUser() {
        // Storing null is what makes isLoggedIn return false afterwards.
        CacheHelper.getInstance().put("user", (Object) null);
    }

    /**
     * Returns an empty string rather than null when nobody is logged in.
     */
    public static String getToken() {
        UserBean user = getCurrentUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns -1 when there is no cached user.
     */
    public static int getGroupId() {
        UserBean user = getCurrentUser();
        if (user != null) {
            return user.getGroup_id();
        }
        return -1;
    }

    /**
     * Needs a cached user with VIP info. vip_group is a comma list: "3,7" with groupId 7 returns
     * true. A non-numeric entry throws NumberFormatException.
     */
    public static boolean isInVipGroup(int groupId) {
        String vipGroupStr = VipUtil.getCurrentUser().getVip().getVip_group();
        if (!ValidateUtil.isEmpty(vipGroupStr)) {
            String[] split = vipGroupStr.split(",");
            for (int i = 0; i < split.length; i++) {
                int vipGroup = Integer.parseInt(split[i]);
                if (groupId == vipGroup) {
                    return true;
                }
            }
        }
        return false;
    }
    public static boolean isVip() {
        return getCurrentUser().getVip().getIs_vip()==1;
    }
    public static int userFlag=0;
    public static boolean requireVip(final  Activity activity){
        // The activity must be an AppCompatActivity for the dialog cast. Pressing OK opens
        // VipActivity and dismisses the dialog.
        if (!VipUtil.isVip()) {

            com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "升级VIP才能使用该功能", "充值", "取消")
                    .setOnOkButtonClickListener(new com.kongzue.dialog.interfaces.OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            Intent intent=new Intent(activity, VipActivity.class);
                            activity.startActivity(intent);
                            baseDialog.doDismiss();
                            return true;
                        }
                    });
        }
        // VIP status is read again, but the dialog does not block, so this returns false while the
        // dialog is still showing, and the caller should stop there.
        return VipUtil.isVip();
    }

}
