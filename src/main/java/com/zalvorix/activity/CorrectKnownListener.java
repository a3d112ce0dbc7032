package com.zalvorix.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/* 消除-未检测到相关的传感器，知道了按钮监听者 */
final class CorrectKnownListener implements c.b {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final CorrectKnownListener instance = new CorrectKnownListener();
    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
