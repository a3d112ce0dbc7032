/*
 * Hanging-alignment screen that rotates an indicator image to follow the device's orientation,
 * with an optional live camera preview behind it. initViews sets up the top bar and banner and a
 * switch that requests camera permission when turned on and hides the preview when turned off. It
 * also starts an orientation listener, or shows a dialog if no suitable sensor exists. A granted
 * permission creates and starts one CameraPreview. A denial turns the switch back off and offers
 * to open the permission settings. onDestroy disables the listener and releases the preview.
 */
package com.zalvorix.activity;

import android.Manifest;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalvorix.R;
import com.zalvorix.ViewIds;
import com.zalvorix.ad.BaseAdActivity;
import com.zalvorix.util.CameraPreview;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;

public final class CorrectActivity extends BaseAdActivity {    // 挂物矫正

    /* 变量-方向监听器 */
    private OrientationEventListener orientationListener;

    /* 变量-相机预览器 */
    private CameraPreview cameraPreview;

    /* 变量-视图缓存 */
    private HashMap<Integer, View> viewCache;

    /* 生命-初始化界面 */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_correct;
    }

    /* 事件-初始化视图 */
    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = (QMUITopBarLayout) findCachedViewById(ViewIds.topBar);
        topBar.setTitle("挂物矫正");
        topBar.addLeftBackImageButton().setOnClickListener((v) -> {
            finish();
        });

        initAd();
        showBanner((FrameLayout) findCachedViewById(ViewIds.adContainer));

        ((SwitchCompat) findCachedViewById(ViewIds.switchCamera)).setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                requestCameraPermission();
            } else {
                ((TextureView) findCachedViewById(ViewIds.textureView)).setVisibility(View.INVISIBLE);
            }
        });

        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Only readings from 1 to 360 rotate the image; -1, reported when the device lies
                // flat, and 0 leave the last rotation in place.
                if (orientation >= 1 && orientation <= 360) {
                    // The sensor callback posts the rotation to the UI thread before touching the
                    // view.
                    runOnUiThread(() -> ((ImageView) findCachedViewById(ViewIds.ivCorrect)).setRotation(orientation));
                }
            }
        };

        // canDetectOrientation is false when no suitable sensor is present. The dialog cannot be
        // cancelled, so the user has to tap its action.
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            (new QMUIDialog.MessageDialogBuilder(this))
                    .setCancelable(false)
                    .setMessage("未检测到相关的传感器，挂物矫正无法运作！")
                    .addAction("知道了", CorrectKnownListener.instance)
                    .show();
        }
    }

    /* 请求-相机权限 */
    @SuppressWarnings("ConstantConditions")
    private void requestCameraPermission() {
        XXPermissions permission = XXPermissions.with(this);
        permission.permission(Manifest.permission.CAMERA);
        permission.request(new OnPermissionCallback() {
            // A flag kept per request so the denial dialog appears at most once, even if both
            // callbacks report a refusal.
            private boolean permissionDeniedShown;
            @Override   // 授予
            public void onGranted(List<String> permissions, boolean all) {
                // Only the camera permission is requested, so all is true exactly when it was
                // granted; a partial result is treated as a denial.
                if (all) {
                    onCameraPermissionGranted(CorrectActivity.this);
                } else if (!permissionDeniedShown) {
                    onCameraPermissionDenied(CorrectActivity.this);
                    permissionDeniedShown = true;
                }
            }
            @Override   // 拒绝
            public void onDenied(List<String> permissions, boolean never) {
                if (!permissionDeniedShown) {
                    onCameraPermissionDenied(CorrectActivity.this);
                    permissionDeniedShown = true;
                }
            }
        });

    }

    /* 事件-相机权限授予 */
    public static void onCameraPermissionGranted(CorrectActivity ac) {
        // Static bridge from the permission callback to the activity's private startCamera.
        ac.startCamera();
    }

    /* 事件-相机权限拒绝 */
    public static void onCameraPermissionDenied(CorrectActivity ac) {
        ac.showPermissionDialog();
    }

    /* 功能-开始相机 */
    private void startCamera() {
        TextureView textureView = (TextureView) findCachedViewById(ViewIds.textureView);
        textureView.setVisibility(View.VISIBLE);

        // Only the first grant creates and starts the preview. Later switch toggles just make the
        // existing texture view visible again.
        if (cameraPreview == null) {
            cameraPreview = new CameraPreview(this, textureView);
            cameraPreview.start();
        }
    }

    /* 功能-显示相机授权提醒 */
    private void showPermissionDialog() {
        ((SwitchCompat) findCachedViewById(ViewIds.switchCamera)).setChecked(false);
        (new QMUIDialog.MessageDialogBuilder(this))
                .setMessage("未授予相机权限，无法打开摄像头，是否去授权？")
                .addAction("否", CorrectDeclineListener.instance)
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    // Opens the app's permission settings through XXPermissions so the user can
                    // grant the camera there.
                    XXPermissions.startPermissionActivity(this);
                })
                .show();
    }

    /* 事件-相机切换被打开 */
    public static void onCameraSwitchOn(CorrectActivity ac) {
        // Static entry point that starts the same permission flow as turning the switch on.
        ac.requestCameraPermission();
    }

    /* 功能-按ID查找并缓存视图 */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A stored null counts as a miss, so an id missing from the layout triggers findViewById
        // on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (orientationListener != null) {
            orientationListener.disable();   // 切记销毁监听器
        }

        if (cameraPreview != null) {
            // Releases the camera. Clearing the field afterwards stops later code from reaching
            // the released preview.
            cameraPreview.release();
        }

        cameraPreview = null;
    }
}
