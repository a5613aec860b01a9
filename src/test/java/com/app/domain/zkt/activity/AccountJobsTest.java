/*
 * Covers the account flows end to end: splash routing, password, SMS, register and WeChat login,
 * password reset and change, agreement pages and logout. Each test starts with no stored user,
 * drives screens through the base class helpers, and then checks toasts, dialogs and texts as well
 * as the server's side through userState, lastSmsCode or direct posts. SMS codes are read from the
 * server instead of being typed from memory, so tests do not depend on how codes are generated.
 * The private helpers below the tests keep a controller for pause and resume, order a text's
 * links, check the web page a link opens, and build WeChat's sign-in answer.
 */
package com.app.domain.zkt.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PasswordEncoder;
import com.app.domain.zkt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowClipboardManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs run through the app's own screens against the replacement server. */
public class AccountJobsTest extends AppTestCase {

    /**
     * A seed user's mobile number, so loginAs can log in with the seed password.
     */
    private static final String ZHANG = "13800138000";

    @Test
    public void startAsksPermissionsThenRoutesByStoredLogin() {
        // The intent the launcher sends. It is reused for every splash in this test.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Denying them all still goes on.
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // Robolectric records the permission request instead of showing a system dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The request also shows up as a started activity, and must be taken from the queue before
        // follow can see the next screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The system dialog never answers, so the result is delivered by hand with every
        // permission denied.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // With no stored user the splash goes on to the login screen.
        follow(LoginActivity.class);

        splash = launch(SplashActivity.class, launcher);
        asked = shadowOf(splash).getLastRequestedPermission();
        // The request asks for exactly the splash's permissions field, in the same order.
        assertEquals(Arrays.asList(splash.permissions), Arrays.asList(asked.requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting them as well keeps later permission checks in line with the result passed in.
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        follow(LoginActivity.class);

        // Back asks first; 确认 closes the splash and its timer (already running) opens nothing afterwards.
        splash = launch(SplashActivity.class, launcher);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否确定退出应用？", dialogMessage());
        confirmDialog();
        // The screen must be finishing, and then no screen may start for 3.5 s.
        assertTrue(splash.isFinishing());
        assertNothingStartsWithin3500Ms();

        // With a stored user the splash must go to MainActivity instead.
        loginAs(ZHANG);
        launch(SplashActivity.class, launcher);
        follow(MainActivity.class);

        // A relaunch while the app runs (the splash is not the task root) only returns to the running task.
        ActivityController<SplashActivity> relaunch = Robolectric.buildActivity(SplashActivity.class, launcher);
        // Set before setup, so the screen already sees itself as not the task root while it is
        // created.
        shadowOf(relaunch.get()).setIsTaskRoot(false);
        // This controller was not made through launch, so closeScreens never touches it.
        assertTrue(relaunch.setup().get().isFinishing());
        assertNothingStartsWithin3500Ms();
    }

    /**
     * Runs settle again and again until 3.5 s of wall-clock time have passed, about 12 passes of
     * 300 ms, and then expects no start. Any earlier start left in the queue also fails this.
     */
    private void assertNothingStartsWithin3500Ms() {
        long closed = System.currentTimeMillis();
        while (System.currentTimeMillis() < closed + 3500) {
            settle();
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void passwordLoginReachesMainWithUserStored() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_pswlogin);
        LoginPswActivity psw = follow(LoginPswActivity.class);
        // Three refusals in order: empty number, a ten-digit number and a wrong password. Each is
        // told by its toast.
        click(psw, R.id.btn_login);
        waitForToast("手机号码为空，请输入手机号码");
        type(psw, R.id.edit_phone, "1380013800");
        click(psw, R.id.btn_login);
        waitForToast("请输入正确的手机号码");
        type(psw, R.id.edit_phone, ZHANG);
        type(psw, R.id.edit_psw, "654321");
        click(psw, R.id.btn_login);
        waitForToast("密码错误");
        // A wrong password stores nothing.
        assertNull(VipUtil.getCurrentUser());
        type(psw, R.id.edit_psw, "123456");
        click(psw, R.id.btn_login);
        follow(MainActivity.class);
        waitForToast("登陆成功");
        assertEquals(ZHANG, VipUtil.getCurrentUser().getMobile());
        // No location fix here: the user's place on the server stays as it was.
        settle();
        assertEquals("116.443,39.921", server.userState(ZHANG).get("location").getAsString());
    }

    @Test
    public void loginScreenStopsLocatingOnceLeft() {
        LoginActivity login = launch(LoginActivity.class);
        leave(login);
        // Runs everything due within three seconds of looper time after the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // ZERO means nothing is left scheduled, so a repeating location task still posted would
        // fail this.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void smsLoginRefusesWrongCodeResendsAndTakesCodeFromClipboard() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_msg_login);
        LoginMsgActivity msg = follow(LoginMsgActivity.class);
        // Eleven digits, but rejected by the number check before any code is sent.
        type(msg, R.id.edit_phone, "23800138000");
        click(msg, R.id.btn_get_msg);
        waitForToast("请输入正确的手机号码");
        type(msg, R.id.edit_phone, ZHANG);
        click(msg, R.id.btn_get_msg);
        // The controller is kept, so this screen can be paused and resumed below. It is not
        // recorded for closeScreens and is destroyed by hand further down.
        ActivityController<VerifyCodeActivity> screen = followController(VerifyCodeActivity.class);
        VerifyCodeActivity verify = screen.get();
        String first = server.lastSmsCode(ZHANG, "mobilelogin");
        // Always a code that differs from the one sent: if the sent code is 000000, 111111 is
        // typed instead.
        type(verify, R.id.edit_text_view, first.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertNull(VipUtil.getCurrentUser());

        // The resend text does nothing during the 60 s countdown, then sends a new code.
        click(verify, R.id.text_count);
        settle();
        // The server's last code is unchanged, so the click during the countdown sent nothing.
        assertEquals(first, server.lastSmsCode(ZHANG, "mobilelogin"));
        // Moves the looper clock past the 60 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("没收到短信验证码?,点击重新获取", text(verify, R.id.text_count));
        click(verify, R.id.text_count);
        waitForToast("验证码已发送");
        assertTrue(text(verify, R.id.text_count).endsWith("秒后，重新发送"));
        String second = server.lastSmsCode(ZHANG, "mobilelogin");

        // The user copies the code from the SMS and comes back: the screen offers six digits only.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        screen.pause();
        // The code without its first digit is only five digits, so coming back must not offer it.
        clipboard.setPrimaryClip(ClipData.newPlainText("sms", second.substring(1)));
        screen.resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        screen.pause();
        // Six digits: resuming must now ask whether to use the code.
        clipboard.setPrimaryClip(ClipData.newPlainText("sms", second));
        screen.resume();
        assertEquals("检测到剪贴板有可以的验证码：" + second + "是否使用", dialogMessage());
        confirmDialog();
        MainActivity main = follow(MainActivity.class);
        waitForToast("登陆成功");
        // Once gone, the screen no longer listens to the clipboard.
        screen.pause().stop().destroy();
        // The shadow keeps clipboard listeners in a static list, so an empty list shows the screen
        // removed its own on destroy.
        assertTrue(ReflectionHelpers.<Collection<?>>getStaticField(ShadowClipboardManager.class, "listeners").isEmpty());
        ((ViewPager) main.findViewById(R.id.vp_container)).setCurrentItem(2);
        waitFor("我的 shows the server's user", () -> "张三".equals(text(main, R.id.text_user_name)));
        assertEquals("id:10001", text(main, R.id.text_user_id));
    }

    @Test
    public void firstLoginFromRegisterCreatesTheUser() {
        // A number that is not a seed user, so the code login has to create it on the server.
        String mobile = "13312345678";
        LoginPswActivity psw = launch(LoginPswActivity.class);
        click(psw, R.id.btn_register);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.edit_phone, mobile);
        click(register, R.id.btn_get_msg);
        VerifyCodeActivity verify = follow(VerifyCodeActivity.class);
        type(verify, R.id.edit_text_view, server.lastSmsCode(mobile, "mobilelogin"));
        follow(MainActivity.class);
        waitForToast("登陆成功");
        UserBean user = VipUtil.getCurrentUser();
        assertEquals(mobile, user.getMobile());
        // The stored id must be the one the server gave the new user.
        assertEquals(server.userState(mobile).get("id").getAsString(), user.getId());
    }

    @Test
    public void wechatLoginBindsAMobileOnceThenLogsInAtOnce() {
        String mobile = "13312345678";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_wx_login);
        // No WeChat app is installed under Robolectric, so the button only shows its toast.
        waitForToast("请先安装微信客户端！");

        // The sign-in answer arrives as if sent back by WeChat. This auth code has no number bound
        // yet, so the bind screen follows.
        launch(WXEntryActivity.class, wechatAnswer("wx-auth-1"));
        OtherLoginBindActivity bind = follow(OtherLoginBindActivity.class);
        type(bind, R.id.edt_phone, mobile);
        TextView getCode = bind.findViewById(R.id.tvGetNum);
        // The colour is read before the countdown, so it can be compared after the countdown ends.
        int idle = getCode.getCurrentTextColor();
        click(bind, R.id.tvGetNum);
        waitForToast("验证码已发送");
        // The countdown ends with the button as it began, in its own text colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertEquals(idle, getCode.getCurrentTextColor());
        // Five digits are refused on the screen, before any request.
        type(bind, R.id.edt_code, "12345");
        click(bind, R.id.btn_bind_phone);
        waitForToast("请输入6位短信验证码");
        // The bind screen's code is sent under the "bind" scene.
        type(bind, R.id.edt_code, server.lastSmsCode(mobile, "bind"));
        click(bind, R.id.btn_bind_phone);
        waitForToast("手机号绑定成功!");
        follow(MainActivity.class);
        assertEquals(mobile, VipUtil.getCurrentUser().getMobile());

        VipUtil.clearUser();
        // Same auth code, now bound on the server, so the app goes straight to MainActivity
        // without binding again.
        launch(WXEntryActivity.class, wechatAnswer("wx-auth-1"));
        follow(MainActivity.class);
        waitForToast("登陆成功");
        assertEquals(mobile, VipUtil.getCurrentUser().getMobile());
    }

    @Test
    public void forgottenPasswordIsResetAndWorksAtNextLogin() {
        LoginPswActivity psw = launch(LoginPswActivity.class);
        click(psw, R.id.btn_forget_psw);
        ForgetOrResetPswActivity forget = follow(ForgetOrResetPswActivity.class);
        // The same screen serves reset and change; the title tells which one is open.
        assertEquals("找回账号密码", text(forget, R.id.text_title));
        type(forget, R.id.edit_phone, ZHANG);
        click(forget, R.id.btn_get_msg);
        VerifyCodeActivity verify = follow(VerifyCodeActivity.class);
        // Codes for a forgotten password are sent under the "resetpwd" scene.
        type(verify, R.id.edit_text_view, server.lastSmsCode(ZHANG, "resetpwd"));
        ResetPswActivity reset = follow(ResetPswActivity.class);
        assertEquals("更改账号：" + ZHANG, text(reset, R.id.text_username));
        type(reset, R.id.edit_psw, "654321");
        click(reset, R.id.btn_reset);
        waitForToast("密码重置成功，请重新登录");
        // After the reset, the app returns to password login, where the new password must work.
        psw = follow(LoginPswActivity.class);
        type(psw, R.id.edit_phone, ZHANG);
        type(psw, R.id.edit_psw, "654321");
        click(psw, R.id.btn_login);
        follow(MainActivity.class);
        waitForToast("登陆成功");
    }

    @Test
    public void passwordChangeUsesChangepwdCodesAlsoOnResendAndLogsOut() {
        // A password change needs a stored user, whose number the screen shows instead of asking
        // for it.
        loginAs(ZHANG);
        SettingActivity setting = openSettingFromMine();
        click(setting, R.id.btn_update_psw);
        ForgetOrResetPswActivity change = follow(ForgetOrResetPswActivity.class);
        assertEquals("修改密码", text(change, R.id.text_title));
        assertEquals("手机号码：" + ZHANG, text(change, R.id.text_phone));
        click(change, R.id.btn_get_msg);
        VerifyCodeActivity verify = follow(VerifyCodeActivity.class);
        // Lets the countdown run out, so the resend below really sends a code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(verify, R.id.text_count);
        waitForToast("验证码已发送");
        // No "resetpwd" code was ever sent, so the resend kept the change scene.
        assertNull(server.lastSmsCode(ZHANG, "resetpwd"));
        type(verify, R.id.edit_text_view, server.lastSmsCode(ZHANG, "changepwd"));
        ResetPswActivity reset = follow(ResetPswActivity.class);
        type(reset, R.id.edit_psw, "abc123");
        click(reset, R.id.btn_reset);
        waitForToast("密码修改成功，请重新登录");
        follow(LoginPswActivity.class);
        // A successful change also drops the stored user.
        assertNull(VipUtil.getCurrentUser());
        // Checks directly on the server that the new password now logs in.
        assertEquals(1, post("api/user/login", "account", ZHANG, "password", PasswordEncoder.encode("abc123")).get("code").getAsInt());
    }

    @Test
    public void agreementsOpenTheServersPages() {
        LoginActivity login = launch(LoginActivity.class);
        // Sorted by position, so 0 is the first link in the tip text and 1 the second.
        ClickableSpan[] spans = spans(login.findViewById(R.id.text_tip));
        spans[0].onClick(login.findViewById(R.id.text_tip));
        // Protocol id 1 is the 用户协议 page and id 2 the 隐私政策 page, judged by the titles passed to
        // the page.
        assertEquals("用户协议", openedPage(1).getIntent().getStringExtra("title"));
        spans[1].onClick(login.findViewById(R.id.text_tip));
        assertEquals("隐私政策", openedPage(2).getIntent().getStringExtra("title"));

        loginAs(ZHANG);
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.btn_user_xy);
        // The settings link opens the same page as the first login link.
        openedPage(1);

        Intent detail = new Intent(app(), AgentDetailActivity.class).putExtra("type", 1);
        AgentDetailActivity agent = launch(AgentDetailActivity.class, detail);
        spans(agent.findViewById(R.id.text_greement))[0].onClick(agent.findViewById(R.id.text_greement));
        openedPage(3);
    }

