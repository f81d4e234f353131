package com.mob.tools.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.NetworkInterface;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AndroidDeviceInfoTest {

    @Test
    public void answersFromTheDeviceAndFailsWhereItNeedsHiddenStrings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DeviceInfoSource device = new AndroidDeviceInfo(app);

        // Own package: flags 0, GET_ACTIVITIES... share one cached answer.
        PackageInfo info = device.getPackageInfo(app.getPackageName(), 0);
        assertEquals(app.getPackageName(), info.packageName);
        // Different flags for the own package must return the very same object, not just an equal
        // one.
        assertSame(info, device.getPackageInfo(app.getPackageName(), PackageManager.GET_META_DATA));
        assertEquals(app.getPackageName(), device.getApplicationInfo().packageName);
        NetworkInterface ni = Collections.list(device.getNetworkInterfaces()).get(0);
        // The first interface's addresses must match those read directly.
        assertEquals(Collections.list(ni.getInetAddresses()), Collections.list(device.getInetAddresses(ni)));

        // Names kept encoded are not decoded here: each call takes its failure answer.
        assertEquals(-1, device.getPhoneType());
        assertEquals(-1, device.getNetworkType());
        // Without a default, a failed property read returns ""; with one, it returns the default.
        assertEquals("", device.getSystemProperty("ro.product.model"));
        assertEquals("none", device.getSystemPropertyOrDefault("ro.product.model", "none"));
        assertNull(device.resolveActivity(new Intent(Intent.ACTION_MAIN), 0));
        assertNull(device.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        // From API 29 the phone ids are not read at all.
        assertNull(device.getDeviceId());
    }
}
