/*
 * Checks that getDeviceId throws when the id's folder cannot be created, and that the next call,
 * once storage is writable, returns a non-empty id. The test reaches DeviceIdHelper's static cache
 * and install path by reflection. It clears the cache before touching the folder, so the first
 * call has to make and store a new id instead of reading a cached one.
 */
package com.app.domain.zkt.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/** The device id sent at login, made on a fresh install when the storage cannot keep it at first. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {

    @Test
    public void anIdThatCouldNotBeStoredIsMadeOnTheNextCall() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh start: the id is kept per process, and a login in another test may have made it.
        ReflectionHelpers.setStaticField(DeviceIdHelper.class, "cachedDeviceId", null);
        // The id's folder is the helper's install path joined with the per-context folder name.
        // The saved file and the folder are removed so that no id from an earlier run can be read
        // back.
        File folder = new File(ReflectionHelpers.<String>getStaticField(DeviceIdHelper.class, "installFilePath"),
                DeviceUtils.getIdFolderName(context));
        new File(folder, "YT_DEVICE.SID").delete();
        folder.delete();
        // Storage that cannot be written: a plain file stands where the id's folder goes.
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        try {
            // This call must throw; fail is reached only if getDeviceId returned while the folder
            // was blocked.
            DeviceUtils.getDeviceId(context);
            fail("an id that could not be stored");
        } catch (RuntimeException expected) {
        }

        // Removing the blocking file lets the folder be made. The next call must then succeed with
        // no manual reset of cachedDeviceId, so the failed call must not have left state that
        // stops a new id.
        folder.delete();
        String id = DeviceUtils.getDeviceId(context);
        assertFalse(id.isEmpty());
    }
}