    @Test
    public void logoutDropsTokenAndUser() {
        UserBean user = loginAs(ZHANG);
        SettingActivity setting = openSettingFromMine();
        click(setting, R.id.btn_loginoff);
        assertEquals("是否退出登陆", dialogMessage());
        confirmDialog();
        follow(LoginActivity.class);
        assertNull(VipUtil.getCurrentUser());
        // Logout reaches the server asynchronously, so the old token is posted again until the
        // server answers 请先登录.
        waitFor("the server to drop the token",
                () -> "请先登录".equals(post("api/user/info", "token", user.getToken()).get("msg").getAsString()));
    }

    private SettingActivity openSettingFromMine() {
        MainActivity main = launch(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_container)).setCurrentItem(2);
        settle();
        click(main, R.id.btn_setting);
        return follow(SettingActivity.class);
    }

    /** Like follow, but keeps the controller so the test can pause and resume the screen. */
    private <T extends android.app.Activity> ActivityController<T> followController(Class<T> expected) {
        // Like follow, but without launch, so the controller is not recorded and the caller must
        // destroy the screen.
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        settle();
        return controller;
    }

    private static ClickableSpan[] spans(TextView view) {
        // The cast fails if the view's text carries no spans.
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not give the spans in text order, so sorting by start offset puts the
        // leftmost link first.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        return spans;
    }

    /** Checks that WebviewActivity opens and loads the page the server gives for protocol id. */
    private WebviewActivity openedPage(int id) {
        // The server is asked first; a direct post does not touch the queue of started screens
        // that follow reads.
        String url = post("api/common/protocol", "id", String.valueOf(id)).getAsJsonObject("data").get("url").getAsString();
        WebviewActivity page = follow(WebviewActivity.class);
        assertEquals(url, page.getIntent().getStringExtra("jumpUrl"));
        // Checks both the URL passed in the intent and the one the WebView last loaded.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.exchange_webview)).getLastLoadedUrl());
        return page;
    }

    /** The intent the WeChat app sends to WXEntryActivity after the user allows sign-in, as the OpenSDK reads it. */
    private Intent wechatAnswer(String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server matches the auth code to a WeChat account, so sending the same code again
        // brings back the same account.
        resp.code = authCode;
        resp.state = app().getPackageName();
        return fromWeChat(WXEntryActivity.class, resp);
    }
}
