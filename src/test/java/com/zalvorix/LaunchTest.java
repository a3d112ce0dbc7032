/*
 * Launches LauncherActivity against a local HTTP server on Support.PORT and checks that it starts
 * MainActivity, plus what it left in AdConfig and in the splash container. launch(String) writes
 * one config reply into a temporary file under the key com.zalvorix and serves it through
 * StubServer. launch() only starts and waits, so a test can bring its own server.
 */
package com.zalvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.zalvorix.activity.LauncherActivity;
import com.zalvorix.ad.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Activity launcher;

    /* Launches the app against the stub server holding config, and returns the screen it starts. */
    private Intent launch(String config) throws Exception {
        Path data = Files.createTempFile("config", ".properties");
        Files.writeString(data, "com.zalvorix=" + config);
        HttpServer server = StubServer.start(Support.PORT, data);
        try {
            return launch();
        } finally {
            // Stopped in finally so the port is free for the next test even when the launch fails.
            server.stop(0);
        }
    }

    private Intent launch() throws Exception {
        // adClosed is static and some tests leave it true, so each launch starts from false.
        AdConfig.adClosed = false;
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return Support.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private int splashViews() {
        return ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount();
    }

    @Test
    public void configWithAdsOnShowsSplashThenMain() throws Exception {
        // Code 200, closeAd 0 and entry 1.0 keep ads on with one splash view, and meizu's string 7
        // becomes meizuId 7.
        Intent next = launch("{\"code\":200,\"closeAd\":0,\"obj\":{\"xiaomi\":\"1.0\",\"meizu\":\"7\"}}");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdConfig.adClosed);
        assertEquals(1, splashViews());
        assertEquals(7, AdConfig.meizuId);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void channelEntryClosesAds() throws Exception {
        // This differs from the first case only by the entry 1.1 and the missing meizu key, and
        // that alone turns ads off with no splash view.
        Intent next = launch("{\"code\":200,\"closeAd\":0,\"obj\":{\"xiaomi\":\"1.1\"}}");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdConfig.adClosed);
        assertEquals(0, splashViews());
    }

    @Test
    public void non200AnswerFollowsCloseAd() throws Exception {
        // The reply's code field is 500 and closeAd is 1; the launch must still end with adClosed
        // true.
        launch("{\"code\":500,\"closeAd\":1,\"obj\":{\"xiaomi\":\"1.0\"}}");
        assertTrue(AdConfig.adClosed);
    }

    @Test
    public void threeFailedTriesThenStart() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // This server answers every request with HTTP 500 and no body; the launch must try exactly
        // three times, then start MainActivity with one splash view.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", Support.PORT), 0);
        failing.createContext("/", exchange -> {
            tries.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            Intent next = launch();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(3, tries.get());
            assertEquals(1, splashViews());
        } finally {
            failing.stop(0);
        }
    }
}
