/*
 * Runs membership features through the app's screens against the test server held in server:
 * buying and spending activation codes, listing members, the pioneer, VIP and user pages, and
 * sharing and binding invite codes. Each test logs in as a seeded account, opens a screen directly
 * or from the main tab with mine, acts on it, then checks texts, toasts, dialogs and the server's
 * recorded state. newUser adds server users through the API, and dropRequests makes chosen
 * endpoints fail so error and retry paths run. Lists fill asynchronously, so page and row poll
 * until a fragment or row exists before reading it, and pullPastEndThenRefresh checks a list's end
 * and refresh after it is fully paged.
 */
package com.app.domain.zkt.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.Constants;
import com.app.domain.zkt.R;
import com.app.domain.zkt.fragment.MyPionnerOrVipFragment;
import com.app.domain.zkt.fragment.ShareListFragment;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.PasswordEncoder;
import com.app.domain.zkt.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Membership jobs (codes, members, invites) run through the app's own screens against the replacement server. */
public class MemberJobsTest extends AppTestCase {

    /**
     * Two seeded accounts: in these tests ENTREPRENEUR starts with 20 codes and 600.00 in
     * purchases and was invited by AGENT.
     */
    private static final String ENTREPRENEUR = "13900139000", AGENT = "13700137000";

    @Test
    public void buyActivationCodesOverWeChatPay() {
        loginAs(ENTREPRENEUR);
        click(mine(), R.id.btn_my_code);
        MyCodeActivity code = follow(MyCodeActivity.class);
        // The starting stock of 20 codes.
        assertEquals("20", text(code, R.id.text_code_num));
        click(code, R.id.btn_get_code);
        assertEquals("购买激活码", text(code, R.id.text_top_title));
        click(code, R.id.btn_pay);
        waitForToast("请选择需要购买的套餐");
        // The first plan is 10 codes at 30 each, so the total is 10 × 30 = 300.00.
        View plan = row(code.findViewById(R.id.recyclerView), 0);
        assertEquals("10个激活码，进货价30元/个", text(plan, R.id.text_name));
        plan.performClick();
        assertEquals("300.00", text(code, R.id.text_totel_pay));
        click(code, R.id.btn_pay);
        waitFor("the order", () -> server.lastOrderId(ENTREPRENEUR) != null);
        // Placing the order grants nothing: the count is still 20 until the order is paid.
        assertEquals("20", server.userState(ENTREPRENEUR).get("cdkey_number").getAsString());
        server.markOrderPaid(server.lastOrderId(ENTREPRENEUR));
        weChatPaid();
        // After the paid answer the screen shows 20 + 10 = 30.
        waitFor("the new count", () -> text(code, R.id.text_code_num).equals("30"));
    }

    @Test
    public void activateAUserWithACode() {
        loginAs(ENTREPRENEUR);
        MyCodeActivity code = launch(MyCodeActivity.class);
        click(code, R.id.btn_activte_code);
        waitForToast("请输入充值的用户id");
        // The user id alone is not enough; a duration must also be chosen.
        type(code, R.id.edt_user_id, "10005");
        click(code, R.id.btn_activte_code);
        waitForToast("请选择激活码的到期时间");
        // Option 1 is three months, which spends three codes.
        View option = row(code.findViewById(R.id.list_select_date), 1);
        assertEquals("3个月", text(option, R.id.text_name));
        option.findViewById(R.id.btn_date).performClick();
        click(code, R.id.btn_activte_code);
        assertEquals("是否对ID号:10005的用户进行充值", dialogMessage());
        confirmDialog();
        // 20 − 3 = 17 codes left.
        waitFor("the spent code", () -> text(code, R.id.text_code_num).equals("17"));
        JsonObject vip = server.userState("13500135000").getAsJsonObject("vip");
        assertEquals("1", vip.get("is_vip").getAsString());
        // The end time is in seconds: now plus 90 × 86400 = 7,776,000 s, allowed within 60 s of
        // test running time.
        long end = vip.get("vip_endtime").getAsLong();
        assertTrue(Math.abs(end - (System.currentTimeMillis() / 1000 + 90 * 86400L)) < 60);
        // The toast shows that end time as a date, converted to milliseconds for formatting.
        waitForToast("激活成功，用户10005会员有效期至" + DateUtil.formatMillisWithPattern(end * 1000, "yyyy-MM-dd"));

        type(code, R.id.edt_user_id, "99999");
        click(code, R.id.btn_activte_code);
        confirmDialog();
        waitForToast("用户不存在");
        // An unknown user id spends no codes: the count stays 17.
        assertEquals("17", server.userState(ENTREPRENEUR).get("cdkey_number").getAsString());
    }

