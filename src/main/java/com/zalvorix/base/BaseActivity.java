/*
 * Runs each screen's setup in a fixed order and offers short toasts and info or failure tip
 * dialogs that close on their own.
 */
package com.zalvorix.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets getLayoutId()'s layout, binds ButterKnife, then calls initViews().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /* 变量-上下文 */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind, because binding looks up views in it;
        // initViews runs last so it sees the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    /* 生命-初始化界面 */
    protected abstract int getLayoutId();

    /* 事件-初始化视图 */
    protected abstract void initViews();

    /* 功能-短提示 */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /* 功能-信息提示 */
    public void showTip(View view, String message) {
        // Both tip kinds go through showTipDialog and differ only in the icon.
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_INFO, message);
    }

    /* 功能-警告提示 */
    public void showWarningTip(View view, String message) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
    }

    /* 功能-显示提示框，片刻后消失 */
    private void showTipDialog(View view, int iconType, String message) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(message).create();
        dialog.show();
        // Posted on the given view to run 1500 ms later; the isShowing check skips a dialog that
        // was already closed by then.
        view.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 1500);
    }
}
