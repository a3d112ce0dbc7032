/*
 * Walks the app from its launcher intent onward. Each step sleeps 20 ms and advances the main
 * looper by 50 ms; if an activity was started, it prints the texts visible on the current screen
 * and builds the new one. At the end it prints the tab titles, marking the selected one, and the
 * texts of the current page.
 */
package com.zalvorix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start here: does what Android does when the user taps the app's icon, starts each
 * activity the app asks for as time passes, then prints what the main screen shows.
 * Run alone: mvn -q test -Dtest=StartApp (the config server of stubs/ should run first).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // The loop stops after 200 steps, which is 10 s of looper time, or once MainActivity is
        // current and step passes 150, so the main screen's own posted work still gets time to
        // run.
        for (int step = 0; step < 200 && !(activity instanceof MainActivity && step > 150); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                print(activity.getWindow().getDecorView());
                activity = launch(next);
            }
        }
        System.out.println("screen: " + activity.getClass().getSimpleName());
        if (activity instanceof MainActivity) {
            QMUITabSegment tabs = activity.findViewById(ViewIds.tabSegment);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Both prefixes are six characters wide, so the titles line up.
                System.out.println((i == tabs.getSelectedIndex() ? "[tab] " : " tab  ") + tabs.getTab(i).getText());
            }
            QMUIViewPager pager = activity.findViewById(ViewIds.pager);
            print(pager.getChildAt(pager.getCurrentItem()));
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("start " + intent.getComponent().getShortClassName());
        // asSubclass throws ClassCastException when the started class is not an Activity; the
        // intent goes to buildActivity so the new screen sees its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false when the view or an ancestor is hidden, so only visible text is
        // printed, Button labels included.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  shows " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
