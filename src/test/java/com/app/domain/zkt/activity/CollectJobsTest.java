/*
 * Tests for collecting places: the classify screen pulls one trade in one area from three map
 * sources, the nearby screen searches around a chosen centre, and the client base lists, narrows
 * and selects what was stored. Collected places end up as MapPoiBean rows, and stored() reads them
 * straight from the database. Counters are read from RollingTextViews, lists are laid out by hand
 * so every row exists as a view, and popups are found as the newest window. The screens keep
 * working on timers and server answers for seconds at a time, so pass advances the looper clock
 * while real time passes, and waitLong allows longer waits than waitFor.
 */
package com.app.domain.zkt.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yy.mobile.rollingtextview.RollingTextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collection jobs run through the app's own screens against the replacement server. */
public class CollectJobsTest extends AppTestCase {

    @Test
    public void classifyCollectsFromThreeMapsAndStoresEachPlaceOnce() {
        loginAs("13800138000");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_kyfl);
        ClassifyClientActivity screen = follow(ClassifyClientActivity.class);
        click(screen, R.id.btn_get_data);
        // The area is checked first, then the trade; each missing choice stops the start with its
        // own toast.
        waitForToast("请先选择地域");
        click(screen, R.id.btn_select_city);
        pick("北京市", "北京市", "朝阳区");
        assertEquals("北京市,北京市,朝阳区", text(screen, R.id.text_city));
        click(screen, R.id.btn_get_data);
        waitForToast("请先选择行业");
        click(screen, R.id.btn_select_trade);
        pick("酒店");

