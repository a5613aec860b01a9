/*
 * Drives PermissionRequester against Robolectric's shadow activity and application. request either
 * answers at once when every permission is already held, or asks the system. handleResult then
 * sends the answer, by request code, to the matching callback. Each callback call is recorded as a
 * string in events, so tests check both order and count. A wrong code is dropped, a repeated
 * answer is ignored, and a pending request keeps its callback while many later ones take codes.
 */
package com.hjq.permissions.request;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.hjq.permissions.callback.OnPermissionCallback;
import com.hjq.permissions.model.PermissionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The permission request the splash makes and how the system's answer reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String SMS = Manifest.permission.SEND_SMS;

    private Activity activity;
    /**
     * Each callback call appends one line, and a denied line also carries the doNotAskAgain flag.
     */
    private final List<String> events = new ArrayList<>();
    private final OnPermissionCallback callback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<PermissionInfo> granted) {
            events.add("granted " + granted);
        }

        @Override
        public void onDenied(List<PermissionInfo> denied, boolean doNotAskAgain) {
            events.add("denied " + denied + " " + doNotAskAgain);
        }
    };

    @Before
    public void setUp() {
        // A freshly started activity for each test, so getLastRequestedPermission starts out null.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void allGrantedAnswersAtOnceWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONTACTS, LOCATION);
        PermissionRequester.request(activity, callback, CONTACTS, LOCATION);
        assertEquals(Arrays.asList("granted [" + CONTACTS + ", " + LOCATION + "]"), events);
        // Null shows the system was never asked.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void mixedAnswerReportsGrantedThenDeniedOnce() throws InterruptedException {
        // One of three already granted: the system is still asked, and nothing is reported yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        PermissionRequester.request(activity, callback, CONTACTS, LOCATION, SMS);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // All three are asked in the order passed, the one already granted included.
        assertEquals(Arrays.asList(CONTACTS, LOCATION, SMS), Arrays.asList(asked.requestedPermissions));
        assertEquals(0, events.size());

        // The user answers after the 200 ms in which a denial counts as "do not ask again".
        Thread.sleep(250);
        // Results line up with requestedPermissions by index: CONTACTS and SMS denied, LOCATION
        // granted.
        int[] results = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // No request was made with this code, so nothing is reported.
        PermissionRequester.handleResult(asked.requestCode + 2, asked.requestedPermissions, results);
        assertEquals(0, events.size());
        PermissionRequester.handleResult(asked.requestCode, asked.requestedPermissions, results);
        // Granted is reported before denied, each with only its own permissions. The flag is false
        // because the answer came after the 200 ms window.
        assertEquals(Arrays.asList("granted [" + LOCATION + "]", "denied [" + CONTACTS + ", " + SMS + "] false"), events);

        // The same answer delivered again is ignored.
        PermissionRequester.handleResult(asked.requestCode, asked.requestedPermissions, results);
        assertEquals(2, events.size());
    }

    @Test
    public void aPendingRequestKeepsItsCallbackWhileLaterOnesComeAndGo() {
        PermissionRequester.request(activity, callback, CONTACTS);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Later requests, each answered at once, until one draws the code just below the first
        // (which the first's slots must refuse) or 3000 have come and gone.
        for (int i = 0; i < 3000; i++) {
            PermissionRequester.request(activity, callback, SMS);
            int code = shadowOf(activity).getLastRequestedPermission().requestCode;
            // The matching request is left unanswered, so it is still pending when the first's
            // answer arrives below.
            if (code == first.requestCode - 1) {
                break;
            }
            PermissionRequester.handleResult(code, new String[]{SMS}, denied);
        }
        events.clear();
        // The first code must reach the first request's callback with CONTACTS, not with the SMS
        // of the later request.
        PermissionRequester.handleResult(first.requestCode, first.requestedPermissions, denied);
        assertEquals(1, events.size());
        // startsWith only, because the doNotAskAgain flag here depends on how long the loop took.
        assertTrue(events.get(0).startsWith("denied [" + CONTACTS + "]"));
    }

    @Test
    public void requestWithoutCallbackOrPermissionsIsRefused() {
        // A null callback must throw NullPointerException, and an empty permission list must throw
        // IllegalArgumentException.
        try {
            PermissionRequester.request(activity, null, CONTACTS);
            fail("no callback accepted");
        } catch (NullPointerException expected) {
        }
        try {
            PermissionRequester.request(activity, callback);
            fail("no permissions accepted");
        } catch (IllegalArgumentException expected) {
        }
        // Neither refused call reached the system.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
