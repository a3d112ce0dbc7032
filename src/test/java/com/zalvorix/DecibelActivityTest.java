/*
 * Checks the decibel screen with a shadowed microphone whose amplitudes the test supplies. The
 * readings should follow those amplitudes, and starting should count one interstitial shown. A
 * refused permission should leave the screen idle and show a toast.
 */
package com.zalvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Looper;

import com.zalvorix.activity.DecibelActivity;
import com.zalvorix.ad.AdConfig;
import com.zalvorix.ad.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DecibelActivityTest.LevelRecorder.class)
public class DecibelActivityTest {

    /** A microphone that hears the levels the test gives. */
    @Implements(MediaRecorder.class)
    public static class LevelRecorder extends ShadowMediaRecorder {
        /**
         * Static, so the levels persist across tests; an empty queue reads as amplitude 0.
         */
        static final Deque<Integer> levels = new ArrayDeque<>();

        @Implementation
        protected int getMaxAmplitude() {
            Integer level = levels.poll();
            return level == null ? 0 : level;
        }
    }

    private DecibelActivity start() {
        AdConfig.adClosed = false;
        AdConfig.adShowCount = 0;
        // With autoShow off, a loaded interstitial waits, so only the start click can show it;
        // that makes adShowCount 1.
        AdManager.getInstance().setAutoShow(false);
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        // Runs pending main-thread work before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(ViewIds.qtvStart).performClick();
        return activity;
    }

    @Test
    public void readingsFollowTheLevels() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DecibelActivity activity = start();
        assertEquals("停止测试", Support.text(activity, ViewIds.qtvStart));
        assertEquals(1, AdConfig.adShowCount);
        for (int level : new int[] {1000, 10000, 100}) {
            LevelRecorder.levels.add(level);
            // Queues one level, then advances the clock 100 ms so the screen can sample it before
            // the next level is queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Each figure is 20·log10 of a level: 100 gives 40, 1000 gives 60 and 10000 gives 80. The
        // mean of 60, 80 and 40 is 60, and tvValue2 holds the highest reading.
        assertEquals("40", Support.text(activity, ViewIds.tvContent));
        assertEquals("40", Support.text(activity, ViewIds.tvValue1));
        assertEquals("80", Support.text(activity, ViewIds.tvValue2));
        assertEquals("平均 60 DB", Support.text(activity, ViewIds.tvValue3));

        activity.findViewById(ViewIds.qtvStart).performClick();
        assertEquals("开始测试", Support.text(activity, ViewIds.qtvStart));
        // Stopping resets the live reading to 0.
        assertEquals("0", Support.text(activity, ViewIds.tvContent));
    }

    @Test
    public void refusedPermissionRecordsNothing() {
        DecibelActivity activity = start();
        assertEquals("开始测试", Support.text(activity, ViewIds.qtvStart));
        // This is the toast text that PermissionUtils shows on refusal.
        assertEquals("需要授予权限才能使用此功能", ShadowToast.getTextOfLatestToast());
    }
}