        click(screen, R.id.btn_get_data);
        // The button's label switches while a collection runs.
        assertEquals("停止采集", text(screen, R.id.btn_get_data));
        waitForToast("数据采集完成！");
        // The one hotel of 朝阳区 comes from all three sources: three processed, one stored.
        assertEquals("3", rolling(screen, R.id.rolling_tv1));
        assertEquals("1", rolling(screen, R.id.rolling_tv2));
        assertEquals("百度（1)", text(screen, R.id.rdio_1));
        assertEquals("高德（1)", text(screen, R.id.rdio_2));
        assertEquals("腾讯（1)", text(screen, R.id.rdio_3));
        assertEquals("开始采集", text(screen, R.id.btn_get_data));
        List<MapPoiBean> stored = stored();
        assertEquals(1, stored.size());
        MapPoiBean hotel = stored.get(0);
        assertEquals("1", hotel.getMainType());
        assertEquals("酒店", hotel.getTag());
        assertEquals("朝阳区", hotel.getArea());
        // Listed once per source, phone masked for a non-VIP.
        List<View> rows = rows(screen, R.id.list_data);
        assertEquals(3, rows.size());
        // An 11-digit phone keeps digits 0-2 and 7-10, with four stars in place of digits 3-6.
        String masked = hotel.getPhone().substring(0, 3) + "****" + hotel.getPhone().substring(7);
        for (View row : rows) {
            assertEquals(masked, ((TextView) row.findViewById(R.id.text_tel)).getText().toString());
            assertEquals(hotel.getName(), ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        }
        // Each source's map is centred on its marker; the map of the last one listed shows.
        pass(300);
        com.tencent.tencentmap.mapsdk.maps.MapView qq = screen.findViewById(R.id.tenxun_map_view);
        assertEquals(hotel.getLocationLat(), qq.getMap().getCameraPosition().target.latitude, 0.01);
        assertEquals(hotel.getLocationLng(), qq.getMap().getCameraPosition().target.longitude, 0.01);
        MapView baidu = screen.findViewById(R.id.baidu_map_view);
        assertEquals(hotel.getLocationLat(), baidu.getMap().getMapStatus().target.latitude, 0.01);
        com.amap.api.maps.MapView amap = screen.findViewById(R.id.gaode_map_view);
        assertEquals(hotel.getLocationLat(), amap.getMap().getCameraPosition().target.latitude, 0.01);
        RecyclerView list = screen.findViewById(R.id.list_data);
        // The third list row is the last one; its map flag picks which map view stays visible.
        String last = ((MapPoiBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(2)).getMapFlag();
        int[] maps = {R.id.baidu_map_view, R.id.gaode_map_view, R.id.tenxun_map_view};
        for (int i = 0; i < maps.length; i++) {
            // Map view i is visible only when the flag equals i + 1, so flags "1", "2" and "3"
            // stand for the three views in this order.
            assertEquals(String.valueOf(i + 1).equals(last), screen.findViewById(maps[i]).getVisibility() == View.VISIBLE);
        }

        click(screen, R.id.text_top_right);
        ClientDataBaseActivity base = follow(ClientDataBaseActivity.class);
        assertEquals("分类客源", text(base, R.id.text_select_main));
        assertEquals("1", rolling(base, R.id.rolling_tv1));
    }

    @Test
    public void classifyStopsWhenTheUserStops() {
        loginAs("13800138000");
        // Without the trade list (its request failed) the trade is typed.
        server.dropRequests("/api/category/list", true);
        ClassifyClientActivity screen = launch(ClassifyClientActivity.class);
        click(screen, R.id.btn_select_city);
        pick("北京市", "北京市", "全市");
        click(screen, R.id.btn_select_trade);
        search("");
        waitForToast("请输入行业内容");
        search("餐饮");
        assertEquals("餐饮", text(screen, R.id.text_work));
        click(screen, R.id.btn_get_data);
        // Either a single digit 3-9 or two or more digits, so at least three places: "2" fails,
        // and "3" or "12" pass.
        waitFor("a few places", () -> rolling(screen, R.id.rolling_tv1).matches("[3-9]|\\d\\d+"));
        // A second click while collecting asks for confirmation before stopping.
        click(screen, R.id.btn_get_data);
        assertEquals("是否停止采集：", dialogMessage());
        confirmDialog();
        assertEquals("开始采集", text(screen, R.id.btn_get_data));
        String processed = rolling(screen, R.id.rolling_tv1);
        pass(1500);
        // The counter stays the same for 1.5 s after the stop, so nothing goes on collecting.
        assertEquals(processed, rolling(screen, R.id.rolling_tv1));
        // Every processed place is listed, but a duplicate is not stored, so stored rows can be
        // fewer.
        assertEquals(Integer.parseInt(processed), rows(screen, R.id.list_data).size());
        assertTrue(stored().size() <= Integer.parseInt(processed));
        assertTrue(!"数据采集完成！".equals(lastToast()));
    }

    @Test
    public void eachSourceEndsAfterItsLastPage() {
        loginAs("13800138000");
        ClassifyClientActivity screen = launch(ClassifyClientActivity.class);
        click(screen, R.id.btn_select_city);
        pick("北京市", "北京市", "全市");
        // Nothing found: Baidu's total "0", AMap's count "0" and a failed Tencent search end it at once.
        server.dropRequests("/ws/place/v1/search", true);
        click(screen, R.id.btn_select_trade);
        search("咖啡");
        click(screen, R.id.btn_get_data);
        waitForToast("数据采集完成！");
        assertEquals(0, stored().size());
        assertEquals("开始采集", text(screen, R.id.btn_get_data));
        server.dropRequests("/ws/place/v1/search", false);
        // 27 places: Baidu pages of 20 (0-based), AMap of 25 and Tencent of 20 (1-based); each
        // source stops after its last page (Baidu an empty page, AMap count "0", Tencent an empty
        // page), every place taken once from each.
        click(screen, R.id.btn_select_trade);
        pick("餐饮");
        // The first run's completion toast is cleared, so lastToast below can only be from this
        // run.
        ShadowToast.reset();
        click(screen, R.id.btn_get_data);
        // Many pages from three sources take longer than waitFor's ten seconds.
        waitLong("the end", 60, () -> "开始采集".equals(text(screen, R.id.btn_get_data)));
        assertEquals("数据采集完成！", lastToast());
        // 27 places from each of three sources: 81 processed, and 27 stored, because each place is
        // stored only the first time.
        assertEquals("81", rolling(screen, R.id.rolling_tv1));
        assertEquals("27", rolling(screen, R.id.rolling_tv2));
        assertEquals("百度（27)", text(screen, R.id.rdio_1));
        assertEquals("高德（27)", text(screen, R.id.rdio_2));
        assertEquals("腾讯（27)", text(screen, R.id.rdio_3));
        assertEquals(27, stored().size());
    }

    @Test
    public void duplicateIsTheSameCityPhoneAndName() {
        loginAs("13800138000");
        // The hotel of 朝阳区 is 鑫源商务酒店(朝阳北路店), 18457828390, in 北京市.
        row("1", "酒店", "上海市", "鑫源商务酒店(朝阳北路店)", "18457828390").insert();
        // Same city and phone but a different name, so it does not match either.
        row("1", "酒店", "北京市", "鑫源商务酒店", "18457828390").insert();
        ClassifyClientActivity screen = launch(ClassifyClientActivity.class);
        click(screen, R.id.btn_select_city);
        pick("北京市", "北京市", "朝阳区");
        click(screen, R.id.btn_select_trade);
        pick("酒店");
        click(screen, R.id.btn_get_data);
        waitForToast("数据采集完成！");
        assertEquals("1", rolling(screen, R.id.rolling_tv2));
        assertEquals(3, stored().size());
        // The third row read back is the hotel this run stored. Its call flag is set directly in
        // the database.
        MapPoiBean hotel = stored().get(2);
        hotel.setCall(true);
        hotel.update();
        // Again: all three are the stored row, which keeps its flags.
        ShadowToast.reset();
        click(screen, R.id.btn_get_data);
        waitForToast("数据采集完成！");
        assertEquals("3", rolling(screen, R.id.rolling_tv1));
        // In the second run all three results match the stored row: 3 processed, 0 new, and the
        // row keeps the flag set above.
        assertEquals("0", rolling(screen, R.id.rolling_tv2));
        assertEquals(3, stored().size());
        assertTrue(stored().get(2).isCall());
    }

    @Test
    public void nearbyCollectsAroundTheChosenCentre() {
        // Plan 1 makes the user a VIP, so the VIP prompt is hidden and phones show in full.
        becomeVip("13800138000", "1");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.24035);
        here.setLongitude(121.53002);
        here.setTime(System.currentTimeMillis());
        // The located position comes from the shadow LocationManager's last known GPS fix.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_fjss);
        NearbyMapActivity screen = follow(NearbyMapActivity.class);
        pass(300);
        AMap map = ((com.amap.api.maps.MapView) screen.findViewById(R.id.gaode_map_view)).getMap();
        // The map first centres on that fix.
        assertEquals(31.24035, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(121.53002, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_vip).getVisibility());
        click(screen, R.id.btn_get_data);
        waitForToast("请输入搜索内容");

        click(screen, R.id.btn_select_city);
        PoiMapSearchActivity search = follow(PoiMapSearchActivity.class);
        type(search, R.id.edt_search, "川菜");
        // Tips come from typing alone; no search button is pressed.
        waitFor("tips", () -> rows(search, R.id.recyclerView).size() > 0);
        View tip = rows(search, R.id.recyclerView).get(0);
        assertEquals("鑫源川菜馆(建国路店)", ((TextView) tip.findViewById(R.id.text_name)).getText().toString());
        tip.performClick();
        // Choosing a tip closes the search screen and gives its name to the nearby screen.
        assertTrue(search.isFinishing());
        assertEquals("鑫源川菜馆(建国路店)", text(screen, R.id.text_city));
        click(screen, R.id.btn_select_distance);
        option("2千米");
        assertEquals("2千米", text(screen, R.id.text_distance));
        pass(300);
        // After the pass the camera has moved to the chosen place.
        assertEquals(39.910418, map.getCameraPosition().target.latitude, 1e-6);

        type(screen, R.id.edt_search, "餐饮");
        click(screen, R.id.btn_get_data);
        waitLong("the end", 40, () -> "开始采集".equals(text(screen, R.id.btn_get_data)));
        assertEquals("数据采集完成！", lastToast());
        // The nine restaurants within 2 km of the chosen place, none near the located one.
        List<MapPoiBean> stored = stored();
        assertEquals(9, stored.size());
        assertEquals("9", rolling(screen, R.id.rolling_tv2));
        float[] metres = new float[1];
        for (MapPoiBean poi : stored) {
            assertEquals("2", poi.getMainType());
            assertEquals("餐饮", poi.getTag());
            // Distances are measured from the chosen place, not from the located one, and all must
            // be within 2000 m.
            Location.distanceBetween(39.910418, 116.41652, poi.getLocationLat(), poi.getLocationLng(), metres);
            assertTrue(poi.getName(), metres[0] <= 2000);
        }
        List<View> rows = rows(screen, R.id.list_data);
        assertEquals(9, rows.size());
        // The phone is shown in full, as stored, because the user is a VIP.
        assertEquals(stored.get(0).getPhone(), ((TextView) rows.get(0).findViewById(R.id.text_tel)).getText().toString());

        click(screen, R.id.text_top_right);
        ClientDataBaseActivity base = follow(ClientDataBaseActivity.class);
        assertEquals("附近搜索", text(base, R.id.text_select_main));
        assertEquals("9", rolling(base, R.id.rolling_tv1));
    }

