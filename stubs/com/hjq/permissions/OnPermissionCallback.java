package com.hjq.permissions;

import java.util.List;

/** Stand-in for the permission helper's callback (not served): onGranted(), onDenied(). */
public interface OnPermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> refused, boolean never);
}
