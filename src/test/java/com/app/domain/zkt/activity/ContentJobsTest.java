/*
 * Drives the home, news, cooperation, messages, customer-service and feedback screens under
 * Robolectric and checks what they show against the server's own JSON, fetched with post. Each
 * test acts through the UI by clicking, typing or dragging, waits for the asynchronous loads with
 * waitFor, and then checks toasts, started intents or server-side state. The private helpers fake
 * pull-to-refresh and load-more by sending touch events to the refresh layout, read a WebView's
 * last loaded URL through its shadow, and walk a picker dialog's view tree to find its ListView
 * columns. Some steps rely on session state set earlier in the same test, such as logging out
 * partway through to make a load-more fail.
 */
package com.app.domain.zkt.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.map.VipUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.library.view.BulletinView;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and content jobs through the app's own screens, then their rules. */
public class ContentJobsTest extends AppTestCase {

    // ------------------------------------------------------------------------------------ jobs

    /** At a phone-sized screen the news list starts on the screen, so its rows must all be laid out. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void homeFeedShowsBannersNewsAndBulletinAndOpensThem() {
        // A banner picture that cannot be fetched (and was not kept by an earlier test) leaves the
        // placeholder picture in its place.
        Glide.tearDown();
        // Failing every request for this picture makes the banner fetch fail. The Glide.tearDown
        // above clears the image cache, so a copy kept by an earlier test can't be reused.
        server.dropRequests("/static/banner/1.png", true);
        MainActivity main = launch(MainActivity.class);
        // The expected rows come straight from the server, so the assertions follow whatever it
        // returns and hold no fixed text.
        JsonArray articles = post("api/article/list", "type", "index").getAsJsonObject("data").getAsJsonArray("data");
        JsonArray vips = post("api/vip/newusers").getAsJsonArray("data");
        JsonArray banners = post("api/common/banners").getAsJsonArray("data");

        RecyclerView news = main.findViewById(R.id.list_news);
        // Comparing the child count with the row count only holds if every row is laid out, which
        // the phone-sized qualifier on this test provides.
        waitFor("home news", () -> news.getChildCount() == articles.size());
        assertEquals(title(articles, 0), text(news.getChildAt(0), R.id.text_title));

        BulletinView bulletin = main.findViewById(R.id.bulletin_view);
        waitFor("new-VIP bulletin", () -> bulletin.getChildCount() == vips.size());
        assertEquals(vips.get(0).getAsJsonObject().get("content").getAsString(),
                text(bulletin.getChildAt(0), R.id.text_notic));

        ConvenientBanner<?> banner = main.findViewById(R.id.convenientbanner);
        // Relies on the ViewPager being the banner's first child; the cast fails otherwise.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == banners.size());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The drawable's source resource id tells the placeholder apart from a loaded picture.
        waitFor("the placeholder picture", () -> first.getDrawable() != null
                && shadowOf(first.getDrawable()).getCreatedFromResId() == R.drawable.ic_camera);
        pager.getChildAt(0).performClick();
        WebviewActivity page = follow(WebviewActivity.class);
        assertEquals(url(banners, 0), loadedUrl(page));
        // The banners turn every 4 s.
        assertEquals(0, pager.getCurrentItem());
        // Advancing the main looper's clock by 4100 ms passes one 4 s turn and not a second one,
        // so the page moves from 0 to exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, pager.getCurrentItem());

        news.getChildAt(1).performClick();
        // The intent is only captured here, and the page is then launched from it, so the page
        // receives the same extras the list sent.
        Intent opened = nextStarted();
        assertEquals(title(articles, 1), opened.getStringExtra("title"));
        assertEquals(url(articles, 1), loadedUrl(launch(WebviewActivity.class, opened)));

        click(main, R.id.text_more);
        MoreNewsActivity more = follow(MoreNewsActivity.class);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // Ten is one page of news, so no load-more has happened yet.
        waitFor("first page of news", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void cityAgentApplicationReachesTheServer() {
        loginAs("13800138000");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_xmhz);
        CooperationActivity cooperation = follow(CooperationActivity.class);
        click(cooperation, R.id.btn_city_agent);
        AgentFristActivity first = follow(AgentFristActivity.class);
        ImageView invite = first.findViewById(R.id.iamge_agent_bg);
        waitFor("invite image", () -> invite.getDrawable() != null);
        click(first, R.id.btn_to_detail);
        AgentDetailActivity detail = follow(AgentDetailActivity.class);
        // On this route the city row is visible; the type-0 form in
        // cooperationFormChecksEachFieldInItsOrder expects it to be gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_city).getVisibility());

        type(detail, R.id.edt_name, "赵六");
        type(detail, R.id.edt_phone, "13800138000");
        type(detail, R.id.edt_wx, "zhaoliu_wx");
        ((CheckBox) detail.findViewById(R.id.cb_rad)).setChecked(true);

        // The picker offers the provinces of assets/province.json and then the chosen one's cities.
        JsonArray provinces = assetProvinces(detail);
        click(detail, R.id.layout_city);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = listViews(picker.getWindow().getDecorView());
        assertEquals(names(provinces), items(columns.get(0)));
        // Picks province index 2 and then city index 1, so the expected city text below depends on
        // the order of entries in assets/province.json. Reordering that file breaks the assertion.
        pick(columns.get(0), 2);
        assertEquals(names(provinces.get(2).getAsJsonObject().getAsJsonArray("city")), items(columns.get(1)));
        pick(columns.get(1), 1);
        // The picker's submit button is found by its "submit" tag.
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("深圳市", text(detail, R.id.text_city));

        click(detail, R.id.btn_apply_agent);
        assertEquals("是否进行合作提交申请", dialogMessage());
        confirmDialog();
        waitForToast("申请已提交，请等待审核");
        // After approval, the server's group_id and agent_address show that the request reached it
        // and carried the chosen city.
        server.approveApplication("13800138000");
        JsonObject user = server.userState("13800138000");
        assertEquals("2", user.get("group_id").getAsString());
        assertEquals("深圳市", user.get("agent_address").getAsString());
    }

    @Test
    public void messagesPageThroughTheUsersMessages() {
        loginAs("13800138000");
        // Each paid VIP order leaves a message: with the 3 for everyone, 11 make a full page and one more.
        for (int i = 0; i < 8; i++) {
            // Each pass marks the latest order paid, so orders have to be created and paid one at
            // a time.
            post("api/vip/buy", "type", "wechat", "vip_rules_id", "1", "token", VipUtil.getToken());
            server.markOrderPaid(server.lastOrderId("13800138000"));
        }
        // Built with an ActivityController instead of launch, so the test can later pause and
        // resume the screen to refresh the badge and then destroy it itself.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        ((ViewPager) main.findViewById(R.id.vp_container)).setCurrentItem(2);
        settle();
        // The badge counts all 11 messages as unread before the list is opened.
        waitFor("the unread count", () -> "11".equals(find(main.findViewById(R.id.vp_container), QBadgeView.class).getBadgeText()));
        click(main, R.id.img_msg);
        MsgActivity msg = follow(MsgActivity.class);
        RecyclerView list = msg.findViewById(R.id.recyclerView);
        waitFor("first page of messages", () -> list.getAdapter().getItemCount() == 10);
        // A load-more that fails (here the session has ended) asks for the same page again.
        post("api/user/logout", "token", VipUtil.getToken());
        pullUp(msg);
        waitForToast("请先登录");
        loginAs("13800138000");
        pullUp(msg);
        waitFor("last message", () -> list.getAdapter().getItemCount() == 11);
        // The row must be scrolled into view first, because findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(10);
        settle();
        assertEquals("欢迎使用", text(list.findViewHolderForAdapterPosition(10).itemView, R.id.text_msg_name));
        // A refresh drops back to the first page, so 11 rows become 10.
        pullDown(msg);
        waitFor("refreshed messages", () -> list.getAdapter().getItemCount() == 10);
        // Back on 我的 with every message read, the badge goes.
        mainScreen.pause().resume();
        waitFor("no unread count", () -> find(main.findViewById(R.id.vp_container), QBadgeView.class).getBadgeText() == null);
        // Built by hand, so it is torn down by hand.
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void customerServiceOpensTheServicePage() {
        loginAs("13800138000");
        MainActivity main = launch(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_container)).setCurrentItem(2);
        settle();
        click(main, R.id.btn_kf);
        CustServiceActivity service = follow(CustServiceActivity.class);
        click(service, R.id.btn_my_lx);
        WebviewActivity page = follow(WebviewActivity.class);
        // The expected URL comes from the same service-page endpoint.
        String url = post("api/common/page", "type", "service").getAsJsonObject("data").get("url").getAsString();
        assertEquals(url, loadedUrl(page));
        // A volume key leaves the page open; Back closes it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackIsStoredAndTheScreenCloses() {
        loginAs("13800138000");
        CustServiceActivity service = launch(CustServiceActivity.class);
        click(service, R.id.btn_suggestion);
        SuggestionActivity suggestion = follow(SuggestionActivity.class);
        // Sending an empty form shows a tip and stores no feedback.
        click(suggestion, R.id.btn_send_msg);
        waitForToast("请输入您的意见和建议");
        assertTrue(server.feedbackOf("13800138000").isEmpty());
        type(suggestion, R.id.edt_send_context, "希望增加更多城市");
        click(suggestion, R.id.btn_send_msg);
        waitForToast("提交成功,我们会尽快处理！");
        // A successful send closes the screen by itself.
        assertTrue(suggestion.isFinishing());
        assertEquals(Collections.singletonList("希望增加更多城市"), server.feedbackOf("13800138000"));
    }

    // ----------------------------------------------------------------------------------- rules

    @Test
    public void moreNewsLoadsEveryPageThenStopsAndRefreshStartsOver() {
        MoreNewsActivity more = launch(MoreNewsActivity.class);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // Page 3 is fetched up front, which gives the total and the rows that should end the list.
        JsonObject last = post("api/article/list", "type", "list", "page", "3").getAsJsonObject("data");
        int total = last.get("total").getAsInt();
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // A failed load-more asks for the same page again.
        server.dropRequests("/api/article/list", true);
        pullUp(more);
        waitForToast("网络请求失败，请检查网络");
        server.dropRequests("/api/article/list", false);
        pullUp(more);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 20);
        // The last page is partial (24 articles): it is appended too.
        pullUp(more);
        waitFor("last partial page", () -> list.getAdapter().getItemCount() == total);
        // Checks the premise itself, so the test stays meaningful if the server's data changes.
        assertTrue(total % 10 != 0);
        // Past the end the list stays as it is, and no further load-more starts.
        pullUp(more);
        settle();
        pullUp(more);
        settle();
        assertEquals(total, list.getAdapter().getItemCount());

        // The last row's jumpUrl must match the last article of page 3, which shows the appended
        // rows keep the server's order.
        list.findViewHolderForAdapterPosition(total - 1).itemView.performClick();
        JsonArray lastRows = last.getAsJsonArray("data");
        assertEquals(url(lastRows, lastRows.size() - 1), nextStarted().getStringExtra("jumpUrl"));

        pullDown(more);
        waitFor("refresh back to the first page", () -> list.getAdapter().getItemCount() == 10);
        // Reaching 20 again shows that the refresh also reset the load-more page counter.
        pullUp(more);
        waitFor("load-more again after refresh", () -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void cooperationFormChecksEachFieldInItsOrder() {
        loginAs("13800138000");
        // Type 1 gives the form with a city row; type 0 below gives the form without one.
        Intent agent = new Intent(app(), AgentDetailActivity.class).putExtra("type", 1);
        AgentDetailActivity detail = launch(AgentDetailActivity.class, agent);
        // The agreement checkbox is checked before any field, so its tip comes first.
        click(detail, R.id.btn_apply_agent);
        waitForToast("请阅读协议或勾选表示同意");
        ((CheckBox) detail.findViewById(R.id.cb_rad)).setChecked(true);

        // Each call fills in one more field, so the tips appear in the order the form runs its
        // checks.
        assertApplyTip(detail, "请输入名字");
        type(detail, R.id.edt_name, "赵六");
        assertApplyTip(detail, "请输入手机号");
        // A 10-digit number passes the empty check but fails the format check.
        type(detail, R.id.edt_phone, "1380013800");
        assertApplyTip(detail, "请输入正确的手机号码");
        type(detail, R.id.edt_phone, "13800138000");
        assertApplyTip(detail, "请输入微信号");
        type(detail, R.id.edt_wx, "zhaoliu_wx");
        assertApplyTip(detail, "请先选择代理的城市");
        // None of these reached the server: there is no application to approve.
        server.approveApplication("13800138000");
        assertEquals("0", server.userState("13800138000").get("group_id").getAsString());

        // A startup-partner form has no city row; the server's refusal shows as it is.
        loginAs("13900139000");
        Intent startup = new Intent(app(), AgentDetailActivity.class).putExtra("type", 0);
        AgentDetailActivity partner = launch(AgentDetailActivity.class, startup);
        assertEquals(View.GONE, partner.findViewById(R.id.layout_city).getVisibility());
        type(partner, R.id.edt_name, "李四");
        type(partner, R.id.edt_phone, "13900139000");
        type(partner, R.id.edt_wx, "lisi_wx");
        ((CheckBox) partner.findViewById(R.id.cb_rad)).setChecked(true);
        click(partner, R.id.btn_apply_agent);
        confirmDialog();
        // The expected toast is the server's refusal, shown unchanged.
        waitForToast("您已是创业者");
    }

    // ---------------------------------------------------------------------------------- helpers

    private void assertApplyTip(AgentDetailActivity detail, String tip) {
        // The confirmation dialog appears even while a field is invalid; the field checks run only
        // after confirming, and the tip is the last toast shown.
        click(detail, R.id.btn_apply_agent);
        assertEquals("是否进行合作提交申请", dialogMessage());
        confirmDialog();
        assertEquals(tip, lastToast());
        // The dialog must be closed after a refused try, so the next click starts clean.
        assertFalse(dialog().isShowing());
    }

    /** A finger drags the list's refresh layout down (refresh) from the top. */
    private void pullDown(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Scrolling to the top first makes the drag count as a pull-down refresh, not a list
        // scroll.
        list.scrollToPosition(0);
        drag(screen.findViewById(R.id.refreshLayout), 200);
    }