    @Test
    public void currentPlaceNeedsALocationFix() {
        // No permission, no fix and no user: the current-place button can only show its toast, and
        // the screen stays open.
        PoiMapSearchActivity search = launch(PoiMapSearchActivity.class);
        click(search, R.id.btn_cur_loction);
        waitForToast("无法获取当前定位信息，检查是否开启定位权限");
        assertFalse(search.isFinishing());
    }

    @Test
    public void clientBaseListsTheStoredRowsOfAModeNarrowedAndSelected() {
        loginAs("13800138000");
        // Five rows in mode "1" (three 餐饮, two 酒店) and three in mode "2" (two 火锅, one 咖啡), all in
        // the same city.
        for (String[] r : new String[][]{{"1", "餐饮", "甲"}, {"1", "餐饮", "乙"}, {"1", "餐饮", "丙"},
                {"1", "酒店", "丁"}, {"1", "酒店", "戊"}, {"2", "火锅", "己"}, {"2", "火锅", "庚"}, {"2", "咖啡", "辛"}}) {
            row(r[0], r[1], "北京市", r[2], "13912345678").insert();
        }
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_kygl);
        ClientDataBaseActivity base = follow(ClientDataBaseActivity.class);
        // The screen opens on mode "1": its five rows.
        assertEquals("5", rolling(base, R.id.rolling_tv1));
        List<View> rows = rows(base, R.id.recyclerView);
        assertEquals(5, rows.size());
        // Rows show the phone as digits 0-2, four stars, then the last four digits.
        assertEquals("139****5678", ((TextView) rows.get(0).findViewById(R.id.tv_phone)).getText().toString());
        click(base, R.id.btn_select_type);
        pick("酒店");
        assertEquals("酒店", text(base, R.id.text_work));
        assertEquals("2", rolling(base, R.id.rolling_tv1));
        click(base, R.id.btn_select_type);
        pick("全部");
        assertEquals("5", rolling(base, R.id.rolling_tv1));
        click(base, R.id.cb_all);
        assertEquals("5", rolling(base, R.id.rolling_tv2));
        // The second row's checkbox clears it from the full selection: 5 become 4.
        rows(base, R.id.recyclerView).get(1).findViewById(R.id.cb_select).performClick();
        assertEquals("4", rolling(base, R.id.rolling_tv2));

