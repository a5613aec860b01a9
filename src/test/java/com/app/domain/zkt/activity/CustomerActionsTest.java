/*
 * Drives the client-base screen (ClientDataBaseActivity) through its row and bulk actions: call,
 * SMS, contacts, Excel export and delete, plus the collect-records screen those marks feed. Each
 * test seeds MapPoiBean rows with store, logs in or grants a VIP level, opens the screen from the
 * main activity, then taps rows and checks dialogs, toasts, started intents and the marks read
 * back with reload. The list is laid out at a fixed 1080x1920 before its children are read, so
 * shown, names and row only see rows that fit in that area, indexed from the top. In these tests
 * the screen opened here lists only rows with mainType "1", showing each as the city, two spaces,
 * then the name.
 */
package com.app.domain.zkt.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.android.providers.contacts.ContactsProvider2;
import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.Constants;
import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yy.mobile.rollingtextview.RollingTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Actions on stored customers through the app's own screens against the replacement
 * server. Rows are stored with the app's own model as a collection leaves them (MapPoiBean.insert
 * with mainType, flag "" and clear marks, as ClassifyClientActivity's polling does).
 */
public class CustomerActionsTest extends AppTestCase {

    /**
     * The account used for login and VIP grants in every test here.
     */
    private static final String USER = "13800138000";
    /**
     * Formatted once when the class loads, in the same yyyy/MM/dd form as the stored update dates
     * it is compared with, so a run that crosses midnight compares against the earlier day.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

    /**
     * Builds a row with a fixed location and tag, marks phoneNum true and flag "", and inserts it
     * so an id is assigned; the returned bean keeps that id for reload. The address is the name
     * plus "路1号", so 甲店 gets 甲店路1号, which the Excel test expects after province, city and area.
     */
    private static MapPoiBean store(String name, String phone, String mainType) {
        MapPoiBean bean = new MapPoiBean();
        bean.setName(name);
        bean.setPhone(phone);
        bean.setProvince("北京市");
        bean.setCity("北京市");
        bean.setArea("朝阳区");
        bean.setAddress(name + "路1号");
        bean.setTag("餐饮");
        bean.setMapFlag("2");
        bean.setPage("0");
        bean.setPhoneNum(true);
        bean.setMainType(mainType);
        bean.setFlag("");
        bean.insert();
        return bean;
    }

    /**
     * Queries the row again by id, because the bean in hand does not see updates the screen makes;
     * get(0) throws if the row was deleted, which is why the delete test queries the table
     * directly.
     */
    private static MapPoiBean reload(MapPoiBean bean) {
        return SQLite.select().from(MapPoiBean.class).where(MapPoiBean_Table.id.eq(bean.getId())).queryList().get(0);
    }

