/*
 * Opens MainActivity with ads on and checks that the ad container got one view. Then, for tabs 1,
 * 2 and 0, it checks the pager page, the tab bar's color and where each entry leads.
 */
package com.zalvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zalvorix.activity.CorrectActivity;
import com.zalvorix.activity.CycleRulerActivity;
import com.zalvorix.activity.DecibelActivity;
import com.zalvorix.activity.DeviceInfoActivity;
import com.zalvorix.activity.FeedbackActivity;
import com.zalvorix.activity.NetSpeedActivity;
import com.zalvorix.activity.PrivacyActivity;
import com.zalvorix.ad.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Test
    public void tabsShowPagesAndEntriesOpenTools() {
        AdConfig.adClosed = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ad loads in the stubs post their result to the main looper, so that work has to run
        // before the container is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FrameLayout) main.findViewById(ViewIds.adContainer)).getChildCount());

        String[] colors = {"#449AFF", "#FC7892", "#39B54A"};
        // screens and entries are parallel, so clicking entries[tab][i] must start
        // screens[tab][i]; colors is indexed by tab, so tab 1 expects #FC7892.
        Class<?>[][] screens = {
                {DecibelActivity.class, CycleRulerActivity.class, CorrectActivity.class},
                {NetSpeedActivity.class, DeviceInfoActivity.class},
                {FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class}};
        int[][] entries = {
                {R.id.entryDecibel, R.id.entryCycleRuler, R.id.entryCorrect},
                {R.id.entryNetSpeed, R.id.entryDeviceInfo},
                {R.id.entryFeedback, R.id.entryPrivacy, R.id.entryAgreement}};
        QMUITabSegment tabs = main.findViewById(ViewIds.tabSegment);
        // Tab 0 comes last, so it is checked after switching back, not as the start page.
        for (int tab : new int[] {1, 2, 0}) {
            tabs.selectTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, ((QMUIViewPager) main.findViewById(ViewIds.pager)).getCurrentItem());
            assertEquals(Color.parseColor(colors[tab]), ((ColorDrawable) tabs.getBackground()).getColor());
            for (int i = 0; i < entries[tab].length; i++) {
                main.findViewById(entries[tab][i]).performClick();
                // The intent is taken out, so each click is checked against its own start; a click
                // that starts nothing fails on null.
                Intent started = shadowOf(main).getNextStartedActivity();
                assertEquals(screens[tab][i].getName(), started.getComponent().getClassName());
                // On tab 2, entries 1 and 2 both open PrivacyActivity and are told apart by type:
                // 0 for entryPrivacy, 1 for entryAgreement, and -1 if the extra is missing.
                if (tab == 2 && i > 0) {
                    assertEquals(i - 1, started.getIntExtra("type", -1));
                }
            }
        }
    }
}