    @Test
    public void myMembersShowPlanAndEndDateAndOfferRenewOrCall() {
        loginAs(ENTREPRENEUR);
        // Activates a member through the API rather than the screen, so the list has one running
        // member next to one ended by endVip.
        post("api/cdkey/activate", "user_id", "10005", "rules_id", "1", "token", VipUtil.getToken());
        server.endVip("13600136000");
        click(mine(), R.id.btn_my_vip);
        MyStartUpVipActivity members = follow(MyStartUpVipActivity.class);
        RecyclerView list = members.findViewById(R.id.recyclerView);
        View running = row(list, 0), ended = row(list, 1);
        long end = server.userState("13500135000").getAsJsonObject("vip").get("vip_endtime").getAsLong();
        // A running member's row joins plan name, member name and end date, and hides the renew
        // button.
        assertEquals("月度会员 孙七 " + DateUtil.formatMillis(end * 1000), text(running, R.id.text_vip_name) + " "
                + text(running, R.id.text_name) + " " + text(running, R.id.text_date));
        assertEquals(View.GONE, running.findViewById(R.id.btn_pay).getVisibility());
        assertEquals("季度会员 赵六", text(ended, R.id.text_vip_name) + " " + text(ended, R.id.text_name));
        // An ended member has no date and keeps its renew button.
        assertEquals(View.GONE, ended.findViewById(R.id.text_date).getVisibility());

        ended.findViewById(R.id.btn_call).performClick();
        assertEquals("是否拨打号码：13600136000", dialogMessage());
        confirmDialog();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:13600136000", dial.getAction() + " " + dial.getData());
        ended.findViewById(R.id.btn_pay).performClick();
        // Renewing opens the code screen with the ended member's id already filled in.
        assertEquals("10004", text(follow(MyCodeActivity.class), R.id.edt_user_id));
    }

    @Test
    public void memberManagementListsPioneersVipsAndUsersWithPaging() {
        // Ten extra users with a location; the users page below then counts 13.
        for (int i = 0; i < 10; i++) {
            newUser("1310000000" + i, "116.40,39.91");
        }
        loginAs(AGENT);
        click(mine(), R.id.btn_my_pioneer);
        PionnerActivity manage = follow(PionnerActivity.class);
        View pioneers = page(manage, MyPionnerOrVipFragment.class, 0);
        // AGENT has one pioneer.
        waitFor("pioneers", () -> text(pioneers, R.id.text_num).equals("1"));
        View pioneer = row(pioneers.findViewById(R.id.recyclerView), 0);
        assertEquals("139****9000 总进货额：¥600.00", text(pioneer, R.id.text_name) + " " + text(pioneer, R.id.text_money));
        long created = System.currentTimeMillis() / 1000 - 90 * 86400L;
        // Only the first ten characters, the date part, are compared, since the creation time is
        // 90 days before now and seconds may differ.
        assertEquals(DateUtil.formatMillis(created * 1000).substring(0, 10), text(pioneer, R.id.text_date).substring(0, 10));

        click(manage, R.id.btn_my_vip);
        View vips = page(manage, MyPionnerOrVipFragment.class, 1);
        waitFor("VIPs", () -> text(vips, R.id.text_num).equals("2"));
        View vip = row(vips.findViewById(R.id.recyclerView), 0);
        assertEquals("136****6000 总消费额：¥268.00", text(vip, R.id.text_name) + " " + text(vip, R.id.text_money));

        click(manage, R.id.btn_my_common);
        View users = page(manage, MyPionnerOrVipFragment.class, 2);
        RecyclerView rows = users.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = users.findViewById(R.id.refreshLayout);
        // Pages hold 10 rows: 13 users show 10 first and then the last 3.
        waitFor("users", () -> text(users, R.id.text_num).equals("13") && rows.getAdapter().getItemCount() == 10);
        // A failed load-more asks for the same page again.
        server.dropRequests("/api/agent/userlist", true);
        assertTrue(refresh.autoLoadMore());
        waitForToast("网络请求失败，请检查网络");
        server.dropRequests("/api/agent/userlist", false);
        // The retry gets the remaining 3, so the failed page was asked for again rather than
        // skipped.
        assertTrue(refresh.autoLoadMore());
        waitFor("the last partial page", () -> rows.getAdapter().getItemCount() == 13);
        pullPastEndThenRefresh(refresh, rows, 13);
        // Left while a refresh is pending: its answer comes to a page whose views are gone.
        assertTrue(refresh.autoRefresh());
        leave(manage);
        settle();
    }

