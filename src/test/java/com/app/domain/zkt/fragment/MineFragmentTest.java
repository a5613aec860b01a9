/*
 * Drives the 我的 tab of MainActivity, the VIP screen and the WeChat pay answer under Robolectric,
 * against the in-process replacement server. Each test logs a user in with loginAs, then compares
 * what the screens show with the user state that server.userState returns as JSON. Fetches run
 * asynchronously, so assertions on fetched data use waitFor or settle the looper first. An order
 * counts as paid only after a test calls markOrderPaid. The WeChat side is played by intents built
 * with fromWeChat and by reading the OpenSDK's log.
 */
package com.app.domain.zkt.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.BlanceActivity;
import com.app.domain.zkt.activity.LoginMsgActivity;
import com.app.domain.zkt.activity.MainActivity;
import com.app.domain.zkt.activity.VipActivity;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.PasswordEncoder;
import com.app.domain.zkt.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.utils.ILog;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab, its role menu, and buying VIP from it, against the replacement server. */
public class MineFragmentTest extends AppTestCase {

    /** VipActivity subscribes to the static EventBus; these tests' screens leave it when they end. */
    @Test
    public void mineTabShowsTheProfileJustFetched() {
        // Logging in caches this user's profile before the purchase below changes the code count.
        loginAs("13900139000");
        // Codes bought after the profile was cached: the tab must show the server's count, not the cache's.
        post("api/cdkey/buy", "type", "wechat", "cdkey_rules_id", "1", "token", VipUtil.getToken());
        // Marking the order paid is what makes the server credit the codes.
        server.markOrderPaid(server.lastOrderId("13900139000"));
        JsonObject state = server.userState("13900139000");

        View mine = openMineTab().getView();
        // The profile is fetched when the tab opens, so the count is waited for rather than read
        // at once.
        waitFor("the fetched code count", () -> "30".equals(text(mine, R.id.text_my_code)));
        waitFor("the balance", () -> state.get("balance").getAsString().equals(text(mine, R.id.text_my_blance)));
        assertEquals("李四", text(mine, R.id.text_user_name));
        assertEquals("id:10002", text(mine, R.id.text_user_id));
        assertEquals("创业代理", text(mine, R.id.text_user_status));
        // vip_endtime is in seconds while formatMillis takes milliseconds, hence the factor of
        // 1000.
        long end = state.getAsJsonObject("vip").get("vip_endtime").getAsLong();
        assertEquals("会员到期时间：" + DateUtil.formatMillis(end * 1000), text(mine, R.id.text_vip_end));
        assertVisible(mine, true, R.id.layout_isvip, R.id.btn_my_blance, R.id.btn_my_code, R.id.btn_my_vip, R.id.text_user_status);
        assertVisible(mine, false, R.id.btn_go_vip, R.id.btn_my_pioneer);
        // The badge is found by its type in the view tree and must show the server's hot_news
        // count.
        QBadgeView badge = find(mine, QBadgeView.class);
        assertNotNull("no message badge", badge);
        assertEquals(state.get("hot_news").getAsString(), badge.getBadgeText());
        // The fetched profile also replaces the stored user, so VipUtil sees the new count as
        // well.
        assertEquals("30", VipUtil.getCurrentUser().getCdkey_number());
        mine.findViewById(R.id.btn_my_blance).performClick();
        assertEquals(BlanceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void roleMenuFollowsTheUsersGroup() {
        loginAs("13800138000");
        View normal = openMineTab().getView();
        waitFor("the profile", () -> "张三".equals(text(normal, R.id.text_user_name)));
        assertVisible(normal, true, R.id.btn_my_blance, R.id.btn_go_vip);
        // A user in the plain group gets only the balance and btn_go_vip buttons.
        assertVisible(normal, false, R.id.btn_my_code, R.id.btn_my_vip, R.id.btn_my_pioneer, R.id.text_user_status, R.id.layout_isvip);

        // Logging in again replaces the stored user, and a fresh MainActivity then shows the other
        // group's menu.
        loginAs("13700137000");
        View agent = openMineTab().getView();
        waitFor("the profile", () -> "王五".equals(text(agent, R.id.text_user_name)));
        assertVisible(agent, true, R.id.btn_my_blance, R.id.btn_my_code, R.id.btn_my_vip, R.id.btn_my_pioneer, R.id.text_user_status);
        // For this user the status line shows a city name.
        assertEquals("北京市", text(agent, R.id.text_user_status));
    }

    @Test
    public void mineTabWithoutStoredUserGoesToLogin() {
        VipUtil.clearUser();
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "我的");
        // With no stored user, tapping the tab starts LoginMsgActivity and finishes the home
        // screen.
        assertEquals(LoginMsgActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void buyVipWithWeChatPayActivatesOnlyOncePaid() {
        // Recording starts before any payment so that the OpenSDK's sendReq messages are caught.
        List<String> sdkLog = recordOpenSdkLog();
        loginAs("13800138000");
        View mine = openMineTab().getView();
        waitFor("the profile", () -> "张三".equals(text(mine, R.id.text_user_name)));
        mine.findViewById(R.id.btn_vip).performClick();
        VipActivity vip = follow(VipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.list_price);
        waitFor("the server's plans", () -> plans.getAdapter().getItemCount() == 3);
        assertEquals("普通用户", text(vip, R.id.btn_vip_tip));
        assertEquals("你未购买任何套餐", text(vip, R.id.text_user_tip));
        assertEquals("月度会员", text(row(plans, 0), R.id.text_name));
        assertEquals("268.00", text(row(plans, 1), R.id.text_price));

        // The checks run in order: a plan first, then a payment method. Each failure only shows a
        // toast.
        click(vip, R.id.btn_pay);
        waitForToast("请选择购买的会员套餐");
        row(plans, 0).findViewById(R.id.btn_price).performClick();
        // Picking the first plan sets the total to that plan's price.
        assertEquals("99.00", text(vip, R.id.text_totel_pay));
        click(vip, R.id.btn_pay);
        waitForToast("请选择支付方式");

        click(vip, R.id.btn_wx_pay);
        click(vip, R.id.btn_pay);
        // Pressing pay creates the order on the server, but the order stays unpaid.
        waitFor("an order", () -> server.lastOrderId("13800138000") != null);
        // The order's parameters reach the OpenSDK's sendReq, which finds no WeChat app here.
        waitFor("the OpenSDK's sendReq", () -> sdkLog.stream().anyMatch(s -> s.contains("sendReq failed for wechat app signature check failed")));

        // Cancelled in WeChat: nothing changes.
        launch(WXPayEntryActivity.class, weChatPayAnswer(-2));
        waitForToast("您已取消付款!");
        // Settling lets any pending reload run before the checks that nothing changed.
        settle();
        assertFalse(VipUtil.isVip());
        assertEquals("0", server.userState("13800138000").getAsJsonObject("vip").get("is_vip").getAsString());
        assertEquals("你未购买任何套餐", text(vip, R.id.text_user_tip));

        // Paid (only the test marks it), then WeChat answers success: the screen reloads.
        server.markOrderPaid(server.lastOrderId("13800138000"));
        // With errCode 0 the answer screen finishes at once, and the VIP screen reloads to show
        // the end date.
        WXPayEntryActivity answer = launch(WXPayEntryActivity.class, weChatPayAnswer(0));
        assertTrue(answer.isFinishing());
        long end = server.userState("13800138000").getAsJsonObject("vip").get("vip_endtime").getAsLong();
        waitFor("the VIP end date", () -> ("会员到期时间：" + DateUtil.formatMillis(end * 1000)).equals(text(vip, R.id.text_user_tip)));
        assertTrue(VipUtil.isVip());
        assertEquals("1", VipUtil.getCurrentUser().getVip().getVip_group());
    }

    @Test
    public void vipScreenSendsThePlatformLocationWhenTheUserHasNone() {
        server.createUser("13312345678", PasswordEncoder.encode("123456"));
        loginAs("13312345678");
        // Both location permissions are granted, so in the first half only the fix itself is
        // missing.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // No fix to be had: nothing is sent.
        VipActivity unplaced = launch(VipActivity.class);
        waitFor("the location prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        confirmDialog();
        settle();
        // Confirming when there is no fix leaves the server's location empty.
        assertEquals("", server.userState("13312345678").get("location").getAsString());
        // Leaving the screen and resetting the dialog shadow stop the next wait from matching this
        // prompt.
        leave(unplaced);
        ShadowAlertDialog.reset();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(121.47);
        here.setLatitude(31.23);
        here.setTime(System.currentTimeMillis());
        // A GPS fix at longitude 121.47, latitude 31.23 is simulated, stamped with the current
        // time.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        launch(VipActivity.class);
        waitFor("the location prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("为了给您更好的服务，建议您打开定位", dialogMessage());
        confirmDialog();
        // The server stores the location as longitude first and latitude second, joined by a
        // comma.
        waitFor("the location on the server", () -> "121.47,31.23".equals(server.userState("13312345678").get("location").getAsString()));
        assertEquals("上海市", server.userState("13312345678").get("city").getAsString());
    }

    // ---------------------------------------------------------------------------------------------

    /** WeChat's answer to a pay request, as the OpenSDK's handleIntent reads it (token, checksum, PayResp). */
    private Intent weChatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // This is the last order of the user in the pay test, the only user this helper serves.
        resp.prepayId = server.lastOrderId("13800138000");
        return fromWeChat(WXPayEntryActivity.class, resp);
    }

    private static List<String> recordOpenSdkLog() {
        // Copy-on-write lets waitFor stream over the list while the SDK keeps adding lines.
        List<String> lines = new CopyOnWriteArrayList<>();
        // Replaces the OpenSDK's global log output. Only the messages are kept, and the tags are
        // dropped.
        Log.setLogImpl(new ILog() {
            public void v(String tag, String msg) { lines.add(msg); }
            public void d(String tag, String msg) { lines.add(msg); }
            public void i(String tag, String msg) { lines.add(msg); }
            public void w(String tag, String msg) { lines.add(msg); }
            public void e(String tag, String msg) { lines.add(msg); }
        });
        return lines;
    }

    /** Starts the home screen and taps its 我的 tab; returns the tab's fragment once its view exists. */
    private MineFragment openMineTab() {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "我的");
        MineFragment[] mine = new MineFragment[1];
        waitFor("the 我的 tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a resumed fragment that has a view counts, so its layout exists when it is
                // returned.
                if (f instanceof MineFragment && f.getView() != null && f.isResumed()) {
                    mine[0] = (MineFragment) f;
                }
            }
            return mine[0] != null;
        });
        return mine[0];
    }

    private void clickTab(MainActivity main, String title) {
        View tab = findText(main.findViewById(R.id.magic_indicator1), title);
        assertNotNull("no tab " + title, tab);
        // The label itself may not take clicks, so the walk climbs to the first ancestor that has
        // a listener.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Settles the looper so the tab switch and its fragment transaction finish.
        settle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lay out the row so its holder can be found.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static View findText(View view, String text) {
        // Searches depth-first and returns the first match in child order. contentEquals compares
        // any CharSequence, such as spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertVisible(View root, boolean visible, int... ids) {
        for (int id : ids) {
            // A failure names the view by its resource entry. Only VISIBLE counts as shown, so
            // INVISIBLE and GONE both count as hidden.
            assertEquals(root.getResources().getResourceEntryName(id), visible, root.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }
}
