/*
 * Clicks start on NetSpeedActivity and checks that the button reads the stop label during the run
 * and the start label after it. It then checks the results: speeds and an average when StubServer
 * runs, an error dialog when nothing listens.
 */
package com.zalvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zalvorix.activity.NetSpeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedActivityTest {

    private static NetSpeedActivity runTest() throws InterruptedException {
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        activity.findViewById(ViewIds.qtv_start).performClick();
        assertEquals("停止测试", Support.text(activity, ViewIds.qtv_start));
        Support.waitFor(() -> "开始测试".equals(Support.text(activity, ViewIds.qtv_start)));
        assertEquals("0", Support.text(activity, ViewIds.tv_content));
        return activity;
    }

    @Test
    public void testShowsSpeedsAndEnds() throws Exception {
        // The path is relative to the working directory the tests run in.
        HttpServer server = StubServer.start(Support.PORT, Path.of("stubs/server/config.properties"));
        try {
            NetSpeedActivity activity = runTest();
            double min = Double.parseDouble(Support.text(activity, ViewIds.tv_value1));
            double max = Double.parseDouble(Support.text(activity, ViewIds.tv_value2));
            assertTrue(min > 0 && min <= max);
            // The average needs exactly two decimals, as in 平均 3.25MB/S.
            assertTrue(Support.text(activity, ViewIds.tv_value3).matches("平均 \\d+\\.\\d\\dMB/S"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionShowsTheTip() throws Exception {
        // No server is started here, so the connection on Support.PORT is expected to be refused,
        // and the run still has to end.
        runTest();
        Support.dialogWith("网络连接失败，请重试！");
    }
}
