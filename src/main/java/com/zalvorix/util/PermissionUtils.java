/*
 * Asks for runtime permissions through XXPermissions and runs the given action only when every one
 * is granted; any refusal shows a toast instead.
 */
package com.zalvorix.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/* 权限工具 */
public final class PermissionUtils {

    /* 功能-申请权限，全部授予后执行 */
    public static void request(Activity activity, Runnable onGranted, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant runs nothing.
                if (all) {
                    onGranted.run();
                }
            }

            @Override
            public void onDenied(List<String> refused, boolean never) {
                // The same toast appears whether or not the refusal is permanent.
                Toast.makeText(activity, "需要授予权限才能使用此功能", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
