/*
 * Runs one download speed test on a new thread and sends its results to the listener on the main
 * thread. worker names the running thread: stop clears it, the loop checks it before every read,
 * and post drops any event from a thread that is no longer worker. A stopped or replaced test
 * therefore reports nothing more.
 */
package com.zalvorix.util;

import android.os.Handler;
import android.os.Looper;

import com.zalvorix.App;
import com.zalvorix.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Download speed test: reads from the speed-test address for a fixed time or until the file ends,
 * reporting on the main thread about twice a second, in MB/s.
 */
public final class SpeedTester {

    public interface SpeedTestListener {
        void onError();

        void onSpeedUpdate(double current, double average);

        void onFinish();

        void onCancel();
    }

    /* 常量-测试时长与汇报间隔（纳秒） */
    private static final long TEST_NANOS = 10_000_000_000L;
    /**
     * Half-second reports over a ten-second test give about twenty updates.
     */
    private static final long REPORT_NANOS = 500_000_000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SpeedTestListener listener;

    /* 变量-正在运行的测试线程，停止后为null */
    private volatile Thread worker;

    public void setListener(SpeedTestListener listener) {
        this.listener = listener;
    }

    /* 功能-开始测试 */
    public void start() {
        String url = App.getContext().getString(R.string.speed_test_url);
        Thread thread = new Thread(() -> download(url));
        // Set before the thread starts so that its first check finds itself.
        worker = thread;
        thread.start();
    }

    /* 功能-停止正在运行的测试 */
    public void stop() {
        if (worker != null) {
            worker = null;
            // onCancel is called right away on the caller's thread, while the worker quits at its
            // next check.
            listener.onCancel();
        }
    }

    public String formatSpeed(double speed) {
        // Locale.US keeps a dot as the decimal sign, for example 6.0 becomes 6.00.
        return String.format(Locale.US, "%.2f", speed);
    }

    private void download(String url) {
        Thread self = Thread.currentThread();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // The 5 s timeouts end a stalled connect or read with an IOException, which becomes
            // onError.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[64 * 1024];
                long start = System.nanoTime();
                long mark = start;
                long total = 0;
                long sinceMark = 0;
                int read;
                // Stop takes effect between reads, so one blocked read may delay it.
                while (worker == self && (read = in.read(buffer)) != -1) {
                    total += read;
                    sinceMark += read;
                    long now = System.nanoTime();
                    if (now - mark >= REPORT_NANOS) {
                        // Example: 3,145,728 bytes in 0.5 s is 3 MB / 0.5 s = 6 MB/s for the
                        // current speed.
                        report(self, sinceMark, now - mark, total, now - start);
                        mark = now;
                        sinceMark = 0;
                    }
                    // Checked after each read, so the test may end a little past ten seconds.
                    if (now - start >= TEST_NANOS) {
                        break;
                    }
                }
                long now = System.nanoTime();
                // Reports the last partial interval, so a short file still gives one update.
                if (sinceMark > 0) {
                    report(self, sinceMark, now - mark, total, now - start);
                }
            }
            post(self, () -> {
                // Clearing worker here drops any later post from this thread.
                worker = null;
                listener.onFinish();
            });
        } catch (IOException e) {
            post(self, () -> {
                worker = null;
                listener.onError();
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void report(Thread self, long bytes, long nanos, long totalBytes, long totalNanos) {
        double current = megabytesPerSecond(bytes, nanos);
        double average = megabytesPerSecond(totalBytes, totalNanos);
        post(self, () -> listener.onSpeedUpdate(current, average));
    }

    private static double megabytesPerSecond(long bytes, long nanos) {
        // 1048576 is 2^20 bytes per MB; the max with 1 avoids dividing by zero nanos.
        return bytes / 1048576.0 / (Math.max(nanos, 1) / 1e9);
    }

    /* 功能-在主线程汇报，测试已停止则丢弃 */
    private void post(Thread self, Runnable event) {
        mainHandler.post(() -> {
            if (worker == self) {
                event.run();
            }
        });
    }
}
