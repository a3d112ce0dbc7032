package com.zalvorix.util;

import android.app.Activity;
import android.widget.Toast;

import f.c.a.d_2;
import f.c.a.j_2;

import java.util.List;

/* 权限工具 */
public final class PermissionUtils {

    /* 功能-申请权限，全部授予后执行 */
    public static void request(Activity activity, Runnable onGranted, String... permissions) {
        j_2.n(activity).g(permissions).h(new d_2() {
            @Override
            public void a(List<String> granted, boolean all) {
                if (all) {
                    onGranted.run();
                }
            }

            @Override
            public void b(List<String> refused, boolean never) {
                Toast.makeText(activity, "需要授予权限才能使用此功能", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
