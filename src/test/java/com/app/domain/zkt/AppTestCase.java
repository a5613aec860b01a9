/*
 * Drives the app's own activities under Robolectric against an in-process AppServer, and checks
 * what the user would see and what the server stores. Before each test the server is started and
 * reset and any stored user is cleared. Each screen opened through launch is recorded, so
 * closeScreens can tear it down afterwards. Robolectric records the intents the app starts instead
 * of opening them, so follow takes the next recorded intent and builds that activity with it. The
 * helpers idle the main looper between steps so posted callbacks and server answers get delivered.
 * post, loginAs and becomeVip call the server directly over OkHttp to set up state without going
 * through screens.
 */
package com.app.domain.zkt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PasswordEncoder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's own screens against the replacement server (stubs/server), started in-process and
 * reset before each test. The helpers act as a user does: launch a screen, type, click, let the
 * main looper and the server answer, and follow the screen that opens next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Set in startServer before every test; subclasses read and steer it (userState, lastSmsCode,
     * dropRequests, markOrderPaid).
     */
    protected AppServer server;
    /**
     * Controllers in launch order; launch adds, leave removes, and closeScreens tears down
     * whatever is left. Controllers built elsewhere are never in it.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() {
        server = AppServer.start();
        // reset follows start so each test sees the server's starting data rather than what an
        // earlier test left behind.
        server.reset();
        // CacheHelper keeps its preferences in a static instance, which outlives a test's
        // Application: each test starts as a fresh install, with no stored user.
        VipUtil.clearUser();
    }

    /** Closes every screen a test opened, so none stays subscribed to the app's EventBus. */
    @After
    public void closeScreens() {
        // Every recorded screen is torn down, even when an earlier one throws.
        for (ActivityController<?> controller : launched) {
            try {
                // A lifecycle step the app already took makes the controller throw; catching it
                // keeps one closed screen from failing a test that has otherwise passed.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished or destroyed by the app itself
            }
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets queued main-thread work and the server's answers run for a short while. */
    protected void settle() {
        // The window is wall-clock time: about 30 passes of idle plus a 10 ms sleep. This gives
        // answers that arrive off the main thread time to be posted and then run.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    protected void waitFor(String what, BooleanSupplier condition) {
        // The condition is read right after each idle, so one that already holds returns after a
        // single pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so the last pass before ten seconds
            // still counts; a timeout fails with the given description.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            sleep(10);
        }
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // The controller is recorded before setup, so closeScreens still reaches a screen whose
        // setup threw part-way.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        launched.add(controller);
        // setup runs create, start, resume and makes the screen visible.
        T activity = controller.setup().get();
        // Requests sent while the screen opens get their answers before the test continues.
        settle();
        return activity;
    }

    /**
     * Leaves a screen this test launched, as backing out does: it pauses, stops and is destroyed
     * at once, while queued answers wait for the looper.
     */
    protected void leave(Activity screen) {
        for (ActivityController<?> controller : launched) {
            // Matches by identity; a screen not opened through launch is left untouched.
            if (controller.get() == screen) {
                launched.remove(controller);
                controller.pause().stop().destroy();
                // Returning right after the remove keeps the for-each from touching the changed
                // list.
                return;
            }
        }
    }

    /** Waits for the next screen the app starts, checks it is the expected one and opens it. */
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent next = nextStarted();
        // Only the class name is compared. The same intent is then used to build the screen, so
        // its extras reach it.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    protected Intent nextStarted() {
        // A lambda cannot assign a local, so the intent is passed out through a one-element array.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call uses up one start.
        // The starts must be taken in the order the app made them.
        waitFor("a screen to start", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick runs the listener at once. The idle then runs what it posted, but does not
        // wait for server answers; callers wait for those with waitFor or waitForToast.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of this type in the tree below view (the view itself included), or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: the first match in the tree wins, and the root is tested
        // before its children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a toast with this text shows. */
    protected void waitForToast(String text) {
        // Only the latest toast is read, and a toast with the same text from earlier satisfies
        // this at once. Tests reset ShadowToast before expecting a repeat.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog showing now (the app's AlertDialogs and the MessageDialog stand-in). */
    protected AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    protected String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Clicks the dialog's positive (confirm) button. */
    protected void confirmDialog() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a logged-in user as a password login leaves it (LoginPswActivity.loginWithToken):
     * the server's user info with the token it gave. Seed users have the password 123456.
     */
    protected UserBean loginAs(String mobile) {
        // If the login is refused there is no data object, so reading the token throws. Only users
        // whose password is the one encoded here can log in this way.
        JsonObject login = post("api/user/login", "account", mobile, "password", PasswordEncoder.encode("123456"));
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject info = post("api/user/info", "token", token);
        // Gson fills UserBean from the info answer. The token and login flag are then set by hand,
        // as the login screen's result carries them.
        UserBean user = new Gson().fromJson(info.get("data"), UserBean.class);
        user.setToken(token);
        user.setLogin(true);
        VipUtil.saveUser(user);
        return user;
    }

    /**
     * Buys VIP plan rulesId (1: group 1 for 30 days; 2: groups 1,2 for 90 days) for the stored user
     * over WeChat pay as VipActivity does, marks the order paid (only a test may), then logs in again
     * so the stored user carries the VIP.
     */
    protected UserBean becomeVip(String mobile, String rulesId) {
        loginAs(mobile);
        // Uses the token that loginAs just stored, so the order goes to that user.
        post("api/vip/buy", "type", "wechat", "vip_rules_id", rulesId, "token", VipUtil.getToken());
        server.markOrderPaid(server.lastOrderId(mobile));
        // The user stored before payment has no VIP, so logging in again replaces it with the
        // server's new state.
        return loginAs(mobile);
    }

    /** A form POST to the replacement server, as the app sends it; returns the answer's envelope. */
    protected JsonObject post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        // params alternate key and value; an odd count throws on the last key.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // path is appended after the host's trailing slash, so callers pass it without a leading
        // slash.
        Request request = new Request.Builder().url("http://www.app-server.example/" + path).post(form.build()).build();
        // try-with-resources closes the response. An IOException becomes an AssertionError, so the
        // test fails and the cause is kept.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The intent the WeChat app sends back to an entry activity (WXEntryActivity, WXPayEntryActivity)
     * with its answer, as the OpenSDK's handleIntent checks it: the token key, the message extras
     * with the SDK's own checksum (its obfuscated channel.a.a.a), and the response's bundle.
     */
    protected Intent fromWeChat(Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, which then becomes the intent's
        // extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(app(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than dropped, and the caller's loop goes on.
            Thread.currentThread().interrupt();
        }
    }
}