    /** 首页 → 客源管理. */
    private ClientDataBaseActivity openClientBase() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_kygl);
        return follow(ClientDataBaseActivity.class);
    }

    /** The list laid out as the screen draws it. */
    private static RecyclerView list(View root) {
        // Measures and lays out the list at an exact size so the RecyclerView creates its child
        // views; without this layout pass getChildCount stays 0 and every read below finds
        // nothing.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads the text of one view id in each laid-out child, in on-screen order; an empty list
     * gives an empty result, which the filter checks compare against.
     */
    private static List<String> shown(View root, int textId) {
        RecyclerView list = list(root);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> names(Activity activity) {
        return shown(activity.getWindow().getDecorView(), R.id.tv_name);
    }

    /**
     * The position is a child index, so it equals the row's place in the data only while the list
     * is scrolled to its top.
     */
    private static View row(Activity activity, int position, int id) {
        return list(activity.getWindow().getDecorView()).getChildAt(position).findViewById(id);
    }

    private void tapRow(Activity activity, int position, int id) {
        // settle runs what the click posted before the caller asserts on dialogs or marks.
        row(activity, position, id).performClick();
        settle();
    }

    /**
     * In these tests rolling_tv2 follows the number of selected rows and rolling_tv1 the number of
     * listed rows.
     */
    private static String rolling(Activity activity, int id) {
        return ((RollingTextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void callNeedsVipThenDialsTheRowAndMarksIt() {
        // mainType "1" puts the row in this screen's list.
        MapPoiBean bean = store("老王饭店", "13812345678", "1");
        loginAs(USER);
        ClientDataBaseActivity base = openClientBase();
        // Without VIP the middle four digits are hidden: 13812345678 is shown as 138****5678.
        assertEquals("138****5678", ((TextView) row(base, 0, R.id.tv_phone)).getText().toString());
        tapRow(base, 0, R.id.btn_is_call);
        assertEquals("升级VIP才能使用该功能", dialogMessage());
        confirmDialog();
        follow(VipActivity.class);
        // Taking the upgrade path instead of dialing leaves the call mark unset.
        assertFalse(reload(bean).isCall());

        // Level "1" is enough for calling and for adding to contacts, but not for SMS or export.
        becomeVip(USER, "1");
        base = openClientBase();
        assertEquals("13812345678", ((TextView) row(base, 0, R.id.tv_phone)).getText().toString());
        tapRow(base, 0, R.id.btn_is_call);
        assertEquals("是否拨打号码：13812345678", dialogMessage());
        confirmDialog();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13812345678"), dial.getData());
        // The mark is stored once the dial is confirmed, and the no-call filter then hides the
        // row, leaving an empty list.
        assertTrue(reload(bean).isCall());
        click(base, R.id.checkbox_no_call);
        assertEquals(Arrays.asList(), names(base));
    }

    @Test
    public void smsGoesToEachSelectedRowAndMarksIt() {
        MapPoiBean a = store("甲店", "13811110001", "1");
        MapPoiBean b = store("乙店", "13811110002", "1");
        MapPoiBean c = store("丙店", "13811110003", "1");
        // The device's SMS service (no carrier here), which the platform asks to split a message.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
        // Level "2" is needed here: level "1" is refused bulk SMS.
        becomeVip(USER, "2");
        ClientDataBaseActivity base = openClientBase();
        click(base, R.id.btn_send_msg);
        waitForToast("请先选择联系人");
        // Rows 0 and 2 are selected and row 1 is left out, so its mark shows that only selected
        // rows are sent to.
        tapRow(base, 0, R.id.cb_select);
        tapRow(base, 2, R.id.cb_select);
        assertEquals("2", rolling(base, R.id.rolling_tv2));
        click(base, R.id.btn_send_msg);
        SendMsgAcitvity send = follow(SendMsgAcitvity.class);
        // The send screen shows the count of rows handed over from the list.
        assertEquals("2", text(send, R.id.text_select_num));
        click(send, R.id.btn_send_msg);
        waitForToast("请先填写发送内容");
        // Longer than one SMS: it goes out in parts.
        String message = "您好，我们是本地的广告服务商，可为贵店提供线上推广和客户引流服务。本周新开业的店铺首月免费试用，欢迎来电或到店咨询洽谈合作，期待与您合作共赢！";
        type(send, R.id.edt_send_context, message);
        click(send, R.id.btn_send_msg);
        assertEquals("是否发送短信：", dialogMessage());
        confirmDialog();
        waitForToast("发送成功");
        // A successful send closes the send screen.
        assertTrue(send.isFinishing());
        // The shadow keeps only the last multipart send, so only the later selected row's number
        // is checked directly; the marks below show both rows were sent to.
        ShadowSmsManager.TextMultipartParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("13811110003", sms.getDestinationAddress());
        assertEquals(2, sms.getParts().size());
        // Joining the two parts gives back the message, so splitting neither drops nor reorders
        // text.
        assertEquals(message, String.join("", sms.getParts()));
        assertTrue(reload(a).isMsg());
        assertFalse(reload(b).isMsg());
        assertTrue(reload(c).isMsg());
    }

    @Test
    public void vipGroupsGateTheBulkActions() {
        store("甲店", "13811110001", "1");
        loginAs(USER);
        ClientDataBaseActivity base = openClientBase();
        tapRow(base, 0, R.id.cb_select);
        // Without VIP each bulk button answers with the upgrade dialog before any selection check
        // matters.
        for (int id : new int[]{R.id.btn_send_msg, R.id.btn_to_address_book, R.id.btn_to_excl}) {
            click(base, id);
            assertEquals("升级VIP才能使用该功能", dialogMessage());
        }

        becomeVip(USER, "1");
        base = openClientBase();
        tapRow(base, 0, R.id.cb_select);
        click(base, R.id.btn_send_msg);
        // Level "1" is refused SMS and export with their own messages, while adding to contacts
        // goes on to its confirm dialog.
        assertEquals("该VIP无法进行短信群发，请你充值高级会员", dialogMessage());
        click(base, R.id.btn_to_excl);
        assertEquals("该VIP无法进行数据导出，请你充值高级会员", dialogMessage());
        click(base, R.id.btn_to_address_book);
        assertEquals("是否添加数据到通讯录", dialogMessage());
    }

    @Test
    public void contactsGetEachSelectedRowWithItsPhone() {
        // A real contacts provider, so the contacts the app writes can be read back below.
        Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
        MapPoiBean a = store("甲店", "13811110001", "1");
        // A landline number is stored to show numbers are written as stored, not only mobile ones.
        MapPoiBean b = store("乙店", "01065551234", "1");
        MapPoiBean c = store("丙店", "13811110003", "1");
        becomeVip(USER, "1");
        ClientDataBaseActivity base = openClientBase();
        // The screen asks for the permission that writing contacts needs.
        assertTrue(Arrays.asList(shadowOf(base).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_CONTACTS));
        click(base, R.id.btn_to_address_book);
        waitForToast("请先选择添加项");
        tapRow(base, 0, R.id.cb_select);
        tapRow(base, 1, R.id.cb_select);
        click(base, R.id.btn_to_address_book);
        confirmDialog();
        waitForToast("导出完成");

        Map<Long, String> givenNames = new HashMap<>();
        Map<Long, String> phones = new HashMap<>();
        // Reads every data row with its raw contact id and kind; data2 of a name row is the given
        // name and data1 of a phone row is the number.
        try (Cursor data = app().getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{
                ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE, "data1", "data2"}, null, null, null)) {
            while (data.moveToNext()) {
                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(data.getString(1))) {
                    givenNames.put(data.getLong(0), data.getString(3));
                } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(data.getString(1))) {
                    phones.put(data.getLong(0), data.getString(2));
                }
            }
        }
        // Joins names to numbers through the raw contact id, giving one entry per written contact.
        Map<String, String> contacts = new HashMap<>();
        for (Long raw : givenNames.keySet()) {
            contacts.put(givenNames.get(raw), phones.get(raw));
        }
        // Each contact is named as the code names it: a prefix of its own, a dash, then the shop.
        String first = contacts.keySet().stream().filter(name -> name.endsWith("-甲店")).findFirst().orElse("-甲店");
        String prefix = first.substring(0, first.length() - "甲店".length());
        assertTrue(prefix.length() > 1);
        Map<String, String> expected = new HashMap<>();
        expected.put(prefix + "甲店", "13811110001");
        expected.put(prefix + "乙店", "01065551234");
        // Exact map equality shows only the two selected rows became contacts, both with the same
        // prefix.
        assertEquals(expected, contacts);
        assertTrue(reload(a).isAddressBook());
        assertEquals(TODAY, reload(b).getAddressBookUpdateDate());
        assertFalse(reload(c).isAddressBook());
        click(base, R.id.checkbox_address_book);
        // The address-book filter hides both added rows, leaving the unselected one.
        assertEquals(Arrays.asList("北京市  丙店"), names(base));
    }

    /**
     * Constants keeps the storage folder of the first test in this JVM; the device's external
     * storage stays that folder, as it does on a phone, so the share provider finds the file.
     */
    private static void keepExternalStorage() {
        // The export folder sits two levels below the storage root, so its grandparent is used as
        // that root.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constants.EXPORT_PATH).getParent().getParent());
    }

    /**
     * Start of the export success toast; the rest of the toast is the written file's path, which
     * the test parses.
     */
    private static final String EXPORTED = "导出Excel成功,路径：";

    @Test
    public void excelHoldsTheSelectedRowsAndIsOfferedForSharing() throws Exception {
        // Must run before the export so the share provider resolves the file under the same root.
        keepExternalStorage();
        MapPoiBean a = store("甲店", "13811110001", "1");
        MapPoiBean b = store("乙店", "13811110002", "1");
        MapPoiBean c = store("丙店", "13811110003", "1");
        // The device's SMS service (no carrier here), which the platform asks to split a message.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
        becomeVip(USER, "2");
        ClientDataBaseActivity base = openClientBase();
        click(base, R.id.btn_to_excl);
        waitForToast("请先选择导出项");
        tapRow(base, 0, R.id.cb_select);
        tapRow(base, 2, R.id.cb_select);
        click(base, R.id.btn_to_excl);
        waitFor("export toast", () -> lastToast() != null && lastToast().startsWith(EXPORTED));
        // Everything after the prefix is the path, for example a toast ending in a .xls name gives
        // that file.
        File file = new File(lastToast().substring(EXPORTED.length()));
        assertEquals(new File(Constants.EXPORT_PATH), file.getParentFile());
        assertTrue(file.getName().endsWith(".xls"));

        Workbook workbook = Workbook.getWorkbook(file);
        Sheet sheet = workbook.getSheet(0);
        // One header row plus the two selected rows; the unselected middle row is not written.
        assertEquals(3, sheet.getRows());
        assertEquals(Arrays.asList("店名", "电话", "地址"), cells(sheet, 0));
        // The address column joins province, city, area and address with no separators.
        assertEquals(Arrays.asList("甲店", "13811110001", "北京市北京市朝阳区甲店路1号"), cells(sheet, 1));
        assertEquals(Arrays.asList("丙店", "13811110003", "北京市北京市朝阳区丙店路1号"), cells(sheet, 2));
        // Closes the workbook so the file is released.
        workbook.close();

        // After writing, the app offers the file for sharing through a chooser wrapping an
        // ACTION_SEND.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI of the app's own provider, with the file name at the
        // end of its path.
        assertEquals("com.app.domain.zkt.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(file.getName()));
        assertTrue(reload(a).isToExcl());
        assertFalse(reload(b).isToExcl());
        assertEquals(TODAY, reload(c).getExclUpdateDate());
    }

    /**
     * Reads the first three columns of one row as text; further columns are not checked.
     */
    private static List<String> cells(Sheet sheet, int row) {
        List<String> cells = new ArrayList<>();
        for (int column = 0; column < 3; column++) {
            cells.add(sheet.getCell(column, row).getContents());
        }
        return cells;
    }

    @Test
    public void deleteRemovesTheRowsAndTheListKeepsModeAndFilters() {
        MapPoiBean a = store("甲店", "13811110001", "1");
        MapPoiBean b = store("乙店", "13811110002", "1");
        // A row already called before the screen opens, so the no-call filter hides it.
        b.setCall(true);
        b.update();
        store("丙店", "13811110003", "1");
        // mainType "2" keeps this row out of the list but in the table, so the count below shows
        // delete removes only the selected row.
        store("丁店", "13811110004", "2");
        loginAs(USER);
        ClientDataBaseActivity base = openClientBase();
        assertEquals(Arrays.asList("北京市  甲店", "北京市  乙店", "北京市  丙店"), names(base));
        click(base, R.id.btn_del_data);
        waitForToast("请先选择删除项");
        // With the filter on, row 0 is 甲店, because the called row is hidden.
        click(base, R.id.checkbox_no_call);
        tapRow(base, 0, R.id.cb_select);
        click(base, R.id.btn_del_data);
        assertEquals("是否删除数据", dialogMessage());
        confirmDialog();
        assertTrue(SQLite.select().from(MapPoiBean.class).where(MapPoiBean_Table.id.eq(a.getId())).queryList().isEmpty());
        // Three of the four stored rows remain: the hidden and unlisted rows are untouched.
        assertEquals(3, SQLite.select().from(MapPoiBean.class).queryList().size());
        // After delete the filter stays on and the selection is cleared, so one row is listed and
        // none selected.
        assertEquals(Arrays.asList("北京市  丙店"), names(base));
        assertEquals("1", rolling(base, R.id.rolling_tv1));
        assertEquals("0", rolling(base, R.id.rolling_tv2));
    }

    @Test
    public void collectRecordsListContactsAndExportsWithTheirDates() {
        MapPoiBean a = store("甲店", "13811110001", "1");
        a.setAddressBook(true);
        a.setAddressBookUpdateDate("2024/05/01");
        a.update();
        // Two rows exported on the same date.
        for (String name : new String[]{"乙店", "丙店"}) {
            MapPoiBean exported = store(name, "13811110002", "1");
            exported.setToExcl(true);
            exported.setExclUpdateDate("2024/05/02");
            exported.update();
        }
        // A mainType "2" row with another date, to show the record screen is not limited to the
        // list's type.
        MapPoiBean d = store("丁店", "13811110004", "2");
        d.setToExcl(true);
        d.setExclUpdateDate("2024/05/03");
        d.update();
        // A row with no marks, which appears in neither record list.
        store("戊店", "13811110005", "1");
        loginAs(USER);
        MainActivity main = launch(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_container)).setCurrentItem(2);
        settle();
        click(main, R.id.btn_my_collect);
        MyCollectActivity records = follow(MyCollectActivity.class);
        assertEquals("采集记录", text(records, R.id.text_top_title));
        View contacts = records.getSupportFragmentManager().getFragments().get(0).getView();
        // Only the row marked as added to contacts is listed, with its stored date.
        assertEquals(Arrays.asList("甲店"), shown(contacts, R.id.text_name));
        assertEquals(Arrays.asList("2024/05/01"), shown(contacts, R.id.text_date));
        click(records, R.id.btn_my_excl);
        settle();
        assertEquals(1, ((ViewPager) records.findViewById(R.id.viewpage)).getCurrentItem());
        View excel = records.getSupportFragmentManager().getFragments().get(1).getView();
        // Three exported rows give two entries, one per distinct date in order: the shared date
        // first, then the other row's.
        assertEquals(Arrays.asList("2024/05/02", "2024/05/03"), shown(excel, R.id.text_date));
    }

    @Test
    public void marksAddUpOnAStoredRowAndEachFilterHidesIt() {
        // Contacts provider and storage root are both needed, since this row goes through every
        // action.
        Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
        keepExternalStorage();
        MapPoiBean bean = store("甲店", "13811110001", "1");
        becomeVip(USER, "2");
        click(launch(MainActivity.class), R.id.btn_kygl);
        // Built here so the screen can pause under SendMsgAcitvity and resume after it.
        ActivityController<ClientDataBaseActivity> screen = Robolectric.buildActivity(ClientDataBaseActivity.class, nextStarted()).setup();
        ClientDataBaseActivity base = screen.get();
        settle();
        tapRow(base, 0, R.id.btn_is_call);
        confirmDialog();
        // Takes the dial intent so the next started intent is the send screen's.
        nextStarted();
        tapRow(base, 0, R.id.cb_select);
        click(base, R.id.btn_send_msg);
        // Paused while the send screen is in front, as when the user leaves it, then resumed below
        // after the send.
        screen.pause();
        SendMsgAcitvity send = follow(SendMsgAcitvity.class);
        type(send, R.id.edt_send_context, "您好");
        click(send, R.id.btn_send_msg);
        confirmDialog();
        waitForToast("发送成功");
        screen.resume();
        settle();
        // Each bulk action clears the selection, so the row is selected again before the next one.
        tapRow(base, 0, R.id.cb_select);
        click(base, R.id.btn_to_address_book);
        confirmDialog();
        waitForToast("导出完成");
        tapRow(base, 0, R.id.cb_select);
        click(base, R.id.btn_to_excl);
        waitFor("export toast", () -> lastToast() != null && lastToast().startsWith(EXPORTED));

        MapPoiBean stored = reload(bean);
        // The four marks add up on one row rather than replacing each other.
        assertTrue(stored.isCall() && stored.isMsg() && stored.isAddressBook() && stored.isToExcl());
        // Each filter on its own hides the fully marked row, and turning it off brings the row
        // back.
        for (int filter : new int[]{R.id.checkbox_no_call, R.id.checkbox_no_msg, R.id.checkbox_address_book, R.id.checkbox_no_excl}) {
            click(base, filter);
            assertEquals(Arrays.asList(), names(base));
            click(base, filter);
            assertEquals(Arrays.asList("北京市  甲店"), names(base));
        }
    }
}
