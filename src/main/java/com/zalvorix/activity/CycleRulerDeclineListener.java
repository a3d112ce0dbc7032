package com.zalvorix.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/* 消除-相机权限不授予，否按钮监听者 */
final class CycleRulerDeclineListener implements c.b {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final CycleRulerDeclineListener instance = new CycleRulerDeclineListener();
    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