    @Test
    public void shareMyInviteCode() {
        loginAs(ENTREPRENEUR);
        // The device's storage: mounted, and where Constants (fixed once per class loader) puts the app's folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constants.sharePath).getParent().getParent());
        click(mine(), R.id.btn_my_share);
        ShareMyCodeActivity share = follow(ShareMyCodeActivity.class);
        // The invite code as the server stores it, which the screen, QR image and clipboard must
        // all match.
        String code = server.userState(ENTREPRENEUR).get("invite_code").getAsString();
        waitFor("the code", () -> text(share, R.id.text_my_code).equals("我的邀请码：" + code));
        waitFor("the QR image", () -> ((ImageView) share.findViewById(R.id.image_code)).getDrawable() != null);
        // The QR picture at the address the app is given holds this user's invite code.
        String qr = post("api/share/info", "token", VipUtil.getToken()).getAsJsonObject("data").get("qrcode").getAsString();
        // The QR picture's own contents are decoded and compared, not only its presence on screen.
        assertEquals(code, decodeQr(qr));

        click(share, R.id.btn_copy);
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the code, without the label text, on the clipboard.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(share, R.id.btn_doshare);
        File image = new File(Constants.sharePath, "share.png");
        // Sharing first writes the picture to share.png in the app's folder, and it must not be
        // empty.
        assertTrue(image.length() > 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream points at that file under a share folder.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/share/share.png"));
    }

    @Test
    public void bindMyInvitersCode() {
        newUser("13100131000", "");
        loginAs("13100131000");
        // No code loaded yet: copy has nothing to copy.
        server.dropRequests("/api/share/info", true);
        ShareMyCodeActivity offline = launch(ShareMyCodeActivity.class);
        waitForToast("网络请求失败，请检查网络");
        click(offline, R.id.btn_copy);
        // With no code loaded, copying shows no success toast; the failure toast is still the last
        // one.
        assertEquals("网络请求失败，请检查网络", lastToast());
        server.dropRequests("/api/share/info", false);
        ShareMyCodeActivity share = launch(ShareMyCodeActivity.class);
        waitFor("the bind row", () -> share.findViewById(R.id.layout_my_edt_inviter).getVisibility() == View.VISIBLE);
        click(share, R.id.btn_bind_share);
        // An empty code is refused before any dialog.
        waitForToast("邀请码为空，请先输入邀请码再进行绑定");
        bind(share, "ZZZZZZ");
        waitForToast("邀请码不存在");
        // A user cannot bind its own code.
        bind(share, server.userState("13100131000").get("invite_code").getAsString());
        waitForToast("不能绑定自己的邀请码");
        String inviter = server.userState(ENTREPRENEUR).get("invite_code").getAsString();
        bind(share, inviter);
        assertEquals("是否绑定邀请码：" + inviter, dialogMessage());
        waitForToast("绑定成功");
        // After binding, the inviter's nickname and id replace the bind row, and the server
        // records the inviter id.
        waitFor("the inviter", () -> share.findViewById(R.id.layout_my_inviter).getVisibility() == View.VISIBLE);
        assertEquals("李四 10002", text(share, R.id.text_inviter_nickname) + " " + text(share, R.id.text_inviter_id));
        assertEquals(View.GONE, share.findViewById(R.id.layout_my_edt_inviter).getVisibility());
        assertEquals("10002", server.userState("13100131000").get("inviter_id").getAsString());
    }

    @Test
    public void peopleIInvitedWithTypeDateTotalAndPaging() {
        // Each new user binds AGENT's code, so AGENT ends with 10 new invitees plus the one it
        // already had.
        String code = server.userState(AGENT).get("invite_code").getAsString();
        for (int i = 0; i < 10; i++) {
            String token = newUser("1310000000" + i, "");
            post("api/share/bindinviter", "code", code, "token", token);
        }
        loginAs(AGENT);
        ShareMyCodeActivity share = launch(ShareMyCodeActivity.class);
        click(share, R.id.btn_share_list);
        View invited = page(share, ShareListFragment.class, -1);
        RecyclerView rows = invited.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = invited.findViewById(R.id.refreshLayout);
        // 11 invitees: the first page holds 10.
        waitFor("the first page", () -> text(invited, R.id.text_num).equals("11") && rows.getAdapter().getItemCount() == 10);
        View newest = row(rows, 0);
        // Newest first: the top row is a just-created plain user with no spending and today's
        // date.
        assertEquals("（普通用户） 总消费额：0.00", text(newest, R.id.text_user_tip) + " " + text(newest, R.id.text_money));
        assertEquals(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), "yyyy/MM/dd"), text(newest, R.id.text_date).substring(0, 10));
        assertEquals(View.GONE, invited.findViewById(R.id.layout_no_data).getVisibility());
        // A failed load-more asks for the same page again.
        server.dropRequests("/api/share/children", true);
        assertTrue(refresh.autoLoadMore());
        waitForToast("网络请求失败，请检查网络");
        server.dropRequests("/api/share/children", false);
        assertTrue(refresh.autoLoadMore());
        waitFor("the last partial page", () -> rows.getAdapter().getItemCount() == 11);
        // The oldest invitee, the entrepreneur, is last, at index 10, with its role and total.
        View oldest = row(rows, 10);
        assertEquals("李四（创业代理） 总消费额：600.00", text(oldest, R.id.text_name) + text(oldest, R.id.text_user_tip)
                + " " + text(oldest, R.id.text_money));
        pullPastEndThenRefresh(refresh, rows, 11);
    }

    @Test
    public void codeScreenRolesBackAndCodeShortage() {
        loginAs("13800138000");
        launch(MyCodeActivity.class);
        // A plain user is turned away from the code screen, and ENTREPRENEUR from the agent-only
        // management screen.
        waitForToast("仅创业者和代理可用");
        loginAs(ENTREPRENEUR);
        launch(PionnerActivity.class);
        waitForToast("仅地区代理可查看");

        MyCodeActivity code = launch(MyCodeActivity.class);
        click(code, R.id.btn_get_code);
        // On the buy view the top back button returns to the code view instead of closing the
        // screen.
        click(code, R.id.image_top_back);
        assertEquals("我的激活码", text(code, R.id.text_top_title));
        click(code, R.id.btn_get_code);
        // The back key also stays on the screen and shows the activation layout again.
        code.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, code.findViewById(R.id.layout_activate_code).getVisibility());
        assertFalse(code.isFinishing());
        // 12 months cost 12 codes: granted from 20, refused from the 8 left.
        type(code, R.id.edt_user_id, "10005");
        row(code.findViewById(R.id.list_select_date), 3).findViewById(R.id.btn_date).performClick();
        click(code, R.id.btn_activte_code);
        confirmDialog();
        waitFor("the spent codes", () -> text(code, R.id.text_code_num).equals("8"));
        click(code, R.id.btn_activte_code);
        confirmDialog();
        waitForToast("激活码不足，请先购买激活码");
        // A refused activation spends nothing; the server still has 8.
        assertEquals("8", server.userState(ENTREPRENEUR).get("cdkey_number").getAsString());
        click(code, R.id.image_top_back);
        // On the main code view the top back button closes the screen.
        assertTrue(code.isFinishing());
    }

    @Test
    public void inviterCycleRefusedAndEmptyInviteList() {
        loginAs(AGENT);
        ShareMyCodeActivity agent = launch(ShareMyCodeActivity.class);
        waitFor("the bind row", () -> agent.findViewById(R.id.layout_my_edt_inviter).getVisibility() == View.VISIBLE);
        // AGENT invited ENTREPRENEUR, so binding ENTREPRENEUR's code would form a cycle and is
        // refused.
        bind(agent, server.userState(ENTREPRENEUR).get("invite_code").getAsString());
        waitForToast("不能绑定自己邀请的用户");

        newUser("13100131000", "");
        loginAs("13100131000");
        ShareMyCodeActivity share = launch(ShareMyCodeActivity.class);
        click(share, R.id.btn_share_list);
        View invited = page(share, ShareListFragment.class, -1);
        // A user with no invitees gets a count of 0 and the no-data layout.
        waitFor("the empty list", () -> text(invited, R.id.text_num).equals("0"));
        assertEquals(View.VISIBLE, invited.findViewById(R.id.layout_no_data).getVisibility());
        // Left while a refresh is pending: its answer comes to a page whose views are gone.
        assertTrue(((SmartRefreshLayout) invited.findViewById(R.id.refreshLayout)).autoRefresh());
        leave(share);
        settle();
    }

    // ------------------------------------------------------------------------------------ helpers

    /** The 我的 tab of the main screen. */
    private MainActivity mine() {
        // Page 2 of the main pager holds the member buttons; settle lets that page's views exist
        // before clicks.
        MainActivity main = launch(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_container)).setCurrentItem(2);
        settle();
        return main;
    }

    /** A new user with the password 123456, placed by the location it reports (if any); returns its token. */
    private String newUser(String mobile, String location) {
        // The same encoded password is used for creation and login, so the login succeeds and
        // yields a token.
        server.createUser(mobile, PasswordEncoder.encode("123456"));
        String token = post("api/user/login", "account", mobile, "password", PasswordEncoder.encode("123456"))
                .getAsJsonObject("data").get("token").getAsString();
        if (!location.isEmpty()) {
            // The location is "lon,lat": "116.40,39.91" sends lon 116.40 and lat 39.91; an empty
            // string sends none.
            String[] lonLat = location.split(",");
            post("api/user/setaddress", "token", token, "lon", lonLat[0], "lat", lonLat[1]);
        }
        return token;
    }

    /** The view of the pager page whose fragment is of this class (and, when given, this "type" argument). */
    private View page(FragmentActivity activity, Class<? extends Fragment> kind, int type) {
        // A one-element array lets the polling lambda hand back the fragment it found.
        Fragment[] page = new Fragment[1];
        waitFor(kind.getSimpleName() + " " + type, () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A negative type skips the "type" argument check; the fragment must already have
                // a view, and the last match wins.
                if (kind.isInstance(f) && f.getView() != null && (type < 0 || f.getArguments().getInt("type") == type)) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0].getView();
    }

    /**
     * Pulls up at the end of a fully loaded list: the app learns there is no more data, so a further
     * pull starts nothing (while a load runs, neither pull starts); the list keeps its rows. Then a
     * pull down refreshes to the first page.
     */
    private void pullPastEndThenRefresh(SmartRefreshLayout refresh, RecyclerView rows, int all) {
        // The first load-more at the end starts a load that finds no more data.
        assertTrue(refresh.autoLoadMore());
        // Polls until load-more is refused, meaning the end is known, and only then, because &&
        // stops early, starts a refresh.
        waitFor("no more data", () -> !refresh.autoLoadMore() && refresh.autoRefresh());
        // Reaching the end keeps every loaded row.
        assertEquals(all, rows.getAdapter().getItemCount());
        // The refresh brings the list back to its first page of 10.
        waitFor("the first page again", () -> rows.getAdapter().getItemCount() == 10);
    }

    private void bind(Activity share, String code) {
        // Types the code, asks to bind and confirms the dialog, so server errors show as toasts
        // after it.
        type(share, R.id.edt_code, code);
        click(share, R.id.btn_bind_share);
        confirmDialog();
    }

    /** The row at this position, scrolled into view once the list has it. */
    private View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Scrolls only once the adapter has the position; the holder exists only after the row is
        // laid out, so polling waits for both.
        waitFor("row " + position, () -> {
            if (rv.getAdapter().getItemCount() > position) {
                rv.scrollToPosition(position);
            }
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * WeChat's "paid" answer (errCode 0) to a pay request as the OpenSDK's handleIntent reads it: the
     * token key, the message extras with their checksum, and the PayResp bundle.
     */
    private void weChatPaid() {
        PayResp resp = new PayResp();
        // errCode 0 is the OpenSDK's success code.
        resp.errCode = 0;
        Intent answer = fromWeChat(WXPayEntryActivity.class, resp);
        // Delivers the answer to the app's pay entry screen as the SDK's callback would, which
        // completes the order on the screen.
        launch(WXPayEntryActivity.class, answer);
    }

    /** The text of the QR code in the picture at this address, read with zxing. */
    private static String decodeQr(String url) {
        // Fetches the picture over HTTP and closes the response when done.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            BufferedImage picture = ImageIO.read(response.body().byteStream());
            // Reads all pixels row by row, with the width as stride, as the int ARGB array
            // RGBLuminanceSource takes.
            int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
            RGBLuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (IOException | ReaderException e) {
            // A failed fetch or an unreadable code fails the test with the address.
            throw new AssertionError("no QR code at " + url, e);
        }
    }
}
