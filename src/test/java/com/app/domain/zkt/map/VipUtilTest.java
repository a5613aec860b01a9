/*
 * Checks VipUtil's view of the stored user as a login gains VIP plans and is then cleared. Also
 * checks the text DateUtil gives for epoch milliseconds.
 */
package com.app.domain.zkt.map;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.util.DateUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** VipUtil's checks of the stored user's login, VIP and groups; the dates the app shows. */
public class VipUtilTest extends AppTestCase {

    @Test
    public void vipAndGroupChecksFollowThePaidPlans() {
        loginAs("13800138000");
        assertTrue(VipUtil.isLoggedIn());
        // A logged-in plain user is in group 0, and with no user the group is -1.
        assertEquals(0, VipUtil.getGroupId());
        assertFalse(VipUtil.isVip());
        assertFalse(VipUtil.isInVipGroup(1));

        becomeVip("13800138000", "1");
        assertTrue(VipUtil.isVip());
        assertTrue(VipUtil.isInVipGroup(1));
        assertFalse(VipUtil.isInVipGroup(2));

        // A second plan adds its groups: "1,2" holds 2, but not 12 nor 21.
        post("api/vip/buy", "type", "wechat", "vip_rules_id", "2", "token", VipUtil.getToken());
        server.markOrderPaid(server.lastOrderId("13800138000"));
        // Logging in again fetches the profile that holds both groups.
        loginAs("13800138000");
        assertEquals("1,2", VipUtil.getCurrentUser().getVip().getVip_group());
        assertTrue(VipUtil.isInVipGroup(2));
        assertFalse(VipUtil.isInVipGroup(12));
        assertFalse(VipUtil.isInVipGroup(21));

        VipUtil.clearUser();
        assertFalse(VipUtil.isLoggedIn());
        assertEquals(-1, VipUtil.getGroupId());
        assertEquals("", VipUtil.getToken());
    }

    @Test
    public void datesShowInBeijingTime() {
        // Epoch 0 shows as 08:00, eight hours ahead of UTC, in the year/month/day/time form.
        assertEquals("1970/01/01/08:00:00", DateUtil.formatMillis(0));
        assertEquals("2023/11/15/06:13:20", DateUtil.formatMillis(1700000000L * 1000));
    }
}
