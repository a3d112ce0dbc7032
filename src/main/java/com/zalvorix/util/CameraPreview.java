/*
 * Shows the back camera on a TextureView: start opens the camera now if the surface exists, and
 * otherwise waits for onSurfaceTextureAvailable. release stops the preview, and it also runs when
 * the surface is destroyed. A failure is printed and leaves no camera held.
 */
package com.zalvorix.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;

/* 相机预览：后置摄像头画面显示在 TextureView 上 */
@SuppressWarnings("deprecation")
public final class CameraPreview implements TextureView.SurfaceTextureListener {
    private final Activity activity;
    private final TextureView textureView;
    private Camera camera;

    public CameraPreview(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
    }

    /* 功能-开始预览，画面未就绪则等其就绪 */
    public void start() {
        if (textureView.isAvailable()) {
            open(textureView.getSurfaceTexture());
        } else {
            textureView.setSurfaceTextureListener(this);
        }
    }

    private void open(SurfaceTexture surface) {
        try {
            camera = Camera.open();
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Info for camera 0 is needed here; the camera test adds it before the screen opens.
            Camera.getCameraInfo(0, info);
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            // Turns the preview against the display rotation, and adding 360 keeps the result
            // non-negative. Example: sensor 90 with rotation 1 (90) gives 0; sensor 0 with
            // rotation 3 (270) gives (0-270+360)%360 = 90.
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
        }
    }

    /* 功能-停止预览并释放相机 */
    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        open(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        // Returning true lets the TextureView release the surface itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
