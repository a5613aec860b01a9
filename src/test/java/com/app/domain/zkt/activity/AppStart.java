/*
 * Starts the app once as the launcher would and prints which screen shows, as a way to look at the
 * app rather than test it. If a mobile is given, that user is stored as logged in first; the
 * splash's permissions are then granted, the splash is launched, and the screen it starts is
 * followed.
 */
package com.app.domain.zkt.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, under Robolectric: the replacement server runs, the
 * permissions the splash asks for are granted, SplashActivity starts from MAIN/LAUNCHER and its
 * timer runs; then it prints the screen that shows. With -Dstart.mobile=<seed mobile> a user is
 * stored as logged in first. Run: mvn -q test -Dtest=AppStart (see README).
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        String mobile = System.getProperty("start.mobile");
        // An empty property counts as unset.
        if (mobile != null && !mobile.isEmpty()) {
            loginAs(mobile);
            System.out.println("stored user: " + mobile);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is built only to read its permissions field; its lifecycle never runs. The
        // grant happens before the real launch.
        shadowOf(app()).grantPermissions(Robolectric.buildActivity(SplashActivity.class, launcher).get().permissions);
        launch(SplashActivity.class, launcher);
        System.out.println("showing: SplashActivity");
        Intent next = nextStarted();
        // Any screen may come next, so its class is taken from the started intent instead of being
        // expected.
        Activity screen = launch(activityClass(next), next);
        System.out.println("showing: " + screen.getClass().getSimpleName());
        if (screen instanceof MainActivity) {
            ViewPager pager = screen.findViewById(R.id.vp_container);
            System.out.println("tabs: " + pager.getAdapter().getCount() + ", current: " + pager.getCurrentItem());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