    /** A finger drags the list's refresh layout up (load-more) at the end of the list. */
    private void pullUp(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Assumes the adapter has at least one row, so that it scrolls to the last row and the
        // upward drag starts load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        drag(screen.findViewById(R.id.refreshLayout), -200);
    }

    private void drag(View layout, float dy) {
        // Idling first runs pending layout, so the width and height used below are real; the idle
        // at the end runs whatever the gesture posts.
        shadowOf(Looper.getMainLooper()).idle();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN at the centre, two MOVEs 10 ms apart, then UP. With dy = -200 the finger goes to y
        // - 100, then to y - 200, and lifts there.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String loadedUrl(WebviewActivity page) {
        WebView web = page.findViewById(R.id.exchange_webview);
        // The shadow records the URL passed to the WebView, so this compares requested URLs
        // without any page loading.
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String title(JsonArray rows, int i) {
        return rows.get(i).getAsJsonObject().get("title").getAsString();
    }

    private static String url(JsonArray rows, int i) {
        return rows.get(i).getAsJsonObject().get("url").getAsString();
    }

    private static JsonArray assetProvinces(Activity activity) {
        // Reads the same asset the picker's expected lists come from. An IOException becomes an
        // AssertionError, so the test fails without needing a throws clause.
        try (InputStreamReader in = new InputStreamReader(activity.getAssets().open("province.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> names(JsonArray rows) {
        List<String> names = new ArrayList<>();
        // Keeps the array's order; every element must be an object with a "name" field.
        rows.forEach(e -> names.add(e.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    private static List<String> items(ListView column) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            // Compares each item's String.valueOf form with the names from the asset.
            items.add(String.valueOf(column.getAdapter().getItem(i)));
        }
        return items;
    }

    private static void pick(ListView column, int position) {
        // Builds a fresh item view and passes the position as both position and id, which triggers
        // the list's item-click listener.
        column.performItemClick(column.getAdapter().getView(position, null, column), position, position);
    }

    /**
     * A depth-first walk in child order, so columns.get(0) is the first ListView in the dialog and
     * get(1) the second. It doesn't search inside a ListView it has found.
     */
    private static List<ListView> listViews(View root) {
        List<ListView> found = new ArrayList<>();
        if (root instanceof ListView) {
            found.add((ListView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(listViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
