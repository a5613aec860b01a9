/*
 * Drives the wallet screens against the test server: the balance with its paged money log, adding
 * a withdrawal account, withdrawing, and the withdrawal history. Tests seed accounts and
 * withdrawals by posting straight to the server, then open the activities, tap views and wait for
 * toasts or adapter counts. Each withdrawal lowers the balance and adds a money-log entry, and the
 * counts and amounts below rely on that. The row helper scrolls a list so the requested holder
 * exists before it is read.
 */
package com.app.domain.zkt.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.DateUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet jobs: balance and money log, withdrawal accounts, withdrawing, withdrawal history. */
public class WalletJobsTest extends AppTestCase {

    private static final String MOBILE = "13800138000";

    @Test
    public void balanceShowsMoneyLogWithRefreshAndLoadMore() {
        loginAs(MOBILE);
        String account = addAccount("中国工商银行");
        // Nine withdrawals of 1.00 take the balance from 128.50 down to 119.50.
        for (int i = 0; i < 9; i++) {
            post("api/withdraw/apply", "token", VipUtil.getToken(), "account_id", account, "money", "1.00");
        }
        // 3 seed entries + 9 withdrawals: a full page of 10 and a last page of 2.
        BlanceActivity blance = launch(BlanceActivity.class);
        RecyclerView log = blance.findViewById(R.id.list_deposit_def);
        SmartRefreshLayout refresh = blance.findViewById(R.id.refreshLayout);
        waitFor("the first page", () -> log.getAdapter().getItemCount() == 10);
        waitFor("the balance", () -> "119.50".equals(text(blance, R.id.text_blance)));
        // The newest entry comes first, so row 0 is one of today's withdrawals.
        View first = row(log, 0);
        assertEquals("提现", text(first, R.id.text_name));
        assertEquals("-1.00", text(first, R.id.text_blance_tip));
        // Only the date part is compared, so the time of day does not matter.
        assertTrue(text(first, R.id.text_date).startsWith(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), "yyyy/MM/dd")));

        // A failed load-more asks for the same page again.
        server.dropRequests("/api/money/log", true);
        refresh.autoLoadMore();
        waitForToast("网络请求失败，请检查网络");
        server.dropRequests("/api/money/log", false);
        refresh.autoLoadMore();
        waitFor("the last partial page", () -> log.getAdapter().getItemCount() == 12);
        // Rows 0 to 8 are the withdrawals; rows 9 to 11 are the three seeded entries.
        assertEquals("活动奖励", text(row(log, 9), R.id.text_name));
        assertEquals("+26.80", text(row(log, 11), R.id.text_blance_tip));
        // Past the end, another load-more adds nothing.
        refresh.autoLoadMore();
        settle();
        assertEquals(12, log.getAdapter().getItemCount());

        // A tenth withdrawal makes 13 entries: after a refresh, a first page of 10 and then a last
        // page of 3.
        post("api/withdraw/apply", "token", VipUtil.getToken(), "account_id", account, "money", "1.00");
        refresh.autoRefresh();
        waitFor("the refreshed first page", () -> log.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        waitFor("the new last page", () -> log.getAdapter().getItemCount() == 13);
    }

    @Test
    public void addWithdrawalAccountChecksEachFieldAndListsTheCardByItsTail() {
        loginAs(MOBILE);
        BlanceActivity blance = launch(BlanceActivity.class);
        click(blance, R.id.btn_cash);
        // The cash screen is built from the intent that btn_cash started, and its controller is
        // kept so it can be paused and resumed later to reload.
        ActivityController<CashActivity> cashScreen = Robolectric.buildActivity(CashActivity.class, nextStarted()).setup();
        CashActivity cash = cashScreen.get();
        waitFor("the empty list", () -> cash.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        click(cash, R.id.add_acc);
        AddCashAccActivity add = follow(AddCashAccActivity.class);

        // Each finish tap stops at the first missing or bad field: bank, account, holder, phone,
        // then phone format.
        click(add, R.id.btn_finish);
        waitForToast("填写先选择要绑定的银行");
        click(add, R.id.btn_select_acc);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView banks = find(picker.getWindow().getDecorView(), ListView.class);
        // The bank list comes from the server, so its seven entries arrive after the dialog opens.
        waitFor("the server's banks", () -> banks.getAdapter().getCount() == 7);
        // Position 2 is 中国工商银行; its item view is built for the click, and the button tagged submit
        // confirms the choice.
        banks.performItemClick(banks.getAdapter().getView(2, null, banks), 2, 2);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("中国工商银行", text(add, R.id.text_acc_type));

        click(add, R.id.btn_finish);
        waitForToast("填写银行卡/支付宝微信账号");
        type(add, R.id.edit_acc, "6222021234567890");
        click(add, R.id.btn_finish);
        waitForToast("请填写持卡人姓名");
        type(add, R.id.edt_username, "张三");
        click(add, R.id.btn_finish);
        waitForToast("请填写手机号码");
        // Ten digits are rejected as a malformed phone number.
        type(add, R.id.edt_phone, "1380013800");
        click(add, R.id.btn_finish);
        waitForToast("请填写正确的手机号");
        type(add, R.id.edt_phone, "13800138000");
        click(add, R.id.btn_finish);
        waitForToast("绑定成功");
        assertTrue(add.isFinishing());

        JsonObject stored = post("api/account/list", "token", VipUtil.getToken()).getAsJsonArray("data").get(0).getAsJsonObject();
        // The picked bank is stored by its code, not by its name.
        assertEquals("ICBC", stored.get("bankCode").getAsString());
        assertEquals("6222021234567890", stored.get("cardCode").getAsString());
        // Pausing and then resuming the cash screen makes it load the new account.
        cashScreen.pause().resume();
        RecyclerView list = cash.findViewById(R.id.recyclerView);
        waitFor("the new account", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("中国工商银行", text(row, R.id.text_name));
        assertEquals("储蓄卡", text(row, R.id.text_type));
        // The card number is masked down to its last three digits, 890.
        assertEquals("**** **** **** 890", text(row, R.id.text_acc));
    }

    @Test
    public void withdrawFillsTheBalanceAndTheServerRefusesMore() {
        loginAs(MOBILE);
        addAccount("支付宝账户");
        CashActivity cash = launch(CashActivity.class);
        RecyclerView list = cash.findViewById(R.id.recyclerView);
        waitFor("the account", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        DoCashActivity doCash = follow(DoCashActivity.class);
        assertEquals("支付宝账户", text(doCash, R.id.text_name));
        assertEquals("尾号890 支付宝账号", text(doCash, R.id.text_acc));
        // The whole seeded balance of 128.50 is offered.
        waitFor("the available amount", () -> "可用金额128.50".equals(text(doCash, R.id.text_blance)));

        click(doCash, R.id.btn_docash);
        waitForToast("请输入提现金额");
        // text_all fills in the whole available amount.
        click(doCash, R.id.text_all);
        assertEquals("128.50", text(doCash, R.id.edit_money));
        type(doCash, R.id.edit_money, "200");
        click(doCash, R.id.btn_docash);
        // 200 exceeds the available 128.50 and is refused, with that amount quoted in the toast.
        waitForToast("余额不足，当前可提现128.50元");
        type(doCash, R.id.edit_money, "28.50");
        click(doCash, R.id.btn_docash);
        waitForToast("提现申请已提交，请等待审核");
        assertTrue(doCash.isFinishing());

        // 128.50 minus 28.50 leaves 100.00 on the server.
        assertEquals("100.00", server.userState(MOBILE).get("balance").getAsString());
        JsonObject recorded = withdrawals(1).get(0).getAsJsonObject();
        assertEquals("28.50", recorded.get("money").getAsString());
        assertEquals("0", recorded.get("status").getAsString());
    }

    @Test
    public void withdrawalHistoryShowsEachStatusAndPages() {
        loginAs(MOBILE);
        String account = addAccount("中国建设银行");
        // Twelve withdrawals of 2.00 give two pages, of 10 and of 2.
        for (int i = 0; i < 12; i++) {
            post("api/withdraw/apply", "token", VipUtil.getToken(), "account_id", account, "money", "2.00");
        }
        JsonArray newest = withdrawals(1);
        // The two newest are settled, one refused and one accepted, so the first rows read 已拒绝 and
        // 成功, then 申请中 for the still-pending third.
        server.settleWithdrawal(newest.get(0).getAsJsonObject().get("id").getAsString(), false);
        server.settleWithdrawal(newest.get(1).getAsJsonObject().get("id").getAsString(), true);

        CashActivity cash = launch(CashActivity.class);
        click(cash, R.id.text_top_right);
        CashDetailActivity detail = follow(CashDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The adapter is checked for null, because the list may not have one until the first
        // answer arrives.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("已拒绝", text(row(list, 0), R.id.text_type));
        assertEquals("成功", text(row(list, 1), R.id.text_type));
        assertEquals("申请中", text(row(list, 2), R.id.text_type));
        assertEquals("¥2.00", text(row(list, 2), R.id.text_money));

        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // A failed load-more asks for the same page again.
        server.dropRequests("/api/withdraw/log", true);
        refresh.autoLoadMore();
        waitForToast("网络请求失败，请检查网络");
        server.dropRequests("/api/withdraw/log", false);
        refresh.autoLoadMore();
        waitFor("the last partial page", () -> list.getAdapter().getItemCount() == 12);
        refresh.autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        waitFor("the refreshed first page", () -> list.getAdapter().getItemCount() == 10);
        // A refresh reloads page 1 with the settled states still in place.
        assertEquals("已拒绝", text(row(list, 0), R.id.text_type));
    }

    // ---------------------------------------------------------------------------------------------

    /** Adds a withdrawal account for the stored user on the server; returns its id. */
    private String addAccount(String bankName) {
        String code = null;
        // The bank is looked up by name on the banks endpoint; the last match sets the code.
        for (JsonElement bank : post("api/account/banks").getAsJsonArray("data")) {
            if (bankName.equals(bank.getAsJsonObject().get("bankName").getAsString())) {
                code = bank.getAsJsonObject().get("bankCode").getAsString();
            }
        }
        // Every account gets the same card number, so its tail always shows as 890 on the screens.
        return post("api/account/add", "token", VipUtil.getToken(), "bankCode", code, "cardCode", "6222021234567890",
                "username", "张三", "mobile", MOBILE).getAsJsonObject("data").get("id").getAsString();
    }

    private JsonArray withdrawals(int page) {
        // Rows sit under data.data, and page 1 holds the newest withdrawals first.
        return post("api/withdraw/log", "token", VipUtil.getToken(), "page", String.valueOf(page))
                .getAsJsonObject("data").getAsJsonArray("data");
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling lays the row out, because holders exist only for laid-out
        // rows; a missing holder fails with its position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

}
