/*
 * Checks the info screens. Device info lines should follow the system, and feedback should need at
 * least ten characters. Each of the two policy pages should load the right file and title and then
 * receive the app name.
 */
package com.zalvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalvorix.activity.DeviceInfoActivity;
import com.zalvorix.activity.FeedbackActivity;
import com.zalvorix.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void deviceInfoFollowsTheSystem() {
        ShadowBuild.setModel("Z9 Pro");
        BatteryManager battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        int[] lines = {ViewIds.tv_content1, ViewIds.tv_content3, ViewIds.tv_content4, ViewIds.tv_content5};
        for (int line : lines) {
            // Each line needs a label without spaces, a full-width colon, and at least one digit
            // after it.
            assertTrue(Support.text(activity, line).matches("\\S+：.*\\d.*"));
        }
        // The model line is the brand, a space, then the model, so it ends with " Z9 Pro".
        assertTrue(Support.text(activity, ViewIds.tv_content2).endsWith(" Z9 Pro"));
        // The capacity of 42 set above appears as a percent.
        assertEquals("电量：42%", Support.text(activity, ViewIds.tv_content6));
    }

    @Test
    public void feedbackNeedsTenCharacters() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = activity.findViewById(ViewIds.etFeedback);
        // Nine characters is one short, so submit shows a dialog and the screen stays open.
        input.setText("123456789");
        activity.findViewById(ViewIds.btnSubmit).performClick();
        assertFalse(activity.isFinishing());
        Support.dialogWith("请输入不少于10个字的描述");

        // Exactly ten passes: a success toast appears, then the screen finishes.
        input.setText("1234567890");
        activity.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPagesGetTheNames() {
        // A feedback screen serves only as the context that PrivacyActivity.start launches from.
        FeedbackActivity host = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String[][] pages = {{"file:///android_asset/privacy_policy.html", "隐私政策"}, {"file:///android_asset/user_agreement.html", "用户协议"}};
        for (int type = 0; type < pages.length; type++) {
            PrivacyActivity.start(host, type);
            // The intent that start sent is replayed to build the page screen, so the type arrives
            // as start put it.
            Intent intent = shadowOf(host).getNextStartedActivity();
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(ViewIds.webView);
            assertEquals(pages[type][0], shadowOf(webView).getLastLoadedUrl());
            assertEquals(pages[type][1], ((QMUITopBarLayout) activity.findViewById(ViewIds.topBar)).getTopBar().getTitle().toString());
            // Finishing the page load is expected to pass the app name to the page's textModify
            // script.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, pages[type][0]);
            assertEquals("textModify('小工具箱')", shadowOf(webView).getLastEvaluatedJavascript());
        }
    }
}