        click(base, R.id.btn_select_main);
        // Switching to mode "2" shows a keyword query instead of the type picker, and clears the
        // selection.
        option("附近搜索");
        assertEquals(View.VISIBLE, base.findViewById(R.id.layout_query).getVisibility());
        assertEquals(View.GONE, base.findViewById(R.id.btn_select_type).getVisibility());
        assertEquals("3", rolling(base, R.id.rolling_tv1));
        assertEquals("0", rolling(base, R.id.rolling_tv2));
        click(base, R.id.layout_query);
        search("");
        waitForToast("请输关键字内容");
        search("火锅");
        assertEquals("火锅", text(base, R.id.text_near_work));
        // The keyword narrows the three mode-"2" rows to the two that match.
        assertEquals("2", rolling(base, R.id.rolling_tv1));
    }

    @Test
    public void eachCheckBoxHidesTheRowsMarkedSo() {
        loginAs("13800138000");
        String[] names = {"未标记", "已拨打", "已加通讯录", "非电话", "已导出", "已发短信"};
        // Row i carries exactly one mark: 1 called, 2 in the address book, 3 not a phone, 4
        // exported, 5 messaged; row 0 has none.
        for (int i = 0; i < names.length; i++) {
            MapPoiBean bean = row("1", "餐饮", "北京市", names[i], "13912345678");
            bean.setCall(i == 1);
            bean.setAddressBook(i == 2);
            bean.setPhoneNum(i != 3);
            bean.setToExcl(i == 4);
            bean.setMsg(i == 5);
            bean.insert();
        }
        // A mode-"2" row, which the type "1" extra keeps out of the list.
        row("2", "餐饮", "北京市", "附近的", "13912345678").insert();
        ClientDataBaseActivity base = launch(ClientDataBaseActivity.class,
                new Intent(app(), ClientDataBaseActivity.class).putExtra("type", "1"));
        assertEquals(Arrays.asList(names), shownNames(base));
        int[] boxes = {R.id.checkbox_no_call, R.id.checkbox_address_book, R.id.checkbox_phone, R.id.checkbox_no_excl, R.id.checkbox_no_msg};
        // boxes[i] must hide just names[i + 1]; clicking it again brings the row back before the
        // next box is tried.
        for (int i = 0; i < boxes.length; i++) {
            click(base, boxes[i]);
            List<String> expected = new ArrayList<>(Arrays.asList(names));
            expected.remove(i + 1);
            assertEquals(expected, shownNames(base));
            click(base, boxes[i]);
        }
        for (int box : boxes) {
            click(base, box);
        }
        // With every box checked, only the unmarked row remains.
        assertEquals(Arrays.asList("未标记"), shownNames(base));
    }

    // ------------------------------------------------------------------------------------ helpers

    private static List<String> shownNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, R.id.recyclerView)) {
            // The row text starts with the city and two spaces; these are removed so only the name
            // is compared.
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString().replace("北京市  ", ""));
        }
        return names;
    }

    private static MapPoiBean row(String mode, String tag, String city, String name, String phone) {
        // The bean is built but not inserted; callers insert it, after changing flags where they
        // need to. By default it is a phone number with map flag "2".
        MapPoiBean bean = new MapPoiBean();
        bean.setMainType(mode);
        bean.setTag(tag);
        bean.setCity(city);
        bean.setName(name);
        bean.setPhone(phone);
        bean.setPhoneNum(true);
        bean.setFlag("");
        bean.setMapFlag("2");
        return bean;
    }

    /** Picks each name in turn from the list of the newest popup (city picker, list picker). */
    private void pick(String... names) {
        for (String name : names) {
            // The newest popup is looked up again for each name, because a choice can bring up the
            // next level, as in province, city, district.
            ListView list = find(popup(), ListView.class);
            int at = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are compared through String.valueOf. If several match, the last one is
                // chosen.
                if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    at = i;
                }
            }
            assertTrue("no choice " + name, at >= 0);
            // Clicking with no view is enough to fire the list's item listener.
            list.performItemClick(null, at, at);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types into the newest popup's search box and presses its search button. */
    private void search(String text) {
        View popup = popup();
        // The first EditText and the first Button in depth-first order are taken as the search box
        // and its button.
        find(popup, EditText.class).setText(text);
        find(popup, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View popup() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // The newest view added to the window manager is taken to be the popup; with no views at
        // all this throws.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return views.get(views.size() - 1);
    }

    /** Chooses an option in the newest options picker and confirms it. */
    private void option(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A name not in the list selects nothing, and submit then confirms whatever was already
        // selected.
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.getWindow().getDecorView().findViewWithTag("submit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows as a tall screen would lay them out. */
    private static List<View> rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView only makes views for rows that fit. A 1080 by 100000 pixel layout gives
        // room for every row these tests produce.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String rolling(Activity activity, int id) {
        return ((RollingTextView) activity.findViewById(id)).getText().toString();
    }

    private static List<MapPoiBean> stored() {
        // Every MapPoiBean row in the database, in the order the query returns them.
        return SQLite.select().from(MapPoiBean.class).queryList();
    }

    /** Lets the looper, the timers and the server run for a while. */
    private void pass(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Unlike settle, idleFor moves the looper clock on by 10 ms each pass, so delayed
            // tasks fire. pass(300) makes at most 30 passes, so at most 300 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(10);
        }
    }

    /** Like waitFor, for collections that run longer than its ten seconds. */
    private void waitLong(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The condition is read before each idle, so one already true returns without idling.
        while (!condition.getAsBoolean()) {
            // The deadline is wall-clock time: seconds * 1000 ms from the start, for example 60 s
            // for a long collection.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }
}
