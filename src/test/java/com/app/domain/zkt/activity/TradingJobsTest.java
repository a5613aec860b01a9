/*
 * Drives the trading-area screens end to end under Robolectric: each test seeds the test server
 * with direct post calls and the AppTestCase helpers, opens the real activities and fragments,
 * taps views, and waits on toasts, dialogs and adapter data. The private helpers at the bottom
 * find views by id, text or type, pick entries from popup pickers, read titles from
 * BaseQuickAdapter data and publish posts straight to the server. Every helper that clicks then
 * idles the main looper, so posted work runs before the next assertion. The server starts with
 * four posts, and the counts in the tests build on that.
 */
package com.app.domain.zkt.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.MyTradingBean;
import com.app.domain.zkt.bean.TradingListBean;
import com.app.domain.zkt.fragment.MineFragment;
import com.app.domain.zkt.fragment.TradingFragment;
import com.app.domain.zkt.map.VipUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trading-area jobs run through the app's own screens against the replacement server. */
public class TradingJobsTest extends AppTestCase {

    @Test
    public void browseFilterAndOpenPost() {
        // Eight added posts plus the four already on the server make twelve, so with pages of ten
        // the grid shows 10 rows after the first load and 12 after the second.
        becomeVip("13800138000", "1");
        for (int i = 1; i <= 8; i++) {
            addPost("西湖茶馆" + i, "浙江省", "杭州市", "西湖区");
        }
        View tab = openTradingTab();
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        waitFor("first page", () -> titles(grid).size() == 10);
        // A failed load-more asks for the same page again.
        server.dropRequests("/api/information/list", true);
        refresh(tab).autoLoadMore();
        waitForToast("网络请求失败，请检查网络");
        server.dropRequests("/api/information/list", false);
        // Once requests are served again, the retry must bring page 2 with the remaining two rows;
        // if the failed attempt had moved the page number on, the grid would never reach 12.
        refresh(tab).autoLoadMore();
        waitFor("last partial page", () -> titles(grid).size() == 12);
        // Index 11 is the last row of page 2, and it is one of the server's own posts, not one
        // added above.
        assertEquals("餐饮加盟项目推荐", titles(grid).get(11));
        // This starts a request for page 3, which lies past the end; autoLoadMore returns true
        // because the layout still accepts a load here.
        assertTrue(refresh(tab).autoLoadMore());
        // Once the page past the end is answered, load-more is refused and a refresh may start.
        waitFor("no more after the end", () -> !refresh(tab).autoLoadMore() && refresh(tab).autoRefresh());
        assertEquals(12, titles(grid).size());
        // The autoRefresh call in the condition above started a refresh, which reloads from page 1
        // and so leaves 10 rows.
        waitFor("refresh back to page 1", () -> titles(grid).size() == 10);

        click(tab, R.id.text_keywork);
        pick("装修");
        assertEquals("装修", text(tab, R.id.text_keywork));
        // The chosen keyword is applied by tapping btn_select, after which exactly one post
        // matches 装修.
        click(tab, R.id.btn_select);
        waitFor("keyword filter", () -> titles(grid).size() == 1);

        click(tab, R.id.btn_select_postion);
        // The keyword 装修 still applies, so the whole of 北京市 yields no rows and the no-data layout
        // shows.
        pick("北京市", "北京市", "全市");
        waitFor("empty result", () -> tab.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, titles(grid).size());

        click(tab, R.id.btn_select_postion);
        // 全部 clears the region with a single pick and closes the popup; the keyword still holds,
        // so one row comes back and the no-data layout hides again.
        pick("全部");
        waitFor("all regions", () -> titles(grid).size() == 1);
        assertEquals(View.GONE, tab.findViewById(R.id.layout_no_data).getVisibility());

        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("装修设计免费量房", text(row, R.id.text_title));
        row.performClick();
        TradingDetailActivity detail = follow(TradingDetailActivity.class);
        // The phone text is filled only once the detail has loaded, so it serves as the signal to
        // read the other fields.
        waitFor("detail", () -> text(detail, R.id.text_phone).length() > 0);
        assertEquals("装修设计免费量房", text(detail, R.id.text_title));
        assertEquals("漕溪北路100号", text(detail, R.id.text_loction));
        assertEquals("13700137000", text(detail, R.id.text_phone));
        assertEquals("全屋装修设计，免费上门量房出方案，装修建材一站式采购。", text(detail, R.id.text_info));
        // The cover arrives separately from the text fields, so it gets its own wait.
        waitFor("image", () -> ((ImageView) detail.findViewById(R.id.iamge_traing)).getDrawable() != null);
    }

