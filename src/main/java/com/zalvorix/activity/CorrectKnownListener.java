/*
 * Stateless shared dialog action that closes the non-cancelable missing-sensor dialog; the screen
 * stays open without orientation updates.
 */
package com.zalvorix.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* 消除-未检测到相关的传感器，知道了按钮监听者 */
final class CorrectKnownListener implements QMUIDialogAction.ActionListener {
    public static final CorrectKnownListener instance = new CorrectKnownListener();
    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
