/*
 * Stand-in for MobTech's (com.mob) tools, which no registry serves: where the SDK reads the
 * device's data from; AndroidDeviceInfo answers it from a Context.
 */
package com.mob.tools.device;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public interface DeviceInfoSource {
    String getDeviceId();

    Enumeration<NetworkInterface> getNetworkInterfaces();

    int getPhoneType();

    int getNetworkType();

    ApplicationInfo getApplicationInfo();

    String getSubscriberId();

    ResolveInfo resolveActivity(Intent intent, int flags);

    String getDeviceIdBySlot(int slotId);

    Location getLastKnownLocation(String provider);

    String getSystemProperty(String key);

    ApplicationInfo getApplicationInfoByName(String packageName, int flags) throws PackageManager.NameNotFoundException;

    String getSystemPropertyOrDefault(String key, String def);

    List<ResolveInfo> queryIntentActivities(Intent intent, int flags);

    PackageInfo getPackageInfo(String pkgName, int flags) throws PackageManager.NameNotFoundException;

    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener);

    Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface);
}
