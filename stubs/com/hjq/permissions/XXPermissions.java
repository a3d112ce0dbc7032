package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the runtime-permission helper (not served): reports what the system has granted to
 * the callback, granted ones to onGranted(), refused ones to onDenied().
 */
public final class XXPermissions {
    /* 检查模式：申请清单未声明的权限时报错 */
    private static boolean checkMode;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setCheckMode(boolean on) {
        checkMode = on;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Only checks what is already granted and never asks the user, unlike XXPermissions, which
     * shows the system request.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (checkMode && !declared(permission)) {
                throw new IllegalStateException(permission + " is not declared in AndroidManifest.xml");
            }
            (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : refused).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, refused.isEmpty());
        }
        if (!refused.isEmpty()) {
            // never is always false in this stub; the library sets it when a permission is denied
            // for good.
            callback.onDenied(refused, false);
        }
    }

    /* 打开应用的系统设置页 */
    public static void startPermissionActivity(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private boolean declared(String permission) {
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
