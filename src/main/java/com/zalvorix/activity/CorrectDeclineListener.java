/*
 * Stateless shared dialog action whose click only dismisses the dialog, leaving the camera off and
 * the settings page unopened.
 */
package com.zalvorix.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* 消除-相机权限不授予，否按钮监听者 */
final class CorrectDeclineListener implements QMUIDialogAction.ActionListener {
    public static final CorrectDeclineListener instance = new CorrectDeclineListener();
    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
