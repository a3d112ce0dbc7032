/*
 * Checks the camera-based screens under Robolectric. The switch should start a preview only with
 * camera permission and should otherwise offer the app settings. The correction indicator should
 * turn with the accelerometer, or the screen should warn when there is no accelerometer.
 */
package com.zalvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalvorix.activity.CorrectActivity;
import com.zalvorix.activity.CycleRulerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {

    /**
     * Checking the switch fires its listener as a user tap would.
     */
    private static void switchOn(Activity activity) {
        ((SwitchCompat) activity.findViewById(ViewIds.switchCamera)).setChecked(true);
    }

    @Test
    public void grantedSwitchStartsThePreview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // CameraPreview reads info for camera 0, so the shadow needs it.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CycleRulerActivity activity = Robolectric.buildActivity(CycleRulerActivity.class).setup().get();
        switchOn(activity);
        TextureView textureView = activity.findViewById(ViewIds.textureView);
        // The test fires the surface callback itself, which makes CameraPreview open the camera
        // and start the preview.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        assertEquals(View.VISIBLE, textureView.getVisibility());
        Camera camera = (Camera) Support.field(Support.field(activity, "cameraPreview"), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void refusedSwitchOffersTheSettings() {
        CorrectActivity activity = Robolectric.buildActivity(CorrectActivity.class).setup().get();
        switchOn(activity);
        // Without permission the switch is expected to fall back to off.
        assertFalse(((SwitchCompat) activity.findViewById(ViewIds.switchCamera)).isChecked());
        // Tapping the dialog's confirm button should open this app's details in the system
        // settings.
        Support.find(Support.dialogWith("未授予相机权限，无法打开摄像头，是否去授权？").getWindow().getDecorView(), "是").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void indicatorFollowsTheOrientation() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor must be added before the screen is built so that the screen finds it.
        shadowOf(sensors).addSensor(accelerometer);
        CorrectActivity activity = Robolectric.buildActivity(CorrectActivity.class).setup().get();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {-9.8f, 0f, 0f}).setTimestamp(1).build());
        assertEquals(90f, activity.findViewById(ViewIds.ivCorrect).getRotation(), 0f);
    }

    @Test
    public void noSensorShowsTheNotice() {
        // No accelerometer is added here, so the screen should raise its missing-sensor notice.
        CorrectActivity activity = Robolectric.buildActivity(CorrectActivity.class).setup().get();
        Support.dialogWith("未检测到相关的传感器，挂物矫正无法运作！");
    }
}