    @Test
    public void callPostContact() {
        loginAs("13800138000");
        TradingDetailActivity detail = openDetail("朝阳区写字楼保洁服务");
        // Logged in but not VIP: the detail shows layout_vip, and the phone button offers VIP
        // instead of dialing; confirming starts VipActivity.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_vip).getVisibility());
        click(detail, R.id.btn_phone);
        assertEquals("该功能需要vip才能使用，是否开通vip进行使用", dialogMessage());
        confirmDialog();
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());

        becomeVip("13800138000", "1");
        // A fresh detail opened after becoming VIP hides layout_vip, and confirming the phone
        // dialog starts ACTION_DIAL with a tel: URI, which only opens the dialer.
        TradingDetailActivity vipDetail = openDetail("朝阳区写字楼保洁服务");
        assertEquals(View.GONE, vipDetail.findViewById(R.id.layout_vip).getVisibility());
        click(vipDetail, R.id.btn_phone);
        assertEquals("是否拨打号码：13900139000", dialogMessage());
        confirmDialog();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900139000", dial.getDataString());
    }

    @Test
    public void publishPostWithCover() throws Exception {
        loginAs("13800138000");
        MainActivity main = launch(MainActivity.class);
        clickText(main.findViewById(R.id.magic_indicator1), "我的");
        // The publish screen is reached through btn_fb on the 我的 tab, the same way a user gets
        // there.
        click(tabView(main, MineFragment.class), R.id.btn_fb);
        MyTradingAreaActivity mine = follow(MyTradingAreaActivity.class);
        click(mine, R.id.btn_add);
        assertEquals("您还不是会员，无法发布信息：", dialogMessage());
        confirmDialog();
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());

        becomeVip("13800138000", "1");
        // Opened with a kept controller, so the list can be paused while the editor runs and
        // resumed afterwards to pick up the new post.
        ActivityController<MyTradingAreaActivity> my = open(MyTradingAreaActivity.class);
        waitFor("empty list", () -> my.get().findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);
        click(my.get(), R.id.btn_add);
        // The controller, not the started editor, moves the list through its lifecycle, so it is
        // paused here by hand.
        my.pause();
        TradingAreaEditActivity edit = follow(TradingAreaEditActivity.class);
        // Each submit trips the next unmet check, in order: title, cover, address, detail address,
        // phone, introduction; each following step fills exactly the field that the last toast
        // asked for.
        submitExpecting(edit, "请填写标题");
        type(edit, R.id.edt_title, "湖滨咖啡");
        submitExpecting(edit, "请选择封面");
        File cover = image("cover.png");
        // The cover comes back as a file URI in the picker's result and is uploaded before the
        // next submit.
        pickCover(edit, new Intent().setData(Uri.fromFile(cover)));
        submitExpecting(edit, "请选择地址");
        click(edit, R.id.btn_select_postion);
        pick("浙江省", "杭州市", "西湖区");
        // The three picks become the position label, separated by single spaces.
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.text_postion));
        submitExpecting(edit, "请填详细地址");
        type(edit, R.id.edit_address_detail, "南山路8号");
        submitExpecting(edit, "请输入手机号");
        type(edit, R.id.edit_phone, "13800138000");
        submitExpecting(edit, "请输入简介");
        type(edit, R.id.edit_info, "临湖咖啡，环境安静。");
        submitExpecting(edit, "发布成功");
        waitFor("editor closes", edit::isFinishing);

        JsonObject stored = myPosts().get(0).getAsJsonObject();
        assertEquals("湖滨咖啡", stored.get("title").getAsString());
        assertEquals("西湖区", stored.get("district").getAsString());
        assertEquals("南山路8号", stored.get("address").getAsString());
        // The image URL stored by the server must serve back the same bytes as the picked file,
        // which shows that the upload carried the file unchanged.
        assertArrayEquals(Files.readAllBytes(cover.toPath()), fetch(stored.get("image").getAsString()));

        // On resume the list shows the new post and hides its no-data text.
        my.resume();
        waitFor("my post listed", () -> myTitles(my.get()).equals(Arrays.asList("湖滨咖啡")));
        assertEquals(View.GONE, my.get().findViewById(R.id.text_no_data).getVisibility());
        // The new post heads the 商圈 grid, ahead of the four seeded ones.
        assertEquals("湖滨咖啡", titles(openTradingTab().findViewById(R.id.recyclerView)).get(0));
    }

    @Test
    public void editMyPost() {
        becomeVip("13800138000", "1");
        addPost("湖滨咖啡", "浙江省", "杭州市", "西湖区");
        // The stored image URL is kept, to check later that saving without a new cover leaves it
        // as it was.
        String image = myPosts().get(0).getAsJsonObject().get("image").getAsString();
        ActivityController<MyTradingAreaActivity> my = open(MyTradingAreaActivity.class);
        waitFor("my post listed", () -> myTitles(my.get()).size() == 1);
        clickRow(my.get(), 0, R.id.btn_edit);
        my.pause();
        TradingAreaEditActivity edit = follow(TradingAreaEditActivity.class);
        // The editor opens filled from the chosen row: addPost's fixed address and phone, and an
        // introduction made of the title plus 简介.
        assertEquals("湖滨咖啡", text(edit, R.id.edt_title));
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.text_postion));
        assertEquals("文三路1号", text(edit, R.id.edit_address_detail));
        assertEquals("13800138000", text(edit, R.id.edit_phone));
        assertEquals("湖滨咖啡简介", text(edit, R.id.edit_info));
        type(edit, R.id.edt_title, "湖滨咖啡馆");
        // Only the title changes; saving an existing post answers 修改成功 rather than 发布成功.
        submitExpecting(edit, "修改成功");
        waitFor("editor closes", edit::isFinishing);

        my.resume();
        waitFor("change listed", () -> myTitles(my.get()).equals(Arrays.asList("湖滨咖啡馆")));
        assertEquals(image, myPosts().get(0).getAsJsonObject().get("image").getAsString());
        assertEquals("湖滨咖啡馆", titles(openTradingTab().findViewById(R.id.recyclerView)).get(0));
    }

    @Test
    public void deleteMyPost() {
        becomeVip("13800138000", "1");
        addPost("湖滨咖啡", "浙江省", "杭州市", "西湖区");
        MyTradingAreaActivity my = launch(MyTradingAreaActivity.class);
        waitFor("my post listed", () -> myTitles(my).size() == 1);
        // Deleting asks for confirmation first; once confirmed, the test expects the success toast
        // and an empty list.
        clickRow(my, 0, R.id.btn_del);
        assertEquals("是否删除该发布信息", dialogMessage());
        confirmDialog();
        waitForToast("删除成功");
        waitFor("list empty", () -> my.findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, myTitles(my).size());
        List<String> all = titles(openTradingTab().findViewById(R.id.recyclerView));
        // Only the four seeded posts are left in the grid.
        assertEquals(4, all.size());
        assertTrue(!all.contains("湖滨咖啡"));
    }

    /** A district narrows the city and 全市 takes all of it; a typed keyword filters on 搜索. */
    @Test
    public void keywordAndRegionFilters() {
        loginAs("13800138000");
        View tab = openTradingTab();
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        waitFor("all posts", () -> titles(grid).size() == 4);
        click(tab, R.id.btn_select_postion);
        // A district pick narrows the grid to the one post in 海淀区.
        pick("北京市", "北京市", "海淀区");
        waitFor("district", () -> titles(grid).equals(Arrays.asList("教育培训机构招生合作")));
        click(tab, R.id.btn_select_postion);
        pick("北京市", "北京市", "全市");
        // 全市 leaves the district part empty, so the label ends in a space after the city.
        assertEquals("北京市 北京市 ", text(tab, R.id.text_postion));
        // Without a district, both posts in the city match.
        waitFor("whole city", () -> titles(grid).size() == 2);

        click(tab, R.id.text_keywork);
        // The keyword popup also accepts typed text: setting its EditText and tapping 搜索 closes
        // the popup and copies the text to the label.
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        first(picker.getContentView(), EditText.class).setText("保洁");
        clickText(picker.getContentView(), "搜索");
        assertTrue(!picker.isShowing());
        assertEquals("保洁", text(tab, R.id.text_keywork));
        click(tab, R.id.btn_select);
        waitFor("typed keyword", () -> titles(grid).equals(Arrays.asList("朝阳区写字楼保洁服务")));
        // Left while a refresh is pending: its answer comes to a tab whose views are gone.
        refresh(tab).autoRefresh();
        leave((Activity) tab.getContext());
        // Settling after leaving lets the late answer arrive; the test passes only if no exception
        // reaches the looper.
        settle();
    }

    /** A cancelled pick, an empty answer, a refused and a failed upload all leave the form without a cover. */
    @Test
    public void coverPickErrors() throws Exception {
        becomeVip("13800138000", "1");
        TradingAreaEditActivity edit = launch(TradingAreaEditActivity.class);
        type(edit, R.id.edt_title, "湖滨咖啡");
        click(edit, R.id.btn_upload_img);
        Intent picker = shadowOf(app()).getNextStartedActivity();
        // A cancelled pick returns no intent, and the next submit shows the form still has no
        // cover.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_CANCELED, null);
        submitExpecting(edit, "请选择封面");
        click(edit, R.id.btn_upload_img);
        // RESULT_OK with an intent that carries no data gets the choose-again toast.
        shadowOf(edit).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        waitForToast("选择图片失败，请重新选择");
        File empty = new File(app().getCacheDir(), "empty.png");
        assertTrue(empty.createNewFile());
        // A zero-length file is picked and sent, and the upload is refused with the toast below.
        pickCover(edit, new Intent().setData(Uri.fromFile(empty)));
        waitForToast("文件上传失败：0");
        submitExpecting(edit, "请选择封面");
        // With uploads dropped, even a real image fails with the network toast.
        server.dropRequests("/api/common/upload", true);
        pickCover(edit, new Intent().setData(Uri.fromFile(image("cover.png"))));
        waitForToast("网络请求失败，请检查网络");
        submitExpecting(edit, "请选择封面");
    }

    /** A post removed since the list loaded: the detail says so and closes. */
    @Test
    public void detailOfRemovedPostCloses() {
        becomeVip("13800138000", "1");
        addPost("湖滨咖啡", "浙江省", "杭州市", "西湖区");
        // The row is read while the post still exists and only then is the post deleted, so the
        // detail gets a bean for an id that the server no longer has.
        JsonObject row = post("api/information/list", "token", VipUtil.getToken(), "page", "1")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        post("api/information/delete", "id", row.get("id").getAsString(), "token", VipUtil.getToken());
        TradingDetailActivity detail = launch(TradingDetailActivity.class, new Intent(app(), TradingDetailActivity.class)
                .putExtra("bean", new Gson().fromJson(row, TradingListBean.DataBean.class)));
        waitForToast("数据加载失败！");
        // After the failure toast, the detail finishes itself.
        assertTrue(detail.isFinishing());
    }

    // ------------------------------------------------------------------------------------ helpers

    /** Opens the detail of a listed post as the 商圈 grid does (the row's bean under "bean"). */
    private TradingDetailActivity openDetail(String title) {
        // Only page 1 is searched, so the title must be among the first ten posts.
        JsonArray rows = post("api/information/list", "token", VipUtil.getToken(), "page", "1")
                .getAsJsonObject("data").getAsJsonArray("data");
        for (JsonElement row : rows) {
            if (title.equals(row.getAsJsonObject().get("title").getAsString())) {
                Intent intent = new Intent(app(), TradingDetailActivity.class)
                        .putExtra("bean", new Gson().fromJson(row, TradingListBean.DataBean.class));
                TradingDetailActivity detail = launch(TradingDetailActivity.class, intent);
                waitFor("detail", () -> text(detail, R.id.text_phone).length() > 0);
                return detail;
            }
        }
        throw new AssertionError("no post " + title);
    }

    private View tabView(MainActivity main, Class<? extends Fragment> tab) {
        // Settling first lets MainActivity attach its fragments before they are listed.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // The first fragment of the given class is used; its view is the tab's root.
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Opens a screen and keeps its controller, so a test can pause it for the next screen and resume it after. */
    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the screen is in front when
        // it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent(app(), screen)).setup();
        settle();
        return controller;
    }

    private void submitExpecting(Activity edit, String toast) {
        // Every form here submits through btn_add; the helper then waits for the toast that the
        // submit produced.
        click(edit, R.id.btn_add);
        waitForToast(toast);
    }

    /** Taps the cover; the picker's answer (this result intent) comes back and the upload runs. */
    private void pickCover(TradingAreaEditActivity edit, Intent result) {
        click(edit, R.id.btn_upload_img);
        Intent picker = shadowOf(app()).getNextStartedActivity();
        // The cover button must open a content chooser; the given result is then fed back to the
        // editor as if the chooser had returned it.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, result);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The latest dialog, shown while the upload runs, is awaited until it hides, whether the
        // upload succeeded or failed.
        waitFor("upload", () -> !wait.isShowing());
    }

    private File image(String name) throws IOException {
        // A 40 by 30 RGB image with one coloured pixel, so the PNG is not blank; each call
        // rewrites the file of that name in the cache dir.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.setRGB(5, 5, 0xff3366);
        File file = new File(app().getCacheDir(), name);
        ImageIO.write(img, "png", file);
        return file;
    }

    private static byte[] fetch(String url) throws IOException {
        // Downloads with a fresh OkHttpClient; try-with-resources closes the response once its
        // body has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    private JsonArray myPosts() {
        // The mine endpoint answers with the data array itself, unlike the paged list endpoint,
        // whose rows sit under data.data.
        return post("api/information/mine", "token", VipUtil.getToken()).getAsJsonArray("data");
    }

    private static List<String> myTitles(MyTradingAreaActivity my) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data rather than its views, so rows that were never laid out still
        // count.
        for (Object o : ((BaseQuickAdapter) ((RecyclerView) my.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            titles.add(((MyTradingBean) o).getTitle());
        }
        return titles;
    }

    private void clickRow(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens MainActivity and taps the 商圈 title; returns the tab's view. */
    private View openTradingTab() {
        MainActivity main = launch(MainActivity.class);
        clickText(main.findViewById(R.id.magic_indicator1), "商圈");
        // The 商圈 tab is the second page of the ViewPager, at index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_container)).getCurrentItem());
        return tabView(main, TradingFragment.class);
    }

    private static SmartRefreshLayout refresh(View tab) {
        return tab.findViewById(R.id.refreshLayout);
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clickable view holding this text. */
    private void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        // A text view such as a tab title is often not clickable itself, so the tap goes to its
        // nearest clickable ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the named entries, one after another, in the picker popup that is showing. */
    private void pick(String... names) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = first(popup.getContentView(), ListView.class);
        for (String name : names) {
            int position = -1;
            // The whole adapter is scanned and the last equal item wins; items are compared with
            // equals, so they must be the plain strings shown.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    position = i;
                }
            }
            assertTrue("no " + name + " to pick", position >= 0);
            // A click with no item view is enough for the picker's listener; idling afterwards
            // lets the same list show the next level before the next name is looked for.
            list.performItemClick(null, position, position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picker must be closed after the last name, so the names given must run to the end of
        // the cascade.
        assertTrue(!popup.isShowing());
    }

    /**
     * Depth-first search that checks the view itself before its children, returning null when no
     * view of the type exists.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data list, so the count includes rows that were never laid out.
        for (Object o : ((BaseQuickAdapter) grid.getAdapter()).getData()) {
            titles.add(((TradingListBean.DataBean) o).getTitle());
        }
        return titles;
    }

    /** Publishes a post as the stored user, as the editor sends it. */
    private String addPost(String title, String province, String city, String district) {
        // Calls the add endpoint directly with a fixed address, phone and image and an
        // introduction of the title plus 简介; any code other than 1 fails the test.
        assertEquals("1", post("api/information/add", "title", title, "image", "http://www.app-server.example/static/post/9.png",
                "province", province, "city", city, "district", district, "address", "文三路1号", "phone", "13800138000",
                "introduction", title + "简介", "token", VipUtil.getToken()).get("code").getAsString());
        return title;
    }
}
