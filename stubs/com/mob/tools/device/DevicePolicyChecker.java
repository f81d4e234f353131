/*
 * Stand-in for MobTech's (com.mob) tools, which no registry serves: tells whether the app holds a
 * permission before the SDK reads what it guards.
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class DevicePolicyChecker {
    private static DevicePolicyChecker instance;
    private final PermissionChecker permissionChecker;

    private DevicePolicyChecker(Context context) {
        permissionChecker = new PermissionChecker(context.getApplicationContext());
    }

    public static synchronized DevicePolicyChecker getInstance(Context context) {
        if (instance == null) {
            instance = new DevicePolicyChecker(context);
        }
        return instance;
    }

    public PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    public static class PermissionChecker {
        private final Context context;

        PermissionChecker(Context context) {
            this.context = context;
        }

        public boolean hasPermission(String permission) {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
